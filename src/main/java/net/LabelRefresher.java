/*
 * Runnable that, when run, makes the owning host's handler process a disconnect.
 */
package net;

class LabelRefresher implements Runnable
{
    final Host owner;
    
    LabelRefresher(final Host owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        this.owner.handler.handleDisconnect();
    }
}
