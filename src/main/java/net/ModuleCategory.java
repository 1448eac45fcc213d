package net;

/**
 * The modes of the speed module: each speed mode (Module3) runs while the module's mode setting names its constant.
 */
public enum ModuleCategory {
    MOVEMENT,
    WATCHDOG_LOWHOP,
    WATCHDOG_FLY,
    WATCHDOG_CUSTOM,
    MINEPLEX,
    NCP,
    CHASE,
    VANILLA,
    BHOP,
    HIVE,
    WATCHDOG_FAST,
    STRAFE,
    REDESKY,
    VERUS,
    SPARTAN;
}
