/*
 * Builds a 64 by 64 textured model of a boxy body, twelve short limbs, a small head piece and a
 * three-segment tail, all parented to the body so rendering the body draws every part. render
 * poses the model through setRotationAngles and then renders the body at the given scale.
 * setRotationAngles casts the entity to Squid2, so only Squid2 entities may be passed. Its tilt
 * pulls the limbs toward the centre, the eye positions of the view entity or the squid's own
 * target place the head, and its wobble swings the tail.
 */
package net;

public class ModelMultiLimbed extends ModelBase
{
    private ModelRenderer body;
    private ModelRenderer head;
    private ModelRenderer[] tentacles;
    private ModelRenderer[] tail;

    public ModelMultiLimbed()
    {
        Entity2[] cached = ModelBase.getCachedEntities();
        super.textureWidth = 64;
        Entity2[] guard = cached;
        super.textureHeight = 64;
        // Twelve limbs, matching the twelve entries of each angle and offset table in
        // setRotationAngles.
        this.tentacles = new ModelRenderer[12];
        this.body = new ModelRenderer(this);
        // Main block is 12 by 12 by 16; the two side panels and the top and bottom plates below
        // wrap it.
        this.body.setTextureOffset(0, 0).addBox(-6.0F, 10.0F, -8.0F, 12, 12, 16);
        this.body.setTextureOffset(0, 28).addBox(-8.0F, 10.0F, -6.0F, 2, 12, 12);
        // The trailing true mirrors the texture so the right panel reuses the left panel's texture
        // area.
        this.body.setTextureOffset(0, 28).addBox(6.0F, 10.0F, -6.0F, 2, 12, 12, true);
        this.body.setTextureOffset(16, 40).addBox(-6.0F, 8.0F, -6.0F, 12, 2, 12);
        this.body.setTextureOffset(16, 40).addBox(-6.0F, 22.0F, -6.0F, 12, 2, 12);
        int index = 0;

        // Each pass creates a 2 by 9 by 2 limb centred on its pivot, so it reaches 4.5 units
        // either way, and attaches it to the body.
        while (index < this.tentacles.length)
        {
            try
            {
                this.tentacles[index] = new ModelRenderer(this, 0, 0);
                this.tentacles[index].addBox(-1.0F, -4.5F, -1.0F, 2, 9, 2);
                this.body.addChild(this.tentacles[index]);
                ++index;

                if (guard == null)
                {
                    return;
                }

                if (guard != null)
                {
                    continue;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            break;
        }

        this.head = new ModelRenderer(this, 8, 0);
        this.head.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1);
        this.body.addChild(this.head);
        // The tail is chained: segment 0 hangs on the body, 1 on 0 and 2 on 1. Each segment's
        // rotation and pivot are relative to its parent, so the swings set in setRotationAngles
        // add up along the tail.
        this.tail = new ModelRenderer[3];
        this.tail[0] = new ModelRenderer(this, 40, 0);
        this.tail[0].addBox(-2.0F, 14.0F, 7.0F, 4, 4, 8);
        this.tail[1] = new ModelRenderer(this, 0, 54);
        this.tail[1].addBox(0.0F, 14.0F, 0.0F, 3, 3, 7);
        this.tail[2] = new ModelRenderer(this);
        this.tail[2].setTextureOffset(41, 32).addBox(0.0F, 14.0F, 0.0F, 2, 2, 6);
        this.tail[2].setTextureOffset(25, 19).addBox(1.0F, 10.5F, 3.0F, 1, 9, 9);
        this.body.addChild(this.tail[0]);
        this.tail[0].addChild(this.tail[1]);
        this.tail[1].addChild(this.tail[2]);
    }

    public int getFrameCount()
    {
        return 54;
    }

    @Override
    public void render(Entity2 entity, float swing, float swingAmount, float age, float headAngleX, float headAngleY, float scale)
    {
        // Angles must be written before the body is drawn, since render uses the renderers'
        // current fields.
        this.setRotationAngles(swing, swingAmount, age, headAngleX, headAngleY, scale, entity);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(float swing, float swingAmount, float age, float headAngleX, float headAngleY, float scale, Entity2 entity)
    {
        Entity2[] cached = ModelBase.getCachedEntities();
        Squid2 squid = (Squid2)entity;
        // Leaves only the fraction of the current tick. For example, age 100.4 with ticksExisted
        // 100 gives 0.4, which is passed to getTilt and getWobble.
        float partialAge = age - squid.ticksExisted;
        // Dividing by 57.295776, the number of degrees in a radian, converts the head angles from
        // degrees to radians; 90 becomes about 1.5708.
        this.body.rotateAngleX = headAngleX / 57.295776F;
        this.body.rotateAngleY = headAngleY / 57.295776F;
        // Angles are in half-turns and are multiplied by PI below, so 1.75 means 1.75 PI radians.
        // Each limb's offsets have exactly two entries of plus or minus 8 and one 0, so the twelve
        // limbs sit on the twelve edges of a cube of side 16.
        float[] angleY = new float[] {1.75F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F, 0.5F, 1.25F, 0.75F, 0.0F, 0.0F};
        float[] angleX = new float[] {0.0F, 0.0F, 0.0F, 0.0F, 0.25F, 1.75F, 1.25F, 0.75F, 0.0F, 0.0F, 0.0F, 0.0F};
        float[] angleZ = new float[] {0.0F, 0.0F, 0.25F, 1.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.75F, 1.25F};
        float[] offsetX = new float[] {0.0F, 0.0F, 8.0F, -8.0F, -8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F, 8.0F, -8.0F};
        float[] offsetY = new float[] { -8.0F, -8.0F, -8.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F};
        Entity2[] guard = cached;
        float[] offsetZ = new float[] {8.0F, -8.0F, 0.0F, 0.0F, -8.0F, -8.0F, 8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F};
        // Tilt 1 gives no retraction and tilt 0 gives 0.55, which pulls a limb at offset 8 in to
        // about 3.6.
        float retraction = (1.0F - squid.getTilt(partialAge)) * 0.55F;

        int index = 0;

        while (true)
        {
            if (index < 12)
            {
                try
                {
                    this.tentacles[index].rotateAngleY = (float)Math.PI * angleY[index];
                    this.tentacles[index].rotateAngleX = (float)Math.PI * angleX[index];
                    this.tentacles[index].rotateAngleZ = (float)Math.PI * angleZ[index];
                    // The cosine adds a ripple of up to 1 percent, phased by index so the limbs
                    // pulse out of step.
                    this.tentacles[index].rotationPointX = offsetX[index] * (1.0F + MathHelper.cos(age * 1.5F + index) * 0.01F - retraction);
                    // Adding 16 centres the cube at height 16, the middle of the body's 10 to 22
                    // span.
                    this.tentacles[index].rotationPointY = 16.0F + offsetY[index] * (1.0F + MathHelper.cos(age * 1.5F + index) * 0.01F - retraction);
                    this.tentacles[index].rotationPointZ = offsetZ[index] * (1.0F + MathHelper.cos(age * 1.5F + index) * 0.01F - retraction);
                    ++index;

                    if (guard == null)
                    {
                        break;
                    }

                    if (guard != null)
                    {
                        continue;
                    }
                }
                catch (WrappedException e)
                {
                    throw unwrap(e);
                }
            }

            // Places the head just past the body's front face at z -8.
            this.head.rotationPointZ = -8.25F;

            break;
        }

        // The default look target is the entity the camera views from.
        Entity2 viewer = Minecraft.getInstance().getRenderViewEntity();
        Entity2 lookTarget;

        try
        {
            lookTarget = squid;

            if (guard != null)
            {
                // a squid with its own target looks at that instead of the viewer
                if (((Squid2)lookTarget).isSecondaryFlagSet())
                {
                    viewer = squid.findTarget();
                }

                lookTarget = viewer;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        skipLook:
        {
            try
            {
                if (guard != null)
                {
                    // With no target, the head keeps the X and Y pivots it had from earlier
                    // frames.
                    if (lookTarget == null)
                    {
                        break skipLook;
                    }

                    lookTarget = viewer;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            BlockBuilder targetEyes = lookTarget.getPositionEyes(0.0F);
            BlockBuilder ownEyes = entity.getPositionEyes(0.0F);
            double heightDiff = targetEyes.y - ownEyes.y;

            try
            {
                // The head moves up to pivot 0 when the target's eyes are above the squid's, and
                // otherwise sits at 1.
                if (guard != null && heightDiff > 0.0D)
                {
                    this.head.rotationPointY = 0.0F;
                }
                else
                {
                    this.head.rotationPointY = 1.0F;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            BlockBuilder look = entity.getLook(0.0F);
            // Only horizontal components are used, with x and z swapped. The dot product with the
            // normalized, quarter-turn-rotated direction from the target gives a signed measure of
            // how far the target lies to one side.
            double side = (new BlockBuilder(look.z, 0.0D, look.x)).dot((new BlockBuilder(ownEyes.z - targetEyes.z, 0.0D, ownEyes.x - targetEyes.x)).normalize().rotateY(1.5707964F));
            // Taking the square root of the magnitude keeps the sign and widens small offsets:
            // side 0.25 gives 1.0 and side -1 gives -2.0.
            this.head.rotationPointX = MathHelper.sqrt((float)Math.abs(side)) * 2.0F * (float)Math.signum(side);
        }

        this.head.visible = true;
        float wobble = squid.getWobble(partialAge);
        // The swing grows along the chain (0.05, 0.1 and 0.15 PI) and is added to each parent's,
        // so the tail tip moves most.
        this.tail[0].rotateAngleX = MathHelper.sin(wobble) * (float)Math.PI * 0.05F;
        this.tail[1].rotateAngleX = MathHelper.sin(wobble) * (float)Math.PI * 0.1F;
        this.tail[1].rotationPointX = -1.5F;
        this.tail[1].rotationPointY = 0.5F;
        this.tail[1].rotationPointZ = 14.0F;
        this.tail[2].rotateAngleX = MathHelper.sin(wobble) * (float)Math.PI * 0.15F;
        this.tail[2].rotationPointX = 0.5F;
        this.tail[2].rotationPointY = 0.5F;
        this.tail[2].rotationPointZ = 6.0F;
    }

    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }
}
