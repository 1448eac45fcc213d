/*
 * Callable that reports a particle's description by calling its toString, so the text can be
 * produced later or through any Callable-based API; call reads only the particle, not the stored
 * manager.
 */
package net;

import java.util.concurrent.Callable;

class ToStringTask implements Callable {

	ToStringTask(ParticleManager manager, ParticleBase particle) {
		holder = manager;
		source = particle;
	}

	@Override
	public String call() throws Exception {
		return source.toString();
	}

	final ParticleManager holder;
	final ParticleBase source;
	private static final String name;
	// Decodes the obfuscated string.
	static {
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int m;
			switch (k % 7) {
			case 0:
				m = 122;
				break;
			case 1:
				m = 107;
				break;
			case 2:
				m = 45;
				break;
			case 3:
				m = 60;
				break;
			case 4:
				m = 101;
				break;
			case 5:
				m = 76;
				break;
			default:
				m = 108;
				break;
			}
			chars[k] = (char) (chars[k] ^ (13 ^ m));
		}
		name = new String(chars).intern();
	}
}
