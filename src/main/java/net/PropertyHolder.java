package net;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public interface PropertyHolder {
   Collection<Registry> getProperties();

   <T extends Comparable<T>> T getValue(Registry<T> property);

   <T extends Comparable<T>, V extends T> PropertyHolder withValue(Registry<T> property, V value);

   <T extends Comparable<T>> PropertyHolder withoutValue(Registry<T> property);

   ImmutableMap<Registry, Comparable> getValueMap();

   Block getBlockType();
}
