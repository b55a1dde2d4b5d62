package com.ixsania.bouncyballs.ui;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.render.RenderManager;
import com.ixsania.zdeva.render.Texture;
import com.ixsania.zdeva.ui.UIElement;

/**
 * Opening UI Element Instructions Screen
 *
 */
public class UIElementInstructions extends UIElement {

  /**
   * Full-screen element named "instructions", the identifier used to remove it later.
   */
  public UIElementInstructions(int x, int y, int xSize, int ySize, String identifier) {
    super(x, y, xSize, ySize, identifier);
  }

  /**
   * This is where the actual rendering call happens. Simply render what you want to display.
   */
  public void render() {

    // Loads the texture on every render call and ignores the element's own bounds.
    RenderManager.renderRectangle(0, 0, Engine.options.displayWidth, Engine.options.displayHeight, 1, Texture.loadTexture("textures\\instructions.png"));
    
  }

}
