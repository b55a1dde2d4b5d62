package com.ixsania.zdeva.core;

/**
 * An interface with full control over logic processing and handling<br>
 * 
 * @see com.ixsania.zdeva.core.Engine<br>
 * @see com.ixsania.zdeva.core.KeyContext<br>
 * @see com.ixsania.zdeva.render.Renderable<br>
 */

public interface Game
{
	/**
	 * In this function, you construct the state of the game when Zdeva Finishes loading itself.
	 * You also access any external resources that you may need and keybind asignments.
	 * 
	 * @see com.ixsania.zdeva.render.Texture
	 */
	public void initialize();
	
	/**
	 * Zdeva's logic's updation method. Run at a fixed game tick
	 * 
	 * @see com.ixsania.zdeva.core.KeyContext
	 */
	public void update();
	
	/**
	 * Zdeva's rendering update method. Update Renderable coordinates here.
	 * @see com.ixsania.zdeva.render.Renderable
	 */
	public void renderUpdate();
	
	/**
	 * Applies game save state here. NOTE: Engine will not reload from this state.
	 */
	public void close();
}
