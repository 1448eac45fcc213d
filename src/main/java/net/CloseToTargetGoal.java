/*
 * Keeps a ground-navigating mob from going through a village door outside daytime. When
 * isNotInitialized is false, checkReady finds the nearest village within 16 of the mob and that
 * village's nearest door. The goal starts only when that door is strictly closer than 2.25 by
 * distanceTo. While it runs, start turns off door breaking and door entering on the navigator,
 * update bumps the door's counter each tick, and stop turns both back on and drops the door. The
 * door is kept in sensor and shared by isReady, update and stop, so checkReady must succeed before
 * they run.
 */
package net;

public class CloseToTargetGoal extends GameComponent
{
    private TargetingMob mob;
    /** The door that the entity interacts with */
    private DirectedLink sensor;
    /**
     * Message for the exception the constructor throws; built once by the static block below.
     */
    private static final String errorMessage;

    static
    {
        // Each character is XORed in place with key and a salt picked by its index modulo 7; when
        // index reaches the length, the buffer is interned as errorMessage.
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        int key = 76;
        int index = 0;

        while (true)
        {
            int remaining = length;
            char[] current = buffer;
            int keyCopy = key;
            length = remaining;

            if (remaining <= index)
            {
                String decoded = (new String(buffer)).intern();
                int finalLength = length;
                errorMessage = decoded;
                break;
            }

            char[] target = buffer;
            int mask = key;
            int position = index;
            char original = target[position];
            int salt;

            switch (index % 7)
            {
                case 0:
                    salt = 13;
                    break;

                case 1:
                    salt = 95;
                    break;

                case 2:
                    salt = 117;
                    break;

                case 3:
                    salt = 126;
                    break;

                case 4:
                    salt = 85;
                    break;

                case 5:
                    salt = 117;
                    break;

                default:
                    salt = 80;
            }

            target[position] = (char)(original ^ mask ^ salt);
            ++index;
        }
    }

    public CloseToTargetGoal(TargetingMob mob)
    {
        this.mob = mob;

        // start and stop cast the navigator to GroundPathNavigator, so a mob with any other
        // navigator is refused here rather than failing later with a ClassCastException.
        if (!(mob.getNavigator() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns whether this goal should begin execution.
     */
    @Override
    public boolean checkReady()
    {
        boolean flag = GameComponent.isNotInitialized();

        try
        {
            boolean daytime = this.mob.world.isDaytime();

            // When isNotInitialized reports true the result is just the daytime value, and the
            // village and door lookups below are skipped.
            if (flag)
            {
                return daytime;
            }

            if (daytime)
            {
                return false;
            }
        }
        catch (IllegalArgumentException ex)
        {
            throw rethrow(ex);
        }

        BlockPos pos = new BlockPos(this.mob);
        // Searches the mob's village collection around its block position with 16 as the range
        // argument; without a village there is no door to guard.
        Village village = this.mob.world.getVillageCollection().findNearestAgent(pos, 16);

        if (!flag)
        {
            try
            {
                if (village == null)
                {
                    return false;
                }
            }
            catch (IllegalArgumentException ex)
            {
                throw rethrow(ex);
            }

            // Stored in the field so that isReady, update and stop all act on this same door.
            this.sensor = village.getNearestDoor(pos);
        }

        DirectedLink door = this.sensor;

        if (!flag)
        {
            try
            {
                if (door == null)
                {
                    return false;
                }
            }
            catch (IllegalArgumentException ex)
            {
                throw rethrow(ex);
            }

            door = this.sensor;
        }

        try
        {
            double distance = door.distanceTo(pos);
            // Three-way comparison against 2.25, then mapped to 1 only when the door is strictly
            // closer. A distance of 1.0 gives -1, then 1, and starts the goal; 2.25 gives 0 and
            // 3.0 gives 1, and both map to 0 and return false.
            int result = distance < 2.25D ? -1 : (distance == 2.25D ? 0 : 1);

            if (!flag)
            {
                result = result < 0 ? 1 : 0;
            }

            return result != 0;
        }
        catch (IllegalArgumentException ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Returns whether an in-progress goal should continue executing
     */
    @Override
    public boolean isReady()
    {
        boolean flag = GameComponent.isNotInitialized();
        boolean result;

        try
        {
            result = this.mob.world.isDaytime();

            // On this path the goal ends in daytime or once the door reports isActive, and
            // otherwise continues only while isFacing holds for the mob's current block.
            if (!flag)
            {
                if (result)
                {
                    return false;
                }

                // Relies on sensor still holding the door chosen by checkReady; stop sets it back
                // to null.
                result = this.sensor.isActive();
            }
        }
        catch (IllegalArgumentException ex)
        {
            throw rethrow(ex);
        }

        try
        {
            if (!flag)
            {
                if (result)
                {
                    return false;
                }

                result = this.sensor.isFacing(new BlockPos(this.mob));
            }

            if (flag)
            {
                return result;
            }

            if (result)
            {
                return true;
            }
        }
        catch (IllegalArgumentException ex)
        {
            throw rethrow(ex);
        }

        result = false;
        return result;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setBreakDoors(false);
        ((GroundPathNavigator)this.mob.getNavigator()).setEnterDoors(false);
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setBreakDoors(true);
        ((GroundPathNavigator)this.mob.getNavigator()).setEnterDoors(true);
        // Cleared so the next checkReady has to look the door up again.
        this.sensor = null;
    }

    /**
     * Updates the task
     */
    @Override
    public void update()
    {
        // Runs once per tick while the goal is active and needs the door stored by checkReady.
        this.sensor.incrementCounter();
    }

    /**
     * Returns the same exception unchanged, so each catch block can end in a throw statement.
     */
    private static IllegalArgumentException rethrow(IllegalArgumentException ex)
    {
        return ex;
    }
}
