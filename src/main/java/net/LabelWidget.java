/*
 * Paints one translated line of text as a row in a region painter, centered across the current
 * screen. Only drawQuad draws; the other callbacks do nothing or report no free region.
 */
package net;

public class LabelWidget implements RegionPainter
    {
        private final String text;
        private final int textWidth;
        final ModuleList owner;
        
        public LabelWidget(final ModuleList owner, String key) {
            this.owner = owner;
            key = Localization2.translate(key);
            // The key is translated once and its pixel width cached, so each draw only places the
            // text.
            this.textWidth = ModuleList.getWorld(owner).fontRenderer.getStringWidth(this.text = key);
        }
        
        @Override
        public void drawQuad(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final boolean b) {
            // Centered horizontally and set one pixel above the row's bottom edge (n3 + n5). For
            // example, a screen width of 320 and a text width of 40 give x = 140.
            ModuleList.getWorld(this.owner).fontRenderer.drawString(this.text, ModuleList.getWorld(this.owner).currentScreen.width / 2 - this.textWidth / 2, n3 + n5 - ModuleList.getWorld(this.owner).fontRenderer.fontHeight - 1, 16777215);
        }
        
        @Override
        public void fillBox(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        }
        
        @Override
        public void clearCell(final int n, final int n2, final int n3) {
        }
        
        @Override
        public boolean isRegionFree(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
            return false;
        }
    }
