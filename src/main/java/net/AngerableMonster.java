package net;

/** A large flying monster that despawns on peaceful difficulty. */
public class AngerableMonster extends AbstractFlyingEntity implements EntitySelectors {
    private int power = 1;
    private static final String[] strings;

    public AngerableMonster(World world) {
        super(world);
        this.setSize(4.0F, 4.0F);
        this.isImmuneToFire = true;
        this.experienceValue = 5;
        this.moveHelper = new MoveToTargetGoal(this);
        this.tasks.addEntry(5, new WanderAroundGoal(this));
        this.tasks.addEntry(7, new AiLookAtTargetGoal(this));
        this.tasks.addEntry(7, new FireballVolleyGoal(this));
        this.targetTasks.addEntry(1, new NearestTargetTask(this));
    }

    public boolean isAngry() {
        return dataWatcher.getByte(16) != 0;
    }

    public void setAngry(boolean angry) {
        dataWatcher.set(16, (byte) (angry ? 1 : 0));
    }

    public int getPower() {
        return power;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!world.isRemote && world.getDifficulty() == Difficulty2.PEACEFUL) {
            setDead();
        }

    }

    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        if (isEntityInvulnerable(source)) {
            return false;
        } else {
            if (strings[0].equals(source.getName())) {
                if (source.getItemOrNull() instanceof Player) {
                    super.attackEntityFrom(source, 1000.0F);
                    ((Player)source.getItemOrNull()).addStat(Achievements.fireballKill);
                    return true;
                }
            }

            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        dataWatcher.add(16, (byte)0);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(10.0);
        getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).setBaseValue(100.0);
    }

    @Override
    protected String getHurtSound() {
        return strings[5];
    }

    @Override
    protected String getLivingSound() {
        return strings[1];
    }

    @Override
    protected String getDeathSound() {
        return strings[3];
    }

    @Override
    protected Item getDropItem() {
        return Items.GUNPOWDER;
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        int amount = rand.nextInt(2) + rand.nextInt(1 + looting);

        int dropped;
        for(dropped = 0; dropped < amount; ++dropped) {
            dropItem(Items.GHAST_TEAR, 1);
        }

        amount = rand.nextInt(3) + rand.nextInt(1 + looting);

        for(dropped = 0; dropped < amount; ++dropped) {
            dropItem(Items.GUNPOWDER, 1);
        }

    }

    @Override
    protected float getSoundVolume() {
        return 10.0F;
    }

    @Override
    public boolean getCanSpawnHere() {
        return rand.nextInt(20) == 0 && super.getCanSpawnHere() && world.getDifficulty() != Difficulty2.PEACEFUL;
    }

    @Override
    public int getMaxSpawnedInChunk() {
        return 1;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(strings[4], power);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasType(strings[2], 99)) {
            power = tag.getInt(strings[2]);
        }

    }

    @Override
    public float getEyeHeight() {
        return 2.6F;
    }

    static {
        // Decodes the string table: the first page uses key 91, the second key 4.
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int offset = -1;
        boolean secondPage = false;
        int pageKey = 91;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 93;
                        break;
                    case 2:
                        mask = 92;
                        break;
                    case 3:
                        mask = 94;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (pageKey ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPage) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u000e';
            offset = -1;
            secondPage = true;
            pageKey = 4;
        }
        strings = decoded;
    }
}
