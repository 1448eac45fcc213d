/*
 * Sends a player's fly and walk speeds and two ability flags as a network message: two floats
 * followed by one flag byte, with bit 0 for flying and bit 1 for allowing flight. The static
 * switches in PlayerAbilities decide how that byte is packed and unpacked.
 */
package net;

import java.io.IOException;

public class PlayerAbilitiesPacket implements Codec<Visitor> {
    private float flySpeed;
    private float walkSpeed;
    private boolean flying;
    private boolean allowFlying;

    public PlayerAbilitiesPacket() {
    }

    public PlayerAbilitiesPacket(float flySpeed, float walkSpeed, boolean flying, boolean allowFlying) {
        this.flySpeed = flySpeed;
        this.walkSpeed = walkSpeed;
        this.flying = flying;
        this.allowFlying = allowFlying;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.flySpeed = buf.readFloat();
        boolean checks = PlayerAbilities.isDisableChecks();
        this.walkSpeed = buf.readFloat();
        byte flags = buf.readByte();
        int flyingBit = flags & 1;
        if (!checks) {
            flyingBit = flyingBit > 0 ? 1 : 0;
        }

        this.flying = (flyingBit & 1) != 0;
        int allowBit = flags & 2;
        // Normalises the masked bit to 0 or 1 so the low-bit test sees it, e.g. flags 2 gives
        // allowBit 2, then 1, so allowFlying is true.
        if (!checks) {
            allowBit = allowBit > 0 ? 1 : 0;
        }

        this.allowFlying = (allowBit & 1) != 0;
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeFloat(this.flySpeed);
        buf.writeFloat(this.walkSpeed);
        byte flags = 0;
        boolean checks = PlayerAbilities.isChecksEnabled();
        int bit = this.flying ? 1 : 0;
        // With checks enabled both flags are packed, e.g. flying and allowed gives 3; otherwise
        // the byte holds only the flying bit.
        if (checks) {
            if (bit != 0) {
                flags = (byte) (flags | 1);
            }

            bit = this.allowFlying ? 1 : 0;
            if (bit != 0) {
                flags = (byte) (flags | 2);
            }
        } else {
            flags = (byte) bit;
        }

        buf.writeByte(flags);
    }

    @Override
    public void process(Visitor handler) {
        handler.visit(this);
    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean isAllowFlying() {
        return this.allowFlying;
    }

}
