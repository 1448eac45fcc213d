package net;

/** Told by the resource manager when the resource packs were (re)loaded. */
public interface Configurable {
	void onResourceManagerReload(ResourceSource2 resourceManager);
}
