/*
 * Entry point: it sets the game, the run speed and the starting key context on the engine, and
 * only then calls Engine.initialize.
 */
package com.ixsania.bouncyballs;

import com.ixsania.bouncyballs.input.KeyContextInstructions;
import com.ixsania.zdeva.core.Engine;

import org.lwjgl.input.Keyboard;

public class Start {
  
  public static void main(String[] args) {

    Engine.currentGame = new GameBouncyBalls();

    Engine.runSpeed = 700;
  
    // Starts on the instructions screen; Space leaves it.
    Engine.currentKeyContext = new KeyContextInstructions(new int[] {Keyboard.KEY_SPACE}, "instructions");
    
    Engine.initialize();
    
  }
  
}
