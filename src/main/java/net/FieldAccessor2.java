/*
 * Wraps a reflected field found by name, by type and position, or given directly; every
 * constructor funnels into the FieldHolder one, which resolves eagerly, and later reads and writes
 * go through ReflectionUtil with this accessor.
 */
package net;

import java.lang.reflect.Field;

public class FieldAccessor2
{
    private FieldHolder accessor;
    private boolean resolved;
    private Field field;
    
    public FieldAccessor2(final LazyClass lazyClass, final String fieldName) {
        this(new ReflectiveFieldResolver(lazyClass, fieldName));
    }
    
    public FieldAccessor2(final LazyClass lazyClass, final Class cls) {
        this(lazyClass, cls, 0);
    }
    
    public FieldAccessor2(final LazyClass lazyClass, final Class cls, final int num) {
        this(new FieldFinder(lazyClass, cls, num));
    }
    
    public FieldAccessor2(final Field fld) {
        this(new FieldAccessor(fld));
    }
    
    public FieldAccessor2(final FieldHolder accessor) {
        this.accessor = null;
        this.resolved = false;
        this.field = null;
        this.accessor = accessor;
        this.resolveField();
    }
    
    public Field resolveField() {
        if (this.resolved) {
            return this.field;
        }
        // The flag is set before the lookup, so a null result is cached too and later calls never
        // retry the holder.
        this.resolved = true;
        if ((this.field = this.accessor.getField()) != null) {
            this.field.setAccessible(true);
        }
        return this.field;
    }
    
    public Object get() {
        // Passes no instance, unlike setOn, which writes the value into the given object.
        return ReflectionUtil.getField(null, this);
    }
    
    public void set(final Object newValue) {
        ReflectionUtil.setField(null, this, newValue);
    }
    
    public void setOn(final Object instance, final Object newValue) {
        ReflectionUtil.setField(instance, this, newValue);
    }
    
    public boolean isAvailable() {
        return this.resolveField() != null;
    }
}
