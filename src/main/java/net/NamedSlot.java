package net;

/** One preset of the world customisation presets screen: its name, its picture and its settings. */
class NamedSlot
{
    public final String name;
    public final NamespacedId texture;
    public final ViewSettings2 settings;

    public NamedSlot(String name, NamespacedId texture, ViewSettings2 settings)
    {
        this.name = name;
        this.texture = texture;
        this.settings = settings;
    }
}
