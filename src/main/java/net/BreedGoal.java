/*
 * Makes a mob that is in love find the nearest mob of its own class within 8 blocks that it can
 * mate with, walk to it and, after enough updates close by, spawn a child. checkReady chooses the
 * mate and stores it in mate, which isReady, update and breed then read; stop clears mate and
 * resets breedTimer. update counts ticks toward 60 and breeds once the pair is under 3 blocks
 * apart. breed resets both parents, spawns the child, credits the player who caused the love and
 * may drop experience.
 */
package net;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BreedGoal extends GameComponent
{
    private LoveableMob mob;
    World world;
    private LoveableMob mate;
    int breedTimer;
    double speed;
    private static final String GAME_RULE_KEY;

    static
    {
        // Decodes the key of the game rule checked before dropping experience.
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 96;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 74;
                    break;
            }

            // Each char is XORed with 65 combined with a mask that repeats every seven positions,
            // chosen by the switch above.
            chars[i] = (char)(chars[i] ^ (65 ^ mask));
        }

        GAME_RULE_KEY = new String(chars).intern();
    }

    public BreedGoal(LoveableMob mob, double speed)
    {
        this.mob = mob;
        this.world = mob.world;
        this.speed = speed;
        this.setFlags(3);
    }

    /**
     * Returns whether the component should start.
     */
    @Override
    public boolean checkReady()
    {
        if (!this.mob.isInLove())
        {
            return false;
        }
        else
        {
            this.mate = this.findMate();
            return this.mate != null;
        }
    }

    /**
     * Returns whether an in-progress component can continue.
     */
    @Override
    public boolean isReady()
    {
        // Ends the goal when the mate dies or leaves love, or once breedTimer reaches 60, so a
        // pair that is still too far apart at that tick stops and starts over with a reset timer.
        return this.mate.isEntityAlive() && this.mate.isInLove() && this.breedTimer < 60;
    }

    /**
     * Resets the component when it is stopped.
     */
    @Override
    public void stop()
    {
        this.mate = null;
        this.breedTimer = 0;
    }

    /**
     * Update the component when it is in progress.
     */
    @Override
    public void update()
    {
        this.mob.getLookHelper().setTarget(mate, 10.0F, this.mob.getVerticalFaceSpeed());
        this.mob.getNavigator().moveToEntity(this.mate, this.speed);
        ++this.breedTimer;

        // Breeding needs both conditions: squared distance below 9 means the two are less than 3
        // blocks apart.
        if (this.breedTimer >= 60 && this.mob.getDistanceSqToEntity(this.mate) < 9.0D)
        {
            this.breed();
        }
    }

    /**
     * Returns a mate to use for breeding.
     */
    private LoveableMob findMate()
    {
        float searchRadius = 8.0F;
        // Only entities of the mob's exact runtime class are found, in its bounding box grown by 8
        // on every side; the mob itself may be in the list, so canMateWith must reject it.
        List candidates = this.world.getEntitiesWithinAABB(this.mob.getClass(), this.mob.getEntityBoundingBox().expand((double)searchRadius, (double)searchRadius, (double)searchRadius));
        double closestDistance = Double.MAX_VALUE;
        LoveableMob mob = null;
        Iterator iterator = candidates.iterator();

        while (iterator.hasNext())
        {
            LoveableMob candidate = (LoveableMob)iterator.next();

            // Strict less-than keeps the first candidate found when two are equally close; if none
            // qualify, null is returned and checkReady fails.
            if (this.mob.canMateWith(candidate) && this.mob.getDistanceSqToEntity(candidate) < closestDistance)
            {
                mob = candidate;
                closestDistance = this.mob.getDistanceSqToEntity(candidate);
            }
        }
        return mob;
    }

    /**
     * Spawns a new baby from the parents.
     */
    private void breed()
    {
        // If no child is produced, nothing else happens, so neither parent loses love or gets its
        // age reset.
        BreathingEntity child = this.mob.copy(this.mate);

        if (child != null)
        {
            Player player = this.mob.getLoveCause();

            // The mob's own love cause wins; the mate's is used only as a fallback.
            if (player == null && this.mate.getLoveCause() != null)
            {
                player = this.mate.getLoveCause();
            }

            if (player != null)
            {
                player.addStat(EntryRegistry.animalsBred);

                if (this.mob instanceof Zombie)
                {
                    player.addStat(Achievements.breedZombie);
                }
            }

            // Both parents get the same positive age of 6000 and lose love, so isReady fails next
            // time and the goal ends.
            this.mob.setGrowingAge(6000);
            this.mate.setGrowingAge(6000);
            this.mob.clearLove();
            this.mate.clearLove();
            // A negative age of -24000 makes the child start as a baby at the first parent's
            // position.
            child.setGrowingAge(-24000);
            child.setLocationAndAngles(this.mob.posX, this.mob.posY, this.mob.posZ, 0.0F, 0.0F);
            this.world.spawnEntity(child);
            Random random = this.mob.getRNG();

            for (int i = 0; i < 7; ++i)
            {
                double motionX = random.nextGaussian() * 0.02D;
                double motionY = random.nextGaussian() * 0.02D;
                double motionZ = random.nextGaussian() * 0.02D;
                // X and Z offsets fall between -width and +width around the mob, for example -1.0
                // to 1.0 for width 1.0.
                double offsetX = random.nextDouble() * (double)this.mob.width * 2.0D - (double)this.mob.width;
                // Hearts start at least 0.5 above the feet and up to 0.5 plus the mob's height.
                double offsetY = 0.5D + random.nextDouble() * (double)this.mob.height;
                double offsetZ = random.nextDouble() * (double)this.mob.width * 2.0D - (double)this.mob.width;
                this.world.spawnParticle(ParticleType.HEART, this.mob.posX + offsetX, this.mob.posY + offsetY, this.mob.posZ + offsetZ, motionX, motionY, motionZ);
            }

            if (this.world.getGameRules().getBoolean(GAME_RULE_KEY))
            {
                // nextInt(7) + 1 gives an orb worth 1 to 7 experience.
                this.world.spawnEntity(new XpOrb(this.world, this.mob.posX, this.mob.posY, this.mob.posZ, random.nextInt(7) + 1));
            }
        }
    }
}
