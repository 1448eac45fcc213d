package net;

public class PlayerModel extends ModelBase
{
    ModelRenderer leftFrontLeg;
    ModelRenderer rightFrontLeg;
    ModelRenderer leftHindLeg;
    ModelRenderer rightHindLeg;
    ModelRenderer bodyTail;
    ModelRenderer neck;
    ModelRenderer head;
    ModelRenderer body;
    int animState = 1;
    private static final String[] STRINGS;

    static
    {
        // Decodes the string table used by the constructor.
        final String[] decoded = new String[9];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int key = 85;
        boolean secondPass = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 65;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 121;
                        break;
                    case 5:
                        mask = 79;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0004';
            position = -1;
            key = 65;
            secondPass = true;
        }
        STRINGS = decoded;
    }
    
    public PlayerModel()
    {
        
        this.setTextureOffset(STRINGS[1], 0, 0);
        this.setTextureOffset(STRINGS[3], 0, 24);
        this.setTextureOffset(STRINGS[6], 0, 10);
        this.setTextureOffset(STRINGS[8], 6, 10);
        
        this.head = new ModelRenderer(this, STRINGS[7]);
        this.head.addBox(STRINGS[4], -2.5F, -2.0F, -3.0F, 5, 4, 5);
        this.head.addBox(STRINGS[0], -1.5F, 0.0F, -4.0F, 3, 2, 2);
        this.head.addBox(STRINGS[2], -2.0F, -3.0F, 0.0F, 1, 1, 2);
        this.head.addBox(STRINGS[5], 1.0F, -3.0F, 0.0F, 1, 1, 2);
        this.head.setRotationPoint(0.0F, 15.0F, -9.0F);
        
        this.body = new ModelRenderer(this, 20, 0);
        this.body.addBox(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
        this.body.setRotationPoint(0.0F, 12.0F, -10.0F);
        
        this.bodyTail = new ModelRenderer(this, 0, 15);
        this.bodyTail.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        this.bodyTail.rotateAngleX = 0.9F;
        this.bodyTail.setRotationPoint(0.0F, 15.0F, 8.0F);
        
        this.neck = new ModelRenderer(this, 4, 15);
        this.neck.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        this.neck.setRotationPoint(0.0F, 20.0F, 14.0F);
        
        this.leftFrontLeg = new ModelRenderer(this, 8, 13);
        this.leftFrontLeg.addBox(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        this.leftFrontLeg.setRotationPoint(1.1F, 18.0F, 5.0F);
        
        this.rightFrontLeg = new ModelRenderer(this, 8, 13);
        this.rightFrontLeg.addBox(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        this.rightFrontLeg.setRotationPoint(-1.1F, 18.0F, 5.0F);
        
        this.leftHindLeg = new ModelRenderer(this, 40, 0);
        this.leftHindLeg.addBox(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        this.leftHindLeg.setRotationPoint(1.2F, 13.8F, -5.0F);
        
        this.rightHindLeg = new ModelRenderer(this, 40, 0);
        this.rightHindLeg.addBox(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        this.rightHindLeg.setRotationPoint(-1.2F, 13.8F, -5.0F);
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Entity2[] gc = ModelBase.getCachedEntities();
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        if (gc != null) {
            if (this.isChild) {
                final float scaleDivisor = 2.0f;
                GlStateManager.pushMatrix();
                GlStateManager.scale(1.5f / scaleDivisor, 1.5f / scaleDivisor, 1.5f / scaleDivisor);
                GlStateManager.translate(0.0f, 10.0f * scale, 4.0f * scale);
                this.head.render(scale);
                GlStateManager.popMatrix();
                GlStateManager.pushMatrix();
                GlStateManager.scale(1.0f / scaleDivisor, 1.0f / scaleDivisor, 1.0f / scaleDivisor);
                GlStateManager.translate(0.0f, 24.0f * scale, 0.0f);
                this.body.render(scale);
                this.leftFrontLeg.render(scale);
                this.rightFrontLeg.render(scale);
                this.leftHindLeg.render(scale);
                this.rightHindLeg.render(scale);
                this.bodyTail.render(scale);
                this.neck.render(scale);
                GlStateManager.popMatrix();
                if (gc != null) {
                    return;
                }
            }
            this.head.render(scale);
            this.body.render(scale);
            this.bodyTail.render(scale);
            this.neck.render(scale);
            this.leftFrontLeg.render(scale);
            this.rightFrontLeg.render(scale);
            this.leftHindLeg.render(scale);
        }
        this.rightHindLeg.render(scale);
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale, final Entity2 entity) {
        this.head.rotateAngleX = headPitch / 57.295776f;
        final Entity2[] gc = ModelBase.getCachedEntities();
        this.head.rotateAngleY = headYaw / 57.295776f;
        int state = this.animState;
        int expected = 3;
        if (gc != null) {
            if (state == expected) {
                return;
            }
            this.body.rotateAngleX = 1.5707964f;
            state = this.animState;
            expected = 2;
        }
        angles: {
            if (gc != null) {
                if (state == expected) {
                    this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f) * 1.0f * limbSwingAmount;
                    this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f + 0.3f) * 1.0f * limbSwingAmount;
                    this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f + 3.1415927f + 0.3f) * 1.0f * limbSwingAmount;
                    this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f + 3.1415927f) * 1.0f * limbSwingAmount;
                    this.neck.rotateAngleX = 1.7278761f + 0.31415927f * MathHelper.cos(limbSwing) * limbSwingAmount;
                    if (gc != null) {
                        return;
                    }
                }
                this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f) * 1.0f * limbSwingAmount;
                this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f + 3.1415927f) * 1.0f * limbSwingAmount;
                this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f + 3.1415927f) * 1.0f * limbSwingAmount;
                this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662f) * 1.0f * limbSwingAmount;
                if (gc == null) {
                    break angles;
                }
                state = this.animState;
                expected = 1;
            }
            if (state == expected) {
                this.neck.rotateAngleX = 1.7278761f + 0.7853982f * MathHelper.cos(limbSwing) * limbSwingAmount;
                if (gc != null) {
                    return;
                }
            }
        }
        this.neck.rotateAngleX = 1.7278761f + 0.47123894f * MathHelper.cos(limbSwing) * limbSwingAmount;
    }
    
    @Override
    public void setLivingAnimations(final Entity3 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
        final Entity2[] gc = ModelBase.getCachedEntities();
        final SkittishAnimal skittishAnimal = (SkittishAnimal)entity;
        this.body.rotationPointY = 12.0f;
        this.body.rotationPointZ = -10.0f;
        this.head.rotationPointY = 15.0f;
        this.head.rotationPointZ = -9.0f;
        this.bodyTail.rotationPointY = 15.0f;
        this.bodyTail.rotationPointZ = 8.0f;
        this.neck.rotationPointY = 20.0f;
        this.neck.rotationPointZ = 14.0f;
        this.leftHindLeg.rotationPointY = (this.rightHindLeg.rotationPointY = 13.8f);
        this.leftHindLeg.rotationPointZ = (this.rightHindLeg.rotationPointZ = -5.0f);
        this.leftFrontLeg.rotationPointY = (this.rightFrontLeg.rotationPointY = 18.0f);
        this.leftFrontLeg.rotationPointZ = (this.rightFrontLeg.rotationPointZ = 5.0f);
        this.bodyTail.rotateAngleX = 0.9f;
        boolean flag = skittishAnimal.isSneaking();
        if (gc != null) {
            if (flag) {
                this.body.rotationPointY += 1.0f;
                this.head.rotationPointY += 2.0f;
                this.bodyTail.rotationPointY += 1.0f;
                this.neck.rotationPointY += -4.0f;
                this.neck.rotationPointZ += 2.0f;
                this.bodyTail.rotateAngleX = 1.5707964f;
                this.neck.rotateAngleX = 1.5707964f;
                this.animState = 0;
                if (gc != null) {
                    return;
                }
            }
            flag = skittishAnimal.isSprinting();
        }
        if (gc != null) {
            if (flag) {
                this.neck.rotationPointY = this.bodyTail.rotationPointY;
                this.neck.rotationPointZ += 2.0f;
                this.bodyTail.rotateAngleX = 1.5707964f;
                this.neck.rotateAngleX = 1.5707964f;
                this.animState = 2;
                if (gc != null) {
                    return;
                }
            }
            flag = skittishAnimal.isSitting();
        }
        if (flag) {
            this.body.rotateAngleX = 0.7853982f;
            final ModelRenderer body = this.body;
            body.rotationPointY += -4.0f;
            final ModelRenderer body2 = this.body;
            body2.rotationPointZ += 5.0f;
            final ModelRenderer head = this.head;
            head.rotationPointY += -3.3f;
            final ModelRenderer head2 = this.head;
            head2.rotationPointZ += 1.0f;
            final ModelRenderer bodyTail = this.bodyTail;
            bodyTail.rotationPointY += 8.0f;
            final ModelRenderer bodyTail2 = this.bodyTail;
            bodyTail2.rotationPointZ += -2.0f;
            final ModelRenderer neck = this.neck;
            neck.rotationPointY += 2.0f;
            final ModelRenderer neck2 = this.neck;
            neck2.rotationPointZ += -0.8f;
            this.bodyTail.rotateAngleX = 1.7278761f;
            this.neck.rotateAngleX = 2.670354f;
            this.leftHindLeg.rotateAngleX = (this.rightHindLeg.rotateAngleX = -0.15707964f);
            this.leftHindLeg.rotationPointY = (this.rightHindLeg.rotationPointY = 15.8f);
            this.leftHindLeg.rotationPointZ = (this.rightHindLeg.rotationPointZ = -7.0f);
            this.leftFrontLeg.rotateAngleX = (this.rightFrontLeg.rotateAngleX = -1.5707964f);
            this.leftFrontLeg.rotationPointY = (this.rightFrontLeg.rotationPointY = 21.0f);
            this.leftFrontLeg.rotationPointZ = (this.rightFrontLeg.rotationPointZ = 1.0f);
            this.animState = 3;
            if (gc != null) {
                return;
            }
        }
        this.animState = 1;
    }
}
