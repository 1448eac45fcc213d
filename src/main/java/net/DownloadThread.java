/*
 * Background thread that fetches a URL's bytes and reports to a LogSink: the bytes and a null
 * error on success, or null bytes and the exception on failure.
 */
package net;

public class DownloadThread extends Thread {
   private String url = null;
   private LogSink callback = null;

   public DownloadThread(String url, LogSink callback) {
      this.url = url;
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         byte[] response = HttpUtil.downloadBytes(this.url);
         // The callback runs on this worker thread; if log itself throws here, the catch calls log
         // a second time with that exception.
         this.callback.log(this.url, response, (Throwable)null);
      } catch (Exception e) {
         this.callback.log(this.url, (byte[])null, e);
      }

   }

   public String getUrl() {
      return this.url;
   }

   public LogSink getCallback() {
      return this.callback;
   }
}
