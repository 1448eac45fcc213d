package net;

/**
 * The style of the HUD's hotbar area (Compass.directionModeSetting): where the armor, effects and info lines go.
 */
public enum AnimationType {
    MOON,
    XAVE;
}
