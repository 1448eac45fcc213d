/*
 * Reports whether an asynchronous resource load succeeded by sending a PacketTitle over the
 * EntityList's connection. The title carries the resource name and a success or failed-download
 * Attachment.
 */
package net;

import com.google.common.util.concurrent.FutureCallback;

class LoadResultListener
implements FutureCallback<Object> {
    final String resourceName;
    final EntityList entityList;

    LoadResultListener(EntityList entityList, String string) {
        this.entityList = entityList;
        this.resourceName = string;
    }

    @Override
    public void onSuccess(Object object) {
        EntityList.getConnection(this.entityList).sendPacket(new PacketTitle(this.resourceName, Attachment.SUCCESSFULLY_LOADED));
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Every failure is reported the same way, and the Throwable itself is not sent.
        EntityList.getConnection(this.entityList).sendPacket(new PacketTitle(this.resourceName, Attachment.FAILED_DOWNLOAD));
    }
}
