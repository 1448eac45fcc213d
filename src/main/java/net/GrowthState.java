package net;

/** Whether a world border (Tween) is moving toward a bigger or a smaller size, or stands still. */
public enum GrowthState {
   GROWING,
   SHRINKING,
   STATIONARY;
}
