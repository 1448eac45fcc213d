package net;

import org.apache.commons.lang3.Validate;

public abstract class HangingEntity extends Entity2 {

    private int tickCounter;

    protected BlockPos position;

    public Direction facing;

    private static final String[] names;

    static {
        // Decodes the obfuscated string table.
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int offset = -1;
        outer:
        while (true) {
            int key = 21;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 56;
                            break;
                        case 1:
                            mask = 22;
                            break;
                        case 2:
                            mask = 81;
                            break;
                        case 3:
                            mask = 81;
                            break;
                        case 4:
                            mask = 111;
                            break;
                        case 5:
                            mask = 42;
                            break;
                        default:
                            mask = 36;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                decoded[count++] = value;
                offset += chunkLength;
                if (mode == 0) {
                    if (offset >= packedLength) {
                        break outer;
                    }
                    chunkLength = packed.charAt(offset);
                } else {
                    if (offset < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0006';
                    offset = -1;
                }
                key = 38;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
        names = decoded;
    }

    public HangingEntity(World world) {
        super(world);
        this.setSize(0.5f, 0.5f);
    }

    public HangingEntity(World world, BlockPos position) {
        this(world);
        this.position = position;
    }

    @Override
    protected void entityInit() {
    }

    protected void setFacing(Direction facing) {
        Validate.notNull(facing);
        Validate.isTrue(facing.getAxis().isHorizontal());
        this.facing = facing;
        this.rotationYaw = this.prevRotationYaw = this.facing.getHorizontalIndex() * 90;
        this.updateBoundingBox();
    }

    private void updateBoundingBox() {
        String copy = SaveDataUtil.getSessionKey();
        try {
            if (copy == null && this.facing == null) {
                return;
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        double x = (double) this.position.getX() + 0.5;
        double y = (double) this.position.getY() + 0.5;
        double z = (double) this.position.getZ() + 0.5;
        double depth = 0.46875;
        double widthOffset = this.centerOffset(this.getSizeX());
        double heightOffset = this.centerOffset(this.getSizeZ());
        x -= (double) this.facing.getOffsetX() * 0.46875;
        z -= (double) this.facing.getOffsetZ() * 0.46875;
        y += heightOffset;
        Direction side = this.facing.rotateY();
        x += widthOffset * (double) side.getOffsetX();
        z += widthOffset * (double) side.getOffsetZ();
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        double sizeX = (double) this.getSizeX();
        double sizeY = (double) this.getSizeZ();
        double sizeZ = (double) this.getSizeX();
        try {
            if (copy == null) {
                // The thin side of the bounding box lies along the facing axis.
                if (this.facing.getAxis() == Axis.Z) {
                    sizeZ = 1.0;
                } else {
                    sizeX = 1.0;
                }
            } else {
                sizeX = 1.0;
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        sizeX /= 32.0;
        sizeY /= 32.0;
        sizeZ /= 32.0;
        this.setEntityBoundingBox(new BoundingBox(x - sizeX, y - sizeY, z - sizeZ, x + sizeX, y + sizeY, z + sizeZ));
    }

    private double centerOffset(int length) {
        try {
            return length % 32 == 0 ? 0.5 : 0.0;
        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onUpdate() {
        String copy = SaveDataUtil.getSessionKey();
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        int state = this.tickCounter++;
        try {
            if (copy == null) {
                // The support is re-checked every 100 ticks on the server.
                if (state != 100) {
                    return;
                }
                state = this.world.isRemote ? 1 : 0;
                if (state != 0) {
                    return;
                }
                this.tickCounter = 0;
                state = this.isDead ? 1 : 0;
                if (state != 0) {
                    return;
                }
                state = this.hasSpaceAround() ? 1 : 0;
            }
            if (state != 0) {
                return;
            }
            this.setDead();
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        this.setRidingEntity((Entity2) null);
    }

    public boolean hasSpaceAround() {
        String copy = SaveDataUtil.getSessionKey();
        int columns;
        try {
            columns = this.world.getEntitiesInAABB(this, this.getEntityBoundingBox()).isEmpty() ? 1 : 0;
            if (copy == null) {
                if (columns == 0) {
                    return false;
                }
                columns = Math.max(1, this.getSizeX() / 16);
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        int rows = Math.max(1, this.getSizeZ() / 16);
        BlockPos behind = this.position.offset(this.facing.getOpposite());
        Direction side = this.facing.rotateY();
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                BlockPos pos = behind.offset(side, column).up(row);
                Block block = this.world.getBlockState(pos).getBlockType();
                try {
                    if (copy == null
                            && !block.getMaterial().isReplaceable()
                            && !RedstoneDiodeBlock.isSupportBlock(block)) {
                        return false;
                    }
                } catch (RuntimeException e) {
                    throw rethrow(e);
                }
                if (copy != null) {
                    break;
                }
            }
            if (copy != null) {
                break;
            }
        }

        for (Entity2 entity : this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox())) {
            boolean hanging;
            try {
                hanging = entity instanceof HangingEntity;
                if (copy != null) {
                    return hanging;
                }
                if (hanging) {
                    return false;
                }
            } catch (RuntimeException e) {
                throw rethrow(e);
            }
        }
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean hitByEntity(Entity2 entity) {
        String copy = SaveDataUtil.getSessionKey();
        boolean isPlayer;
        try {
            isPlayer = entity instanceof Player;
            if (copy != null) {
                return isPlayer;
            }
            return isPlayer ? this.attackEntityFrom(Material.createFromBlockEntity((Player) entity), 0.0F) : false;
        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    @Override
    public Direction getHorizontalFacing() {
        return this.facing;
    }

    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        String copy = SaveDataUtil.getSessionKey();
        boolean result;
        try {
            result = this.isEntityInvulnerable(source);
            if (copy != null) {
                return result;
            }
            if (result) {
                return false;
            }
            if (this.isDead) {
                return true;
            }
            if (this.world.isRemote) {
                return true;
            }
            this.setDead();
            this.setBeenAttacked();
            this.setRidingEntity(source.getItemOrNull());
            return true;
        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void moveEntity(double x, double y, double z) {
        String copy = SaveDataUtil.getSessionKey();
        int state;
        try {
            state = this.world.isRemote ? 1 : 0;
            if (copy == null) {
                if (state != 0) {
                    return;
                }
                state = this.isDead ? 1 : 0;
                if (state != 0) {
                    return;
                }
                double lengthSquared = x * x + y * y + z * z;
                state = lengthSquared > 0.0 ? 1 : lengthSquared == 0.0 ? 0 : -1;
            }
            if (state > 0) {
                this.setDead();
                this.setRidingEntity((Entity2) null);
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void addVelocity(double x, double y, double z) {
        String copy = SaveDataUtil.getSessionKey();
        int state;
        try {
            state = this.world.isRemote ? 1 : 0;
            if (copy == null) {
                if (state != 0) {
                    return;
                }
                state = this.isDead ? 1 : 0;
                if (state != 0) {
                    return;
                }
                double lengthSquared = x * x + y * y + z * z;
                state = lengthSquared > 0.0 ? 1 : lengthSquared == 0.0 ? 0 : -1;
            }
            if (state > 0) {
                this.setDead();
                this.setRidingEntity((Entity2) null);
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
        nbt.putByte(names[9], (byte) this.facing.getHorizontalIndex());
        nbt.putInt(names[6], this.getPosition().getX());
        nbt.putInt(names[4], this.getPosition().getY());
        nbt.putInt(names[3], this.getPosition().getZ());
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        String copy = SaveDataUtil.getSessionKey();
        this.position = new BlockPos(nbt.getInt(names[5]), nbt.getInt(names[8]), nbt.getInt(names[2]));
        Direction facing;
        int value;
        try {
            value = nbt.hasType(names[10], 99) ? 1 : 0;
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        if (copy != null) {
            facing = Direction.byHorizontalIndex(value);
        } else if (value != 0) {
            facing = Direction.byHorizontalIndex(nbt.getByte(names[7]));
            this.position = this.position.offset(facing);
        } else if (nbt.hasType(names[1], 99)) {
            facing = Direction.byHorizontalIndex(nbt.getByte(names[9]));
        } else {
            facing = Direction.byHorizontalIndex(nbt.getByte(names[0]));
        }

        this.setFacing(facing);
    }

    public abstract int getSizeX();

    public abstract int getSizeZ();

    public abstract void setRidingEntity(Entity2 entity);

    @Override
    protected boolean shouldSetPosAfterLoading() {
        return false;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        String copy = SaveDataUtil.getSessionKey();
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        BlockPos previous = this.position;
        try {
            this.position = new BlockPos(x, y, z);
            if (copy == null) {
                if (this.position.equals(previous)) {
                    return;
                }
                this.updateBoundingBox();
            }
        } catch (RuntimeException e) {
            throw rethrow(e);
        }

        this.isAirBorne = true;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    private static RuntimeException rethrow(RuntimeException exception) {
        return exception;
    }
}
