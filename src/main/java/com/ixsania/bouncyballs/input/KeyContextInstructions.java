package com.ixsania.bouncyballs.input;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.util.Logger;

/**
 * Instructions-screen input; only keybinds[0] is used.
 */
public class KeyContextInstructions extends KeyContext {

  public KeyContextInstructions(int[] keybinds, String context) {
    super(keybinds, context);
  }

  
  public void doKeyboardEvent(int key) {
    
    if(key == keybinds[0]) {
      // Ingame bind order here must match the index checks in KeyContextIngame.
      Engine.currentKeyContext = new KeyContextIngame(new int[] {16, 17, 18, 30, 31, 32, 44, 45, 46, 57, 1}, "ingame");
      // Removes the screen by the identifier it was created with.
      Engine.removeUIElement("instructions", false);
      Logger.log("");
    }
    
  }

  
  public void doMouseEvent(int event) {
    
  }

  public void doRepeatEvents() {
    
  }

}
