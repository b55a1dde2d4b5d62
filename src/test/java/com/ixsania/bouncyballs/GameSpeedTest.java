/*
 * Runs the whole game on its own thread and measures how speed keys change its logic loop,
 * counting update calls on a UIElement that its constructor registers with the engine.
 */
package com.ixsania.bouncyballs;

import static org.junit.Assert.*;

import com.ixsania.bouncyballs.input.KeyContextIngame;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.ui.UIElement;

import org.junit.Test;

public class GameSpeedTest {

  static volatile int ticks;

  /** Presses the key that many times, then counts the logic ticks in half a second. */
  static int ticksAfter(KeyContext ingame, int key, int presses) throws Exception {
    for (int i = 0; i < presses; i++) {
      ingame.doKeyboardEvent(key);
    }
    Thread.sleep(100);
    // Waits 100 ms first so the presses take effect, then counts ticks over 500 ms; ticks is
    // volatile because the game thread writes it.
    int start = ticks;
    Thread.sleep(500);
    return ticks - start;
  }

  @Test(timeout = 60000)
  public void speedKeysChangeTheSpeedOfTheRunningLoop() throws Exception {
    new UIElement(0, 0, 0, 0, "counter") {
      public void update() {
        ticks++;
      }
    };
    Thread game = new Thread(() -> Start.main(new String[0]));
    game.start();
    KeyContext ingame = new KeyContextIngame(GameTest.INGAME, "ingame");
    try {
      int slow = ticksAfter(ingame, 16, 0);
      // Sixty presses of key 18 should leave Engine.runSpeed at 100 and more than double the
      // baseline tick count.
      int fast = ticksAfter(ingame, 18, 60);
      assertEquals(100, Engine.runSpeed);
      int slowAgain = ticksAfter(ingame, 16, 60);
      assertTrue(slow + " then " + fast, fast > 2 * slow);
      assertTrue(fast + " then " + slowAgain, slowAgain * 2 < fast);
    } finally {
      Engine.exit();
      game.join();
    }
  }
}
