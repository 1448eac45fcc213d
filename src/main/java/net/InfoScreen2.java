/*
 * Progress screen driven through ChatListener callbacks, where each call cascades down so a new
 * title resets the status to the default text and a new status resets progress to 0. drawScreen
 * shows the title and "status progress" centered, and once onFinish has been called it closes
 * itself as soon as the client is no longer busy.
 */
package net;

public class InfoScreen2 extends GuiScreen implements ChatListener {
   private String title = "";
   private String status = "";
   private int progress;
   private boolean done;
   private static final String DEFAULT_STATUS;

   @Override
   public void onChat(String text) {
      this.onWarning(text);
   }

   @Override
   public void onWarning(String title) {
      this.title = title;
      // Chaining resets status and progress so values from a previous task are not shown under a
      // new title.
      this.onError(DEFAULT_STATUS);
   }

   @Override
   public void onError(String status) {
      this.status = status;
      this.onProgress(0);
   }

   @Override
   public void onProgress(int progress) {
      this.progress = progress;
   }

   @Override
   public void onFinish() {
      // Only sets a flag; the screen closes on a later drawScreen call.
      this.done = true;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      if (DrawUtil.getStrings() != null) {
         if (this.done) {
            if (!this.mc.isBusy()) {
               // Passing null closes the current screen.
               this.mc.displayGuiScreen((GuiScreen)null);
            }

            // Returns without drawing while waiting, so a finished screen shows nothing until it
            // closes.
            return;
         }

         this.drawBackground();
         this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
         this.drawCenteredString(this.fontRenderer, this.status + " " + this.progress + "", this.width / 2, 90, 16777215);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   static {
      // Builds the default status by XOR with 22 combined with a seven-step positional mask.
      char[] chars = "".toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 126;
            break;
         case 1:
            mask = 20;
            break;
         case 2:
            mask = 98;
            break;
         case 3:
            mask = 121;
            break;
         case 4:
            mask = 74;
            break;
         case 5:
            mask = 72;
            break;
         default:
            mask = 63;
         }

         chars[i] = (char)(chars[i] ^ (22 ^ mask));
      }

      DEFAULT_STATUS = (new String(chars)).intern();
   }
}
