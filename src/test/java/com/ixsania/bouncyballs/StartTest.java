/*
 * Starts the game as a user would, through Start.main on its own thread, checks that it opens on
 * the instructions screen with one cached texture, then exits and checks what was written to disk.
 */
package com.ixsania.bouncyballs;

import static org.junit.Assert.*;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.render.Texture;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.lwjgl.opengl.Display;

public class StartTest {

  @Test(timeout = 60000)
  public void startsOnTheInstructionsScreenAndSavesOnExit() throws Exception {
    File options = new File("options.json");
    String shipped = Files.readString(options.toPath());
    Thread game = new Thread(() -> Start.main(new String[0]));
    game.start();
    // The texture cache is keyed by the path string passed to loadTexture, here with backslashes;
    // the test's timeout bounds this wait.
    while (!Engine.loadedTextures.containsKey("textures\\instructions.png")) {
      Thread.sleep(10);
    }
    Texture texture = Engine.loadedTextures.get("textures\\instructions.png");
    Thread.sleep(300);
    assertTrue(Display.isCreated());
    assertEquals("instructions", Engine.currentKeyContext.context);
    assertEquals("instructions", Engine.renderables.get(0).identifier);
    assertEquals(1, Engine.loadedTextures.size());
    assertSame(texture, Engine.loadedTextures.get("textures\\instructions.png"));
    assertTrue(texture.id > 0);

    Engine.exit();
    game.join();
    File saved = new File("instructions.json");
    try {
      // Exit saves the current key context as JSON in a file named after it, while options.json
      // must match the text read before the run.
      assertEquals("{\"keybinds\":[57],\"context\":\"instructions\"}", Files.readString(saved.toPath()));
      assertEquals(shipped, Files.readString(options.toPath()));
      assertFalse(Display.isCreated());
    } finally {
      saved.delete();
    }
  }
}
