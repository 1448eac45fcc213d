package net;

import java.util.concurrent.Callable;

/** The crash report's detail of the particle that failed: its description. */
class ParticleToString implements Callable<String> {
	final ParticleManager owner;
	private final ParticleBase particle;

	ParticleToString(ParticleManager owner, ParticleBase particle) {
		this.owner = owner;
		this.particle = particle;
	}

	@Override
	public String call() throws Exception {
		return this.particle.toString();
	}
}
