package net;

import java.util.List;

public interface EntityQuery {
    List<IdCounter> getEntities(Direction dir);

    List<IdCounter> getAllEntities();

    boolean isActive();

    boolean isEnabled();

    boolean isValid();

    AnimatedSprite getBehavior();

    TransformSet getPathfinder();
}
