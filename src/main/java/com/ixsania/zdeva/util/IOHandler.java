package com.ixsania.zdeva.util;

import com.google.gson.Gson;
import com.ixsania.zdeva.core.Engine;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.imageio.ImageIO;

public class IOHandler {

	/**
	 * Saves an object to a file as JSON. Crashes the engine if the object can't be saved.
	 * @param classOfObject - the class of the object to save
	 * @param path - the path to save the object to. relative to the Engine.directory object.
	 * @param object - the object to save.
	 */
	public static void saveObject(Class<?> classOfObject, String path, Object object){
		Logger.log("Saving object "+path+"...");
		try {
			File dir = new File(Engine.directory);
			dir.mkdirs();
			// Only the base directory is created, so a path with subfolders that don't exist yet
			// fails here and crashes the engine.
			FileWriter writer = new FileWriter(file(path));
			Gson gson = new Gson();
			// Serializing against classOfObject instead of the runtime class writes only the
			// fields that type declares.
			writer.write(gson.toJson(object, classOfObject));
			writer.close();
		} catch (Exception e) {
			Logger.log("Unable to save object \""+file(path)+"\"! Crashing!");
			e.printStackTrace();
			Engine.crash();
		}
	}
	
	/**
	 * Loads an object from the JSON file at the specified path. Crashes the engine if the object can't be loaded.
	 * @param classOfObject - the class of the object to load
	 * @param path - the path to load from. Relative to Engine.directory 
	 * @return the loaded object, or null if loading failed
	 */
	public static <T> T loadObject(Class<T> classOfObject, String path){
		Logger.log("Loading object \""+file(path)+"\"...");
		try (BufferedReader br = new BufferedReader(new FileReader(file(path)))) {
			Gson gson = new Gson();
			T object = gson.fromJson(br,classOfObject);
			Logger.log("Object \""+file(path)+"\" loaded!");
			return object;
		} catch (Exception e) {
			Logger.log("Unable to load object: \""+file(path)+"\"! Crashing!");
			Engine.crash();
		}
		// Reached only after Engine.crash() returns, so callers can still receive null.
		return null;
	}

	/**
	 * Loads an image relative to Engine.directory. Crashes the engine on failure; returns null if
	 * the read fails or no registered reader accepts the file.
	 */
	public static BufferedImage loadImage(String path){
		Logger.log("Loading image: \"" + file(path) + "\"!");
		BufferedImage image = null;
		try {
			image = ImageIO.read(file(path));
		} catch (Exception e) {
			Logger.log("Unable to load image: \"" + file(path) + "\"! Crashing!");
			Engine.crash();
		}
		return image;
	}

	/**
	 * The file at the path relative to Engine.directory. A path may be written with either separator:
	 * backslashes become forward slashes, which name the same file on Windows and on Linux.
	 */
	private static File file(String path){
		return new File(Engine.directory, path.replace('\\', '/'));
	}
}
