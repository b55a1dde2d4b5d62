package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.Input;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class UIElementTextInput extends UIElementText {
	
	public boolean isCapturingKeyboard;
	public boolean isPasswordField = false;

	public int exitKeys[];
	
	public UIElementTextInput(int x, int y, int xSize, int ySize, String identifier, String text) {
		super(x, y, xSize, ySize, identifier, text);
	}
	
	public UIElementTextInput(int x, int y, int xSize, int ySize, String identifier,
			String[] exitKeys) {
		super(x, y, xSize, ySize, identifier, null);
		
		Engine.uiElements.add(this);
	}

	public void update(){
		if(isWithinRange(Mouse.getX(), Mouse.getY()) & Mouse.isButtonDown(0)){
			this.isCapturingKeyboard = !isCapturingKeyboard;
			Input.isKeyboardCaptured = !Input.isKeyboardCaptured;
		}
	}
	
	public void setIsPasswordField(boolean isPasswordField){
		this.isPasswordField = isPasswordField;
	}
	
	public void render(){
	}
	
	private boolean isWithinRange(int x, int y){
		if(x > this.x & x < this.x+xSize & y > this.y & y < this.y+this.ySize){
			return true;
		} else {
			return false;
		}
	}

	public void sendInput(int key){
		//211 is the delete key
		if(key == 211 | key == Keyboard.KEY_BACK){
			removeChar();
		} else if(testExitKey(key)){
			this.isCapturingKeyboard = !isCapturingKeyboard;
			Input.isKeyboardCaptured = !Input.isKeyboardCaptured;
			
			Input.capturer = null;
		} else {
			addChar(Keyboard.getKeyName(key));
		}
	}

	public String removeChar(){
		text = text.substring(0, text.length()-1);
		return text;
	}
	
	public void addChar(String text){
		this.text += text;
	}
	
	private boolean testExitKey(int key){
		for(int i = 0; i < exitKeys.length; i++){
			if(exitKeys[i] == key){
				return true;
			}
		}
		return false;
	}
}
