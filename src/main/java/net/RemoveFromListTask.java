/*
 * When run, removes one RenderChunk from the list that RenderContext.getList returns for the given
 * owner.
 */
package net;

class RemoveFromListTask implements Runnable
{
    final RenderChunk entry;
    final RenderContext owner;

    RemoveFromListTask(RenderContext owner, RenderChunk entry)
    {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run()
    {
        RenderContext.getList(this.owner).remove(this.entry);
    }
}
