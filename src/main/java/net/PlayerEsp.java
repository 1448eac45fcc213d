package net;

/**
 * The player ESP: marks the other players, through walls when its chams setting is on.
 */
public class PlayerEsp extends Module2 {
    public final EnumSetting<EspMode> mode = new EnumSetting<>("Mode", EspMode.XTASY);
    public final ConfigOption enabledSetting = new ConfigOption("Chams", true);

    public PlayerEsp() {
        super("PlayerESP", Category.VISUALS, -1);
    }

    /**
     * @return whether the entity is drawn through walls: another player, while the module and its chams are on
     */
    public boolean shouldRender(final Object entity) {
        return this.isEnabled() && this.enabledSetting.getValue() && this.shouldHighlight(entity);
    }

    /**
     * @return whether the entity is marked: a player other than oneself
     */
    public boolean shouldHighlight(final Object entity) {
        return entity instanceof Player && entity != this.client.player;
    }

    /**
     * Draws the marked players into the glow pass.
     */
    public void setup() {
        final GlowModule glow = ModClient.INSTANCE.getModuleManager().getModule(GlowModule.class);
        if (this.isEnabled() && glow != null) {
            glow.renderEntities();
        }
    }
}
