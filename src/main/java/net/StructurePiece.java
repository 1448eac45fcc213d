/*
 * Builds a walled structure 58 blocks square. The constructor lays out three layers of linked grid
 * cells and randomly cuts links, keeping a cut only while both end cells still pass canReach. It
 * turns the free cells into child pieces through an ordered list of placement rules, then adds two
 * pillar pieces and a hallway in world coordinates. generate first clears the footprint and draws
 * the fixed shell section by section, each section guarded by boundsContain against the requested
 * bounds. It then sets 4×4 support pillars, carves a stepped air margin around the outside and
 * lets each stored piece overlapping the bounds draw itself.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StructurePiece extends PieceBase {
  /**
   * Filled only by the four-argument constructor (grid pieces first, then the two pillar pieces
   * and the hallway) and walked by generate, which asks each overlapping piece to draw itself.
   */
  private List<PieceBase> pieces = Lists.newArrayList();
  /**
   * Grid cell at startIndex, set inside layoutNodes and given the SmallRoomPiece2; layoutNodes
   * must run before the constructor reads it.
   */
  private DirectionalNode startNode;
  /**
   * Cell in layer 0 at z 2 with x drawn from 0..3 by layoutNodes; it and seven neighbouring cells
   * are marked so the rule loop leaves that block to the SquareRoomPiece built on it.
   */
  private DirectionalNode targetNode;
  /** The layout cells that the building's parts hang on: the entrance, the top and the two wings. */
  private static final int startIndex = southFacing;
  private static final int upperLinkIndex = northFacing;
  private static final int firstSouthLinkIndex = eastFacing;
  private static final int secondSouthLinkIndex = westFacing;
  /**
   * Block state for every lamp placed by the build methods below.
   */
  private static final PropertyHolder lampState = Blocks.SEA_LANTERN.getDefaultState();

  /**
   * Maps a local (x, z) pair to a world x through the inherited offset logic, which depends on
   * facing; no random source is involved.
   */
  private int randomX(int x, int z) {
    return this.getXWithOffset(x, z);
  }

  /**
   * World z counterpart of randomX, taking the same local (x, z) pair.
   */
  private int randomZ(int x, int z) {
    return this.getZWithOffset(x, z);
  }

  /**
   * Converts a local height to a world y through the inherited offset.
   */
  private int offsetY(int y) {
    return this.getYWithOffset(y);
  }

  /**
   * Thin wrapper around fillBox taking local box corners; every call in this class passes false
   * for the last flag.
   */
  private void clearBounds(World world, IntBounds bounds, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean avoidWater) {
    this.fillBox(world, bounds, minX, minY, minZ, maxX, maxY, maxZ, avoidWater);
  }

  /**
   * Thin wrapper around placeFill; every call here passes the same state for border and inside and
   * false for existingOnly.
   */
  private void placeBoundsFill(World world, IntBounds bounds, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
    this.placeFill(world, bounds, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
  }

  /**
   * Leaves pieces empty and startNode and targetNode null; the layout is built only by the other
   * constructor.
   */
  public StructurePiece() {}

  public StructurePiece(Random random, int minX, int minZ, Direction facing) {
    super(0);
    this.facing = facing;
    // Both branches build the same box, minX to minX + 57 along x and z and y 39 to 61, so the
    // footprint does not depend on facing.
    switch (this.facing) {
      case NORTH, SOUTH:
        this.boundingBox = new IntBounds(minX, 39, minZ, minX + 58 - 1, 61, minZ + 58 - 1);
        break;
      default:
        this.boundingBox = new IntBounds(minX, 39, minZ, minX + 58 - 1, 61, minZ + 58 - 1);
    }

    // layoutNodes also sets startNode and targetNode, so it has to run before the lines that use
    // them.
    List<DirectionalNode> scaffolding = this.layoutNodes(random);
    // Marking the start cell keeps the rule loop below from placing a second piece on it.
    startNode.marked = true;

    // first pieces
    pieces.add(new SmallRoomPiece2(this.facing, startNode));
    pieces.add(new SquareRoomPiece(this.facing, targetNode, random));

    // rules that turn the remaining nodes into pieces
    List<ChunkFeatureSpawner> rules = Lists.newArrayList();
    // List order is the priority: for each cell the first rule whose canSpawn accepts it places
    // the piece, and later rules are not asked.
    rules.add(new DirectionalGenerator(null));
    rules.add(new ChunkGenerator(null));
    rules.add(new ConnectedFaceRule(null));
    rules.add(new EastFacingRule(null));
    rules.add(new UpMoveRule(null));
    rules.add(new RailNeighborRule(null));
    rules.add(new DefaultFeatureFactory(null));

    // add all over the scaffolding
    for (DirectionalNode node : scaffolding) {
      // Skips marked cells (start, the eight target cells and the three extra link cells) and
      // cells reporting isStrong; a cell that no rule accepts gets no piece.
      if (!node.marked && !node.isStrong()) {
        for (var rule : rules) {
          if (rule.canSpawn(node)) {
            pieces.add(rule.place(this.facing, node, random));
            break;
          }
        }
      }
    }

    // Grid pieces are built in layout coordinates, so each box is shifted by the world position of
    // local (9, 22) and by the structure's base height, minY 39.
    int y = this.boundingBox.minY;
    int xLocal = this.randomX(9, 22);
    int zLocal = this.randomZ(9, 22);

    for (PieceBase piece : pieces) {
      piece.getBoundingBox().translate(xLocal, y, zLocal);
    }

    // These boxes are built directly from world coordinates through randomX, randomZ and offsetY,
    // which is why their pieces are added after the shift loop and never translated; bounds1 spans
    // local x 1..23 and bounds2 x 34..56, both z 1..21 and y 1..8.
    IntBounds bounds1 = IntBounds.of(this.randomX(1, 1), this.offsetY(1), this.randomZ(1, 1), this.randomX(23, 21), this.offsetY(8), this.randomZ(23, 21));
    IntBounds bounds2 = IntBounds.of(this.randomX(34, 1), this.offsetY(1), this.randomZ(34, 1), this.randomX(56, 21), this.offsetY(8), this.randomZ(56, 21));
    IntBounds bounds3 = IntBounds.of(this.randomX(22, 22), this.offsetY(13), this.randomZ(22, 22), this.randomX(35, 35), this.offsetY(17), this.randomZ(35, 35));
    // Post-increment hands the two pillar pieces consecutive seeds, for example s and s + 1.
    int seed = random.nextInt();
    pieces.add(new PillarPiece(this.facing, bounds1, seed++));
    pieces.add(new PillarPiece(this.facing, bounds2, seed++));
    pieces.add(new HallwayPiece(this.facing, bounds3));
  }

  /**
   * Builds the cell graph and returns the grid cells in shuffled order followed by the three extra
   * cells.
   */
  private List<DirectionalNode> layoutNodes(Random random) {
    // Indexed by pack(x, y, z) over x and z 0..4 and layer 0..2; slots left null are holes in the
    // layout.
    DirectionalNode[] nodes
        = new DirectionalNode[5 * 5 * 3];

    // Layers 0 and 1 get cells at x 0..4, z 0..3 (20 each) and layer 2 only at x 1..3, z 0..1 (6),
    // 46 cells in all.
    for (int x = 0; x < 5; x++) for (int z = 0; z < 4; z++) {
      int index = pack(x, 0, z);
      nodes[index] = new DirectionalNode(index);
    }
    for (int x = 0; x < 5; x++) for (int z = 0; z < 4; z++) {
      int index = pack(x, 1, z);
      nodes[index] = new DirectionalNode(index);
    }
    for (int x = 1; x < 4; x++) for (int z = 0; z < 2; z++) {
      int index = pack(x, 2, z);
      nodes[index] = new DirectionalNode(index);
    }
    this.startNode = nodes[startIndex];

    // Links each cell to every existing neighbour one step away; each pair is visited from both
    // ends, so connect is called once from each side.
    for (int x = 0; x < 5; x++) for (int z = 0; z < 5; z++) for (int y = 0; y < 3; y++) {
      int index = pack(x, y, z);
      if (nodes[index] != null) {
        for (var side : Direction.values()) {
          int nx = x + side.getOffsetX();
          int ny = y + side.getOffsetY();
          int nz = z + side.getOffsetZ();

          // Range check keeps the neighbour coordinates inside the 5×5×3 index space before pack
          // is used on them.
          if (nx >= 0 && nx < 5 && nz >= 0 && nz < 5 && ny >= 0 && ny < 3) {
            int neighborIndex = pack(nx, ny, nz);
            if (nodes[neighborIndex] != null) {
              // For steps along z the link is stored under the opposite direction, so the layout's
              // z index runs against the direction's z offset; x and y steps use the direction as
              // is.
              if (nz != z) {
                nodes[index].connect(side.getOpposite(), nodes[neighborIndex]);
              } else {
                nodes[index].connect(side, nodes[neighborIndex]);
              }
            }
          }
        }
      }
    }

    DirectionalNode upperNode;
    // The three extra cells hang off fixed grid cells, upward and southward, and are marked below
    // so the rule loop gives them no piece.
    nodes[upperLinkIndex].connect(Direction.UP, upperNode = new DirectionalNode(1003));
    DirectionalNode firstSouthNode;
    nodes[firstSouthLinkIndex].connect(Direction.SOUTH, firstSouthNode = new DirectionalNode(1001));
    DirectionalNode secondSouthNode;
    nodes[secondSouthLinkIndex].connect(Direction.SOUTH, secondSouthNode = new DirectionalNode(1002));
    upperNode.marked = true;
    firstSouthNode.marked = true;
    secondSouthNode.marked = true;
    this.startNode.active = true;

    // The drawn cell together with its east, north and upward neighbours forms a 2×2×2 block, and
    // all eight cells are marked so the rule loop skips them.
    this.targetNode = nodes[pack(random.nextInt(4), 0, 2)];
    this.targetNode.marked = true;
    this.targetNode.neighbors[Direction.EAST.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.NORTH.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.EAST.getIndex()].neighbors[Direction.NORTH.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.UP.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.EAST.getIndex()].neighbors[Direction.UP.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.NORTH.getIndex()].neighbors[Direction.UP.getIndex()].marked = true;
    this.targetNode.neighbors[Direction.EAST.getIndex()].neighbors[Direction.NORTH.getIndex()].neighbors[Direction.UP.getIndex()].marked = true;

    List<DirectionalNode> list = Lists.newArrayList();

    // Only non-null slots are kept, and each refreshes its connection state through
    // updateConnections before any link is cut.
    for (DirectionalNode node : nodes) {
      if(node != null) {
        node.updateConnections();
        list.add(node);
      }
    }

    upperNode.updateConnections();
    // Shuffling sets the order in which cells try cuts, so which links survive depends on the
    // random source.
    Collections.shuffle(list, random);

    // cut up to two random connections per node, keeping a cut only while both sides stay reachable
    int c = 1;
    // c is handed to each canReach call and advanced after every call, so each reachability search
    // receives a value not used before.
    for (DirectionalNode node : list) {
      int removed = 0;
      int tries = 0;
      // Each cell gets at most five draws, so it may end with zero, one or two cuts; a draw
      // landing on an unconnected side just uses up a try.
      while (removed < 2 && tries < 5) {
        tries++;
        int side = random.nextInt(6);
        if (node.connected[side]) {
          int opposite = Direction.byIndex(side).getOpposite().getIndex();
          // The link is cleared on both ends, using the opposite slot on the neighbour, before
          // reachability is tested.
          node.connected[side] = false;
          node.neighbors[side].connected[opposite] = false;
          // With && the neighbour is tested only if the cell itself passes; if either test fails
          // both ends are restored, so a rejected cut leaves the graph unchanged.
          if (node.canReach(c++) && node.neighbors[side].canReach(c++)) {
            ++removed;
          } else {
            node.connected[side] = true;
            node.neighbors[side].connected[opposite] = true;
          }
        }
      }
    }

    // The extra cells are appended after the shuffle and the cut loop, so they stay at the end of
    // the list and never lose links.
    list.add(upperNode);
    list.add(firstSouthNode);
    list.add(secondSouthNode);
    return list;
  }

  @Override
  public boolean generate(World world, Random random, IntBounds bounds) {
    // Local height up to which the footprint is cleared: with sea level 63 and minY 39 it is
    // max(63, 64) - 39 = 25.
    int i = Math.max(world.getSeaLevel(), 64) - this.boundingBox.minY;
    // Clearing the whole footprint first means the later sections build into air rather than into
    // existing terrain.
    this.clearBounds(world, bounds, 0, 0, 0, 58, i, 58, false);
    // Two floor halves: the first at local x 0..24, the second shifted to x 33..57 with its lamp
    // rows mirrored.
    this.buildFloor(false, 0, world, random, bounds);
    this.buildFloor(true, 33, world, random, bounds);
    this.buildColumns(world, random, bounds);
    this.buildRoof(world, random, bounds);
    this.buildCenterRoom(world, random, bounds);
    this.buildSideWalls(world, random, bounds);
    this.buildWingWalls(world, random, bounds);
    this.buildWestWing(world, random, bounds);

    // 4x4 pillars on a 9-block grid: full rows at the outer edges, only the ends in between
    int v;
    int w;
    for (v = 0; v < 7; ++v) {
      for (w = 0; w < 7; ) {
        // At v = 3, w jumps straight to 6, so that column gets only the pillar at z 54 and none at
        // z 0.
        if (w == 0 && v == 3) {
          w = 6;
        }
        // Pillars sit every 9 blocks; v = 6, w = 6 gives x and z 54, so the 4×4 footprint ends at
        // 57, the last local block.
        int x = v * 9;
        int z = w * 9;

        for (int dx = 0; dx < 4; ++dx) {
          for (int dz = 0; dz < 4; ++dz) {
            // Each pillar cell gets a top block at y 0 and a trim column filled downward from y
            // -1.
            this.placeBlock(world, this.trimState, x + dx, 0, z + dz, bounds);
            this.fillDownwards(world, this.trimState, x + dx, -1, z + dz, bounds);
          }
        }

        // Edge columns v 0 and 6 step w by one (7 pillars each), inner columns step by six (w 0
        // and 6), and v = 3 has only w 6: 23 pillars in total.
        if (v != 0 && v != 6) {
          w += 6;
        } else {
          ++w;
        }
      }
    }

    // Each pass clears a ring one block further out and two blocks higher, from y 0 at distance 1
    // to y 8 at distance 5, all up to y 23, giving a stepped air margin around the footprint.
    for (v = 0; v < 5; ++v) {
      this.clearBounds(world, bounds, -1 - v, 0 + v * 2, -1 - v, -1 - v, 23, 58 + v, false);
      this.clearBounds(world, bounds, 58 + v, 0 + v * 2, -1 - v, 58 + v, 23, 58 + v, false);
      this.clearBounds(world, bounds, 0 - v, 0 + v * 2, -1 - v, 57 + v, 23, -1 - v, false);
      this.clearBounds(world, bounds, 0 - v, 0 + v * 2, 58 + v, 57 + v, 23, 58 + v, false);
    }

    // Child pieces draw last, over the finished shell; a piece whose box misses the requested
    // bounds is skipped for this call.
    for (var piece : this.pieces) {
      if (piece.getBoundingBox().overlaps(bounds)) {
        piece.addComponentParts(world, random, bounds);
      }
    }

    return true;
  }

  /**
   * Builds one 25-block-wide floor half starting at local x i; mirrored reflects the lamp
   * placement across the half's centre column i + 12.
   */
  private void buildFloor(boolean mirrored, int i, World world, Random random, IntBounds bounds) {
    // Skipped when boundsContain rejects the half's rectangle, local x i..i+23 and z 0..20.
    if (this.boundsContain(bounds, i, 0, i + 23, 20)) {
      this.placeBoundsFill(world, bounds, i + 0, 0, 0, i + 24, 0, 20, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, i + 0, 1, 0, i + 24, 10, 20, false);

      int j;
      // Each step j lays trim one block further in and one higher: outer edges at x i+j and i+24-j
      // from height 1, inner edges at i+j+7 and i+17-j from height 5, plus matching front rows at
      // z j and j+7, giving stepped walls.
      for (j = 0; j < 4; ++j) {
        this.placeBoundsFill(world, bounds, i + j, j + 1, j, i + j, j + 1, 20, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, i + j + 7, j + 5, j + 7, i + j + 7, j + 5, 20, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, i + 17 - j, j + 5, j + 7, i + 17 - j, j + 5, 20, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, i + 24 - j, j + 1, j, i + 24 - j, j + 1, 20, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, i + j + 1, j + 1, j, i + 23 - j, j + 1, j, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, i + j + 8, j + 5, j + 7, i + 16 - j, j + 5, j + 7, this.trimState, this.trimState, false);
      }

      this.placeBoundsFill(world, bounds, i + 4, 4, 4, i + 6, 4, 20, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, i + 7, 4, 4, i + 17, 4, 6, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, i + 18, 4, 4, i + 20, 4, 20, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, i + 11, 8, 11, i + 13, 8, 20, this.wallState, this.wallState, false);
      this.placeBlock(world, lampState, i + 12, 9, 12, bounds);
      this.placeBlock(world, lampState, i + 12, 9, 15, bounds);
      this.placeBlock(world, lampState, i + 12, 9, 18, bounds);
      // j is reused as the x of the six-lamp row and k as that of the five-lamp row; mirrored
      // swaps them, so for i = 33 mirrored gives j = 52 and k = 38.
      j = mirrored ? i + 19 : i + 5;
      int k = mirrored ? i + 5 : i + 19;

      int k2;
      int m;
      // Lamps at z 20, 17, 14, 11, 8 and 5.
      for (k2 = 20; k2 >= 5; k2 -= 3) {
        this.placeBlock(world, lampState, j, 5, k2, bounds);
      }

      // Lamps at z 19, 16, 13, 10 and 7.
      for (k2 = 19; k2 >= 7; k2 -= 3) {
        this.placeBlock(world, lampState, k, 5, k2, bounds);
      }

      for (k2 = 0; k2 < 4; ++k2) {
        // Unmirrored x is i+17, 14, 11, 8; mirrored uses 24 minus that offset, giving i+7, 10, 13,
        // 16, the reflection across i + 12.
        m = mirrored ? i + (24 - (17 - k2 * 3)) : i + 17 - k2 * 3;
        this.placeBlock(world, lampState, m, 5, 5, bounds);
      }

      this.placeBlock(world, lampState, k, 5, 5, bounds);
      // These two fills cross at x i+12, z 12, forming a plus-shaped column from y 1 to 7.
      this.placeBoundsFill(world, bounds, i + 11, 1, 12, i + 13, 7, 12, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, i + 12, 1, 11, i + 12, 7, 13, this.wallState, this.wallState, false);
    }
  }

  /**
   * Builds four arches across the gap between the floor halves, at z 5, 9, 13 and 17.
   */
  private void buildColumns(World world, Random random, IntBounds bounds) {
    if (this.boundsContain(bounds, 22, 5, 35, 17)) {
      // Clears the passage at x 25..32 before the arches go in.
      this.clearBounds(world, bounds, 25, 0, 0, 32, 8, 20, false);

      for (int i = 0; i < 4; ++i) {
        // Left and right halves mirror across x 28.5 (24 and 33, 25 and 32, 26 and 31), each with
        // a glass block under its trim step, and a wall beam at x 27..30, y 6 joins them.
        this.placeBoundsFill(world, bounds, 24, 2, 5 + i * 4, 24, 4, 5 + i * 4, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, 22, 4, 5 + i * 4, 23, 4, 5 + i * 4, this.trimState, this.trimState, false);
        this.placeBlock(world, this.trimState, 25, 5, 5 + i * 4, bounds);
        this.placeBlock(world, this.trimState, 26, 6, 5 + i * 4, bounds);
        this.placeBlock(world, glassState, 26, 5, 5 + i * 4, bounds);
        this.placeBoundsFill(world, bounds, 33, 2, 5 + i * 4, 33, 4, 5 + i * 4, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, 34, 4, 5 + i * 4, 35, 4, 5 + i * 4, this.trimState, this.trimState, false);
        this.placeBlock(world, this.trimState, 32, 5, 5 + i * 4, bounds);
        this.placeBlock(world, this.trimState, 31, 6, 5 + i * 4, bounds);
        this.placeBlock(world, glassState, 31, 5, 5 + i * 4, bounds);
        this.placeBoundsFill(world, bounds, 27, 6, 5 + i * 4, 30, 6, 5 + i * 4, this.wallState, this.wallState, false);
      }
    }

  }

  /**
   * Every block it places lies in the single plane z = 21 (one trim pair also reaches z 20),
   * between x 15 and 42, and the profile is symmetric across x 28.5.
   */
  private void buildRoof(World world, Random random, IntBounds bounds) {
    if (this.boundsContain(bounds, 15, 20, 42, 21)) {
      this.placeBoundsFill(world, bounds, 15, 0, 21, 42, 0, 21, this.wallState, this.wallState, false);
      // Cuts a six-wide, three-high opening through the plane's base row.
      this.clearBounds(world, bounds, 26, 1, 21, 31, 3, 21, false);
      this.placeBoundsFill(world, bounds, 21, 12, 21, 36, 12, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 17, 11, 21, 40, 11, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 16, 10, 21, 41, 10, 21, this.wallState, this.wallState, false);
      // Wall rows are widest at y 7..9 (x 15..42) and narrower above and below, building a rounded
      // outline.
      this.placeBoundsFill(world, bounds, 15, 7, 21, 42, 9, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 16, 6, 21, 41, 6, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 17, 5, 21, 40, 5, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 21, 4, 21, 36, 4, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 22, 3, 21, 26, 3, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 31, 3, 21, 35, 3, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 23, 2, 21, 25, 2, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 32, 2, 21, 34, 2, 21, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 28, 4, 20, 29, 4, 21, this.trimState, this.trimState, false);
      this.placeBlock(world, this.trimState, 27, 3, 21, bounds);
      this.placeBlock(world, this.trimState, 30, 3, 21, bounds);
      this.placeBlock(world, this.trimState, 26, 2, 21, bounds);
      this.placeBlock(world, this.trimState, 31, 2, 21, bounds);
      this.placeBlock(world, this.trimState, 25, 1, 21, bounds);
      this.placeBlock(world, this.trimState, 32, 1, 21, bounds);

      int i;
      // Two diagonals of floorState rise outward from x 28 and 29; i = 6 reaches x 22 and 35 at y
      // 12.
      for (i = 0; i < 7; ++i) {
        this.placeBlock(world, this.floorState, 28 - i, 6 + i, 21, bounds);
        this.placeBlock(world, this.floorState, 29 + i, 6 + i, 21, bounds);
      }

      for (i = 0; i < 4; ++i) {
        this.placeBlock(world, this.floorState, 28 - i, 9 + i, 21, bounds);
        this.placeBlock(world, this.floorState, 29 + i, 9 + i, 21, bounds);
      }

      this.placeBlock(world, this.floorState, 28, 12, 21, bounds);
      this.placeBlock(world, this.floorState, 29, 12, 21, bounds);

      for (i = 0; i < 3; ++i) {
        this.placeBlock(world, this.floorState, 22 - i * 2, 8, 21, bounds);
        this.placeBlock(world, this.floorState, 22 - i * 2, 9, 21, bounds);
        this.placeBlock(world, this.floorState, 35 + i * 2, 8, 21, bounds);
        this.placeBlock(world, this.floorState, 35 + i * 2, 9, 21, bounds);
      }

      // Everything above y 12 is removed, and the stepped clears below carve the outer corners:
      // air from y 1 to 6 at x 15 and 42, narrowing inward to y 1 only at x 23..24 and 33..34.
      this.clearBounds(world, bounds, 15, 13, 21, 42, 15, 21, false);
      this.clearBounds(world, bounds, 15, 1, 21, 15, 6, 21, false);
      this.clearBounds(world, bounds, 16, 1, 21, 16, 5, 21, false);
      this.clearBounds(world, bounds, 17, 1, 21, 20, 4, 21, false);
      this.clearBounds(world, bounds, 21, 1, 21, 21, 3, 21, false);
      this.clearBounds(world, bounds, 22, 1, 21, 22, 2, 21, false);
      this.clearBounds(world, bounds, 23, 1, 21, 24, 1, 21, false);
      this.clearBounds(world, bounds, 42, 1, 21, 42, 6, 21, false);
      this.clearBounds(world, bounds, 41, 1, 21, 41, 5, 21, false);
      this.clearBounds(world, bounds, 37, 1, 21, 40, 4, 21, false);
      this.clearBounds(world, bounds, 36, 1, 21, 36, 3, 21, false);
      this.clearBounds(world, bounds, 33, 1, 21, 34, 1, 21, false);
      this.clearBounds(world, bounds, 35, 1, 21, 35, 2, 21, false);
    }

  }

  /**
   * Builds the central room at x 21..36, z 22..36, cleared up to y 23.
   */
  private void buildCenterRoom(World world, Random random, IntBounds bounds) {
    if (this.boundsContain(bounds, 21, 21, 36, 36)) {
      // Floor and clearing start at z 22, leaving the z = 21 plane placed by buildRoof in place.
      this.placeBoundsFill(world, bounds, 21, 0, 22, 36, 0, 36, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 21, 1, 22, 36, 23, 36, false);

      int i;
      // Four trim rings from y 13 to 16, each inset one block per level: at i = 3 the ring spans
      // 24..33, and the y 16 slab at 25..32 fills its inside.
      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, 21 + i, 13 + i, 21 + i, 36 - i, 13 + i, 21 + i, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, 21 + i, 13 + i, 36 - i, 36 - i, 13 + i, 36 - i, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, 21 + i, 13 + i, 22 + i, 21 + i, 13 + i, 35 - i, this.trimState, this.trimState, false);
        this.placeBoundsFill(world, bounds, 36 - i, 13 + i, 22 + i, 36 - i, 13 + i, 35 - i, this.trimState, this.trimState, false);
      }

      this.placeBoundsFill(world, bounds, 25, 16, 25, 32, 16, 32, this.wallState, this.wallState, false);
      // Corner posts at y 17..19 on the slab's four corners, each topped by a trim step with glass
      // beneath; a small wall ring at y 21 around x and z 28..29 closes the top.
      this.placeBoundsFill(world, bounds, 25, 17, 25, 25, 19, 25, this.trimState, this.trimState, false);
      this.placeBoundsFill(world, bounds, 32, 17, 25, 32, 19, 25, this.trimState, this.trimState, false);
      this.placeBoundsFill(world, bounds, 25, 17, 32, 25, 19, 32, this.trimState, this.trimState, false);
      this.placeBoundsFill(world, bounds, 32, 17, 32, 32, 19, 32, this.trimState, this.trimState, false);
      this.placeBlock(world, this.trimState, 26, 20, 26, bounds);
      this.placeBlock(world, this.trimState, 27, 21, 27, bounds);
      this.placeBlock(world, glassState, 27, 20, 27, bounds);
      this.placeBlock(world, this.trimState, 26, 20, 31, bounds);
      this.placeBlock(world, this.trimState, 27, 21, 30, bounds);
      this.placeBlock(world, glassState, 27, 20, 30, bounds);
      this.placeBlock(world, this.trimState, 31, 20, 31, bounds);
      this.placeBlock(world, this.trimState, 30, 21, 30, bounds);
      this.placeBlock(world, glassState, 30, 20, 30, bounds);
      this.placeBlock(world, this.trimState, 31, 20, 26, bounds);
      this.placeBlock(world, this.trimState, 30, 21, 27, bounds);
      this.placeBlock(world, glassState, 30, 20, 27, bounds);
      this.placeBoundsFill(world, bounds, 28, 21, 27, 29, 21, 27, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 27, 21, 28, 27, 21, 29, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 28, 21, 30, 29, 21, 30, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 30, 21, 28, 30, 21, 29, this.wallState, this.wallState, false);
    }

  }

  /**
   * Builds three strips: x 0..6 and x 51..57 from z 21, mirrored across x 28.5, and the z 51..57
   * strip between them.
   */
  private void buildSideWalls(World world, Random random, IntBounds bounds) {
    int i;
    if (this.boundsContain(bounds, 0, 21, 6, 58)) {
      this.placeBoundsFill(world, bounds, 0, 0, 21, 6, 0, 57, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 0, 1, 21, 6, 7, 57, false);
      // Shelf at y 4 along the inner side of the strip, reaching z 53.
      this.placeBoundsFill(world, bounds, 4, 4, 21, 6, 4, 53, this.wallState, this.wallState, false);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, i, i + 1, 21, i, i + 1, 57 - i, this.trimState, this.trimState, false);
      }

      // Lamps at x 5, y 5, every three blocks from z 23 to 50, plus one more at z 52 below.
      for (i = 23; i < 53; i += 3) {
        this.placeBlock(world, lampState, 5, 5, i, bounds);
      }

      this.placeBlock(world, lampState, 5, 5, 52, bounds);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, i, i + 1, 21, i, i + 1, 57 - i, this.trimState, this.trimState, false);
      }

      // Another plus-shaped column, at x 5, z 52, from y 1 to 3.
      this.placeBoundsFill(world, bounds, 4, 1, 52, 6, 3, 52, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 5, 1, 51, 5, 3, 53, this.wallState, this.wallState, false);
    }

    if (this.boundsContain(bounds, 51, 21, 58, 58)) {
      this.placeBoundsFill(world, bounds, 51, 0, 21, 57, 0, 57, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 51, 1, 21, 57, 7, 57, false);
      this.placeBoundsFill(world, bounds, 51, 4, 21, 53, 4, 53, this.wallState, this.wallState, false);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, 57 - i, i + 1, 21, 57 - i, i + 1, 57 - i, this.trimState, this.trimState, false);
      }

      for (i = 23; i < 53; i += 3) {
        this.placeBlock(world, lampState, 52, 5, i, bounds);
      }

      this.placeBlock(world, lampState, 52, 5, 52, bounds);
      this.placeBoundsFill(world, bounds, 51, 1, 52, 53, 3, 52, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 52, 1, 51, 52, 3, 53, this.wallState, this.wallState, false);
    }

    if (this.boundsContain(bounds, 0, 51, 57, 57)) {
      // Floor and clearing cover x 7..50 only, while the trim rows at z 57-i run from x i+1 to
      // 56-i, stepping inward with height.
      this.placeBoundsFill(world, bounds, 7, 0, 51, 50, 0, 57, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 7, 1, 51, 50, 10, 57, false);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, i + 1, i + 1, 57 - i, 56 - i, i + 1, 57 - i, this.trimState, this.trimState, false);
      }
    }

  }

  /**
   * Builds inner wall strips at x 7..13 and x 44..50 from z 21, and the cross strip from z 44
   * joining them.
   */
  private void buildWingWalls(World world, Random random, IntBounds bounds) {
    int i;
    if (this.boundsContain(bounds, 7, 21, 13, 50)) {
      this.placeBoundsFill(world, bounds, 7, 0, 21, 13, 0, 50, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 7, 1, 21, 13, 10, 50, false);
      // Shelf at y 8 reaching z 53, past the strip's cleared end at z 50.
      this.placeBoundsFill(world, bounds, 11, 8, 21, 13, 8, 53, this.wallState, this.wallState, false);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, i + 7, i + 5, 21, i + 7, i + 5, 54, this.trimState, this.trimState, false);
      }

      // Lamps at z 21, 24 and so on up to 45, nine per strip.
      for (i = 21; i <= 45; i += 3) {
        this.placeBlock(world, lampState, 12, 9, i, bounds);
      }
    }

    if (this.boundsContain(bounds, 44, 21, 50, 54)) {
      this.placeBoundsFill(world, bounds, 44, 0, 21, 50, 0, 50, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 44, 1, 21, 50, 10, 50, false);
      this.placeBoundsFill(world, bounds, 44, 8, 21, 46, 8, 53, this.wallState, this.wallState, false);

      for (i = 0; i < 4; ++i) {
        this.placeBoundsFill(world, bounds, 50 - i, i + 5, 21, 50 - i, i + 5, 54, this.trimState, this.trimState, false);
      }

      for (i = 21; i <= 45; i += 3) {
        this.placeBlock(world, lampState, 45, 9, i, bounds);
      }
    }

    if (this.boundsContain(bounds, 8, 44, 49, 54)) {
      this.placeBoundsFill(world, bounds, 14, 0, 44, 43, 0, 50, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 14, 1, 44, 43, 10, 50, false);

      // Lamp rows at z 45 and 52 for x 12, 15 and so on up to 45; at six x values paired across
      // 28.5 (12 and 45, 18 and 39, 24 and 33) extra lamps rise to y 12 in a shape symmetric
      // across z 48.5.
      for (i = 12; i <= 45; i += 3) {
        this.placeBlock(world, lampState, i, 9, 45, bounds);
        this.placeBlock(world, lampState, i, 9, 52, bounds);
        if (i == 12 || i == 18 || i == 24 || i == 33 || i == 39 || i == 45) {
          this.placeBlock(world, lampState, i, 9, 47, bounds);
          this.placeBlock(world, lampState, i, 9, 50, bounds);
          this.placeBlock(world, lampState, i, 10, 45, bounds);
          this.placeBlock(world, lampState, i, 10, 46, bounds);
          this.placeBlock(world, lampState, i, 10, 51, bounds);
          this.placeBlock(world, lampState, i, 10, 52, bounds);
          this.placeBlock(world, lampState, i, 11, 47, bounds);
          this.placeBlock(world, lampState, i, 11, 50, bounds);
          this.placeBlock(world, lampState, i, 12, 48, bounds);
          this.placeBlock(world, lampState, i, 12, 49, bounds);
        }
      }

      for (i = 0; i < 3; ++i) {
        // Wall rows at z 54 from y 5 to 7, each one block shorter at both ends than the row below,
        // capped by trim at y 8 from x 11 to 46.
        this.placeBoundsFill(world, bounds, 8 + i, 5 + i, 54, 49 - i, 5 + i, 54, this.wallState, this.wallState, false);
      }

      this.placeBoundsFill(world, bounds, 11, 8, 54, 46, 8, 54, this.trimState, this.trimState, false);
      // Ceiling slab at y 8 over x 14..43, z 44..53.
      this.placeBoundsFill(world, bounds, 14, 8, 44, 43, 8, 53, this.wallState, this.wallState, false);
    }

  }

  /**
   * Builds strips at x 14..20 and x 37..43 and the cross strip at z 37..43 between them, each
   * cleared up to y 14.
   */
  private void buildWestWing(World world, Random random, IntBounds bounds) {
    if (this.boundsContain(bounds, 14, 21, 20, 43)) {
      this.placeBoundsFill(world, bounds, 14, 0, 21, 20, 0, 43, this.wallState, this.wallState, false);
      // Clearing starts at z 22, so the z = 21 plane from buildRoof, which overlaps x 15..20,
      // survives; the floor at y 0 is rewritten there with the same wallState.
      this.clearBounds(world, bounds, 14, 1, 22, 20, 14, 43, false);
      this.placeBoundsFill(world, bounds, 18, 12, 22, 20, 12, 39, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 18, 12, 21, 20, 12, 21, this.trimState, this.trimState, false);

      int k;
      for (k = 0; k < 4; ++k) {
        // Trim steps at x k+14 and height k+9 end at z 43-k, drawing in with height.
        this.placeBoundsFill(world, bounds, k + 14, k + 9, 21, k + 14, k + 9, 43 - k, this.trimState, this.trimState, false);
      }

      // Lamps at x 19, y 13, every three blocks from z 23 to 38, six in all.
      for (k = 23; k <= 39; k += 3) {
        this.placeBlock(world, lampState, 19, 13, k, bounds);
      }
    }

    if (this.boundsContain(bounds, 37, 21, 43, 43)) {
      this.placeBoundsFill(world, bounds, 37, 0, 21, 43, 0, 43, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 37, 1, 22, 43, 14, 43, false);
      this.placeBoundsFill(world, bounds, 37, 12, 22, 39, 12, 39, this.wallState, this.wallState, false);
      this.placeBoundsFill(world, bounds, 37, 12, 21, 39, 12, 21, this.trimState, this.trimState, false);

      int k;
      for (k = 0; k < 4; ++k) {
        this.placeBoundsFill(world, bounds, 43 - k, k + 9, 21, 43 - k, k + 9, 43 - k, this.trimState, this.trimState, false);
      }

      for (k = 23; k <= 39; k += 3) {
        this.placeBlock(world, lampState, 38, 13, k, bounds);
      }
    }

    if (this.boundsContain(bounds, 15, 37, 42, 43)) {
      // Floor and clearing cover x 21..36 only, while the trim rows at z 43-k reach from x 15+k to
      // 42-k, into the side strips.
      this.placeBoundsFill(world, bounds, 21, 0, 37, 36, 0, 43, this.wallState, this.wallState, false);
      this.clearBounds(world, bounds, 21, 1, 37, 36, 14, 43, false);
      this.placeBoundsFill(world, bounds, 21, 12, 37, 36, 12, 39, this.wallState, this.wallState, false);

      int k;
      for (k = 0; k < 4; ++k) {
        this.placeBoundsFill(world, bounds, 15 + k, k + 9, 43 - k, 42 - k, k + 9, 43 - k, this.trimState, this.trimState, false);
      }

      // Lamps at x 21, 24, 27, 30, 33 and 36 along z 38.
      for (k = 21; k <= 36; k += 3) {
        this.placeBlock(world, lampState, k, 13, 38, bounds);
      }
    }

  }
}
