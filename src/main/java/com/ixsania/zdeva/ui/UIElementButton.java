/*
 * A rectangular button added to Engine.renderables and Engine.uiElementButtons. Each update call
 * runs doButtonAction while the mouse is strictly inside the box, with no click needed.
 */
package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.Input;
import com.ixsania.zdeva.render.Renderable;

public class UIElementButton extends Renderable{

	public int xSize;
	public int ySize;

	public UIElementButton(int x, int y, int xSize, int ySize, String identifier){
		this.x = x;
		this.y = y;
		this.xSize = xSize;
		this.ySize = ySize;
		this.identifier = identifier;
		
		Engine.uiElementButtons.add(this);
	}

	public void update(){
		if(isWithinRange(Input.getMouseX(), Input.getMouseY())){
			doButtonAction();
		}
	}

	public void doButtonAction(){
		
	}

	public boolean isWithinRange(int x, int y){
		// The bounds are exclusive: with x at 10 and xSize at 20, only 11 through 29 count.
		if(x > this.x && x < this.x+xSize && y > this.y && y < this.y+ySize){
			return true;
		} else {
			return false;
		}
	}
}
