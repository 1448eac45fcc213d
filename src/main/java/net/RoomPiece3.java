/*
 * Builds a room spanning two layout cells along x: its own cell covers x0..7 and its east
 * neighbour covers x8..15, over z0..7. generate reads both cells' neighbours and connection flags
 * to decide on ceilings, edges and doorways. It then draws banded walls and a central block with
 * two glass panes, and returns true on every path once the flag is set.
 */
package net;

import java.util.Random;

public class RoomPiece3
	extends PieceBase
{
	public RoomPiece3() {
	}

	public RoomPiece3(Direction di, DirectionalNode di2, Random r) {
		super(1, di, di2, 2, 1, 1);
	}

	@Override
	public boolean generate(World worldObj, Random rand, IntBounds sbb) {
		// node's arrays are read unchecked once the flag is set, so this cell must have an east
		// neighbour.
		DirectionalNode node = layout.neighbors[Direction.EAST.getIndex()];
		String flag = StructureComponent.getFlag();
		DirectionalNode node2 = layout;
		// without the flag nothing is built and only the south connection is reported
		if (flag == null) {
			return layout.connected[Direction.SOUTH.getIndex()];
		}
		// Under integer division this holds exactly when strength is at least 25. placeEdges then
		// runs at x offset 8 for the east cell and 0 for this cell, each with its own DOWN
		// connection.
		if (layout.strength / 25 > 0) {
			placeEdges(worldObj, sbb, 8, 0, node.connected[Direction.DOWN.getIndex()]);
			placeEdges(worldObj, sbb, 0, 0, node2.connected[Direction.DOWN.getIndex()]);
		}
		// A half gets a y4 ceiling only when its cell has nothing above it.
		if (node2.neighbors[Direction.UP.getIndex()] == null) {
			fillWithState(worldObj, sbb, 1, 4, 1, 7, 4, 6, RoomPiece3.wallState);
		}
		if (node.neighbors[Direction.UP.getIndex()] == null) {
			fillWithState(worldObj, sbb, 8, 4, 1, 14, 4, 6, RoomPiece3.wallState);
		}
		// The outer walls come in bands: trimState at y1 and y3, wallState at y2.
		fillBox(worldObj, sbb, 0, 3, 0, 0, 3, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 15, 3, 0, 15, 3, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 0, 15, 3, 0, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 1, 3, 7, 14, 3, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 0, 2, 0, 0, 2, 7, RoomPiece3.wallState, RoomPiece3.wallState, false);
		fillBox(worldObj, sbb, 15, 2, 0, 15, 2, 7, RoomPiece3.wallState, RoomPiece3.wallState, false);
		fillBox(worldObj, sbb, 1, 2, 0, 15, 2, 0, RoomPiece3.wallState, RoomPiece3.wallState, false);
		fillBox(worldObj, sbb, 1, 2, 7, 14, 2, 7, RoomPiece3.wallState, RoomPiece3.wallState, false);
		fillBox(worldObj, sbb, 0, 1, 0, 0, 1, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 15, 1, 0, 15, 1, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 1, 1, 0, 15, 1, 0, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 1, 1, 7, 14, 1, 7, RoomPiece3.trimState, RoomPiece3.trimState, false);
		// A block at x5..10, z0..4 backs onto the south wall, with a wallState core and glass at
		// x6 and x9 on its z3 face.
		fillBox(worldObj, sbb, 5, 1, 0, 10, 1, 4, RoomPiece3.trimState, RoomPiece3.trimState, false);
		fillBox(worldObj, sbb, 6, 2, 0, 9, 2, 3, RoomPiece3.wallState, RoomPiece3.wallState, false);
		fillBox(worldObj, sbb, 5, 3, 0, 10, 3, 4, RoomPiece3.trimState, RoomPiece3.trimState, false);
		placeBlock(worldObj, RoomPiece3.glassState, 6, 2, 3, sbb);
		placeBlock(worldObj, RoomPiece3.glassState, 9, 2, 3, sbb);
		// Each connected face gets a fillBox two wide and two high at y1..2. The shared face
		// between the cells is never checked.
		if (layout.connected[Direction.SOUTH.getIndex()]) {
			fillBox(worldObj, sbb, 3, 1, 0, 4, 2, 0, false);
		}
		if (layout.connected[Direction.NORTH.getIndex()]) {
			fillBox(worldObj, sbb, 3, 1, 7, 4, 2, 7, false);
		}
		if (layout.connected[Direction.WEST.getIndex()]) {
			fillBox(worldObj, sbb, 0, 1, 3, 0, 2, 4, false);
		}
		if (node.connected[Direction.SOUTH.getIndex()]) {
			fillBox(worldObj, sbb, 11, 1, 0, 12, 2, 0, false);
		}
		if (node.connected[Direction.NORTH.getIndex()]) {
			fillBox(worldObj, sbb, 11, 1, 7, 12, 2, 7, false);
		}
		if (node.connected[Direction.EAST.getIndex()]) {
			fillBox(worldObj, sbb, 15, 1, 3, 15, 2, 4, false);
		}
		return true;
	}
}
