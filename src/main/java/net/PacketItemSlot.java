/*
 * A packet holding an entity id, an EntityAction2 value and an integer, written and read in that
 * fixed order as var-int, enum, var-int; process dispatches it to a Visitor.
 */
package net;

import java.io.IOException;

public class PacketItemSlot implements Codec<Visitor> {

  private int windowId;
  private EntityAction2 item;
  private int slot;

  public PacketItemSlot() {
  }

  public PacketItemSlot(Entity2 invoker, EntityAction2 item) {
    // The integer field defaults to 0.
    this(invoker, item, 0);
  }

  public PacketItemSlot(Entity2 invoker, EntityAction2 item, int slot) {
    // Despite its name this field stores the invoker's entity id.
    this.windowId = invoker.getEntityId();
    this.item = item;
    this.slot = slot;
  }

  @Override
  public void read(PacketBuffer buf) throws IOException {
    this.windowId = buf.readVarInt();
    this.item = buf.readEnum(EntityAction2.class);
    this.slot = buf.readVarInt();
  }

  @Override
  public void write(PacketBuffer buf) throws IOException {
    buf.writeVarInt(this.windowId);
    buf.writeEnum(this.item);
    buf.writeVarInt(this.slot);
  }

  @Override
  public void process(Visitor visitor) {
    visitor.visit(this);
  }

  public EntityAction2 getItem() {
    return item;
  }

  public int getSlot() {
    return slot;
  }

}
