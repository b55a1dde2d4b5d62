/*
 * An editable text field. A new left click inside its box toggles keyboard capture and publishes
 * it through Input.capturer and Input.isKeyboardCaptured, and sendInput then takes key codes.
 * Backspace or Delete removes the last character, any exit key ends capture, and other keys append
 * the character of the current Keyboard event. Password mode renders one asterisk per character.
 */
package com.ixsania.zdeva.ui;

import com.ixsania.zdeva.core.Input;
import com.ixsania.zdeva.render.RenderManager;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class UIElementTextInput extends UIElementText {
	
	public boolean isCapturingKeyboard;
	public boolean isPasswordField = false;

	public int exitKeys[] = new int[0];
	
	/** Whether the left button was down on the last update, so one click flips capture once **/
	private boolean wasMouseDown;
	
	public UIElementTextInput(int x, int y, int xSize, int ySize, String identifier, String text) {
		super(x, y, xSize, ySize, identifier, text);
	}
	
	public UIElementTextInput(int x, int y, int xSize, int ySize, String identifier,
			String[] exitKeys) {
		super(x, y, xSize, ySize, identifier, "");
		
		// Key names are turned into LWJGL key codes once here, so testExitKey compares plain ints.
		this.exitKeys = new int[exitKeys.length];
		for(int i = 0; i < exitKeys.length; i++){
			this.exitKeys[i] = Keyboard.getKeyIndex(exitKeys[i]);
		}
	}

	public void update(){
		// update does nothing until the LWJGL mouse exists.
		if(!Mouse.isCreated()){
			return;
		}
		boolean isMouseDown = Mouse.isButtonDown(0);
		// Only the press edge counts: with the button held across three updates, capture flips
		// once.
		if(isWithinRange(Input.getMouseX(), Input.getMouseY()) & isMouseDown & !wasMouseDown){
			this.isCapturingKeyboard = !isCapturingKeyboard;
			Input.capturer = isCapturingKeyboard ? this : null;
			Input.isKeyboardCaptured = isCapturingKeyboard;
		}
		wasMouseDown = isMouseDown;
	}
	
	public void setIsPasswordField(boolean isPasswordField){
		this.isPasswordField = isPasswordField;
	}
	
	public void render(){
		RenderManager.renderText(x, y, xSize, ySize, isPasswordField ? "*".repeat(text.length()) : text);
	}
	
	private boolean isWithinRange(int x, int y){
		// The bounds are exclusive on all four sides, as in the button's check.
		if(x > this.x & x < this.x+xSize & y > this.y & y < this.y+this.ySize){
			return true;
		} else {
			return false;
		}
	}

	public void sendInput(int key){
		if(key == Keyboard.KEY_DELETE | key == Keyboard.KEY_BACK){
			removeChar();
		} else if(testExitKey(key)){
			this.isCapturingKeyboard = !isCapturingKeyboard;
			Input.isKeyboardCaptured = !Input.isKeyboardCaptured;
			
			Input.capturer = null;
		} else if(Keyboard.getEventCharacter() != Keyboard.CHAR_NONE){
			// The character that the key event typed, so Space adds a space and Shift adds nothing
			addChar(String.valueOf(Keyboard.getEventCharacter()));
		}
	}

	public String removeChar(){
		// Math.max keeps an empty text empty instead of giving substring a negative end.
		text = text.substring(0, Math.max(0, text.length()-1));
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
