package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The game's sound handler: reads the sound events of every resource pack's sounds.json and plays sounds through the sound engine. */
public class SoundHandler implements Configurable, ClickListener {
	private static final Logger logger = LogManager.getLogger();
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(PlayerTextures.class, new PackDeserializer()).create();
	private static final Type SOUND_LIST_TYPE = new TypeToken<Map<String, PlayerTextures>>() {}.getType();
	/** Picked for an event that has no entry to play. */
	public static final AnchorPoint DEFAULT_SPRITE = new AnchorPoint(new NamespacedId("meta", "soundhandler.missing"), 0.0D, 0.0D, false);
	private static Entity2[] overrides;
	private final Map<NamespacedId, RandomEntryGroup> sounds = Maps.newHashMap();
	private final SoundEngine engine;
	private final ResourceSource2 resources;
	private final Random random = new Random();

	public SoundHandler(ResourceSource2 resources, GameSettings options) {
		this.resources = resources;
		this.engine = new SoundEngine(this, options);
	}

	public static Entity2[] getOverrides() {
		return overrides;
	}

	public static void setOverrides(Entity2[] value) {
		overrides = value;
	}

	static SoundHandler getCache(SoundHandler owner) {
		return owner;
	}

	/** The sound event of that name, or null. */
	public RandomEntryGroup getModel(NamespacedId location) {
		return this.sounds.get(location);
	}

	@Override
	public void onResourceManagerReload(ResourceSource2 resources) {
		this.engine.unload();
		this.sounds.clear();
		for(String domain : resources.listDomains()) {
			List<ResourcePack> files;
			try {
				files = resources.getResources(new NamespacedId(domain, "sounds.json"));
			} catch(IOException e) {
				continue;
			}
			for(ResourcePack file : files) {
				InputStream stream = file.openStream();
				try {
					Map<String, PlayerTextures> lists = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), SOUND_LIST_TYPE);
					for(Entry<String, PlayerTextures> entry : lists.entrySet()) {
						this.loadSoundEvent(new NamespacedId(domain, entry.getKey()), entry.getValue());
					}
				} catch(RuntimeException e) {
					logger.warn("Invalid sounds.json", e);
				} finally {
					IOUtils.closeQuietly(stream);
				}
			}
		}
		this.engine.load();
	}

	private void loadSoundEvent(NamespacedId location, PlayerTextures list) {
		RandomEntryGroup group = this.sounds.get(location);
		if(group == null || list.isSlim()) {
			if(group != null) {
				logger.debug("Replaced sound event location {}", location);
			}
			group = new RandomEntryGroup(location, 1.0D, 1.0D, list.getCape());
			this.sounds.put(location, group);
		}
		for(SoundSourceSettings source : list.getTextures()) {
			String name = source.getName();
			NamespacedId id = new NamespacedId(name);
			String domain = name.contains(":") ? id.getNamespace() : location.getNamespace();
			if(source.getMode() == SourceMode.SOUND_EVENT) {
				group.addEntry(new DataLookup(this, domain, source));
				continue;
			}
			NamespacedId file = new NamespacedId(domain, "sounds/" + id.getPath() + ".ogg");
			InputStream stream = null;
			try {
				stream = this.resources.getResource(file).openStream();
			} catch(IOException e) {
				logger.warn("File {} does not exist, cannot add it to event {}", file, location);
				continue;
			} finally {
				IOUtils.closeQuietly(stream);
			}
			group.addEntry(new CloneableSource(new AnchorPoint(file, source.getScaleY(), source.getScaleX(), source.isEnabled()), source.getCount()));
		}
	}

	/** A random sound event of one of the categories, or null. */
	public RandomEntryGroup findRandomModel(GameOption2... categories) {
		List<RandomEntryGroup> found = Lists.newArrayList();
		List<GameOption2> wanted = Arrays.asList(categories);
		for(RandomEntryGroup group : this.sounds.values()) {
			if(wanted.contains(group.getSettings())) {
				found.add(group);
			}
		}
		return found.isEmpty() ? null : found.get(this.random.nextInt(found.size()));
	}

	public void playSound(FrameInfo sound) {
		this.engine.playSound(sound);
	}

	public void playDelayedSound(FrameInfo sound, int delay) {
		this.engine.playDelayedSound(sound, delay);
	}

	public boolean isSoundPlaying(FrameInfo sound) {
		return this.engine.isSoundPlaying(sound);
	}

	public void stopSound(FrameInfo sound) {
		this.engine.stopSound(sound);
	}

	public void stopSounds() {
		this.engine.stopAllSounds();
	}

	public void pauseSounds() {
		this.engine.pauseAllSounds();
	}

	public void resumeSounds() {
		this.engine.resumeAllSounds();
	}

	public void setSoundLevel(GameOption2 category, float volume) {
		this.engine.setSoundLevel(category, volume);
	}

	public void unloadSounds() {
		this.engine.unload();
	}

	/** Puts the listener at the entity, every frame. */
	public void setListener(Entity2 entity, float partialTicks) {
		this.engine.setListener(entity, partialTicks);
	}

	/** Ticks the playing sounds. */
	@Override
	public void onClick() {
		this.engine.update();
	}
}
