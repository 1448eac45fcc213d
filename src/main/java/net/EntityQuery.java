/*
 * Exposes BakedQuad lists, per Direction or all together, plus three boolean state checks and two
 * accessors.
 */
package net;

import java.util.List;

public interface EntityQuery {
    List<BakedQuad> getEntities(Direction dir);

    List<BakedQuad> getAllEntities();

    boolean isActive();

    boolean isEnabled();

    boolean isValid();

    AnimatedSprite getBehavior();

    TransformSet getPathfinder();
}
