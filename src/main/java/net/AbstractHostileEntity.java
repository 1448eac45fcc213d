/*
 * Gives a hostile mob its shared behaviour: a decoded table of sound names, despawning on peaceful
 * difficulty, melee damage with enchantment bonuses, and spawn checks based on light and weather.
 * Most overrides first read RandomStateSelector.getTable(), and a null result changes the path
 * taken. When it is null, onLivingUpdate skips the parent update, attackEntityFrom returns only
 * the invulnerability check, isValidLightLevel returns whether it is thundering, and
 * getCanSpawnHere returns the light check alone. The sound getters index into names, so they
 * depend on the static initializer having filled it first.
 */
package net;

public abstract class AbstractHostileEntity extends TargetingMob implements EntitySelectors {
    /**
     * Static and shared by all instances; the static initializer sets it to null, and only
     * setLookupTable changes it afterwards.
     */
    private static String[] lookupTable;
    /**
     * Final, so it is assigned exactly once, when the initializer's loop leaves through the case 0
     * branch.
     */
    private static final String[] names;

    // Decodes the sound names from the packed string table.
    static {
        String[] result = new String[6];
        int count = 0;
        String t = "";
        int sLen = t.length();
        char step = 17;
        int sIdx = -1;
        setLookupTable(null);
        outer:
        while (true) {
            // Each segment uses its own base mask: 48 for the first and 10 for the second.
            int mask = 48;
            sIdx++;
            String chunk = t.substring(sIdx, sIdx + step);
            int code = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int id = 0;
                int cLen = chars.length;
                while (cLen > id) {
                    // The key for each character is the mask XORed with one of seven constants,
                    // picked by the character's index modulo 7, so the key pattern repeats every
                    // seven characters.
                    chars[id] = (char) (chars[id] ^ (mask ^ (id % 7 == 0 ? 10 : id % 7 == 1 ? 87 : id % 7 == 2 ? 54 : id % 7 == 3 ? 50 : id % 7 == 4 ? 91 : id % 7 == 5 ? 40 : 63)));
                    id++;
                }
                String retVal = new String(chars).intern();
                switch (code) {
                    case 0:
                        result[count++] = retVal;
                        // The character just after a chunk gives the length of the next chunk, so
                        // the packed text alternates between length characters and chunk data.
                        if ((sIdx += step) < sLen) {
                            step = t.charAt(sIdx);
                            break;
                        }
                        names = result;
                        break outer;
                    default:
                        result[count++] = retVal;
                        if ((sIdx += step) < sLen) {
                            step = t.charAt(sIdx);
                            continue outer;
                        }
                        // When the first segment runs out, decoding switches to a second segment
                        // whose first chunk is 28 characters long; code becomes 0, so later chunks
                        // take the case 0 branch.
                        t = "";
                        sLen = t.length();
                        step = 28;
                        sIdx = -1;
                        break;
                }
                mask = 10;
                sIdx++;
                chunk = t.substring(sIdx, sIdx + step);
                code = 0;
            }
        }
    }

    public AbstractHostileEntity(World world) {
        super(world);
        // This is the experience value set for every subclass.
        this.experienceValue = 5;
    }

    @Override
    public void onLivingUpdate() {
        int[] process = RandomStateSelector.getTable();

        this.updateArmSwingProgress();
        float brightness = this.getBrightness(1.0F);
        if (process == null) {
            return;
        }
        // In bright light the age counter advances by two extra per update, on top of whatever the
        // parent update adds.
        if (brightness > 0.5F) {
            this.entityAge += 2;
        }
        super.onLivingUpdate();
    }

    @Override
    public void despawnEntity() {
        int[] process = RandomStateSelector.getTable();

        super.despawnEntity();
        if (process != null) {
            // When the table is present, clients leave after the parent despawn logic, so only the
            // server removes the mob.
            if (this.world.isRemote) {
                return;
            }
        }
        // The mob is removed only on peaceful difficulty; on any other difficulty it stays.
        if (this.world.getDifficulty() != Difficulty2.PEACEFUL) {
            return;
        }
        this.setDead();
    }

    @Override
    protected String getHurtSound() {
        return names[0];
    }

    @Override
    protected String getDeathSound() {
        return names[5];
    }

    @Override
    public boolean attackEntityFrom(Material par1DamageSource, float par2) {
        int[] process = RandomStateSelector.getTable();

        boolean result = this.isEntityInvulnerable(par1DamageSource);
        if (process != null) {
            if (result) {
                return false;
            }
            result = super.attackEntityFrom(par1DamageSource, par2);
        }

        if (process == null) {
            return result;
        }
        if (!result) {
            return false;
        }

        Entity2 attacker = par1DamageSource.getItemOrNull();
        if (this.riddenByEntity != attacker && this.ridingEntity != attacker) {
            return true;
        }
        return true;
    }

    @Override
    protected String getSwimSound() {
        return names[1];
    }

    @Override
    protected String getSplashSound() {
        return names[3];
    }

    @Override
    protected String getFallSoundString(int level) {
        // A fall level above 4 picks names[2]; for example level 5 gives names[2], while level 4
        // or lower gives names[4].
        return level > 4 ? names[2] : names[4];
    }

    @Override
    public boolean attackEntityAsMob(Entity2 target) {
        int[] process = RandomStateSelector.getTable();

        // The base damage comes from the attack damage attribute that applyEntityAttributes
        // registers.
        float damage = (float) this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).getValue();
        int knockback = 0;
        boolean isLiving = target instanceof Entity3;
        // The enchantment damage bonus and the knockback are added only when the target is an
        // Entity3 and the table is non-null.
        if (process != null && isLiving) {
            damage += EnchantmentHelper.getDamageBonus(this.getHeldItem(), ((Entity3) target).getCreatureType());
            knockback += EnchantmentHelper.getFortuneLevel(this);
        }

        boolean hit = target.attackEntityFrom(Material.createFromEntity(this), damage);
        if (process == null || !hit) {
            return hit;
        }

        if (knockback > 0) {
            // The yaw is converted to radians, and the push points along the facing direction; at
            // yaw 0 with knockback 2 the push is about 0 on x and 1.0 on z, with a lift of 0.1.
            target.addVelocity(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F, 0.1, MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F);
            // The attacker's own horizontal motion is cut to 60 percent after it gives knockback.
            this.motionX *= 0.6;
            this.motionZ *= 0.6;
        }

        int fireLevel = EnchantmentHelper.getEfficiencyLevel(this);
        if (fireLevel > 0) {
            // The fire duration is four times the level, so level 2 gives 8.
            target.setFire(fireLevel * 4);
        }

        this.applyEnchantments(this, target);
        return hit;
    }

    @Override
    public float getTargetWeight(BlockPos pos) {
        // Darker positions score higher; a brightness of 0.2 gives 0.3, and a brightness above 0.5
        // gives a negative weight.
        return 0.5F - this.world.getLightBrightness(pos);
    }

    protected boolean isValidLightLevel() {
        int[] process = RandomStateSelector.getTable();

        BlockPos pos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        int light = this.world.getLightFor(LightType.SKY, pos);
        if (process != null) {
            // A sky light above a random value from 0 to 31 rejects the spawn before the block
            // light is checked.
            if (light > this.rand.nextInt(32)) {
                return false;
            }
            light = this.world.getLightFromNeighbors(pos);
        }

        boolean thundering = this.world.isThundering();
        if (process == null) {
            return thundering;
        }
        if (thundering) {
            // Sample the light as if the sky were darkened by the storm.
            int savedSubtracted = this.world.getSkylightSubtracted();
            // The saved value is restored straight away, so the storm darkening affects only this
            // one sample.
            this.world.setSkylightSubtracted(10);
            light = this.world.getLightFromNeighbors(pos);
            this.world.setSkylightSubtracted(savedSubtracted);
        }

        // The spawn passes only when the light is at or below a random value from 0 to 7, so light
        // 0 always passes and light 8 or more never does.
        return light <= this.rand.nextInt(8);
    }

    @Override
    public boolean getCanSpawnHere() {
        int[] process = RandomStateSelector.getTable();

        if (process != null) {
            if (this.world.getDifficulty() == Difficulty2.PEACEFUL) {
                return false;
            }
        }

        boolean canSpawn = this.isValidLightLevel();
        if (process == null) {
            return canSpawn;
        }
        if (!canSpawn) {
            return false;
        }
        // The parent's spawn checks run only after the difficulty and light checks have passed.
        return super.getCanSpawnHere();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registers attack damage so that the attribute lookup in attackEntityAsMob has something
        // to read.
        this.getAttributeMap().getOrCreate(SaveDataUtil.ATTACK_DAMAGE);
    }

    @Override
    protected boolean canDespawn() {
        return true;
    }

    public static void setLookupTable(String[] table) {
        lookupTable = table;
    }

    public static String[] getLookupTable() {
        return lookupTable;
    }
}
