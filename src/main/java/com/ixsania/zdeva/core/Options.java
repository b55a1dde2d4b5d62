package com.ixsania.zdeva.core;

/**
 * Options for setting up the display configuration
 * 
 * @see com.ixsania.zdeva.core.Game<br>
 */
public class Options 
{
	/**
	 * Width and height are in pixels. They set the display mode and the orthographic projection.
	 */
	public int displayWidth;
	public int displayHeight;
	/**
	 * maxFPS is passed to Display.sync on every frame.
	 */
	public int maxFPS;
	/**
	 * The background components go to glClearColor, so they use the 0 to 1 range, unlike the 0 to
	 * 255 colours in RenderManager.
	 */
	public float backgroundColorR;
	public float backgroundColorG;
	public float backgroundColorB;
	public String title;
	/**
	 * An empty texture means a solid background. Any other value is loaded as a texture path.
	 */
	public String texture;
	
	/** Default Display Options: 800x600, 60 FPS, black background **/
	public Options()
	{
		this.displayWidth = 800;
		this.displayHeight = 600;
		this.maxFPS = 60;
		this.backgroundColorR = 0;
		this.backgroundColorG = 0;
		this.backgroundColorB = 0;
		// Title and texture start as empty strings rather than null, because drawBackground calls
		// equals on texture.
		this.title = "";
		this.texture = "";
	}
	
	/** Display Options constructor with size and FPS cap **/
	public Options(int displayWidth, int displayHeight, int maxFPS)
	{
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.maxFPS = maxFPS;
		this.backgroundColorR = 0;
		this.backgroundColorG = 0;
		this.backgroundColorB = 0;
		this.title = "";
		this.texture = "";
	}
	
	/** Display Options constructor with added title **/
	public Options(int displayWidth, int displayHeight, int maxFPS, String title)
	{
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.maxFPS = maxFPS;
		this.backgroundColorR = 0;
		this.backgroundColorG = 0;
		this.backgroundColorB = 0;
		this.title = title;
		this.texture = "";
	}
	
	/** Display Options constructor with added background color and title **/
	public Options(int displayWidth, int displayHeight, int maxFPS, float backgroundColorR, float backgroundColorG, float backgroundColorB, String title)
	{
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.maxFPS = maxFPS;
		this.backgroundColorR = backgroundColorR;
		this.backgroundColorG = backgroundColorG;
		this.backgroundColorB = backgroundColorB;
		this.title = title;
		this.texture = "";
	}
}
