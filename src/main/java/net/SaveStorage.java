/*
 * Declares the storage contract for a saved world: opening it, loading and saving player data,
 * ticking, and resolving files in its save directory.
 */
package net;

import java.io.File;

public interface SaveStorage
{
	PlayerData getLevelData();

	void open() throws ResourceException;

	WorldTickable lookupPlugin(Dimension2 param);

	void save(PlayerData param, NBTTagCompound param2);

	void load(PlayerData param);

	StateAccessor getStatistics();

	void tick();

	File getSaveDirectory();

	File resolveFile(String param);

	String getWorldName();
}
