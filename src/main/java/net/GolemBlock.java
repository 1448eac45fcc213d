package net;

import com.google.common.base.Predicate;

public class GolemBlock extends BaseHorizontalBlock {
   private BlockPatternMatcher snowGolemBodyPattern;
   private BlockPatternMatcher snowGolemPattern;
   private BlockPatternMatcher snowGolemBasePattern;
   private BlockPatternMatcher ironGolemPattern;
   private static final Predicate<PropertyHolder> golemHeadPredicate;
   private static final String[] patternKeys;

   protected GolemBlock() {
      super(BlockBehavior.PRESSED, MapColor.COLOR_15);
      this.setDefaultState(this.blockState.getFirstResult().withValue(baseMaterial, Direction.NORTH));
      this.setTranslucent(true);
      this.setCreativeTab(ItemType.EMPTY);
   }

   @Override
   public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
      super.onBlockAdded(world, pos, state);
      this.trySpawnSnowGolem(world, pos);
   }

   public boolean canSpawnGolem(World world, BlockPos pos) {
      return this.getSnowGolemBodyPattern().find(world, pos) != null || this.getSnowGolemBasePattern().find(world, pos) != null;
   }

   private void trySpawnSnowGolem(World world, BlockPos pos) {
      ChunkCacheKey blockpattern$patternhelper = this.getSnowGolemPattern().find(world, pos);
      if (blockpattern$patternhelper != null) {
         int j1;
         for(j1 = 0; j1 < this.getSnowGolemPattern().getColumns(); ++j1) {
            CachedTargetSelector blockworldstate2 = blockpattern$patternhelper.load(0, j1, 0);
            world.setBlockState(blockworldstate2.getPos(), Blocks.AIR.getDefaultState(), 2);
         }

         ZombieEntity2 entitysnowman = new ZombieEntity2(world);
         BlockPos blockpos1 = blockpattern$patternhelper.load(0, 2, 0).getPos();
         entitysnowman.setLocationAndAngles((double)blockpos1.getX() + 0.5D, (double)blockpos1.getY() + 0.05D, (double)blockpos1.getZ() + 0.5D, 0.0F, 0.0F);
         world.spawnEntity(entitysnowman);

         for(j1 = 0; j1 < 120; ++j1) {
            world.spawnParticle(ParticleType.SNOW_SHOVEL, (double)blockpos1.getX() + world.rand.nextDouble(), (double)blockpos1.getY() + world.rand.nextDouble() * 2.5D, (double)blockpos1.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
         }

         for(j1 = 0; j1 < this.getSnowGolemPattern().getColumns(); ++j1) {
            CachedTargetSelector blockworldstate3 = blockpattern$patternhelper.load(0, j1, 0);
            world.notifyNeighbors(blockworldstate3.getPos(), Blocks.AIR);
         }

      } else {
         blockpattern$patternhelper = this.getIronGolemPattern().find(world, pos);
         if (blockpattern$patternhelper != null) {
            int j1;
            for(j1 = 0; j1 < this.getIronGolemPattern().getLayers(); ++j1) {
               for(int k1 = 0; k1 < this.getIronGolemPattern().getColumns(); ++k1) {
                  CachedTargetSelector blockworldstate = blockpattern$patternhelper.load(j1, k1, 0);
                  world.setBlockState(blockworldstate.getPos(), Blocks.AIR.getDefaultState(), 2);
               }
            }

            BlockPos blockpos = blockpattern$patternhelper.load(1, 2, 0).getPos();
            PoppyAnimal entityirongolem = new PoppyAnimal(world);
            entityirongolem.setPollinating(true);
            entityirongolem.setLocationAndAngles((double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.05D, (double)blockpos.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(entityirongolem);

            for(j1 = 0; j1 < 120; ++j1) {
               world.spawnParticle(ParticleType.SNOWBALL, (double)blockpos.getX() + world.rand.nextDouble(), (double)blockpos.getY() + world.rand.nextDouble() * 3.9D, (double)blockpos.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
            }

            for(j1 = 0; j1 < this.getIronGolemPattern().getLayers(); ++j1) {
               for(int i2 = 0; i2 < this.getIronGolemPattern().getColumns(); ++i2) {
                  CachedTargetSelector blockworldstate1 = blockpattern$patternhelper.load(j1, i2, 0);
                  world.notifyNeighbors(blockworldstate1.getPos(), Blocks.AIR);
               }
            }

         }
      }
   }

   @Override
   public boolean canPlaceBlockAt(World world, BlockPos pos) {
      return world.getBlockState(pos).getBlockType().material.isReplaceable() && World.isSolidTop(world, pos.down());
   }

   @Override
   public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
      return this.getDefaultState().withValue(baseMaterial, placer.getHorizontalFacing().getOpposite());
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      return this.getDefaultState().withValue(baseMaterial, Direction.byIndex(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      return state.getValue(baseMaterial).getIndex();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, baseMaterial);
   }

   protected BlockPatternMatcher getSnowGolemBodyPattern() {
      if (this.snowGolemBodyPattern == null) {
         this.snowGolemBodyPattern = PatternBuilder.builder().addRow(" ", "", "").define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.SNOW))).build();
      }

      return this.snowGolemBodyPattern;
   }

   protected BlockPatternMatcher getSnowGolemPattern() {
      if (this.snowGolemPattern == null) {
         this.snowGolemPattern = PatternBuilder.builder().addRow("", "", "").define('^', CachedTargetSelector.hasState(golemHeadPredicate)).define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.SNOW))).build();
      }

      return this.snowGolemPattern;
   }

   protected BlockPatternMatcher getSnowGolemBasePattern() {
      if (this.snowGolemBasePattern == null) {
         this.snowGolemBasePattern = PatternBuilder.builder().addRow(patternKeys[5], patternKeys[2], patternKeys[1]).define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.IRON_BLOCK))).define('~', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.AIR))).build();
      }

      return this.snowGolemBasePattern;
   }

   protected BlockPatternMatcher getIronGolemPattern() {
      if (this.ironGolemPattern == null) {
         this.ironGolemPattern = PatternBuilder.builder().addRow(patternKeys[3], patternKeys[0], patternKeys[4]).define('^', CachedTargetSelector.hasState(golemHeadPredicate)).define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.IRON_BLOCK))).define('~', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.AIR))).build();
      }

      return this.ironGolemPattern;
   }

   static {
      String[] decoded = new String[6];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0003';
      int offset = -1;
      int key = 84;
      boolean secondPart = false;

      // Each chunk is prefixed by its length; the table is read in two passes with different keys
      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 74;
               break;
            case 1:
               mask = 53;
               break;
            case 2:
               mask = 114;
               break;
            case 3:
               mask = 126;
               break;
            case 4:
               mask = 45;
               break;
            case 5:
               mask = 78;
               break;
            default:
               mask = 127;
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
            golemHeadPredicate = new GolemHeadPredicate();
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\u0003';
         offset = -1;
         key = 59;
         secondPart = true;
      }
   }
}
