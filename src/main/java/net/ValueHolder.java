/*
 * Mutable pair of an int level and a JsonHolder target.
 */
package net;

public class ValueHolder {

    private int level;
    private JsonHolder target;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Unchecked cast: the caller's chosen type is not checked here, so a wrong one fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends JsonHolder> T getTarget() {
        return (T) this.target;
    }

    public void setTarget(JsonHolder target) {
        this.target = target;
    }

}
