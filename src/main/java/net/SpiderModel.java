/*
 * Builds a spider from a head, neck, body and eight legs that all pivot at height 15, and poses it
 * on each render. setRotationAngles first assigns every leg a fixed resting roll and yaw, then
 * adds walk offsets, so angles never build up across frames. Left legs extend toward negative x
 * and right legs toward positive x, and every offset goes to the two sides with opposite sign so
 * each pair mirrors.
 */
package net;

public class SpiderModel extends ModelBase {
    public ModelRenderer head;
    public ModelRenderer neck;
    public ModelRenderer bodyPart;
    public ModelRenderer leg1Left;
    public ModelRenderer leg1Right;
    public ModelRenderer leg2Left;
    public ModelRenderer leg2Right;
    public ModelRenderer leg3Left;
    public ModelRenderer leg3Right;
    public ModelRenderer leg4Left;
    public ModelRenderer leg4Right;

    public SpiderModel() {
        float scale = 0.0F;
        int yOffset = 15;

        // The head pivots 3 units forward of the neck and the body 9 units behind it, and each of
        // their boxes extends away from the neck.
        head = new ModelRenderer(this, 32, 4);
        head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        head.setRotationPoint(0.0F, yOffset, -3.0F);
        neck = new ModelRenderer(this, 0, 0);
        neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, scale);
        neck.setRotationPoint(0.0F, yOffset, 0.0F);
        bodyPart = new ModelRenderer(this, 0, 12);
        bodyPart.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, scale);
        bodyPart.setRotationPoint(0.0F, yOffset, 9.0F);
        leg1Left = new ModelRenderer(this, 18, 0);
        // Left leg boxes span x from -15 to 1 around their pivot, right ones from -1 to 15; all
        // eight legs share texture offset (18, 0), and their pivots step from z 2 to -1, one pair
        // per unit.
        leg1Left.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg1Left.setRotationPoint(-4.0F, yOffset, 2.0F);
        leg1Right = new ModelRenderer(this, 18, 0);
        leg1Right.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg1Right.setRotationPoint(4.0F, yOffset, 2.0F);
        leg2Left = new ModelRenderer(this, 18, 0);
        leg2Left.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg2Left.setRotationPoint(-4.0F, yOffset, 1.0F);
        leg2Right = new ModelRenderer(this, 18, 0);
        leg2Right.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg2Right.setRotationPoint(4.0F, yOffset, 1.0F);
        leg3Left = new ModelRenderer(this, 18, 0);
        leg3Left.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg3Left.setRotationPoint(-4.0F, yOffset, 0.0F);
        leg3Right = new ModelRenderer(this, 18, 0);
        leg3Right.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg3Right.setRotationPoint(4.0F, yOffset, 0.0F);
        leg4Left = new ModelRenderer(this, 18, 0);
        leg4Left.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg4Left.setRotationPoint(-4.0F, yOffset, -1.0F);
        leg4Right = new ModelRenderer(this, 18, 0);
        leg4Right.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, scale);
        leg4Right.setRotationPoint(4.0F, yOffset, -1.0F);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        head.render(scaleFactor);
        neck.render(scaleFactor);
        bodyPart.render(scaleFactor);
        leg1Left.render(scaleFactor);
        leg1Right.render(scaleFactor);
        leg2Left.render(scaleFactor);
        leg2Right.render(scaleFactor);
        leg3Left.render(scaleFactor);
        leg3Right.render(scaleFactor);
        leg4Left.render(scaleFactor);
        leg4Right.render(scaleFactor);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity2 entity) {
        head.rotateAngleY = netHeadYaw / 57.295776F;
        head.rotateAngleX = headPitch / 57.295776F;
        // Resting roll is pi/4 (about 0.785) for the first and fourth pairs and 0.74 of that
        // (about 0.581) for the middle pairs.
        float quarterPi = 0.7853982F;
        leg1Left.rotateAngleZ = -quarterPi;
        leg1Right.rotateAngleZ = quarterPi;
        leg2Left.rotateAngleZ = -quarterPi * 0.74F;
        leg2Right.rotateAngleZ = quarterPi * 0.74F;
        leg3Left.rotateAngleZ = -quarterPi * 0.74F;
        leg3Right.rotateAngleZ = quarterPi * 0.74F;
        leg4Left.rotateAngleZ = -quarterPi;
        leg4Right.rotateAngleZ = quarterPi;

        // Adding -0.0F leaves each yaw unchanged. The first and fourth pairs yaw by pi/4 and the
        // middle pairs by pi/8, with the last two pairs reversed in sign.
        float zero = -0.0F;
        float eighthPi = 0.3926991F;
        leg1Left.rotateAngleY = eighthPi * 2.0F + zero;
        leg1Right.rotateAngleY = -eighthPi * 2.0F - zero;
        leg2Left.rotateAngleY = eighthPi * 1.0F + zero;
        leg2Right.rotateAngleY = -eighthPi * 1.0F - zero;
        leg3Left.rotateAngleY = -eighthPi * 1.0F + zero;
        leg3Right.rotateAngleY = eighthPi * 1.0F - zero;
        leg4Left.rotateAngleY = -eighthPi * 2.0F + zero;
        leg4Right.rotateAngleY = eighthPi * 2.0F - zero;

        // Yaw sway runs at twice the leg frequency with phases 0, pi, pi/2 and 3pi/2, so the four
        // pairs are out of step; at limbSwing 0 and limbSwingAmount 1 the values are -0.4, 0.4,
        // about 0 and about 0.
        float legMove1 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F) * limbSwingAmount;
        float legMove2 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 3.1415927F) * 0.4F) * limbSwingAmount;
        float legMove3 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
        float legMove4 = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;
        // Math.abs keeps the roll lift non-negative for any non-negative limbSwingAmount; at
        // limbSwing 0 and amount 1 it is 0, 0, 0.4 and 0.4 for the four pairs.
        float legRot1 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 0.0F) * 0.4F) * limbSwingAmount;
        float legRot2 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 3.1415927F) * 0.4F) * limbSwingAmount;
        float legRot3 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 1.5707964F) * 0.4F) * limbSwingAmount;
        float legRot4 = Math.abs(MathHelper.sin(limbSwing * 0.6662F + 4.712389F) * 0.4F) * limbSwingAmount;

        // At limbSwing 0 and limbSwingAmount 1, leg1Left yaw becomes 0.785 - 0.4 = 0.385 and
        // leg1Right yaw -0.385.
        leg1Left.rotateAngleY += legMove1;
        leg1Right.rotateAngleY += -legMove1;
        leg2Left.rotateAngleY += legMove2;
        leg2Right.rotateAngleY += -legMove2;
        leg3Left.rotateAngleY += legMove3;
        leg3Right.rotateAngleY += -legMove3;
        leg4Left.rotateAngleY += legMove4;
        leg4Right.rotateAngleY += -legMove4;
        leg1Left.rotateAngleZ += legRot1;
        leg1Right.rotateAngleZ += -legRot1;
        leg2Left.rotateAngleZ += legRot2;
        leg2Right.rotateAngleZ += -legRot2;
        leg3Left.rotateAngleZ += legRot3;
        leg3Right.rotateAngleZ += -legRot3;
        leg4Left.rotateAngleZ += legRot4;
        leg4Right.rotateAngleZ += -legRot4;
    }
}
