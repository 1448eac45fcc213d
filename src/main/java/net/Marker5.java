package net;

/**
 * Marks the entities that live as creatures (monsters and breeding mobs); the
 * entity tracker follows them at a longer range.
 */
public interface Marker5 {
}
