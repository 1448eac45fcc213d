/*
 * Switchable snapshot of a player's movement: base speeds, sneak, sprint and fly multipliers, fall
 * distance, ground state, plus references to the input model and an Entity3. All values are fixed
 * at construction except onGround, which is a public field. The constructor also checks a
 * ParticleEffect lookup table and, if it is null, installs a three-element flags array on Entity2.
 */
package net;

public class PlayerState extends Switchable {
    private float forwardSpeed;
    private float strafeSpeed;
    private float sneakSpeed;
    private float sprintSpeed;
    private float flySpeed;
    private float fallDistance;
    /**
     * Public and mutable, unlike the rest, so handlers can change it directly; isOnGround reads
     * the same field.
     */
    public boolean onGround;
    private ModelBase movementInput;
    private Entity3 inventory;

    public PlayerState(boolean onGround, Entity3 inventory, ModelBase input, float speedForward, float speedStrafe,
                       float sneakSpeedMultiplier, float sprintSpeedMultiplier, float flySpeedMultiplier, float fallDistance) {
        // Fetched before any field is set; its only use is the null check below.
        int[] lookupTable = ParticleEffect.getLookupTable();
        this.inventory = inventory;
        movementInput = input;
        forwardSpeed = speedForward;
        strafeSpeed = speedStrafe;
        sneakSpeed = sneakSpeedMultiplier;
        sprintSpeed = sprintSpeedMultiplier;
        flySpeed = flySpeedMultiplier;
        if (lookupTable != null) ;
        else Entity2.setFlags(new String[3]);
        this.fallDistance = fallDistance;
        this.onGround = onGround;
    }

    public float getForwardSpeed() {
        return forwardSpeed;
    }

    public float getStrafeSpeed() {
        return strafeSpeed;
    }

    public float getSneakSpeed() {
        return sneakSpeed;
    }

    public float getSprintSpeed() {
        return sprintSpeed;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public ModelBase getMovementInput() {
        return movementInput;
    }

    public Entity3 getInventory() {
        return inventory;
    }

    public boolean isOnGround() {
        return onGround;
    }
}
