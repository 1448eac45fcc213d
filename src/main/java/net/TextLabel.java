/*
 * CyclingOption whose first two arguments are both the given text, with every other argument null.
 */
package net;

public class TextLabel extends CyclingOption {
    public TextLabel(String text) {
        super(text, text, (String) null, new String[]{null}, (String) null, (String) null);
    }
}
