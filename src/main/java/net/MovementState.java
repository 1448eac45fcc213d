package net;

/**
 * Where a mob may be placed when it spawns: standing on the ground or floating in water
 * (EntityGroundStates gives it per mob class).
 */
public enum MovementState {
   ON_GROUND,
   IN_WATER;
}
