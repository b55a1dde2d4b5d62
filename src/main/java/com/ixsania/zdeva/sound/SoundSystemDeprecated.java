/*
 * Plays classpath audio through javax.sound Clips. playSound opens a new clip on each call and
 * closes it once it stops, so sounds can overlap. playMusic keeps a single looping clip in
 * currentMusicTrack and replaces any earlier one. killMusic stops and flushes that clip but leaves
 * it open. Failures, such as a missing resource, are printed rather than thrown.
 */
package com.ixsania.zdeva.sound;

import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

public class SoundSystemDeprecated {
	public static Clip currentMusicTrack;

	public static void playSound(String filename) {
		URL file = SoundSystemDeprecated.class.getResource(filename);
		Clip clip;
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(file));
			// The clip's line is closed once the sound has played
			clip.addLineListener(event -> {
				if(event.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.start();
		} catch (Exception exc) {
			exc.printStackTrace(System.out);
		}
	}

	public static void playMusic(String filename){
		URL file = SoundSystemDeprecated.class.getResource(filename);
		try{
			// The clip is created here on the first call only, so the isRunning check below has a
			// clip to test.
			if(currentMusicTrack == null){
				currentMusicTrack = AudioSystem.getClip();
			}

			if(currentMusicTrack.isRunning()){
				currentMusicTrack.stop();
				currentMusicTrack.flush();
			}
			// The track before is closed, so its line is not kept open
			currentMusicTrack.close();
			currentMusicTrack = AudioSystem.getClip();
			currentMusicTrack.open(AudioSystem.getAudioInputStream( file ));
			currentMusicTrack.loop(Clip.LOOP_CONTINUOUSLY);
			currentMusicTrack.start();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void killMusic(){
		try{
			// Before any playMusic call the field is null, and the resulting exception is caught
			// and printed.
			currentMusicTrack.stop();
			currentMusicTrack.flush();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
}
