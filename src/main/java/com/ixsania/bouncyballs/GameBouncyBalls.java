/*
 * Runs each game tick: it moves the preview ball to the cursor, adds gravity to every ball, pushes
 * overlapping pairs apart, then updates balls and UI elements. Rendering draws balls, then UI,
 * then the highlight and preview circles, the last two only in the "ingame" key context. The
 * static lists are shared: ball constructors add to entityList, and input handlers read and remove
 * from it. close replaces both lists with empty ones.
 */
package com.ixsania.bouncyballs;

import com.ixsania.bouncyballs.ui.UIElementInstructions;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.Game;
import com.ixsania.zdeva.ui.UIElement;

import java.util.ArrayList;

import org.lwjgl.input.Mouse;

public class GameBouncyBalls implements Game {
  
  public static ArrayList<EntityBall> entityList = new ArrayList<EntityBall>();
  public static ArrayList<UIElement> uiElements = new ArrayList<UIElement>();
  
  public static float gravity = 1;
  
  public static final float elasticity = 1;
  
  public static FakeEntityBall customBall = new FakeEntityBall();
  public static FakeEntityBall highlight = new FakeEntityBall();
  
  public void initialize() {

    new UIElementInstructions(0, 0, Engine.options.displayWidth, Engine.options.displayHeight, "instructions");
    
  }

  public void update() {
    
    customBall.x = Mouse.getX();
    // Turns LWJGL's bottom-up mouse Y into the top-down world Y; on a 600-high display, mouse Y
    // 100 gives 500.
    customBall.y = Math.abs(Mouse.getY() - Engine.options.displayHeight);
    
    //Gravity
    for(int g = 0; g < entityList.size(); g++) {
 
      if(entityList.get(g) != null) {
        
        entityList.get(g).velocityY += gravity;
        
      }
      
    }
    
    //Compute collisions
    for (int i = 0; i < entityList.size(); i++) {
      EntityBall entity1 = entityList.get(i);
      for (int j = i + 1; j < entityList.size(); j++) {
        EntityBall entity2 = entityList.get(j);
        
        if(entity1 != null & entity2 != null) {
  
          // Positions are taken one step ahead, so pairs that are about to overlap are pushed
          // before they move.
          float distanceX = (entity2.x + entity2.velocityX) - (entity1.x + entity1.velocityX);
          float distanceY = (entity2.y + entity2.velocityY) - (entity1.y + entity1.velocityY);
    
          float minDistance = entity1.radius + entity2.radius;
    
          float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    
          // f is the overlap as a fraction of the touching distance: radii 20 and 20 at distance
          // 30 give f = 0.25, so each ball's velocity changes by 0.0625 times the offset, in
          // opposite directions.
          float f = (minDistance - distance) / minDistance;
    
          if (distance < minDistance) {
            entity1.velocityX -= f * f * distanceX * elasticity;
            entity1.velocityY -= f * f * distanceY * elasticity;

            entity2.velocityX += f * f * distanceX * elasticity;
            entity2.velocityY += f * f * distanceY * elasticity;
          }
          
        }
        
      }
    }
    
    //Update entities
    for(int q = 0; q < entityList.size(); q++) {
      // Collision pushes are applied to velocities before this move, so they act in the same tick.
      entityList.get(q).update();
    }
    
    for(int i = 0; i < uiElements.size(); i++) {
      uiElements.get(i).update();
    }
    
  }

  public void renderUpdate() {

    for(int i = 0; i < entityList.size(); i++) {
      entityList.get(i).render();
    }
    
    for(int u = 0; u < uiElements.size(); u++) {
      uiElements.get(u).render();
    }
    
    if(Engine.currentKeyContext.context.equals("ingame")) {
      highlight.render();
      customBall.render();
    }
    
  }

  public void close() {
    entityList = new ArrayList<EntityBall>();
    uiElements = new ArrayList<UIElement>();
  }
  
}
