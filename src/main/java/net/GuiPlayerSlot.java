/*
 * Draws one row of a list panel that shows an enum setting and lets the keyboard change it. render
 * writes the name, a label and the current value, and indents and brightens the row when the
 * owning EntryListPanel has this entry selected. onKeyPressed steps the value and toggles pinning
 * of the TabMenu two owners up. Both methods read HudKeyOverlay's entity array before calling
 * super, and whether it is null decides which branches run.
 */
package net;

import org.apache.commons.lang3.StringUtils;

public class GuiPlayerSlot extends GuiWidget {
   
   public GuiPlayerSlot(EntryListPanel owner, EnumSetting playerEntry, float x, float y, float width, float height) {
      super(playerEntry.getName(), x, y, width, height);
      this.playerEntry = playerEntry;
      this.owner = owner;
   }
   
   @Override
   public void render(ScaleCalculator scale) {
      Entity2[] entities = HudKeyOverlay.getEntities();
      super.render(scale);
      Entity2[] flags = entities;
      Compass compass = (Compass) ModClient.INSTANCE.getModuleManager().getModule(labels[1]);
      FontRenderer2 renderer = this.minecraft.fontRenderer;
      // The value is lowercased then capitalized, so a setting named Mode holding FAST renders as
      // Mode, labels[0], then Fast.
      String text = this.getName() + labels[0] + StringUtils.capitalize(this.getPlayerEntry().getValue().toString().toLowerCase());
      float baseX = this.getX() + 2.0F;
      int indent = this.owner.getSelected() == this.getPlayerEntry() ? 8 : 0;
      float textX = baseX + indent;
      float textY = this.getY() + 2.5F;
      // -1 is opaque white in ARGB and -8355712 is 0xFF808080, a mid gray for unselected rows.
      int color = this.owner.getSelected() == this.getPlayerEntry() ? -1 : -8355712;
      renderer.drawString(text, textX, textY, color);
      // With a null entity array the circle is drawn on every row, not just the selected one.
      if (flags == null || this.owner.getSelected() == this.getPlayerEntry())
         RenderHelper2.drawFilledCircle(this.getX() + 2.0F, this.getY() + 4.0F, 5.0F, RenderHelper2.rainbowColor(4500, -30, 1.0F));
      // Storing a one-element array makes later getEntities calls return non-null, which switches
      // the branches in both methods.
      if (Entity2.getCurrentEntity() != null)
         HudKeyOverlay.setEntities(new Entity2[1]);
   }
   
   @Override
   public void onKeyPressed(int key) {
      Entity2[] entities = HudKeyOverlay.getEntities();
      super.onKeyPressed(key);
      Entity2[] flags = entities;
      if (this.owner.getSelected() != this.getPlayerEntry())
         return;
      switch (key) {
         // With non-null flags this toggles pinning and returns. With null flags setPinned gets
         // the unchanged current value and control falls into the arrow cases, so next and then
         // previous both run.
         case 28: {
            TabMenu tabMenu = this.owner.getOwner().getOwner();
            boolean pinned = this.owner.getOwner().getOwner().isPinned();
            if (flags != null)
               pinned = !pinned;
            tabMenu.setPinned(pinned);
            if (flags != null)
               return;
         }
         // falls through to the right and left arrow handling
         case 205:
            // Under non-null flags the arrow keys change the value only while the tab menu is
            // pinned.
            if (flags != null && !this.owner.getOwner().getOwner().isPinned())
               return;
            if (this.owner.getSelected() != this.getPlayerEntry())
               return;
            this.getPlayerEntry().next();
            if (flags != null)
               return;
            // falls through to the left arrow handling
         case 203:
            if (flags != null && !this.owner.getOwner().getOwner().isPinned())
               return;
            if (this.owner.getSelected() != this.getPlayerEntry())
               return;
            this.getPlayerEntry().previous();
            return;
         default:
            return;
      }
   }
   
   public EnumSetting getPlayerEntry() {
      return this.playerEntry;
   }
   
   private EnumSetting playerEntry;
   private EntryListPanel owner;
   private static final String[] labels;
   static {
      // Decodes the length-prefixed chunks of the packed string
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first label is 2 chars and the next length is the char after it; each char is XORed
      // with 104 ^ mask over a seven-value cycle.
      char chunkLength = 2;
      int offset = -1;
      while (true) {
         offset += 1;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         for (int index = 0; index < chars.length; index += 1) {
            int mask;
            switch (index % 7) {
               case 0:  mask = 126; break;
               case 1:  mask = 127; break;
               case 2:  mask = 115; break;
               case 3:  mask = 27; break;
               case 4:  mask = 21; break;
               case 5:  mask = 13; break;
               default:  mask = 80; break;
            }
            chars[index] = (char) (chars[index] ^ (104 ^ mask));
         }
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) >= packedLength)
            break;
         chunkLength = packed.charAt(offset);
      }
      labels = decoded;
   }
}
