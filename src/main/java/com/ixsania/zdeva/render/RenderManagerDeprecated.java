package com.ixsania.zdeva.render;

import org.lwjgl.opengl.GL11;

/**
 * Static Resources and simple rendering modes
 * These allow displaying of graphics in OpenGL with a keen ease and simplicity
 * <br>
 * 
 * @see org.lwjgl.opengl.GL11
 */

@Deprecated
public abstract class RenderManagerDeprecated
{	
	/**
	 * Renders a rectangle with a solid color to the screen
	 * 
	 * @param locSize Location and size of the rectangle
	 * @param RGB Int[3] Color of the rectangle
	 * @param transparency The transparency applied to the data before the rectangle's color is mixed with the background's
	 * 
	 * Warning! Passing down a colored rectangle resets the color to an input color!
	 */
	@Deprecated
	public static void renderRectangle(float[] locSize, int[] RGB, float transparency)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// RGB is passed without scaling. GL clamps to 0..1, so any component of 1 or more is full
		// intensity.
		GL11.glColor4f(RGB[0],RGB[1],RGB[2],transparency);
		// Strip order is top-left, top-right, bottom-left, bottom-right, forming two triangles.
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		{
			GL11.glVertex2f(locSize[0],locSize[1]);
			GL11.glVertex2f(locSize[0]+locSize[2],locSize[1]);
			GL11.glVertex2f(locSize[0],locSize[1]+locSize[3]);
			GL11.glVertex2f(locSize[0]+locSize[2],locSize[1]+locSize[3]);
		}
		GL11.glEnd();
	}
	
	/**
	 * Renders a circle with a solid color to the screen
	 * 
	 * @param locRad Location and radius of the circle
	 * @param RGB Int[3] Color of the circle
	 * @param transparency The transparency applied to the data before the circle's color is mixed with the background's
	 * @param accuracy The amount of points used to describe the circle (A recommended accuracy would be about 32 or 64 for a big circle)
	 *
	 * @see java.lang.Math#sin(double)
	 * @see java.lang.Math#cos(double)
	 * 
	 * Warning! Passing down a colored rectangle resets the color to an input color!
	 */
	@Deprecated
	public static void renderCircle(float[] locRad, int[] RGB, float transparency, int accuracy)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(RGB[0],RGB[1],RGB[2],transparency);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			GL11.glVertex2d(locRad[0],locRad[1]);
			for(int i = 0; i < accuracy; i++)
			{
				// This is the fraction of a full turn. Accuracy 4 gives 0, 90, 180 and 270
				// degrees.
				double rotation = ((double) i/accuracy)*Math.PI*2;
				GL11.glVertex2d(locRad[0] + Math.sin(rotation)*locRad[2], locRad[1] + Math.cos(rotation)*locRad[2]);
			}
			// Repeating the first rim point, at angle 0, closes the fan.
			GL11.glVertex2d(locRad[0],locRad[1]+locRad[2]);
		}
		GL11.glEnd();
	}
	
	@Deprecated
	public static void renderEllipse(float[] locRad, int[] RGB, float transparency, int accuracy)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(RGB[0],RGB[1],RGB[2],transparency);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			GL11.glVertex2d(locRad[0],locRad[1]);
			for(int i = 0; i < accuracy; i++)
			{
				double rotation = ((double) i/accuracy)*Math.PI*2;
				// locRad[2] is the horizontal radius and locRad[3] the vertical one.
				GL11.glVertex2d(locRad[0] + Math.sin(rotation)*locRad[2], locRad[1] + Math.cos(rotation)*locRad[3]);
			}
			GL11.glVertex2d(locRad[0],locRad[1]+locRad[3]);
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
	
	/**
	 * Renders a rectangle applying a texture to the screen<br>
	 * MAKE SURE NO COLOR BINDING IS DETERMINED BEFORE THIS METHOD!!
	 * Color does not resolve when Texture mapping is registered before it
	 * 
	 * @param locSize Location and size of the rectangle
	 * @param transparency The transparency applied to the data before the rectangle's texture's color is mixed with the background's
	 */
	@Deprecated
	public static void renderRectangle(float[] locSize, float transparency, Texture texture)
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);
		// GL clamps 127.5 to 1, so the texture is not tinted.
		GL11.glColor4f(127.5f, 127.5f, 127.5f, transparency);
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		{
			GL11.glTexCoord2f(0,0);
			GL11.glVertex2f(locSize[0],locSize[1]);
			GL11.glTexCoord2f(1,0);
			GL11.glVertex2f(locSize[0]+locSize[2],locSize[1]);
			GL11.glTexCoord2f(0,1);
			GL11.glVertex2f(locSize[0],locSize[1]+locSize[3]);
			GL11.glTexCoord2f(1,1);
			GL11.glVertex2f(locSize[0]+locSize[2],locSize[1]+locSize[3]);
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
	
	/**
	 * Renders a circle applying a texture to the screen<br>
	 * MAKE SURE NO COLOR BINDING IS DETERMINED BEFORE THIS METHOD!!
	 * Color does not resolve when Texture mapping is registered before it
	 * 
	 * @param locRad Location and radius of the circle
	 * @param transparency The transparency applied to the data before the circle's texture's color is mixed with the background's
	 * @param accuracy The amount of points used to describe the circle (A recommended accuracy would be about 32 or 64 for a big circle)
	 * 
	 * @see java.lang.Math#sin(double)
	 * @see java.lang.Math#cos(double)
	 */
	@Deprecated
	public static void renderCircle(float[] locRad, float transparency, int accuracy, Texture texture)
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);
		GL11.glColor4f(127.5f, 127.5f, 127.5f, transparency);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			GL11.glTexCoord2f(0.5f,0.5f);
			GL11.glVertex2d(locRad[0],locRad[1]);
			for(int i = 0; i < accuracy; i++)
			{
				double rotation = ((double) i/accuracy)*Math.PI*2;
				// This maps the rim into 0..1 texture space around the centre point (0.5, 0.5).
				// For example, at angle 0 the coordinate is (0.5, 1).
				GL11.glTexCoord2f((float)(1 + Math.sin(rotation))/2,(float)(1 + Math.cos(rotation))/2);
				GL11.glVertex2d(locRad[0] + Math.sin(rotation)*locRad[2], locRad[1] + Math.cos(rotation)*locRad[2]);
			}
			// The closing rim point takes angle 0's texture coordinate, as the first one did
			GL11.glTexCoord2f(0.5f, 1);
			GL11.glVertex2d(locRad[0],locRad[1]+locRad[2]);
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
	
	/**
	 * Renders a ellipse applying a texture to the screen<br>
	 * MAKE SURE NO COLOR BINDING IS DETERMINED BEFORE THIS METHOD!!
	 * Color does not resolve when Texture mapping is registered before it
	 * 
	 * @param locRad Location and radii of the ellipse
	 * @param transparency The transparency applied to the data before the ellipse's texture's color is mixed with the background's
	 * @param accuracy The amount of points used to describe the ellipse (A recommended accuracy would be about 32 or 64 for a big ellipse)
	 * 
	 * @see java.lang.Math#sin(double)
	 * @see java.lang.Math#cos(double)
	 */
	@Deprecated
	public static void renderEllipse(float[] locRad, float transparency, int accuracy, Texture texture)
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);
		GL11.glColor4f(127.5f, 127.5f, 127.5f, transparency);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			GL11.glTexCoord2f(0.5f,0.5f);
			GL11.glVertex2d(locRad[0],locRad[1]);
			for(int i = 0; i < accuracy; i++)
			{
				double rotation = ((double) i/accuracy)*Math.PI*2;
				// The same texture mapping as the circle applies here; only the vertex radii
				// differ per axis.
				GL11.glTexCoord2f((float)(1 + Math.sin(rotation))/2,(float)(1 + Math.cos(rotation))/2);
				GL11.glVertex2d(locRad[0] + Math.sin(rotation)*locRad[2], locRad[1] + Math.cos(rotation)*locRad[3]);
			}
			// The closing rim point takes angle 0's texture coordinate, as the first one did
			GL11.glTexCoord2f(0.5f, 1);
			GL11.glVertex2d(locRad[0],locRad[1]+locRad[3]);
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
		
	/**Clears the screen for the upcoming render*/
	@Deprecated
	public static void clearScreen()
	{
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT|GL11.GL_DEPTH_BUFFER_BIT); //Clear glScreen
	}
}
