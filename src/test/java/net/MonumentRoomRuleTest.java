package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** An ocean monument's double room takes its layout cell and the one north of it, so it fits only while that cell is free. */
public class MonumentRoomRuleTest
{
	@Test
	public void aNorthDoubleRoomFitsOnlyWhileTheCellNorthIsFree()
	{
		DirectionalNode cell = new DirectionalNode(0);
		DirectionalNode north = new DirectionalNode(1);
		cell.connect(Direction.NORTH, north);
		cell.updateConnections();
		ConnectedFaceRule rule = new ConnectedFaceRule(null);

		assertTrue(rule.canSpawn(cell));
		north.marked = true;
		assertFalse("a room already stands north", rule.canSpawn(cell));
	}
}
