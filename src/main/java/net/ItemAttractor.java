package net;

import java.util.List;

public class ItemAttractor extends AbstractProjectile {

    private ItemStack stack;
    private static final String[] strings;

    public ItemAttractor(World world) {
        super(world);
    }

    public ItemAttractor(World world, Entity3 placer, int count) {
        this(world, placer, new ItemStack(Items.POTION, 1, count));
    }

    public ItemAttractor(World world, Entity3 placer, ItemStack stack) {
        super(world, placer);
        this.stack = stack;
    }

    public ItemAttractor(World world, double x, double y, double z, int count) {
        this(world, x, y, z, new ItemStack(Items.POTION, 1, count));
    }

    public ItemAttractor(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z);
        this.stack = stack;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getShootSpeed() {
        return 0.5F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    public void setCount(int count) {
        if (this.stack == null) {
            this.stack = new ItemStack(Items.POTION, 1, 0);
        }

        this.stack.setItemDamage(count);
    }

    public int getCount() {
        if (this.stack == null) {
            this.stack = new ItemStack(Items.POTION, 1, 0);
        }

        return this.stack.getMetadata();
    }

    /** Applies the stack's effects to nearby entities, weakened with distance. */
    @Override
    protected void onHit(PlacementEntry placementEntry) {
        if (!super.world.isRemote) {
            List<ItemStack3> list = Items.POTION.getEffects(this.stack);
            if (list != null && !list.isEmpty()) {
                BoundingBox boundingBox = this.getEntityBoundingBox().inflate(4.0, 2.0, 4.0);
                List<Entity3> list2 = super.world.getEntitiesWithinAABB(Entity3.class, boundingBox);
                if (!list2.isEmpty()) {
                    for (Entity3 entity3 : list2) {
                        double distanceSq = this.getDistanceSqToEntity(entity3);
                        if (distanceSq < 16.0) {
                            double strength = 1.0 - Math.sqrt(distanceSq) / 4.0;
                            if (entity3 == placementEntry.entity) {
                                strength = 1.0;
                            }

                            for (ItemStack3 effect : list) {
                                int potionId = effect.getItemId();
                                if (Potion.byId[potionId].isInstant()) {
                                    Potion.byId[potionId].applyEffectInstant(this, this.getShooter(), entity3, effect.getDamage(), strength);
                                } else {
                                    int duration = (int)(strength * effect.getCount() + 0.5);
                                    if (duration > 20) {
                                        entity3.addPotionEffect(new ItemStack3(potionId, duration, effect.getDamage()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            super.world.playAuxSFX(2002, new BlockPos(this), this.getCount());
            this.setDead();
        }

    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasType(strings[2], 10)) {
            this.stack = ItemStack.loadItemStackFromNBT(tag.getCompound(strings[2]));
        } else {
            this.setCount(tag.getInt(strings[1]));
        }

        if (this.stack == null) {
            this.setDead();
        }

    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        if (this.stack != null) {
            tag.put(strings[0], this.stack.writeToNBT(new NBTTagCompound()));
        }

    }

    static {
        // Decodes the string table with key 111.
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 105;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 117;
                        break;
                    default:
                        mask = 108;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (111 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(offset);
        }
        strings = decoded;
    }
}
