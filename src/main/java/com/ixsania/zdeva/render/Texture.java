package com.ixsania.zdeva.render;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.util.IOHandler;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * An image uploaded as an OpenGL texture, kept in {@link Engine#loadedTextures} under its path
 * 
 * @see com.ixsania.zdeva.render.RenderManager
 */
public class Texture
{
	/** The GL texture name that the renderers bind **/
	public int id;
	
	/**
	 * Makes an empty texture with a new GL texture name. Must be called from the display thread.
	 */
	public Texture()
	{
		id = GL11.glGenTextures();
	}

	/**
	 * Returns the texture for the image at the given path, loading and uploading it on the first call only.
	 * Must be called from the display thread, which holds the GL context.
	 * 
	 * @param path Path of the image, relative to Engine.directory
	 * @return The texture
	 */
	public static Texture loadTexture(String path)
	{
		// The cache is keyed by the exact path string, so two spellings of one file, such as
		// "a/b.png" and "a\\b.png", load and upload it twice.
		Texture texture = Engine.loadedTextures.get(path);
		if(texture == null)
		{
			texture = new Texture();
			texture.upload(IOHandler.loadImage(path));
			Engine.loadedTextures.put(path, texture);
		}
		return texture;
	}
	
	/**
	 * Uploads the image into this texture, replacing what it held. Must be called from the display thread.
	 * 
	 * @param image The image to upload
	 */
	public void upload(BufferedImage image)
	{
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		// Four bytes a pixel: a 64x64 image needs 16384 bytes.
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		// ARGB ints become RGBA bytes, top row first, so texture coordinate 0,0 is the top-left corner
		for(int pixel : pixels)
		{
			buffer.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >> 24));
		}
		// Flip sets the limit to the bytes written and the position back to 0, so GL reads from
		// the first pixel.
		buffer.flip();
		
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		// For an image without alpha, getRGB reports alpha 255, so the texture comes out opaque.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
	}
}
