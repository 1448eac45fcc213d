package net;

public class Creeper extends AbstractHostileEntity {
    private int lastFuseTime;
    private int fuseTime;
    private int maxFuseTime = 30;
    private int explosionRadius = 3;
    private int droppedSkulls = 0;

    public Creeper(World worldIn) {
        super(worldIn);
        this.tasks.addEntry(1, new RandomStrollGoal(this));
        this.tasks.addEntry(2, new FollowTargetGoal2(this));
        this.tasks.addEntry(3, new NearestEntityGoal(this, SkittishAnimal.class, 6.0f, 1.0d, 1.2d));
        this.tasks.addEntry(4, new MeleeAttackGoal(this, 1.0d, false));
        this.tasks.addEntry(5, new WanderGoal(this, 0.8d));
        this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 8.0f));
        this.tasks.addEntry(6, new RandomFacingGoal(this));
        this.targetTasks.addEntry(1, new TargetGoal(this, Player.class, true));
        this.targetTasks.addEntry(2, new TargetApproachGoal(this, false));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25d);
    }

    @Override
    public int getMaxFallHeight() {
        try {
            if (getAttackTarget() == null) {
                return 3;
            }
        } catch (WrappedException e) {
            throw unwrap(e);
        }
        return 3 + ((int) (getHealth() - 1.0f));
    }

    @Override
    public void fall(float fallDistance, float damageMultiplier) {
        int[] table = BlockCrops.getTable();
        super.fall(fallDistance, damageMultiplier);
        try {
            this.fuseTime = (int) (this.fuseTime + fallDistance * 1.5f);
            if (table != null && this.fuseTime <= this.maxFuseTime - 5) {
                return;
            }
            this.fuseTime = this.maxFuseTime - 5;
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.add(16, (byte) -1);
        this.dataWatcher.add(17, (byte) 0);
        this.dataWatcher.add(18, (byte) 0);
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound compound) {
        int[] table = BlockCrops.getTable();
        super.writeEntityToNBT(compound);
        try {
            if (table == null) {
                return;
            }
            if (this.dataWatcher.getByte(17) == 1) {
                compound.putBoolean(Creeper.decodedStrings[0], true);
            }
            compound.putShort(Creeper.decodedStrings[13], (short) this.maxFuseTime);
            compound.putByte(Creeper.decodedStrings[12], (byte) this.explosionRadius);
            compound.putBoolean(Creeper.decodedStrings[1], isIgnited());
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        int[] table = BlockCrops.getTable();
        super.readEntityFromNBT(compound);
        try {
            boolean powered = compound.getBoolean(Creeper.decodedStrings[4]);
            this.dataWatcher.set(17, Byte.valueOf(powered ? (byte) 1 : (byte) 0));
            boolean flag = compound.hasType(Creeper.decodedStrings[5], 99);
            if (table != null) {
                if (flag) {
                    this.maxFuseTime = compound.getShort(Creeper.decodedStrings[5]);
                }
                flag = compound.hasType(Creeper.decodedStrings[8], 99);
                if (flag) {
                    this.explosionRadius = compound.getByte(Creeper.decodedStrings[8]);
                }
                flag = compound.getBoolean(Creeper.decodedStrings[11]);
            }
            if (flag) {
                ignite();
            }
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    @Override
    public void onUpdate() {
        int[] table = BlockCrops.getTable();
        try {
            if (table != null && isEntityAlive()) {
                this.lastFuseTime = this.fuseTime;
                if (isIgnited()) {
                    setSwellDirection(1);
                }
                int direction = getSwellDirection();
                if (direction > 0 && this.fuseTime == 0) {
                    playSound(Creeper.decodedStrings[6], 1.0f, 0.5f);
                }
                this.fuseTime += direction;
                if (this.fuseTime < 0) {
                    this.fuseTime = 0;
                }
                if (this.fuseTime >= this.maxFuseTime) {
                    this.fuseTime = this.maxFuseTime;
                    explode();
                }
            }
            super.onUpdate();
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    @Override
    protected String getHurtSound() {
        return Creeper.decodedStrings[3];
    }

    @Override
    protected String getDeathSound() {
        return Creeper.decodedStrings[7];
    }

    @Override
    public void onDeath(Material source) {
        int[] table = BlockCrops.getTable();
        super.onDeath(source);
        try {
            boolean flag = source.getItemOrNull() instanceof Skeleton;
            if (table != null) {
                if (flag) {
                    int first = Item.getId(Items.RECORD_13);
                    int last = Item.getId(Items.RECORD_WAIT);
                    dropItem(Item.getItemById(first + this.rand.nextInt((last - first) + 1)), 1);
                    return;
                }
                flag = source.getItemOrNull() instanceof Creeper;
            }
            if (!flag) {
                return;
            }
            Entity2 killer = source.getItemOrNull();
            if (table != null) {
                if (killer == this) {
                    return;
                }
                killer = source.getItemOrNull();
            }
            boolean powered = ((Creeper) killer).isPowered();
            if (table != null) {
                if (!powered) {
                    return;
                }
                powered = ((Creeper) source.getItemOrNull()).canDropSkull();
            }
            if (!powered) {
                return;
            }
            ((Creeper) source.getItemOrNull()).incrementDroppedSkulls();
            entityDropItem(new ItemStack(Items.SKULL, 1, 4), 0.0f);
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity2 entity) {
        return true;
    }

    public boolean isPowered() {
        int[] table = BlockCrops.getTable();
        try {
            byte b0 = this.dataWatcher.getByte(17);
            if (table != null) {
                b0 = b0 == 1 ? (byte) 1 : 0;
            }
            return (b0 & 1) != 0;
        } catch (WrappedException e) {
            try {
                throw unwrap(e);
            } catch (WrappedException e2) {
                throw unwrap(e2);
            }
        }
    }

    public float getSwelling(float partialTicks) {
        return (this.lastFuseTime + ((this.fuseTime - this.lastFuseTime) * partialTicks)) / (this.maxFuseTime - 2);
    }

    @Override
    protected Item getDropItem() {
        return Items.GUNPOWDER;
    }

    public int getSwellDirection() {
        return this.dataWatcher.getByte(16);
    }

    public void setSwellDirection(int direction) {
        this.dataWatcher.set(16, Byte.valueOf((byte) direction));
    }

    @Override
    public void onStruckByLightning(Bomb lightningBolt) {
        super.onStruckByLightning(lightningBolt);
        this.dataWatcher.set(17, (byte) 1);
    }

    @Override
    protected boolean interact(Player player) {
        int[] table = BlockCrops.getTable();
        ItemStack itemstack = player.inventory.getCurrentItem();
        try {
            if ((table == null || itemstack != null) && itemstack.getItem() == Items.FLINT_AND_STEEL) {
                this.world.playSoundEffect(this.posX + 0.5d, this.posY + 0.5d, this.posZ + 0.5d, Creeper.decodedStrings[9], 1.0f, (this.rand.nextFloat() * 0.4f) + 0.8f);
                player.swingItem();
                boolean remote = this.world.isRemote;
                if (table == null) {
                    return remote;
                }
                if (!remote) {
                    ignite();
                    itemstack.damageItem(1, player);
                    return true;
                }
            }
            return super.interact(player);
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    private void explode() {
        int[] table = BlockCrops.getTable();
        try {
            boolean flag = this.world.isRemote;
            if (table != null) {
                if (flag) {
                    return;
                }
                flag = this.world.getGameRules().getBoolean(Creeper.decodedStrings[2]);
            }
            float f = isPowered() ? 2.0f : 1.0f;
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius * f, flag);
            setDead();
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    public boolean isIgnited() {
        int[] table = BlockCrops.getTable();
        try {
            byte b0 = this.dataWatcher.getByte(18);
            if (table != null) {
                b0 = b0 != 0 ? (byte) 1 : 0;
            }
            return (b0 & 1) != 0;
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    public void ignite() {
        this.dataWatcher.set(18, (byte) 1);
    }

    public boolean canDropSkull() {
        int[] table = BlockCrops.getTable();
        try {
            int count = this.droppedSkulls;
            if (table == null) {
                return (count & 1) != 0;
            }
            if (count >= 1) {
                return false;
            }
            return this.world.getGameRules().getBoolean(Creeper.decodedStrings[10]);
        } catch (WrappedException e) {
            throw unwrap(e);
        }
    }

    public void incrementDroppedSkulls() {
        this.droppedSkulls++;
    }

    private static WrappedException unwrap(WrappedException e) {
        return e;
    }

    private static final String[] decodedStrings;

    // Builds the string table from its encoded form.
    static {
        String[] strings = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0007';
        int offset = -1;
        outer:
        while (true) {
            int key = 125;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 15;
                            break;
                        case 1:
                            mask = 13;
                            break;
                        case 2:
                            mask = 64;
                            break;
                        case 3:
                            mask = 57;
                            break;
                        case 4:
                            mask = 81;
                            break;
                        case 5:
                            mask = 15;
                            break;
                        default:
                            mask = 1;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                String decoded = new String(chars).intern();
                switch (phase) {
                    case 0:
                        strings[count++] = decoded;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            break;
                        }
                        decodedStrings = strings;
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        partLength = '\u000f';
                        offset = -1;
                        break;
                }
                key = 95;
                offset++;
                part = packed.substring(offset, offset + partLength);
                phase = 0;
            }
        }
    }
}
