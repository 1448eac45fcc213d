/*
 * Makes a grass-eating mob stop, eat for 40 ticks, and then consume the tall grass it stands in or
 * the grass block under it. When isInitialized is true, checkReady first passes a random roll: 1
 * in 50 for a child, 1 in 1000 otherwise. It then requires tall grass of the GRASS variant at the
 * mob's feet or a grass block below. start arms cooldown and stops the navigator, and update
 * counts it down and eats when it reaches 4. isReady keeps the goal running while ticks remain,
 * and stop zeroes the count. The static block builds the two game-rule names in keys and the grass
 * predicate once.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Random;

public class EatGrassGoal extends GameComponent
{
    /**
     * Matches tall-grass blocks whose VARIANT property equals DirtType.GRASS; both checkReady and
     * update use it.
     */
    private static final Predicate<PropertyHolder> grassFilter;
    /** The entity owner of this AITask */
    private Entity4 mob;
    /** The world the grass eater entity is eating from */
    private World world;
    /** Ticks left in the current eating action */
    int cooldown;
    /**
     * Game-rule names. update reads keys[1] before removing tall grass and keys[0] before turning
     * the block below into dirt.
     */
    private static final String[] keys;

    static
    {
        // packed holds its chunks back to back. The first chunk is 11 characters long, and each
        // later chunk follows a character whose value gives its length. decoded has room for two
        // results.
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 11;
        int offset = -1;

        outer:
        while (true)
        {
            // Steps past the length character read after the previous chunk; starting offset at -1
            // makes the first chunk begin at 0.
            ++offset;
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int length = chunk.length;
            char[] buffer = chunk;
            int key = 82;
            int index = 0;

            while (true)
            {
                int remaining = length;
                char[] current = buffer;
                int keyCopy = key;
                length = remaining;

                if (remaining <= index)
                {
                    // A finished chunk is interned and stored. If packed has more left, the
                    // character at the new offset gives the next chunk's length.
                    String value = (new String(buffer)).intern();
                    int finalLength = length;
                    decoded[count++] = value;

                    if ((offset += chunkLength) < packedLength)
                    {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }

                    // Assigned only after the last chunk is decoded, so keys and grassFilter are
                    // both set before any instance exists.
                    keys = decoded;
                    grassFilter = BlockStatePredicate.of(Blocks.TALLGRASS).withProperty(TallGrassBlock.VARIANT, Predicates.equalTo(DirtType.GRASS));
                    break outer;
                }

                char[] target = buffer;
                int mask = key;
                int position = index;
                char original = target[position];
                int salt;

                switch (index % 7)
                {
                    case 0:
                        salt = 117;
                        break;

                    case 1:
                        salt = 65;
                        break;

                    case 2:
                        salt = 22;
                        break;

                    case 3:
                        salt = 102;
                        break;

                    case 4:
                        salt = 92;
                        break;

                    case 5:
                        salt = 15;
                        break;

                    default:
                        salt = 86;
                }

                // Each character is XORed with key 82 and a salt chosen by its index modulo 7.
                target[position] = (char)(original ^ mask ^ salt);
                ++index;
            }
        }
    }

    public EatGrassGoal(Entity4 mob)
    {
        this.mob = mob;
        // Cached once; checkReady and update read and change blocks in this world.
        this.world = mob.world;
        this.setFlags(7);
    }

    /**
     * Returns whether this goal should begin execution.
     */
    @Override
    public boolean checkReady()
    {
        boolean flag = GameComponent.isInitialized();
        Random random;
        int bound;

        try
        {
            random = this.mob.getRNG();
            bound = this.mob.isChild() ? 1 : 0;

            if (flag)
            {
                // A child rolls nextInt(50) and an adult nextInt(1000). Only a roll of 0 goes on
                // to the block checks, so about 2% of child checks and 0.1% of adult checks get
                // past this stage.
                bound = bound != 0 ? 50 : 1000;
            }
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }

        try
        {
            int roll = random.nextInt(bound);

            if (!flag)
            {
                return (roll & 1) != 0;
            }

            if (roll != 0)
            {
                return false;
            }
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }

        // The mob's position as a block, where tall grass would stand; pos.down() is the block
        // under it.
        BlockPos pos = new BlockPos(this.mob.posX, this.mob.posY, this.mob.posZ);
        boolean matches;

        try
        {
            matches = grassFilter.apply(this.world.getBlockState(pos));

            if (!flag)
            {
                return matches;
            }
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }

        try
        {
            // Either tall grass at the feet or a grass block directly below is enough to start.
            matches = matches ? true : this.world.getBlockState(pos.down()).getBlockType() == Blocks.GRASS;
            return matches;
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        // 40 is the length of the eating action; update acts once the count has come down to 4.
        this.cooldown = 40;
        this.world.setEntityState(this.mob, (byte)10);
        // Stopping the navigator keeps the mob on the block it is about to eat.
        this.mob.getNavigator().stop();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        this.cooldown = 0;
    }

    /**
     * Returns whether an in-progress goal should continue executing
     */
    @Override
    public boolean isReady()
    {
        boolean flag = GameComponent.isInitialized();

        try
        {
            int value = this.cooldown;

            if (flag)
            {
                // Continues while any ticks remain, so the goal ends once 40 updates have brought
                // cooldown to 0.
                value = value > 0 ? 1 : 0;
            }

            return (value & 1) != 0;
        }
        catch (WrappedException ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Returns the ticks left in the current eating action
     */
    public int getCooldown()
    {
        return this.cooldown;
    }

    @Override
    public void update()
    {
        boolean flag = GameComponent.isInitialized();
        // Clamped at 0 so extra updates never push it negative. Starting from 40, the 36th update
        // brings it to 4, the one tick on which eating happens.
        this.cooldown = Math.max(0, this.cooldown - 1);
        boolean checked = flag;

        if (this.cooldown == 4)
        {
            BlockPos pos = new BlockPos(this.mob.posX, this.mob.posY, this.mob.posZ);

            onGrass:
            {
                boolean destroy;

                try
                {
                    // Tall grass at the feet is tried first. It is removed only when the game rule
                    // named by keys[1] is on, but eatGrassBonus runs either way and the update
                    // then returns.
                    destroy = grassFilter.apply(this.world.getBlockState(pos));

                    if (checked)
                    {
                        if (!destroy)
                        {
                            break onGrass;
                        }

                        destroy = this.world.getGameRules().getBoolean(keys[1]);
                    }

                    if (destroy)
                    {
                        this.world.destroyBlock(pos, false);
                    }
                }
                catch (WrappedException ex)
                {
                    throw rethrow(ex);
                }

                this.mob.eatGrassBonus();

                if (checked)
                {
                    return;
                }
            }

            // Reached when there was no tall grass; the block under the mob must be a grass block,
            // or nothing is eaten.
            BlockPos below = pos.down();
            World target;

            try
            {
                target = this.world;

                if (checked)
                {
                    if (target.getBlockState(below).getBlockType() != Blocks.GRASS)
                    {
                        return;
                    }

                    target = this.world;
                }

                // With the rule named by keys[0] on, event 2001 is played with the grass block id
                // and the block is set to default dirt with flag 2. The bonus below is given
                // whether or not the rule lets the block change.
                if (target.getGameRules().getBoolean(keys[0]))
                {
                    this.world.playEvent(2001, below, Block.getId(Blocks.GRASS));
                    this.world.setBlockState(below, Blocks.DIRT.getDefaultState(), 2);
                }
            }
            catch (WrappedException ex)
            {
                throw rethrow(ex);
            }

            this.mob.eatGrassBonus();
        }
    }

    private static WrappedException rethrow(WrappedException ex)
    {
        return ex;
    }
}
