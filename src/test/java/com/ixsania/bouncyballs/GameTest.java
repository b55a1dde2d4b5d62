/*
 * Checks the game's rules without a display: leaving the instructions, one physics tick, the
 * tuning keys and the escape menu with its buttons. Engine and GameBouncyBalls keep static lists
 * and settings, so reset puts each back to the starting values the expected numbers are built on,
 * such as gravity 1, ball radius 20 and run speed 700.
 */
package com.ixsania.bouncyballs;

import static org.junit.Assert.*;

import com.ixsania.bouncyballs.input.KeyContextIngame;
import com.ixsania.bouncyballs.input.KeyContextInstructions;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.core.Options;
import com.ixsania.zdeva.render.Renderable;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

  /**
   * The key list the in-game context must carry; other test classes build their contexts from it.
   */
  static final int[] INGAME = {16, 17, 18, 30, 31, 32, 44, 45, 46, 57, 1};

  @Before
  public void reset() {
    Engine.options = new Options();
    Engine.renderables.clear();
    Engine.uiElements.clear();
    Engine.uiElementButtons.clear();
    Engine.isRunning = true;
    Engine.runSpeed = 700;
    GameBouncyBalls.entityList.clear();
    GameBouncyBalls.gravity = 1;
    GameBouncyBalls.customBall.radius = 20;
  }

  static List<String> ids(List<? extends Renderable> list) {
    return list.stream().map(r -> r.identifier).collect(Collectors.toList());
  }

  @Test
  public void spaceLeavesTheInstructionsForPlay() {
    new GameBouncyBalls().initialize();
    Engine.currentKeyContext = new KeyContextInstructions(new int[] {57}, "instructions");
    // Key 30 is not among the instructions keybinds, so the context and its screen stay as they
    // were.
    Engine.currentKeyContext.doKeyboardEvent(30);
    assertEquals("instructions", Engine.currentKeyContext.context);
    assertEquals(List.of("instructions"), ids(Engine.uiElements));

    Engine.currentKeyContext.doKeyboardEvent(57);
    assertEquals("ingame", Engine.currentKeyContext.context);
    assertArrayEquals(INGAME, Engine.currentKeyContext.keybinds);
    assertTrue(Engine.renderables.isEmpty());
    assertTrue(Engine.uiElements.isEmpty());
  }

  @Test
  public void oneTickAppliesGravityCollisionsAndWalls() {
    EntityBall left = new EntityBall(100, 100, 20, new float[] {1, 1, 1});
    EntityBall right = new EntityBall(130, 100, 20, new float[] {1, 1, 1});
    EntityBall falling = new EntityBall(400, 590, 20, new float[] {1, 1, 1});
    falling.velocityX = 5;
    falling.velocityY = 10;
    new GameBouncyBalls().update();

    assertEquals(1, left.velocityY, 1e-6);
    assertEquals(1, right.velocityY, 1e-6);
    // Overlap 10 of 40: f = 0.25, push f * f * 30 along x.
    assertEquals(-1.875f, left.velocityX, 1e-6);
    assertEquals(1.875f, right.velocityX, 1e-6);
    // Position moves by the new velocity in the same tick: 100 - 1.875.
    assertEquals(100 - 1.875f, left.x, 1e-4);

    // Bottom edge 590 + 20 passes 600, so the ball is set back to 580, its velocity 10 + 1 gravity
    // is reversed and scaled by 0.8, x velocity is scaled by 0.98, and x still moved by the old 5.
    assertEquals(580, falling.y, 1e-6);
    assertEquals(-11 * 0.8f, falling.velocityY, 1e-5);
    assertEquals(5 * 0.98f, falling.velocityX, 1e-5);
    assertEquals(405, falling.x, 1e-6);
  }

  @Test
  public void tuningKeysChangeGravityRadiusAndReset() {
    KeyContext ingame = new KeyContextIngame(INGAME, "ingame");
    ingame.doKeyboardEvent(17);
    assertEquals(2, GameBouncyBalls.gravity, 0);
    ingame.doKeyboardEvent(31);
    ingame.doKeyboardEvent(31);
    assertEquals(0, GameBouncyBalls.gravity, 0);

    // Radius steps seen here: 30 adds 1, 44 adds 10, 46 takes 10 and 32 takes 1, so 20 becomes 21,
    // 31, 21 and then 20.
    ingame.doKeyboardEvent(30);
    assertEquals(21, GameBouncyBalls.customBall.radius, 0);
    ingame.doKeyboardEvent(44);
    assertEquals(31, GameBouncyBalls.customBall.radius, 0);
    ingame.doKeyboardEvent(46);
    ingame.doKeyboardEvent(32);
    assertEquals(20, GameBouncyBalls.customBall.radius, 0);
    // A step that would take the radius below zero, 9.5 - 10 or 0.5 - 1, is ignored.
    GameBouncyBalls.customBall.radius = 9.5f;
    ingame.doKeyboardEvent(46);
    assertEquals(9.5f, GameBouncyBalls.customBall.radius, 0);
    GameBouncyBalls.customBall.radius = 0.5f;
    ingame.doKeyboardEvent(32);
    assertEquals(0.5f, GameBouncyBalls.customBall.radius, 0);

    GameBouncyBalls.customBall.radius = 35;
    GameBouncyBalls.customBall.x = 200;
    GameBouncyBalls.customBall.y = 300;
    // Key 57 drops a ball at the custom ball's position and radius with a fixed colour.
    ingame.doKeyboardEvent(57);
    EntityBall dropped = GameBouncyBalls.entityList.get(0);
    assertEquals(List.of(200f, 300f, 35f), List.of(dropped.x, dropped.y, dropped.radius));
    assertArrayEquals(new float[] {163, 73, 164}, dropped.color, 0);

    GameBouncyBalls.gravity = 5;
    Engine.runSpeed = 100;
    // Key 45 restores gravity 1 and run speed 700 whatever they were.
    ingame.doKeyboardEvent(45);
    assertEquals(1, GameBouncyBalls.gravity, 0);
    assertEquals(700, Engine.runSpeed);
  }

  static void press(String button) {
    // Acts on the first button with that identifier; get() fails the test if none exists.
    Engine.uiElementButtons.stream().filter(b -> b.identifier.equals(button)).findFirst().get().doButtonAction();
  }

  static void openMenu() {
    // A fresh in-game context each time, since a button press replaces Engine.currentKeyContext.
    Engine.currentKeyContext = new KeyContextIngame(INGAME, "ingame");
    Engine.currentKeyContext.doKeyboardEvent(1);
  }

  @Test
  public void escapeOpensTheMenuAndItsButtonsAct() {
    openMenu();
    List<String> buttons = List.of("mainmenubtnresume", "mainmenubtninstructions", "mainmenubtnexit");
    // Escape swaps in a menu context bound to key 1 only, with one menu element and three buttons
    // in this order.
    assertEquals("menu", Engine.currentKeyContext.context);
    assertArrayEquals(new int[] {1}, Engine.currentKeyContext.keybinds);
    assertEquals(List.of("menu"), ids(Engine.uiElements));
    assertEquals(buttons, ids(Engine.uiElementButtons));
    assertEquals(4, Engine.renderables.size());

    press("mainmenubtnresume");
    assertEquals("ingame", Engine.currentKeyContext.context);
    assertArrayEquals(INGAME, Engine.currentKeyContext.keybinds);
    assertTrue(Engine.renderables.isEmpty() && Engine.uiElements.isEmpty() && Engine.uiElementButtons.isEmpty());

    openMenu();
    press("mainmenubtninstructions");
    assertEquals("instructions", Engine.currentKeyContext.context);
    assertArrayEquals(new int[] {57}, Engine.currentKeyContext.keybinds);
    assertEquals(List.of("instructions"), ids(Engine.renderables));
    assertEquals(List.of("instructions"), ids(Engine.uiElements));

    openMenu();
    press("mainmenubtnexit");
    assertFalse(Engine.isRunning);
  }
}
