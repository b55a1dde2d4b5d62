/*
 * A button whose update flips isToggled and calls doToggleAction whenever the left mouse button is
 * down over it, so holding the button flips it again on every update.
 */
package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.core.Input;

import org.lwjgl.input.Mouse;

public class UIElementButtonToggle extends UIElementButton {

	public boolean isToggled;
	
	public UIElementButtonToggle(int x, int y, int xSize, int ySize, String identifier) {
		super(x, y, xSize, ySize, identifier);
	}
	
	/**
	 * With the other constructor, isToggled starts as false.
	 */
	public UIElementButtonToggle(int x, int y, int xSize, int ySize, String identifier, boolean startToggled) {
		super(x, y, xSize, ySize, identifier);
		
		this.isToggled = startToggled;
	}

	public void update(){
		if(isWithinRange(Input.getMouseX(), Input.getMouseY()) & Mouse.isButtonDown(0)){
			isToggled = !isToggled;
			doToggleAction();
		}
	}
	
	public void doToggleAction(){
		//Override to react to the toggle
	}
	
	public void render(){
	}
}
