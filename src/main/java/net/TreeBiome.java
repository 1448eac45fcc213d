/*
 * A cold spruce biome without monster spawns; built with the force flag it gets a snow top block
 * and decoration adds ice spikes and ice paths, and its mutated variant is always built that way.
 */
package net;

import java.util.Random;

public class TreeBiome extends Biome {
   private boolean useRandomFeatures;
   private IceSpikeFeature firstGenerator = new IceSpikeFeature();
   private IcePathFeature secondGenerator = new IcePathFeature(4);
   private static final String baseName;

   // Decodes the name suffix
   static {
      char[] chars = "".toCharArray();
      int charCount = chars.length;
      int seed = 53;
      int index = 0;
      while (true) {
         if (charCount <= index) {
            baseName = new String(chars).intern();
            break;
         }
         int key;
         switch (index % 7) {
            case 0:
               key = 6;
               break;
            case 1:
               key = 96;
               break;
            case 2:
               key = 30;
               break;
            case 3:
               key = 84;
               break;
            case 4:
               key = 111;
               break;
            case 5:
               key = 93;
               break;
            default:
               key = 37;
               break;
         }
         // Each character is XORed with the seed combined with a key chosen by its position modulo
         // 7; the result is appended to this biome's name for the mutated variant.
         chars[index] = (char) (chars[index] ^ (seed ^ key));
         index++;
      }
   }

   public TreeBiome(int id, boolean force) {
      super(id);
      this.useRandomFeatures = force;
      if(force) {
         this.topBlock = Blocks.SNOW.getDefaultState();
      }

      this.monsterSpawns.clear();
   }

   @Override
   public void decorate(World worldIn, Random rand, BlockPos pos) {
      if(this.useRandomFeatures) {
         for(int i = 0; i < 3; ++i) {
            // Offsets span 8..23, so each feature lands at the surface height of a column shifted
            // by that amount from pos.
            int offsetX = rand.nextInt(16) + 8;
            int offsetZ = rand.nextInt(16) + 8;
            this.firstGenerator.generate(worldIn, rand, worldIn.getHeight(pos.add(offsetX, 0, offsetZ)));
         }

         for(int i = 0; i < 2; ++i) {
            int offsetX = rand.nextInt(16) + 8;
            int offsetZ = rand.nextInt(16) + 8;
            this.secondGenerator.generate(worldIn, rand, worldIn.getHeight(pos.add(offsetX, 0, offsetZ)));
         }
      }

      // The base decoration runs after the ice features in every case.
      super.decorate(worldIn, rand, pos);
   }

   @Override
   public GroundFeature pickRandomTreeType(Random rand) {
      return new SpruceTreeFeature(false);
   }

   @Override
   protected Biome createMutatedVariant(int id) {
      // Heights start as the parent's plus 0.1 via setHeight, then the two lines below assign
      // minHeight +0.3 and maxHeight +0.4; for a parent of 0.2 and 0.4 the fields end as 0.5 and
      // 0.8.
      Biome variant = (new TreeBiome(id, true)).setBaseColor(13828095, true).setName(this.name + baseName).setFrozen().setTemperatureDownfall(0.0F, 0.5F).setHeight(new Size2D(this.minHeight + 0.1F, this.maxHeight + 0.1F));
      variant.minHeight = this.minHeight + 0.3F;
      variant.maxHeight = this.maxHeight + 0.4F;
      return variant;
   }
}
