package net;

/**
 * The groups that the modules are sorted into, in the order the click GUI lists them.
 */
public enum Category {
    COMBAT,
    MOVEMENT,
    PLAYER,
    VISUALS,
    OTHER;

    /**
     * @return the name as the panels show it: first letter capital, the rest small
     */
    public String getDisplayName() {
        return this.name().charAt(0) + this.name().substring(1).toLowerCase();
    }

    /**
     * @return the text drawn as the category's icon in the panels: its first letter
     */
    public String getIcon() {
        return this.name().substring(0, 1);
    }
}
