/*
 * An element that stores a slider's range bounds and step interval; update and render are empty,
 * so it is registered like any UIElement but neither draws nor reacts.
 */
package com.ixsania.zdeva.ui;

public class UIElementSlider extends UIElement {
	
	public float rangeMax;
	public float rangeMin;
	public float interval;

	public UIElementSlider(int x, int y, int xSize, int ySize, String identifier, float rangeMax, float rangeMin, float interval) {
		super(x, y, xSize, ySize, identifier);
		
		this.rangeMax = rangeMax;
		this.rangeMin = rangeMin;
		this.interval = interval;
	}
	
	public void update(){
		
	}
	
	public void render(){
	}

}
