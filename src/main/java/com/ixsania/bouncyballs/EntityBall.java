/*
 * A ball that adds itself to the game's shared ball list when built, moves by its velocity on each
 * update, bounces off the display edges while losing speed, and draws as two nested circles.
 */
package com.ixsania.bouncyballs;

import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.render.RenderManager;
import com.ixsania.zdeva.util.Logger;

public class EntityBall extends Entity {
  
  /**
   * World X position.
   */
  public float x;
  /**
   * World Y position.
   */
  public float y;
  public float radius;
  public float velocityX, velocityY;
  
  public float[] color;
  
  public EntityBall(int x, int y, float radius, float[] color) {
    this.x = x;
    this.y = y;
    this.radius = radius;
    this.color = color;
    // Registering here is what gets the ball updated and drawn, so callers need not keep the
    // reference.
    GameBouncyBalls.entityList.add(this);
    
    Logger.log("EntityBall created with variables: x:"+x+", y:"+y+", radius:"+radius+", color: "+color[0]+", "+color[1]+", "+color[2]);
    
  }

  public void update() {
    this.x += velocityX;
    this.y += velocityY;
    // A hit on the top or bottom edge puts the ball back inside, reverses its vertical speed at
    // 0.8 of its size and trims horizontal speed by 2%; for example, velocityY 10 becomes -8.
    if(this.y < radius) {
      this.y = radius;
      this.velocityY = -velocityY * 0.8f;
      this.velocityX *=0.98f;
    }
    else if(this.y > Engine.options.displayHeight - radius) {
      this.y = Engine.options.displayHeight - radius;
      this.velocityY = -velocityY * 0.8f;
      this.velocityX *=0.98f;
    }
    if(this.x < radius) {
      this.x = radius;
      this.velocityX = -velocityX * 0.8f;
      this.velocityY *=0.98f;
    }
    else if(this.x > Engine.options.displayWidth - radius) {
      this.x = Engine.options.displayWidth - radius;
      this.velocityX = -velocityX * 0.8f;
      this.velocityY *=0.98f;
    }
  }

  public void render() {

    RenderManager.renderCircle(x, y, radius, new float[] {15f, 15f, 15f, 1f});
    // Drawn over the first circle and 4 units smaller, it leaves a 4-unit rim in the fixed outer
    // colour.
    RenderManager.renderCircle(x, y, radius-4, new float[] {color[0], color[1], color[2], 1f});
  }
  
}
