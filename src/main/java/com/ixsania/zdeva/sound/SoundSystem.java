/*
 * Holds the global map of named tracks and a master volume that setMasterVolume clamps into
 * 0..100, logging when it replaces an out-of-range value; for example, 150 is stored as 100.
 */
package com.ixsania.zdeva.sound;

import com.ixsania.zdeva.util.Logger;

import java.util.HashMap;

public abstract class SoundSystem {
	public static HashMap<String, AudioTrack> tracks = new HashMap<String, AudioTrack>();
	
	private static int volume;
	
	public static int getMasterVolume(){
		return volume;
	}
	
	public static final void setMasterVolume(int volume){
		if(volume < 0){
			Logger.log("Can't set negative volume! Setting to 0.");
			SoundSystem.volume = 0;
		} else if(volume > 100){
			Logger.log("Can't set volume greater than 100! Setting to 100.");
			SoundSystem.volume = 100;
		} else {
			SoundSystem.volume = volume;
		}
	}
}
