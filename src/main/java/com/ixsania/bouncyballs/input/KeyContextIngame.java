/*
 * Handles input during play. Eleven keybinds, read by index 0 to 10, change run speed, gravity and
 * the preview ball's radius, spawn a ball, or open the menu. Mouse event -1 spawns a radius-20
 * ball in one of four random colours at the cursor, and event -2 removes balls near it. Each tick,
 * doRepeatEvents sizes the highlight circle.
 */
package com.ixsania.bouncyballs.input;

import com.ixsania.bouncyballs.EntityBall;
import com.ixsania.bouncyballs.FakeEntityBall;
import com.ixsania.bouncyballs.GameBouncyBalls;
import com.ixsania.bouncyballs.ui.UIElementMenu;
import com.ixsania.zdeva.core.Engine;
import com.ixsania.zdeva.core.KeyContext;

import java.util.Random;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeyContextIngame extends KeyContext {

  public KeyContextIngame(int[] keybinds, String context) {
    super(keybinds, context);
  }

  
  /**
   * Actions follow array positions, so keybinds must hold at least 11 keys. With the array from
   * KeyContextInstructions, Q adds 10 to runSpeed, W adds gravity and E subtracts 10 from
   * runSpeed. The checks are independent ifs, so a key listed twice triggers both actions.
   */
  public void doKeyboardEvent(int key) {
    
    if(key == keybinds[0]) {
      Engine.runSpeed += 10;
    }
    if(key == keybinds[1]) {
      GameBouncyBalls.gravity += 1;
    }
    if(key == keybinds[2]) {
      Engine.runSpeed -= 10;
    }
    if(key == keybinds[3]) {
      GameBouncyBalls.customBall.radius += 1;
    }
    if(key == keybinds[4]) {
      GameBouncyBalls.gravity += -1;
    }
    if(key == keybinds[5]) {
      // The guard keeps a radius that steps by whole units from dropping below 0; at 0 nothing
      // changes.
      if(GameBouncyBalls.customBall.radius >= 1)
        GameBouncyBalls.customBall.radius += -1; 
    }
    if(key == keybinds[6]) {
      GameBouncyBalls.customBall.radius += 10;
    }
    if(key == keybinds[7]) {
      // Restores the same gravity and run speed that GameBouncyBalls and Start begin with; the
      // preview radius is kept.
      GameBouncyBalls.gravity = 1;
      Engine.runSpeed = 700;
    }
    if(key == keybinds[8]) {
      // Like the single step, this needs at least 10 left, so a radius of 7 stays 7.
      if(GameBouncyBalls.customBall.radius >= 10)
        GameBouncyBalls.customBall.radius += -10;
    }
    if(key == keybinds[9]) {
      // The constructor registers the ball, so no reference is kept.
      new EntityBall(GameBouncyBalls.customBall.x, GameBouncyBalls.customBall.y, GameBouncyBalls.customBall.radius, new float[]{163, 73, 164});
    }
    if(key == keybinds[10]) {
      // Opens the menu frame and swaps to the menu context, whose only bind is Escape.
      UIElementMenu mainMenu = new UIElementMenu(620/30, 20, 460,460, "menu");
      // The buttons are created only here, after the frame exists.
      mainMenu.generateUI();
      Engine.currentKeyContext = new KeyContextMenu(new int[] {Keyboard.KEY_ESCAPE}, "menu");
    }
    
  }

  
  public void doMouseEvent(int event) {
    
    if(event == -1) {
      
      Random r = new Random();
      
      // nextInt(4) yields 0 to 3, so exactly one case spawns a ball.
      int n = r.nextInt(4);
      
      switch(n) {
        case 0:
          new EntityBall(Mouse.getX(), Math.abs(Mouse.getY() - Engine.options.displayHeight), 20, new float[] {255, 244, 0});
          break;
        case 1:
          new EntityBall(Mouse.getX(), Math.abs(Mouse.getY() - Engine.options.displayHeight), 20, new float[] {63, 72, 204});
          break;
        case 2:
          new EntityBall(Mouse.getX(), Math.abs(Mouse.getY() - Engine.options.displayHeight), 20, new float[] {195, 195, 195});
          break;
        case 3:
          new EntityBall(Mouse.getX(), Math.abs(Mouse.getY() - Engine.options.displayHeight), 20, new float[] {237, 28, 36});
          break;
      }
      
    }
  
    // Event -2 removes every ball under the cursor, or within 150 extra units while Left Shift is
    // held.
    if(event == -2) {
      
      for (int i = 0; i < GameBouncyBalls.entityList.size(); i++) {
        EntityBall entity = GameBouncyBalls.entityList.get(i);
  
        float distanceX = Mouse.getX() - entity.x;
        // The cursor Y is flipped to world Y, as in GameBouncyBalls.
        float distanceY = Math.abs(Mouse.getY() - Engine.options.displayHeight) - entity.y;
  
        float minDistance = entity.radius;
        
        if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
          minDistance += 150;
        }
         
        float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
  
        if (distance < minDistance) {
          // Removal shifts later balls down one place, so i-- makes the loop check the same index
          // again; removing index 2 of 5 moves the old index 3 into slot 2.
          GameBouncyBalls.entityList.remove(i);
          i--;
        }
      }
      
    }
    
  }

  /**
   * Runs each tick; the highlight shows the 150-unit removal reach only while Left Shift is held.
   */
  public void doRepeatEvents() {
    
    if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
      GameBouncyBalls.highlight.x = Mouse.getX();
      GameBouncyBalls.highlight.y = Math.abs(Mouse.getY() - Engine.options.displayHeight);
      GameBouncyBalls.highlight.radius = 150;
    }
    else {
      // A zero radius makes the highlight draw as nothing while render still calls it.
      GameBouncyBalls.highlight.radius = 0;
    }
    
  }

}
