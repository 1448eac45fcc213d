/*
 * Switchable holding an x, y, z motion and a ServerType owner; motion values stay changeable
 * through setters.
 */
package net;

public class VelocityPacket extends Switchable {
    private double motionY;
    private double motionZ;
    private double motionX;
    private ServerType owner;

    public double getMotionX() {
        return motionX;
    }

    public double getMotionY() {
        return motionY;
    }

    public double getMotionZ() {
        return motionZ;
    }

    public void setMotionX(double mX) {
        this.motionX = mX;
    }

    public void setMotionY(double mY) {
        this.motionY = mY;
    }

    public void setMotionZ(double mZ) {
        this.motionZ = mZ;
    }

    public VelocityPacket(ServerType owner, float mX, float mY, float mZ) {
        // Reading the token initialises Event, whose static block turns a null token into an empty
        // string, so the flags branch below runs only if null was set explicitly.
        String token = Event.getToken();
        this.owner = owner;
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        // The float arguments widen to double, replacing the zeros just assigned.
        motionX = mX;
        motionY = mY;
        motionZ = mZ;
        if (token == null) {
            // Installs a four-element flags array on Entity2 when no token is present.
            Entity2.setFlags(new String[4]);
        }
    }

    /**
     * Motion stays at 0 on every axis until a setter is called.
     */
    public VelocityPacket(ServerType owner) {
        this.owner = owner;
    }

    public ServerType getOwner() {
        return owner;
    }
}
