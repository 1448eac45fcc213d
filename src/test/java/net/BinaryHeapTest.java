package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The open set of the path finder: points come out cheapest first and keep their heap slot. */
public class BinaryHeapTest
{
	private static GridPoint point(int x, float score)
	{
		GridPoint point = new GridPoint(x, 64, 0);
		point.score = score;
		return point;
	}

	@Test
	public void popsPointsInOrderOfScoreAndMarksThemOutOfTheHeap()
	{
		BinaryHeap heap = new BinaryHeap();
		float[] scores = {5f, 1f, 9f, 3f, 7f, 2f, 8f};
		for (int i = 0; i < scores.length; i++)
		{
			assertTrue(heap.insert(point(i, scores[i])).hasIndex());
		}
		float last = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < scores.length; i++)
		{
			GridPoint next = heap.pop();
			assertTrue(next.score >= last);
			assertFalse(next.hasIndex());
			last = next.score;
		}
		assertTrue(heap.isEmpty());
	}

	@Test
	public void updateKeyMovesAPointUpOrDown()
	{
		BinaryHeap heap = new BinaryHeap();
		GridPoint a = heap.insert(point(0, 1f));
		GridPoint b = heap.insert(point(1, 2f));
		GridPoint c = heap.insert(point(2, 3f));
		heap.updateKey(c, 0.5f);
		heap.updateKey(a, 10f);
		assertSame(c, heap.pop());
		assertSame(b, heap.pop());
		assertSame(a, heap.pop());
	}

	@Test(expected = IllegalStateException.class)
	public void refusesAPointThatIsAlreadyQueued()
	{
		BinaryHeap heap = new BinaryHeap();
		GridPoint a = heap.insert(point(0, 1f));
		heap.insert(a);
	}

	@Test
	public void growsPastItsFirstCapacityAndClearEmptiesIt()
	{
		BinaryHeap heap = new BinaryHeap();
		for (int i = 0; i < 3000; i++)
		{
			heap.insert(point(i, 3000 - i));
		}
		assertEquals(1f, heap.pop().score, 0f);
		heap.clear();
		assertTrue(heap.isEmpty());
	}
}
