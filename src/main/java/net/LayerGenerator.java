/*
 * Doubles the resolution of a chain of integer layers. buildIndices asks the parent (next) for a
 * half-size area with a border, and expands each parent cell into a 2x2 block. The block takes the
 * corner value, seeded picks between neighbours, and selectCommon of all four for the diagonal;
 * the requested window is then copied out. wrapLayer stacks depth such stages, seeding each with
 * seed plus its position. When SeedChain.isEnabled is false, both take a shortened path.
 */
package net;

public class LayerGenerator extends SeedChain {

	public LayerGenerator(long seed, SeedChain parent) {
		super(seed);
		this.next = parent;
	}

	@Override
	public int[] buildIndices(int x, int y, int width, int height) {
		int parentX = x >> 1;
		boolean enabled = SeedChain.isEnabled();
		int parentY = y >> 1;
		// The extra 2 cells give every output cell a right and bottom neighbour. For example,
		// width 10 gives a parent width of 7 and an expanded width of 12.
		int parentWidth = (width >> 1) + 2;
		int parentHeight = (height >> 1) + 2;
		int[] parentLayer = next.buildIndices(parentX, parentY, parentWidth, parentHeight);
		int outWidth = (parentWidth - 1) << 1;
		int outHeight = (parentHeight - 1) << 1;
		int[] noise = IntArrayPool.obtain(outWidth * outHeight);
		// when the chain is disabled the first row's value becomes the output size
		int outSize = width * height;
		
		for (int py = 0; py < parentHeight - 1; py++) {
			int offset = py << 1;
			int nIndex = offset * outWidth;
			int s00 = parentLayer[0 + (py + 0) * parentWidth];
			int s10 = parentLayer[0 + (py + 1) * parentWidth];

			if (!enabled) {
				outSize = s10;
				break;
			}
			
			for (int px = 0; px < parentWidth - 1; px++) {
				// Seeding from world coordinates makes the picks repeat for the same cells on
				// every call.
				mixPhase(px + parentX << 1, py + parentY << 1);
				int s01 = parentLayer[px + 1 + (py + 0) * parentWidth];
				int s11 = parentLayer[px + 1 + (py + 1) * parentWidth];
				noise[nIndex] = s00;
				noise[nIndex++ + outWidth] = pickOne(s00, s10);
				noise[nIndex] = pickOne(s00, s01);
				noise[nIndex++ + outWidth] = selectCommon(s00, s01, s10, s11);
				s00 = s01;
				s10 = s11;
			}
		}

		int[] out = IntArrayPool.obtain(outSize);
		for (int py = 0; py < height; py++) {
			if (!enabled) {
				return noise;
			}
			// Because x >> 1 rounds down, an odd origin starts one cell into the expanded grid.
			// For example, x = 5 gives parentX 2, an expanded start at 4, and column offset 1.
			System.arraycopy(noise, (py + (y & 1)) * outWidth + (x & 1), out, py * width, width);
		}

		return out;
	}
	
	public static SeedChain wrapLayer(long seed, SeedChain chain, int depth) {
		boolean enabled = SeedChain.isEnabled();
		SeedChain res = chain;
		
		for (int n = 0; n < depth; n++) {
			res = new LayerGenerator(seed + n, res);

			if (!enabled) {
				break;
			}
		}
		
		return res;
	}
}
