/*
 * Builds a long room spanning two layout cells along z: its own cell covers z0..7 and its north
 * neighbour covers z8..15, over x0..7. generate reads both cells' neighbours and connection flags
 * to choose ceilings, edges and doorways. It then draws banded outer walls, trim in the four
 * corners, and a framed centre flanked by glass panes. Once the flag is set, every path returns
 * true.
 */
package net;

import java.util.Random;

public class TowerPiece
	extends PieceBase
{
	public TowerPiece() {
	}

	public TowerPiece(Direction di, DirectionalNode node, Random r) {
		super(1, di, node, 1, 1, 2);
	}

	@Override
	public boolean generate(World worldObj, Random rand, IntBounds sbb) {
		String flag = StructureComponent.getFlag();
		// node's arrays are read unchecked once the flag is set, so this cell must have a north
		// neighbour.
		DirectionalNode node = layout.neighbors[Direction.NORTH.getIndex()];
		DirectionalNode node2 = layout;
		// without the flag nothing is built and only the south connection is reported
		if (flag == null) {
			return layout.connected[Direction.SOUTH.getIndex()];
		}
		// This holds exactly when strength is at least 25. The north cell's edges go at z offset 8
		// and this cell's at 0, each with its own DOWN connection.
		if (layout.strength / 25 > 0) {
			placeEdges(worldObj, sbb, 0, 8, node.connected[Direction.DOWN.getIndex()]);
			placeEdges(worldObj, sbb, 0, 0, node2.connected[Direction.DOWN.getIndex()]);
		}
		// A half gets a y4 ceiling only when its cell has nothing above: z1..7 here, z8..14 for
		// the north cell.
		if (node2.neighbors[Direction.UP.getIndex()] == null) {
			fillWithState(worldObj, sbb, 1, 4, 1, 6, 4, 7, TowerPiece.wallState);
		}
		if (node.neighbors[Direction.UP.getIndex()] == null) {
			fillWithState(worldObj, sbb, 1, 4, 8, 6, 4, 14, TowerPiece.wallState);
		}
		// The walls around x0..7, z0..15 come in bands: trimState at y1 and y3, wallState at y2.
		fillBox(worldObj, sbb, 0, 3, 0, 0, 3, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 7, 3, 0, 7, 3, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 0, 7, 3, 0, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 15, 6, 3, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 0, 2, 0, 0, 2, 15, TowerPiece.wallState, TowerPiece.wallState, false);
		fillBox(worldObj, sbb, 7, 2, 0, 7, 2, 15, TowerPiece.wallState, TowerPiece.wallState, false);
		fillBox(worldObj, sbb, 1, 2, 0, 7, 2, 0, TowerPiece.wallState, TowerPiece.wallState, false);
		fillBox(worldObj, sbb, 1, 2, 15, 6, 2, 15, TowerPiece.wallState, TowerPiece.wallState, false);
		fillBox(worldObj, sbb, 0, 1, 0, 0, 1, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 7, 1, 0, 7, 1, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 1, 0, 7, 1, 0, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 1, 15, 6, 1, 15, TowerPiece.trimState, TowerPiece.trimState, false);
		// Short trim runs at y1 and y3 on x1 and x6 fill the four corners, at z1..2 and z13..14.
		fillBox(worldObj, sbb, 1, 1, 1, 1, 1, 2, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 6, 1, 1, 6, 1, 2, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 1, 1, 3, 2, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 6, 3, 1, 6, 3, 2, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 1, 13, 1, 1, 14, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 6, 1, 13, 6, 1, 14, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 13, 1, 3, 14, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 6, 3, 13, 6, 3, 14, TowerPiece.trimState, TowerPiece.trimState, false);
		// Trim columns at x2 and x5 rise through y1..3 at z6 and z9. At y2 they are joined across
		// x3..4 and along z7..8, so the y2 ring encloses x3..4, z7..8.
		fillBox(worldObj, sbb, 2, 1, 6, 2, 3, 6, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 5, 1, 6, 5, 3, 6, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 2, 1, 9, 2, 3, 9, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 5, 1, 9, 5, 3, 9, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 3, 2, 6, 4, 2, 6, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 3, 2, 9, 4, 2, 9, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 2, 2, 7, 2, 2, 8, TowerPiece.trimState, TowerPiece.trimState, false);
		fillBox(worldObj, sbb, 5, 2, 7, 5, 2, 8, TowerPiece.trimState, TowerPiece.trimState, false);
		// The glass sits at y2 just outside the frame, at z5 and z10 in line with the columns,
		// with trim above each pane at y3.
		placeBlock(worldObj, TowerPiece.glassState, 2, 2, 5, sbb);
		placeBlock(worldObj, TowerPiece.glassState, 5, 2, 5, sbb);
		placeBlock(worldObj, TowerPiece.glassState, 2, 2, 10, sbb);
		placeBlock(worldObj, TowerPiece.glassState, 5, 2, 10, sbb);
		placeBlock(worldObj, TowerPiece.trimState, 2, 3, 5, sbb);
		placeBlock(worldObj, TowerPiece.trimState, 5, 3, 5, sbb);
		placeBlock(worldObj, TowerPiece.trimState, 2, 3, 10, sbb);
		placeBlock(worldObj, TowerPiece.trimState, 5, 3, 10, sbb);
		// Each connected face gets a two-by-two fillBox at y1..2: this cell's south, east and west
		// faces, and the north cell's north face plus its west and east faces at z11..12. The
		// shared face between the cells is never checked.
		if (node2.connected[Direction.SOUTH.getIndex()]) {
			fillBox(worldObj, sbb, 3, 1, 0, 4, 2, 0, false);
		}
		if (node2.connected[Direction.EAST.getIndex()]) {
			fillBox(worldObj, sbb, 7, 1, 3, 7, 2, 4, false);
		}
		if (node2.connected[Direction.WEST.getIndex()]) {
			fillBox(worldObj, sbb, 0, 1, 3, 0, 2, 4, false);
		}
		if (node.connected[Direction.NORTH.getIndex()]) {
			fillBox(worldObj, sbb, 3, 1, 15, 4, 2, 15, false);
		}
		if (node.connected[Direction.WEST.getIndex()]) {
			fillBox(worldObj, sbb, 0, 1, 11, 0, 2, 12, false);
		}
		if (node.connected[Direction.EAST.getIndex()]) {
			fillBox(worldObj, sbb, 7, 1, 11, 7, 2, 12, false);
		}
		return true;
	}
}
