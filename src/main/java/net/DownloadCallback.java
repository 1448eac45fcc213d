/*
 * Reports the outcome of an asynchronous load to the owning task's client: success or failure each
 * sends a PacketTitle with the task's address and the matching Attachment status.
 */
package net;

import com.google.common.util.concurrent.FutureCallback;

class DownloadCallback implements FutureCallback<Object> {
   final AcceptanceCallback owner;

   DownloadCallback(AcceptanceCallback owner) {
      super();
      this.owner = owner;
   }

   public void onSuccess(Object result) {
      EntityList.getConnection(this.owner.task.client).sendPacket(new PacketTitle(this.owner.task.address, Attachment.SUCCESSFULLY_LOADED));
   }

   public void onFailure(Throwable throwable) {
      EntityList.getConnection(this.owner.task.client).sendPacket(new PacketTitle(this.owner.task.address, Attachment.FAILED_DOWNLOAD));
   }
}
