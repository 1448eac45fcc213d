package net;

public interface StateAccessor {
   void handle(Player player);

   CompoundTag lookup(Player player);

   String[] getNames();
}
