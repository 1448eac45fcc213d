/*
 * Builds and drives a chain of seeded grid layers, where each node's values depend on the world
 * seed, its own salt and, for each position, its coordinates. create wires dozens of layer objects
 * into a graph ending in two roots, seeds them with the world seed and returns them. Each node's
 * reset mixes its salt into a per-world state, mixPhase folds cell coordinates into a per-position
 * value, and nextBounded and pickOne draw bounded values from it. A single static flag, shared by
 * every instance, switches the draw, reset and comparison logic between two modes, and the static
 * initializer sets it to production before any chain exists.
 */
package net;

public abstract class SeedChain {
   /**
    * Per-world value set by reset from the world seed and this node's salt; mixPhase reads it and
    * nextBounded adds it back in.
    */
   private long state;
   /**
    * Upstream layer; in production, reset seeds it before this node.
    */
   protected SeedChain next;
   /**
    * Per-position value built by mixPhase and advanced after each production draw, so repeated
    * draws at one cell differ.
    */
   private long phase;
   /**
    * Per-layer constant derived from the constructor salt; it stays fixed across world resets.
    */
   protected long seed;
   private static boolean debugMode;
   /**
    * Labels for the crash report in sameFlag, read at indices 0 to 5.
    */
   private static final String[] names;

   public static SeedChain[] create(long worldSeed, OptionKind lin, String nanoStr) {
      CheckerboardGenerator islandLayer = new CheckerboardGenerator(1L);
      FuzzyZoomLayer zoomedIsland = new FuzzyZoomLayer(2000L, islandLayer);
      // Read once, so the whole graph is built under one mode even if the flag changes during
      // construction.
      boolean production = isProduction();
      OffsetNode firstOffset = new OffsetNode(1L, zoomedIsland);
      LayerGenerator firstGenerator = new LayerGenerator(2001L, firstOffset);
      OffsetNode secondOffset = new OffsetNode(2L, firstGenerator);
      OffsetNode thirdOffset = new OffsetNode(50L, secondOffset);
      OffsetNode fourthOffset = new OffsetNode(70L, thirdOffset);
      RiverLayer riverLayer = new RiverLayer(2L, fourthOffset);
      ZoomLayer zoomLayer = new ZoomLayer(2L, riverLayer);
      OffsetNode fifthOffset = new OffsetNode(3L, zoomLayer);
      EdgeLayer2 coolWarmEdge = new EdgeLayer2(2L, fifthOffset, EdgeMode.COOL_WARM);
      EdgeLayer2 heatIceEdge = new EdgeLayer2(2L, coolWarmEdge, EdgeMode.HEAT_ICE);
      EdgeLayer2 specialEdge = new EdgeLayer2(3L, heatIceEdge, EdgeMode.SPECIAL);
      LayerGenerator secondGenerator = new LayerGenerator(2002L, specialEdge);
      LayerGenerator thirdGenerator = new LayerGenerator(2003L, secondGenerator);
      OffsetNode sixthOffset = new OffsetNode(4L, thirdGenerator);
      SmoothingLayer2 smoothed = new SmoothingLayer2(5L, sixthOffset);
      ZeroNeighborLayer zeroNeighbor = new ZeroNeighborLayer(4L, smoothed);
      SeedChain base = LayerGenerator.wrapLayer(1000L, zeroNeighbor, 0);
      // Both sizes default to 4; the quaternary kind may override them from the parsed settings,
      // and the tertiary kind forces 6 biome steps.
      int biomeSize = 4;
      int riverSize = biomeSize;
      // Outside production mode the settings are parsed even when the string is empty.
      if (lin == OptionKind.quaternary && (!production || nanoStr.length() > 0)) {
         SettingsSnapshot settings = ViewSettings2.fromJson(nanoStr).builder();
         biomeSize = settings.lineWidth;
         riverSize = settings.lineSpacing;
      }

      if (lin == OptionKind.tertiary) {
         biomeSize = 6;
      }

      SeedChain riverBase = LayerGenerator.wrapLayer(1000L, base, 0);
      RiverInitLayer riverInitLayer = new RiverInitLayer(100L, riverBase);
      SeedChain biomeBase = LayerGenerator.wrapLayer(1000L, new BiomeLayer(200L, base, lin, nanoStr), 2);
      EdgeLayer edgeLayer = new EdgeLayer(1000L, biomeBase);
      // riverInitLayer feeds two branches: this one goes to biome selection, the next one to the
      // water smoothing path.
      SeedChain riverZoomed = LayerGenerator.wrapLayer(1000L, riverInitLayer, 2);
      BiomeSelectLayer biomeSelect = new BiomeSelectLayer(1000L, edgeLayer, riverZoomed);
      SeedChain riverScaled = LayerGenerator.wrapLayer(1000L, riverInitLayer, 2);
      riverScaled = LayerGenerator.wrapLayer(1000L, riverScaled, riverSize);
      IntSmoothLayer riverSmoothed = new IntSmoothLayer(1L, riverScaled);
      SmoothLayer water = new SmoothLayer(1000L, riverSmoothed);
      SeedChain biome = new SmoothingLayer(1001L, biomeSelect);

      // In production with biomeSize 4 this adds, in order, generator 1000, an offset node,
      // generator 1001, an edge layer, then generators 1002 and 1003; when biomeSize is 1 the edge
      // layer comes right after the first generator. A size of 0 adds nothing.
      for(int i = 0; i < biomeSize; ++i) {
         biome = new LayerGenerator(1000 + i, biome);
         if (production && i == 0) {
            biome = new OffsetNode(3L, biome);
         }

         if (i == 1 || production && biomeSize == 1) {
            biome = new BiomeEdgeLayer(1000L, biome);
         }

         // Outside production the loop stops after its first iteration, so only one generator, and
         // no edge layer, is added.
         if (!production) {
            FlagStore.set(new String[4]);
            break;
         }
      }

      SmoothLayer biomeSmoothed = new SmoothLayer(1000L, biome);
      CombinedLayer noise = new CombinedLayer(100L, biomeSmoothed, water);
      SeedChain cellular = new CellularLayer(10L, noise);
      // Both returned roots are seeded with the world seed here, so callers can draw from them
      // without resetting first.
      noise.reset(worldSeed);
      cellular.reset(worldSeed);
      // Slots 0 and 2 hold the same object.
      return new SeedChain[]{noise, cellular, noise};
   }

   /**
    * Folds the salt into itself three times with the 64-bit LCG step x*(x*M+A), adding the salt
    * back after each step; overflow wraps silently. A salt of 0 yields seed 0, since every step
    * multiplies by the current value.
    */
   public SeedChain(long i) {
      this.seed = i;
      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += i;
      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += i;
      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += i;
   }

   /**
    * In production, upstream nodes are reset first, then the world seed is mixed three times with
    * this node's seed, and the seed is added once more at the end.
    */
   public void reset(long i) {
      boolean debug = isDebug();
      this.state = i;
      SeedChain target = this.next;
      if (!debug) {
         if (this.next != null) {
            this.next.reset(i);
         }

         this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
         this.state += this.seed;
         this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
         this.state += this.seed;
         this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
         target = this;
      }

      target.state += this.seed;
   }

   /**
    * Mixes the per-world state with the two coordinates in the order i, j, i, j, so swapping the
    * coordinates gives a different value. It must follow reset and precede the draws for that
    * cell.
    */
   public void mixPhase(long i, long j) {
      this.phase = this.state;
      this.phase *= this.phase * 6364136223846793005L + 1442695040888963407L;
      this.phase += i;
      this.phase *= this.phase * 6364136223846793005L + 1442695040888963407L;
      this.phase += j;
      this.phase *= this.phase * 6364136223846793005L + 1442695040888963407L;
      this.phase += i;
      this.phase *= this.phase * 6364136223846793005L + 1442695040888963407L;
      this.phase += j;
   }

   /**
    * Takes the bits above 24 of the phase and reduces them modulo delims. Java's remainder keeps
    * the dividend's sign, so production shifts negatives into [0, delims): -7 % 5 is -2, which
    * becomes 3. The phase then advances by one LCG step plus the state. A delims of 0 throws
    * ArithmeticException.
    */
   protected int nextBounded(int delims) {
      boolean production = isProduction();
      int val = (int)((this.phase >> 24) % (long)delims);
      if (!production) {
         return val;
      }

      if (val < 0) {
         val += delims;
      }

      this.phase *= this.phase * 6364136223846793005L + 1442695040888963407L;
      this.phase += this.state;
      return val;
   }

   public abstract int[] buildIndices(int x, int y, int width, int height);

   /**
    * In production equal ids match at once; if id1 is one of BIOME_38 or BIOME_39, id2 must be one
    * of those two; otherwise both ids are looked up, an unknown id gives false, and any throwable
    * is rethrown with a report listing both ids and both looked-up objects.
    */
   protected static boolean sameFlag(int id1, int id2) {
      if (isDebug()) {
         return id1 == id2 || (id2 & 1) != 0;
      } else if (id1 == id2) {
         return true;
      } else if (id1 != Biome.BIOME_38.biomeId && id1 != Biome.BIOME_39.biomeId) {
         Biome b1 = Biome.getBiome(id1);
         Biome b2 = Biome.getBiome(id2);
         try {
            return b1 != null && b2 != null && b1.isSameBiomeType(b2);
         } catch (Throwable e) {
            String[] labels = SeedChain.names;
            CrashReport2 report = CrashReport2.forThrowable(e, labels[2]);
            CrashReport section = report.addCategory(labels[0]);
            section.addEntry(labels[4], Integer.valueOf(id1));
            section.addEntry(labels[5], Integer.valueOf(id2));
            section.addDetail(labels[1], new FirstBiomeDetail(b1));
            section.addDetail(labels[3], new FirstBiomeDetail(b2));
            throw new DetailedException(report);
         }
      } else {
         return id2 == Biome.BIOME_38.biomeId || id2 == Biome.BIOME_39.biomeId;
      }
   }

   /**
    * In production, true only for the default biome, BIOME_24 and BIOME_10.
    */
   protected static boolean isSpecialFlag(int id) {
      if (isDebug()) {
         return (id & 1) != 0;
      } else {
         return id == Biome.defaultBiome.biomeId || id == Biome.BIOME_24.biomeId || id == Biome.BIOME_10.biomeId;
      }
   }

   /**
    * Consumes one draw; an empty argument list reaches nextBounded(0) and throws.
    */
   protected int pickOne(int... vals) {
      return vals[this.nextBounded(vals.length)];
   }

   /**
    * Majority vote over four neighbours in production: any value shared by three wins first, then
    * a pair whose other two differ. Two distinct pairs, such as 1,1,2,2, or four distinct values,
    * fall through to a random pick; 1,2,1,3 returns 1 via the a==c branch.
    */
   protected int selectCommon(int a, int b, int c, int d) {
      if (isDebug()) {
         return b != c ? c : this.pickOne(a, b, c, d);
      } else if (b == c && b == d) {
         return b;
      } else if (a == b && a == c) {
         return a;
      } else if (a == b && a == d) {
         return a;
      } else if (a == c && a == d) {
         return a;
      } else if (a == b && c != d) {
         return a;
      } else if (a == c && b != d) {
         return a;
      } else if (a == d && b != c) {
         return a;
      } else if (b == c && a != d) {
         return b;
      } else if (b == d && a != c) {
         return b;
      } else {
         return c == d && a != b ? c : this.pickOne(a, b, c, d);
      }
   }

   /**
    * The flag is static, so the change affects every chain at once, including ones already built.
    */
   public static void setDebug(boolean value) {
      debugMode = value;
   }

   public static boolean isDebug() {
      return debugMode;
   }

   public static boolean isProduction() {
      return !isDebug();
   }

   public static boolean isEnabled() {
      return isProduction();
   }

   public static boolean isActive() {
      return isProduction();
   }

   // Decodes the string table used for the error report labels.
   static {
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0015';
      // Ensures the mode starts as production before any layer runs.
      setDebug(false);
      int offset = -1;
      decode:
      while(true) {
         int key = 46;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int pass = -1;

         while(true) {
            int currentPass = pass;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;

            while(true) {
               if (charCount <= index) {
                  String value = new String(chars).intern();
                  switch (currentPass) {
                     case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                           chunkLength = packed.charAt(offset);
                           break;
                        }

                        names = decoded;
                        break decode;
                     default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                           chunkLength = packed.charAt(offset);
                           continue decode;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\n';
                        offset = -1;
                        break;
                  }

                  key = 9;
                  offset++;
                  chunk = packed.substring(offset, offset + chunkLength);
                  pass = 0;
                  break;
               }

               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 47;
                     break;
                  case 1:
                     mask = 44;
                     break;
                  case 2:
                     mask = 50;
                     break;
                  case 3:
                     mask = 36;
                     break;
                  case 4:
                     mask = 119;
                     break;
                  case 5:
                     mask = 94;
                     break;
                  default:
                     mask = 83;
                     break;
               }

               // Each character is XORed with the chunk's key combined with a mask chosen by its
               // position modulo 7.
               chars[index] = (char)(chars[index] ^ (key ^ mask));
               index++;
            }
         }
      }
   }
}
