/*
 * Background thread that posts a payload with headers to a path. It reports to an ErrorSink with
 * the same path and payload, passing a null error on success or the exception on failure. The
 * response text from postForText is discarded.
 */
package net;

import java.util.Map;

public class UploadThread extends Thread {
   private String path;
   private Map headers;
   private byte[] payload;
   private ErrorSink callback;

   public UploadThread(String path, Map headers, byte[] payload, ErrorSink callback) {
      this.path = path;
      this.headers = headers;
      this.payload = payload;
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         HttpUtil.postForText(this.path, this.headers, this.payload);
         // If report throws on the success path, the catch calls report again with that exception.
         this.callback.report(this.path, this.payload, (Throwable)null);
      } catch (Exception e) {
         this.callback.report(this.path, this.payload, e);
      }

   }

   public String getPath() {
      return this.path;
   }

   public byte[] getPayload() {
      return this.payload;
   }

   public ErrorSink getCallback() {
      return this.callback;
   }
}
