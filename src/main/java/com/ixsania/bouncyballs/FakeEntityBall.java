/*
 * A circle with an integer position that never moves, drawn in translucent red; the game uses it
 * as markers at the cursor.
 */
package com.ixsania.bouncyballs;

import com.ixsania.zdeva.render.RenderManager;

public class FakeEntityBall extends Entity {

  
  public int x, y;
  public float radius = 20;
  
  public void update() {
    
  }
  
  public void render() {
    RenderManager.renderCircle(x, y, radius, new float[] {255, 0, 0, 0.2f});
  }
  
}
