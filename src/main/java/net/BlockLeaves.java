/*
 * Falling block that sometimes drops flint instead of itself, and shows a fixed map colour.
 */
package net;

import java.util.Random;

public class BlockLeaves extends FallingBlock {
  @Override
  public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
    if (fortune > 3) {
      fortune = 3;
    }

    // Fortune 0 gives a 1 in 10 chance; fortune 3 makes this nextInt(1), which always gives flint.
    if (rand.nextInt(10 - fortune * 3) == 0) {
      return Items.FLINT;
    }

    return Item.fromBlock(this);
  }

  @Override
  public MapColor getMapColor(PropertyHolder state) {
    return MapColor.COLOR_11;
  }
}
