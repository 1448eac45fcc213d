package net;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

public class EntityRenderDispatcher {
    private Map renderers = Maps.newHashMap();
    private Map namedRenderers = Maps.newHashMap();
    private HumanoidRenderer2 defaultRenderer;
    private FontRenderer2 world;
    public double camX;
    public double camY;
    public double camZ;
    public TextureManager renderEngine;
    public static boolean renderEnabled;
    public static boolean shadowsEnabled;
    public static boolean hitboxesEnabled;
    public World camera;
    public Entity2 entity;
    public Entity2 viewer;
    public float yaw;
    public float pitch;
    public GameSettings options;
    public double posX;
    public double posY;
    public double posZ;
    private boolean renderOutline = false;
    private boolean shouldRender = true;
    private boolean renderHitboxes = false;
    private static final String decodedString;
    private static final String[] strings;

    public EntityRenderDispatcher(TextureManager textureManager, EntityLabelRenderer labelRenderer) {
        this.renderEngine = textureManager;
        this.renderers.put(EffectMonster.class, new EffectMonsterRenderer(this));
        this.renderers.put(Monster.class, new SpiderMobRenderer<>(this));
        this.renderers.put(ZombieEntity.class, new ZombieEntityRenderer(this, new ZombieEntityModel(), 0.7F));
        this.renderers.put(Sheep.class, new SheepRenderer(this, new SheepModel(), 0.7F));
        this.renderers.put(Zombie.class, new SimpleMobRenderer(this, new ModelVillager(), 0.7F));
        this.renderers.put(Animal.class, new SimpleRenderer(this, new ModelVillager(), 0.7F));
        this.renderers.put(Mob2.class, new TexturedMobRenderer(this, new Mob2Model(), 0.5F));
        this.renderers.put(Chicken.class, new ChickenRenderer(this, new ChickenModel(), 0.3F));
        this.renderers.put(SkittishAnimal.class, new SkittishAnimalRenderer(this, new PlayerModel(), 0.4F));
        this.renderers.put(EntityLiving.class, new EntityLivingRenderer(this, new ModelDragon(), 0.3F));
        this.renderers.put(Mob3.class, new ProjectileRenderer(this));
        this.renderers.put(EndermiteEntity.class, new FloatingMobRenderer(this));
        this.renderers.put(Creeper.class, new ScaledRenderer2(this));
        this.renderers.put(EndermanEntity.class, new JitterRenderer(this));
        this.renderers.put(ZombieEntity2.class, new ModelledMobRenderer(this));
        this.renderers.put(Skeleton.class, new ScaledMobRenderer(this));
        this.renderers.put(EntityWitch.class, new WitchRenderer(this));
        this.renderers.put(SmokingCreature.class, new SmokingCreatureRenderer(this));
        this.renderers.put(TamableCreature.class, new MobRenderer(this));
        Entity2[] flags = EntityRenderer2.flags();
        this.renderers.put(ScreenHost2.class, new CompositeMobRenderer(this));
        this.renderers.put(SlimeEntity.class, new RenderScaledEntity(this, new HeadModel3(16), 0.25F));
        this.renderers.put(EntityBlaze.class, new BlazeRenderer(this));
        this.renderers.put(GiantEntity.class, new CustomMonsterRenderer(this, new Canvas(), 0.5F, 6.0F));
        this.renderers.put(AngerableMonster.class, new AngerableMonsterRenderer(this));
        this.renderers.put(Squid.class, new SquidRenderer(this, new RodRingModel(), 0.7F));
        this.renderers.put(VillagerEntity.class, new CreatureRenderer(this));
        this.renderers.put(PoppyAnimal.class, new RenderFlyingMob(this));

        try {
            this.renderers.put(FlyingHangingMob.class, new FlyingHangingMobRenderer(this));
            this.renderers.put(Squid2.class, new Squid2Renderer(this));
            this.renderers.put(SegmentedEntity.class, new SegmentedEntityRenderer(this));
            this.renderers.put(WispEntity.class, new WispRenderer(this));
            this.renderers.put(AgeableEntity.class, new AgeableMobRenderer(this));
            this.renderers.put(Entity2.class, new SimpleEntityRenderer(this));
            this.renderers.put(EntityPainting.class, new BoxBlockRenderer(this));
            this.renderers.put(ItemEntity.class, new ItemEntityRenderer(this, labelRenderer));
            this.renderers.put(PressureSensor.class, new PressureSensorRenderer(this));
            this.renderers.put(Projectile.class, new ArrowRenderer(this));
            this.renderers.put(ThrownSnowball.class, new ThrownItemRenderer<>(this, Items.SNOWBALL, labelRenderer));
            this.renderers.put(ThrownEnderPearl.class, new ThrownItemRenderer<>(this, Items.ENDER_PEARL, labelRenderer));
            this.renderers.put(SeekerEntity.class, new ThrownItemRenderer<>(this, Items.ENDER_EYE, labelRenderer));
            this.renderers.put(ParticleMinecart.class, new ThrownItemRenderer<>(this, Items.EGG, labelRenderer));
            this.renderers.put(ItemAttractor.class, new ItemSpriteRenderer(this, labelRenderer));
            this.renderers.put(ParticleBurst.class, new ThrownItemRenderer<>(this, Items.EXPERIENCE_BOTTLE, labelRenderer));
            this.renderers.put(FireworkRocket.class, new ThrownItemRenderer<>(this, Items.FIREWORKS, labelRenderer));
            this.renderers.put(AttackingWaterMob.class, new SizedProjectileRenderer(this, 2.0F));
            this.renderers.put(ProjectileEntity.class, new SizedProjectileRenderer(this, 0.5F));
            this.renderers.put(ArmoredEntity.class, new RenderRotatingEntity(this));
            this.renderers.put(ItemEntity2.class, new ItemEntity2Renderer(this, labelRenderer));
            this.renderers.put(XpOrb.class, new ShadowRenderer(this));
            this.renderers.put(FallingParticle3.class, new FlashingRenderer(this));
            this.renderers.put(DroppedItem.class, new StackedBlockRenderer(this));
            this.renderers.put(EntityPlayer2.class, new HumanoidRenderer(this));
            this.renderers.put(PrimedTnt.class, new FadingItemRenderer(this));
            this.renderers.put(MinecartSpawner.class, new MinecartVariantRenderer(this));
            this.renderers.put(AbstractMinecart.class, new HeldItemRenderer2<>(this));
            this.renderers.put(BoatEntity.class, new MobModelRenderer(this));
            this.renderers.put(FishHook.class, new FishingHookRenderer(this));
            this.renderers.put(Mob.class, new EntityLivingRenderer(this, new MobModel(), 0.75F));
            this.renderers.put(Bomb.class, new CloudRenderer(this));
            this.defaultRenderer = new HumanoidRenderer2(this);
            this.namedRenderers.put(strings[9], this.defaultRenderer);
            this.namedRenderers.put(strings[3], new HumanoidRenderer2(this, true));
            ComponentRenderer.registerListeners(this.namedRenderers);
            CachedMethod loadRenderers = ReflectionUtil.loadRenderersMethod;
            if (flags != null && loadRenderers.hasMethod()) {
                ReflectionUtil.callVoid(ReflectionUtil.loadRenderersMethod, this.renderers);
            }
        } catch (DetailedException e) {
            throw checkException(e);
        }

        if (flags == null) {
            Entity2.initFlags(new String[5]);
        }
    }

    public void setCameraPosition(double x, double y, double z) {
        this.camX = x;
        this.camY = y;
        this.camZ = z;
    }

    public EntityRenderer2 getRenderer(Class entityClass) {
        Entity2[] flags = EntityRenderer2.flags();
        EntityRenderer2 renderer = (EntityRenderer2) this.renderers.get(entityClass);

        try {
            if (flags == null) {
                return renderer;
            }

            // Unregistered classes inherit the renderer of their nearest registered superclass
            if (renderer == null && flags != null && entityClass != Entity2.class) {
                renderer = this.getRenderer(entityClass.getSuperclass());
                this.renderers.put(entityClass, renderer);
            }
        } catch (DetailedException e) {
            throw checkException(e);
        }

        return renderer;
    }

    public EntityRenderer2 getEntityRenderer(Entity2 entity) {
        Entity2[] flags = EntityRenderer2.flags();
        if (flags == null || entity instanceof AbstractClientPlayer) {
            String skinType = ((AbstractClientPlayer) entity).getModelName();
            HumanoidRenderer2 namedRenderer = (HumanoidRenderer2) this.namedRenderers.get(skinType);
            HumanoidRenderer2 result = namedRenderer;

            try {
                if (flags == null) {
                    return result;
                }

                result = namedRenderer != null ? namedRenderer : this.defaultRenderer;
            } catch (DetailedException e) {
                throw checkException(e);
            }

            return result;
        } else {
            return this.getRenderer(entity.getClass());
        }
    }

    public void setupCamera(World world, FontRenderer2 fontRenderer, Entity2 entity, Entity2 viewer, GameSettings options, float partialTicks) {
        Entity2[] flags = EntityRenderer2.flags();
        this.camera = world;
        this.options = options;
        this.entity = entity;
        this.viewer = viewer;

        try {
            this.world = fontRenderer;
            if (flags != null) {
                if (entity instanceof Entity3 && ((Entity3) entity).isPlayerSleeping()) {
                    // A sleeping entity faces along its bed
                    PropertyHolder state = world.getBlockState(new BlockPos(entity));
                    Block block = state.getBlockType();
                    if (ReflectionUtil.callBoolean(ReflectionUtil.isBedMethod, world, new BlockPos(entity), (Entity3) entity)) {
                        Direction direction = (Direction) ReflectionUtil.invokeObject(block, ReflectionUtil.bedDirectionMethod, world, new BlockPos(entity));
                        this.yaw = (float) (direction.getHorizontalIndex() * 90 + 180);
                        this.pitch = 0.0F;
                    } else if (block == Blocks.BED) {
                        Direction direction = (Direction) state.getValue(Attribute.FACING);
                        this.yaw = (float) (direction.getHorizontalIndex() * 90 + 180);
                        this.pitch = 0.0F;
                    }
                } else {
                    this.yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
                    this.pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
                }
            } else {
                this.pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            }

            if (options.thirdPersonView == 2) {
                this.yaw += 180.0F;
            }

            this.posX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
            this.posY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
            this.posZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        } catch (DetailedException e) {
            throw checkException(e);
        }
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public boolean shouldRender() {
        return this.shouldRender;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    public void setRenderHitboxes(boolean renderHitboxes) {
        this.renderHitboxes = renderHitboxes;
    }

    public boolean isRenderHitboxes() {
        return this.renderHitboxes;
    }

    public boolean isVisible(Entity2 entity, CollisionChecker boundingBoxHelper, double x, double y, double z) {
        Entity2[] flags = EntityRenderer2.flags();
        EntityRenderer2 renderer = this.getEntityRenderer(entity);
        boolean visible;

        try {
            if (flags != null && renderer == null) {
                return false;
            }

            visible = renderer.shouldRender(entity, boundingBoxHelper, x, y, z);
        } catch (DetailedException e) {
            throw checkException(e);
        }

        return visible;
    }

    public boolean renderEntity(Entity2 entity, float partialTicks) {
        return this.doRenderEntity(entity, partialTicks, false);
    }

    public boolean doRenderEntity(Entity2 entity, float partialTicks, boolean hideDebugBox) {
        Entity2[] flags = EntityRenderer2.flags();
        if (flags != null && entity.ticksExisted == 0) {
            entity.lastTickPosX = entity.posX;
            entity.lastTickPosY = entity.posY;
            entity.lastTickPosZ = entity.posZ;
        }

        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        int brightness = entity.getBrightnessForRender(partialTicks);
        int lightU;
        if (flags == null) {
            lightU = entity.isBurning() ? 1 : 0;
        } else {
            // Burning entities are drawn at full brightness
            if (entity.isBurning()) {
                brightness = 15728880;
            }

            lightU = brightness % 65536;
        }

        int lightV = brightness / 65536;
        BlendState.setLightmapTextureCoords(BlendState.textureUnit1, lightU / 1.0F, lightV / 1.0F);
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        return this.doRenderEntityAt(entity, x - this.camX, y - this.camY, z - this.camZ, yaw, partialTicks, hideDebugBox);
    }

    public void renderShadow(Entity2 entity, float partialTicks) {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        EntityRenderer2 renderer = this.getEntityRenderer(entity);
        if (renderer != null && this.renderEngine != null) {
            int brightness = entity.getBrightnessForRender(partialTicks);
            int lightU = brightness % 65536;
            int lightV = brightness / 65536;
            BlendState.setLightmapTextureCoords(BlendState.textureUnit1, lightU / 1.0F, lightV / 1.0F);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            renderer.renderName(entity, x - this.camX, y - this.camY, z - this.camZ);
        }
    }

    public boolean renderEntityAt(Entity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        return this.doRenderEntityAt(entity, x, y, z, yaw, partialTicks, false);
    }

    public boolean doRenderEntityAt(Entity2 entity, double x, double y, double z, float yaw, float partialTicks, boolean hideDebugBox) {
        EntityRenderer2 renderer = null;
        Entity2[] flags = EntityRenderer2.flags();

        try {
            renderer = this.getEntityRenderer(entity);
            if (renderer == null || flags == null) {
                return this.renderEngine == null;
            }

            if (this.renderEngine != null) {
                try {
                    if (renderer instanceof EntityRenderDispatcherHelper) {
                        ((EntityRenderDispatcherHelper) renderer).setRenderOutlines(this.renderOutline);
                    }

                    renderer.doRender(entity, x, y, z, yaw, partialTicks);
                } catch (Throwable e) {
                    throw new DetailedException(CrashReport2.forThrowable(e, strings[4]));
                }

                try {
                    if (!this.renderOutline && shadowsEnabled) {
                        renderer.doRenderShadowAndFire(entity, x, y, z, yaw, partialTicks);
                    }
                } catch (Throwable e) {
                    throw new DetailedException(CrashReport2.forThrowable(e, strings[7]));
                }

                if (this.renderHitboxes && !entity.isInvisible() && !hideDebugBox) {
                    try {
                        this.renderDebugBoundingBox(entity, x, y, z, yaw, partialTicks);
                    } catch (Throwable e) {
                        throw new DetailedException(CrashReport2.forThrowable(e, strings[8]));
                    }
                }
            }

            return true;
        } catch (Throwable e) {
            String[] names = strings;
            CrashReport2 report = CrashReport2.forThrowable(e, names[10]);
            entity.addEntityCrashInfo(report.addCategory(names[1]));
            CrashReport category = report.addCategory(names[5]);
            category.addEntry(names[0], renderer);
            category.addEntry(names[2], CrashReport.formatPosition(x, y, z));
            category.addEntry(names[6], Float.valueOf(yaw));
            category.addEntry(names[11], Float.valueOf(partialTicks));
            throw new DetailedException(report);
        }
    }

    private void renderDebugBoundingBox(Entity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        GlStateManager.setDepthMask(false);
        GlStateManager.disableTexture();
        GlStateManager.disableLighting();
        GlStateManager.disableCull();
        GlStateManager.disableBlend();
        float halfWidth = entity.width / 2.0F;
        BoundingBox box = entity.getEntityBoundingBox();
        Layout.drawOutlinedBoundingBox(new BoundingBox(box.minX - entity.posX + x, box.minY - entity.posY + y, box.minZ - entity.posZ + z, box.maxX - entity.posX + x, box.maxY - entity.posY + y, box.maxZ - entity.posZ + z), 255, 255, 255, 255);
        if (entity instanceof Entity3) {
            float eyeLineThickness = 0.01F;
            // Thin red box marking the eye height
            Layout.drawOutlinedBoundingBox(new BoundingBox(x - halfWidth, y + entity.getEyeHeight() - 0.009999999776482582D, z - halfWidth, x + halfWidth, y + entity.getEyeHeight() + 0.009999999776482582D, z + halfWidth), 255, 0, 0, 255);
        }

        Tessellator pool = Tessellator.getInstance();
        VertexBuffer2 buffer = pool.getBuffer();
        BlockBuilder look = entity.getLook(partialTicks);
        buffer.begin(3, BufferLayouts.guiLayout);
        buffer.putPosition(x, y + entity.getEyeHeight(), z).putColor4i(0, 0, 255, 255).nextVertex();
        buffer.putPosition(x + look.x * 2.0D, y + entity.getEyeHeight() + look.y * 2.0D, z + look.z * 2.0D).putColor4i(0, 0, 255, 255).nextVertex();
        pool.draw();
        GlStateManager.enableTexture();
        GlStateManager.enableLighting();
        GlStateManager.enableCull();
        GlStateManager.disableBlend();
        GlStateManager.setDepthMask(true);
    }

    public void setCamera(World world) {
        this.camera = world;
    }

    public double distanceSqTo(double x, double y, double z) {
        double dx = x - this.posX;
        double dy = y - this.posY;
        double dz = z - this.posZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public FontRenderer2 getWorld() {
        return this.world;
    }

    public void setRenderOutline(boolean renderOutline) {
        this.renderOutline = renderOutline;
    }

    public Map getRenderers() {
        return this.renderers;
    }

    public void setRenderers(Map renderers) {
        this.renderers = renderers;
    }

    public Map<String, HumanoidRenderer2> getNamedRenderers() {
        return Collections.unmodifiableMap(this.namedRenderers);
    }

    private static <T extends Throwable> T checkException(T e) {
        return e;
    }

    static {
        // Decodes the string table; after the first chunk, each chunk's length is the character before it
        String[] decoded = new String[13];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0011';
        int position = -1;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 12;
                        break;
                    case 3:
                        key = 68;
                        break;
                    case 4:
                        key = 110;
                        break;
                    case 5:
                        key = 56;
                        break;
                    default:
                        key = 55;
                        break;
                }

                chars[index] = (char) (chars[index] ^ (72 ^ key));
            }

            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u0005';
            position = -1;
            lastPart = true;
        }

        strings = decoded;
        decodedString = strings[12];
        renderEnabled = true;
        shadowsEnabled = true;
        hitboxesEnabled = true;
    }
}
