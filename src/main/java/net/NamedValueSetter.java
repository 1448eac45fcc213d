/*
 * Holds a String setting; setValue routes through setText, which stores the given text unchanged
 * as the value.
 */
package net;

public class NamedValueSetter extends Setting<String> {

    public NamedValueSetter(String key, String val) {
        super(key, val);
    }

    public NamedValueSetter(String key, String val, Setting depend, String match) {
        super(key, val, depend, match);
    }

    @Override
    public void setText(String val) {
        this.value = val;
    }

	@Override
	public void setValue(String obj) {
		setText(obj);
		
	}
	
}
