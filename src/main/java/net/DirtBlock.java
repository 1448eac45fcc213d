package net;

import java.util.List;

public class DirtBlock extends Block {
   public static final EnumOptions<DirtVariant> VARIANT;
   public static final BooleanOptions SNOWY;

   protected DirtBlock() {
      super(BlockBehavior.TRANSPARENT);
      this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, DirtVariant.DIRT).withValue(SNOWY, Boolean.valueOf(false)));
      this.setCreativeTab(ItemType.EMPTY);
   }

   @Override
   public MapColor getMapColor(PropertyHolder blockState) {
      return blockState.getValue(VARIANT).getMapColor();
   }

   @Override
   public PropertyHolder getActualState(PropertyHolder blockState, WorldAccessor blockAccess, BlockPos blockPos) {
      if (blockState.getValue(VARIANT) == DirtVariant.PODZOL) {
         Block block = blockAccess.getBlockState(blockPos.up()).getBlockType();
         blockState = blockState.withValue(SNOWY, Boolean.valueOf(block == Blocks.SNOW_LAYER || block == Blocks.SNOW));
      }

      return blockState;
   }

   @Override
   public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list) {
      list.add(new ItemStack(this, 1, DirtVariant.DIRT.getMeta()));
      list.add(new ItemStack(this, 1, DirtVariant.COARSE_DIRT.getMeta()));
      list.add(new ItemStack(this, 1, DirtVariant.PODZOL.getMeta()));
   }

   @Override
   public int getMetaAt(World world, BlockPos pos) {
      PropertyHolder state = world.getBlockState(pos);
      return state.getBlockType() != this ? 0 : state.getValue(VARIANT).getMeta();
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      return this.getDefaultState().withValue(VARIANT, DirtVariant.fromMeta(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      return state.getValue(VARIANT).getMeta();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, new Registry[]{VARIANT, SNOWY});
   }

   @Override
   public int getMetaValue(PropertyHolder state) {
      DirtVariant variant = state.getValue(VARIANT);
      if (variant == DirtVariant.PODZOL) {
         variant = DirtVariant.DIRT;
      }

      return variant.getMeta();
   }

   static {
      // Decodes the obfuscated string table.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0007';
      int position = -1;
      while(true) {
         ++position;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
            case 0:
               key = 7;
               break;
            case 1:
               key = 95;
               break;
            case 2:
               key = 13;
               break;
            case 3:
               key = 55;
               break;
            case 4:
               key = 15;
               break;
            case 5:
               key = 100;
               break;
            default:
               key = 41;
               break;
            }

            chars[index] = (char)(chars[index] ^ (61 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if((position += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(position);
      }

      VARIANT = EnumOptions.ofEnum(decoded[0], DirtVariant.class);
      SNOWY = BooleanOptions.create(decoded[1]);
   }
}
