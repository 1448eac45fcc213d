/*
 * Keeps a list of named actors and draws each as a label that slides in from the left edge, then
 * slides back out once its timer reports 2000 ms elapsed. add creates an actor off screen at x =
 * -198. Each render call moves every actor and draws a dark box, a one-pixel bar and the name near
 * the bottom of the screen.
 */
package net;

import java.util.ArrayList;
import java.util.Iterator;

public class EntryRenderer {
   private ArrayList<Actor> entries = new ArrayList<>();

   public void render(ScaleCalculator scale) {
      int[] flags = Actor.getCache();
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         Actor actor = (Actor)iterator.next();
         Point2D pos = actor.getPosition();
         ElapsedTimer inventory = actor.getInventory();
         boolean enabled = actor.isEnabled();
         // A non-null Actor cache stops the loop before anything is drawn, and add sets that cache
         // whenever Entity2.getFlags() is non-null.
         if (flags != null) {
            break;
         }

         if (enabled) {
            // Dividing 14 by the frame rate scales the step to frame time; at 60 FPS it passes
            // about 0.23.
            pos.lerpTo(0.0D, 0.0D, 14.0F / Minecraft.getDebugFPS());
         }

         if (inventory.hasElapsed(2000L)) {
            // After 2000 ms the target becomes -201, past the start of -198, and enabled is
            // cleared so the inward move above stops.
            pos.lerpTo(-201.0D, 0.0D, 14.0F / Minecraft.getDebugFPS());
            actor.enabled = false;
         }

         // Box width is the name's pixel width plus 5, and the one-pixel bar drawn next sits at
         // its right edge.
         RenderHelper2.drawRectColor(pos.getX(), scale.getHeight() - 30, (double)(Minecraft.getInstance().fontRenderer.getStringWidth(actor.getName()) + 5), 20.0D, -14606047);
         RenderHelper2.drawRectColor(pos.getX() + (double)Minecraft.getInstance().fontRenderer.getStringWidth(actor.getName()) + 5.0D, scale.getHeight() - 30, 1.0D, 20.0D, -15374912);
         Minecraft.getInstance().fontRenderer.drawString(actor.getName(), (float)pos.getX() + 2.0F, scale.getHeight() - 24, -1);
      }

   }

   public void add(String name, int color) {
      Actor actor = new Actor();
      actor.setName(name);
      actor.setCount(color);
      actor.enabled = true;
      actor.getPosition().setX(-198.0D);
      this.entries.add(actor);
      if (Entity2.getFlags() != null) {
         Actor.setCache(new int[4]);
      }
   }
}
