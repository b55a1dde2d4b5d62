/*
 * Key context for the open menu: it ignores mouse events and inherits keyboard handling from
 * KeyContext.
 */
package com.ixsania.bouncyballs.input;

import com.ixsania.zdeva.core.KeyContext;

public class KeyContextMenu extends KeyContext {

  public KeyContextMenu(int[] keybinds, String context) {
    super(keybinds, context);
  }

  
  public void doMouseEvent(int event) {
    
  }

}
