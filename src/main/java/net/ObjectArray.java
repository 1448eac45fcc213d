/*
 * Holds a fixed number of FieldAccessor2 slots for one class in a LazyClass, one slot per index.
 * The slots are built only when the LazyClass reports present and the class is non-null.
 */
package net;

public class ObjectArray {
    private LazyClass world;
    private Class entityClass;
    private int size;
    private FieldAccessor2[] elements;

    public ObjectArray(LazyClass world, Class entityClass, int size) {
        this.world = world;
        this.entityClass = entityClass;
        this.size = size;
        if (!(!world.isPresent() | entityClass == null)) {
            this.elements = new FieldAccessor2[size];
            for (int index = 0; index < this.elements.length; ++index) {
                this.elements[index] = new FieldAccessor2(world, entityClass, index);
            }
        }
    }

    public LazyClass getWorld() {
        return this.world;
    }

    public Class getEntityClass() {
        return this.entityClass;
    }

    public int getSize() {
        return this.size;
    }

    public FieldAccessor2 getElement(int i) {
        // A negative or too-large index returns null instead of throwing.
        return i < 0 ? null : (i < this.elements.length ? this.elements[i] : null);
    }
}
