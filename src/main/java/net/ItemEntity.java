/*
 * Holds one item stack and a variant byte in data watcher slots 8 and 9 of a hanging entity.
 * interactFirst places a held item or turns the variant, attackEntityFrom and setRidingEntity drop
 * items through pickupItem, and the NBT methods use entry names from nbtKeys, built once on class
 * load by unpackKeys and unmask. The public setters also refresh comparator output at the entity's
 * position; the loading path leaves that out.
 */
package net;

public class ItemEntity extends HangingEntity {

  private float mergeChance = 1.0f;

  public ItemEntity(World world) {
    super(world);
  }

  public ItemEntity(World world, BlockPos pos, Direction facing) {
    super(world, pos);
    this.setFacing(facing);
  }

  @Override
  protected void entityInit() {
    // Slot 8 holds the stack read by getItem, slot 9 the variant byte, starting at 0.
    this.getDataWatcher().declareType(8, 5);
    this.getDataWatcher().add(9, (byte)0);
  }

  @Override
  public float getEyeHeight() {
    return 0f;
  }

  @Override
  public boolean attackEntityFrom(Material damageSource, float amount) {
    if (this.isEntityInvulnerable(damageSource)) {
      return false;
    } else if (!damageSource.isBlocksLight() && this.getItem() != null) {
      if (!this.world.isRemote) {
        this.pickupItem(damageSource.getItemOrNull(), false);
        this.setItem(null);
      }
      return true;
    } else {
      return super.attackEntityFrom(damageSource, amount);
    }
  }

  @Override
  public int getSizeX() {
    return 12;
  }

  @Override
  public int getSizeZ() {
    return 12;
  }

  @Override
  public boolean isWithinRenderDistance(double distance) {
    double d1 = 16.0D;
    // With renderDistance 1, d1 is 1024 and the threshold 1048576, since distance is compared
    // against the square.
    d1 = d1 * 64.0D * this.renderDistance;
    return distance < d1 * d1;
  }

  @Override
  public void setRidingEntity(Entity2 entity) {
    // Passing true makes pickupItem drop a frame item as well.
    this.pickupItem(entity, true);
  }

  private static final String[] nbtKeys;

  static {
    // the keys are stored as two XOR-masked strings of length-prefixed parts
    String[] keys = new String[9];
    int count = unpackKeys("", '\t', 35, keys, 0);
    unpackKeys("", '\f', 61, keys, count);
    nbtKeys = keys;
  }

  /**
   * The first part is firstLength chars long and each later part's length is the char right after
   * the previous part; parts go into keys from index count, and the new count is returned.
   */
  private static int unpackKeys(String packed, int firstLength, int seed, String[] keys, int count) {
    int length = packed.length();
    int partLength = firstLength;
    int pos = -1;
    while (true) {
      pos++;
      keys[count++] = unmask(packed.substring(pos, pos + partLength), seed);
      pos += partLength;
      if (pos >= length) {
        return count;
      }
      partLength = packed.charAt(pos);
    }
  }

  private static String unmask(String masked, int seed) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 119;
          break;
        case 1:
          key = 86;
          break;
        case 2:
          key = 121;
          break;
        case 3:
          key = 20;
          break;
        case 4:
          key = 93;
          break;
        case 5:
          key = 94;
          break;
        default:
          key = 37;
          break;
      }
      // XOR with seed XOR key undoes itself, so the same call masks text again.
      chars[i] = (char) (chars[i] ^ (seed ^ key));
    }
    return new String(chars).intern();
  }

  public void pickupItem(Entity2 entity, boolean creative) {
    // Nothing is dropped or cleared unless the game rule named by nbtKeys[1] is on.
    if (!world.getGameRules().getBoolean(nbtKeys[1])) return;
    ItemStack oldStack = this.getItem();
    if (entity instanceof Player && ((Player) entity).abilities.creativeMode) {
      this.clearItem(oldStack);
      return;
    }
    if (creative) this.entityDropItem(new ItemStack(Items.ITEM_FRAME), 0f);
    // nextFloat lies in [0, 1), so mergeChance 1 always drops the stack and 0 never does. Slot 8
    // is not emptied here; attackEntityFrom does that afterwards.
    if (oldStack != null && this.random.nextFloat() < this.mergeChance) {
      oldStack = oldStack.copy();
      this.clearItem(oldStack);
      this.entityDropItem(oldStack, 0f);
    }
  }

  private void clearItem(ItemStack stack) {
    if (stack != null) {
      if (stack.getItem() == Items.FILLED_MAP) {
        MapData mapData = ((ChunkFeatureGenerator)stack.getItem()).getOrCreate(stack, this.world);
        // Removes the map marker keyed by nbtKeys[2] plus this entity's id.
        mapData.decorations.remove(nbtKeys[2]+ this.getEntityId());
      }
      stack.setItemFrame(null);
    }
  }

  public ItemStack getItem() {
    return this.getDataWatcher().getIdentifier(8);
  }

  public void setItem(ItemStack stack) {
    this.setItemInternal(stack, true);
  }

  private void setItemInternal(ItemStack stack, boolean collapseVariant) {
    if (stack != null) {
      // Count 1 and the frame link go on the copy() result, which is what slot 8 stores.
      stack = stack.copy();
      stack.stackSize = 1;
      stack.setItemFrame(this);
    }

    this.getDataWatcher().set(8, stack);
    this.getDataWatcher().markEntryDirty(8);
    if (collapseVariant) {
      if (this.position != null) {
        this.world.updateComparatorOutput(this.position, Blocks.AIR);
      }
    }

  }

  public int getVariant() {
    return this.getDataWatcher().getByte(9);
  }

  public void setVariant(int variant) {
    this.setVariantInternal(variant, true);
  }

  private void setVariantInternal(int variant, boolean collapseBackToZero) {
    // Variant 7 plus 1 stores 0; Java's remainder keeps a negative input negative.
    this.getDataWatcher().set(9, (byte)(variant % 8));
    if (collapseBackToZero) {
      if (this.position != null) {
        this.world.updateComparatorOutput(this.position, Blocks.AIR);
      }
    }

  }

  @Override
  public void writeEntityToNBT(NBTTagCompound tag) {
    // An empty frame writes no item, variant or mergeChance entries.
    if (this.getItem() != null) {
      tag.put(nbtKeys[4], this.getItem().writeToNBT(new NBTTagCompound()));
      tag.putByte(nbtKeys[8], (byte)this.getVariant());
      tag.putFloat(nbtKeys[6], this.mergeChance);
    }
    super.writeEntityToNBT(tag);
  }

  @Override
  public void readEntityFromNBT(NBTTagCompound tag) {
    NBTTagCompound itemTag = tag.getCompound(nbtKeys[5]);
    if (itemTag != null && !itemTag.isEmpty()) {
      this.setItemInternal(ItemStack.loadItemStackFromNBT(itemTag), false);
      this.setVariantInternal(tag.getByte(nbtKeys[7]), false);
      boolean hasMergeChanceTag = tag.hasType(nbtKeys[3], 99);
      if (hasMergeChanceTag) {
        this.mergeChance = tag.getFloat(nbtKeys[3]);
      }
      boolean hasLegacyDropChanceTag = tag.contains(nbtKeys[0]);
      if (hasLegacyDropChanceTag) {
        // Doubles the variant and wraps it, e.g. 3 becomes 6 and 5 becomes 10 % 8 = 2.
        this.setVariantInternal(this.getVariant() * 2, false);
      }
    }

    super.readEntityFromNBT(tag);
  }

  @Override
  public boolean interactFirst(Player player) {
    if (this.getItem() == null) {
      ItemStack heldItem = player.getHeldItem();
      if (heldItem != null) {
        if (!this.world.isRemote) {
          this.setItem(heldItem);
          boolean allowDuplication = player.abilities.creativeMode;
          // Creative players keep their stack; otherwise one item is taken, so a stack of 1 drops
          // to 0 and the held slot is cleared.
          int remainingItems = allowDuplication ? 1 : --heldItem.stackSize;
          if (remainingItems <= 0) {
            player.inventory.setStack(player.inventory.currentItem, null);
          }
        }
      }
      return true;
    } else if (this.world.isRemote) {
      return true;
    } else {
      // On the server a click on an occupied frame turns it one step.
      this.setVariant(this.getVariant() + 1);
      return true;
    }
  }

  public int getDisplayVariant() {
    // Gives 0 when empty, else 1 to 8, e.g. variant 3 gives 4.
    return this.getItem() == null ? 0 : this.getVariant() % 8 + 1;
  }
}
