package net;

import java.io.IOException;

public class EntityPositionPacket2 extends PlayerAbilities {
   public EntityPositionPacket2() {
      this.mayBuild = true;
      this.mayFly = true;
   }

   public EntityPositionPacket2(double x, double y, double z, float yaw, float pitch, boolean onGround) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.onGround = onGround;
      this.mayFly = true;
      this.mayBuild = true;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.x = buffer.readDouble();
      this.y = buffer.readDouble();
      this.z = buffer.readDouble();
      this.yaw = buffer.readFloat();
      this.pitch = buffer.readFloat();
      super.read(buffer);
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeDouble(this.x);
      buffer.writeDouble(this.y);
      buffer.writeDouble(this.z);
      buffer.writeFloat(this.yaw);
      buffer.writeFloat(this.pitch);
      super.write(buffer);
   }
}
