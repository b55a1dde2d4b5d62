/*
 * Exercises the engine core and its helpers: start-up from given or loaded options, added threads,
 * crash logging, file loading, UI lists, the mouse fallback, frames, the byte encryptor and sound
 * volumes. Engine state is static and shared, so reset restores the running flag, a key context
 * named probe and empty UI lists before each test. Probe is a game that ends the run right after
 * its first drawn frame, so Engine.initialize returns quickly.
 */
package com.ixsania.zdeva;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.Game;
import com.ixsania.zdeva.core.Input;
import com.ixsania.zdeva.core.KeyContext;
import com.ixsania.zdeva.core.Options;
import com.ixsania.zdeva.security.ByteEncryptor;
import com.ixsania.zdeva.sound.AudioTrack;
import com.ixsania.zdeva.sound.SoundFile;
import com.ixsania.zdeva.sound.SoundSystem;
import com.ixsania.zdeva.ui.UIElement;
import com.ixsania.zdeva.ui.UIElementButton;
import com.ixsania.zdeva.ui.UIElementFrame;
import com.ixsania.zdeva.util.IOHandler;
import com.ixsania.zdeva.util.Logger;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class EngineTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** Records the display it is drawn on, and ends the engine from update once a frame is drawn. */
  static class Probe implements Game {
    /**
     * Set in renderUpdate; frames also lets update end the engine once a frame exists, and closed
     * shows that shutdown called close.
     */
    volatile int frames;
    volatile String display;
    boolean closed;

    public void initialize() {}
    public void update() {
      if (frames > 0) {
        Engine.exit();
      }
    }
    public void renderUpdate() {
      display = Display.getWidth() + "x" + Display.getHeight() + " " + Display.getTitle();
      frames++;
    }
    public void close() {
      closed = true;
    }
  }

  @Before
  public void reset() {
    Engine.isRunning = true;
    // Bound to key 1 and named probe, so shutdown saves it as probe.json.
    Engine.currentKeyContext = new KeyContext(new int[] {1}, "probe");
    Engine.renderables.clear();
    Engine.uiElements.clear();
    Engine.uiElementButtons.clear();
  }

  /** Starts the engine in the test's folder with these options written to its options.json. */
  void initializeIn(Options options) throws Exception {
    Files.writeString(folder.getRoot().toPath().resolve("options.json"), new Gson().toJson(options));
    Engine.initialize(folder.getRoot().getPath());
  }

  @Test(timeout = 60000)
  public void initializeRunsTheGameWithTheGivenOrLoadedOptions() throws Exception {
    Path shipped = Path.of("options.json");
    String options = Files.readString(shipped);
    Probe given = new Probe();
    Engine.currentGame = given;
    try {
      // Run with no directory, the engine writes into the working directory, so the finally block
      // restores the shipped options.json and deletes probe.json, which Files.delete requires to
      // exist.
      Engine.initialize(new Options(320, 240, 30, "given"));
    } finally {
      Files.writeString(shipped, options);
      Files.delete(Path.of("probe.json"));
    }
    // The window takes the options' size and uses their name as its title.
    assertEquals("320x240 given", given.display);
    assertTrue(given.closed);

    // The first run left isRunning false, so the per-test reset is repeated by hand.
    reset();
    Probe loaded = new Probe();
    Engine.currentGame = loaded;
    initializeIn(new Options(300, 200, 60, "loaded"));
    assertEquals("300x200 loaded", loaded.display);
    // The key context is saved in the folder the engine was started in.
    assertEquals("{\"keybinds\":[1],\"context\":\"probe\"}", Files.readString(folder.getRoot().toPath().resolve("probe.json")));
  }

  @Test(timeout = 60000)
  public void addedThreadsStartAtOnceAndAreJoinedBeforeShutdownEnds() throws Exception {
    boolean[] finished = {false};
    Thread worker = new Thread(() -> {
      // The worker spins until shutdown starts, then takes another 300 ms to finish.
      while (Engine.isRunning) {
        Thread.onSpinWait();
      }
      try {
        Thread.sleep(300);
        finished[0] = true;
      } catch (InterruptedException e) {
        // finished stays false
      }
    });
    Thread.State[] whenAdded = {null};
    Engine.currentGame = new Probe() {
      public void initialize() {
        Engine.addThread(worker, "worker");
        whenAdded[0] = worker.getState();
      }
    };
    initializeIn(new Options(100, 100, 60, "threads"));
    // Not NEW shows addThread started the worker at once; finished being true after initialize
    // returns shows the engine waited for it.
    assertNotEquals(Thread.State.NEW, whenAdded[0]);
    assertTrue(finished[0]);
  }

  @Test
  public void crashWritesTheLogOneMessageALine() throws Exception {
    Engine.directory = folder.getRoot().getPath();
    long before = System.currentTimeMillis();
    Logger.log("first message");
    Logger.log(42);
    // Crash stops the engine and writes the logged messages to a file in the log folder under
    // Engine.directory, named by the time in milliseconds.
    Engine.crash();
    assertFalse(Engine.isRunning);
    File[] logs = new File(folder.getRoot(), "log").listFiles();
    assertEquals(1, logs.length);
    long millis = Long.parseLong(logs[0].getName().replace(".txt", ""));
    assertTrue(millis >= before && millis <= System.currentTimeMillis());
    List<String> lines = Files.readAllLines(logs[0].toPath());
    // Only the last three lines are checked: the two messages in order, then the crash line.
    assertEquals(List.of("first message", "42", "Something's not right! Crashing!"), lines.subList(lines.size() - 3, lines.size()));
  }

  @Test
  public void ioHandlerSavesAndLoadsObjectsAndImages() throws Exception {
    Engine.directory = folder.getRoot().getPath();
    folder.newFolder("saves");
    Options saved = new Options(640, 480, 30, 0.5f, 0.25f, 1, "saved");
    IOHandler.saveObject(Options.class, "saves/options.json", saved);
    // Saved with a forward slash and loaded with a backslash; both must reach the same file.
    Options loaded = IOHandler.loadObject(Options.class, "saves\\options.json");
    assertEquals(new Gson().toJson(saved), new Gson().toJson(loaded));

    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("image.png"));
    assertEquals(3, IOHandler.loadImage("image.png").getWidth());
    assertTrue(Engine.isRunning);

    // A failed load returns null and crashes the engine, which leaves isRunning false and one log
    // file.
    assertNull(IOHandler.loadObject(Options.class, "missing.json"));
    assertFalse(Engine.isRunning);
    assertEquals(1, new File(folder.getRoot(), "log").list().length);
  }

  @Test
  public void removeUIElementRemovesByIdentifierFromTheFlaggedList() {
    UIElement element = new UIElement(0, 0, 1, 1, "same");
    UIElement other = new UIElement(0, 0, 1, 1, "other");
    UIElementButton button = new UIElementButton(0, 0, 1, 1, "same");
    // With false, elements named same leave renderables and uiElements while the button of that
    // name stays; true then clears it from uiElementButtons only.
    Engine.removeUIElement("same", false);
    assertEquals(List.of(other), Engine.renderables);
    assertEquals(List.of(other), Engine.uiElements);
    assertEquals(List.of(button), Engine.uiElementButtons);
    Engine.removeUIElement("same", true);
    assertTrue(Engine.uiElementButtons.isEmpty());
    assertEquals(List.of(other), Engine.uiElements);
  }

  @Test
  public void mousePositionBeforeTheDisplayIsTheLastKnown() {
    Engine.options = new Options();
    assertFalse(Display.isCreated());
    // With no display, Input falls back to LWJGL's last mouse position and flips Y against the
    // default height of 600.
    assertEquals(Mouse.getX(), Input.getMouseX());
    assertEquals(600 - Mouse.getY(), Input.getMouseY());
  }

  @Test
  public void frameAddsAndRemovesChildren() {
    UIElementFrame frame = new UIElementFrame(0, 0, 10, 10, "frame");
    UIElement first = new UIElement(0, 0, 1, 1, "first");
    UIElement second = new UIElement(0, 0, 1, 1, "second");
    frame.add(first);
    frame.add(second);
    frame.remove("first");
    assertEquals(List.of(second), frame.children);
  }

  @Test
  public void encryptorRoundTripsUnderBothMethods() {
    String text = "café, ünïcödé ✓ and plain";
    // Constant pairs include equal and negative values; under both methods the text must change,
    // decrypt back exactly including non-ASCII characters, and the default encrypt must equal the
    // method's own.
    for (byte[] constants : new byte[][] {{4, 3}, {4, 4}, {-7, 7}}) {
      ByteEncryptor.setDefaultEncryption(ByteEncryptor.BITSHIFT, constants);
      assertNotEquals(text, ByteEncryptor.encrypt(text));
      assertEquals(text, ByteEncryptor.decrypt(ByteEncryptor.encrypt(text)));
      assertEquals(ByteEncryptor.encrypt(text), ByteEncryptor.encryptBitShift(text));
      assertEquals(text, ByteEncryptor.decryptBitShift(ByteEncryptor.encryptBitShift(text)));
      ByteEncryptor.setDefaultEncryption(ByteEncryptor.SIMPLE, constants);
      assertNotEquals(text, ByteEncryptor.encrypt(text));
      assertEquals(text, ByteEncryptor.decrypt(ByteEncryptor.encrypt(text)));
      assertEquals(ByteEncryptor.encrypt(text), ByteEncryptor.encryptSimple(text));
      assertEquals(text, ByteEncryptor.decryptSimple(ByteEncryptor.encryptSimple(text)));
    }
  }

  @Test
  public void soundsRegisterWithTheirTrackAndVolumesStayWithinRange() {
    AudioTrack track = new AudioTrack();
    SoundSystem.tracks.put("effects", track);
    SoundFile boing = new SoundFile("boing", "/boing.wav", track, false);
    // A SoundFile built with a track registers itself in that track's sounds under its name.
    assertSame(boing, SoundSystem.tracks.get("effects").sounds.get("boing"));
    assertFalse(boing.isPlaying);
    boing.start();
    assertTrue(boing.isPlaying);
    // With true, the sound is playing as soon as it is built.
    assertTrue(new SoundFile("music", "/music.wav", true).isPlaying);

    int[][] volumes = {{-5, 0}, {50, 50}, {150, 100}};
    // Volumes are clamped to 0 to 100: -5 becomes 0, 150 becomes 100, 50 stays.
    for (int[] volume : volumes) {
      AudioTrack.setVolume(volume[0]);
      SoundSystem.setMasterVolume(volume[0]);
      assertEquals(volume[1], AudioTrack.getVolume());
      assertEquals(volume[1], SoundSystem.getMasterVolume());
    }
  }
}
