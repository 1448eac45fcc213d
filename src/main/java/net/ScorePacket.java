/*
 * Carries one score entry over the network, either a change with its value or a removal. The
 * constructors set the action: a Counter gives CHANGE, and a bare name or a name with an objective
 * gives REMOVE with score 0. read and write use the same field order, so the two stay in step.
 */
package net;

import java.io.IOException;

public class ScorePacket implements Codec<EntityVisitor>
{
    private String name = "";
    private String displayName = "";
    private int score;
    private ScoreAction action;

    /**
     * Leaves action null; read fills the fields from a buffer.
     */
    public ScorePacket()
    {
    }

    public ScorePacket(Counter score)
    {
        this.name = score.getName();
        this.displayName = score.getOwner().getName();
        this.score = score.getCount();
        this.action = ScoreAction.CHANGE;
    }

    public ScorePacket(String name)
    {
        this.name = name;
        // An empty display name is what is sent when no objective is given.
        this.displayName = "";
        this.score = 0;
        this.action = ScoreAction.REMOVE;
    }

    public ScorePacket(String name, ScoreObjective owner)
    {
        this.name = name;
        this.displayName = owner.getName();
        this.score = 0;
        this.action = ScoreAction.REMOVE;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.name = buf.readString(40);
        this.action = buf.readEnum(ScoreAction.class);
        // Display names read here are limited to 16 characters and names to 40.
        this.displayName = buf.readString(16);

        // A removal carries no score, so the var-int is read only for other actions; write must
        // skip it under the same rule.
        if (this.action != ScoreAction.REMOVE)
        {
            this.score = buf.readVarInt();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeString(this.name);
        buf.writeEnum(this.action);
        buf.writeString(this.displayName);

        if (this.action != ScoreAction.REMOVE)
        {
            buf.writeVarInt(this.score);
        }
    }

    @Override
    public void process(EntityVisitor handler)
    {
        // Hands the packet to the handler's visit method.
        handler.visit(this);
    }

    public String getName()
    {
        return this.name;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public int getScore()
    {
        return this.score;
    }

    public ScoreAction getAction()
    {
        return this.action;
    }
}
