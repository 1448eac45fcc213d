package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class PathManager extends Toggleable {
   private World world;
   private final List<BlockPos> targets = Lists.newArrayList();
   private final List<DirectedLink> pendingEntries = Lists.newArrayList();
   private final List<Village> agents = Lists.newArrayList();
   private int tick;
   private static final String[] tagKeys;

   // Decodes the tag keys from two XOR-encoded, length-prefixed blocks.
   static {
      String[] keys = new String[5];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0004';
      int pos = -1;
      int xorKey = 93;
      boolean lastBlock = false;

      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 56;
                  break;
               case 1:
                  mask = 51;
                  break;
               case 2:
                  mask = 55;
                  break;
               case 3:
                  mask = 116;
                  break;
               case 4:
                  mask = 20;
                  break;
               case 5:
                  mask = 45;
                  break;
               default:
                  mask = 127;
                  break;
            }

            chars[i] = (char)(chars[i] ^ (xorKey ^ mask));
         }

         keys[count++] = new String(chars).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if (lastBlock) {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\b';
         pos = -1;
         xorKey = 46;
         lastBlock = true;
      }

      tagKeys = keys;
   }

   public PathManager(String name) {
      super(name);
   }

   public PathManager(World world) {
      super(nameOf(world.dimension));
      this.world = world;
      this.enable();
   }

   public void setWorld(World world) {
      this.world = world;
      Iterator iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         Village village = (Village)iterator.next();
         village.setWorld(world);
      }
   }

   public void addTarget(BlockPos pos) {
      if (this.targets.size() > 64) {
         return;
      }

      if (!this.containsTarget(pos)) {
         this.targets.add(pos);
      }
   }

   public void tick() {
      ++this.tick;
      Iterator iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         Village village = (Village)iterator.next();
         village.tick(this.tick);
      }

      this.removeDone();
      this.processNextTarget();
      this.flushPending();
      if (this.tick % 400 == 0) {
         this.enable();
      }
   }

   private void removeDone() {
      Iterator iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         Village village = (Village)iterator.next();
         if (village.hasNoDoors()) {
            iterator.remove();
            this.enable();
         }
      }
   }

   public List<Village> getAgents() {
      return this.agents;
   }

   public Village findNearestAgent(BlockPos pos, int radius) {
      Village nearest = null;
      double nearestDistance = 3.4028234663852886E38D;
      Iterator iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         Village village = (Village)iterator.next();
         double distance = village.getCenter().distanceSq(pos);
         if (distance < nearestDistance) {
            float range = (float)(radius + village.getRadius());
            if (distance <= (double)(range * range)) {
               nearest = village;
               nearestDistance = distance;
            }
         }
      }

      return nearest;
   }

   private void processNextTarget() {
      if (!this.targets.isEmpty()) {
         this.scanAround((BlockPos)this.targets.remove(0));
      }
   }

   private void flushPending() {
      for(int i = 0; i < this.pendingEntries.size(); ++i) {
         DirectedLink entry = (DirectedLink)this.pendingEntries.get(i);
         Village village = this.findNearestAgent(entry.getOrigin(), 32);
         if (village == null) {
            village = new Village(this.world);
            this.agents.add(village);
            this.enable();
         }

         village.addDoor(entry);
      }

      this.pendingEntries.clear();
   }

   private void scanAround(BlockPos center) {
      int horizontal = 16;
      int vertical = 4;
      int depth = 16;

      for(int dx = -horizontal; dx < horizontal; ++dx) {
         for(int dy = -vertical; dy < vertical; ++dy) {
            for(int dz = -depth; dz < depth; ++dz) {
               BlockPos pos = center.add(dx, dy, dz);
               if (this.isPathBlock(pos)) {
                  DirectedLink entry = this.findEntry(pos);
                  if (entry == null) {
                     this.addEntry(pos);
                  } else {
                     entry.setIndex(this.tick);
                  }
               }
            }
         }
      }
   }

   private DirectedLink findEntry(BlockPos pos) {
      Iterator iterator = this.pendingEntries.iterator();

      while(iterator.hasNext()) {
         DirectedLink entry = (DirectedLink)iterator.next();
         if (entry.getOrigin().getX() == pos.getX()
               && entry.getOrigin().getZ() == pos.getZ()
               && Math.abs(entry.getOrigin().getY() - pos.getY()) <= 1) {
            return entry;
         }
      }

      iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         DirectedLink door = ((Village)iterator.next()).findDoorAt(pos);
         if (door != null) {
            return door;
         }
      }

      return null;
   }

   private void addEntry(BlockPos pos) {
      Direction facing = DoorBlock.getFacing(this.world, pos);
      Direction opposite = facing.getOpposite();
      int facingCount = this.countNeighbors(pos, facing, 5);
      int oppositeCount = this.countNeighbors(pos, opposite, facingCount + 1);
      if (facingCount != oppositeCount) {
         this.pendingEntries.add(new DirectedLink(pos, facingCount < oppositeCount ? facing : opposite, this.tick));
      }

   }

   // Counts up to five positions along the direction; stops early once the limit is reached.
   private int countNeighbors(BlockPos pos, Direction direction, int limit) {
      int count = 0;

      for(int step = 1; step <= 5; ++step) {
         if (this.world.canSeeSky(pos.offset(direction, step))) {
            ++count;
            if (count >= limit) {
               return count;
            }
         }
      }

      return count;
   }

   private boolean containsTarget(BlockPos pos) {
      Iterator iterator = this.targets.iterator();

      while(iterator.hasNext()) {
         BlockPos target = (BlockPos)iterator.next();
         if (target.equals(pos)) {
            return true;
         }
      }

      return false;
   }

   private boolean isPathBlock(BlockPos pos) {
      Block block = this.world.getBlockState(pos).getBlockType();
      if (!(block instanceof DoorBlock)) {
         return false;
      }

      return block.getMaterial() == BlockBehavior.SUPPORTED;
   }

   @Override
   public void onEnable(NBTTagCompound tag) {
      this.tick = tag.getInt(tagKeys[1]);
      ListTag list = tag.getList(tagKeys[3], 10);

      for(int i = 0; i < list.size(); ++i) {
         NBTTagCompound villageTag = list.getCompound(i);
         Village village = new Village();
         village.readFromNbt(villageTag);
         this.agents.add(village);
      }

   }

   @Override
   public void onDisable(NBTTagCompound tag) {
      tag.putInt(tagKeys[0], this.tick);
      ListTag list = new ListTag();
      Iterator iterator = this.agents.iterator();

      while(iterator.hasNext()) {
         Village village = (Village)iterator.next();
         NBTTagCompound villageTag = new NBTTagCompound();
         village.writeToNbt(villageTag);
         list.add(villageTag);
      }

      tag.put(tagKeys[2], list);
   }

   public static String nameOf(Dimension2 dimension) {
      return tagKeys[4] + dimension.getDimensionName();
   }
}
