/*
 * Draws the player's four equipment slots beside the hotbar on each render event, with each item's
 * remaining durability as text, then hands the event to the parent handler.
 */
package net;

public class HotbarHud extends ColorModule {

    @Override
    public void onPacket(ParticleEffect event) {
        Entity2[] sharedItems = TitleScreen.getSharedItems();
        ScaleCalculator sr = event.getType();

        // i runs 1 to 4 and reads slot 5 - i, so slots 4, 3, 2, 1 in that order; a null
        // shared-items array stops the loop before anything is drawn.
        for (int i = 1; i < 5; ++i) {
            if (sharedItems == null) {
                break;
            }

            ItemStack itemStack = this.game.player.getEquipmentInSlot(5 - i);

            if (itemStack == null) {
                continue;
            }

            itemStack = game.player.getEquipmentInSlot(5 - i);

            GlStateManager.pushMatrix();
            RenderHelper.enableStandardItemLighting();
            // x takes the screen height and y half the width, so x is the vertical and y the
            // horizontal coordinate; e.g. height 240 and width 400 put case 1 at row 207, column
            // 90.
            float x = sr.getHeight();
            float y = sr.getWidth() / 2.0f;

            switch (i) {
                case 1:
                    x -= 33;
                    y -= 110;
                    break;
                case 2:
                    x -= 18;
                    y -= 110;
                    break;
                case 3:
                    x -= 33;
                    y += 95;
                    break;
                case 4:
                    x -= 18;
                    y += 95;
            }

            game.getRenderItem().renderWithNameTag(itemStack, (int) y, (int) x);
            game.getRenderItem().renderEntityLabel(game.fontRenderer, itemStack, y, x);
            RenderHelper.disableStandardItemLighting();

            // Remaining durability is max damage minus metadata, e.g. 240 - 40 gives "200".
            String stackSize = (itemStack.getMaxDamage() - itemStack.getMetadata()) + "";

            // Items left of centre get the text right-aligned 2 px before the icon, and items
            // right of centre start it 18 px after the icon.
            game.fontRenderer.drawString(stackSize, y < (sr.getWidth() / 2.0f) ? y - game.fontRenderer.getStringWidth((itemStack.getMaxDamage() - itemStack.getMetadata()) + "") - 2 : y + 18, x + 4, -1);
            GlStateManager.popMatrix();
        }

        super.onPacket(event);
    }
}
