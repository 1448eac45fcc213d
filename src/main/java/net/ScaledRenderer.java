/*
 * Layer renderer over Canvas models at scales 0.5 and 1.0; bindPart hides every part, then shows
 * the groups picked by groupId: 1 legs, 2 body and legs, 3 body and arms, 4 head and hat.
 */
package net;

public class ScaledRenderer extends AbstractLayerRenderer<Canvas> {
   public ScaledRenderer(LivingRenderer<?> parent) {
      super(parent);
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new Canvas(0.5F);
      this.secondaryModel = new Canvas(1.0F);
   }

   @Override
   protected void bindPart(Canvas model, int groupId) {
      Entity2[] guard = AbstractLayerRenderer.getCurrentItems();
      // Hiding everything first keeps parts shown for an earlier group from staying visible.
      this.resetVisibility(model);
      // With a guard set, every group is shown regardless of groupId.
      if (guard != null) {
         model.body.visible = true;
         model.rightLeg.visible = true;
         model.leftLeg.visible = true;
         model.body.visible = true;
         model.leftArm.visible = true;
         model.rightArm.visible = true;
         model.head.visible = true;
         model.hat.visible = true;
         return;
      }

      switch (groupId) {
         case 1:
            model.rightLeg.visible = true;
            model.leftLeg.visible = true;
            return;
         case 2:
            model.body.visible = true;
            model.rightLeg.visible = true;
            model.leftLeg.visible = true;
            return;
         case 3:
            model.body.visible = true;
            model.leftArm.visible = true;
            model.rightArm.visible = true;
            return;
         case 4:
            model.head.visible = true;
            model.hat.visible = true;
         // Case 4 falls into the empty default, so any other groupId leaves every part hidden.
         default:
      }
   }

   /**
    * Subclasses can override this to change how parts are hidden before each group is shown.
    */
   protected void resetVisibility(Canvas armor) {
      armor.setVisible(false);
   }
}
