/*
 * Runs the engine on its own thread with a 400x200 options.json and generated images in a
 * temporary folder, and lets tests act inside it. A stub game runs at most one queued task per
 * frame in renderUpdate, so onDisplay and frame execute code on the display thread that holds the
 * GL context, and frame reads the pixels back. A stub key context records any key that reaches it,
 * and waitFor polls for the effects of Robot clicks and typing.
 */
package com.ixsania.zdeva;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.Game;
import com.ixsania.zdeva.core.Input;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.core.Options;
import com.ixsania.zdeva.render.RenderManager;
import com.ixsania.zdeva.render.RenderManagerDeprecated;
import com.ixsania.zdeva.render.Texture;
import com.ixsania.zdeva.ui.UIElementButtonToggle;
import com.ixsania.zdeva.ui.UIElementText;
import com.ixsania.zdeva.ui.UIElementTextInput;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The engine runs a 400x200 game over a textured background under Xvfb; the test hands drawing to
 * the display thread, reads the frame back, and clicks and types with java.awt.Robot.
 */
public class EngineDisplayTest {

  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  static final int BACKGROUND = 0xC87828;
  static final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
  /**
   * Written on the engine thread and read by the test thread, hence a copy-on-write list.
   */
  static final List<Integer> contextKeys = new CopyOnWriteArrayList<>();
  static Thread engine;
  static Robot robot;

  /** A 64x64 image, its left half in one colour and its right half in the other. */
  static void image(String name, int left, int right) throws Exception {
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 64 * 64; i++) {
      // i walks the 4096 pixels row by row: i = 100 gives x 36, y 1, which is in the right half.
      image.setRGB(i % 64, i / 64, i % 64 < 32 ? left : right);
    }
    ImageIO.write(image, "png", new File(folder.getRoot(), name));
  }

  @BeforeClass
  public static void start() throws Exception {
    image("bg.png", BACKGROUND, BACKGROUND);
    image("blue.png", 0x0000FF, 0x0000FF);
    image("halves.png", 0xFF0000, 0x0000FF);
    Options options = new Options(400, 200, 60, 0, 0, 0.5f, "shapes");
    options.texture = "bg.png";
    // Engine.initialize with a directory reads this file, so the game gets this size and the
    // bg.png background.
    Files.writeString(new File(folder.getRoot(), "options.json").toPath(), new Gson().toJson(options));
    Engine.currentGame = new Game() {
      public void initialize() {}
      public void update() {}
      // One task a frame, so that each frame read back holds only its own drawing.
      public void renderUpdate() {
        Runnable task = tasks.poll();
        if (task != null) {
          task.run();
        }
      }
      public void close() {}
    };
    Engine.currentKeyContext = new KeyContext(new int[0], "form") {
      public void doKeyboardEvent(int key) {
        contextKeys.add(key);
      }
    };
    // initialize blocks until the engine exits, so it runs on its own thread and stop joins it.
    engine = new Thread(() -> Engine.initialize(folder.getRoot().getPath()));
    engine.start();
    robot = new Robot();
    // An empty task returns only once a frame has run, which shows the display and GL context are
    // up.
    onDisplay(() -> null);
    waitFor(() -> Mouse.isCreated() && Keyboard.isCreated());
  }

  @AfterClass
  public static void stop() throws Exception {
    Engine.exit();
    engine.join();
  }

  static <T> T onDisplay(Callable<T> call) throws Exception {
    FutureTask<T> task = new FutureTask<>(call);
    tasks.add(task);
    // Waits up to 20 seconds for a frame to run the task; an exception in the call comes back from
    // get wrapped in an ExecutionException.
    return task.get(20, TimeUnit.SECONDS);
  }

  /** Draws after the background and reads the frame back as 0xRRGGBB, top row first. */
  static int[] frame(Runnable drawing) throws Exception {
    return onDisplay(() -> {
      drawing.run();
      ByteBuffer pixels = BufferUtils.createByteBuffer(400 * 200 * 4);
      // Four bytes per pixel, read from the bottom-left corner of the 400x200 frame.
      GL11.glReadPixels(0, 0, 400, 200, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
      int[] rgb = new int[400 * 200];
      for (int i = 0; i < rgb.length; i++) {
        // glReadPixels gives the bottom row first, so source pixel i goes to row 199 - i / 400: i
        // = 0 lands at index 79600, the bottom-left of a top-first array. Alpha is dropped, and &
        // 255 undoes byte sign extension.
        rgb[(199 - i / 400) * 400 + i % 400] = (pixels.get(i * 4) & 255) << 16 | (pixels.get(i * 4 + 1) & 255) << 8 | pixels.get(i * 4 + 2) & 255;
      }
      return rgb;
    });
  }

  static int at(int[] frame, int x, int y) {
    return frame[y * 400 + x];
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // Gives up after 200 tries 10 ms apart, about two seconds, without failing; callers assert
    // afterwards.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
  }

  /** Presses the left button at x, y of the display until the condition holds (two seconds at most). */
  static void click(int x, int y, BooleanSupplier until) throws Exception {
    // Robot works in screen coordinates, so the window's position is added to the display-relative
    // point.
    robot.mouseMove(Display.getX() + x, Display.getY() + y);
    Thread.sleep(100);
    // The button is held until the condition holds, so the press is still down while the engine
    // polls, and the pauses let it notice the move and the release.
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    waitFor(until);
    Thread.sleep(100);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    Thread.sleep(100);
  }

  static void type(int key, BooleanSupplier until) throws Exception {
    robot.keyPress(key);
    robot.keyRelease(key);
    waitFor(until);
  }

  @Test
  public void colouredShapesKeepTheirColourOverATexturedBackground() throws Exception {
    int[] frame = frame(() -> {
      RenderManager.renderRectangle(10, 10, 50, 50, new float[] {255, 0, 0, 1});
      RenderManager.renderCircle(110, 35, 25, new float[] {0, 255, 0, 1});
    });
    // 200, 150 lies outside both shapes, so it shows the background texture unchanged.
    assertEquals(BACKGROUND, at(frame, 200, 150));
    assertEquals(0xFF0000, at(frame, 35, 35));
    assertEquals(0x00FF00, at(frame, 110, 35));
  }

  @Test
  public void shapesAreDrawnWhereAsked() throws Exception {
    int[] frame = frame(() -> {
      Texture blue = Texture.loadTexture("blue.png");
      RenderManager.renderRectangle(10, 10, 40, 30, new float[] {255, 0, 0, 1});
      RenderManager.renderCircle(100, 30, 20, new float[] {0, 255, 0, 1});
      RenderManager.renderRectangle(150, 10, 40, 30, 1, blue);
      RenderManager.renderCircle(240, 30, 20, 1, blue);
      RenderManager.renderCircle(340, 30, 20, 1, Texture.loadTexture("halves.png"));
      // The deprecated calls take colour components as 0 or 1 rather than 0 to 255.
      RenderManagerDeprecated.renderRectangle(new float[] {10, 100, 40, 30}, new int[] {1, 0, 0}, 1);
      RenderManagerDeprecated.renderCircle(new float[] {100, 120, 20}, new int[] {0, 1, 0}, 1, 32);
      RenderManagerDeprecated.renderEllipse(new float[] {170, 120, 30, 15}, new int[] {1, 1, 0}, 1, 32);
      RenderManagerDeprecated.renderRectangle(new float[] {220, 100, 40, 30}, 1, blue);
      RenderManagerDeprecated.renderCircle(new float[] {300, 120, 20}, 1, 32, blue);
      RenderManagerDeprecated.renderEllipse(new float[] {360, 120, 30, 15}, 1, 32, blue);
    });
    // Each row: a point inside the shape, its colour, and a point just outside it.
    int[][] shapes = {
      {45, 35, 0xFF0000, 55, 35}, {100, 45, 0x00FF00, 100, 53}, {185, 35, 0x0000FF, 155, 43},
      {240, 15, 0x0000FF, 262, 30}, {335, 30, 0xFF0000, 365, 30}, {345, 30, 0x0000FF, 340, 53}, {45, 125, 0xFF0000, 45, 133}, {115, 120, 0x00FF00, 100, 143},
      {195, 120, 0xFFFF00, 170, 138}, {255, 125, 0x0000FF, 263, 125}, {300, 137, 0x0000FF, 323, 120},
      {385, 120, 0x0000FF, 360, 138}};
    // Rectangles take x, y, width, height from the top-left, circles a centre and radius, ellipses
    // a centre and two radii: the red rectangle at 10, 10, 40, 30 covers 45, 35 but not 55, 35,
    // and the ellipse of radii 30 and 15 covers 195, 120 but not 170, 138. On the halves texture
    // 335, 30 is red and 345, 30 blue, so the image's left half lands on the circle's left.
    for (int[] shape : shapes) {
      assertEquals(Arrays.toString(shape), shape[2], at(frame, shape[0], shape[1]));
      assertEquals(Arrays.toString(shape), BACKGROUND, at(frame, shape[3], shape[4]));
    }
  }

  @Test
  public void labelTextIsDrawnInsideItsBox() throws Exception {
    int[] frame = frame(() -> {
      // The text element registers itself when built, so it is removed within the same task to
      // keep it out of later frames.
      new UIElementText(50, 60, 200, 30, "label", "Name:").render();
      Engine.removeUIElement("label", false);
    });
    int inside = 0;
    for (int y = 30; y < 120; y++) {
      for (int x = 20; x < 280; x++) {
        if (at(frame, x, y) != BACKGROUND) {
          // Every drawn pixel in the scanned margin must fall inside the 200x30 box at 50, 60, and
          // more than 30 of them must be drawn.
          assertTrue(x + ", " + y, x >= 50 && x < 250 && y >= 60 && y < 90);
          inside++;
        }
      }
    }
    assertTrue(inside > 30);
  }

  @Test
  public void textInputCapturesOnAClickTakesKeysAndMasksPasswords() throws Exception {
    // Built on the display thread through onDisplay; the exit key names given as strings become
    // LWJGL key codes.
    UIElementTextInput field = onDisplay(() -> new UIElementTextInput(20, 60, 300, 30, "name", new String[] {"RETURN"}));
    assertArrayEquals(new int[] {Keyboard.KEY_RETURN}, field.exitKeys);
    click(100, 75, () -> field.isCapturingKeyboard);
    assertTrue(field.isCapturingKeyboard && Input.isKeyboardCaptured);
    assertSame(field, Input.capturer);

    // Back in the empty field leaves it empty, and the keys after it add the characters they type.
    type(KeyEvent.VK_BACK_SPACE, () -> true);
    robot.keyPress(KeyEvent.VK_SHIFT);
    type(KeyEvent.VK_A, () -> field.text.equals("A"));
    robot.keyRelease(KeyEvent.VK_SHIFT);
    type(KeyEvent.VK_SPACE, () -> field.text.equals("A "));
    type(KeyEvent.VK_B, () -> field.text.equals("A b"));
    assertEquals("A b", field.text);
    // Called directly rather than typed; together they leave "A", so the next b makes "Ab".
    field.sendInput(Keyboard.KEY_BACK);
    field.sendInput(Keyboard.KEY_DELETE);
    type(KeyEvent.VK_B, () -> field.text.equals("Ab"));

    // Return is an exit key, so capture ends and the next key, C, reaches the key context instead
    // of the field.
    type(KeyEvent.VK_ENTER, () -> !field.isCapturingKeyboard);
    assertFalse(field.isCapturingKeyboard || Input.isKeyboardCaptured);
    assertNull(Input.capturer);
    type(KeyEvent.VK_C, () -> contextKeys.contains(Keyboard.KEY_C));
    assertTrue(contextKeys.contains(Keyboard.KEY_C));
    assertEquals("Ab", field.text);
    click(100, 75, () -> field.isCapturingKeyboard);
    click(100, 75, () -> !field.isCapturingKeyboard);
    assertFalse(field.isCapturingKeyboard || Input.isKeyboardCaptured);

    onDisplay(() -> {
      // Removed before the frames below so only these explicit renders draw the field.
      Engine.removeUIElement("name", false);
      return null;
    });
    int[] masked = frame(() -> {
      field.setIsPasswordField(true);
      field.render();
    });
    int[] plain = frame(() -> {
      field.setIsPasswordField(false);
      field.render();
    });
    // Password mode draws "Ab" as two asterisks in the same box, matching a direct render of "**".
    assertArrayEquals(frame(() -> RenderManager.renderText(20, 60, 300, 30, "**")), masked);
    assertFalse(Arrays.equals(masked, plain));

    UIElementTextInput given = onDisplay(() -> new UIElementTextInput(20, 120, 100, 30, "given", "x"));
    click(50, 135, () -> given.isCapturingKeyboard);
    type(KeyEvent.VK_A, () -> given.text.equals("xa"));
    click(50, 135, () -> !given.isCapturingKeyboard);
    onDisplay(() -> {
      Engine.removeUIElement("given", false);
      return null;
    });
    assertEquals("xa", given.text);
  }

  @Test
  public void toggleFlipsOnAClickInsideIt() throws Exception {
    UIElementButtonToggle toggle = onDisplay(() -> new UIElementButtonToggle(340, 120, 40, 40, "toggle"));
    // The toggle spans 340 to 380 across and 120 to 160 down, so 360, 140 is its centre.
    click(360, 140, () -> toggle.isToggled);
    assertTrue(toggle.isToggled);
    // Outside, at the mirror image of the toggle and beside it.
    click(360, 60, () -> !toggle.isToggled);
    click(300, 140, () -> !toggle.isToggled);
    assertTrue(toggle.isToggled);
    onDisplay(() -> {
      Engine.removeUIElement("toggle", true);
      return null;
    });
  }
}
