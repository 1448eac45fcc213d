package net;

/** The layers of a player's skin that a player may show or hide. */
public enum PlayerModelPart
{
    CAPE(0, "cape"),
    JACKET(1, "jacket"),
    LEFT_SLEEVE(2, "left_sleeve"),
    RIGHT_SLEEVE(3, "right_sleeve"),
    LEFT_PANTS_LEG(4, "left_pants_leg"),
    RIGHT_PANTS_LEG(5, "right_pants_leg"),
    HAT(6, "hat");

    private final int partId;
    private final int partMask;
    private final String partName;

    private PlayerModelPart(int id, String name)
    {
        this.partId = id;
        this.partMask = 1 << id;
        this.partName = name;
    }

    public int getPartId()
    {
        return this.partId;
    }

    public int getPartMask()
    {
        return this.partMask;
    }

    public String getPartName()
    {
        return this.partName;
    }

    /** The part's name in the player's language. */
    public ChatComponent getTooltip()
    {
        return new NamedTag(Localization2.translate("options.modelPart." + this.partName));
    }
}
