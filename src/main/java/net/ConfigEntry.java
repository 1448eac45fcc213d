/*
 * Subclasses SlotArray; the name constructor always passes false as the superclass's middle
 * argument.
 */
package net;

public class ConfigEntry extends SlotArray {
    public ConfigEntry(String name, int power) {
        super(name, false, power);
    }
    
    public ConfigEntry(ChatComponent blockstate, int power) {
        super(blockstate,power);
    }
}
