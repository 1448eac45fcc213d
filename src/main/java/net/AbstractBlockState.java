package net;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;

/**
 * Abstract implementation of {@link PropertyHolder}.
 * <p>
 * NOTE: {@code equals} and {@code hashCode} are not implemented, so
 * subclasses should have only one instance for a certain combination
 * of properties.
 */
public abstract class AbstractBlockState implements PropertyHolder {
	
	private int cachedId = -1;
    private int cachedOpacity = -1;
    private int cachedLightLevel = -1;
    private NamespacedId cachedMaterial = null;

	static {
		// Decodes the label.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int key = 99;
		int index = 0;

		while (true) {
			if (length <= index) {
				label = (new String(chars)).intern();
				separator = Joiner.on(',');
				entryFormatter = new EntryFormatter();
				break;
			}

			char ch = chars[index];
			int mask;
			switch(index % 7) {
				case 0:
					mask = 75;
					break;
				case 1:
					mask = 34;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 93;
					break;
				case 4:
					mask = 44;
					break;
				case 5:
					mask = 78;
					break;
				default:
					mask = 58;
			}

			chars[index] = (char)(ch ^ (key ^ mask));
			++index;
		}
	}

    public int getId() {
    	{
			if (this.cachedId < 0)
			    this.cachedId = Block.getId(this.getBlockType());

			return this.cachedId;
    	}
		
	}

    public int getOpacity() {
    	{
			if (this.cachedOpacity < 0)
			    this.cachedOpacity = Block.getStateId(this);

			return this.cachedOpacity;
	    }
	}

    public int getLightLevel() {
    	{
			if (this.cachedLightLevel < 0)
			    this.cachedLightLevel = getBlockType().getMetaFromState(this);
			return this.cachedLightLevel;
		}
	}

    public NamespacedId getMaterial() {
    	{
			if (this.cachedMaterial == null)
			    this.cachedMaterial = Block.REGISTRY.getKey(this.getBlockType());
			return this.cachedMaterial;
		}    
	}

    /**
     * Returns the state with the given property switched to its next value.
     *
     * @param property the property to switch
     * @return the resulting state
     */
    @Override
    public PropertyHolder withoutValue(Registry property) {
        return this.withValue(property, (Comparable)next(property.getValues(), this.getValue(property)));
    }

    /**
     * Gets the next object from the iterator.
     *
     * @param objects     multiset of objects (eg. list)
     * @param currentItem the current object
     * @param <T>         the object type
     * @return the next or first object
     */
    protected static <T> T next(Collection<T> objects, T currentItem) {
        Iterator<T> iterator = objects.iterator();
        while(iterator.hasNext()) {
            if (((T) iterator.next()).equals(currentItem)) {
                if (iterator.hasNext())
                    return iterator.next();
                else
                    return objects.iterator().next();
            }
        }
        return iterator.next();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Block.REGISTRY.getKey(this.getBlockType()));
        if (!this.getValueMap().isEmpty()) {
            builder.append("");
            this.separator.appendTo(builder, Iterables.transform(this.getValueMap().entrySet(), this.entryFormatter));
            builder.append("");
        }

        return builder.toString();
    }

    public ImmutableTable<Registry, Comparable, PropertyHolder> getNeighborTable() {
		return null;
    	
    }

	private static final Joiner separator;
    private static final Function entryFormatter;
    private static final String label;
    
}
