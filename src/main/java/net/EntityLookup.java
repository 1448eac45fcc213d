package net;

/**
 * Holds the flag that the key-bind and toggle commands read to pick a branch; it is set on the normal path.
 */
public class EntityLookup {
    private static Entity2[] entities = new Entity2[0];

    public static Entity2[] getAllEntities() {
        return entities;
    }

    public static void setAllEntities(final Entity2[] value) {
        entities = value;
    }
}
