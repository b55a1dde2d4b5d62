package com.ixsania.bouncyballs;

/**
 * Base class for game entities.
 */
public class Entity {
  
  /**
   * World X position.
   */
  public float x;
  /**
   * World Y position.
   */
  public float y;
  
  /**
   * Per-tick displacement added to x and y; subclasses that redeclare these fields hide rather
   * than share them.
   */
  public float velocityX, velocityY;

  /**
   * Base method for runtime update. An entity typically should update all its internal properties here.
   */
  public void update() {}

  /**
   * Base method for runtime rendering. An entity typically should render all its internal properties here, as well as any resources necessary to display itself.
   */
  public void render() {}
  
}
