package net;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Plays the game's sounds through the sound system: starts the library on its own thread, resolves each sound's event
 * through the sound handler, gives every sound a source named by a fresh id, follows the listener and the moving
 * sounds, and drops sources whose sound has ended.
 */
public class SoundEngine {
	private static final Logger logger = LogManager.getLogger();
	private static final Marker logPrefix = MarkerManager.getMarker("SOUNDS");
	private final SoundHandler handler;
	private final GameSettings options;
	private SoundSystemWrapper system;
	private boolean ready;
	private int playTime;
	private final BiMap<String, FrameInfo> playingSounds = HashBiMap.create();
	private final Map<String, AnchorPoint> playingEntries = Maps.newHashMap();
	private final Map<String, GameOption2> playingCategories = Maps.newHashMap();
	private final Map<String, Integer> stopTimes = Maps.newHashMap();
	private final List<Clickable> tickingSounds = Lists.newArrayList();
	private final Map<FrameInfo, Integer> delayedSounds = Maps.newHashMap();
	private final List<String> pausedSounds = Lists.newArrayList();

	public SoundEngine(SoundHandler handler, GameSettings options) {
		this.handler = handler;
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

	/** Where a sound file of the assets lies: <domain>:<path>. */
	private static URL getURL(NamespacedId location) {
		String spec = String.format("%s:%s:%s", "mcsounddomain", location.getNamespace(), location.getPath());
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

	private float getVolume(FrameInfo sound, AnchorPoint entry, GameOption2 category) {
		float level = category == null || category == GameOption2.MASTER ? 1.0F : this.options.getLevel(category);
		return (float) Math.max(0.0D, Math.min(1.0D, sound.getAlpha() * entry.getY() * level));
	}

	private static float getPitch(FrameInfo sound, AnchorPoint entry) {
		return (float) Math.max(0.5D, Math.min(2.0D, sound.getWidth() * entry.getX()));
	}

	/** Plays a random entry of the sound's event at its place, volume and pitch, looping if it repeats. */
	public void playSound(FrameInfo sound) {
		if(!this.ready) {
			return;
		}
		NamespacedId location = sound.getTexture();
		RandomEntryGroup event = this.handler.getModel(location);
		if(event == null) {
			logger.warn(logPrefix, "Unable to play unknown soundEvent: {}", location);
			return;
		}
		AnchorPoint entry = event.pickRandom();
		if(entry == SoundHandler.DEFAULT_SPRITE) {
			logger.warn(logPrefix, "Unable to play empty soundEvent: {}", location);
			return;
		}
		GameOption2 category = event.getSettings();
		float volume = this.getVolume(sound, entry, category);
		if(volume == 0.0F) {
			logger.debug(logPrefix, "Skipped playing sound {}, volume was zero.", location);
			return;
		}
		float distance = sound.getAlpha() > 1.0F ? sound.getAlpha() * 16.0F : 16.0F;
		String name = UUID.randomUUID().toString();
		NamespacedId file = entry.getAnchor();
		int attenuation = sound.getAnchor() == EasingType.LINEAR ? 2 : 0;
		boolean loop = sound.isVisible() && sound.getMode() == 0;
		this.stopSound(sound);
		if(entry.isVisible()) {
			this.system.newStreamingSource(false, name, getURL(file), file.toString(), loop, sound.getHeight(), sound.getX(), sound.getY(), attenuation, distance);
		} else {
			this.system.newSource(false, name, getURL(file), file.toString(), loop, sound.getHeight(), sound.getX(), sound.getY(), attenuation, distance);
		}
		this.system.setPitch(name, getPitch(sound, entry));
		this.system.setVolume(name, volume);
		this.system.play(name);
		this.playingSounds.put(name, sound);
		this.playingEntries.put(name, entry);
		this.playingCategories.put(name, category);
		this.stopTimes.put(name, this.playTime + 20);
		if(sound instanceof Clickable) {
			this.tickingSounds.add((Clickable) sound);
		}
	}

	/** Plays the sound after that many ticks. */
	public void playDelayedSound(FrameInfo sound, int delay) {
		this.delayedSounds.put(sound, this.playTime + delay);
	}

	public boolean isSoundPlaying(FrameInfo sound) {
		if(!this.ready) {
			return false;
		}
		String name = this.playingSounds.inverse().get(sound);
		if(name == null) {
			return false;
		}
		return this.system.playing(name) || this.stopTimes.getOrDefault(name, 0) > this.playTime;
	}

	public void stopSound(FrameInfo sound) {
		if(!this.ready) {
			return;
		}
		String name = this.playingSounds.inverse().get(sound);
		if(name != null) {
			this.system.stop(name);
			this.removeSource(name);
		}
	}

	private void removeSource(String name) {
		this.system.removeSource(name);
		FrameInfo sound = this.playingSounds.remove(name);
		this.playingEntries.remove(name);
		this.playingCategories.remove(name);
		this.stopTimes.remove(name);
		this.tickingSounds.remove(sound);
	}

	public void stopAllSounds() {
		if(this.ready) {
			for(String name : Lists.newArrayList(this.playingSounds.keySet())) {
				this.system.stop(name);
				this.removeSource(name);
			}
			this.delayedSounds.clear();
		}
	}

	/** A volume option changed: the master volume goes to the sound system, a category's to its sounds that play. */
	public void setSoundLevel(GameOption2 category, float volume) {
		if(!this.ready) {
			return;
		}
		if(category == GameOption2.MASTER) {
			this.system.setMasterVolume(volume);
			return;
		}
		for(String name : this.playingSounds.keySet()) {
			if(this.playingCategories.get(name) == category) {
				this.system.setVolume(name, this.getVolume(this.playingSounds.get(name), this.playingEntries.get(name), category));
			}
		}
	}

	/** Pauses the sounds still playing; only these are resumed, so that a sound which had ended stays ended. */
	public void pauseAllSounds() {
		for(String name : this.playingSounds.keySet()) {
			if(this.system.playing(name)) {
				this.system.pause(name);
				this.pausedSounds.add(name);
			}
		}
	}

	public void resumeAllSounds() {
		for(String name : this.pausedSounds) {
			if(this.playingSounds.containsKey(name)) {
				this.system.play(name);
			}
		}
		this.pausedSounds.clear();
	}

	/** Counts ticks, moves the following sounds, lets go of ended sources (queueing repeats) and starts the delayed sounds that are due. */
	public void update() {
		++this.playTime;
		if(!this.ready) {
			return;
		}
		for(Clickable sound : Lists.newArrayList(this.tickingSounds)) {
			sound.onUpdate();
			if(sound.isVisible2()) {
				this.stopSound(sound);
				continue;
			}
			String name = this.playingSounds.inverse().get(sound);
			if(name != null) {
				this.system.setVolume(name, this.getVolume(sound, this.playingEntries.get(name), this.playingCategories.get(name)));
				this.system.setPitch(name, getPitch(sound, this.playingEntries.get(name)));
				this.system.setPosition(name, sound.getHeight(), sound.getX(), sound.getY());
			}
		}
		for(String name : Lists.newArrayList(this.playingSounds.keySet())) {
			FrameInfo sound = this.playingSounds.get(name);
			if(!this.system.playing(name) && this.stopTimes.getOrDefault(name, 0) <= this.playTime) {
				if(sound.isVisible() && sound.getMode() > 0) {
					this.delayedSounds.put(sound, this.playTime + sound.getMode());
				}
				this.removeSource(name);
			}
		}
		Iterator<Map.Entry<FrameInfo, Integer>> delayed = this.delayedSounds.entrySet().iterator();
		List<FrameInfo> due = Lists.newArrayList();
		while(delayed.hasNext()) {
			Map.Entry<FrameInfo, Integer> entry = delayed.next();
			if(this.playTime >= entry.getValue()) {
				due.add(entry.getKey());
				delayed.remove();
			}
		}
		for(FrameInfo sound : due) {
			this.playSound(sound);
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
