package com.ixsania.zdeva.core;

/**
 * A class that predetermines an event to happen with a keypress, mouse press,
 * <br>and a set of keybinds to go with it.
 * <br>Predefined keycodes go go this class, such as
 * <br>Keyboard keycodes:
 * <br>via <a href="http://lwjgl.org/javadoc/org/lwjgl/input/Keyboard.html">http://lwjgl.org/javadoc/org/lwjgl/input/Keyboard.html</a> <br>
 * <br>Mouse keycodes (held buttons):
 * <br>-1 = LMB (Left mouse button, left, main, etc. etc. etc.)
 * <br>-2 = RMB (Right mouse button)
 * <br>-3 = MMB (Middle mouse button)
 * <br>-4 = MB4 (Yeah, whatever you want it to be)
 * <br>-5 = MB5 (same as 4),
 * <br>... etc. etc. etc.
 * 
 * @see com.ixsania.zdeva.core.Engine<br>
 * @see com.ixsania.zdeva.core.Input<br>
 */
public class KeyContext
{		
	/**
	 * Creates a key context.
	 * 
	 * @param keybinds The keybinds of this context
	 * @param context Name of this context, also used as its save file name
	 */
	public KeyContext(int[] keybinds, String context)
	{
		// Both values are stored by reference, so later changes to the passed array show through.
		this.keybinds = keybinds;
		this.context = context;
	}
	
	/**
	 * Integrate this to process all keyboard events. Use a switch statement, if it helps, in the form
	 * <br> case [the corresponding keycode]:
	 * <br> break;
	 * @param event
	 */
	public void doKeyboardEvent(int event)
	{
		
	}
	
	/**
	 * Integrate this to process all mouse events. NOTICE: A single event called 0 exists in this scope for any mouse initiation(eg to reset mouse feedback conditions)
	 * 
	 * @param event Kind of an enumeration, use a switch statement instead of if/else. User input events start at 1. Movement events will end up in the 0 value
	 */
	public void doMouseEvent(int event)
	{
		
	}
	
	/**
	 * This is for integrating continuous events that need to happen as long as a corresponding button is held.
	 * 
	 * Called at the end of every input tick
	 */
	public void doRepeatEvents()
	{		
		
	}

	/** An array of all keybinds assigned to each keybind. For instance, a keybind array size of 3 means there are 3 keybinds for this context **/
	public int[] keybinds;
	
	/**
	 * Engine saves this context on shutdown to context + ".json", so the name must be usable as a
	 * file name.
	 */
	public String context;
}
