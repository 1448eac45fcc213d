/*
 * A supported block, with its creative tab set to ItemType.EMPTY, whose drop is three books.
 */
package net;

import java.util.Random;

public class ExperienceDropBlock extends Block {
   public ExperienceDropBlock() {
      super(BlockBehavior.SUPPORTED);
      this.setCreativeTab(ItemType.EMPTY);
  }

   @Override
   public int quantityDropped(Random random) {
      return 3;
  }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      return Items.BOOK;
  }
}
