/*
 * Holds a growable array of scene renderers and draws them in the order they were added, but only
 * while visible, which starts out false.
 */
package net;

public class ComponentGroup
{
    private SceneRenderer[] children = new SceneRenderer[0];
    private boolean visible = false;

    public void render(Canvas canvas, AbstractClientPlayer player, float partialTicks, float pitch)
    {

        if (this.visible)
        {
            for (int n = 0; n < this.children.length; ++n)
            {
                // Every child receives the same canvas, player, partial tick and pitch unchanged.
                this.children[n].render(canvas, player, partialTicks, pitch);
            }
        }
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public SceneRenderer[] getChildren()
    {
        return this.children;
    }

    public void addChild(SceneRenderer part)
    {
        this.children = (SceneRenderer[]) Platform.append(this.children, part);
    }
}
