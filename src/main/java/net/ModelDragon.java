/*
 * Builds a twelve-part model, poses the head, horns, jaw, legs, wings and tails from the look
 * angles and jump progress, and draws the parts. render calls setRotationAngles first, so each
 * frame's angles are set before any part is drawn; setLivingAnimations is left empty. Child models
 * draw the head group and the remaining parts under separate GL matrices. The four texture offset
 * names come from a string table that the static initializer fills when the class is initialized,
 * before any constructor can run.
 */
package net;

public class ModelDragon extends ModelBase
{
    ModelRenderer wingRight;
    ModelRenderer wingLeft;
    ModelRenderer legRight;
    ModelRenderer legLeft;
    ModelRenderer body;
    ModelRenderer tailRight;
    ModelRenderer tailLeft;
    ModelRenderer head;
    ModelRenderer hornLeft;
    ModelRenderer hornRight;
    ModelRenderer neck;
    ModelRenderer jaw;
    /**
     * Written in setRotationAngles as the sine of the jump progress, then read back at once to
     * pose the legs, wings and tails.
     */
    private float wingFlap = 0.0F;
    private float wingPhase = 0.0F;
    /**
     * Filled once by the static initializer; entries 0 to 3 name the texture offsets registered in
     * the constructor.
     */
    private static final String[] strings;
    
    public ModelDragon()
    {
        // Registers four named texture offsets with the base model, using the names from the
        // string table.
        setTextureOffset(ModelDragon.strings[3], 0, 0);
        setTextureOffset(ModelDragon.strings[2], 0, 24);
        setTextureOffset(ModelDragon.strings[1], 0, 10);
        setTextureOffset(ModelDragon.strings[0], 6, 10);
        // Each part below follows the same steps: texture origin, box relative to its pivot, pivot
        // in model space, mirroring, and a starting rotation that setRotationAngles overwrites for
        // every part except body and neck.
        wingRight = new ModelRenderer(this, 26, 24);
        wingRight.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        wingRight.setRotationPoint(3.0F, 17.5F, 3.7F);
        wingRight.mirror = true;
        setRotation(wingRight, 0.0F, 0.0F, 0.0F);
        wingLeft = new ModelRenderer(this, 8, 24);
        wingLeft.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        wingLeft.setRotationPoint(-3.0F, 17.5F, 3.7F);
        wingLeft.mirror = true;
        setRotation(wingLeft, 0.0F, 0.0F, 0.0F);
        legRight = new ModelRenderer(this, 30, 15);
        legRight.addBox(-1.0F, 0.0F, 0.0F, 2, 4, 5);
        legRight.setRotationPoint(3.0F, 17.5F, 3.7F);
        legRight.mirror = true;
        // -0.34906584 rad is -20 degrees; setRotationAngles later replaces it with a
        // jump-dependent angle.
        setRotation(legRight, -0.34906584F, 0.0F, 0.0F);
        legLeft = new ModelRenderer(this, 16, 15);
        legLeft.addBox(-1.0F, 0.0F, 0.0F, 2, 4, 5);
        legLeft.setRotationPoint(-3.0F, 17.5F, 3.7F);
        legLeft.mirror = true;
        setRotation(legLeft, -0.34906584F, 0.0F, 0.0F);
        body = new ModelRenderer(this, 0, 0);
        body.addBox(-3.0F, -2.0F, -10.0F, 6, 5, 10);
        body.setRotationPoint(0.0F, 19.0F, 8.0F);
        body.mirror = true;
        setRotation(body, -0.34906584F, 0.0F, 0.0F);
        tailRight = new ModelRenderer(this, 8, 15);
        tailRight.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        tailRight.setRotationPoint(3.0F, 17.0F, -1.0F);
        tailRight.mirror = true;
        // -0.17453292 rad is -10 degrees.
        setRotation(tailRight, -0.17453292F, 0.0F, 0.0F);
        tailLeft = new ModelRenderer(this, 0, 15);
        tailLeft.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        tailLeft.setRotationPoint(-3.0F, 17.0F, -1.0F);
        tailLeft.mirror = true;
        setRotation(tailLeft, -0.17453292F, 0.0F, 0.0F);
        // Head, horns and jaw share the pivot (0, 16, -1), so turning them by the same angles
        // keeps them attached to each other.
        head = new ModelRenderer(this, 32, 0);
        head.addBox(-2.5F, -4.0F, -5.0F, 5, 4, 5);
        head.setRotationPoint(0.0F, 16.0F, -1.0F);
        head.mirror = true;
        setRotation(head, 0.0F, 0.0F, 0.0F);
        hornLeft = new ModelRenderer(this, 52, 0);
        hornLeft.addBox(-2.5F, -9.0F, -1.0F, 2, 5, 1);
        hornLeft.setRotationPoint(0.0F, 16.0F, -1.0F);
        hornLeft.mirror = true;
        // The horns start yawed 15 degrees (0.2617994 rad) in opposite directions, and
        // setRotationAngles keeps that spread on top of the head yaw.
        setRotation(hornLeft, 0.0F, -0.2617994F, 0.0F);
        hornRight = new ModelRenderer(this, 58, 0);
        hornRight.addBox(0.5F, -9.0F, -1.0F, 2, 5, 1);
        hornRight.setRotationPoint(0.0F, 16.0F, -1.0F);
        hornRight.mirror = true;
        setRotation(hornRight, 0.0F, 0.2617994F, 0.0F);
        // setRotationAngles in this class does not touch the neck, so it keeps this tilt of about
        // -20 degrees.
        neck = new ModelRenderer(this, 52, 6);
        neck.addBox(-1.5F, -1.5F, 0.0F, 3, 3, 2);
        neck.setRotationPoint(0.0F, 20.0F, 7.0F);
        neck.mirror = true;
        setRotation(neck, -0.3490659F, 0.0F, 0.0F);
        jaw = new ModelRenderer(this, 32, 9);
        jaw.addBox(-0.5F, -2.5F, -5.5F, 1, 1, 1);
        jaw.setRotationPoint(0.0F, 16.0F, -1.0F);
        jaw.mirror = true;
        setRotation(jaw, 0.0F, 0.0F, 0.0F);
    }
    
    /**
     * Sets all three angles in one call; it is called only from the constructor to give each part
     * its starting pose.
     */
    private void setRotation(final ModelRenderer renderer, final float x, final float y, final float z) {
        renderer.rotateAngleX = x;
        renderer.rotateAngleY = y;
        renderer.rotateAngleZ = z;
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Entity2[] cachedEntities = getCachedEntities();
        // The angles are set first so that every part below is drawn in this frame's pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        try {
            if (cachedEntities == null) {
                this.jaw.render(scale);
                return;
            }
            if (this.isChild) {
                final float childScale = 2.0F;
                // Head parts are drawn at full size, the rest at half size.
                GlStateManager.pushMatrix();
                // Moves the full-size head group by 5 units on Y and 2 on Z, in model units
                // multiplied by scale, so it lines up with the half-size body.
                GlStateManager.translate(0.0F, 5.0F * scale, 2.0F * scale);
                this.head.render(scale);
                this.hornRight.render(scale);
                this.hornLeft.render(scale);
                this.jaw.render(scale);
                // Popping here restores the matrix, so the head's translation does not carry into
                // the half-size transform below.
                GlStateManager.popMatrix();
                GlStateManager.pushMatrix();
                // The scale is applied before the translate, so the 24 * scale move happens in
                // halved space and shifts the body by 12 model units; with scale 0.0625 that is
                // 0.75 rather than 1.5.
                GlStateManager.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
                GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
                this.wingRight.render(scale);
                this.wingLeft.render(scale);
                this.legRight.render(scale);
                this.legLeft.render(scale);
                this.body.render(scale);
                this.tailRight.render(scale);
                this.tailLeft.render(scale);
                this.neck.render(scale);
                GlStateManager.popMatrix();
                return;
            }
            // An adult draws all twelve parts at the caller's scale with no extra transform.
            this.wingRight.render(scale);
            this.wingLeft.render(scale);
            this.legRight.render(scale);
            this.legLeft.render(scale);
            this.body.render(scale);
            this.tailRight.render(scale);
            this.tailLeft.render(scale);
            this.head.render(scale);
            this.hornLeft.render(scale);
            this.hornRight.render(scale);
            this.neck.render(scale);
            this.jaw.render(scale);
        }
        catch (WrappedException ex) {
            throw rethrow(ex);
        }
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale, final Entity2 entity) {
        // age is ageInTicks minus ticksExisted, so getJumpCompletion receives whatever ageInTicks
        // carries beyond the tick counter.
        final float age = ageInTicks - entity.ticksExisted;
        // The cast requires an EntityLiving; any other Entity2 throws ClassCastException here.
        final EntityLiving entityLiving = (EntityLiving)entity;
        final ModelRenderer jaw = this.jaw;
        // Pitch arrives in degrees, and 0.017453292 (pi/180) converts it, so 30 degrees becomes
        // about 0.5236 rad; head, both horns and the jaw all share this value so they tilt
        // together.
        this.hornRight.rotateAngleX = (this.hornLeft.rotateAngleX = (this.head.rotateAngleX = headPitch * 0.017453292f));
        jaw.rotateAngleX = this.head.rotateAngleX;
        this.jaw.rotateAngleY = this.head.rotateAngleY = headYaw * 0.017453292f;
        // The horns keep the 15 degree spread from the constructor on top of the head yaw.
        this.hornLeft.rotateAngleY = this.jaw.rotateAngleY - 0.2617994f;
        this.hornRight.rotateAngleY = this.jaw.rotateAngleY + 0.2617994f;
        // sin(completion * pi) rises from 0 at the start of a jump to 1 halfway through and falls
        // back to 0 at the end, giving one flap per jump.
        this.wingFlap = MathHelper.sin(entityLiving.getJumpCompletion(age) * 3.1415927f);
        // The legs swing from -21 degrees at wingFlap 0 to 29 degrees at wingFlap 1.
        this.legRight.rotateAngleX = (this.legLeft.rotateAngleX = (this.wingFlap * 50.0f - 21.0f) * 0.017453292f);
        // The wings go from 0 degrees to 50 degrees over the same range.
        this.wingRight.rotateAngleX = (this.wingLeft.rotateAngleX = this.wingFlap * 50.0f * 0.017453292f);
        // The tails move the opposite way, from -11 degrees to -51 degrees.
        this.tailRight.rotateAngleX = (this.tailLeft.rotateAngleX = (this.wingFlap * -40.0f - 11.0f) * 0.017453292f);
    }
    
    @Override
    public void setLivingAnimations(final Entity3 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
    }
    
    /**
     * Returns its argument unchanged, so the catch block rethrows the same exception.
     */
    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
    
    static {
        // Decodes the obfuscated string table.
        final String[] decoded = new String[4];
        // Reads data as a series of chunks, where each later chunk's length is the character just
        // after the previous chunk. Each character of a chunk is XORed with seed ^ key, and key
        // cycles through seven fixed values by position mod 7. The first pass uses seed 56; once
        // index passes the end, the state is reset and later chunks use seed 52 in mode 0, after
        // which the array of four is assigned to strings.
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\t';
        int index = -1;
    Label_0139:
        while (true) {
            int seed = 56;
            ++index;
            String chunk = data.substring(index, index + chunkLength);
            int mode = -1;
            while (true) {
                final int currentMode = mode;
                final char[] chars = chunk.toCharArray();
                final int charCount = chars.length;
                final int currentSeed = seed;
                int pos = 0;
                while (true) {
                    if (charCount <= pos) {
                        // Each result is interned, so equal names share a single String instance.
                        final String value = new String(chars).intern();
                        switch (currentMode) {
                            case 0: {
                                decoded[count++] = value;
                                index += chunkLength;
                                if (index < length) {
                                    chunkLength = data.charAt(index);
                                    break;
                                }
                                strings = decoded;
                                break Label_0139;
                            }
                            default: {
                                decoded[count++] = value;
                                index += chunkLength;
                                if (index < length) {
                                    chunkLength = data.charAt(index);
                                    continue Label_0139;
                                }
                                data = "";
                                length = "".length();
                                chunkLength = '\t';
                                index = -1;
                                break;
                            }
                        }
                        seed = 52;
                        ++index;
                        chunk = data.substring(index, index + chunkLength);
                        mode = 0;
                        break;
                    }
                    final int key;
                    switch (pos % 7) {
                        case 0:
                            key = 93;
                            break;
                        case 1:
                            key = 53;
                            break;
                        case 2:
                            key = 9;
                            break;
                        case 3:
                            key = 20;
                            break;
                        case 4:
                            key = 114;
                            break;
                        case 5:
                            key = 41;
                            break;
                        default:
                            key = 112;
                            break;
                    }
                    chars[pos] = (char)(chars[pos] ^ (currentSeed ^ key));
                    ++pos;
                }
            }
        }
    }
}
