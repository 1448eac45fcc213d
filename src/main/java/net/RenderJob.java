package net;

/**
 * A mob or player that attacked a village, with the village tick of its last attack; the village
 * forgets it once it is dead or has not attacked for a while.
 */
class RenderJob {
    final Village village;
    final Entity3 target;
    int priority;

    RenderJob(Village village, Entity3 target, int priority) {
        this.village = village;
        this.target = target;
        this.priority = priority;
    }
}
