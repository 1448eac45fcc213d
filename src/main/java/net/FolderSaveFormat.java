package net;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

/** The saves folder as the world list sees it: each folder in it that holds level data is a world, shown with its level name. */
public class FolderSaveFormat extends FileSaveFormat
{
    public FolderSaveFormat(File file)
    {
        super(file);
    }

    @Override
    public List<PrioritizedEntry> listEntries() throws StorageException
    {
        File[] folders = this.baseDir == null ? null : this.baseDir.listFiles();

        if (folders == null)
        {
            throw new StorageException("The saves folder can't be read: " + this.baseDir);
        }

        List<PrioritizedEntry> list = Lists.<PrioritizedEntry>newArrayList();

        for (File folder : folders)
        {
            PlayerData info = folder.isDirectory() ? this.findEntry(folder.getName()) : null;

            if (info != null)
            {
                String name = info.getLevelName() == null || info.getLevelName().isEmpty() ? folder.getName() : info.getLevelName();
                list.add(new PrioritizedEntry(folder.getName(), name, info.getCreationTime(), info.getWorldSeed(), info.getGameMode(), false, info.isSpectator(), info.isSneaking()));
            }
        }

        return list;
    }
}
