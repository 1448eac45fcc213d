/*
 * Packet codec for a BlockPos and four ChatComponent slots. read and write handle the position
 * first, then the slots in the same order, and process hands the packet to an EntityVisitor. The
 * World given to the constructor is kept in a field but is not written or read.
 */
package net;

import java.io.IOException;

public class SlotPacket2 implements Codec<EntityVisitor> {
   private World header;
   private BlockPos flags;
   private ChatComponent[] slots;

   public SlotPacket2() {
   }

   public SlotPacket2(World header, BlockPos flags, ChatComponent[] slots) {
      this.header = header;
      this.flags = flags;
      // Copies the first four entries into a new array, so the argument needs at least four
      // elements and any extra ones are dropped.
      this.slots = new ChatComponent[]{slots[0], slots[1], slots[2], slots[3]};
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      // When ValuePacket has data, only the first slot is read. write applies the same check, and
      // both sides must agree or the stream falls out of step.
      boolean stopEarly = ValuePacket.getData() != null;
      this.flags = buf.readWrappedLong();
      this.slots = new ChatComponent[4];

      for(int i = 0; i < 4; ++i) {
         this.slots[i] = buf.readIdentifier();
         if(stopEarly) {
            break;
         }
      }

   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      boolean stopEarly = ValuePacket.getData() != null;
      buf.writeWrappedLong(this.flags);

      for(int i = 0; i < 4; ++i) {
         buf.writeIdentifier(this.slots[i]);
         if(stopEarly) {
            break;
         }
      }

   }

   @Override
   public void process(EntityVisitor handler) {
      handler.visit(this);
   }

   public BlockPos getFlags() {
      return this.flags;
   }

   public ChatComponent[] getSlots() {
      return this.slots;
   }
}
