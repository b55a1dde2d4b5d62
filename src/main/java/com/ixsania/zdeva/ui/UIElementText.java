/*
 * A text label drawn on each render through RenderManager.renderText within its box; update does
 * nothing, so the text changes only when the field is assigned.
 */
package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.render.RenderManager;

public class UIElementText extends UIElement{

	public String text;
	
	public UIElementText(int x, int y, int xSize, int ySize, String identifier, String text) {
		super(x, y, xSize, ySize, identifier);
		this.text = text;
	}
	
	public void update(){
		//Dont need
	}
	
	public void render(){
		RenderManager.renderText(x, y, xSize, ySize, text);
	}
	
}
