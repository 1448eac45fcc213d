package net;

import java.util.ArrayList;
import java.util.List;

/**
 * One rail and the rails it joins: it picks the rail's shape from the rails around it (straight, curved where
 * the rail may curve, rising toward a rail one block up) and turns the neighbours to meet it.
 */
public class RailTrack {
    private final World world;
    private final BlockPos pos;
    private final AbstractRailBlock block;
    private PropertyHolder state;
    private final boolean straightOnly;
    private final List<BlockPos> connections = new ArrayList<>();

    public RailTrack(AbstractRailBlock block, World world, BlockPos pos, PropertyHolder state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
        this.block = block;
        this.straightOnly = this.block.powered;
        this.updateConnections(state.getValue(this.block.getShapeProperty()));
    }

    private void updateConnections(RailDirection shape) {
        this.connections.clear();
        switch (shape) {
            case NORTH_SOUTH:
                this.connections.add(this.pos.north());
                this.connections.add(this.pos.south());
                break;
            case EAST_WEST:
                this.connections.add(this.pos.west());
                this.connections.add(this.pos.east());
                break;
            case ASCENDING_EAST:
                this.connections.add(this.pos.west());
                this.connections.add(this.pos.east().up());
                break;
            case ASCENDING_WEST:
                this.connections.add(this.pos.west().up());
                this.connections.add(this.pos.east());
                break;
            case ASCENDING_NORTH:
                this.connections.add(this.pos.north().up());
                this.connections.add(this.pos.south());
                break;
            case ASCENDING_SOUTH:
                this.connections.add(this.pos.north());
                this.connections.add(this.pos.south().up());
                break;
            case SOUTH_EAST:
                this.connections.add(this.pos.east());
                this.connections.add(this.pos.south());
                break;
            case SOUTH_WEST:
                this.connections.add(this.pos.west());
                this.connections.add(this.pos.south());
                break;
            case NORTH_WEST:
                this.connections.add(this.pos.west());
                this.connections.add(this.pos.north());
                break;
            default:
                this.connections.add(this.pos.east());
                this.connections.add(this.pos.north());
        }
    }

    private void removeSoftConnections() {
        for (int i = 0; i < this.connections.size(); ++i) {
            RailTrack other = this.findRailAt(this.connections.get(i));
            if (other != null && other.isConnectedTo(this.pos)) {
                this.connections.set(i, other.pos);
            } else {
                this.connections.remove(i--);
            }
        }
    }

    private boolean hasRailAt(BlockPos at) {
        return AbstractRailBlock.isPowered(this.world, at) || AbstractRailBlock.isPowered(this.world, at.up())
                || AbstractRailBlock.isPowered(this.world, at.down());
    }

    private RailTrack findRailAt(BlockPos at) {
        for (BlockPos candidate : new BlockPos[] {at, at.up(), at.down()}) {
            PropertyHolder found = this.world.getBlockState(candidate);
            if (AbstractRailBlock.isRail(found)) {
                return new RailTrack((AbstractRailBlock) found.getBlockType(), this.world, candidate, found);
            }
        }
        return null;
    }

    private boolean isConnectedTo(BlockPos at) {
        for (BlockPos connection : this.connections) {
            if (connection.getX() == at.getX() && connection.getZ() == at.getZ()) {
                return true;
            }
        }
        return false;
    }

    /** How many of the four sides have a rail beside (or a step above or below) it. */
    protected int countOpenDirections() {
        int count = 0;
        for (Direction side : Directions.HORIZONTAL) {
            if (this.hasRailAt(this.pos.offset(side))) {
                ++count;
            }
        }
        return count;
    }

    private boolean canConnectTo(RailTrack other) {
        return this.isConnectedTo(other.pos) || this.connections.size() != 2;
    }

    private void connectTo(RailTrack other) {
        this.connections.add(other.pos);
        boolean north = this.isConnectedTo(this.pos.north());
        boolean south = this.isConnectedTo(this.pos.south());
        boolean west = this.isConnectedTo(this.pos.west());
        boolean east = this.isConnectedTo(this.pos.east());
        RailDirection shape = null;
        if (north || south) {
            shape = RailDirection.NORTH_SOUTH;
        }
        if (west || east) {
            shape = RailDirection.EAST_WEST;
        }
        if (!this.straightOnly) {
            if (south && east && !north && !west) {
                shape = RailDirection.SOUTH_EAST;
            }
            if (south && west && !north && !east) {
                shape = RailDirection.SOUTH_WEST;
            }
            if (north && west && !south && !east) {
                shape = RailDirection.NORTH_WEST;
            }
            if (north && east && !south && !west) {
                shape = RailDirection.NORTH_EAST;
            }
        }
        shape = this.ascend(shape);
        if (shape == null) {
            shape = RailDirection.NORTH_SOUTH;
        }
        this.state = this.state.withValue(this.block.getShapeProperty(), shape);
        this.world.setBlockState(this.pos, this.state, 3);
    }

    /** A straight shape rises where a rail lies one block up at its end. */
    private RailDirection ascend(RailDirection shape) {
        if (shape == RailDirection.NORTH_SOUTH) {
            if (AbstractRailBlock.isPowered(this.world, this.pos.north().up())) {
                return RailDirection.ASCENDING_NORTH;
            }
            if (AbstractRailBlock.isPowered(this.world, this.pos.south().up())) {
                return RailDirection.ASCENDING_SOUTH;
            }
        }
        if (shape == RailDirection.EAST_WEST) {
            if (AbstractRailBlock.isPowered(this.world, this.pos.east().up())) {
                return RailDirection.ASCENDING_EAST;
            }
            if (AbstractRailBlock.isPowered(this.world, this.pos.west().up())) {
                return RailDirection.ASCENDING_WEST;
            }
        }
        return shape;
    }

    private boolean hasNeighborRail(BlockPos at) {
        RailTrack other = this.findRailAt(at);
        if (other == null) {
            return false;
        }
        other.removeSoftConnections();
        return other.canConnectTo(this);
    }

    /** Chooses the shape from the rails around (a powered choice favours south and east) and joins them. */
    public RailTrack connect(boolean powered, boolean init) {
        boolean north = this.hasNeighborRail(this.pos.north());
        boolean south = this.hasNeighborRail(this.pos.south());
        boolean west = this.hasNeighborRail(this.pos.west());
        boolean east = this.hasNeighborRail(this.pos.east());
        RailDirection shape = null;
        if ((north || south) && !west && !east) {
            shape = RailDirection.NORTH_SOUTH;
        }
        if ((west || east) && !north && !south) {
            shape = RailDirection.EAST_WEST;
        }
        if (!this.straightOnly) {
            if (south && east && !north && !west) {
                shape = RailDirection.SOUTH_EAST;
            }
            if (south && west && !north && !east) {
                shape = RailDirection.SOUTH_WEST;
            }
            if (north && west && !south && !east) {
                shape = RailDirection.NORTH_WEST;
            }
            if (north && east && !south && !west) {
                shape = RailDirection.NORTH_EAST;
            }
        }
        if (shape == null) {
            if (north || south) {
                shape = RailDirection.NORTH_SOUTH;
            }
            if (west || east) {
                shape = RailDirection.EAST_WEST;
            }
            if (!this.straightOnly) {
                if (powered) {
                    if (south && east) {
                        shape = RailDirection.SOUTH_EAST;
                    } else if (west && south) {
                        shape = RailDirection.SOUTH_WEST;
                    } else if (east && north) {
                        shape = RailDirection.NORTH_EAST;
                    } else if (north && west) {
                        shape = RailDirection.NORTH_WEST;
                    }
                } else {
                    if (north && west) {
                        shape = RailDirection.NORTH_WEST;
                    } else if (east && north) {
                        shape = RailDirection.NORTH_EAST;
                    } else if (west && south) {
                        shape = RailDirection.SOUTH_WEST;
                    } else if (south && east) {
                        shape = RailDirection.SOUTH_EAST;
                    }
                }
            }
        }
        shape = this.ascend(shape);
        if (shape == null) {
            shape = RailDirection.NORTH_SOUTH;
        }
        this.updateConnections(shape);
        this.state = this.state.withValue(this.block.getShapeProperty(), shape);
        if (init || this.world.getBlockState(this.pos) != this.state) {
            this.world.setBlockState(this.pos, this.state, 3);
            for (BlockPos connection : new ArrayList<>(this.connections)) {
                RailTrack other = this.findRailAt(connection);
                if (other != null) {
                    other.removeSoftConnections();
                    if (other.canConnectTo(this)) {
                        other.connectTo(this);
                    }
                }
            }
        }
        return this;
    }

    public PropertyHolder getState() {
        return this.state;
    }
}
