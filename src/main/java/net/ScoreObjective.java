/*
 * Describes one scoreboard objective. The owner, name and criteria are fixed at construction. The
 * label starts as the name, and the display type starts as the criteria's data type; both can
 * change later. Each setter stores the new value before calling the owner's onObjectiveChanged, so
 * the Scoreboard sees the updated state.
 */
package net;

public class ScoreObjective
{
    private final Scoreboard owner;
    private final String name;
    private final ScoreCriteria descriptor;
    private ScoreDisplayType value;
    private String label;

    public ScoreObjective(Scoreboard owner, String name, ScoreCriteria descriptor)
    {
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
        this.label = name;
        this.value = descriptor.getDataType();
    }

    public Scoreboard getOwner()
    {
        return this.owner;
    }

    public String getName()
    {
        return this.name;
    }

    public ScoreCriteria getDescriptor()
    {
        return this.descriptor;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
        this.owner.onObjectiveChanged(this);
    }

    public ScoreDisplayType getValue()
    {
        return this.value;
    }

    public void setValue(ScoreDisplayType value)
    {
        this.value = value;
        this.owner.onObjectiveChanged(this);
    }
}
