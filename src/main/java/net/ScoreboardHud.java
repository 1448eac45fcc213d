/*
 * Draws a scoreboard sidebar panel on the HUD inside update, while draw and reset do nothing. It
 * picks the objective from the team-colour display slot of the player's team, or else from slot 1.
 * It filters that objective's scores through PathPrefixPredicate and keeps at most fifteen. It
 * then measures text widths and draws the rows from the bottom up, with the title above the top
 * row. While drawing, it updates the ChatWarner module's settings from the row names. Module
 * names, the name/score separator and match substrings come from the strings array, which the
 * static block fills when the class loads.
 */
package net;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class ScoreboardHud extends ConfigNode {

   public ScoreboardHud(String name) {
      super(name, 2.0, 2.0);
   }

   @Override
   public void draw(Event view) {
   }

   @Override
   public void update(ScaleCalculator scale) {
      GL11.glPushMatrix();
      GL11.glEnable(3008);
      int[] buffer = NameTags2.getBuffer();
      Scoreboard scoreboard = Minecraft.getInstance().world.getScoreboard();
      Team playerLayer = scoreboard.getPlayersTeam(Minecraft.getInstance().player.getName());

      ScoreObjective objective = null;
      if (buffer != null || playerLayer != null) {
         // A team colour index of 0 selects display slot 3, and index 5 selects slot 8. A negative
         // index leaves the objective null, so the sidebar fallback below applies.
         int slotIndex = playerLayer.getColor().getColorIndex();
         if (slotIndex >= 0) {
            objective = scoreboard.getObjectiveInDisplaySlot(3 + slotIndex);
         }
      }

      // Fall back to the sidebar objective
      if (buffer == null && objective == null) {
         objective = scoreboard.getObjectiveInDisplaySlot(1);
      }

      // When NameTags2 holds a buffer, nothing is drawn this frame.
      if (buffer != null) {
         return;
      }

      if (objective != null) {
         Compass compass = (Compass)ModClient.INSTANCE.getModuleManager().getModule(strings[5]);
         Scoreboard owner = objective.getOwner();

         Collection allScores = owner.getScores(objective);
         ArrayList filtered = Lists.newArrayList(Iterables.filter(allScores, new PathPrefixPredicate(this)));
         ArrayList scores = filtered;
         // Only the last fifteen entries are kept. With 20 scores in both lists, the skip count is
         // 20 - 15 = 5, leaving 15 rows.
         if (buffer == null && filtered.size() > 15) {
            scores = Lists.newArrayList(Iterables.skip(filtered, allScores.size() - 15));
         }

         // The panel starts as wide as the title and grows to the widest "name, separator, red
         // score" line. This width is later used to centre the title.
         int maxWidth = Minecraft.getInstance().fontRenderer.getStringWidth(objective.getLabel());

         for (Object entry : scores) {
            Counter score = (Counter)entry;
            Team layer = owner.getPlayersTeam(score.getName());
            String line = Team.formatName(layer, score.getName()) + strings[0] + TextFormatting.RED + score.getCount();
            maxWidth = Math.max(maxWidth, Minecraft.getInstance().fontRenderer.getStringWidth(line));
            if (buffer != null) {
               return;
            }
         }

         // The height starts at two font heights and grows by fontHeight + 13 for each module that
         // is enabled but not visible. With fontHeight 9 and two such modules, that gives 18 + 22
         // + 22 = 62.
         float modulesHeight = Minecraft.getInstance().fontRenderer.fontHeight * 2;

         for (Iterator moduleIterator = ModClient.INSTANCE.getModuleManager().getModules().values().iterator(); moduleIterator.hasNext(); ) {
            Module2 module = (Module2)moduleIterator.next();
            boolean visible = module.isVisible();
            if (buffer != null) {
               break;
            }

            if (!visible && module.isEnabled()) {
               modulesHeight += (float)(Minecraft.getInstance().fontRenderer.fontHeight + 13);
            }
         }

         // This takes the larger of the modules height and half the scaled screen height.
         float listTop = buffer == null && modulesHeight > scale.getHeight() / 2 ? modulesHeight : scale.getHeight() / 2;
         this.getHeight();
         // This is the y just below the lowest row. With 5 scores, fontHeight 9 and getHeight() 2,
         // it is 45 + 2 + 18 = 65.
         double bottom = scores.size() * Minecraft.getInstance().fontRenderer.fontHeight + this.getHeight() + Minecraft.getInstance().fontRenderer.fontHeight * 2;
         int left = (int)this.getWidth();
         int row = 0;
         // The copy is sorted by descending formatted-name width, so element 0 is always the
         // widest name. That element sets the right edge of every row.
         ArrayList sorted = new ArrayList(scores);
         sorted.sort(Comparator.comparingDouble((entry) -> {
            Counter score = (Counter)entry;
            return -Minecraft.getInstance().fontRenderer.getStringWidth(Team.formatName(owner.getPlayersTeam(score.getName()), score.getName()));
         }));
         Iterator scoreIterator = scores.iterator();

         // This pass only computes values. It runs to the end of the iterator, so the iterator
         // must be rewound before the drawing loop.
         while(scoreIterator.hasNext()) {
            Counter score = (Counter)scoreIterator.next();
            Team.formatName(owner.getPlayersTeam(score.getName()), score.getName());
            String widestName = Team.formatName(owner.getPlayersTeam(((Counter)sorted.toArray()[0]).getName()), ((Counter)sorted.toArray()[0]).getName());
            // The right edge is the node width plus the larger of widest name + 5 and title + 5. A
            // 60-pixel name with a 40-pixel title gives width + 65.
            int right = (int)(this.width + Math.max(Minecraft.getInstance().fontRenderer.getStringWidth(widestName) + 5, Minecraft.getInstance().fontRenderer.getStringWidth(objective.getLabel()) + 5));
            if (buffer != null) {
               break;
            }
         }

         if (buffer == null) {
            scoreIterator = scores.iterator();
         }

         while(scoreIterator.hasNext()) {
            Counter score = (Counter)scoreIterator.next();
            ++row;
            String name = Team.formatName(owner.getPlayersTeam(score.getName()), score.getName());
            String widestName = Team.formatName(owner.getPlayersTeam(((Counter)sorted.toArray()[0]).getName()), ((Counter)sorted.toArray()[0]).getName());
            String scoreText = TextFormatting.RED + "";
            String title = objective.getLabel();
            // Row 1 sits one font height above bottom, and later rows step upward. With bottom 65
            // and fontHeight 9, row 1 is at 56 and row 5 at 20.
            double rowY = bottom - row * Minecraft.getInstance().fontRenderer.fontHeight;
            int right = (int)(this.width + Math.max(Minecraft.getInstance().fontRenderer.getStringWidth(widestName) + 5, Minecraft.getInstance().fontRenderer.getStringWidth(objective.getLabel()) + 5));
            DrawUtil.drawRect(left - 2, rowY, right, rowY + Minecraft.getInstance().fontRenderer.fontHeight, 1342177280);
            Minecraft.getInstance().fontRenderer.drawString(name, left, (float)rowY, 553648127);
            Minecraft.getInstance().fontRenderer.drawString(scoreText, right - Minecraft.getInstance().fontRenderer.getStringWidth(scoreText), (float)rowY, 553648127);
            ChatWarner chatWarner = (ChatWarner)ModClient.INSTANCE.getModuleManager().getModule(strings[1]);
            if (buffer != null) {
               return;
            }

            // Names containing one substring set the difficulty to INSANE, and names containing
            // another set it to NORMAL. warnEnabled is overwritten on every row, so after the loop
            // it reflects only the top row's name.
            if (chatWarner.isEnabled() && chatWarner.chatEnabled.getValue()) {
               if (name.toLowerCase().contains(strings[3])) {
                  chatWarner.difficulty.setValue(Difficulty.INSANE);
               }

               if (name.toLowerCase().contains(strings[4])) {
                  chatWarner.difficulty.setValue(Difficulty.NORMAL);
               }

               chatWarner.warnEnabled.setValue(name.toLowerCase().contains(strings[2]));
            }

            // The title is drawn above the last row
            if (row == scores.size()) {
               DrawUtil.drawRect(left - 2, rowY - Minecraft.getInstance().fontRenderer.fontHeight - 1.0, right, rowY - 1.0, 1610612736);
               DrawUtil.drawRect(left - 2, rowY - 1.0, right, rowY, 1342177280);
               Minecraft.getInstance().fontRenderer.drawString(title, left + maxWidth / 2 - Minecraft.getInstance().fontRenderer.getStringWidth(title) / 2, (float)(rowY - Minecraft.getInstance().fontRenderer.fontHeight), 553648127);
            }
         }
      }

      GL11.glPopMatrix();
   }

   @Override
   public void reset() {
   }

   /**
    * Indices used here are 0 for the name/score separator, 1 and 5 for module lookups, and 2–4 for
    * lowercase name matches.
    */
   private static final String[] strings;

   // Decodes the class's string constants
   static {
      // Each chunk's length is the character just before it, and reading stops when the position
      // passes the data length. Every character is XORed with key ^ mask, where the mask cycles
      // through seven values by index. The resulting strings are interned and stored in order.
      String[] decoded = new String[6];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = 2;
      int position = -1;

      outer:
      while(true) {
         int key = 74;
         ++position;
         String chunk = data.substring(position, position + chunkLength);
         int mode = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int index = 0; index < chars.length; ++index) {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 71;
                  break;
               case 1:
                  mask = 88;
                  break;
               case 2:
                  mask = 65;
                  break;
               case 3:
                  mask = 62;
                  break;
               case 4:
                  mask = 26;
                  break;
               case 5:
                  mask = 90;
                  break;
               default:
                  mask = 1;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            String value = new String(chars).intern();
            switch(mode) {
            case 0:
               decoded[count++] = value;
               if ((position += chunkLength) < dataLength) {
                  chunkLength = data.charAt(position);
                  break;
               }

               break outer;
            // The first phase uses key 74. When its data runs out, the state is reset to a second
            // data string with chunk length 6, and mode becomes 0 with key 45. Mode 0 ends the
            // outer loop once that data is consumed.
            default:
               decoded[count++] = value;
               if ((position += chunkLength) < dataLength) {
                  chunkLength = data.charAt(position);
                  continue outer;
               }

               data = "";
               dataLength = data.length();
               chunkLength = 6;
               position = -1;
            }

            key = 45;
            ++position;
            chunk = data.substring(position, position + chunkLength);
            mode = 0;
         }
      }

      // The array is published only after every chunk has been decoded.
      strings = decoded;
   }
}
