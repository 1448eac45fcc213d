package net;

/**
 * A macro of the macro manager (ConfigStore): a name, the key that runs it and the chat line it sends.
 */
public class Macro {
    private final String name;
    private final int type;
    private final String value;

    public Macro(final String name, final int type, final String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * @return the key code that runs the macro
     */
    public int getType() {
        return this.type;
    }

    /**
     * @return the chat line that the macro sends
     */
    public String getValue() {
        return this.value;
    }
}
