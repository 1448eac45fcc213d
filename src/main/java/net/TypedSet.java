/*
 * Keeps items of a base type and also files each item under every registered supertype it is an
 * instance of. The base type's bucket is the items list itself, and add and remove walk the
 * supertypes to update each matching bucket. Registered types go into a static set, which each new
 * instance replays in its constructor.
 */
package net;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Set that additionally keeps its elements indexed by registered supertypes,
 * so that the elements of one type can be iterated via {@link #ofType(Class)}.
 */
public class TypedSet<T> extends AbstractSet<T> {
    // Types registered by any instance; every new instance indexes them as well.
    private static final Set<Class<?>> registeredTypes = Sets.newHashSet();

    private static final String errorPrefix;
    /**
     * Bucket per supertype; the baseType entry is the same list object as items, so filing an item
     * there is what grows items and size.
     */
    private final Map<Class<?>, List<T>> itemsByType = Maps.newHashMap();
    private final Set<Class<?>> supertypes;
    private final Class<T> baseType;
    private final List<T> items;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 59;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (77 ^ mask));
        }
        errorPrefix = new String(chars).intern();
    }

    /**
     * Puts baseType in first so its bucket exists before replay; when BlockPos2.getFlag() is
     * non-zero only the first registered type is replayed.
     */
    public TypedSet(Class<T> desc) {
        int flag = BlockPos2.getFlag();
        supertypes = Sets.newIdentityHashSet();
        items = Lists.newArrayList();
        baseType = desc;
        supertypes.add(baseType);
        itemsByType.put(baseType, items);
        for (Class<?> t : registeredTypes) {
            registerType(t);
            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Records the type globally so later instances index it, and files existing matching items
     * under it; when getGlobalValue returns zero and items is non-empty, the method returns before
     * adding the type to supertypes.
     */
    protected void registerType(Class<?> type) {
        int flag = BlockPos2.getGlobalValue();
        registeredTypes.add(type);
        for (T item : items) {
            boolean assignable = type.isAssignableFrom(item.getClass());
            if (flag == 0) {
                return;
            }
            if (assignable) {
                addToBucket(item, type);
            }
            if (flag == 0) {
                break;
            }
        }
        supertypes.add(type);
    }


    /**
     * When getFlag returns zero, a type outside baseType's hierarchy throws
     * IllegalArgumentException, and a subtype not yet known is registered first.
     */
    protected Class<?> ensureType(Class<?> type) {
        int flag = BlockPos2.getFlag();
        boolean known = baseType.isAssignableFrom(type);
        if (flag == 0) {
            if (!known) {
                throw new IllegalArgumentException(errorPrefix + type);
            }
            known = supertypes.contains(type);
        }
        if (known) {
            return type;
        }
        registerType(type);
        return type;
    }

    @Override
    public boolean add(T item) {
        // When getGlobalValue is non-zero, every matching bucket receives the item and true is
        // returned; for example, with Number among the supertypes of a TypedSet<Object>, adding
        // Integer 5 files it under Object and Number, and adding it again appends it again.
        boolean result = true;
        int flag = BlockPos2.getGlobalValue();
        for (Class<?> type : supertypes) {
            boolean assignable = type.isAssignableFrom(item.getClass());
            if (flag == 0) {
                return assignable;
            }
            if (assignable) {
                addToBucket(item, type);
            }
            if (flag == 0) {
                break;
            }
        }
        return result;
    }

    private void addToBucket(T item, Class<?> supertype) {
        // A missing bucket is created holding the item, since registerType adds to supertypes
        // without creating a list.
        int flag = BlockPos2.getFlag();
        List<T> bucket = itemsByType.get(supertype);
        if (flag == 0 && bucket == null) {
            itemsByType.put(supertype, Lists.newArrayList(item));
        } else {
            bucket.add(item);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean remove(Object object) {
        // With getFlag zero, the object leaves each bucket whose type it is an instance of, and
        // the result is true if any bucket held it.
        boolean result = false;
        int flag = BlockPos2.getFlag();
        for (Class<?> type : supertypes) {
            List<T> bucket;
            if (flag != 0) {
                bucket = (List<T>) (Object) type;
            } else {
                if (!type.isAssignableFrom(object.getClass())) {
                    continue;
                }
                bucket = itemsByType.get(type);
                if (bucket == null) {
                    continue;
                }
            }
            boolean r = bucket.remove(object);
            if (flag != 0) {
                result = r;
            } else if (r) {
                result = true;
            }
            if (flag != 0) {
                break;
            }
        }
        return result;
    }

    @Override
    public boolean contains(Object object) {
        // Scans what ofType yields for the object's own runtime class, comparing with equals; a
        // null argument throws NullPointerException.
        return Iterators.contains(ofType(object.getClass()).iterator(), object);
    }

    /**
     * Returns an iterable over the elements that are instances of {@code target}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <S> Iterable<S> ofType(Class<S> target) {
        Class<?> type = target;
        return new ClassFilteredIterable(this, type);
    }

    @Override
    public Iterator<T> iterator() {
        // Unmodifiable, so elements leave only through remove, which updates every bucket.
        int flag = BlockPos2.getGlobalValue();
        if (flag != 0) {
            if (items.isEmpty())
                return Iterators.emptyIterator();
        }
        return Iterators.unmodifiableIterator(items.iterator());
    }

    @Override
    public int size() {
        // An item added twice counts twice.
        return items.size();
    }


    /**
     * Returns the live map.
     */
    static Map getBuckets(TypedSet bp) {
        return bp.itemsByType;
    }
}
