/*
 * Declares name-keyed storage: entries are opened, found, checked for presence, lock or existence,
 * renamed, deleted and saved by name, while listEntries and flush act on the whole set.
 */
package net;

import java.util.List;

public interface Accounts {
    String getDirectory();

    SaveStorage openFile(String name, boolean flag);

    List<PrioritizedEntry> listEntries() throws StorageException;

    void flush();

    PlayerData findEntry(String name);

    boolean isLocked(String name);

    boolean isPresent(String name);

    void rename(String name, String newName);

    boolean delete(String name);

    boolean exists(String name);

    boolean save(String name, ChatListener listener);
    
    boolean isDirectory2(String s);
}
