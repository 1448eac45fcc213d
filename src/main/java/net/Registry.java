package net;

import java.util.Collection;

public interface Registry<T extends Comparable<T>> {
    String getName();

    Collection<T> getValues();

    Class<T> getType();

    String format(T value);
}
