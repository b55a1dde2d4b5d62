package com.ixsania.zdeva.core;

import com.ixsania.zdeva.render.GLDisplay;
import com.ixsania.zdeva.render.RenderManager;
import com.ixsania.zdeva.render.Renderable;
import com.ixsania.zdeva.render.Texture;
import com.ixsania.zdeva.ui.UIElement;
import com.ixsania.zdeva.ui.UIElementButton;
import com.ixsania.zdeva.util.IOHandler;
import com.ixsania.zdeva.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The core component of the Zdeva Engine
 * 
 * Engine handles:
 *      -Multithreading
 *      -Hosts initialization choices for underlying and main game<br>
 *      -Logic dispatch<br>
 *      -UI Elements<br>
 *      -Renderable dispatch<br>
 *      -Keycontext saving<br>
 *      
 * @see com.ixsania.zdeva.core.Game<br>
 * @see com.ixsania.zdeva.render.Renderable<br>
 * @see com.ixsania.zdeva.core.KeyContext<br>
 */
public final class Engine
{
	/** Current version of Zdeva Engine**/
	public static final String version = "1.5.1";

	/** The current working directory */
	public static String directory;

	/** Options that grant display description before creation **/
	public static Options options;
	
	/** All loaded textures are stored here for referencing in their file directory format for usage in render **/
	public static HashMap<String, Texture> loadedTextures = new HashMap<String, Texture>();
	
	/** The current Display (singular instance, Zdeva is not meant to support multiple screens)**/
	public static GLDisplay display;
	
	/** Game logic and update interface. **/
	public static Game currentGame;
	
	/** An array of all currently loaded UI elements for maintenance and reference **/
	public static ArrayList<UIElement> uiElements = new ArrayList<UIElement>();
	
	/** An array of all currently loaded Clickable UI elements for maintenance and reference **/
	public static ArrayList<UIElementButton> uiElementButtons = new ArrayList<UIElementButton>(); 
	
	/** An array of all currently loaded Renderables for maintenance and reference **/
	public static ArrayList<Renderable> renderables = new ArrayList<Renderable>();

	/** The current KeyContext **/
	public static KeyContext currentKeyContext;
	
	/**
	 * displayThread and inputThread are started by init and joined by closeThreads. threadList
	 * holds the extra threads passed to addThread, and they are joined after those two.
	 */
	private static Thread displayThread;
	private static Thread inputThread;
	private static ArrayList<Thread> threadList = new ArrayList<Thread>();
	
	/** The Speed intended for the main logic of the game.
	 * <p>
	 * Each logic tick lasts runSpeed * 25,000 nanoseconds.<br>
	 * The engine initializes at 60. Volatile, so the running logic loop sees each change.
	 */
	public static volatile int runSpeed = 60;
	
	/** When false, completely kills program. Set this to false to run the cleanup process 
	 * (volatile, so the loops on every thread see the change)
	 * @see Engine#exit()**/
	public static volatile boolean isRunning = true;
	
	/**
	 * <p>Initializes the game with the given options.</p>
	 *
	 * @param options The display options to use
	 * @see Engine#options
	 * @see Engine#currentGame<br>
	 * @see Engine#init
	 */
	public static final void initialize(Options options)
	{
		try
		{
			// The canonical path of the empty relative path resolves to the process working
			// directory.
			directory = new File("").getCanonicalPath();
			Logger.log("Zdeva Engine\u00A9 " + version);
			Logger.log("zdeva-engine.example");
			Logger.log("\u00A92013-2014 by Jordan Reyes\n");
			
		}
		catch(Exception e)
		{
			// crash only clears isRunning and does not stop this method, so options are still
			// assigned and init still runs.
			Logger.log("Somehow couldn't get the default path! Crashing!");
			Engine.crash();
		}
		
		// Options must be set before init, because the display thread reads them as soon as it
		// starts.
		Engine.options = options;
		
		Engine.init();
	}
	
	/**
	 * <p>Initializes the game with the options loaded from options.json.</p>
	 *
	 * @see Engine#options
	 * @see Engine#currentGame<br>
	 * @see Engine#init
	 */
	public static final void initialize()
	{
		try
		{
			directory = new File("").getCanonicalPath();
			Logger.log("Zdeva Engine\u00A9 " + version);
			Logger.log("zdeva-engine.example");
			Logger.log("\u00A92013-2014 by Jordan Reyes\n");
			
		}
		catch(Exception e)
		{
			Logger.log("Somehow couldn't get the default path! Crashing!");
			Engine.crash();
		}
		
		// Options are read from options.json by bare name. closeThreads writes the same object
		// back to that file on shutdown.
		options = IOHandler.loadObject(Options.class, "options.json");				

		Engine.init();
	}
	
	/**
	 * <p>Initializes the game in the given directory with the options loaded from options.json.</p>
	 *
	 * @param directory The working directory
	 * @see Engine#currentGame<br>
	 * @see Engine#init
	 */
	public static final void initialize(String directory)
	{
		Logger.log("Zdeva Engine\u00A9 " + version);
		Logger.log("zdeva-engine.example");
		Logger.log("\u00A92013-2014 by Jordan Reyes\n");
				
		// The directory is stored as given, and IOHandler joins options.json to it.
		Engine.directory = directory;
		
		options = IOHandler.loadObject(Options.class, "options.json");				

		Engine.init();
	}
	
	/**
	 * <p>Begin all integral execution of the game.<br>
	 * Starts the threads, contains the logic loop,<br>
	 * and kills the program when the logic loop exits by {@link Engine#isRunning}.</p>
	 * 
	 * @see com.ixsania.zdeva.render.Renderable<br>
	 */
	private static final void init()
	{
		// The shared buffers are rewound before any thread starts. put() leaves their position at
		// the end, and the GL pointer calls read from the current position.
		Logger.log("Performing pre-thread operations...");
		// Rewind the shared vertex buffers
		RenderManager.rectangle.rewind();
		RenderManager.circle.rewind();
		Logger.log("Pre-thread operations successful!");
		
		// Start the main threads
		displayThread = new Thread(new DisplayThread());
		// GLDisplay creates the GL context inside its constructor and runs the render loop there.
		// Every GL call must therefore come from this thread.
		displayThread.start();
		
		inputThread = new Thread(new InputThread());
		// Input devices are created lazily by Input.tick, and only once the display exists.
		inputThread.start();
		
		Logger.log("Initializing logic thread...");
		// Initialize current Game's logic interface
		currentGame.initialize();
		
		// This blocks on the calling thread until isRunning becomes false.
		Engine.startLogic();
		
		// The flag is cleared again so that the display and input loops end before the joins
		// below.
		Engine.exit();
		
		// The joins wait for the display loop to end and destroy the display. Key context and
		// options are saved inside closeThreads, and only after that does currentGame.close run.
		Engine.closeThreads();
		
		currentGame.close();
		
		Logger.log("Logic thread finished. Closing...");
		Logger.log("Program closed.");
	}
	
	private static final void startLogic()
	{
		long timeStart = System.nanoTime();
		int tick = 0;
		// Tick length in nanoseconds: 60 * 25,000 = 1,500,000 ns, which is 1.5 ms. A larger
		// runSpeed gives slower ticks. The value is read on every pass, so a running loop follows
		// changes to runSpeed. The int product overflows once runSpeed exceeds about 85,899.
		int tickNanoTime;
		
		int ticksToProcess;
		
		long relativeTime;
		int newTick;
		
		// Main logic loop
    	while(Engine.isRunning)
    	{
    		relativeTime = System.nanoTime() - timeStart; // Relative game time.
    		// The loop spins without sleeping. The tick count is an int, so at 1.5 ms per tick it
    		// wraps after about 2^31 ticks, roughly 37 days.
    		tickNanoTime = Engine.runSpeed*25000;
    		newTick = (int) (relativeTime / tickNanoTime); // Get the new tick
    		ticksToProcess = newTick - tick; // Find the difference
    		tick = newTick; // Set new tick
    		
    		// Several elapsed ticks collapse into one update. ticksToProcess is only tested, never
    		// looped over.
    		if(ticksToProcess >= 1) // If there are ticks to process
        	{
    			// Process a normal update call
    			currentGame.update();
    			
    			// Update UIs
    			for(int i = 0; i < uiElements.size(); i++)
    			{
    				// size() is re-read on every pass, and null entries are skipped.
    				if(uiElements.get(i) != null)
    					uiElements.get(i).update();
    			}
        	}
    	}
	}
	
	/** Start and join a thread to the main threads<br>
	 * 
	 * @param thread The thread to be added to the thread list<br>
	 * @param threadName Name of the thread, for logging<br>
	 */
	public static final void addThread(Thread thread, String threadName)
	{
		Logger.log("Attempting to add thread \"" + threadName + "\"...");
		threadList.add(thread);
		// The thread is started at once. It must finish once isRunning is false, or closeThreads
		// will wait on it indefinitely.
		thread.start();
		
		Logger.log("Thread \"" + threadName + "\" added and started!");
		
	}
	
	/**
	 * Manually exit the program safely.<br>
	 * This function stops the main loops by clearing {@link Engine#isRunning}<br>
	 * 
	 * @see Engine#isRunning<br>
	 */
	public static final void exit()
	{
		Logger.log("Program closing...");
		// This only clears the flag and tears nothing down. Each loop sees the change on its next
		// pass.
		isRunning = false;
	}
		
	/** Crashes the program<br>
	 * Prints the log and exits the program<br>
	 */
	public static final void crash()
	{
		Logger.log("Something's not right! Crashing!");
		// The log is printed before isRunning is cleared. The caller keeps executing after crash
		// returns.
		Logger.printLog();
		exit();
	}

	/**
	 * Joins all threads to end program, then saves the key context and options
	 * @see {@link Engine#displayThread}<br>
	 * @see {@link Engine#threadList}
	 */
	private static final void closeThreads()
	{
		try
		{
			// Threads are joined in order: display, input, then added threads in insertion order.
			// An exception skips the remaining joins, but the saves below still run.
			displayThread.join();
			
			inputThread.join();
			for(Thread thread : threadList)
			{
				thread.join();
			}
		}
		catch(Exception e)
		{
			Logger.log("Error in thread joining.");
		}
		
		// The save file name is the context name plus ".json". currentKeyContext must be non-null
		// by this point.
		IOHandler.saveObject(KeyContext.class, currentKeyContext.context + ".json", currentKeyContext);
		IOHandler.saveObject(Options.class, "options.json", options);
	}
	
	private static final class DisplayThread implements Runnable
	{
		public void run()
		{
			Logger.log("Initializing display thread...");
			// This constructor returns only when the render loop ends, so this thread lives as
			// long as the display.
			new GLDisplay(options.displayWidth, options.displayHeight, options.title, options.backgroundColorR, options.backgroundColorG, options.backgroundColorB, options.texture);
		}
	}
	
	private static final class InputThread implements Runnable
	{
		public void run()
		{
			long timeStart = System.nanoTime();
			int tick = 0;
			// Ticks are 1,000 ns, so Input.tick runs at most once per microsecond while the loop
			// spins.
			int tickNanoTime = 1000;
			int ticksToProcess;
			int newTick;
			long relativeTime;
			
			// Input polling loop
			while(Engine.isRunning)
        	{
        		relativeTime = System.nanoTime() - timeStart;
        		newTick = (int) (relativeTime / tickNanoTime);
        		ticksToProcess = newTick - tick;
        		tick = newTick;
        		
        		if(ticksToProcess >= 1)
            	{
        			Input.tick();
            	}
        	}
			
		}
	}

	/**
	 * Removes a UI Element from the renderables and from the UI element or button array.
	 * @param identifier Identifier of the UI Element to be removed
	 * @param isButton Use this if the UI Element is a button
	 */
	public static final void removeUIElement(String identifier, boolean isButton)
	{
		for(int i = 0; i < renderables.size(); i++)
		{
			// Decrementing i after a removal re-checks the element that shifted into slot i. That
			// way consecutive matches are all removed, not just the first.
			if(renderables.get(i).identifier.equals(identifier))
			{
				renderables.remove(i);
				i--;
			}
		}
		
		// The flag selects which list is searched. The element is removed from that list only,
		// while renderables are always searched.
		if(isButton)
		{
			for(int i = 0; i < uiElementButtons.size(); i++)
			{
				if(uiElementButtons.get(i).identifier.equals(identifier))
				{
					uiElementButtons.remove(i);
					i--;
				}
			}
		}
		else
		{
			for(int i = 0; i < uiElements.size(); i++)
			{
				if(uiElements.get(i).identifier.equals(identifier))
				{
					uiElements.remove(i);
					i--;
				}
			}
		}
	}
}
