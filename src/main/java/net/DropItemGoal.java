/*
 * Makes a villager hand out food. start arms a ten-tick countdown when the owner has enough food
 * and the goal's target is a villager that can restock now. update counts it down and, on the tick
 * it reaches zero, scans the owner's trade inventory. The first food stack it can split loses part
 * of its items, and those are thrown as an item entity in the direction the owner's head faces.
 * Both methods branch on GameComponent's initialization state, which chooses between this path and
 * a bread-only path that looks at the first slot alone.
 */
package net;

public class DropItemGoal extends TimedGoal {
    private VillagerEntity owner2;
    private int cooldown2;

    public DropItemGoal(VillagerEntity owner) {
        super(owner, VillagerEntity.class, 3.0F, 0.02F);
        this.owner2 = owner;
    }

    @Override
    public void start() {
        boolean initialized = GameComponent.isInitialized();
        super.start();
        boolean flag = initialized;

        if (flag && this.owner2.hasEnoughFood() && this.target instanceof VillagerEntity && ((VillagerEntity) this.target).canRestockNow()) {
            this.cooldown2 = 10;
        } else {
            this.cooldown2 = 0;
        }
    }

    @Override
    public void update() {
        boolean flag = GameComponent.isNotInitialized();
        super.update();

        if (!flag) {
            // Counts down only while positive, so the drop runs on the update where the count
            // reaches zero, ten updates after an armed start.
            if (this.cooldown2 <= 0) {
                return;
            }

            --this.cooldown2;
        }

        if (this.cooldown2 != 0) {
            return;
        }

        InventoryContainer invTrader = this.owner2.getTrades();
        int amount = 0;

        while (amount < invTrader.getSize()) {
            ItemStack itemStack = invTrader.getStack(amount);
            ItemStack itemstack1 = null;
            ItemStack spawned;

            if (flag) {
                // alternate mode: only bread is split, and only the first slot is looked at
                Item item = itemStack.getItem();

                if (item == Items.BREAD) {
                    int n = itemStack.stackSize * 5;
                    int il = n / 3;
                    itemStack.stackSize -= n;
                    itemstack1 = new ItemStack(Items.BREAD, il, 0);
                }

                spawned = itemStack;
            } else {
                if (itemStack != null) {
                    Item item = itemStack.getItem();

                    // Food stacks of four or more give up half, rounded down: 7 bread keeps 4 and
                    // drops 3.
                    if ((item == Items.BREAD || item == Items.POTATO || item == Items.CARROT) && itemStack.stackSize > 3) {
                        int n = itemStack.stackSize / 2;
                        itemStack.stackSize -= n;
                        itemstack1 = new ItemStack(item, n, itemStack.getMetadata());
                    } else if (item == Items.WHEAT && itemStack.stackSize > 5) {
                        // Wheat is taken in multiples of three from half the stack, and each three
                        // become one bread: 11 wheat gives 11/2=5, 5/3*3=3 taken, 1 bread dropped,
                        // 8 wheat kept.
                        int n = itemStack.stackSize / 2 / 3 * 3;
                        int il = n / 3;
                        itemStack.stackSize -= n;
                        itemstack1 = new ItemStack(Items.BREAD, il, 0);
                    }

                    if (itemStack.stackSize <= 0) {
                        invTrader.setStack(amount, null);
                    }
                }

                spawned = itemstack1;
            }

            if (spawned != null) {
                // The item spawns 0.3 below eye level, and yaw and pitch are converted from
                // degrees to radians to aim a throw of speed 0.3 with an extra 0.1 upward.
                double d = this.owner2.posY - 0.30000001192092896D + this.owner2.getEyeHeight();
                ItemEntity2 entityItem = new ItemEntity2(this.owner2.world, this.owner2.posX, d, this.owner2.posZ, itemstack1);
                float f = 0.3F;
                float yaw = this.owner2.rotationYawHead;
                float pitch = this.owner2.rotationPitch;
                entityItem.motionX = (double) (-MathHelper.sin(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * f);
                entityItem.motionZ = (double) (MathHelper.cos(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * f);
                entityItem.motionY = (double) (-MathHelper.sin(pitch / 180.0F * 3.1415927F) * f + 0.1F);
                entityItem.setDefaultPickupDelay();
                this.owner2.world.spawnEntity(entityItem);

                // In the main path only one stack is split per countdown.
                if (!flag) {
                    break;
                }
            }

            ++amount;

            if (flag) {
                break;
            }
        }
    }
}
