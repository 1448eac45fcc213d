package net;

import org.lwjgl.opengl.GL11;

public class ItemInHandRenderer {

    private static final NamespacedId handTexture;
    private static final NamespacedId fireTexture;
    private final Minecraft game;
    private ItemStack heldStack;
    public static int swingTicks;
    private float equipProgress;
    private float prevEquipProgress;
    private final EntityRenderDispatcher entityRenderers;
    private final EntityLabelRenderer itemRenderer;
    private int lastHotbarSlot;
    private static final String lookupKey;
    private static final String[] lookupStrings;

    static {
        String[] strings = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        int key = 123;
        boolean lastBlock = false;

        // Decodes the XOR-masked string table, which is stored in two length-prefixed blocks
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 86;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    case 4:
                        mask = 9;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 72;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }

            strings[count++] = new String(chars).intern();
            position += chunkLength;

            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\b';
            position = -1;
            key = 122;
            lastBlock = true;
        }

        lookupStrings = strings;
        lookupKey = lookupStrings[0];
        handTexture = new NamespacedId(lookupStrings[7]);
        fireTexture = new NamespacedId(lookupStrings[9]);
        swingTicks = 0;
    }

    public ItemInHandRenderer(Minecraft game) {
        this.lastHotbarSlot = -1;
        this.game = game;
        this.entityRenderers = game.getRenderManager();
        this.itemRenderer = game.getRenderItem();
    }

    public void renderItem(Entity3 entity, ItemStack itemToRender, TransformType cameraTransform) {
        String alternateMethod = lookupStrings[2];

        if (itemToRender != null) {
            Block block = Block.getBlockFromItem(itemToRender.getItem());
            GlStateManager.pushMatrix();

            if (this.itemRenderer.canRenderEntity(itemToRender)) {
                GlStateManager.scale(2.0F, 2.0F, 2.0F);

                if (this.isTranslucent(block) && (!Platform.isShaders() || !RenderOptions.keepDepthMask)) {
                    GlStateManager.setDepthMask(false);
                }
            }
            if (ModClient.INSTANCE.getModuleManager().getModule(alternateMethod).isEnabled()) {
                float scaleEntity = ((ProjectileSize) ModClient.INSTANCE.getModuleManager().getModule(alternateMethod)).scale3.getValue().floatValue();
                GlStateManager.scale(scaleEntity, scaleEntity, scaleEntity);
            }

            this.itemRenderer.renderLabelForEntity(itemToRender, entity, cameraTransform);

            if (this.isTranslucent(block)) {
                GlStateManager.setDepthMask(true);
            }

            GlStateManager.popMatrix();
        }
    }

    private boolean isTranslucent(Block block) {
        if (block == null) {
            return false;
        }
        return block.getMobilityFlag() == BlockRenderLayer.TRANSLUCENT;
    }

    private void rotateItem(float z, float pitch) {
        GlStateManager.pushMatrix();
        GlStateManager.rotate(z, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(pitch, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GlStateManager.popMatrix();
    }

    private void applyBrightness(AbstractClientPlayer player) {
        int lightMapData = this.game.world.getCombinedLight(
                new BlockPos(player.posX, player.posY + player.getEyeHeight(), player.posZ), 0);

        if (Platform.isCustomLightmap()) {
            lightMapData = LightmapHelper.adjust(this.game.getLightmapTexture(), lightMapData);
        }

        BlendState.setLightmapTextureCoords(BlendState.textureUnit1, lightMapData & '\uffff', lightMapData >> 16);
    }

    private void applyBobbing(ClientPlayer player, float partialTicks) {
        float f = player.prevRenderArmYaw + (player.renderArmYaw - player.prevRenderArmYaw) * partialTicks;
        float f1 = player.prevRenderArmPitch + (player.renderArmPitch - player.prevRenderArmPitch) * partialTicks;
        GlStateManager.rotate((player.rotationYaw - f) * 0.1F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate((player.rotationPitch - f1) * 0.1F, 0.0F, 1.0F, 0.0F);
    }

    private float computeEquipOffset(float equipProgress) {
        float f1 = 1.0F - equipProgress / 45.0F + 0.1F;
        f1 = MathHelper.clamp(f1, 0.0F, 1.0F);
        return -MathHelper.cos(f1 * (float) Math.PI) * 0.5F + 0.5F;
    }

    private void renderLeftArm(HumanoidRenderer2 renderPlayer) {
        GlStateManager.pushMatrix();
        GlStateManager.rotate(54.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(64.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-62.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.translate(0.25F, -0.85F, 0.75F);
        renderPlayer.renderRightArm(this.game.player);
        GlStateManager.popMatrix();
    }

    private void renderRightArm(HumanoidRenderer2 renderPlayer) {
        GlStateManager.pushMatrix();
        GlStateManager.rotate(92.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(41.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.translate(-0.3F, -1.1F, 0.45F);
        renderPlayer.renderLeftArm(this.game.player);
        GlStateManager.popMatrix();
    }

    private void renderArm(AbstractClientPlayer player) {
        this.game.getTextureManager().bindTexture(player.getSkinLocation());
        EntityRenderer2 entityRender = this.entityRenderers.getEntityRenderer(this.game.player);
        HumanoidRenderer2 renderer = (HumanoidRenderer2) entityRender;

        if (!player.isInvisible()) {
            GlStateManager.disableCull();
            this.renderLeftArm(renderer);
            this.renderRightArm(renderer);
            GlStateManager.enableCull();
        }
    }

    private void renderMapInHand(AbstractClientPlayer player, float f, float recipe, float equipProgress) {
        float f3 = MathHelper.sin(MathHelper.sqrt(equipProgress) * (float) Math.PI);
        GlStateManager.translate(-0.4F * f3, 0.2F * MathHelper.sin(MathHelper.sqrt(equipProgress) * (float) Math.PI * 2.0F),
                -0.2F * MathHelper.sin(equipProgress * (float) Math.PI));
        float var5 = this.computeEquipOffset(f);
        GlStateManager.translate(0.0F, 0.04F, -0.72F);
        GlStateManager.translate(0.0F, recipe * -1.2F, 0.0F);
        GlStateManager.translate(0.0F, var5 * -0.5F, 0.0F);

        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(var5 * -85.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        this.renderArm(player);

        float f7 = MathHelper.sin(equipProgress * equipProgress * (float) Math.PI);
        float f8 = MathHelper.sin(MathHelper.sqrt(equipProgress) * (float) Math.PI);
        GlStateManager.rotate(f7 * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(f8 * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(f8 * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.38F, 0.38F, 0.38F);
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(0.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-1.0F, -1.0F, 0.0F);
        GlStateManager.scale(0.015625F, 0.015625F, 0.015625F);
        this.game.getTextureManager().bindTexture(handTexture);
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 bufferFactory = tessellator.getBuffer();
        GL11.glNormal3f(0.0F, 0.0F, -1.0F);
        bufferFactory.begin(7, BufferLayouts.shadowLayout);
        byte b1 = 7;
        bufferFactory.putPosition((-b1), 128 + b1, 0.0D).put2d(0.0D, 1.0D).nextVertex();
        bufferFactory.putPosition(128 + b1, 128 + b1, 0.0D).put2d(1.0D, 1.0D).nextVertex();
        bufferFactory.putPosition(128 + b1, (-b1), 0.0D).put2d(1.0D, 0.0D).nextVertex();
        bufferFactory.putPosition((-b1), (-b1), 0.0D).put2d(0.0D, 0.0D).nextVertex();
        tessellator.flush();
        MapData MapData = Items.FILLED_MAP.getOrCreate(this.heldStack, this.game.world);

        if (MapData != null) {
            this.game.gameRenderer.getMapRenderer().flushTracker(MapData, false);
        }
    }

    private void renderItemInRightHand(AbstractClientPlayer player, float f, float recipe) {
        float f2 = -0.3F * MathHelper.sin(MathHelper.sqrt(recipe) * (float) Math.PI);
        float f3 = 0.4F * MathHelper.sin(MathHelper.sqrt(recipe) * (float) Math.PI * 2.0F);
        float f4 = -0.4F * MathHelper.sin(recipe * (float) Math.PI);
        GlStateManager.translate(f2, f3, f4);
        GlStateManager.translate(0.64000005F, -0.6F, -0.71999997F);
        GlStateManager.translate(0.0F, f * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float f5 = MathHelper.sin(recipe * recipe * (float) Math.PI);
        float f6 = MathHelper.sin(MathHelper.sqrt(recipe) * (float) Math.PI);
        GlStateManager.rotate(f6 * 70.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(f5 * -20.0F, 0.0F, 0.0F, 1.0F);
        this.game.getTextureManager().bindTexture(player.getSkinLocation());
        GlStateManager.translate(-1.0F, 3.6F, 3.5F);
        GlStateManager.rotate(120.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(200.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(1.0F, 1.0F, 1.0F);
        GlStateManager.translate(5.6F, 0.0F, 0.0F);
        EntityRenderer2 entityRender = this.entityRenderers.getEntityRenderer(this.game.player);
        GlStateManager.disableCull();
        ((HumanoidRenderer2) entityRender).renderRightArm(this.game.player);
        GlStateManager.enableCull();
    }

    private void rotateItemArm(float swingProgress) {
        float f2 = MathHelper.sin(MathHelper.sqrt(swingProgress) * (float) Math.PI);

        GlStateManager.translate(-0.4F * f2, 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float) Math.PI * 2.0F),
                -0.2F * MathHelper.sin(swingProgress * (float) Math.PI));
    }

    private void applyDrinkTransform(AbstractClientPlayer player, float partialTicks) {
        float f1 = player.getItemInUseCount() - partialTicks + 1.0F;
        float f2 = f1 / this.heldStack.getMaxItemUseDuration();
        float f3 = MathHelper.abs(MathHelper.cos(f1 / 4.0F * (float) Math.PI) * 0.1F);

        if (f2 >= 0.8F) {
            f3 = 0.0F;
        }

        GlStateManager.translate(0.0F, f3, 0.0F);
        float f4 = 1.0F - (float) Math.pow(f2, 27.0D);
        GlStateManager.translate(f4 * 0.6F, f4 * -0.5F, f4 * 0.0F);
        GlStateManager.rotate(f4 * 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(f4 * 10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(f4 * 30.0F, 0.0F, 0.0F, 1.0F);
    }

    private void applyBowTransform(float equipProgress, float recipe) {
        GlStateManager.translate(0.56F, -0.52F, -0.71999997F);
        GlStateManager.translate(0.0F, equipProgress * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float f2 = MathHelper.sin(recipe * recipe * (float) Math.PI);
        float f3 = MathHelper.sin(MathHelper.sqrt(recipe) * (float) Math.PI);
        GlStateManager.rotate(f2 * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(f3 * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(f3 * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    private void applyBowPull(float partialTicks, AbstractClientPlayer player) {
        GlStateManager.rotate(-18.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(-12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-8.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-0.9F, 0.2F, 0.0F);
        float f1 = this.heldStack.getMaxItemUseDuration() - (player.getItemInUseCount() - partialTicks + 1.0F);
        float f2 = f1 / 20.0F;
        f2 = (f2 * f2 + f2 * 2.0F) / 3.0F;

        if (f2 > 1.0F) {
            f2 = 1.0F;
        }

        float f6 = 1.0F;
        float f5 = 1.0F;
        float f4 = 1.0F;

        if (f2 > 0.1F) {
            float f3 = MathHelper.sin((f1 - 0.1F) * 1.3F);
            f3 *= f2 - 0.1F;
            GlStateManager.translate(f3 * 0.0F, f3 * 0.01F, f3 * 0.0F);
        }

        GlStateManager.translate(f2 * 0.0F, f2 * 0.0F, f2 * 0.1F);
        GlStateManager.scale(f6, f5, f4 + f2 * 0.2F);
    }

    private void applyBlockTransform() {
        GlStateManager.translate(-0.5F, 0.2F, 0.0F);
        GlStateManager.rotate(30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(60.0F, 0.0F, 1.0F, 0.0F);
    }

    public void renderFirstPerson(float partialTicks) {
        // The spin counter is reset while the player is not blocking, unless the enabled aura has a target
        if (ModuleStore.target == null && !this.game.player.isBlocking()
                || !ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[8]).isEnabled()
                        && !this.game.player.isBlocking()) {
            swingTicks = 0;
        }

        float f1 = 1.0F - (this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks);
        ClientPlayer player = this.game.player;
        float f2 = player.getSwingProgress(partialTicks);
        float f3 = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        float f4 = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        this.rotateItem(f3, f4);
        this.applyBrightness(player);
        this.applyBobbing(player, partialTicks);
        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();

        if (this.heldStack != null) {
            final ModuleStore swingModule = (ModuleStore) ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[1]);
            final ProjectileOffset offsetModule = (ProjectileOffset) ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[3]);
            boolean reachEnabled = offsetModule.isEnabled();

            if (reachEnabled) {
                GlStateManager.translate(offsetModule.offsetX.getValue().floatValue(),
                        offsetModule.offsetY.getValue().floatValue(), 0.0F);
            }
            boolean tracersEnabled = swingModule.isEnabled();
            boolean cancelSwordswings = tracersEnabled && (tracersEnabled && swingModule.shouldAnimate());

            if (this.heldStack.getItem() instanceof ChunkFeatureGenerator) {
                this.renderMapInHand(player, f3, f1, f2);
            } else if (player.getItemInUseCount() > 0 || cancelSwordswings) {
                UseAction useAction = this.heldStack.getItemUseAction();

                switch (UseActionOrdinals.ordinals[useAction.ordinal()]) {
                case 1:
                    this.applyBowTransform(f1, 0.0F);
                    break;
                case 2:
                case 3:
                    this.applyDrinkTransform((AbstractClientPlayer) player, partialTicks);
                    this.applyBowTransform(f1, 0.0F);
                    break;
                case 4:
                    Module2 blockModule = ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[5]);

                    if (blockModule.isEnabled()) {
                        Tracers tracers = (Tracers) ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[6]);
                        GlStateManager.scale(tracers.scale.getValue().floatValue(),
                                tracers.scale.getValue().floatValue(), 1.0F);
                        GlStateManager.translate(
                                tracers.offsetX.getValue().floatValue() / tracers.scale.getValue().floatValue(),
                                (-tracers.offsetY.getValue().floatValue()) / tracers.scale.getValue().floatValue(),
                                0.0F);
                        boolean nvis = tracers.getAnimation().hasElapsed(10L);
                        if (nvis) {
                            swingTicks += Tracers.spinSpeed.getValue().intValue();
                            tracers.getAnimation().reset();
                        }

                        // Each mode applies its own block animation
                        switch (ThemeMapping.ordinals[Tracers.mode.getValue().ordinal()]) {
                        case 1:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(f1 - 0.4F, f2);
                                this.applyBlockTransform();
                            }
                            break;
                        case 2:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(f1, f2);
                                this.applyBlockTransform();
                            }
                            break;
                        case 3:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.rotateItemArm(f2);
                                this.applyBowTransform(f1, f2);
                            }
                            break;
                        case 4:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(0.0F, 0.0F);
                                this.applyBlockTransform();
                                float bodyswag3 = MathHelper.sin((float) (Math.PI * MathHelper.sqrt(f2)));
                                GlStateManager.translate(-0.05F, -0.0F, 0.35F);
                                GlStateManager.rotate((-bodyswag3 * 60.0F) / 2.0F, -15.0F, -0.0F, 9.0F);
                                GlStateManager.rotate(-bodyswag3 * 70.0F, 1.0F, -0.4F, -0.0F);
                            }
                            break;
                        case 5:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(0.0F, 0.0F);
                                this.applyBlockTransform();
                                float bodyswag5 = MathHelper.sin(MathHelper.sqrt(f2) * 0.3215927F);
                                GlStateManager.translate(-0.05F, -0.0F, 0.3F);
                                GlStateManager.rotate((-bodyswag5 * 60.0F) / 2.0F, -15.0F, -0.0F, 9.0F);
                                GlStateManager.rotate(-bodyswag5 * 70.0F, 1.0F, -0.4F, -0.0F);
                            }
                            break;
                        case 6:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float bodyswag = MathHelper.sin((float) (Math.PI * MathHelper.sqrt(f2)));
                                GL11.glTranslated(-0.1, 0.15, 0.0);
                                this.applyBowTransform(f1 / 2, 0.0F);
                                GlStateManager.rotate((-bodyswag * 45.0F) / 1.5F, (bodyswag) / 1.5F, -0.0F, 9.0F);
                                GlStateManager.rotate(-bodyswag * 55.0F, 1.0F, (bodyswag / 2.0F), -0.0F);
                                this.applyBlockTransform();
                            }
                            break;
                        case 7:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float bodyswag = MathHelper.sin((float) (Math.PI * MathHelper.sqrt(f2)));
                                GL11.glTranslated(-0.1, 0.15, 0.0);
                                this.applyBowTransform(f1 / 2, f2);
                                GlStateManager.rotate((bodyswag * 30.0F) / 2.0F, -(bodyswag), -0.0F, 9.0F);
                                GlStateManager.rotate(bodyswag * 40.0F, 1.0F, -(bodyswag / 2.0F), -0.0F);
                                this.applyBlockTransform();
                            }
                            break;
                        case 8:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float bodyswag = MathHelper.sin((float) (Math.PI * MathHelper.sqrt(f2)));
                                this.applyBowTransform(f1 / 2, f2);
                                GL11.glTranslated(-0.1, 0.15, 0.0);
                                GlStateManager.rotate(bodyswag * 30.0F, -bodyswag, -0.0F, 9.0F);
                                GlStateManager.rotate(bodyswag * 40.0F, 1.0F, -bodyswag, -0.0F);
                                this.applyBlockTransform();
                            }
                            break;
                        case 9:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float bodyswag2 = MathHelper.sin((float) (Math.PI * MathHelper.sqrt(f2)));
                                GL11.glTranslated(-0.05, 0.0, -0.25);
                                this.applyBowTransform(f1 / 2, 0.0F);
                                GlStateManager.rotate(-bodyswag2 * 45.0F, bodyswag2, -bodyswag2, -(bodyswag2 * 2.0F));
                                this.applyBlockTransform();
                            }
                            break;
                        case 10:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float bodyswag3 = MathHelper.sin((float) (MathHelper.sqrt(f2) * 3.1));
                                this.applyBowTransform(f1 / 3, 0.0F);
                                GlStateManager.rotate((bodyswag3 * 30.0F) / 1.0F, bodyswag3 / -1.0F, 1.0F, 0.0F);
                                GlStateManager.rotate((bodyswag3 * 10.0F) / 10.0F, -bodyswag3 / -1.0F, 1.0F, 0.0F);
                                GL11.glTranslated(0.0, 0.4, 0.0);
                                this.applyBlockTransform();
                            }
                            break;
                        case 11:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                float helloworld = (float) Math.cos(System.currentTimeMillis() * 0.025 - 0.5);
                                GL11.glTranslated(-0.1, -0.05, 0.05);
                                GlStateManager.rotate(10.0F, 2.0F, 0.0F, 9.0F);
                                this.applyBowTransform(f1 / 2, 0.0F);
                                GlStateManager.rotate(5.0F, 2.0F, 0.0F, 9.0F);
                                GlStateManager.rotate((-helloworld * 6.0F) + 5.0F, 2.0F, 0.0F, 9.0F);
                                GlStateManager.rotate((-helloworld * 6.0F + 6.0F), 1.0F, 2.0F, 0.0F);
                                this.applyBlockTransform();
                            }
                            break;
                        case 12:
                            this.applyBowTransform(f1, 0.0F);
                            GlStateManager.rotate(-100.0F, -4.5F, -1.5F, 10.0F);
                            GlStateManager.rotate(swingTicks % 360, swingTicks % 360, 0.0F, swingTicks % 360);
                            this.applyBlockTransform();
                            break;
                        case 13:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(f1, 0.0F);
                                this.applyBlockTransform();
                                float bodyswag1 = MathHelper.sin((float) (f2 * f2 * Math.PI));
                                float bodyswag2 = MathHelper.sin((float) (MathHelper.sqrt(f2) * Math.PI));
                                GlStateManager.rotate(-bodyswag1 * 20.0F, 0.0F, 1.0F, 0.0F);
                                GlStateManager.rotate(-bodyswag2 * 20.0F, 0.0F, 0.0F, 1.0F);
                                GlStateManager.rotate(-bodyswag2 * 80.0F, 1.0F, 0.0F, 0.0F);
                            }
                            break;
                        case 14:
                            if (this.heldStack.getItem() instanceof SwordItem) {
                                this.applyBowTransform(f1 + 1.0F, f2);
                                this.applyBlockTransform();
                            }
                            break;
                        case 15:
                            GlStateManager.rotate(swingTicks % 360, 0.0F, 0.0F, -0.1F);
                            this.applyBowTransform(f1 / 1.6F, 0.0F);
                            this.applyBlockTransform();
                            break;
                        default:
                            break;
                        }
                    } else {
                        this.applyBowTransform(f1, 0.0F);
                        this.applyBlockTransform();
                    }
                    break;
                case 5:
                    this.applyBowTransform(f1, 0.0F);
                    this.applyBowPull(partialTicks, player);
                    break;
                default:
                    break;
                }
            } else {
                this.rotateItemArm(f2);
                this.applyBowTransform(f1, f2);
            }

            this.renderItem(player, this.heldStack, TransformType.LEFT_HAND);
        } else if (!player.isInvisible()) {
            this.renderItemInRightHand(player, f1, f2);
        }

        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        RenderHelper.disableStandardItemLighting();
    }

    public void renderOverlays(float partialTicks) {
        GlStateManager.disableAlphaTest();
        boolean flag;
        int i;

        if (this.game.player.isEntityInsideOpaqueBlock()) {
            BlockPos statePos = null;
            PropertyHolder state = this.game.world.getBlockState(new BlockPos(this.game.player));
            statePos = new BlockPos(this.game.player);
            ClientPlayer player = this.game.player;

            for (i = 0; i < 8; ++i) {
                double d = player.posX + (double) (((i >> 0) % 2 - 0.5F) * player.width * 0.8F);
                double d1 = player.posY + (double) (((i >> 1) % 2 - 0.5F) * 0.1F);
                double d2 = player.posZ + (double) (((i >> 2) % 2 - 0.5F) * player.width * 0.8F);
                BlockPos nearbyPos = new BlockPos(d, d1 + player.getEyeHeight(), d2);
                PropertyHolder nearbyState = this.game.world.getBlockState(nearbyPos);

                if (nearbyState.getBlockType().isFullCube()) {
                    state = nearbyState;
                    statePos = nearbyPos;
                }
            }

            i = state.getBlockType().getRenderType();
            if (i != -1) {
                flag = ReflectionUtil.callBoolean(ReflectionUtil.blockOverlayHook, this.game.player, partialTicks,
                        ReflectionUtil.getStaticField(ReflectionUtil.blockOverlayType), state, statePos);
                if (!flag) {
                    this.renderOverlayQuad(partialTicks,
                            this.game.getBlockRendererDispatcher().getOwner().resolveModel(state));
                }
            }
        }

        flag = this.game.player.isSpectator();

        if (!flag) {
            if (this.game.player.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN)
                    && !ReflectionUtil.callBoolean(ReflectionUtil.materialOverlayHook, this.game.player, partialTicks)) {
                this.renderFireOverlay(partialTicks);
            }

            if (this.game.player.isBurning()
                    && !ReflectionUtil.callBoolean(ReflectionUtil.burningOverlayHook, this.game.player, partialTicks)) {
                this.renderSideQuads(partialTicks);
            }
        }

        GlStateManager.enableAlphaTest();
        GlStateManager.disablePolygonOffset();
    }

    private void renderOverlayQuad(float partialTicks, AnimatedSprite sprite) {
        this.game.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 bufferFactory = tessellator.getBuffer();
        float f1 = 0.1F;
        GlStateManager.setColor(f1, f1, f1, 0.5F);
        GlStateManager.pushMatrix();
        float f4 = -1.0F;
        float f5 = 1.0F;
        float f6 = -1.0F;
        float f7 = 1.0F;
        float f8 = -0.5F;
        float f9 = sprite.getLeft();
        float f10 = sprite.getRight();
        float f11 = sprite.getTop();
        float f12 = sprite.getBottom();
        bufferFactory.begin(7, BufferLayouts.shadowLayout);
        bufferFactory.putPosition(-1.0D, -1.0D, (-0.5D)).put2d(f10, f12).nextVertex();
        bufferFactory.putPosition(1.0D, -1.0D, (-0.5D)).put2d(f9, f12).nextVertex();
        bufferFactory.putPosition(1.0D, 1.0D, (-0.5D)).put2d(f9, f11).nextVertex();
        bufferFactory.putPosition(-1.0D, 1.0D, (-0.5D)).put2d(f10, f11).nextVertex();
        tessellator.flush();
        GlStateManager.popMatrix();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderFireOverlay(float partialTicks) {
        if (Platform.isShaders()
                && !RenderOptions.shouldRenderOverlay()) {
            return;
        }
        this.game.getTextureManager().bindTexture(fireTexture);
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 bufferFactory = tessellator.getBuffer();
        float f1 = this.game.player.getBrightness(partialTicks);
        GlStateManager.setColor(f1, f1, f1, 0.5F);
        GlStateManager.enableBlend();
        GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.pushMatrix();
        float f2 = 4.0F;
        float f3 = -1.0F;
        float f4 = 1.0F;
        float f5 = -1.0F;
        float f6 = 1.0F;
        float f7 = -0.5F;
        float f8 = -this.game.player.rotationPitch / 64.0F;
        float f9 = this.game.player.rotationYaw / 64.0F;
        bufferFactory.begin(7, BufferLayouts.shadowLayout);
        bufferFactory.putPosition(-1.0D, -1.0D, (-0.5D)).put2d(4.0F + f8, 4.0F + f9).nextVertex();
        bufferFactory.putPosition(1.0D, -1.0D, (-0.5D)).put2d(0.0F + f8, 4.0F + f9).nextVertex();
        bufferFactory.putPosition(1.0D, 1.0D, (-0.5D)).put2d(0.0F + f8, 0.0F + f9).nextVertex();
        bufferFactory.putPosition(-1.0D, 1.0D, (-0.5D)).put2d(4.0F + f8, 0.0F + f9).nextVertex();
        tessellator.flush();
        GlStateManager.popMatrix();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
    }

    private void renderSideQuads(float partialTicks) {
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 bufferFactory = tessellator.getBuffer();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 0.9F);
        GlStateManager.setDepthFunc(519);
        GlStateManager.setDepthMask(false);
        GlStateManager.enableBlend();
        GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
        float f1 = 1.0F;

        for (int i = 0; i < 2; ++i) {
            GlStateManager.pushMatrix();
            AnimatedSprite sprite = this.game.getSpriteMap().getRegisteredSprite(lookupStrings[4]);
            this.game.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
            float f2 = sprite.getLeft();
            float f3 = sprite.getRight();
            float f4 = sprite.getTop();
            float f5 = sprite.getBottom();
            float f6 = (0.0F - f1) / 2.0F;
            float f7 = f6 + f1;
            float f8 = 0.0F - f1 / 2.0F;
            float f9 = f8 + f1;
            float f10 = -0.5F;
            GlStateManager.translate(-(i * 2 - 1) * 0.24F, -0.3F, 0.0F);
            GlStateManager.rotate((i * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            bufferFactory.begin(7, BufferLayouts.shadowLayout);
            bufferFactory.putPosition(f6, f8, (f10)).put2d(f3, f5).nextVertex();
            bufferFactory.putPosition(f7, f8, (f10)).put2d(f2, f5).nextVertex();
            bufferFactory.putPosition(f7, f9, (f10)).put2d(f2, f4).nextVertex();
            bufferFactory.putPosition(f6, f9, (f10)).put2d(f3, f4).nextVertex();
            tessellator.flush();
            GlStateManager.popMatrix();
        }

        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.setDepthMask(true);
        GlStateManager.setDepthFunc(515);
    }

    public void updateEquipProgress() {
        this.prevEquipProgress = this.equipProgress;
        ClientPlayer player = this.game.player;
        ItemStack stack = player.inventory.getCurrentItem();
        boolean flag = false;

        if (this.heldStack != null && stack != null) {

            if (!ItemStack.areItemsEqual(this.heldStack, stack)) {
                if (ReflectionUtil.reequipAnimationHook.hasMethod()) {
                    flag = ReflectionUtil.invokeBoolean(this.heldStack.getItem(),
                            ReflectionUtil.reequipAnimationHook,
                            new Object[] { this.heldStack, stack, this.lastHotbarSlot != player.inventory.currentItem });

                    // The item asked for no re-equip animation: swap it in directly
                    if (!flag) {
                        this.heldStack = stack;
                        this.lastHotbarSlot = player.inventory.currentItem;
                        return;
                    }
                } else {
                    flag = true;
                }
            }
        } else {
            flag = this.heldStack != null || stack != null;
        }

        float f = 0.4F;
        float f1 = flag ? 0.0F : 1.0F;
        float f2 = f1 - this.equipProgress;
        f2 = MathHelper.clamp(f2, -f, f);
        this.equipProgress += f2;

        // The new stack is only taken over once the old one is nearly lowered
        if (this.equipProgress < 0.1F) {
            if (Platform.isShaders()) {
                RenderOptions.updateHeldItem(stack);
            }

            this.heldStack = stack;
            this.lastHotbarSlot = player.inventory.currentItem;
        }
    }

    public void resetProgress() {
        this.equipProgress = 0.0F;
    }

    public void clearEquipProgress() {
        this.equipProgress = 0.0F;
    }

}
