/*
 * Groups sound files by name in a per-instance map, while one volume is static and so shared by
 * every track; setVolume clamps it to 0..100 with a logged warning.
 */
package com.ixsania.zdeva.sound;

import com.ixsania.zdeva.util.Logger;

import java.util.HashMap;

public class AudioTrack {
	public HashMap<String, SoundFile> sounds = new HashMap<String, SoundFile>();
	
	private static int volume;
	
	public static int getVolume(){
		return volume;
	}
	
	public static void setVolume(int setVolume){
		if(setVolume < 0){
			Logger.log("Can't set negative volume! Setting to 0.");
			volume = 0;
		} else if(setVolume > 100){
			Logger.log("Can't set volume greater than 100! Setting to 100.");
			volume = 100;
		} else {
			volume = setVolume;
		}
	}
}
