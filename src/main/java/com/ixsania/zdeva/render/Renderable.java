/*
 * Each instance adds itself to Engine.renderables when built; render() does nothing by default.
 */
package com.ixsania.zdeva.render;

import com.ixsania.zdeva.core.Engine;

public class Renderable {
	public int x;
	public int y;
	public String identifier;

	public Renderable() {
		Engine.renderables.add(this);
	}
	
	public void render() {
	}
}
