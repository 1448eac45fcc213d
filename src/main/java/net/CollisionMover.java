/*
 * Spawns a minecart just past the context in its facing direction. Its height depends on the rail
 * shape of the block ahead, or of the block below when the block ahead is inert. When a name is
 * present and neither block gives a rail to land on, it hands the stack to a plain drop effect
 * instead.
 */
package net;

final class CollisionMover extends DropEffect {
  private final DropEffect fallback = new DropEffect();

  @Override
  public ItemStack applyEffect(Bounded context, ItemStack stack) {
    final String displayName = ItemStack.getName();

    final Direction facing = EntityUtil.getDirection(context.getWidth());

    final World world = context.getWorld();

    // Moving 1.125 along the facing axis puts the cart just outside the context. For example,
    // facing east from x 10.5 gives x 11.625. Y is floored to the block grid before the vertical
    // offset is added.
    double spawnpos_x = context.getX() + facing.getOffsetX() * 1.125;
    double spawnpos_y = Math.floor(context.getY()) + facing.getOffsetY();
    double spawnpos_z = context.getZ() + facing.getOffsetZ() * 1.125;

    final BlockPos posFront = context.getSize().offset(facing);
    final PropertyHolder target = world.getBlockState(posFront);
    final RailDirection shape = displayName == null || target.getBlockType() instanceof AbstractRailBlock ? target
        .getValue(((AbstractRailBlock) target.getBlockType()).getShapeProperty()) : RailDirection.NORTH_SOUTH;

    final double pos_offset;
    if (displayName != null && AbstractRailBlock.isRail(target)) {
      // A cart on a sloped rail is raised 0.6 to sit on the incline, and a flat rail uses 0.1. For
      // example, a horizontal facing at Y 64.3 gives a spawn Y of 64.6 or 64.1.
      pos_offset = shape.isAscending() ? 0.6 : 0.1;
    } else {
      PropertyHolder below = target;
      if (displayName != null) {
        // only an empty block above a rail lets the cart drop onto that rail
        if (target.getBlockType().getMaterial() != BlockBehavior.INERT
            || !AbstractRailBlock.isRail(world.getBlockState(posFront.down()))) {
          // The stack goes to the fallback unchanged, so no item is consumed on this path.
          return fallback.apply(context, stack);
        }
        below = world.getBlockState(posFront.down());
      }
      final RailDirection belowShape = displayName == null || below.getBlockType() instanceof AbstractRailBlock ? below
          .getValue(((AbstractRailBlock) below.getBlockType()).getShapeProperty()) : RailDirection.NORTH_SOUTH;
      // Dropping to the rail below lowers the cart 0.9, or only 0.4 when that rail ascends and the
      // facing is not down.
      pos_offset = facing != Direction.DOWN && belowShape.isAscending() && displayName != null ? -0.4 : -0.9;
    }

    // The owner comes from the stack's item, so that item must be a TorchPlacingItem or the cast
    // throws.
    final AbstractMinecart entity = AbstractMinecart.createMinecart(world, spawnpos_x, spawnpos_y + pos_offset, spawnpos_z, TorchPlacingItem.getOwner((TorchPlacingItem) stack.getItem()));
    if (stack.hasEffect() && displayName != null) {
      entity.setCustomNameTag(stack.getDisplayName());
    }
    if (displayName != null) {
      world.spawnEntity(entity);
    }
    --stack.stackSize;
    return stack;
  }

  @Override
  protected void playClick(Bounded context) {
    context.getWorld().playEvent(1000, context.getSize(), 0);
  }
}
