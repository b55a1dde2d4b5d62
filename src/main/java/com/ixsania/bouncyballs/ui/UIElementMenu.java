/*
 * A menu frame drawn from a texture, with three buttons that generateUI places at fixed offsets.
 * Resume removes the buttons and the frame and restores the in-game key context. Instructions
 * removes them as well, rebuilds the instructions screen and returns to the Space-only context.
 * Exit ends the engine. The buttons only exist once generateUI is called after construction, as
 * KeyContextIngame does.
 */
package com.ixsania.bouncyballs.ui;

import com.ixsania.bouncyballs.input.KeyContextIngame;
import com.ixsania.bouncyballs.input.KeyContextInstructions;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.render.RenderManager;
import com.ixsania.zdeva.render.Texture;
import com.ixsania.zdeva.ui.UIElementButton;
import com.ixsania.zdeva.ui.UIElementFrame;

import org.lwjgl.input.Keyboard;

public class UIElementMenu extends UIElementFrame {

  public UIElementMenu(int x, int y, int xSize, int ySize, String identifier) {
    super(x, y, xSize, ySize, identifier);
  }
  
  public void generateUI() {
    
    // Each button is 164 by 47, and their y offsets step by 94.
    new MainMenuButtonResume(41, 43, 164, 47, "mainmenubtnresume"); 
    new MainMenuButtonInstructions(41, 137, 164, 47, "mainmenubtninstructions");
    new MainMenuButtonExit(41, 231, 164, 47, "mainmenubtnexit"); 
    
  }
  
  public class MainMenuButtonResume extends UIElementButton {

    public MainMenuButtonResume(int x, int y, int xSize, int ySize, String identifier) {
      super(x, y, xSize, ySize, identifier);
    }
    
    public void doButtonAction() {
      
      // Removal goes by identifier, so these strings must match the ones given in generateUI and
      // KeyContextIngame.
      Engine.removeUIElement("mainmenubtnresume", true);
      Engine.removeUIElement("mainmenubtninstructions", true);
      Engine.removeUIElement("mainmenubtnexit", true);
      Engine.removeUIElement("menu", false);

      // Uses the same key order as KeyContextInstructions, so resuming keeps the same bindings.
      Engine.currentKeyContext = new KeyContextIngame(new int[] {Keyboard.KEY_Q, Keyboard.KEY_W, Keyboard.KEY_E, Keyboard.KEY_A, Keyboard.KEY_S, Keyboard.KEY_D, Keyboard.KEY_Z, Keyboard.KEY_X, Keyboard.KEY_C, Keyboard.KEY_SPACE, Keyboard.KEY_ESCAPE}, "ingame");
      
    }
    
  }
  
  public class MainMenuButtonInstructions extends UIElementButton {

    public MainMenuButtonInstructions(int x, int y, int xSize, int ySize, String identifier) {
      super(x, y, xSize, ySize, identifier);
    }
    
    public void doButtonAction() {
      
      // Clears the menu the same way Resume does before the instructions screen takes over.
      Engine.removeUIElement("mainmenubtnresume", true);
      Engine.removeUIElement("mainmenubtninstructions", true);
      Engine.removeUIElement("mainmenubtnexit", true);
      Engine.removeUIElement("menu", false);
      
      // Brings the instructions screen back, and its key context waits for Space again.
      new UIElementInstructions(0, 0, Engine.options.displayWidth, Engine.options.displayHeight, "instructions");
      
      Engine.currentKeyContext = new KeyContextInstructions(new int[] {Keyboard.KEY_SPACE}, "instructions");
      
    }
    
  }
  
  public class MainMenuButtonExit extends UIElementButton {

    public MainMenuButtonExit(int x, int y, int xSize, int ySize, String identifier) {
      super(x, y, xSize, ySize, identifier);
    }
    
    public void doButtonAction() {
      Engine.exit();
    }
    
  }
  
  public void render() {
    
    RenderManager.renderRectangle(x, y, xSize, ySize, 1, Texture.loadTexture("textures\\menu.png"));
    
  }
  
}
