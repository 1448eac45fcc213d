package net;

/**
 * The style of the HUD's labels.
 */
public enum LabelMode {
    MOON;
}
