package net;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class PlayerTabOverlay extends DrawUtil {
    private static final Ordering<PlayerInfo> ENTRY_ORDERING;
    private final Minecraft minecraft;
    private final GameClock clock;
    private ChatComponent footerObjective;
    private ChatComponent headerObjective;
    private long lastUpdateTime;
    public boolean visible;
    private static final String[] strings;

    public PlayerTabOverlay(Minecraft minecraft, GameClock clock) {
        this.minecraft = minecraft;
        this.clock = clock;
    }

    public String getPlayerName(final PlayerInfo info) {
        final WebSocketRelayClient relay = ModClient.INSTANCE.getRelay();
        final TabGui listModule = (TabGui)ModClient.INSTANCE.getModuleManager().getModule(PlayerTabOverlay.strings[1]);
        if (ModClient.INSTANCE.getModuleManager().getModule(PlayerTabOverlay.strings[2]).isEnabled() && listModule.tabMode.getValue() == PlayerListMode.TABLIST && relay.isOpen()) {
            final String name = ((info.getDisplayNameComponent() == null) ? Team.formatName(info.getTeam(), info.getGameProfile().getName()) : info.getDisplayNameComponent().getFormattedText());
            return ModClient.INSTANCE.getRelay().decodeMessage(name);
        }
        return (info.getDisplayNameComponent() == null) ? Team.formatName(info.getTeam(), info.getGameProfile().getName()) : info.getDisplayNameComponent().getFormattedText();
    }

    public void setVisible(final boolean visible) {
        if (visible && !this.visible) {
            this.lastUpdateTime = Minecraft.getSystemTime();
        }
        this.visible = visible;
    }

    public void renderPlayerList(final int width, final Scoreboard scoreboard, final ScoreObjective objective) {
        final EntityList connection = this.minecraft.player.connection;
        List<PlayerInfo> players = (List<PlayerInfo>)PlayerTabOverlay.ENTRY_ORDERING.sortedCopy((Iterable)connection.getPlayerInfoCollection());
        int maxNameWidth = 0;
        int maxScoreWidth = 0;
        for (final PlayerInfo info : players) {
            final int nameWidth = this.minecraft.fontRenderer.getStringWidth(this.getPlayerName(info));
            maxNameWidth = Math.max(maxNameWidth, nameWidth);
            if (objective != null && objective.getValue() != ScoreDisplayType.HEARTS) {
                final int scoreWidth = this.minecraft.fontRenderer.getStringWidth(" " + scoreboard.getScore(info.getGameProfile().getName(), objective).getCount());
                maxScoreWidth = Math.max(maxScoreWidth, scoreWidth);
            }
        }
        players = (List<PlayerInfo>)players.subList(0, Math.min(players.size(), 80));
        final int playerCount = players.size();
        int rows = playerCount;
        int columns = 1;
        while (rows > 20) {
            ++columns;
            rows = (playerCount + columns - 1) / columns;
        }
        final boolean showHeads = this.minecraft.isIntegratedServerRunning() || this.minecraft.getNetHandler().getNetworkManager().isEncrypted();
        int scoreColumnWidth = 0;
        if (objective != null) {
            if (objective.getValue() == ScoreDisplayType.HEARTS) {
                scoreColumnWidth = 90;
            }
            else {
                scoreColumnWidth = maxScoreWidth;
            }
        }
        final int columnWidth = Math.min(columns * ((showHeads ? 9 : 0) + maxNameWidth + scoreColumnWidth + 13), width - 50) / columns;
        final int left = width / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
        int top = 10;
        int boxWidth = columnWidth * columns + (columns - 1) * 5;
        List<String> headerLines = null;
        List<String> footerLines = null;
        if (this.headerObjective != null) {
            headerLines = (List<String>)this.minecraft.fontRenderer.listFormattedStringToWidth(this.headerObjective.getFormattedText(), width - 50);
            for (final String line : headerLines) {
                boxWidth = Math.max(boxWidth, this.minecraft.fontRenderer.getStringWidth(line));
            }
        }
        if (this.footerObjective != null) {
            footerLines = (List<String>)this.minecraft.fontRenderer.listFormattedStringToWidth(this.footerObjective.getFormattedText(), width - 50);
            for (final String line : footerLines) {
                boxWidth = Math.max(boxWidth, this.minecraft.fontRenderer.getStringWidth(line));
            }
        }
        if (headerLines != null) {
            drawRect(width / 2 - boxWidth / 2 - 1, top - 1, width / 2 + boxWidth / 2 + 1, top + headerLines.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);
            for (final String line : headerLines) {
                final int lineWidth = this.minecraft.fontRenderer.getStringWidth(line);
                this.minecraft.fontRenderer.drawString(line, width / 2 - lineWidth / 2, top, -1);
                top += this.minecraft.fontRenderer.fontHeight;
            }
            ++top;
        }
        drawRect(width / 2 - boxWidth / 2 - 1, top - 1, width / 2 + boxWidth / 2 + 1, top + rows * 9, Integer.MIN_VALUE);
        for (int index = 0; index < playerCount; ++index) {
            final int column = index / rows;
            final int row = index % rows;
            int x = left + column * columnWidth + column * 5;
            final int y = top + row * 9;
            drawRect(x, y, x + columnWidth, y + 8, 553648127);
            GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.enableAlphaTest();
            GlStateManager.enableBlend();
            GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
            if (index < players.size()) {
                final PlayerInfo info = (PlayerInfo)players.get(index);
                String name = this.getPlayerName(info);
                final GameProfile profile = info.getGameProfile();
                if (showHeads) {
                    final Player player = this.minecraft.world.getPlayerByUuid(profile.getId());
                    // the head is drawn upside down for the listed names
                    final boolean flipped = player != null && player.isWearing(PlayerModelPart.CAPE) && (profile.getName().equals(PlayerTabOverlay.strings[0]) || profile.getName().equals(PlayerTabOverlay.strings[5]));
                    this.minecraft.getTextureManager().bindTexture(info.getSkinLocation());
                    final int textureV = 8 + (flipped ? 8 : 0);
                    final int textureHeight = 8 * (flipped ? -1 : 1);
                    drawTexturedRectRegion(x, y, 8.0f, textureV, 8, textureHeight, 8, 8, 64.0f, 64.0f);
                    if (player != null && player.isWearing(PlayerModelPart.HAT)) {
                        final int hatV = 8 + (flipped ? 8 : 0);
                        final int hatHeight = 8 * (flipped ? -1 : 1);
                        drawTexturedRectRegion(x, y, 40.0f, hatV, 8, hatHeight, 8, 8, 64.0f, 64.0f);
                    }
                    x += 9;
                }
                if (info.getGameType() == GameMode.SPECTATOR) {
                    name = TextFormatting.ITALIC + name;
                    this.minecraft.fontRenderer.drawString(name, x, y, -1862270977);
                }
                else {
                    this.minecraft.fontRenderer.drawString(name, x, y, -1);
                }
                if (objective != null && info.getGameType() != GameMode.SPECTATOR) {
                    final int scoreStart = x + maxNameWidth + 1;
                    final int scoreEnd = scoreStart + scoreColumnWidth;
                    if (scoreEnd - scoreStart > 5) {
                        this.renderScore(objective, y, profile.getName(), scoreStart, scoreEnd, info);
                    }
                }
                this.drawPingIcon(columnWidth, x - (showHeads ? 9 : 0), y, info);
            }
        }
        if (footerLines == null) {
            return;
        }
        top += rows * 9 + 1;
        drawRect(width / 2 - boxWidth / 2 - 1, top - 1, width / 2 + boxWidth / 2 + 1, top + footerLines.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);
        for (final String line : footerLines) {
            final int lineWidth = this.minecraft.fontRenderer.getStringWidth(line);
            this.minecraft.fontRenderer.drawString(line, width / 2 - lineWidth / 2, top, -1);
            top += this.minecraft.fontRenderer.fontHeight;
        }
    }

    protected void drawPingIcon(final int width, final int x, final int y, final PlayerInfo info) {
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(GuiScreen.iconsTexture);
        int pingLevel = 0;
        int textureColumn = 0;
        if (info.getResponseTime() < 0) {
            pingLevel = 5;
        }
        else if (info.getResponseTime() < 150) {
            pingLevel = 0;
        }
        else if (info.getResponseTime() < 300) {
            pingLevel = 1;
        }
        else if (info.getResponseTime() < 600) {
            pingLevel = 2;
        }
        else if (info.getResponseTime() < 1000) {
            pingLevel = 3;
        }
        else {
            pingLevel = 4;
        }
        this.zLevel += 100.0f;
        this.drawTexturedModalRect(x + width - 11, y, 0 + textureColumn * 10, 176 + pingLevel * 8, 10, 8);
        this.zLevel -= 100.0f;
    }

    private void renderScore(final ScoreObjective objective, final int y, final String name, final int startX, final int endX, PlayerInfo info) {
        final int score = objective.getOwner().getScore(name, objective).getCount();
        if (objective.getValue() == ScoreDisplayType.HEARTS) {
            this.minecraft.getTextureManager().bindTexture(GuiScreen.iconsTexture);
            if (this.lastUpdateTime == info.getLastUpdate()) {
                if (score < info.getMaxHealth()) {
                    info.setLastUpdate(Minecraft.getSystemTime());
                    info.setBlinkTime((long)(this.clock.getTime() + 20));
                }
                else if (score > info.getMaxHealth()) {
                    info.setLastUpdate(Minecraft.getSystemTime());
                    info.setBlinkTime((long)(this.clock.getTime() + 10));
                }
            }
            if (Minecraft.getSystemTime() - info.getHealthUpdateTime() > 1000L || this.lastUpdateTime != info.getLastUpdate()) {
                info.setMaxHealth(score);
                info.setHealth(score);
                info.setLastUpdate(Minecraft.getSystemTime());
            }
            info.setOpenedTime(this.lastUpdateTime);
            info.setMaxHealth(score);
            final int heartCount = MathHelper.ceil((float)Math.max(score, info.getHealth()) / 2.0f);
            final int heartSlots = Math.max(MathHelper.ceil(score / 2), Math.max(MathHelper.ceil(info.getHealth() / 2), 10));
            final boolean blinking = info.getBlinkTime() > this.clock.getTime() && (info.getBlinkTime() - this.clock.getTime()) / 3L % 2L == 1L;
            if (heartCount > 0) {
                final float spacing = Math.min((float)(endX - startX - 4) / heartSlots, 9.0f);
                if (spacing > 3.0f) {
                    // empty containers after the filled hearts
                    for (int n = heartCount; n < heartSlots; ++n) {
                        this.drawTexturedRect(startX + n * spacing, (float)y, blinking ? 25 : 16, 0, 9, 9);
                    }
                    for (int n = 0; n < heartCount; ++n) {
                        this.drawTexturedRect(startX + n * spacing, (float)y, blinking ? 25 : 16, 0, 9, 9);
                        if (blinking) {
                            if (n * 2 + 1 < info.getHealth()) {
                                this.drawTexturedRect(startX + n * spacing, (float)y, 70, 0, 9, 9);
                            }
                            if (n * 2 + 1 == info.getHealth()) {
                                this.drawTexturedRect(startX + n * spacing, (float)y, 79, 0, 9, 9);
                            }
                        }
                        if (n * 2 + 1 < score) {
                            this.drawTexturedRect(startX + n * spacing, (float)y, (n >= 10) ? 160 : 52, 0, 9, 9);
                        }
                        if (n * 2 + 1 == score) {
                            this.drawTexturedRect(startX + n * spacing, (float)y, (n >= 10) ? 169 : 61, 0, 9, 9);
                        }
                    }
                }
                else {
                    // too narrow for hearts: draw the value as coloured text
                    final float healthRatio = MathHelper.clamp(score / 20.0f, 0.0f, 1.0f);
                    final int color = (int)((1.0f - healthRatio) * 255.0f) << 16 | (int)(healthRatio * 255.0f) << 8;
                    String text = "" + score / 2.0f;
                    if (endX - this.minecraft.fontRenderer.getStringWidth(text + PlayerTabOverlay.strings[3]) >= startX) {
                        text = text + PlayerTabOverlay.strings[4];
                    }
                    this.minecraft.fontRenderer.drawString(text, (endX + startX) / 2 - this.minecraft.fontRenderer.getStringWidth(text) / 2, y, color);
                }
            }
            return;
        }
        final String s = TextFormatting.YELLOW + "" + score;
        this.minecraft.fontRenderer.drawString(s, endX - this.minecraft.fontRenderer.getStringWidth(s), y, 16777215);
    }

    public void setFooterObjective(final ChatComponent footerObjective) {
        this.footerObjective = footerObjective;
    }

    public void setHeaderObjective(final ChatComponent headerObjective) {
        this.headerObjective = headerObjective;
    }

    public void reset() {
        this.headerObjective = null;
        this.footerObjective = null;
    }

    // Decodes the string table: two encoded blocks of length-prefixed chunks, each with its own key.
    static {
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\n';
        int position = -1;
        int key = 49;
        boolean secondBlock = false;
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 25;
                        break;
                    }
                    case 1: {
                        mask = 78;
                        break;
                    }
                    case 2: {
                        mask = 24;
                        break;
                    }
                    case 3: {
                        mask = 64;
                        break;
                    }
                    case 4: {
                        mask = 75;
                        break;
                    }
                    case 5: {
                        mask = 73;
                        break;
                    }
                    default: {
                        mask = 18;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0002';
            position = -1;
            key = 109;
            secondBlock = true;
        }
        strings = decoded;
        ENTRY_ORDERING = Ordering.from(new ScoreboardComparator(null));
    }
}
