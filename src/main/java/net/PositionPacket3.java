/*
 * A PlayerAbilities subtype that sets mayBuild in both constructors. It serializes the walk, fly
 * and sprint speeds as three doubles ahead of the superclass's own fields.
 */
package net;

import java.io.IOException;

public class PositionPacket3 extends PlayerAbilities {
    public PositionPacket3() {
        // The no-arg form leaves the speeds unset until read fills them.
        mayBuild = true;
    }

    public PositionPacket3(double walkSpeed, double flySpeed, double sprintSpeed, boolean flying) {
        this.walkSpeed = walkSpeed;
        this.flySpeed = flySpeed;
        this.sprintSpeed = sprintSpeed;
        this.flying = flying;
        mayBuild = true;
    }

    @Override
    public void read(PacketBuffer packetBuffer) throws IOException {
        // Read order must mirror write: three doubles first, then the superclass data, or every
        // field shifts.
        walkSpeed = packetBuffer.readDouble();
        flySpeed = packetBuffer.readDouble();
        sprintSpeed = packetBuffer.readDouble();
        super.read(packetBuffer);
    }

    @Override
    public void write(PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeDouble(walkSpeed);
        packetBuffer.writeDouble(flySpeed);
        packetBuffer.writeDouble(sprintSpeed);
        super.write(packetBuffer);
    }
}
