package net;

import java.io.File;

public interface SaveStorage
{
	CrashReport getLevelData();

	void open() throws ResourceException;

	WorldTickable lookupPlugin(Dimension2 param);

	void save(CrashReport param, NBTTagCompound param2);

	void load(CrashReport param);

	StateAccessor getStatistics();

	void tick();

	File getSaveDirectory();

	File resolveFile(String param);

	String getWorldName();
}
