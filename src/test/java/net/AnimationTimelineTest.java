package net;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Animated textures step through their frames: each frame lasts its own time, or the default one. */
public class AnimationTimelineTest
{
	@Test
	public void aFrameLastsItsOwnTimeOrTheDefault()
	{
		ItemList timeline = new ItemList(Arrays.asList(new IndexMask(0), new IndexMask(2, 5), new IndexMask(1, 4), new IndexMask(2)), 16, 16, 3, false);
		assertEquals(3, timeline.getStackLimit(0));
		assertEquals(5, timeline.getStackLimit(1));
		assertEquals(4, timeline.getStackLimit(2));
		assertEquals(3, timeline.getStackLimit(3));
		assertEquals(2, timeline.getItemId(1));
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), timeline.getItemIds());
	}
}
