/*
 * Block with a 16-value AGE property that drops itself and turns to air when the block beneath
 * stops being solid. Age and metadata map one to one. createBlockState registers AGE so that the
 * constructor can give the default state age 0.
 */
package net;

public class CropBlock2 extends ThinPillarBlock {
   public static final IntRangeOptions AGE;

   static {
      // the property name is stored XOR-encoded
      char[] chars = "".toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 33;
               break;
            case 1:
               mask = 42;
               break;
            case 2:
               mask = 52;
               break;
            case 3:
               mask = 126;
               break;
            case 4:
               mask = 114;
               break;
            case 5:
               mask = 3;
               break;
            default:
               mask = 54;
               break;
         }

         chars[index] = (char)(chars[index] ^ (84 ^ mask));
      }

      // The range 0 to 15 inclusive gives 16 states, the same values the metadata conversions pass
      // through.
      AGE = IntRangeOptions.of(new String(chars).intern(), 0, 15);
   }

   public CropBlock2() {
      // Every new block starts at age 0.
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, Integer.valueOf(0)));
   }

   @Override
   public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
      String guard = Strings2.getEmptyString();
      // With a null guard, the support check and the parent handler are both skipped.
      if (guard == null) {
         return;
      }

      // drop and remove the block when the block beneath no longer holds it
      if (!world.getBlockState(pos.down()).getBlockType().getMaterial().isSolid()) {
         // The drop happens while the block still stands, and only then is the position set to
         // air.
         this.dropBlockAsItem(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

      // The parent handler still runs after a removal.
      super.neighborChanged(world, pos, state, neighbor);
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      // Meta is passed straight to withValue with no range check here.
      return this.getDefaultState().withValue(AGE, Integer.valueOf(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      // Inverse of getStateFromMeta, so age 7 gives meta 7.
      return state.getValue(AGE).intValue();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, AGE);
   }
}
