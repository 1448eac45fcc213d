/*
 * Setting whose value is a FontRenderer; setValue assigns the renderer directly and setText
 * ignores its text, so this setting cannot be set from a string.
 */
package net;

public class ObjectSetting extends Setting<FontRenderer>
{
    public ObjectSetting(final String description, final FontRenderer value) {
        super(description, value);
    }
    
    public ObjectSetting(final String description, final FontRenderer value, final Setting left, final String subString) {
        super(description, value, left, subString);
    }
    
    @Override
    public void setValue(final FontRenderer value) {
        this.value = value;
    }
    
    @Override
    public void setText(final String string) {
    }
}
