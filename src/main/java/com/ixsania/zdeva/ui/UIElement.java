/*
 * A positioned, sized element that is added both to Engine.renderables, through the base
 * constructor, and to Engine.uiElements; update() is empty so subclasses can override it.
 */
package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.render.Renderable;

public class UIElement extends Renderable{
	
	public int xSize;
	public int ySize;
	
	public UIElement(int x, int y, int xSize, int ySize, String identifier){
		this.x = x;
		this.y = y;
		this.xSize = xSize;
		this.ySize = ySize;
		this.identifier = identifier;
		
		Engine.uiElements.add(this);
	}
	
	public void update(){
	}
}
