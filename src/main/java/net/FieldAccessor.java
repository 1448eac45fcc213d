package net;

import java.lang.reflect.Field;

/** A simple implementation of the FieldHolder interface */
public class FieldAccessor implements FieldHolder {
    private Field field;
    
    /**
     * Constructs the FieldAccessor with the received reflection-Field instance
     * <i>paramField</i>
     */
    public FieldAccessor(Field paramField) {
        field = paramField;
    }
    
    @Override
    public Field getField() {
        return field;
    }
}
