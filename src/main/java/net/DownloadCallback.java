package net;

import com.google.common.util.concurrent.FutureCallback;

class DownloadCallback implements FutureCallback<Object> {
   final AcceptanceCallback owner;

   DownloadCallback(AcceptanceCallback owner) {
      super();
      this.owner = owner;
   }

   public void onSuccess(Object result) {
      EntityList.getConnection(this.owner.parent.entityList).sendPacket(new PacketTitle(this.owner.parent.title, Attachment.SUCCESSFULLY_LOADED));
   }

   public void onFailure(Throwable throwable) {
      EntityList.getConnection(this.owner.parent.entityList).sendPacket(new PacketTitle(this.owner.parent.title, Attachment.FAILED_DOWNLOAD));
   }
}
