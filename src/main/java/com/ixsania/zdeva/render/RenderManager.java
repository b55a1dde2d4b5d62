package com.ixsania.zdeva.render;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Static Resources and simple rendering modes<br>
 * These allow displaying of graphics in OpenGL with a keen ease and simplicity<br>
 * <br>
 * 
 * This is not a recommended base class to extend, but the shared vertex buffers such as circle are<br>
 * Highly important to rendering efficiency in Zdeva Engine<br>
 * 
 * @see java.nio.FloatBuffer<br>
 * @see org.lwjgl.BufferUtils<br>
 * @see org.lwjgl.opengl.GL11<br>
 */

public abstract class RenderManager 
{
	/**
	 * This is a unit square scaled by the rectangle size. put() leaves the position at the end, so
	 * Engine.init rewinds the buffer before use.
	 */
	public static final FloatBuffer rectangle = BufferUtils.createFloatBuffer(8).put(new float[]
	{
			0, 0, // vertex 0
			1, 0, // vertex 1
			1, 1, // vertex 2
			0, 1  // vertex 3
	});

	/**
	 * 64 floats hold 32 xy pairs. The first pair is the centre and the rest lie on the unit
	 * circle. They are drawn as a 32-vertex fan and scaled by the radius.
	 */
	public static final FloatBuffer circle = BufferUtils.createFloatBuffer(64).put(new float[]
	{
		0, 0, 0, 1, 0.20791169081775934f, 0.9781476007338056f, 0.40673664307580015f, 0.9135454576426009f,
		0.5877852522924731f, 0.8090169943749475f, 0.7431448254773941f, 0.6691306063588582f, 0.8660254037844387f,0.5f,
		0.9510565162951536f, 0.3090169943749473f, 0.9945218953682733f, 0.10452846326765368f, 0.9945218953682733f,-0.10452846326764558f,
		0.9510565162951536f,-0.3090169943749473f, 0.8660254037844387f,-0.49999999999999994f, 0.7431448254773944f,-0.6691306063588581f,
		0.5877852522924734f,-0.8090169943749473f, 0.406736643075801f,-0.9135454576426008f, 0.20791169081775945f,-0.9781476007338056f,
		1.2246469292222733e-16f,-1.0f, -0.20791169081775912f,-0.9781476007338058f, -0.40673664307580015f, -0.9135454576426009f, -0.5877852522924729f, -0.8090169943749477f,
		-0.7431448254773941f, -0.6691306063588582f, -0.8660254037844388f, -0.49999999999999994f, -0.9510565162951535f, -0.3090169943749476f,
		-0.9945218953682733f, -0.10452846326765372f, -0.9945218953682733f, 0.10452846326765347f, -0.9510565162951536f, 0.3090169943749476f,
		-0.866025403784439f, 0.4999999999999998f, -0.7431448254773945f, 0.6691306063588578f, -0.5877852522924732f, 0.8090169943749475f,
		-0.4067366430758002f, 0.9135454576426007f, -0.20791169081775987f, 0.9781476007338055f, 0, 1
	});
	
	
	/**
	 * Renders a rectangle with a solid color to the screen
	 * 
	 * @param x X location of the rectangle<br>
	 * @param y Y location of the rectangle<br>
	 * @param xSize Width of the rectangle<br>
	 * @param ySize Height of the rectangle<br>
	 * @param color Float[4] Color of the rectangle, RGB from 0 to 255 and alpha<br>
	 */
	public static final void renderRectangle(float x, float y, float xSize, float ySize, float[] color)
	{
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		// A stride of 0 means the floats are tightly packed xy pairs.
		GL11.glVertexPointer(2, 0, rectangle);
			GL11.glPushMatrix();
				GL11.glTranslatef(x, y, 0);
					// A z scale of 0 flattens everything onto the plane.
					GL11.glScalef(xSize, ySize, 0);
						// RGB is divided by 255 but alpha is not, so alpha stays 0 to 1. For
						// example, {255, 128, 0, 1} becomes 1, about 0.5, 0, 1.
						GL11.glColor4f(color[0]/255, color[1]/255, color[2]/255, color[3]);
						GL11.glDrawArrays(GL11.GL_QUADS, 0, 4);
			GL11.glPopMatrix();
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
	}
	
	/**
	 * Renders a circle with a solid color to the screen
	 * 
	 * @param x X location of the circle's center<br>
	 * @param y Y location of the circle's center<br>
	 * @param radius Radius of the circle<br>
	 * @param color Float[4] Color of the circle, RGB from 0 to 255 and alpha<br>
	 */
	public static final void renderCircle(float x, float y, float radius, float[] color)
	{
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glVertexPointer(2, 0, circle);
			GL11.glPushMatrix();
				GL11.glTranslatef(x, y, 0);
					GL11.glScalef(radius, radius, 0);
						GL11.glColor4f(color[0]/255, color[1]/255, color[2]/255, color[3]);
						GL11.glDrawArrays(GL11.GL_TRIANGLE_FAN, 0, 32);
			GL11.glPopMatrix();
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
	}
	
	/**
	 * Renders a rectangle applying a texture to the screen<br>
	 * MAKE SURE NO COLOR BINDING IS DETERMINED BEFORE THIS METHOD!!
	 * Color does not resolve when Texture mapping is registered before it
	 * 
	 * @param x X location of the rectangle<br>
	 * @param y Y location of the rectangle<br>
	 * @param xSize Width of the rectangle<br>
	 * @param ySize Height of the rectangle<br>
	 * @param transparency The transparency applied to the data before the rectangle's texture's color is mixed with the background's<br>
	 * @param texture The texture to apply<br>
	 */
	public static final void renderRectangle(float x, float y, float xSize, float ySize, float transparency, Texture texture)
	{
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			// The same unit-square buffer serves as texture coordinates, so the whole texture 0..1
			// maps onto the quad.
			GL11.glTexCoordPointer(2, 0, rectangle);
				GL11.glVertexPointer(2, 0, rectangle);
					GL11.glPushMatrix();
						GL11.glTranslatef(x, y, 0);
							GL11.glScalef(xSize, ySize, 0);
								// GL clamps 255 to 1, giving full white so the texture colours
								// pass through unchanged.
								GL11.glColor4f(255, 255, 255, transparency);
								GL11.glDrawArrays(GL11.GL_QUADS, 0, 4);
			GL11.glPopMatrix();
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
	
	/**
	 * Renders a circle applying a texture to the screen<br>
	 * MAKE SURE NO COLOR BINDING IS DETERMINED BEFORE THIS METHOD!!
	 * Color does not resolve when Texture mapping is registered before it
	 * 
	 * @param x X location of the circle's center<br>
	 * @param y Y location of the circle's center<br>
	 * @param radius Radius of the circle<br>
	 * @param transparency The transparency applied to the data before the circle's texture's color is mixed with the background's<br>
	 * @param texture The texture to apply<br>
	 */
	public static final void renderCircle(float x, float y, float radius, float transparency, Texture texture)
	{
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.id);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
			// The unit-circle buffer doubles as texture coordinates. The texture matrix maps its -1..1
			// onto 0..1, so the whole texture lies once on the circle's square.
			GL11.glTexCoordPointer(2, 0, circle);
			GL11.glMatrixMode(GL11.GL_TEXTURE);
			GL11.glTranslatef(0.5f, 0.5f, 0);
			GL11.glScalef(0.5f, 0.5f, 1);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
				GL11.glVertexPointer(2, 0, circle);
					GL11.glPushMatrix();
						GL11.glTranslatef(x, y, 0);
							GL11.glScalef(radius, radius, 0);
								GL11.glColor4f(255, 255, 255, transparency);
								GL11.glDrawArrays(GL11.GL_TRIANGLE_FAN, 0, 32);
			GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_TEXTURE);
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
	
	/** The one texture that renderText draws through, made on its first call **/
	private static Texture textTexture;
	
	/**
	 * Renders a line of white text inside a box to the screen
	 * 
	 * @param x X location of the box<br>
	 * @param y Y location of the box<br>
	 * @param xSize Width of the box<br>
	 * @param ySize Height of the box, which sets the size of the letters<br>
	 * @param text The text to render<br>
	 */
	public static final void renderText(int x, int y, int xSize, int ySize, String text)
	{
		// The text is drawn with java.awt into an image of the box, which is uploaded into the
		// same texture on every call and drawn as a textured rectangle.
		BufferedImage image = new BufferedImage(xSize, ySize, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, ySize * 2 / 3));
		graphics.setColor(Color.WHITE);
		graphics.drawString(text, ySize / 6, ySize * 3 / 4);
		graphics.dispose();
		
		if(textTexture == null)
		{
			textTexture = new Texture();
		}
		textTexture.upload(image);
		renderRectangle(x, y, xSize, ySize, 1, textTexture);
	}
		
	/**
	 * Clears the screen for the upcoming render usually called before any render of an effective frame
	 */
	public static final void clearScreen()
	{
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT); // Clear glScreen
	}
}
