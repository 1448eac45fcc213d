package net;

import java.util.List;
import java.util.Random;

/**
 * Places mobs in the world: the test whether a mob of a placement kind fits at a position (solid
 * ground under two free blocks, or water over water), and the herds of animals that a newly
 * generated chunk gets from its biome.
 */
public final class SnowPopulator {
   private SnowPopulator() {
   }

   /** Whether a mob that spawns in the given way fits at the position. */
   public static boolean canSpawnAt(MovementState placement, World world, BlockPos pos) {
      if (!world.isValidPosition(pos)) {
         return false;
      }

      Block block = world.getBlockState(pos).getBlockType();

      if (placement == MovementState.IN_WATER) {
         return isLiquid(block) && isLiquid(world.getBlockState(pos.down()).getBlockType()) && !world.getBlockState(pos.up()).getBlockType().isNormalCube();
      }

      Block ground = world.getBlockState(pos.down()).getBlockType();

      if (!ground.isOpaqueCube() || ground == Blocks.BEDROCK || ground == Blocks.BARRIER) {
         return false;
      }

      Block above = world.getBlockState(pos.up()).getBlockType();
      return !block.isNormalCube() && !isLiquid(block) && !above.isNormalCube();
   }

   private static boolean isLiquid(Block block) {
      return block.getMaterial() == BlockBehavior.CONDITIONAL_PLAIN || block.getMaterial() == BlockBehavior.CONDITIONAL_SLAB;
   }

   /** Spawns the animals of a freshly populated area (a chunk) in groups, as its biome lists them. */
   public static void populate(World world, Biome biome, int x, int z, int width, int depth, Random random) {
      List<SpawnEntry> entries = biome.getSpawnList(EnumCreatureType.CREATURE);

      if (entries.isEmpty()) {
         return;
      }

      while (random.nextFloat() < biome.getSpawnProbability()) {
         SpawnEntry entry = pick(entries, random);
         int count = entry.minGroupCount + random.nextInt(1 + entry.maxGroupCount - entry.minGroupCount);
         int startX = x + random.nextInt(width);
         int startZ = z + random.nextInt(depth);
         int posX = startX;
         int posZ = startZ;

         for (int i = 0; i < count; ++i) {
            boolean placed = false;

            for (int attempt = 0; !placed && attempt < 4; ++attempt) {
               BlockPos pos = world.getTopSolidOrLiquidBlock(new BlockPos(posX, 0, posZ));

               if (canSpawnAt(MovementState.ON_GROUND, world, pos)) {
                  Entity4 mob = create(entry, world);

                  if (mob != null) {
                     mob.setLocationAndAngles(posX + 0.5D, pos.getY(), posZ + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                     world.spawnEntity(mob);
                     mob.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(mob)), (Marker4) null);
                     placed = true;
                  }
               }

               // the next one of the group stands a little aside, within the area
               posX += random.nextInt(5) - random.nextInt(5);
               posZ += random.nextInt(5) - random.nextInt(5);

               while (posX < x || posX >= x + width || posZ < z || posZ >= z + depth) {
                  posX = startX + random.nextInt(5) - random.nextInt(5);
                  posZ = startZ + random.nextInt(5) - random.nextInt(5);
               }
            }
         }
      }
   }

   /** One entry, each with a chance in proportion to its weight. */
   private static SpawnEntry pick(List<SpawnEntry> entries, Random random) {
      int total = 0;

      for (SpawnEntry entry : entries) {
         total += entry.rank;
      }

      int roll = random.nextInt(Math.max(total, 1));

      for (SpawnEntry entry : entries) {
         roll -= entry.rank;

         if (roll < 0) {
            return entry;
         }
      }

      return entries.get(0);
   }

   private static Entity4 create(SpawnEntry entry, World world) {
      try {
         return entry.entityClass.getConstructor(World.class).newInstance(world);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
