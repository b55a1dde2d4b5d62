package com.ixsania.zdeva.core;

import com.ixsania.zdeva.ui.UIElementTextInput;
import com.ixsania.zdeva.util.Logger;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Umbrella of keyboard and mouse polling
 * 
 * Contains a keyboard intercept function for assigning a UI Element to capture input.
 * Ticks Mouse and Keyboard events every input tick.
 * 
 * <p>
 * <b>Warning</b> <i>DO NOT rely on this class to create any kind of separate key-related logic threads, or character input loses will be incurrable.</i>
 * </p>
 * @see com.ixsania.zdeva.core.Engine#addThread(Thread, String)<br>
 * @see com.ixsania.zdeva.core.Engine<br>
 * @see com.ixsania.zdeva.core.KeyContext
 * @see UIElementTextInput<br>
 */
public abstract class Input
{
	/**
	 * While this is true, key presses go to capturer instead of the key context, so capturer must
	 * be non-null.
	 */
	public static boolean isKeyboardCaptured = false;
	public static UIElementTextInput capturer;

	/**
	 * Initializes Keyboard and Mouse. Don't call this explicitly unless you have a very good reason
	 */
	public static final void initialize()
	{
		// Mouse and Keyboard need an existing Display. Before the display thread has created one,
		// this does nothing, and tick calls it again next time.
		if(Display.isCreated())
		{
			Logger.log("Initializing input system...");
	    	try
			{
				  Mouse.create();
				  Keyboard.create();
				  Logger.log("Input system initialized!");
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}
		}
    }

	/**
	 * Tick Keyboard and Mouse. Don't call this explicitly. It intercepts in this order:<br>
	 * (For every new key press) Send the key to the key context or the capturing UI element.<br>
	 * (For every button) Is the button being held.<br>
	 * (For every new button press) Was the button pressed.<br>
	 * Then the repeat events of the key context.
	 * 
	 */
	public static final void tick()
	{
		// The non-short-circuit & evaluates both checks. Input is processed only when both devices
		// exist.
		if(Mouse.isCreated() & Keyboard.isCreated())
		{
			while (Keyboard.next()) // For every key event
			{
				// Only presses are forwarded. Release events are consumed and dropped.
				if (Keyboard.getEventKeyState()) // If the key was pressed
				{
					if(!isKeyboardCaptured) // If the keyboard is not being captured
						Engine.currentKeyContext.doKeyboardEvent(Keyboard.getEventKey()); // Trigger the relevant Keyboard Event
					else
						capturer.sendInput(Keyboard.getEventKey()); // Send event info to the UI element capturing the keyboard
				}
		    }
			
			while(Mouse.next()) // For every mouse event
			{
				for(int i = 0; i < Mouse.getButtonCount(); i++) // For each button on the mouse
				{
					if(Mouse.isButtonDown(i)) // If the button is being held
					{
						// Held buttons map to negative codes: button 0 gives -1, button 1 gives
						// -2.
						Engine.currentKeyContext.doMouseEvent(-i-1); // Send the master value for each as its ID added with a minus one eg. -1, -2, -3.
					}
					// A new press maps to a positive code: button 0 gives 1, button 1 gives 2.
					// Buttons are only updated on a press.
					if(Mouse.getEventButtonState() & Mouse.getEventButton() == i) // For every new mouse click
					{
						Engine.currentKeyContext.doMouseEvent(i+1); // Do a mapped mouse event with their button, plus one *(the zeroth mouse event is reserved for movement).
						
						for(int g = 0; g < Engine.uiElementButtons.size(); g++) // For every button in the button list
						{
							if(Engine.uiElementButtons.get(g) != null) // If checking isn't fruitless
								Engine.uiElementButtons.get(g).update(); // Update button and see if it contains the mouse location
						}
					}
				}
				Engine.currentKeyContext.doMouseEvent(0); // Do a default zero event for mouse movement, once for each mouse event
			}
			
			// Repeat events run once per tick, even when no events arrived.
			Engine.currentKeyContext.doRepeatEvents(); // Do the events specified for being held down.
			} else 
		{
			// Initialize if the devices are not created yet
			Input.initialize();
		}
	}
	
	/**
	 * A convenience utility for acquiring the mouse's current X.
	 * @return Mouse's current X
	 */
	public static final int getMouseX()
	{
		// If the mouse is not created, this initializes it first. Before the display exists the
		// mouse can't be created, and its X is the last one known (0 at first).
		if(!Mouse.isCreated())
			Input.initialize();
		return Mouse.getX();
	}
	
	/**
	 * A convenience utility for acquiring the mouse's current Y, measured from the top of the display (uses Engine.options.displayHeight)
	 * @return Mouse's current Y
	 */
	public static final int getMouseY()
	{
		// LWJGL measures Y from the bottom. With displayHeight 600, a raw Y of 450 gives |450 -
		// 600| = 150.
		if(!Mouse.isCreated())
			Input.initialize();
		return Math.abs(Mouse.getY()-Engine.options.displayHeight);
	}
}
