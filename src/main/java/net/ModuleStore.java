package net;

import java.awt.Color;

/**
 * The kill aura: before each position update it picks the nearest living entity within its range and attacks it
 * once its delay has passed. The target is kept for the HUD parts that show it.
 */
public class ModuleStore extends Module2 {
    private static Entity2[] loadedEntities = new Entity2[0];
    public static Entity3 target;
    public final NumberSetting<Float> threshold = new NumberSetting<>("Range", 4.0F, 3.0F, 6.0F, 0.1F);
    public final NumberSetting<Integer> delay = new NumberSetting<>("Delay", 100, 0, 1000, 10);
    public final ConfigOption throughWalls = new ConfigOption("Walls", false);
    public final ConfigOption autoBlock = new ConfigOption("AutoBlock", true);
    private final ElapsedTimer timer = new ElapsedTimer();

    public ModuleStore() {
        super("KillAura", Category.COMBAT, new Color(255, 60, 60).getRGB());
    }

    @Override
    public void onDisable() {
        target = null;
    }

    @Dispatch(Event.class)
    public void onMotion(final Event event) {
        if (!event.isVsync() || this.client.player == null || this.client.world == null) {
            return;
        }
        this.load();
        if (target != null && this.timer.hasElapsed(this.delay.getValue().longValue())) {
            this.client.player.swingItem();
            this.client.controller.attackEntity(this.client.player, target);
            this.timer.reset();
        }
    }

    /**
     * Picks the target: the nearest living entity other than the player and its friends, within range and, unless walls are allowed, in sight.
     */
    public void load() {
        Entity3 best = null;
        double bestDistance = this.threshold.getValue().doubleValue();
        if (this.client.player != null && this.client.world != null) {
            for (final Entity2 entity : this.client.world.getEntityList()) {
                if (!(entity instanceof Entity3) || entity == this.client.player || !entity.isEntityAlive()
                        || ModClient.INSTANCE.getFriendManager().hasEntry(entity.getName())) {
                    continue;
                }
                final double distance = this.client.player.getDistanceToEntity(entity);
                if (distance <= bestDistance && this.canSee(entity, this.client.player, this.throughWalls.getValue())) {
                    best = (Entity3) entity;
                    bestDistance = distance;
                }
            }
        }
        target = best;
    }

    /**
     * @return whether the viewer sees the entity: always when walls are allowed, else when nothing solid stands between their eyes
     */
    public boolean canSee(final Object entity, final Entity2 viewer, final boolean throughWalls) {
        if (throughWalls || !(entity instanceof Entity2)) {
            return true;
        }
        final Entity2 other = (Entity2) entity;
        final BlockBuilder from = new BlockBuilder(viewer.posX, viewer.posY + viewer.getEyeHeight(), viewer.posZ);
        final BlockBuilder to = new BlockBuilder(other.posX, other.posY + other.getEyeHeight(), other.posZ);
        return viewer.world.rayTraceBlocks(from, to) == null;
    }

    /**
     * @return whether the held sword is drawn blocking while a target is attacked
     */
    public boolean shouldAnimate() {
        return this.isEnabled() && target != null && this.autoBlock.getValue();
    }

    public static Entity2[] getLoadedEntities() {
        return loadedEntities;
    }

    public static void setLoadedEntities(final Entity2[] value) {
        loadedEntities = value;
    }
}
