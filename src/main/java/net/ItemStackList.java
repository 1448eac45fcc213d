package net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemStackList {
   private List<BakedQuad> items = new ArrayList();
   private List<PropertyHolder> stacks = new ArrayList();
   private List<BakedQuad> emptySlots = Arrays.asList(new BakedQuad[1]);

   public void add(BakedQuad item, PropertyHolder stack) {
      this.items.add(item);
      this.stacks.add(stack);
   }

   public int size() {
      return this.items.size();
   }

   public BakedQuad getItem(int index) {
      return this.items.get(index);
   }

   public PropertyHolder getStack(int index) {
      return CachedMethod.getMode() == 0 && index < 0 || index >= this.stacks.size()?Blocks.AIR.getDefaultState():this.stacks.get(index);
   }

   public List<BakedQuad> singletonOf(BakedQuad item) {
      this.emptySlots.set(0, item);
      return this.emptySlots;
   }

   public void clear() {
      this.items.clear();
      this.stacks.clear();
   }
}
