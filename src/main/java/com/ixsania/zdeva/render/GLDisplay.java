package com.ixsania.zdeva.render;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.util.Logger;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * A Display Context for Zdeva to render to. surprisingly needs to be absolutely updated every frame via, rendering engine methods<br>
 * 
 * @see com.ixsania.zdeva.render.Renderable
 */
public class GLDisplay
{
	
	/**
	 * Creates the display and runs the render loop until the display is closed or the engine stops
	 * 
	 * @param displayWidth Width of the display<br>
	 * @param displayHeight Height of the display<br>
	 * @param title Title of the display<br>
	 * @param backgroundColorR Red component of the solid color of the background<br>
	 * @param backgroundColorG Green component of the solid color of the background<br>
	 * @param backgroundColorB Blue component of the solid color of the background<br>
	 * @param texture Background texture, or an empty string for a solid color<br>
	 * 
	 * @see org.lwjgl.opengl.Display<br>
	 */
	public GLDisplay(int displayWidth, int displayHeight, String title, float backgroundColorR, float backgroundColorG, float backgroundColorB, String texture) 
	{
        try 
        {    
            Display.setDisplayMode(new DisplayMode(displayWidth,displayHeight));  
            // The title comes from Engine.options, not from the title parameter.
            Display.setTitle(Engine.options.title);
            Display.setResizable(false);
            
            Display.create();
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            // Top and bottom are swapped so the origin is top-left and y grows downward, matching
            // getMouseY.
            GL11.glOrtho(0.0, displayWidth, displayHeight, 0.0, 1.0, -1.0);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            
            // Without a texture, this only sets the clear colour that clearScreen uses. With one,
            // it draws a quad before the modelview mode is selected.
            drawBackground(texture, backgroundColorR, backgroundColorG, backgroundColorB, displayWidth, displayHeight);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            
            Logger.log("Display created!");
        } 
        catch (Exception e)
        {
        	Logger.log("Display could not be created!");
            e.printStackTrace();
            Engine.crash();
        }
        
        // While the display is open
        // After a crash, a display that was never created is not asked whether it should close
        while(Engine.isRunning && !Display.isCloseRequested())
        {
			// The loop ends when the window is closed or isRunning becomes false.
			RenderManager.clearScreen(); // Clear screen
			drawBackground(texture, backgroundColorR, backgroundColorG, backgroundColorB, displayWidth, displayHeight); // Render the background
			for(int i = 0; i < Engine.renderables.size(); i++) // For every renderable
			{
				if(Engine.renderables.get(i) != null)
					Engine.renderables.get(i).render(); // Render renderables layed in their render location
			}
			// renderUpdate runs after the renderables are drawn, so its coordinate changes appear
			// in the next frame.
			Engine.currentGame.renderUpdate(); // Update renderables
			Display.sync(Engine.options.maxFPS); // FPS cap
            Display.update(); // Force render
        }
        // Closing the window stops the whole engine, including the logic and input loops.
        Engine.exit();
        Logger.log("Display thread finished. Closing...");
        Display.destroy();
	}
	
	private static void drawBackground(String texture, float backgroundColorR, float backgroundColorG, float backgroundColorB, int displayWidth, int displayHeight)
	{
		// An empty texture string sets the clear colour only, with alpha 0, and draws nothing.
		if(!texture.equals(""))
		{
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			// The texture is loaded through loadTexture on every frame that draws the background.
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, Texture.loadTexture(texture).id);
			// White, so the last colour of the previous frame does not tint the background
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glBegin (GL11.GL_QUADS);
			{
			    GL11.glTexCoord2f(0,0);
				GL11.glVertex3f(0,0,0);
				GL11.glTexCoord2f(0,1);
				GL11.glVertex3f(0,displayHeight,0);
				GL11.glTexCoord2f(1,1);
				GL11.glVertex3f(displayWidth,displayHeight,0);
				GL11.glTexCoord2f(1,0);
				GL11.glVertex3f(displayWidth,0,0);
			}
			GL11.glEnd();
			// Coloured shapes drawn after the background are not textured
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}
		else
			GL11.glClearColor(backgroundColorR, backgroundColorG, backgroundColorB, 0);
	}
}
