/*
 * Handles input on the instructions screen: the first keybind switches to the in-game context with
 * its eleven keys and removes the instructions element, while mouse and repeat events do nothing.
 */
package com.ixsania.bouncyballs.input;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.util.Logger;

import org.lwjgl.input.Keyboard;

public class KeyContextInstructions extends KeyContext {

  public KeyContextInstructions(int[] keybinds, String context) {
    super(keybinds, context);
  }

  
  public void doKeyboardEvent(int key) {
    
    if(key == keybinds[0]) {
      // The key order in this array fixes which action each key triggers in KeyContextIngame.
      Engine.currentKeyContext = new KeyContextIngame(new int[] {Keyboard.KEY_Q, Keyboard.KEY_W, Keyboard.KEY_E, Keyboard.KEY_A, Keyboard.KEY_S, Keyboard.KEY_D, Keyboard.KEY_Z, Keyboard.KEY_X, Keyboard.KEY_C, Keyboard.KEY_SPACE, Keyboard.KEY_ESCAPE}, "ingame");
      Engine.removeUIElement("instructions", false);
      Logger.log("");
    }
    
  }

  
  public void doMouseEvent(int event) {
    
  }

  public void doRepeatEvents() {
    
  }

}
