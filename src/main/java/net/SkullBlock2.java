package net;

import java.util.Random;

public class SkullBlock2 extends ContainerBlock{
   public static final DirectionOptions FACING;
   public static final IntRangeOptions ROTATION;
   private static final String[] patternKeys;

   protected SkullBlock2() {
      super(BlockBehavior.FLOOR);
      float halfWidth = 0.25F;
      setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
   }

   @Override
   public String getDescriptionId() {
      return Localization.translateKey(patternKeys[3]);
   }

   @Override
   public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
      return null;
   }

   @Override
   public BoundingBox getBoundingBox(World world, BlockPos pos) {
      setBlockBoundsForRay(world, pos);
      return super.getBoundingBox(world, pos);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean canSustainGrass(WorldAccessor world, BlockPos pos) {
      return true;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean isRandomlyTickable() {
      return true;
   }

   @Override
   public TileEntityBase createTileEntity(World world, int meta) {
      return new BannerLayer();
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return Items.BANNER;
   }

   @Override
   public Item getItemStack(World world, BlockPos pos) {
      return Items.BANNER;
   }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      TileEntityBase tileentity = world.getTileEntity(pos);
      if (tileentity instanceof BannerLayer) {
         BannerLayer tileentityskull = (BannerLayer)tileentity;
         ItemStack itemstack = new ItemStack(Items.BANNER, 1, tileentityskull.getColor());
         NBTTagCompound nbttagcompound = new NBTTagCompound();
         tileentity.writeToNBT(nbttagcompound);
         nbttagcompound.remove("");
         nbttagcompound.remove("");
         nbttagcompound.remove("");
         nbttagcompound.remove(patternKeys[0]);
         itemstack.setTagInfo(patternKeys[2], nbttagcompound);
         spawnAsEntity(world, pos, itemstack);
      } else {
         super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
      }

   }

   @Override
   public boolean canPlaceBlockAt(World world, BlockPos pos) {
      return !isObstructed(world, pos) && super.canPlaceBlockAt(world, pos);
   }

   @Override
   public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase tileEntity) {
      if (tileEntity instanceof BannerLayer) {
         BannerLayer skull = (BannerLayer)tileEntity;
         ItemStack stack = new ItemStack(Items.BANNER, 1, ((BannerLayer)tileEntity).getColor());
         NBTTagCompound tag = new NBTTagCompound();
         BannerLayer.writeBanner(tag, skull.getColor(), skull.getPatterns());
         stack.setTagInfo(patternKeys[1], tag);
         spawnAsEntity(world, pos, stack);
      } else {
         super.harvestBlock(world, player, pos, state, (TileEntityBase)null);
      }

   }

   static {
      String[] decoded = new String[6];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0002';
      int offset = -1;
      int key = 95;
      boolean secondPart = false;

      // Each chunk is prefixed by its length; the table is read in two passes with different keys
      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 109;
               break;
            case 1:
               mask = 45;
               break;
            case 2:
               mask = 47;
               break;
            case 3:
               mask = 64;
               break;
            case 4:
               mask = 26;
               break;
            case 5:
               mask = 76;
               break;
            default:
               mask = 94;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if (secondPart) {
            patternKeys = decoded;
            FACING = DirectionOptions.ofFiltered(patternKeys[4], Directions.HORIZONTAL);
            ROTATION = IntRangeOptions.of(patternKeys[5], 0, 15);
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\u0006';
         offset = -1;
         key = 6;
         secondPart = true;
      }
   }
}
