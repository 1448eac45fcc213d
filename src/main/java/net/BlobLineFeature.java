/*
 * Carves a stretched blob of a given block along a short random line through the area offset by 8
 * in x and z from the position. Both ends lie radius/8 from that centre in opposite directions,
 * and the line sits up to 2 blocks below the position. At each of radius evenly spaced steps along
 * the line, a randomly sized ellipsoid is filled, but only over blocks the filter accepts.
 */
package net;

import com.google.common.base.Predicate;

import java.util.Random;

public class BlobLineFeature extends AbstractFeature {
    private final PropertyHolder block;
    private final int radius;
    private final Predicate<PropertyHolder> filter;

    public BlobLineFeature(PropertyHolder blockState, int radius) {
        // Without a filter, only blocks matched by a predicate built from stone get replaced.
        this(blockState, radius, EntityTypePredicate.of(Blocks.STONE));
    }

    public BlobLineFeature(PropertyHolder blockState, int count, Predicate<PropertyHolder> filter) {
        this.block = blockState;
        // The count sets both the number of steps and the scale of the line length and ellipsoid
        // size.
        this.radius = count;
        this.filter = filter;
    }


    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // An angle in [0, π) is enough because the two ends are placed symmetrically about the
        // centre.
        float angleRad = rand.nextFloat() * 3.1415927F;
        double x1 = (double)((float)(position.getX() + 8) + MathHelper.sin(angleRad) * (float)this.radius / 8.0F);
        double x2 = (double)((float)(position.getX() + 8) - MathHelper.sin(angleRad) * (float)this.radius / 8.0F);
        double z1 = (double)((float)(position.getZ() + 8) + MathHelper.cos(angleRad) * (float)this.radius / 8.0F);
        double z2 = (double)((float)(position.getZ() + 8) - MathHelper.cos(angleRad) * (float)this.radius / 8.0F);
        double y1 = (double)(position.getY() + rand.nextInt(3) - 2);
        double y2 = (double)(position.getY() + rand.nextInt(3) - 2);

        for (int i = 0; i < this.radius; ++i) {
            float progress = (float)i / (float)this.radius;
            double x = x1 + (x2 - x1) * (double)progress;
            double y = y1 + (y2 - y1) * (double)progress;
            double z = z1 + (z2 - z1) * (double)progress;
            double size = rand.nextDouble() * (double)this.radius / 16.0D;
            // The sine term is 1 at the ends and 2 mid-line, so the blob swells in the middle;
            // with radius 16, progress 0.5 and size 0.5 the width is 2*0.5+1 = 2.
            double gaussX = (double)(MathHelper.sin(3.1415927F * progress) + 1.0F) * size + 1.0D;
            double gaussY = (double)(MathHelper.sin(3.1415927F * progress) + 1.0F) * size + 1.0D;
            int x1l = MathHelper.floor(x - gaussX / 2.0D);
            int y1l = MathHelper.floor(y - gaussY / 2.0D);
            int z1l = MathHelper.floor(z - gaussX / 2.0D);
            int x2l = MathHelper.floor(x + gaussX / 2.0D);
            int y2l = MathHelper.floor(y + gaussY / 2.0D);
            int z2l = MathHelper.floor(z + gaussX / 2.0D);

            for (int x3 = x1l; x3 <= x2l; ++x3) {
                double xd = ((double)x3 + 0.5D - x) / (gaussX / 2.0D);
                // Testing x alone, then x and y together, skips the inner loops once a block is
                // already outside the unit ellipsoid.
                if (xd * xd < 1.0D) {
                    for (int y3 = y1l; y3 <= y2l; ++y3) {
                        double yd = ((double)y3 + 0.5D - y) / (gaussY / 2.0D);
                        if (xd * xd + yd * yd < 1.0D) {
                            for (int z3 = z1l; z3 <= z2l; ++z3) {
                                double zd = ((double)z3 + 0.5D - z) / (gaussX / 2.0D);
                                if (xd * xd + yd * yd + zd * zd < 1.0D) {
                                    BlockPos node = new BlockPos(x3, y3, z3);
                                    if (this.filter.apply(worldIn.getBlockState(node))) {
                                        worldIn.setBlockState(node, this.block, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
