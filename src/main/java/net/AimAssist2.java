/*
 * Drives an entity toward its attack target each tick and triggers a distance-scaled action on a
 * countdown. checkReady picks up the attacker's current attack target, and isReady keeps the
 * behaviour running while a target exists or navigation is still in progress. update moves, aims
 * and counts down, and stop clears the per-target state. The target, the visibility tick count and
 * the cooldown are shared across these calls, so update needs a non-null target set by checkReady
 * first.
 */
package net;

public class AimAssist2 extends GameComponent {

    private Entity4 attacker;
    private TextureRenderer camera;
    private Entity3 target;

    private int cooldown = -1;
    private double reach;
    private int ticks;
    private int minSpeed;
    private int maxSpeed;
    private float maxDistance;
    /**
     * Squared form of maxDistance, so update can compare against getDistanceSq without taking a
     * square root.
     */
    private float maxDistanceSq;

    public AimAssist2(TextureRenderer target, double reach, int speed, float maxDistance) {
        // Uses speed as both bounds, so every cooldown comes out as speed whatever the distance.
        this(target, reach, speed, speed, maxDistance);
    }

    public AimAssist2(TextureRenderer target, double reach, int minSpeed, int maxSpeed, float maxDistance) {
        if (!isInitialized()) return;
        if (!(target instanceof Entity3))
            throw new IllegalArgumentException(errorMessage);
        this.camera = target;
        // The same object serves as both the action renderer and the moving attacker.
        this.attacker = (Entity4) target;
        this.reach = reach;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.maxDistance = maxDistance;
        this.maxDistanceSq = maxDistance * maxDistance;
        setFlags(3);
    }

    @Override
    public boolean checkReady() {
        final boolean initialized = isInitialized();
        final Entity3 found = attacker.getAttackTarget();
        if (!initialized) return true;
        if (found == null) {
            return false;
        }
        // Stored here because update and isReady read target rather than asking for it again.
        target = found;
        return true;
    }

    @Override
    public boolean isReady() {
        final boolean traced = isNotInitialized();
        final boolean hasTarget = checkReady();
        if (traced) return hasTarget;
        // Keeps running after the target is lost until the navigator reports it is done.
        return hasTarget || !attacker.getNavigator().isDone();
    }

    @Override
    public void stop() {
        target = null;
        ticks = 0;
        // Reset to -1 so the next update seeds the cooldown from distance instead of firing at
        // once.
        cooldown = -1;
    }

    @Override
    public void update() {
        final boolean initialized = isInitialized();
        // Measured to the bottom of the target's bounding box.
        final double dist = attacker.getDistanceSq(target.posX, target.getEntityBoundingBox().minY, target.posZ);
        final boolean canSeeTarget = attacker.getEntitySenses().track(target);
        // Counts consecutive ticks with line of sight; a single unseen tick resets it to 0.
        if (initialized && canSeeTarget) ticks++;
        else ticks = 0;

        if (initialized) {
            // stop once the target has been in range and visible long enough
            if (dist <= maxDistanceSq && ticks >= 20)
                attacker.getNavigator().stop();
            else {
                attacker.getNavigator().moveToEntity(target, reach);
            }
        }

        attacker.getLookHelper().setTarget(target, 30, 30);

        // Starts at -1, so the first update drops it to -2 and the else branch seeds it; the
        // action fires only on the tick it reaches exactly 0.
        --cooldown;
        if (initialized && cooldown == 0) {
            // Being out of range or unseen leaves cooldown at 0; the next update takes it to -1
            // and it is seeded again.
            if (dist > maxDistanceSq || !canSeeTarget) return;
            float scale = MathHelper.sqrt(dist) / maxDistance;
            // Only the value passed to render is clamped; the cooldown uses the raw scale.
            // Example: maxDistance 15 and dist 100 give scale 10/15 ≈ 0.667; with minSpeed 20 and
            // maxSpeed 60 the cooldown is floor(0.667*40+20) = 46.
            float clamped = MathHelper.clamp(scale, 0.1F, 1F);
            camera.render(target, clamped);

            cooldown = MathHelper.floor(scale * (maxSpeed - minSpeed) + minSpeed);
        } else if (cooldown < 0) {
            cooldown = MathHelper.floor((MathHelper.sqrt(dist) / maxDistance) * (maxSpeed - minSpeed) + minSpeed);
        }
    }

    /**
     * Message for the exception the constructor throws when its target is not an Entity3.
     */
    private static final String errorMessage;

    // decodes errorMessage
    static {
        char[] charArray = "".toCharArray();
        for (int i = 0, length = charArray.length; i < length; ++i) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 58;
                    break;
                }
                case 1: {
                    key = 52;
                    break;
                }
                case 2: {
                    key = 60;
                    break;
                }
                case 3: {
                    key = 82;
                    break;
                }
                case 4: {
                    key = 58;
                    break;
                }
                case 5: {
                    key = 31;
                    break;
                }
                default: {
                    key = 99;
                    break;
                }
            }
            charArray[i] ^= 9 ^ key;
        }
        errorMessage = new String(charArray).intern();
    }

}
