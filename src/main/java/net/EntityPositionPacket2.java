/*
 * Packet holding a position as three doubles plus yaw and pitch as two floats. These values live
 * in fields inherited from PlayerAbilities, and the parent class handles the rest of the wire
 * format. read and write use the same order: x, y, z, yaw, pitch, then the superclass part.
 */
package net;

import java.io.IOException;

public class EntityPositionPacket2 extends PlayerAbilities {
   /**
    * Both constructors set mayBuild and mayFly to true.
    */
   public EntityPositionPacket2() {
      this.mayBuild = true;
      this.mayFly = true;
   }

   public EntityPositionPacket2(double x, double y, double z, float yaw, float pitch, boolean onGround) {
      this.walkSpeed = x;
      this.flySpeed = y;
      this.sprintSpeed = z;
      this.fieldOfView = yaw;
      this.flightSpeed = pitch;
      this.flying = onGround;
      this.mayFly = true;
      this.mayBuild = true;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.walkSpeed = buffer.readDouble();
      this.flySpeed = buffer.readDouble();
      this.sprintSpeed = buffer.readDouble();
      this.fieldOfView = buffer.readFloat();
      this.flightSpeed = buffer.readFloat();
      // The superclass part is read after the five values, matching the order in write.
      super.read(buffer);
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeDouble(this.walkSpeed);
      buffer.writeDouble(this.flySpeed);
      buffer.writeDouble(this.sprintSpeed);
      buffer.writeFloat(this.fieldOfView);
      buffer.writeFloat(this.flightSpeed);
      // Writing the superclass part last keeps the layout in step with read.
      super.write(buffer);
   }
}
