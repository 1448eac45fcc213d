/*
 * Holds a player's movement and permission settings, but encodes only the flying flag to and from
 * a packet buffer as one byte. read takes bit 0 of an unsigned byte, and write sets bit 0 when
 * flying. While checks are enabled, read first collapses any nonzero byte to 1. The speeds, field
 * of view and the build and fly permissions are plain fields changed through setters and are not
 * written here. process hands this object to a Visitor.
 */
package net;

import java.io.IOException;

public class PlayerAbilities implements Codec<Visitor>
{
    protected double walkSpeed;
    protected double flySpeed;
    protected double sprintSpeed;
    protected float fieldOfView;
    protected float flightSpeed;
    protected boolean flying;
    protected boolean mayBuild;
    protected boolean mayFly;
    /**
     * Shared by every instance; false by default, which means checks are enabled.
     */
    private static boolean disableChecks;

    public PlayerAbilities()
    {
    }

    /**
     * Sets only the flying flag; every other field keeps its default of 0 or false.
     */
    public PlayerAbilities(boolean fly)
    {
        this.flying = fly;
    }

    @Override
    public void process(Visitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException
    {
        // Example: a byte of 2 reads as flying when checks are on (2 becomes 1), but as not flying
        // when they are off (2 & 1 is 0).
        short value = buffer.readUnsignedByte();

        if (isChecksEnabled())
        {
            value = value != 0 ? (short)1 : (short)0;
        }

        this.flying = (value & 1) != 0;
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException
    {
        // Only bit 0 carries data; none of the other abilities are written.
        byte value = 0;

        if (this.flying)
        {
            value |= 1;
        }

        if (!isDisableChecks())
        {
            value = (byte)(value != 0 ? 1 : 0);
        }

        buffer.writeByte(value);
    }

    public double getWalkSpeed()
    {
        return this.walkSpeed;
    }

    public double getFlySpeed()
    {
        return this.flySpeed;
    }

    public double getSprintSpeed()
    {
        return this.sprintSpeed;
    }

    public void setFlySpeed(double speed)
    {
        this.flySpeed = speed;
    }

    public void setWalkSpeed(double speed)
    {
        this.walkSpeed = speed;
    }

    public void setSprintSpeed(double speed)
    {
        this.sprintSpeed = speed;
    }

    public void setFieldOfView(float fieldOfView)
    {
        this.fieldOfView = fieldOfView;
    }

    public void setFlying(boolean flying)
    {
        this.flying = flying;
    }

    public void setFlightSpeed(float speed)
    {
        this.flightSpeed = speed;
    }

    public void setMayFly(boolean mayFly)
    {
        this.mayFly = mayFly;
    }

    public float getFieldOfView()
    {
        return this.fieldOfView;
    }

    public float getFlightSpeed()
    {
        return this.flightSpeed;
    }

    public boolean isFlying()
    {
        return this.flying;
    }

    public boolean isMayBuild()
    {
        return this.mayBuild;
    }

    public boolean isMayFly()
    {
        return this.mayFly;
    }

    public void setMayBuild(boolean mayBuild)
    {
        this.mayBuild = mayBuild;
    }

    /**
     * Changes how every instance reads and writes at once, since the flag is static.
     */
    public static void setDisableChecks(boolean disable)
    {
        disableChecks = disable;
    }

    public static boolean isDisableChecks()
    {
        return disableChecks;
    }

    public static boolean isChecksEnabled()
    {
        return !isDisableChecks();
    }

    static
    {
        if (!isChecksEnabled())
        {
            setDisableChecks(true);
        }
    }
}
