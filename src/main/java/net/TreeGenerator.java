/*
 * Grows a tree of logs and leaves at a given position in a world. generate seeds a private Random,
 * picks a height if none is set, checks the ground and a clear vertical path, then calls
 * buildNodes, placeBranches, placeTrunk and connectNodes in that order. buildNodes fills the
 * shared nodes list and sets trunkHeight, and the three later steps read them. Most methods read a
 * marker from AbstractFeature and take a shortened path when it is null, placing little or
 * nothing. Line drawing and obstruction tracing both step between two positions using the count
 * from maxComponent.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TreeGenerator extends GroundFeature {

	/**
	 * Per-call random source, seeded in generate from the caller's Random.
	 */
	private Random generateNodes;
	private World world;
	private BlockPos origin = BlockPos.ORIGIN;

	/**
	 * Zero means generate picks it: 5 + nextInt(heightRange), so 5 to 16 with the default range of
	 * 12.
	 */
	int height;
	int trunkHeight;
	/**
	 * Fraction of height used as the trunk; for example, height 13 gives trunkHeight 8.
	 */
	double heightRatio = 0.618d;
	double branchSlope = 0.381d;
	double scale = 1.0d;
	double widthScale = 1.0d;
	int mode = 1;
	int heightRange = 12;
	/**
	 * Number of stacked leaf layers per node; reset raises it to 5.
	 */
	int crownLayers = 4;

	/**
	 * Each entry is a leaf-cluster position whose index holds the trunk Y that its branch starts
	 * from.
	 */
	List<IndexedEntry2> nodes;

	public TreeGenerator(boolean notify) {
		super(notify);
	}

	void buildNodes() {
		String guard = AbstractFeature.getMarker();
		this.trunkHeight = (int)((double)this.height * this.heightRatio);

		if (guard != null && this.trunkHeight >= this.height) {
			this.trunkHeight = this.height - 1;
		}

		// With the marker, the cluster count per layer is int(1.382 + (widthScale*height/13)^2);
		// height 13 with widthScale 1 gives 2.382, so 2 clusters.
		int clusterCount = guard == null ? this.trunkHeight : (int)(1.382D + Math.pow(this.widthScale * (double)this.height / 13.0D, 2.0D));

		if (guard != null && clusterCount < 1) {
			clusterCount = 1;
		}

		// Highest trunk Y a branch may start from when the marker is present.
		int branchTop = guard == null ? clusterCount + 1 : this.origin.getY() + this.trunkHeight;
		int layer = this.height - this.crownLayers;
		this.nodes = Lists.newArrayList();
		// The first node sits crownLayers below the tree top and is tied to branchTop.
		this.nodes.add(new IndexedEntry2(this.origin.up(layer), branchTop));

		// Walks layers down to 0; getRadius returns -1 below 30% of the height, so those layers
		// add no clusters.
		while (layer >= 0) {
			float radius = this.getRadius(layer);

			// without a marker only the top node is kept
			if (guard == null) {
				break;
			}

			if (radius >= 0.0F) {
				for (int cluster = 0; cluster < clusterCount; ++cluster) {
					// Distance is radius times scale times a factor in [0.328, 1.328).
					double distance = this.scale * (double)radius * ((double)this.generateNodes.nextFloat() + 0.328D);
					double angle = (double)(this.generateNodes.nextFloat() * 2.0F) * 3.141592653589793D;
					double x = distance * Math.sin(angle) + 0.5D;
					double z = distance * Math.cos(angle) + 0.5D;
					BlockPos nodePos = this.origin.add(x, (double)(layer - 1), z);
					BlockPos nodeTop = nodePos.up(this.crownLayers);

					// A cluster is kept only if its own column, crownLayers tall, is free and the
					// branch path to the trunk is free; traceObstruction returns -1 for a free
					// path.
					if (this.traceObstruction(nodePos, nodeTop) == -1) {
						int dx = this.origin.getX() - nodePos.getX();
						int dz = this.origin.getZ() - nodePos.getZ();
						// The branch base drops below the node by horizontal distance times
						// branchSlope; dx=3, dz=4 from a node at Y 70 gives 70 - 5*0.381 = 68.095.
						double branchBase = (double)nodePos.getY() - Math.sqrt((double)(dx * dx + dz * dz)) * this.branchSlope;
						// Capped at branchTop, otherwise truncated to an int.
						int baseY = branchBase > (double)branchTop ? branchTop : (int)branchBase;
						BlockPos trunkPos = new BlockPos(this.origin.getX(), baseY, this.origin.getZ());

						if (this.traceObstruction(trunkPos, nodePos) == -1) {
							this.nodes.add(new IndexedEntry2(nodePos, trunkPos.getY()));
						}
					}
				}
			}

			--layer;
		}

		if (Entity2.getInstance() != null) {
			AbstractFeature.setMarker("Rh0f9");
		}
	}

	void placeLeafSphere(BlockPos center, float radius, PropertyHolder state) {
		int extent = (int)((double)radius + 0.618D);
		String guard = AbstractFeature.getMarker();

		for (int dx = -extent; dx <= extent; ++dx) {
			for (int dz = -extent; dz <= extent; ++dz) {
				// Distances are measured from cell corners pushed out by 0.5, so radius 2 accepts
				// (1,0) at 2.5 but rejects (1,1) at 4.5.
				double distance = Math.pow((double)Math.abs(dx) + 0.5D, 2.0D) + Math.pow((double)Math.abs(dz) + 0.5D, 2.0D);

				// without a marker nothing is placed
				if (guard == null) {
					return;
				}

				if (distance <= (double)(radius * radius)) {
					BlockPos pos = center.add(dx, 0, dz);
					BlockBehavior behavior = this.world.getBlockState(pos).getBlockType().getMaterial();

					// Only blocks with INERT or LIQUID_BLOCK material are replaced, so leaves
					// never overwrite solid blocks.
					if (behavior == BlockBehavior.INERT || behavior == BlockBehavior.LIQUID_BLOCK) {
						this.setBlock(this.world, pos, state);
					}
				}
			}
		}
	}

	float getRadius(int layer) {
		String guard = AbstractFeature.getMarker();
		float half;

		// Without the marker, half is -0.5, 0 or 0.5 depending on how the layer compares with 30%
		// of the height.
		if (guard == null) {
			float layerValue = (float)layer;
			float minLayer = (float)this.height * 0.3F;
			half = (float)(layerValue < minLayer ? -1 : (layerValue == minLayer ? 0 : 1)) / 2.0F;
		} else if ((float)layer < (float)this.height * 0.3F) {
			return -1.0F;
		} else {
			// Example: height 10, layer 8 gives half 5 and offset -3, so sqrt(25-9)=4 and the
			// result is 2.
			half = (float)this.height / 2.0F;
		}

		float offset = half - (float)layer;
		float radius = MathHelper.sqrt(half * half - offset * offset);

		if (guard == null) {
			return offset >= 0.0F ? 0.0F : radius * 0.5F;
		}

		if (offset == 0.0F) {
			radius = half;
		} else if (Math.abs(offset) >= half) {
			return 0.0F;
		}

		return radius * 0.5F;
	}

	float getLayerRadius(int layer) {
		String guard = AbstractFeature.getMarker();

		if (guard != null) {
			// With the marker and crownLayers 4, the radii run 2, 3, 3, 2 from bottom to top.
			if (layer < 0 || layer >= this.crownLayers) {
				return -1.0F;
			}

			if (layer == 0) {
				return 2.0F;
			}
		}

		return layer != this.crownLayers - 1 ? 3.0F : 2.0F;
	}

	void placeLeafLayers(BlockPos pos) {
		String guard = AbstractFeature.getMarker();

		for (int layer = 0; layer < this.crownLayers; ++layer) {
			// Each layer places a non-persistent leaf disc one block higher.
			this.placeLeafSphere(pos.up(layer), this.getLayerRadius(layer), Blocks.LEAVES.getDefaultState().withValue(LeafBlock.PERSISTENT, Boolean.valueOf(false)));

			if (guard == null) {
				break;
			}
		}
	}

	void placeLine(BlockPos start, BlockPos end, Block block) {
		BlockPos delta = end.add(-start.getX(), -start.getY(), -start.getZ());
		// steps is the largest axis difference, so the walk places steps+1 blocks including both
		// ends; start to start+(0,8,0) places 9 logs.
		int steps = this.maxComponent(delta);
		float stepX = (float)delta.getX() / (float)steps;
		float stepY = (float)delta.getY() / (float)steps;
		float stepZ = (float)delta.getZ() / (float)steps;
		String guard = AbstractFeature.getMarker();

		for (int step = 0; step <= steps; ++step) {
			BlockPos pos = start.add((double)(0.5F + (float)step * stepX), (double)(0.5F + (float)step * stepY), (double)(0.5F + (float)step * stepZ));
			// The log axis follows the horizontal direction from the line's start to the current
			// block.
			Axis2 axis = this.getAxis(start, pos);
			this.setBlock(this.world, pos, block.getDefaultState().withValue(ConnectingBlock3.AXIS, axis));

			if (guard == null) {
				break;
			}
		}
	}

	private int maxComponent(BlockPos delta) {
		String guard = AbstractFeature.getMarker();
		int x = MathHelper.abs(delta.getX());
		int y = MathHelper.abs(delta.getY());
		int z = MathHelper.abs(delta.getZ());

		if (guard == null) {
			return z > x ? y : x;
		}

		// Returns the largest absolute component; z wins only when strictly larger than both
		// others, so (3,5,5) returns y's 5.
		return z > x && z > y ? z : (y > x ? y : x);
	}

	private Axis2 getAxis(BlockPos start, BlockPos pos) {
		String guard = AbstractFeature.getMarker();
		Axis2 axis = Axis2.Y;
		int dx = Math.abs(pos.getX() - start.getX());
		int dz = Math.abs(pos.getZ() - start.getZ());
		int max = Math.max(dx, dz);

		if (guard == null) {
			axis = Axis2.Z;
		} else if (max > 0) {
			if (dx == max) {
				axis = Axis2.X;
			} else if (dz == max) {
				axis = Axis2.Z;
			}
		}

		return axis;
	}

	void placeBranches() {
		String guard = AbstractFeature.getMarker();
		Iterator iterator = this.nodes.iterator();

		while (iterator.hasNext()) {
			IndexedEntry2 node = (IndexedEntry2)iterator.next();
			this.placeLeafLayers(node);

			if (guard == null) {
				break;
			}
		}
	}

	boolean isInCrown(int level) {
		String guard = AbstractFeature.getMarker();
		// With the marker, levels at or above 20% of the height count; height 10 accepts levels 2
		// and up.
		double minLevel = (double)this.height * 0.2D;

		if (guard != null) {
			return (double)level >= minLevel;
		}

		return (double)level != minLevel;
	}

	void placeTrunk() {
		String guard = AbstractFeature.getMarker();
		BlockPos base = this.origin;
		BlockPos top = this.origin.up(this.trunkHeight);
		Block log = Blocks.LOG;
		this.placeLine(base, top, log);

		if (guard != null) {
			// Mode 2 adds columns east, south-east and south to form a 2x2 trunk; other modes stop
			// after the single column.
			if (this.mode != 2) {
				return;
			}

			this.placeLine(base.east(), top.east(), log);
			this.placeLine(base.east().south(), top.east().south(), log);
		}

		this.placeLine(base.south(), top.south(), log);
	}

	void connectNodes() {
		String guard = AbstractFeature.getMarker();
		Iterator iterator = this.nodes.iterator();

		while (iterator.hasNext()) {
			IndexedEntry2 node = (IndexedEntry2)iterator.next();
			int baseY = node.getIndex();
			BlockPos base = new BlockPos(this.origin.getX(), baseY, this.origin.getZ());
			// A node whose base is the node itself gets no branch, and a branch is drawn only when
			// its base is high enough for isInCrown.
			boolean connect = guard == null ? base.equals(node) : !base.equals(node) && this.isInCrown(baseY - this.origin.getY());

			if (connect) {
				this.placeLine(base, node, Blocks.LOG);
			}

			if (guard == null) {
				break;
			}
		}
	}

	/**
	 * Returns the step index of the first block that fails isValidGround, or -1 when the whole
	 * path passes.
	 */
	int traceObstruction(BlockPos start, BlockPos end) {
		BlockPos delta = end.add(-start.getX(), -start.getY(), -start.getZ());
		int steps = this.maxComponent(delta);
		float stepX = (float)delta.getX() / (float)steps;
		float stepY = (float)delta.getY() / (float)steps;
		float stepZ = (float)delta.getZ() / (float)steps;
		String guard = AbstractFeature.getMarker();

		// Start equal to end gives zero steps and counts as free.
		if (guard != null && steps == 0) {
			return -1;
		}

		for (int step = guard == null ? steps : 0; step <= steps; ++step) {
			BlockPos pos = start.add((double)(0.5F + (float)step * stepX), (double)(0.5F + (float)step * stepY), (double)(0.5F + (float)step * stepZ));

			// without a marker the path counts as free
			if (guard == null) {
				break;
			}

			if (!isValidGround(this.world.getBlockState(pos).getBlockType())) {
				return step;
			}
		}

		return -1;
	}

	@Override
	public void reset() {
		this.crownLayers = 5;
	}

	@Override
	public boolean generate(World worldIn, Random rand, BlockPos position) {
		String guard = AbstractFeature.getMarker();
		this.world = worldIn;
		this.origin = position;
		this.generateNodes = new Random(rand.nextLong());

		if (guard == null) {
			// Without the marker nothing is placed, and the result is whether height is odd.
			return (this.height & 1) != 0;
		}

		if (this.height == 0) {
			this.height = 5 + this.generateNodes.nextInt(this.heightRange);
		}

		if (!this.hasValidGround()) {
			return false;
		}

		// Height may already have been shortened by hasValidGround, and buildNodes depends on the
		// final value.
		this.buildNodes();
		this.placeBranches();
		this.placeTrunk();
		this.connectNodes();
		return true;
	}

	private boolean hasValidGround() {
		String guard = AbstractFeature.getMarker();
		Block aboveGround = this.world.getBlockState(this.origin.down()).getBlockType();

		if (guard == null) {
			if (aboveGround != Blocks.DIRT) {
				return false;
			}
		} else if (aboveGround != Blocks.GRASS && aboveGround != Blocks.DIRT && aboveGround != Blocks.FARMLAND) {
			return false;
		}

		int obstruction = this.traceObstruction(this.origin, this.origin.up(this.height - 1));

		if (guard != null) {
			if (obstruction == -1) {
				return true;
			}

			// A vertical obstruction within the first 6 steps rejects the site; a later one
			// shortens the tree, so being blocked at step 9 gives height 9.
			if (obstruction < 6) {
				return false;
			}
		} else if (obstruction < -1) {
			return false;
		}

		this.height = obstruction;
		return true;
	}

}
