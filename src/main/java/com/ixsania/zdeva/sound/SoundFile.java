package com.ixsania.zdeva.sound;

public class SoundFile {
	public String name;
	public String path;
	
	public boolean isPlaying;
	public boolean loop;
	
	/**
	 * Used to create sound files.
	 */
	public SoundFile(String name, String path, boolean autoStart){
		this.name = name;
		this.path = path;
		
		this.loop = false;//TODO figure this out
		
		if(autoStart){
			start();
		}
	}
	
	/**
	 * Used to create sound files and register them with the given track.
	 */
	public SoundFile(String name, String path, AudioTrack parent, boolean autoStart) {
		this.name = name;
		this.path = path;
		
		this.loop = false;//TODO figure this out
		
		// Registered by name, so a sound already on the track under that name is replaced. A null
		// parent throws here.
		parent.sounds.put(name, this);
		
		if(autoStart){
			start();
		}
	}

	public void start(){
		// start and stop only flip isPlaying.
		isPlaying = true;
	}
	
	public void stop(){
		isPlaying = false;
	}
	
	public void setLoop(boolean status){
		loop = status;
	}

}
