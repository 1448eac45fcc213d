package net;

/**
 * The warning mode of the ChatWarner module.
 */
public enum Difficulty {
   NORMAL,
   INSANE;
}
