/*
 * Renders players with a HumanoidModel, which may have small arms, plus six layers, the player's
 * skin, a scoreboard line above the name, and bed poses for sleepers. renderEntity filters and
 * offsets the entity, then setArmorPose sets the model's part visibility and arm pose before the
 * parent draws. renderRightArm and renderLeftArm reuse setArmorPose with zeroed rotations to draw
 * a single hand. Most branches act only when EntityRenderer2.getEntities() is non-null.
 */
package net;

public class HumanoidRenderer2 extends LivingRenderer<AbstractClientPlayer>
{
    private boolean smallArms;

    public HumanoidRenderer2(EntityRenderDispatcher renderManager)
    {
        this(renderManager, false);
    }

    public HumanoidRenderer2(EntityRenderDispatcher renderManager, boolean useSmallArms)
    {
        super(renderManager, new HumanoidModel(0.0F, useSmallArms), 0.5F);
        this.smallArms = useSmallArms;
        this.addLayer(new ScaledRenderer(this));
        this.addLayer(new LayerCustomHead(this));
        this.addLayer(new BlockParticleRenderer(this));
        this.addLayer(new EntityLayerRenderer(this));
        this.addLayer(new CapeLayer(this));
        // This reads the head part of the model, so it has to come after super(...) has stored the
        // model.
        this.addLayer(new PlayerHeadLayer(this.getModel2().head));
    }

    public HumanoidModel getModel2()
    {
        // The cast holds because both constructors hand a HumanoidModel to super. Callers use this
        // method to reach parts such as head, hat and the overlays.
        return (HumanoidModel)super.getModel();
    }

    @Override
    public void renderEntity(AbstractClientPlayer entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        Entity2[] entities = EntityRenderer2.getEntities();

        if (entities != null)
        {
            // A player in first-person view is not drawn here unless it is the dispatcher's
            // current entity.
            if (entity.isFirstPersonView() && this.renderManager.entity != entity)
            {
                return;
            }

            // Sneaking players other than the ClientPlayer are lowered by 0.125 before drawing.
            if (entity.isSneaking() && !(entity instanceof ClientPlayer))
            {
                y -= 0.125D;
            }

            // The pose is set before super.renderEntity so that the model draws with this player's
            // visibility and arm state.
            this.setArmorPose(entity);
        }

        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    private void setArmorPose(AbstractClientPlayer entity)
    {
        Entity2[] entities = EntityRenderer2.getEntities();
        HumanoidModel modelbiped = this.getModel2();

        // Spectators show only the head and hat. The early return leaves armPose, heldItem and the
        // other pose fields as the previous call set them.
        if (entities != null && entity.isSpectator())
        {
            modelbiped.setOverlayVisible(false);
            modelbiped.head.visible = true;
            modelbiped.hat.visible = true;
            return;
        }

        ItemStack itemstack = entity.inventory.getCurrentItem();
        modelbiped.setOverlayVisible(true);
        modelbiped.hat.visible = entity.isWearing(PlayerModelPart.HAT);
        modelbiped.jacket.visible = entity.isWearing(PlayerModelPart.JACKET);
        modelbiped.leftLegOverlay.visible = entity.isWearing(PlayerModelPart.LEFT_PANTS_LEG);
        modelbiped.rightLegOverlay.visible = entity.isWearing(PlayerModelPart.RIGHT_PANTS_LEG);
        modelbiped.leftArmOverlay.visible = entity.isWearing(PlayerModelPart.LEFT_SLEEVE);
        modelbiped.rightArmOverlay.visible = entity.isWearing(PlayerModelPart.RIGHT_SLEEVE);
        // The renderer holds one model instance for every player it draws, so these fields are
        // reset on each call rather than carried over from the last player.
        modelbiped.heldItem = 0;
        modelbiped.aimedBow = false;
        modelbiped.sneaking = entity.isSneaking();

        if (entities != null)
        {
            // An empty hand sets arm pose 0 and returns, which skips the item-use checks. Holding
            // an item sets pose 1.
            if (itemstack == null)
            {
                modelbiped.armPose = 0;
                return;
            }

            modelbiped.armPose = 1;
        }

        if (entity.getItemInUseCount() > 0)
        {
            UseAction enumaction = itemstack.getItemUseAction();

            // While an item is in use, a BLOCK action switches to arm pose 3 and a BOW action
            // raises aimedBow.
            if (entities != null)
            {
                if (enumaction == UseAction.BLOCK)
                {
                    modelbiped.armPose = 3;
                    return;
                }

                if (enumaction == UseAction.BOW)
                {
                    modelbiped.aimedBow = true;
                }
            }
            else if (enumaction == UseAction.BLOCK)
            {
                modelbiped.aimedBow = true;
            }
        }
    }

    @Override
    protected NamespacedId getEntityTexture(AbstractClientPlayer entity)
    {
        return entity.getSkinLocation();
    }

    @Override
    public void applyTransform()
    {
        // Shifts the model up by 0.1875 along the y axis.
        GlStateManager.translate(0.0F, 0.1875F, 0.0F);
    }

    @Override
    protected void preRender(AbstractClientPlayer entity, float partialTickTime)
    {
        // Shrinks the whole player uniformly to 0.9375 of model size every frame.
        float f = 0.9375F;
        GlStateManager.scale(f, f, f);
    }

    @Override
    protected void renderLivingLabel(AbstractClientPlayer entityIn, double x, double y, double z, String str, float yaw, double distanceSq)
    {
        Entity2[] entities = EntityRenderer2.getEntities();

        label35:
        {
            // With no entity array, no label is drawn at all, not even the name.
            if (entities == null)
            {
                return;
            }

            // The score line appears only when distanceSq is under 100, which means a distance
            // under 10.
            if (!(distanceSq < 100.0D))
            {
                break label35;
            }

            Scoreboard scoreboard = entityIn.getWorldScoreboard();
            ScoreObjective scoreobjective = scoreboard.getObjectiveInDisplaySlot(2);

            if (entities == null)
            {
                return;
            }

            // When display slot 2 has an objective, a line such as "12 Kills" is drawn first. y is
            // then raised by fontHeight * 1.15 * yaw, so the parent's name label sits above that
            // line.
            if (scoreobjective == null)
            {
                break label35;
            }

            Counter score = scoreboard.getScore(entityIn.getName(), scoreobjective);
            this.renderLivingLabel(entityIn, score.getCount() + " " + scoreobjective.getLabel(), x, y, z, 64);
            y = y + (double)(this.getFontRenderer().fontHeight * 1.15F * yaw);
        }

        super.renderLivingLabel(entityIn, x, y, z, str, yaw, distanceSq);
    }

    public void renderRightArm(AbstractClientPlayer clientPlayer)
    {
        // Sets a full white color, takes the pose from setArmorPose, then clears swing, sneaking
        // and riding so the hand draws in a neutral pose. The final 0.0625 passed to
        // setRotationAngles is 1/16.
        float f = 1.0F;
        GlStateManager.setColor(f, f, f);
        HumanoidModel modelbiped = this.getModel2();
        this.setArmorPose(clientPlayer);
        modelbiped.swingProgress = 0.0F;
        modelbiped.sneaking = false;
        modelbiped.isRiding = false;
        modelbiped.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, clientPlayer);
        modelbiped.renderHand();
    }

    public void renderLeftArm(AbstractClientPlayer clientPlayer)
    {
        // Does the same as renderRightArm but draws through renderHandAlternate. isRiding is left
        // as setArmorPose found it.
        float f = 1.0F;
        GlStateManager.setColor(f, f, f);
        HumanoidModel modelbiped = this.getModel2();
        this.setArmorPose(clientPlayer);
        modelbiped.sneaking = false;
        modelbiped.swingProgress = 0.0F;
        modelbiped.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, clientPlayer);
        modelbiped.renderHandAlternate();
    }

    @Override
    protected void translateToEntity(AbstractClientPlayer entityLivingBaseIn, double x, double y, double z)
    {
        Entity2[] entities = EntityRenderer2.getEntities();
        // With entities present, a player who is sleeping and in bed is translated with its
        // renderOffsetX/Y/Z added. Any other player uses the plain position.
        boolean flag = entityLivingBaseIn.isPlayerSleeping();

        label28:
        {
            if (entities != null)
            {
                if (!flag)
                {
                    break label28;
                }

                flag = entityLivingBaseIn.isInBed();
            }

            if (flag)
            {
                super.translateToEntity(entityLivingBaseIn, x + entityLivingBaseIn.renderOffsetX, y + entityLivingBaseIn.renderOffsetY, z + entityLivingBaseIn.renderOffsetZ);

                if (entities != null)
                {
                    return;
                }
            }
        }

        super.translateToEntity(entityLivingBaseIn, x, y, z);
    }

    @Override
    protected void rotateForEntity(AbstractClientPlayer entityLiving, float ageInTicks, float bodyYaw, float partialTicks)
    {
        // With entities present, a sleeping player in bed is turned by the bed orientation about
        // y, then by getDefaultHeight about z, then by 270 degrees about y. This replaces the
        // parent's rotation.
        Entity2[] entities = EntityRenderer2.getEntities();
        boolean flag = entityLiving.isPlayerSleeping();

        label28:
        {
            if (entities != null)
            {
                if (!flag)
                {
                    break label28;
                }

                flag = entityLiving.isInBed();
            }

            if (flag)
            {
                GlStateManager.rotate(entityLiving.getBedOrientationInDegrees(), 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(this.getDefaultHeight(entityLiving), 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(270.0F, 0.0F, 1.0F, 0.0F);

                if (entities != null)
                {
                    return;
                }
            }
        }

        super.rotateForEntity(entityLiving, ageInTicks, bodyYaw, partialTicks);
    }

    @Override
    public ModelBase getModel()
    {
        return this.getModel2();
    }
}
