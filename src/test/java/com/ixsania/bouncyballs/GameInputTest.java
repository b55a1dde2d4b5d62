/*
 * Drives the in-game key context's mouse handling against a real LWJGL display, mouse and
 * keyboard, then inspects GameBouncyBalls.entityList and its highlight. The display is made once
 * for the class, and Shift is pressed through java.awt.Robot and polled until LWJGL reports it.
 */
package com.ixsania.bouncyballs;

import static org.junit.Assert.*;

import com.ixsania.bouncyballs.input.KeyContextIngame;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.core.Options;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/** The mouse events of play, with a display, mouse and keyboard under Xvfb; the cursor is at 100, 150 from the top. */
public class GameInputTest {

  static final KeyContext ingame = new KeyContextIngame(GameTest.INGAME, "ingame");

  @BeforeClass
  public static void createDisplay() throws Exception {
    Engine.options = new Options();
    Display.setDisplayMode(new DisplayMode(800, 600));
    Display.create();
    Mouse.create();
    Keyboard.create();
    // LWJGL counts mouse Y from the bottom and the game flips it against the default height of
    // 600, so 450 here reads as 150.
    Mouse.setCursorPosition(100, 450);
  }

  @AfterClass
  public static void destroyDisplay() {
    Display.destroy();
  }

  /** Holds or releases Left Shift, and waits until the keyboard sees it. */
  static void shift(boolean down) throws Exception {
    Robot robot = new Robot();
    if (down) {
      robot.keyPress(KeyEvent.VK_SHIFT);
    } else {
      robot.keyRelease(KeyEvent.VK_SHIFT);
    }
    // Polls up to 500 times, 10 ms apart, pumping the display's messages so the key state updates;
    // if the key never shows, it returns anyway and the caller's assertions fail.
    for (int i = 0; i < 500 && Keyboard.isKeyDown(42) != down; i++) {
      Thread.sleep(10);
      Display.processMessages();
    }
  }

  @Test
  public void leftMouseSpawnsABallAtTheCursor() {
    GameBouncyBalls.entityList.clear();
    ingame.doMouseEvent(-1);
    EntityBall ball = GameBouncyBalls.entityList.get(0);
    assertEquals(1, GameBouncyBalls.entityList.size());
    assertEquals(List.of(100f, 150f, 20f), List.of(ball.x, ball.y, ball.radius));
    assertTrue(List.of("[255.0, 244.0, 0.0]", "[63.0, 72.0, 204.0]", "[195.0, 195.0, 195.0]", "[237.0, 28.0, 36.0]")
        .contains(java.util.Arrays.toString(ball.color)));
  }

  @Test
  public void rightMouseRemovesTheBallsInReachAndShiftWidensIt() throws Exception {
    GameBouncyBalls.entityList.clear();
    // Each EntityBall constructor appends the ball to entityList, which the list assertions rely
    // on.
    EntityBall under = new EntityBall(100, 150, 20, new float[3]);
    EntityBall beside = new EntityBall(130, 150, 20, new float[3]);
    EntityBall large = new EntityBall(125, 150, 30, new float[3]);
    EntityBall far = new EntityBall(300, 150, 20, new float[3]);
    // Removes under (0 away, radius 20) and large (25 away, radius 30) but keeps beside, which is
    // 30 away with radius 20.
    ingame.doMouseEvent(-2);
    assertEquals(List.of(beside, far), GameBouncyBalls.entityList);
    ingame.doRepeatEvents();
    assertEquals(0, GameBouncyBalls.highlight.radius, 0);

    shift(true);
    try {
      // With Shift held the reach widens to the highlight radius of 150, so beside (30 away) goes
      // too, while far (200 away) stays.
      ingame.doMouseEvent(-2);
      assertEquals(List.of(far), GameBouncyBalls.entityList);
      ingame.doRepeatEvents();
      assertEquals(List.of(100, 150, 150f), List.of(GameBouncyBalls.highlight.x, GameBouncyBalls.highlight.y, GameBouncyBalls.highlight.radius));
    } finally {
      shift(false);
    }
    ingame.doRepeatEvents();
    assertEquals(0, GameBouncyBalls.highlight.radius, 0);
  }
}
