/*
 * Computes smooth per-vertex light for one block face. It samples the four edge neighbours around
 * the face, the diagonal neighbours where light can pass beside an edge, and the face centre, then
 * averages each corner's four samples. Shade comes from each sampled block's normalized speed
 * factor, and light comes from the block's packed two-channel light value. Results go into two
 * four-slot arrays placed by the face's rotation; each call overwrites both. When flag bit 1 is
 * set and the face data is flipped, the corner values are also blended by weights drawn from the
 * shape array.
 */
package net;

import java.util.BitSet;

public class AmbientOcclusionRenderer {
   /**
    * Shade for each corner from the most recent computeVertexLight call, in FaceRotation slot
    * order; the same array is reused across calls.
    */
   private final float[] brightness = new float[4];
   /**
    * Packed light for each corner from the most recent call, in the same slot order as brightness;
    * each value holds two 8-bit channels at bits 0-7 and 16-23.
    */
   private final int[] colors = new int[4];
   private static final String marker;

   static {
      char[] chars = "".toCharArray();
      int index = 0;

      // Each character is XORed with 14 and with a key that cycles through seven values by index,
      // and the rewritten array is then interned.
      while(true) {
         if (chars.length <= index) {
            String decoded = new String(chars);
            marker = decoded.intern();
            break;
         }

         char current = chars[index];
         char key;
         switch(index % 7) {
         case 0:
            key = 53;
            break;
         case 1:
            key = 69;
            break;
         case 2:
            key = 75;
            break;
         case 3:
            key = 86;
            break;
         case 4:
            key = 111;
            break;
         case 5:
            key = 14;
            break;
         default:
            key = 31;
         }

         chars[index] = (char)(current ^ 14 ^ key);
         ++index;
      }
   }

   public AmbientOcclusionRenderer(LightMath lightMath) {
   }

   public AmbientOcclusionRenderer() {
   }

   /**
    * Returns the live array rather than a copy, so its contents change on the next
    * computeVertexLight call; callers must read or copy it first.
    */
   public float[] getBrightness() {
      return this.brightness;
   }

   public int[] getColors() {
      return this.colors;
   }

   /**
    * Flag bit 0 moves sampling to the block in front of the face, and bit 1 enables shape
    * weighting on flipped faces. shape must have an entry at every index named by the face data's
    * corner tables.
    */
   public void computeVertexLight(WorldAccessor world, Block block, BlockPos pos, Direction face, float[] shape, BitSet flags) {
      BlockPos center = flags.get(0) ? pos.offset(face) : pos;
      AoFaceData faceData = AoFaceData.forFace(face);
      BlockPos corner0 = center.add(faceData.offsets[0]);
      BlockPos corner1 = center.add(faceData.offsets[1]);
      BlockPos corner2 = center.add(faceData.offsets[2]);
      BlockPos corner3 = center.add(faceData.offsets[3]);
      int light0 = block.getLightValueAt(world, corner0);
      int light1 = block.getLightValueAt(world, corner1);
      int light2 = block.getLightValueAt(world, corner2);
      int light3 = block.getLightValueAt(world, corner3);
      float shade0 = LightMath.normalize(world.getBlockState(corner0).getBlockType().getSpeedFactor());
      float shade1 = LightMath.normalize(world.getBlockState(corner1).getBlockType().getSpeedFactor());
      float shade2 = LightMath.normalize(world.getBlockState(corner2).getBlockType().getSpeedFactor());
      float shade3 = LightMath.normalize(world.getBlockState(corner3).getBlockType().getSpeedFactor());
      // The block one step further along the face normal from each edge neighbour decides whether
      // light can reach the diagonal samples next to that edge.
      boolean clear0 = world.getBlockState(corner0.offset(face)).getBlockType().passesLight();
      boolean clear1 = world.getBlockState(corner1.offset(face)).getBlockType().passesLight();
      boolean clear2 = world.getBlockState(corner2.offset(face)).getBlockType().passesLight();
      boolean clear3 = world.getBlockState(corner3.offset(face)).getBlockType().passesLight();
      float shade02;
      int light02;
      // The diagonal between edges 0 and 2 is read only if light passes beside either edge. If
      // both are blocked, corner 0's values are reused, so that edge counts twice in the average.
      // The other three diagonals follow the same rule.
      if (clear2 || clear0) {
         BlockPos diagonal = corner0.add(faceData.offsets[2]);
         shade02 = LightMath.normalize(world.getBlockState(diagonal).getBlockType().getSpeedFactor());
         light02 = block.getLightValueAt(world, diagonal);
      } else {
         shade02 = shade0;
         light02 = light0;
      }

      float shade03;
      int light03;
      if (clear3 || clear0) {
         BlockPos diagonal = corner0.add(faceData.offsets[3]);
         shade03 = LightMath.normalize(world.getBlockState(diagonal).getBlockType().getSpeedFactor());
         light03 = block.getLightValueAt(world, diagonal);
      } else {
         shade03 = shade0;
         light03 = light0;
      }

      float shade12;
      int light12;
      if (clear2 || clear1) {
         BlockPos diagonal = corner1.add(faceData.offsets[2]);
         shade12 = LightMath.normalize(world.getBlockState(diagonal).getBlockType().getSpeedFactor());
         light12 = block.getLightValueAt(world, diagonal);
      } else {
         shade12 = shade1;
         light12 = light1;
      }

      float shade13;
      int light13;
      if (clear3 || clear1) {
         BlockPos diagonal = corner1.add(faceData.offsets[3]);
         shade13 = LightMath.normalize(world.getBlockState(diagonal).getBlockType().getSpeedFactor());
         light13 = block.getLightValueAt(world, diagonal);
      } else {
         shade13 = shade1;
         light13 = light1;
      }

      int centerLight = block.getLightValueAt(world, pos);
      // Centre light comes from the block in front of the face when sampling is shifted there or
      // when that block is not opaque; otherwise the face's own block keeps it.
      if (flags.get(0) || !world.getBlockState(pos.offset(face)).getBlockType().isOpaque()) {
         centerLight = block.getLightValueAt(world, pos.offset(face));
      }

      // Both branches read the block at center, because center equals pos whenever bit 0 is clear.
      float rawShade = flags.get(0) ? world.getBlockState(center).getBlockType().getSpeedFactor() : world.getBlockState(pos).getBlockType().getSpeedFactor();
      float centerShade = LightMath.normalize(rawShade);
      FaceRotation rotation = FaceRotation.of(face);
      // Each vertex averages two edges, their diagonal and the centre. For example, shades 0.2, 1,
      // 1 and 1 give (3.2) * 0.25 = 0.8.
      if (flags.get(1) && faceData.flip) {
         float vertex0 = (shade3 + shade0 + shade03 + centerShade) * 0.25F;
         float vertex1 = (shade2 + shade0 + shade02 + centerShade) * 0.25F;
         float vertex2 = (shade2 + shade1 + shade12 + centerShade) * 0.25F;
         float vertex3 = (shade3 + shade1 + shade13 + centerShade) * 0.25F;
         // Each weight is the product of two shape entries, so entries 0.5 and 0.5 give 0.25. Each
         // output corner is the sum of the four vertex values times its four weights. Weights A go
         // to slot C and C to slot A, matching the vertex order used in the unweighted path.
         float weightA0 = shape[faceData.cornersA[0].index] * shape[faceData.cornersA[1].index];
         float weightA1 = shape[faceData.cornersA[2].index] * shape[faceData.cornersA[3].index];
         float weightA2 = shape[faceData.cornersA[4].index] * shape[faceData.cornersA[5].index];
         float weightA3 = shape[faceData.cornersA[6].index] * shape[faceData.cornersA[7].index];
         float weightB0 = shape[faceData.cornersB[0].index] * shape[faceData.cornersB[1].index];
         float weightB1 = shape[faceData.cornersB[2].index] * shape[faceData.cornersB[3].index];
         float weightB2 = shape[faceData.cornersB[4].index] * shape[faceData.cornersB[5].index];
         float weightB3 = shape[faceData.cornersB[6].index] * shape[faceData.cornersB[7].index];
         float weightC0 = shape[faceData.cornersC[0].index] * shape[faceData.cornersC[1].index];
         float weightC1 = shape[faceData.cornersC[2].index] * shape[faceData.cornersC[3].index];
         float weightC2 = shape[faceData.cornersC[4].index] * shape[faceData.cornersC[5].index];
         float weightC3 = shape[faceData.cornersC[6].index] * shape[faceData.cornersC[7].index];
         float weightD0 = shape[faceData.cornersD[0].index] * shape[faceData.cornersD[1].index];
         float weightD1 = shape[faceData.cornersD[2].index] * shape[faceData.cornersD[3].index];
         float weightD2 = shape[faceData.cornersD[4].index] * shape[faceData.cornersD[5].index];
         float weightD3 = shape[faceData.cornersD[6].index] * shape[faceData.cornersD[7].index];
         this.brightness[FaceRotation.cornerC(rotation)] = vertex0 * weightA0 + vertex1 * weightA1 + vertex2 * weightA2 + vertex3 * weightA3;
         this.brightness[FaceRotation.cornerB(rotation)] = vertex0 * weightB0 + vertex1 * weightB1 + vertex2 * weightB2 + vertex3 * weightB3;
         this.brightness[FaceRotation.cornerA(rotation)] = vertex0 * weightC0 + vertex1 * weightC1 + vertex2 * weightC2 + vertex3 * weightC3;
         this.brightness[FaceRotation.cornerD(rotation)] = vertex0 * weightD0 + vertex1 * weightD1 + vertex2 * weightD2 + vertex3 * weightD3;
         // Packed light is averaged over the same corner groups as shade, then blended channel by
         // channel with the same weights as brightness.
         int vertexLight0 = this.averageColors(light3, light0, light03, centerLight);
         int vertexLight1 = this.averageColors(light2, light0, light02, centerLight);
         int vertexLight2 = this.averageColors(light2, light1, light12, centerLight);
         int vertexLight3 = this.averageColors(light3, light1, light13, centerLight);
         this.colors[FaceRotation.cornerC(rotation)] = this.weightColors(vertexLight0, vertexLight1, vertexLight2, vertexLight3, weightA0, weightA1, weightA2, weightA3);
         this.colors[FaceRotation.cornerB(rotation)] = this.weightColors(vertexLight0, vertexLight1, vertexLight2, vertexLight3, weightB0, weightB1, weightB2, weightB3);
         this.colors[FaceRotation.cornerA(rotation)] = this.weightColors(vertexLight0, vertexLight1, vertexLight2, vertexLight3, weightC0, weightC1, weightC2, weightC3);
         this.colors[FaceRotation.cornerD(rotation)] = this.weightColors(vertexLight0, vertexLight1, vertexLight2, vertexLight3, weightD0, weightD1, weightD2, weightD3);
         // Returning here keeps the unweighted code below from overwriting the blended results.
         return;
      }

      // Without weighting, each averaged vertex is written straight into its slot, with vertex 0
      // going to slot C and vertex 2 to slot A.
      float vertex0 = (shade3 + shade0 + shade03 + centerShade) * 0.25F;
      float vertex1 = (shade2 + shade0 + shade02 + centerShade) * 0.25F;
      float vertex2 = (shade2 + shade1 + shade12 + centerShade) * 0.25F;
      float vertex3 = (shade3 + shade1 + shade13 + centerShade) * 0.25F;
      this.colors[FaceRotation.cornerC(rotation)] = this.averageColors(light3, light0, light03, centerLight);
      this.colors[FaceRotation.cornerB(rotation)] = this.averageColors(light2, light0, light02, centerLight);
      this.colors[FaceRotation.cornerA(rotation)] = this.averageColors(light2, light1, light12, centerLight);
      this.colors[FaceRotation.cornerD(rotation)] = this.averageColors(light3, light1, light13, centerLight);
      this.brightness[FaceRotation.cornerC(rotation)] = vertex0;
      this.brightness[FaceRotation.cornerB(rotation)] = vertex1;
      this.brightness[FaceRotation.cornerA(rotation)] = vertex2;
      this.brightness[FaceRotation.cornerD(rotation)] = vertex3;
   }

   // Unlit corners take the center value before both packed channels are averaged.
   private int averageColors(int first, int second, int third, int centerValue) {
      if (first == 0) {
         first = centerValue;
      }

      if (second == 0) {
         second = centerValue;
      }

      if (third == 0) {
         third = centerValue;
      }

      // Addition binds before the shift and the mask, so all four values are summed, divided by
      // four, and masked to the two channels. For example, 0x00400080, 0x00200040, 0x00200040 and
      // 0x00400080 sum to 0x00C00180, which shifts to 0x00300060. The mask drops the fraction bits
      // the shift pushed into bits 14-15.
      return first + second + third + centerValue >> 2 & 16711935;
   }

   /**
    * Reads the 8-bit channel at bits 16-23 and the one at bits 0-7 from each of the four packed
    * values. Each channel's weighted sum is truncated to an int and repacked into the same
    * positions.
    */
   private int weightColors(int first, int second, int third, int fourth, float weight0, float weight1, float weight2, float weight3) {
      int high = (int)((float)(first >> 16 & 255) * weight0 + (float)(second >> 16 & 255) * weight1 + (float)(third >> 16 & 255) * weight2 + (float)(fourth >> 16 & 255) * weight3) & 255;
      // With low channels 96 and 32 at weight 0.5 each and zero for the rest, the result is 64.
      // The & 255 mask wraps any channel that exceeds 255 when the weights sum above 1.
      return high << 16 | (int)((float)(first & 255) * weight0 + (float)(second & 255) * weight1 + (float)(third & 255) * weight2 + (float)(fourth & 255) * weight3) & 255;
   }
}
