package net;

import com.mojang.authlib.GameProfile;

import java.io.File;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(World world, GameProfile gameProfile) {
        super(world, gameProfile);
        this.capeOverride = null;
        this.profileName = null;
        this.specialCape = new NamespacedId(AbstractClientPlayer.STRINGS[1]);
        this.profileName = gameProfile.getName();
        if (this.profileName != null && !this.profileName.isEmpty()) {
            this.profileName = TextUtil.stripMatches(this.profileName);
        }
        TextureHelper.loadSkin(this);
        AsyncCache.getOrLoad(this);
    }
    
    @Override
    public boolean isSpectator() {
        final PlayerInfo info = Minecraft.getInstance().getNetHandler().getPlayerInfo(this.getGameProfile().getId());
        return info != null && info.getGameType() == GameMode.SPECTATOR;
    }
    
    /** Whether this is the player the game is played as (drawn only when the camera is not in its eyes). */
    public boolean isFirstPersonView() {
        return false;
    }

    public boolean hasPlayerInfo() {
        return this.getPlayerInfo() != null;
    }
    
    public PlayerInfo getPlayerInfo() {
        if (this.playerInfo == null) {
            this.playerInfo = Minecraft.getInstance().getNetHandler().getPlayerInfo(this.getUniqueID());
        }
        return this.playerInfo;
    }
    
    public boolean hasSkin() {
        final PlayerInfo info = this.getPlayerInfo();
        return info != null && info.hasSkin();
    }
    
    public NamespacedId getSkinLocation() {
        final PlayerInfo info = this.getPlayerInfo();
        return (info == null) ? DefaultPlayerSkin.getDefaultSkin(this.getUniqueID()) : info.getSkinLocation();
    }
    
    public NamespacedId getCapeLocation() {
        final WebSocketRelayClient nameList = ModClient.INSTANCE.getRelay();
        if (nameList != null && nameList.isOpen()) {
            // Names in the list may carry a single leading space
            for (String s : nameList.names.keySet()) {
                if (s.startsWith(" ")) {
                    s = s.substring(1);
                }
                if (s.equals(this.getGameProfile().getName())) {
                    return this.specialCape;
                }
            }
        }
        if (!Platform.isShowCapes()) {
            return null;
        }
        if (this.capeOverride != null) {
            return this.capeOverride;
        }
        final PlayerInfo info = this.getPlayerInfo();
        return (info == null) ? null : info.getCapeLocation();
    }
    
    public static DownloadImage fetchTexture(final NamespacedId location, final String name) {
        final TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        NetworkHandler texture = textureManager.getTexture(location);
        if (texture == null) {
            texture = new DownloadImage((File) null, String.format(AbstractClientPlayer.STRINGS[3], TextUtil.stripMatches(name)), DefaultPlayerSkin.getDefaultSkin(getOfflineUUID(name)), new SkinImageConverter());
            textureManager.loadTexture(location, texture);
        }
        return (DownloadImage)texture;
    }
    
    public static DownloadImage fetchAlternateTexture(final NamespacedId location, final String name) {
        final TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        NetworkHandler texture = textureManager.getTexture(location);
        if (texture == null) {
            texture = new DownloadImage((File) null, String.format(AbstractClientPlayer.STRINGS[2], TextUtil.stripMatches(name)), DefaultPlayerSkin.getDefaultSkin(getOfflineUUID(name)), new SkinImageConverter());
            textureManager.loadTexture(location, texture);
        }
        return (DownloadImage)texture;
    }
    
    public static NamespacedId getTextureLocation(final String name) {
        return new NamespacedId(AbstractClientPlayer.STRINGS[5] + TextUtil.stripMatches(name));
    }
    
    public String getModelName() {
        final PlayerInfo info = this.getPlayerInfo();
        return (info == null) ? DefaultPlayerSkin.getDefaultModel(this.getUniqueID()) : info.getModelName();
    }
    
    public float getFovModifier() {
        float factor = 1.0f;
        if (this.abilities.flying) {
            factor *= 1.1f;
        }
        final AttributeInstance speedAttribute = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
        double speed;
        if (ModClient.INSTANCE.getModuleManager().getModule(AbstractClientPlayer.STRINGS[0]).isEnabled()) {
            speed = this.isSprinting() ? 0.13000000312924387 : 0.10000000149011612;
        } else {
            speed = speedAttribute.getValue();
        }
        float fov = (float)((double)factor * ((speed / this.abilities.getWalkSpeed() + 1.0) / 2.0));
        if (this.abilities.getWalkSpeed() == 0.0f || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0f;
        }
        if (this.isUsingItem() && this.getItemInUse().getItem() == Items.BOW) {
            // Narrow the view while the bow is drawn
            float pull = this.getItemInUseDuration() / 20.0f;
            if (pull > 1.0f) {
                pull = 1.0f;
            }
            else {
                pull *= pull;
            }
            fov *= 1.0f - pull * 0.15f;
        }
        if (!ReflectionUtil.fovHook.hasMethod()) {
            return fov;
        }
        return (float)ReflectionUtil.invokeDouble(null, ReflectionUtil.fovHook, this, fov);
    }
    
    public String getProfileName() {
        return this.profileName;
    }
    
    public NamespacedId getCapeOverride() {
        return this.capeOverride;
    }
    
    public void setCapeOverride(final NamespacedId capeOverride) {
        this.capeOverride = capeOverride;
    }
    
    private PlayerInfo playerInfo;
    private NamespacedId capeOverride;
    private String profileName;
    private static final String STRING_CONSTANT;
    private NamespacedId specialCape;
    private static FlagEntry[] flagEntries;
    
    public static void setFlagEntries(final FlagEntry[] flagEntries) {
        AbstractClientPlayer.flagEntries = flagEntries;
    }
    
    public static FlagEntry[] getFlagEntries() {
        return AbstractClientPlayer.flagEntries;
    }
    
    private static final String[] STRINGS;
    
    static {
        final String[] strings = new String[6];
        int count = 0;
        setFlagEntries((FlagEntry[]) null);
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0003';
        int position = -1;
    outer:
        while (true) {
            int key = 12;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                // XOR each character with the chunk key and a rotating 7-entry mask
                final char[] chars = chunk.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 71;
                            break;
                        case 1:
                            mask = 105;
                            break;
                        case 2:
                            mask = 31;
                            break;
                        case 3:
                            mask = 13;
                            break;
                        case 4:
                            mask = 125;
                            break;
                        case 5:
                            mask = 115;
                            break;
                        default:
                            mask = 118;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                }
                final String decoded = new String(chars).intern();
                switch (stage) {
                    case 0:
                        strings[count++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        STRINGS = strings;
                        STRING_CONSTANT = AbstractClientPlayer.STRINGS[4];
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        position = -1;
                        break;
                }
                key = 89;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
