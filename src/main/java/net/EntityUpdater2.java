/*
 * Callback given an entity, destination, rotation, speed and tick time on each update, with isDone
 * reporting completion.
 */
package net;

public interface EntityUpdater2<E extends Entity3> {
    
    public void onEntityUpdate(E entity, float destX, float destY, float destZ, float yaw, float pitch, float speed, float tickTime);
    
    public boolean isDone();
}
