/*
 * Handles a yes/no answer for a pending connect task. It records the choice on the client's frame
 * stats when they exist and sends ACCEPTED or DECLINED for the task's address over the client
 * connection. On acceptance it also starts an asynchronous disk-cache load of the task's token and
 * address, whose result goes to a DownloadCallback. In both cases the server list is then updated
 * and the screen is closed.
 */
package net;

import com.google.common.util.concurrent.Futures;

class AcceptanceCallback implements StateListener {
    final ConnectTask task;

    AcceptanceCallback(ConnectTask connectTask) {
        this.task = connectTask;
    }

    @Override
    public void onChanged(boolean triggered, int value) {
        EntityList.setMinecraft(this.task.client, Minecraft.getMinecraft());

        if (triggered) {
            if (EntityList.getMinecraft(this.task.client).getFrameStats() != null) {
                EntityList.getMinecraft(this.task.client).getFrameStats().setWorldType(WorldType.ENABLED);
            }

            EntityList.getConnection(this.task.client).sendPacket(new PacketTitle(this.task.address, Attachment.ACCEPTED));
            Futures.addCallback(EntityList.getMinecraft(this.task.client).getDiskCache().loadFile(this.task.token, this.task.address), new DownloadCallback(this));
        } else {
            if (EntityList.getMinecraft(this.task.client).getFrameStats() != null) {
                EntityList.getMinecraft(this.task.client).getFrameStats().setWorldType(WorldType.DISABLED);
            }

            EntityList.getConnection(this.task.client).sendPacket(new PacketTitle(this.task.address, Attachment.DECLINED));
        }

        ServerList.addOrUpdate(EntityList.getMinecraft(this.task.client).getFrameStats());
        // Passing null closes the current screen once the answer has been handled.
        EntityList.getMinecraft(this.task.client).displayGuiScreen((GuiScreen) null);
    }
}
