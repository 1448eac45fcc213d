/*
 * Reshapes a quadruped by replacing its head and body boxes and shifting the four legs the base
 * constructor has already built.
 */
package net;

public class ModelVillager extends ModelQuadruped
{
    public ModelVillager() {
        super(12, 0.0f);
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0f, -4.0f, -6.0f, 8, 8, 6, 0.0f);
        this.head.setRotationPoint(0.0f, 4.0f, -8.0f);
        // Two 1x3x1 boxes from the same texture spot sit just outside the head's width at x -5 and
        // x 4, reaching above its top.
        this.head.setTextureOffset(22, 0).addBox(-5.0f, -5.0f, -4.0f, 1, 3, 1, 0.0f);
        this.head.setTextureOffset(22, 0).addBox(4.0f, -5.0f, -4.0f, 1, 3, 1, 0.0f);
        (this.body = new ModelRenderer(this, 18, 4)).addBox(-6.0f, -10.0f, -7.0f, 12, 18, 10, 0.0f);
        this.body.setRotationPoint(0.0f, 5.0f, 2.0f);
        this.body.setTextureOffset(52, 0).addBox(-2.0f, 2.0f, -8.0f, 4, 6, 1);
        // Left legs move by -1 and right legs by +1 on X, and both back legs also move 1 toward
        // -Z.
        this.frontLeftLeg.rotationPointX -= 1.0f;
        this.frontRightLeg.rotationPointX += 1.0f;
        this.frontLeftLeg.rotationPointZ += 0.0f;
        this.frontRightLeg.rotationPointZ += 0.0f;
        this.backLeftLeg.rotationPointX -= 1.0f;
        this.backRightLeg.rotationPointX += 1.0f;
        this.backLeftLeg.rotationPointZ -= 1.0f;
        this.backRightLeg.rotationPointZ -= 1.0f;
        this.zOffset += 2.0f;
    }
}
