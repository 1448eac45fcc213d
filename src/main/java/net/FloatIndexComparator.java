package net;

import com.google.common.primitives.Floats;

import java.util.Comparator;

/** Orders quad indices by their distance to the eye, farthest first, so translucent quads draw back to front. */
class FloatIndexComparator implements Comparator<Integer> {
	final VertexBuffer2 buffer;
	final float[] distances;

	FloatIndexComparator(VertexBuffer2 buffer, float[] distances) {
		this.buffer = buffer;
		this.distances = distances;
	}

	@Override
	public int compare(Integer first, Integer second) {
		return Floats.compare(this.distances[second.intValue()], this.distances[first.intValue()]);
	}
}
