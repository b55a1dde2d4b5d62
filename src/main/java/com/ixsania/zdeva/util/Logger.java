package com.ixsania.zdeva.util;

import com.ixsania.zdeva.core.Engine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Allows the entire project to quickly log information in an organized manner.
 *
 */
public abstract class Logger {

	/**
	 * The ArrayList containing all Logger messages in their original form.
	 */
	private static ArrayList<String> log = new ArrayList<String>();
	
	/**
	 * Logs a message to the ArrayList used only in Logger. Prints out the message on System.out as well.
	 * @param message - the message to log.
	 */
	public static final void log(String message){ log.add(message); System.out.println(message); }
	
	public static final void log(int log){
		Logger.log.add(log + "");
		System.out.println(log);
	}
	public static final void log(long log){
		Logger.log.add(log + "");
		System.out.println(log);
	}
	public static final void log(float log){
		Logger.log.add(log + "");
		System.out.println(log);
	}
	
	/**
	 * Prints the log out into the "log" folder inside the engine directory. The name of the file will be the time in milliseconds at which this method was called.
	 * 
	 * Attempts to print the file are only executed when the directory is not "jar".
	 */
	public static final void printLog(){
		// When the engine runs from inside the jar there is no writable directory, so the log
		// stays in memory only.
		if(Engine.directory.equals("jar")){
			log("Can't save the log in the jar.");
		}else{
			try {
				// The file name is the current time in milliseconds, so two calls within the same
				// millisecond write to the same file.
				String fileName = System.currentTimeMillis() + ".txt";
				File fileDir = new File(Engine.directory + "/log/");
				fileDir.mkdirs();
				File file = new File(Engine.directory + "/log/" + fileName);
				
				
				FileWriter fw = new FileWriter(file);
				// Messages are written in the order they were logged, one per line.
				for(int i = 0; i< log.size(); i++){
					fw.write(log.get(i));
					fw.write("\n");
				}
				fw.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
