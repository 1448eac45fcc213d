package net;

import java.util.List;

/** The resource manager that the game reloads: it takes a new list of resource packs and tells its listeners. */
public interface ResourceManagerApi extends ResourceSource2 {
	void reloadResources(List<ResourceProvider> packs);

	void registerReloadListener(Configurable listener);
}
