package net;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import java.util.List;
import org.lwjgl.opengl.GL11;

/**
 * The in-game display over the world: the hotbar with the player's health, food, armour, air and experience and the
 * held item's name, the crosshair, the chat, the debug text, the scoreboard's sidebar and the player list. It counts
 * the game's ticks, which the chat and the player list time their fading and blinking by.
 */
public class GameClock extends DrawUtil
{
    /** Whether the chat warnings of the mod layer are given. */
    public static boolean enabled = true;
    private static final NamespacedId widgetsTexture = new NamespacedId("textures/gui/widgetstexture.png");
    private static final NamespacedId vignetteTexture = new NamespacedId("textures/misc/vignettetexture.png");
    private static final NamespacedId pumpkinTexture = new NamespacedId("textures/misc/pumpkintexture.png");
    private final Minecraft mc;
    private final ChatHud chatHud;
    private final DebugOverlay2 debugOverlay;
    private final PlayerTabOverlay tabList;
    /** The spectator's menu, drawn in place of the hotbar. */
    public final HotbarOverlay spectatorMenu;
    private int updateCounter;
    private String recordPlaying = "";
    private int recordPlayingUpFor;
    private boolean recordIsPlaying;
    private String title = "";
    private String subtitle = "";
    private int titleFadeIn = 10;
    private int titleDisplayTime = 70;
    private int titleFadeOut = 20;
    private int titlesTimer;
    /** The stack in hand at the last tick, and how many ticks its name is still shown. */
    private ItemStack heldItem;
    private int heldItemTicks;
    /** How dark the vignette draws, easing towards the darkness where the player stands. */
    private float vignetteDarkness;

    public GameClock(Minecraft mc)
    {
        this.mc = mc;
        this.chatHud = new ChatHud(mc);
        this.debugOverlay = new DebugOverlay2(mc);
        this.tabList = new PlayerTabOverlay(mc, this);
        this.spectatorMenu = new HotbarOverlay(mc);
    }

    public void renderGameOverlay(float partialTicks)
    {
        ScaleCalculator scale = new ScaleCalculator(this.mc);
        int width = scale.getWidth();
        int height = scale.getHeight();
        GL11.glEnable(GL11.GL_BLEND);

        if (this.mc.player != null)
        {
            this.renderScreenOverlays(width, height, partialTicks);

            if (this.mc.player.isSpectator())
            {
                this.spectatorMenu.renderOverlay(scale, partialTicks);
                this.spectatorMenu.renderItemName(scale);
                // the menu leaves blending off, as the bars do
                GlStateManager.enableBlend();
            }
            else this.renderHotbar(width, height);
            this.renderCrosshair(width, height);
        }

        this.renderBossHealth(width);

        if (this.mc.gameSettings.showDebugInfo)
        {
            this.debugOverlay.render(scale);
            Engine.render(scale);
        }

        this.renderRecordAndTitle(width, height, partialTicks);
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, (float)(height - 48), 0.0F);
        this.chatHud.drawChat(this.updateCounter);
        GL11.glPopMatrix();

        Scoreboard scoreboard = this.mc.world == null ? null : this.mc.world.getScoreboard();

        if (scoreboard != null && this.mc.player != null)
        {
            this.renderSidebar(scoreboard, width, height);
        }

        ScoreObjective objective = scoreboard == null ? null : scoreboard.getObjectiveInDisplaySlot(0);
        boolean listShown = GameSettings.isKeyDown(this.mc.gameSettings.playerListKey) && (!this.mc.isIntegratedServerRunning() || objective != null || this.mc.player != null && this.mc.player.connection.getPlayerInfoCollection().size() > 1);
        this.tabList.setVisible(listShown);

        if (listShown)
        {
            this.tabList.renderPlayerList(width, scoreboard, objective);
        }

        ModClient.INSTANCE.getEventBus().onEvent(new ParticleEffect(partialTicks, scale));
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
        GlStateManager.enableRescaleNormal();
        RenderHelper.enableGuiItemLighting();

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

        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableRescaleNormal();
        this.renderPlayerStats(width, height);
    }

    /**
     * Over the whole screen, under the rest of the display: the vignette, which darkens the edges the more the darker it
     * is where the player stands (its option's first choice follows fancy graphics, the second is off, the third on); a
     * pumpkin worn on the head, seen from the player's eyes; and the portal, as opaque as the player's time in it.
     */
    private void renderScreenOverlays(int width, int height, float partialTicks)
    {
        ClientPlayer player = this.mc.player;
        GlStateManager.disableDepthTest();
        GlStateManager.setDepthMask(false);
        GlStateManager.disableAlphaTest();
        if (this.mc.gameSettings.isFancy(GameOption.VIGNETTE))
        {
            float darkness = 1.0F - MathHelper.clamp(player.getBrightness(partialTicks), 0.0F, 1.0F);
            this.vignetteDarkness += (darkness - this.vignetteDarkness) * 0.01F;
            this.mc.getTextureManager().bindTexture(vignetteTexture);
            GlStateManager.setBlendFuncSeparate(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
            GlStateManager.setColor(this.vignetteDarkness, this.vignetteDarkness, this.vignetteDarkness, 1.0F);
            drawScaledTextureRect(0.0F, 0.0F, 0.0F, 0.0F, (float)width, (float)height, (float)width, (float)height);
            GlStateManager.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }

        ItemStack head = player.getCurrentArmor(3);
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        if (this.mc.gameSettings.thirdPersonView == 0 && head != null && head.getItem() == Item.fromBlock(Blocks.PUMPKIN))
        {
            this.mc.getTextureManager().bindTexture(pumpkinTexture);
            drawScaledTextureRect(0.0F, 0.0F, 0.0F, 0.0F, (float)width, (float)height, (float)width, (float)height);
        }

        float portal = player.prevTimeInPortal + (player.timeInPortal - player.prevTimeInPortal) * partialTicks;

        if (portal > 0.0F)
        {
            this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, portal);
            this.drawIcon(0, 0, this.mc.getBlockRendererDispatcher().getOwner().resolveModel(Blocks.PORTAL.getDefaultState()), width, height);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        GlStateManager.enableAlphaTest();
        GlStateManager.setDepthMask(true);
        GlStateManager.enableDepthTest();
    }

    /**
     * The bar of a boss in sight, its name over its health: its renderer sets the boss's state each frame it draws it,
     * and the bar stays for as many frames as that state gives.
     */
    private void renderBossHealth(int width)
    {
        if (DisplayState.title != null && DisplayState.scale > 0)
        {
            --DisplayState.scale;
            drawBar(width / 2 - 91, 12, 182, 5, DisplayState.aspectRatio, 0xFFC040E0);
            this.mc.fontRenderer.drawStringWithShadow(DisplayState.title, (float)(width / 2 - this.mc.fontRenderer.getStringWidth(DisplayState.title) / 2), 2.0F, 0xFFFFFFFF);
            GlStateManager.enableBlend();
        }
    }

    /** Draws the plain crosshair, unless a module that draws its own cancels the crosshair event. */
    private void renderCrosshair(int width, int height)
    {
        EmptyStat event = new EmptyStat();
        ModClient.INSTANCE.getEventBus().onEvent(event);

        if (!event.isEnabled() && this.mc.gameSettings.thirdPersonView == 0 && !this.mc.gameSettings.showDebugInfo)
        {
            this.mc.getTextureManager().bindTexture(GuiScreen.iconsTexture);
            GL11.glBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR);
            this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    /** The text of the playing record above the hotbar, and the title and subtitle in the middle, fading in and out. */
    private void renderRecordAndTitle(int width, int height, float partialTicks)
    {
        if (this.recordPlayingUpFor > 0)
        {
            float left = (float)this.recordPlayingUpFor - partialTicks;
            int alpha = Math.min(255, (int)(left * 255.0F / 20.0F));

            if (alpha > 8)
            {
                int color = this.recordIsPlaying ? java.awt.Color.HSBtoRGB(left / 50.0F, 0.7F, 0.6F) & 16777215 : 16777215;
                this.mc.fontRenderer.drawString(this.recordPlaying, width / 2 - this.mc.fontRenderer.getStringWidth(this.recordPlaying) / 2, height - 68 - 4, color | alpha << 24);
            }
        }

        if (this.titlesTimer > 0)
        {
            float left = (float)this.titlesTimer - partialTicks;
            int alpha = 255;

            if (this.titlesTimer > this.titleFadeOut + this.titleDisplayTime)
            {
                alpha = (int)((float)(this.titleFadeIn + this.titleDisplayTime + this.titleFadeOut - this.titlesTimer + partialTicks) * 255.0F / (float)Math.max(1, this.titleFadeIn));
            }
            else if (this.titlesTimer <= this.titleFadeOut)
            {
                alpha = (int)(left * 255.0F / (float)Math.max(1, this.titleFadeOut));
            }

            alpha = Math.max(0, Math.min(255, alpha));

            if (alpha > 8)
            {
                GL11.glPushMatrix();
                GL11.glTranslatef((float)(width / 2), (float)(height / 2), 0.0F);
                GL11.glPushMatrix();
                GL11.glScalef(4.0F, 4.0F, 4.0F);
                this.mc.fontRenderer.drawStringWithShadow(this.title, (float)(-this.mc.fontRenderer.getStringWidth(this.title) / 2), -10.0F, 16777215 | alpha << 24);
                GL11.glPopMatrix();
                GL11.glScalef(2.0F, 2.0F, 2.0F);
                this.mc.fontRenderer.drawStringWithShadow(this.subtitle, (float)(-this.mc.fontRenderer.getStringWidth(this.subtitle) / 2), 5.0F, 16777215 | alpha << 24);
                GL11.glPopMatrix();
            }
        }
    }

    /**
     * Above the hotbar, as bars filled in proportion: in survival and adventure the experience (with the level), the
     * health and armour on the left, the food and, while the player runs short of air, the air on the right; then the
     * name of a newly taken item while the held item tooltips option is on.
     */
    private void renderPlayerStats(int width, int height)
    {
        ClientPlayer player = this.mc.player;
        int center = width / 2;

        if (this.mc.controller != null && this.mc.controller.getGameMode().isSurvival())
        {
            drawBar(center - 91, height - 29, 182, 3, player.experience, 0xFF80FF20);

            if (player.experienceLevel > 0)
            {
                String level = String.valueOf(player.experienceLevel);
                this.mc.fontRenderer.drawStringWithShadow(level, (float)(center - this.mc.fontRenderer.getStringWidth(level) / 2), (float)(height - 39), 0xFF80FF20);
            }

            drawBar(center - 91, height - 39, 81, 5, player.getHealth() / player.getMaxHealth(), 0xFFE02020);
            drawBar(center + 10, height - 39, 81, 5, (float)player.getFoodStats().getFoodLevel() / 20.0F, 0xFFC08030);

            if (player.getTotalArmorValue() > 0)
            {
                drawBar(center - 91, height - 47, 81, 5, (float)player.getTotalArmorValue() / 20.0F, 0xFFC0C0C0);
            }

            if (player.getAir() < 300)
            {
                drawBar(center + 10, height - 47, 81, 5, (float)Math.max(0, player.getAir()) / 300.0F, 0xFF40A0FF);
            }

            // the bars leave blending off; the rest of the display draws blended
            GlStateManager.enableBlend();
        }

        if (this.heldItemTicks > 0 && this.heldItem != null && this.mc.gameSettings.heldItemTooltips)
        {
            String name = this.heldItem.getDisplayName();
            int alpha = Math.min(255, this.heldItemTicks * 256 / 10);
            this.mc.fontRenderer.drawStringWithShadow(name, (float)(center - this.mc.fontRenderer.getStringWidth(name) / 2), (float)(height - 59), 0xFFFFFF | alpha << 24);
        }
    }

    /**
     * The sidebar at the right edge: the objective shown for the player's team colour, else the one in the sidebar slot,
     * with its 15 highest scores that StartsWithPredicate lets through, highest at the top, under its title.
     */
    private void renderSidebar(Scoreboard scoreboard, int width, int height)
    {
        Team team = scoreboard.getPlayersTeam(this.mc.player.getName());
        int colour = team == null ? -1 : team.getColor().getColorIndex();
        ScoreObjective objective = colour >= 0 ? scoreboard.getObjectiveInDisplaySlot(3 + colour) : null;

        if (objective == null && (objective = scoreboard.getObjectiveInDisplaySlot(1)) == null)
        {
            return;
        }

        List<Counter> scores = Lists.newArrayList(Iterables.filter(scoreboard.getScores(objective), new StartsWithPredicate(this)));

        if (scores.size() > 15)
        {
            scores = Lists.newArrayList(Iterables.skip(scores, scores.size() - 15));
        }

        FontRenderer2 font = this.mc.fontRenderer;
        int lineWidth = font.getStringWidth(objective.getLabel());

        for (Counter score : scores)
        {
            lineWidth = Math.max(lineWidth, font.getStringWidth(Team.formatName(scoreboard.getPlayersTeam(score.getName()), score.getName()) + ": " + score.getCount()));
        }

        int right = width - 3;
        int left = right - lineWidth;
        int bottom = height / 2 + scores.size() * font.fontHeight / 3;
        int row = 0;

        for (Counter score : scores)
        {
            int y = bottom - ++row * font.fontHeight;
            String points = TextFormatting.RED + "" + score.getCount();
            drawRect((double)(left - 2), (double)y, (double)right, (double)(y + font.fontHeight), 0x50000000);
            font.drawString(Team.formatName(scoreboard.getPlayersTeam(score.getName()), score.getName()), left, y, 0x20FFFFFF);
            font.drawString(points, right - font.getStringWidth(points), y, 0x20FFFFFF);

            if (row == scores.size())
            {
                drawRect((double)(left - 2), (double)(y - font.fontHeight - 1), (double)right, (double)(y - 1), 0x60000000);
                drawRect((double)(left - 2), (double)(y - 1), (double)right, (double)y, 0x50000000);
                font.drawString(objective.getLabel(), left + lineWidth / 2 - font.getStringWidth(objective.getLabel()) / 2, y - font.fontHeight, 0x20FFFFFF);
            }
        }

        // the boxes leave blending off
        GlStateManager.enableBlend();
    }

    /** A dark bar with its filled part, between none and all of its width, in the colour. */
    private static void drawBar(int x, int y, int width, int barHeight, float filled, int color)
    {
        drawRect((double)x, (double)y, (double)(x + width), (double)(y + barHeight), 0x80000000);
        drawRect((double)x, (double)y, (double)x + (double)width * (double)MathHelper.clamp(filled, 0.0F, 1.0F), (double)(y + barHeight), color);
    }

    public void setRecordPlaying(ChatComponent text, boolean isPlaying)
    {
        this.recordPlaying = text.getUnformattedText();
        this.recordPlayingUpFor = 60;
        this.recordIsPlaying = isPlaying;
    }

    /** Shows a title: with a title or subtitle text it sets that text; with the times (none below 0) it sets them. */
    public void displayTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut)
    {
        if ((title == null || title.isEmpty()) && (subtitle == null || subtitle.isEmpty()) && fadeIn < 0 && stay < 0 && fadeOut < 0)
        {
            this.title = "";
            this.subtitle = "";
            this.titlesTimer = 0;
        }
        else if (title != null)
        {
            this.title = title;
            this.titlesTimer = this.titleFadeIn + this.titleDisplayTime + this.titleFadeOut;
        }
        else if (subtitle != null)
        {
            this.subtitle = subtitle;
        }
        else
        {
            this.titleFadeIn = fadeIn >= 0 ? fadeIn : this.titleFadeIn;
            this.titleDisplayTime = stay >= 0 ? stay : this.titleDisplayTime;
            this.titleFadeOut = fadeOut >= 0 ? fadeOut : this.titleFadeOut;

            if (this.titlesTimer > 0)
            {
                this.titlesTimer = this.titleFadeIn + this.titleDisplayTime + this.titleFadeOut;
            }
        }
    }

    public void resetTitle()
    {
        this.titleFadeIn = 10;
        this.titleDisplayTime = 70;
        this.titleFadeOut = 20;
    }

    public void updateTick()
    {
        ++this.updateCounter;

        if (this.recordPlayingUpFor > 0)
        {
            --this.recordPlayingUpFor;
        }

        if (this.titlesTimer > 0 && --this.titlesTimer <= 0)
        {
            this.title = "";
            this.subtitle = "";
        }

        // a new stack in hand shows its name for two seconds
        ItemStack held = this.mc.player == null ? null : this.mc.player.inventory.getCurrentItem();

        if (held == null)
        {
            this.heldItemTicks = 0;
        }
        else if (this.heldItem == null || held.getItem() != this.heldItem.getItem() || !held.getDisplayName().equals(this.heldItem.getDisplayName()))
        {
            this.heldItemTicks = 40;
        }
        else if (this.heldItemTicks > 0)
        {
            --this.heldItemTicks;
        }

        this.heldItem = held;
    }

    public PlayerTabOverlay getTabList()
    {
        return this.tabList;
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
