/*
 * Defines shared behaviour for a block whose AGE (0 to 15) is its fluid level. The methods that
 * read neighbour levels and compute flow turn those levels into a push on entities and a flow
 * angle. The random display tick adds sounds and particles, and tryToSpread turns the
 * CONDITIONAL_SLAB material into obsidian or cobblestone where it touches the CONDITIONAL_PLAIN
 * material. Metadata is the AGE value itself, and two static lookups map each of the two materials
 * to its flowing block and its still block. Many branches depend on whether Strings2.getValue()
 * returns null.
 */
package net;

import java.util.Iterator;
import java.util.Random;

public abstract class FlowingFluidBlock extends Block {
   public static final IntRangeOptions AGE;
   /**
    * Holds seven strings built once by the static block: index 1 names the AGE property, indices
    * 0, 2, 3 and 6 are sound names passed to playSound, and indices 4 and 5 are exception
    * messages.
    */
   private static final String[] TABLE;

   static {
      // Each entry is rebuilt by XOR-ing its characters with a key chosen by character position
      // modulo 7, combined with a per-block constant (48, then 89). Entries are read as chunks
      // whose length comes from the character just before each chunk.
      String[] var0 = new String[7];
      int var1 = 0;
      String var2 = "";
      int var3 = "".length();
      char var4 = 14;
      int var5 = -1;

      decode:
      while (true) {
         int var6 = 48;
         ++var5;
         String var7 = var2.substring(var5, var5 + var4);
         int var8 = -1;

         while (true) {
            char[] var9 = var7.toCharArray();

            for (int var10 = 0; var10 < var9.length; var10++) {
               int var11;
               switch (var10 % 7) {
               case 0:
                  var11 = 120;
                  break;
               case 1:
                  var11 = 60;
                  break;
               case 2:
                  var11 = 104;
                  break;
               case 3:
                  var11 = 47;
                  break;
               case 4:
                  var11 = 108;
                  break;
               case 5:
                  var11 = 101;
                  break;
               default:
                  var11 = 56;
               }

               var9[var10] = (char)(var9[var10] ^ (var6 ^ var11));
            }

            String var12 = new String(var9).intern();
            switch (var8) {
            case 0:
               var0[var1++] = var12;
               if ((var5 += var4) >= var3) {
                  break decode;
               }

               var4 = var2.charAt(var5);
               break;
            default:
               var0[var1++] = var12;
               if ((var5 += var4) < var3) {
                  var4 = var2.charAt(var5);
                  continue decode;
               }

               // second block of encoded strings
               var2 = "";
               var3 = "".length();
               var4 = 16;
               var5 = -1;
            }

            var6 = 89;
            ++var5;
            var7 = var2.substring(var5, var5 + var4);
            var8 = 0;
         }
      }

      TABLE = var0;
      // AGE must be created after TABLE is filled, because its name is read from TABLE[1].
      AGE = IntRangeOptions.of(TABLE[1], 0, 15);
   }

   protected FlowingFluidBlock(BlockBehavior var1) {
      super(var1);
      // New blocks start at AGE 0 and fill the whole unit cube; translucency lets faces behind the
      // fluid show through.
      this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, 0));
      float var2 = 0.0F;
      float var3 = 0.0F;
      float var4 = 0.0F;
      float var5 = 1.0F;
      float var6 = 1.0F;
      float var7 = 1.0F;
      this.setBlockBounds(var2, var3, var4, var5, var6, var7);
      this.setTranslucent(true);
   }

   @Override
   public boolean canSustainGrass(WorldAccessor var1, BlockPos var2) {
      return this.material != BlockBehavior.CONDITIONAL_SLAB;
   }

   @Override
   public int getColorMultiplier(WorldAccessor var1, BlockPos var2, int var3) {
      // 16777215 is 0xFFFFFF, so any material other than CONDITIONAL_PLAIN gets an untinted white
      // multiplier, while CONDITIONAL_PLAIN takes the biome water colour.
      return this.material == BlockBehavior.CONDITIONAL_PLAIN ? BiomeColorHelper.getWaterColorAtPos(var1, var2) : 16777215;
   }

   /**
    * When Strings2.getValue() is non-null, ages of 8 or more count as 0 and the result is (age +
    * 1) / 9: age 3 gives 4/9 ≈ 0.444, age 8 gives 1/9. When it is null, the result is (age + 8) /
    * 9.
    */
   public static float getAgeFraction(int var0) {
      int var1 = var0;
      int var2 = 8;
      if (Strings2.getValue() != null) {
         if (var1 >= var2) {
            var0 = 0;
         }

         var1 = var0;
         var2 = 1;
      }

      return (float)(var1 + var2) / 9.0F;
   }

   /**
    * Returns -1 for a block of another material (only when Strings2.getValue() is non-null),
    * otherwise that block's AGE.
    */
   protected int getNeighborGrowth(WorldAccessor var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      PropertyHolder var4 = var1.getBlockState(var2);
      if (var3 != null) {
         if (var4.getBlockType().getMaterial() != this.material) {
            return -1;
         }

         var4 = var1.getBlockState(var2);
      }

      return (Integer)var4.getValue(AGE);
   }

   /**
    * Same as getNeighborGrowth, but levels of 8 or more are reported as 0, so those ages count
    * like a level-0 source in flow comparisons. A -1 for foreign material passes through
    * unchanged.
    */
   protected int getGrowthBonus(WorldAccessor var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      int var4 = this.getNeighborGrowth(var1, var2);
      if (var3 != null && var4 >= 8) {
         var4 = 0;
      }

      return var4;
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean canBeSupported(PropertyHolder var1, boolean var2) {
      // Only applies when var2 is true: the block is then accepted only at AGE 0.
      String var3 = Strings2.getValue();
      boolean var4 = var2;
      if (var3 != null && var4) {
         var4 = (Integer)var1.getValue(AGE) == 0;
      }

      return var4;
   }

   @Override
   public boolean canPlaceOnSide(WorldAccessor var1, BlockPos var2, Direction var3) {
      BlockBehavior var4 = var1.getBlockState(var2).getBlockType().getMaterial();
      if (var4 == this.material) {
         return false;
      } else if (var3 == Direction.UP) {
         return true;
      } else {
         return var4 == BlockBehavior.SLIPPERY ? false : super.canPlaceOnSide(var1, var2, var3);
      }
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccessor var1, BlockPos var2, Direction var3) {
      return var1.getBlockState(var2).getBlockType().getMaterial() == this.material ? false : (var3 == Direction.UP ? true : super.shouldSideBeRendered(var1, var2, var3));
   }

   /**
    * Scans the 3×3 layer at the same height, including the centre. It returns true as soon as any
    * block is of another material and not opaque.
    */
   public boolean hasNearbyWater(WorldAccessor var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      int var4 = -1;

      while (var4 <= 1) {
         int var5 = -1;
         if (var3 == null) {
            return true;
         }

         while (var5 <= 1) {
            Block var6 = var1.getBlockState(var2.add(var4, 0, var5)).getBlockType();
            BlockBehavior var7 = var6.getMaterial();
            if (var7 != this.material && !var6.isOpaque()) {
               return true;
            }

            ++var5;
         }

         ++var4;
      }

      return false;
   }

   @Override
   public BoundingBox getCollisionBox(World var1, BlockPos var2, PropertyHolder var3) {
      return null;
   }

   @Override
   public int getRenderType() {
      return 1;
   }

   @Override
   public Item getItemDropped(PropertyHolder var1, Random var2, int var3) {
      return null;
   }

   @Override
   public int quantityDropped(Random var1) {
      return 0;
   }

   /**
    * Starts from a zero vector and adds, for each horizontal neighbour, the unit offset toward it
    * scaled by the level difference. For example, own level 2 and neighbour 5 add 3 toward that
    * neighbour.
    */
   protected BlockBuilder getFlowVector(WorldAccessor var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      BlockBuilder var4 = new BlockBuilder(0.0D, 0.0D, 0.0D);
      int var5 = this.getGrowthBonus(var1, var2);
      Iterator var6 = Directions.HORIZONTAL.iterator();

      while (var6.hasNext()) {
         Direction var7 = (Direction)var6.next();
         BlockPos var11 = var2.offset(var7);
         int var10 = this.getGrowthBonus(var1, var11);
         if (var3 == null) {
            return var4.normalize();
         }

         int var12;
         // A neighbour of another material only counts if it is not collidable and the block below
         // it holds this fluid. The weight is then shifted by 8. For example, own level 2 with
         // level 0 below the neighbour gives 0 - (2 - 8) = 6, pulling strongly toward the drop.
         if (var10 < 0) {
            if (var1.getBlockState(var11).getBlockType().getMaterial().isCollidable()) {
               continue;
            }

            // the fluid may flow down into the neighbour's lower block
            var10 = this.getGrowthBonus(var1, var11.down());
            if (var10 < 0) {
               continue;
            }

            var12 = var10 - (var5 - 8);
         } else {
            var12 = var10 - var5;
         }

         var4 = var4.add((var11.getX() - var2.getX()) * var12, (var11.getY() - var2.getY()) * var12, (var11.getZ() - var2.getZ()) * var12);
      }

      // At AGE 8 or more, if any horizontal neighbour, or the block above it, accepts placement on
      // the facing side, the normalised sum gets a strong downward push of -6 before normalising
      // again.
      if ((Integer)var1.getBlockState(var2).getValue(AGE) >= 8) {
         var6 = Directions.HORIZONTAL.iterator();

         while (var6.hasNext()) {
            Direction var8 = (Direction)var6.next();
            BlockPos var9 = var2.offset(var8);
            if (this.canPlaceOnSide(var1, var9, var8) || this.canPlaceOnSide(var1, var9.up(), var8)) {
               var4 = var4.normalize().add(0.0D, -6.0D, 0.0D);
               break;
            }
         }
      }

      return var4.normalize();
   }

   @Override
   public BlockBuilder modifyAcceleration(World var1, BlockPos var2, Entity2 var3, BlockBuilder var4) {
      // Entities in the fluid get the normalised flow vector added to their motion, so they drift
      // along the flow.
      return var4.add(this.getFlowVector(var1, var2));
   }

   @Override
   public int tickRate(World var1) {
      String var2 = Strings2.getValue();
      BlockBehavior var3 = BlockBehavior.CONDITIONAL_PLAIN;
      if (var2 != null) {
         if (this.material == var3) {
            return 5;
         }

         var3 = BlockBehavior.CONDITIONAL_SLAB;
      }

      if (this.material != var3) {
         return 0;
      }

      boolean var4 = var1.provider.isNether();
      if (var2 == null) {
         return var4 ? 1 : 0;
      }

      return var4 ? 10 : 30;
   }

   @Override
   public int getLightValueAt(WorldAccessor var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      int var4 = var1.getLightLevel(var2, 0);
      int var5 = var1.getLightLevel(var2.up(), 0);
      int var6 = var4 & 255;
      int var7 = var5 & 255;
      int var8 = var4 >> 16 & 255;
      int var9 = var5 >> 16 & 255;
      if (var3 != null) {
         var6 = var6 > var7 ? var6 : var7;
      }

      if (var3 != null) {
         var8 = var8 > var9 ? var8 : var9;
      }

      return var6 | var8 << 16;
   }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return this.material == BlockBehavior.CONDITIONAL_PLAIN ? BlockRenderLayer.TRANSLUCENT : BlockRenderLayer.SOLID;
   }

   @Override
   public void randomDisplayTick(World var1, BlockPos var2, PropertyHolder var3, Random var4) {
      String var5 = Strings2.getValue();
      double var6 = (double)var2.getX();
      double var8 = (double)var2.getY();
      double var10 = (double)var2.getZ();
      BlockBehavior var20 = BlockBehavior.CONDITIONAL_PLAIN;
      if (var5 != null) {
         if (this.material == BlockBehavior.CONDITIONAL_PLAIN) {
            int var21 = (Integer)var3.getValue(AGE);
            if (var21 > 0 && var21 < 8) {
               if (var4.nextInt(64) == 0) {
                  var1.playSound(var6 + 0.5D, var8 + 0.5D, var10 + 0.5D, TABLE[6], var4.nextFloat() * 0.25F + 0.75F, var4.nextFloat() * 1.0F + 0.5F, false);
               }
            } else if (var4.nextInt(10) == 0) {
               var1.spawnParticle(ParticleType.SUSPENDED, var6 + (double)var4.nextFloat(), var8 + (double)var4.nextFloat(), var10 + (double)var4.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
            }
         }

         var20 = BlockBehavior.CONDITIONAL_SLAB;
      }

      int var12;
      if (this.material != var20) {
         var12 = var4.nextInt(10);
      } else if (var5 == null) {
         var12 = var1.getBlockState(var2.up()).getBlockType().isFullBlock() ? 1 : 0;
      } else {
         // CONDITIONAL_SLAB under an INERT, non-full block emits a particle and sound at its top
         // surface (maxY) with chance 1/100, and a second sound with chance 1/200.
         if (var1.getBlockState(var2.up()).getBlockType().getMaterial() == BlockBehavior.INERT && !var1.getBlockState(var2.up()).getBlockType().isFullBlock()) {
            if (var4.nextInt(100) == 0) {
               double var13 = var6 + (double)var4.nextFloat();
               double var15 = var8 + this.maxY;
               double var17 = var10 + (double)var4.nextFloat();
               var1.spawnParticle(ParticleType.LAVA, var13, var15, var17, 0.0D, 0.0D, 0.0D, new int[0]);
               var1.playSound(var13, var15, var17, TABLE[0], 0.2F + var4.nextFloat() * 0.2F, 0.9F + var4.nextFloat() * 0.15F, false);
            }

            if (var4.nextInt(200) == 0) {
               var1.playSound(var6, var8, var10, TABLE[2], 0.2F + var4.nextFloat() * 0.2F, 0.9F + var4.nextFloat() * 0.15F, false);
            }
         }

         var12 = var4.nextInt(10);
      }

      // A drip is attempted only on a 1-in-10 roll and only when the block below is solid. The
      // code then looks two blocks down: a collidable block there stops it, and with
      // Strings2.getValue() non-null a liquid stops it too.
      if (var5 != null) {
         if (var12 != 0) {
            return;
         }

         var12 = World.isSolid(var1, var2.down()) ? 1 : 0;
      }

      if (var12 == 0) {
         return;
      }

      BlockBehavior var22 = var1.getBlockState(var2.down(2)).getBlockType().getMaterial();
      boolean var23 = var22.isCollidable();
      if (var5 != null) {
         if (var23) {
            return;
         }

         var23 = var22.isLiquid();
      }

      if (!var23) {
         double var13 = var6 + (double)var4.nextFloat();
         // The drip starts just under the supporting block, 1.05 below this block's base, at a
         // random x and z within the column.
         double var24 = var8 - 1.05D;
         double var26 = var10 + (double)var4.nextFloat();
         if (var5 != null && this.material == BlockBehavior.CONDITIONAL_PLAIN) {
            var1.spawnParticle(ParticleType.DRIP_WATER, var13, var24, var26, 0.0D, 0.0D, 0.0D, new int[0]);
            return;
         }

         var1.spawnParticle(ParticleType.DRIP_LAVA, var13, var24, var26, 0.0D, 0.0D, 0.0D, new int[0]);
      }
   }

   /**
    * Returns the flow direction in radians as atan2(x, z) minus π/2, or -1000 as a marker when the
    * flow has no horizontal component.
    */
   public static double getFlowAngle(WorldAccessor var0, BlockPos var1, BlockBehavior var2) {
      String var3 = Strings2.getValue();
      BlockBuilder var4 = getFlowingFluid(var2).getFlowVector(var0, var1);
      if (var3 == null) {
         return var4.z;
      }

      if (var4.z == 0.0D && var4.x == 0.0D) {
         return -1000.0D;
      }

      return MathHelper.atan2(var4.x, var4.z) - 1.5707963267948966D;
   }

   @Override
   public void onBlockAdded(World var1, BlockPos var2, PropertyHolder var3) {
      // Placement and neighbour updates both run the same hardening check, so contact is caught
      // whichever block arrives second.
      this.tryToSpread(var1, var2, var3);
   }

   @Override
   public void neighborChanged(World var1, BlockPos var2, PropertyHolder var3, Block var4) {
      this.tryToSpread(var1, var2, var3);
   }

   /**
    * Only CONDITIONAL_SLAB reacts: if any side except the bottom touches CONDITIONAL_PLAIN, AGE 0
    * becomes obsidian and AGE 1–4 becomes cobblestone, and both play the fizz. Ages 5–15 stay as
    * they are and return false. True means the block was replaced.
    */
   public boolean tryToSpread(World var1, BlockPos var2, PropertyHolder var3) {
      String var4 = Strings2.getValue();
      if (this.material == BlockBehavior.CONDITIONAL_SLAB) {
         boolean var7 = false;
         Direction[] var8 = Direction.values();
         int var9 = var8.length;

         for (int var10 = 0; var10 < var9; var10++) {
            Direction var11 = var8[var10];
            if (var4 == null) {
               break;
            }

            if (var11 != Direction.DOWN && var1.getBlockState(var2.offset(var11)).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
               var7 = true;
               break;
            }
         }

         if (var4 == null || !var7) {
            return false;
         }

         int var12 = (Integer)var3.getValue(AGE);
         if (var12 == 0) {
            var1.setBlockState(var2, Blocks.OBSIDIAN.getDefaultState());
            this.playFizzEffects(var1, var2);
            return true;
         }

         if (var12 <= 4) {
            var1.setBlockState(var2, Blocks.COBBLESTONE.getDefaultState());
            this.playFizzEffects(var1, var2);
            return true;
         }
      }

      return false;
   }

   protected void playFizzEffects(World var1, BlockPos var2) {
      String var3 = Strings2.getValue();
      double var4 = (double)var2.getX();
      double var6 = (double)var2.getY();
      double var8 = (double)var2.getZ();
      double var10 = var4 + 0.5D;
      double var12 = var6 + 0.5D;
      double var14 = var8 + 0.5D;
      // The pitch is 2.6 plus the difference of two random floats scaled by 0.8, so it falls
      // between 1.8 and 3.4.
      var1.playSound(var10, var12, var14, TABLE[3], 0.5F, 2.6F + (var1.random.nextFloat() - var1.random.nextFloat()) * 0.8F);
      int var16 = 0;

      // Spawns up to eight large smoke particles 1.2 above the block at random x and z; when
      // Strings2.getValue() is null, the loop stops after one.
      while (var16 < 8) {
         int var17 = var16;
         var1.spawnParticle(ParticleType.SMOKE_LARGE, var4 + Math.random(), var6 + 1.2D, var8 + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
         var16 = var17 + 1;
         if (var3 == null) {
            break;
         }
      }

   }

   @Override
   public PropertyHolder getStateFromMeta(int var1) {
      // Metadata maps one-to-one onto AGE, so only values 0–15 fit the property's range.
      return this.getDefaultState().withValue(AGE, var1);
   }

   @Override
   public int getMetaFromState(PropertyHolder var1) {
      return (Integer)var1.getValue(AGE);
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, AGE);
   }

   /**
    * Returns FLOWING_WATER for CONDITIONAL_PLAIN and FLOWING_LAVA for CONDITIONAL_SLAB; any other
    * material throws IllegalArgumentException. getFlowAngle relies on this to pick which block's
    * flow to compute.
    */
   public static LeavesBlock getFlowingFluid(BlockBehavior var0) {
      String var1 = Strings2.getValue();
      BlockBehavior var2 = BlockBehavior.CONDITIONAL_PLAIN;
      if (var1 != null) {
         if (var0 == var2) {
            return Blocks.FLOWING_WATER;
         }

         var2 = BlockBehavior.CONDITIONAL_SLAB;
      }

      if (var0 == var2) {
         return Blocks.FLOWING_LAVA;
      }

      throw new IllegalArgumentException(TABLE[5]);
   }

   /**
    * Counterpart of getFlowingFluid that returns the WATER or LAVA block instead. It uses the same
    * material checks and throws for any other material.
    */
   public static VineBlock getBucketFor(BlockBehavior var0) {
      String var1 = Strings2.getValue();
      BlockBehavior var2 = BlockBehavior.CONDITIONAL_PLAIN;
      if (var1 != null) {
         if (var0 == var2) {
            return Blocks.WATER;
         }

         var2 = BlockBehavior.CONDITIONAL_SLAB;
      }

      if (var0 == var2) {
         return Blocks.LAVA;
      }

      throw new IllegalArgumentException(TABLE[4]);
   }
}
