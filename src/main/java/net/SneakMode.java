package net;

/**
 * How the sneak module sneaks.
 */
public enum SneakMode {
    VANILLA;

    /**
     * @return the name as the module shows it: first letter capital, the rest small
     */
    public String getName() {
        return this.name().charAt(0) + this.name().substring(1).toLowerCase();
    }
}
