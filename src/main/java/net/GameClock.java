package net;

import org.lwjgl.opengl.GL11;

/**
 * The in-game display over the world: the hotbar, the crosshair, the chat, the debug text and the player list. It
 * counts the game's ticks, which the chat and the player list time their fading and blinking by.
 */
public class GameClock extends DrawUtil
{
    /** Whether the chat warnings of the mod layer are given. */
    public static boolean enabled = true;
    private static final NamespacedId widgetsTexture = new NamespacedId("textures/gui/widgets.png");
    private static final NamespacedId iconsTexture = new NamespacedId("textures/gui/icons.png");
    private final Minecraft mc;
    private final ChatHud chatHud;
    private final DebugOverlay2 debugOverlay;
    private final PlayerTabOverlay tabList;
    private int updateCounter;

    public GameClock(Minecraft mc)
    {
        this.mc = mc;
        this.chatHud = new ChatHud(mc);
        this.debugOverlay = new DebugOverlay2(mc);
        this.tabList = new PlayerTabOverlay(mc, this);
    }

    public void renderGameOverlay(float partialTicks)
    {
        ScaleCalculator scale = new ScaleCalculator(this.mc);
        int width = scale.getWidth();
        int height = scale.getHeight();
        GL11.glEnable(GL11.GL_BLEND);

        if (this.mc.player != null)
        {
            this.renderHotbar(width, height);
            this.renderCrosshair(width, height);
        }

        if (this.mc.gameSettings.showDebugInfo)
        {
            this.debugOverlay.render(scale);
        }

        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, (float)(height - 48), 0.0F);
        this.chatHud.drawChat(this.updateCounter);
        GL11.glPopMatrix();

        Scoreboard scoreboard = this.mc.world == null ? null : this.mc.world.getScoreboard();
        ScoreObjective objective = scoreboard == null ? null : scoreboard.getObjectiveInDisplaySlot(0);
        boolean listShown = GameSettings.isKeyDown(this.mc.gameSettings.playerListKey) && (!this.mc.isIntegratedServerRunning() || objective != null);
        this.tabList.setVisible(listShown);

        if (listShown)
        {
            this.tabList.renderPlayerList(width, scoreboard, objective);
        }

        GL11.glDisable(GL11.GL_BLEND);
    }

    private void renderHotbar(int width, int height)
    {
        this.mc.getTextureManager().bindTexture(widgetsTexture);
        int center = width / 2;
        float zLevel = this.zLevel;
        this.zLevel = -90.0F;
        this.drawTexturedModalRect(center - 91, height - 22, 0, 0, 182, 22);
        this.drawTexturedModalRect(center - 92 + this.mc.player.inventory.currentItem * 20, height - 23, 0, 22, 24, 22);
        this.zLevel = zLevel;

        for (int slot = 0; slot < 9; ++slot)
        {
            ItemStack stack = this.mc.player.inventory.mainInventory[slot];

            if (stack != null)
            {
                int x = center - 90 + slot * 20 + 2;
                int y = height - 16 - 3;
                this.mc.getRenderItem().renderWithNameTag(stack, x, y);
                this.mc.getRenderItem().renderEntityLabel(this.mc.fontRenderer, stack, (float)x, (float)y);
            }
        }
    }

    private void renderCrosshair(int width, int height)
    {
        if (this.mc.gameSettings.thirdPersonView == 0 && !this.mc.gameSettings.showDebugInfo)
        {
            this.mc.getTextureManager().bindTexture(iconsTexture);
            GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
            this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    public void updateTick()
    {
        ++this.updateCounter;
    }

    /** The number of ticks this display has counted. */
    public int getTime()
    {
        return this.updateCounter;
    }

    public ChatHud getChatHud()
    {
        return this.chatHud;
    }
}
