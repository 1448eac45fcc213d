package net;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Plays the game's sounds through the sound system: starts the library on its own thread, gives every sound a source
 * named by a fresh id, follows the listener, and drops sources whose sound has ended.
 */
public class SoundEngine {
	private static final Logger logger = LogManager.getLogger();
	private static final Marker logPrefix = MarkerManager.getMarker("SOUNDS");
	private final GameSettings options;
	private SoundSystemWrapper system;
	private boolean ready;
	private int playTime;
	private final Map<String, FrameInfo> playingSounds = HashBiMap.create();
	private final Map<String, Integer> stopTimes = Maps.newHashMap();

	public SoundEngine(GameSettings options) {
		this.options = options;
	}

	static void setSystem(SoundEngine engine, SoundSystemWrapper system) {
		engine.system = system;
	}

	static SoundSystemWrapper getSystem(SoundEngine engine) {
		return engine.system;
	}

	static void setReady(SoundEngine engine, boolean ready) {
		engine.ready = ready;
	}

	static GameSettings getOptions(SoundEngine engine) {
		return engine.options;
	}

	static Logger getLogger() {
		return logger;
	}

	static Marker getLogPrefix() {
		return logPrefix;
	}

	/** Starts the sound library on a thread of its own; sounds play once it is ready. */
	public void load() {
		if(!this.ready) {
			Thread loader = new Thread(new SoundInitTask(this), "Sound Library Loader");
			loader.setDaemon(true);
			loader.start();
		}
	}

	public void unload() {
		if(this.ready) {
			this.stopAllSounds();
			this.system.cleanup();
			this.ready = false;
		}
	}

	public boolean isReady() {
		return this.ready;
	}

	/** Where the sound's file lies: sounds/<path>.ogg of its domain in the game's assets. */
	private static URL getURL(NamespacedId location) {
		String spec = String.format("%s:%s:%s", "mcsounddomain", location.getNamespace(), "sounds/" + location.getPath() + ".ogg");
		try {
			return new URL((URL) null, spec, new java.net.URLStreamHandler() {
				@Override
				protected java.net.URLConnection openConnection(URL url) {
					return new java.net.URLConnection(url) {
						@Override
						public void connect() {
						}
					};
				}
			});
		} catch(MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Plays the sound at its place, volume and pitch, looping if it repeats. */
	public void playSound(FrameInfo sound) {
		if(!this.ready) {
			return;
		}
		float volume = sound.getAlpha();
		float pitch = Math.max(0.5F, Math.min(2.0F, sound.getWidth()));
		float distance = volume > 1.0F ? volume * 16.0F : 16.0F;
		String name = UUID.randomUUID().toString();
		NamespacedId location = sound.getTexture();
		boolean linear = sound.getAnchor() == EasingType.LINEAR;
		this.system.newSource(false, name, getURL(location), location.toString(), sound.isVisible(), sound.getHeight(), sound.getX(), sound.getY(), linear ? 2 : 0, distance);
		this.system.setPitch(name, pitch);
		this.system.setVolume(name, Math.max(0.0F, Math.min(1.0F, volume)));
		this.system.play(name);
		this.playingSounds.put(name, sound);
		this.stopTimes.put(name, this.playTime + 20);
	}

	public boolean isSoundPlaying(FrameInfo sound) {
		if(!this.ready) {
			return false;
		}
		for(Map.Entry<String, FrameInfo> entry : this.playingSounds.entrySet()) {
			if(entry.getValue() == sound) {
				return this.system.playing(entry.getKey()) || this.stopTimes.getOrDefault(entry.getKey(), 0) > this.playTime;
			}
		}
		return false;
	}

	public void stopSound(FrameInfo sound) {
		if(!this.ready) {
			return;
		}
		Iterator<Map.Entry<String, FrameInfo>> entries = this.playingSounds.entrySet().iterator();
		while(entries.hasNext()) {
			Map.Entry<String, FrameInfo> entry = entries.next();
			if(entry.getValue() == sound) {
				this.system.stop(entry.getKey());
				this.system.removeSource(entry.getKey());
				this.stopTimes.remove(entry.getKey());
				entries.remove();
			}
		}
	}

	public void stopAllSounds() {
		if(this.ready) {
			for(String name : this.playingSounds.keySet()) {
				this.system.stop(name);
				this.system.removeSource(name);
			}
			this.playingSounds.clear();
			this.stopTimes.clear();
		}
	}

	public void pauseAllSounds() {
		for(String name : this.playingSounds.keySet()) {
			this.system.pause(name);
		}
	}

	public void resumeAllSounds() {
		for(String name : this.playingSounds.keySet()) {
			this.system.play(name);
		}
	}

	/** Counts ticks and lets go of the sources whose sound has ended and does not repeat. */
	public void update() {
		++this.playTime;
		if(!this.ready) {
			return;
		}
		Iterator<Map.Entry<String, FrameInfo>> entries = this.playingSounds.entrySet().iterator();
		while(entries.hasNext()) {
			Map.Entry<String, FrameInfo> entry = entries.next();
			String name = entry.getKey();
			if(!this.system.playing(name) && this.stopTimes.getOrDefault(name, 0) <= this.playTime && !entry.getValue().isVisible()) {
				this.system.removeSource(name);
				this.stopTimes.remove(name);
				entries.remove();
			}
		}
	}

	/** Puts the listener at the entity's eyes, facing its look. */
	public void setListener(Entity2 entity, float partialTicks) {
		if(!this.ready || entity == null) {
			return;
		}
		float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
		double x = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
		double y = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks + (double) entity.getEyeHeight();
		double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
		float toRadians = (float) Math.PI / 180.0F;
		float lookX = -MathHelper.sin(yaw * toRadians) * MathHelper.cos(pitch * toRadians);
		float lookY = -MathHelper.sin(pitch * toRadians);
		float lookZ = MathHelper.cos(yaw * toRadians) * MathHelper.cos(pitch * toRadians);
		float upX = -MathHelper.sin(yaw * toRadians) * MathHelper.sin(pitch * toRadians);
		float upY = MathHelper.cos(pitch * toRadians);
		float upZ = MathHelper.cos(yaw * toRadians) * MathHelper.sin(pitch * toRadians);
		this.system.setListenerPosition((float) x, (float) y, (float) z);
		this.system.setListenerOrientation(lookX, lookY, lookZ, upX, upY, upZ);
	}
}
