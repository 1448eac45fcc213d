package net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemStackList {
   private List<IdCounter> items = new ArrayList();
   private List<PropertyHolder> stacks = new ArrayList();
   private List<IdCounter> emptySlots = Arrays.asList(new IdCounter[1]);

   public void add(IdCounter item, PropertyHolder stack) {
      this.items.add(item);
      this.stacks.add(stack);
   }

   public int size() {
      return this.items.size();
   }

   public IdCounter getItem(int index) {
      return this.items.get(index);
   }

   public PropertyHolder getStack(int index) {
      return CachedMethod.getMode() == 0 && index < 0 || index >= this.stacks.size()?Blocks.defaultBlock.getDefaultState():this.stacks.get(index);
   }

   public List<IdCounter> singletonOf(IdCounter item) {
      this.emptySlots.set(0, item);
      return this.emptySlots;
   }

   public void clear() {
      this.items.clear();
      this.stacks.clear();
   }
}
