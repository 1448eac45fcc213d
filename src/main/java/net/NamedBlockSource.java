/*
 * A command sender that reports only a fixed type name and chat component. getName gives the
 * component's unformatted text, hasCustomName always returns true, and it refuses to create
 * containers.
 */
package net;

public class NamedBlockSource implements CommandSender {
    private String displayName;
    private ChatComponent source;
	private static String[] cache;

	static {
		// Class load installs a three-slot cache only if none is set yet.
		if (getCache() == null) {
			setCache(new String[3]);
		}
	}

    public NamedBlockSource(String name, ChatComponent component) {
        String[] cached = getCache();
        this.displayName = name;
        this.source = component;
        // Each construction replaces the shared cache with a one-slot array whenever the entity
        // lookup table is non-null.
        if (Entity2.getLookupTable() != null) {
            setCache(new String[1]);
        }
    }

    @Override
    public Container createContainer(PlayerInventory inventory, Player player) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return this.source.getUnformattedText();
	}

    @Override
    public boolean hasCustomName() {
        return true;
    }

    @Override
    public String getTypeName() {
        return this.displayName;
    }

    @Override
    public ChatComponent getDisplayName() {
        return this.source;
    }

	public static void setCache(String[] cache) {
		NamedBlockSource.cache = cache;
	}

	public static String[] getCache() {
		return cache;
	}

}
