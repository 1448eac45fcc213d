/*
 * Shows a book as a container screen, one page at a time: each page draws a first input, an
 * optional second input and an output item, plus two overlay regions, and the player moves between
 * pages with next and previous buttons. The page index lives in this screen. Each button click
 * clamps the index, passes it to the BookContainer and sends it to the server as a single int on a
 * named channel. Button enabling is refreshed every tick in updateScreen from the current page
 * count, and both draw methods read the pages again on every frame.
 */
package net;

import io.netty.buffer.Unpooled;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BookScreen extends ContainerScreen {

   private static final Logger logger;
   private static final NamespacedId background;
   private Book book;
   private TabButton nextButton;
   private TabButton prevButton;
   /**
    * Current page, starting at 0; button clicks keep it between 0 and the page count minus one.
    */
   private int pageIndex;
   /**
    * Captured once in the constructor, so the drawn title comes from the book's title at that
    * moment.
    */
   private ChatComponent titleProvider;
   /**
    * Four-entry table: entry 0 is the payload channel, 1 the overlay tooltip key, 2 the background
    * texture id and 3 the caption key.
    */
   private static final String[] strings;


   public BookScreen(PlayerInventory playerInventory, Book book, World world) {
      // The container is built here and cast back to BookContainer in actionPerformed, so that
      // cast relies on this constructor.
      super(new BookContainer(playerInventory, book, world));
      this.book = book;
      this.titleProvider = book.getTitle();
   }

   @Override
   public void initGui() {
      super.initGui();
      // Centers the panel; for example a width of 400 and an xSize of 176 give a guiLeft of 112.
      int guiLeft = (this.width - this.xSize) / 2;
      int guiTop = (this.height - this.ySize) / 2;
      // The next button sits at guiLeft + 147, guiTop + 23, to the right of the output item at x +
      // 120.
      this.buttonList.add(this.nextButton = new TabButton(1, guiLeft + 120 + 27, guiTop + 24 - 1, true));
      this.buttonList.add(this.prevButton = new TabButton(2, guiLeft + 36 - 19, guiTop + 24 - 1, false));
      // Both buttons start disabled and stay that way until updateScreen finds a non-null page
      // list.
      this.nextButton.enabled = false;
      this.prevButton.enabled = false;
   }

   @Override
   protected void drawForegroundLayer(int mouseX, int mouseY) {
      String title = this.titleProvider.getUnformattedText();
      // Centers the title by subtracting half its rendered width from the panel's midpoint.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6.0F, 4210752);
      // The caption sits 94 pixels above the bottom edge of the panel.
      this.fontRenderer.drawString(Localization2.translate(strings[3]), 8.0F, this.ySize - 96 + 2, 4210752);
   }

   @Override
   public void updateScreen() throws IOException {
      super.updateScreen();
      ArcList pages = this.book.getPages(this.mc.player);
      // With no page list, the buttons keep whatever state the previous tick gave them.
      if(pages == null) {
         return;
      }

      // With 3 pages, index 2 disables next and index 0 disables previous.
      this.nextButton.enabled = this.pageIndex < pages.size() - 1;
      this.prevButton.enabled = this.pageIndex > 0;
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      boolean changed = false;
      if(button == this.nextButton) {
         ++this.pageIndex;
         ArcList pages = this.book.getPages(this.mc.player);
         // Clamps to the last page, so with 3 pages a click at index 2 stays at 2. A null list
         // skips this upper clamp.
         if(pages != null && this.pageIndex >= pages.size()) {
            this.pageIndex = pages.size() - 1;
         }

         changed = true;
      } else if(button == this.prevButton) {
         --this.pageIndex;
         if(this.pageIndex < 0) {
            this.pageIndex = 0;
         }

         changed = true;
      }

      // Only the two page buttons get here. The container is updated before the server is told,
      // and the payload holds just the index.
      if(changed) {
         ((BookContainer)this.container).setPage(this.pageIndex);
         PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
         buffer.writeInt(this.pageIndex);
         this.mc.getNetHandler().sendPacket(new NamedPayload(strings[0], buffer));
      }

   }

   @Override
   protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      // A white, opaque tint draws the texture in its own colors.
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(background);
      int x = (this.width - this.xSize) / 2;
      int y = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
      ArcList pages = this.book.getPages(this.mc.player);
      if(pages == null || pages.isEmpty()) {
         return;
      }

      // An index outside the list, or a disabled page, leaves only the plain background.
      if(this.pageIndex < 0 || this.pageIndex >= pages.size()) {
         return;
      }

      Page page = pages.get(this.pageIndex);
      if(page.isDisabled()) {
         return;
      }

      this.mc.getTextureManager().bindTexture(background);
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableLighting();
      // Copies the same 28x21 texture region, taken from u 212 and v 0, to two spots. drawScreen
      // hovers exactly these spots for its tooltip.
      this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
      this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The superclass draws first, so the page items and tooltips below end up on top of it.
      super.drawScreen(mouseX, mouseY, partialTicks);
      ArcList pages = this.book.getPages(this.mc.player);
      if(pages == null || pages.isEmpty()) {
         return;
      }

      int x = (this.width - this.xSize) / 2;
      int y = (this.height - this.ySize) / 2;
      // Reads the page at pageIndex without the range check that drawBackgroundLayer makes.
      Page page = pages.get(this.pageIndex);
      ItemStack left = page.getFirstInput();
      ItemStack right = page.getSecondInput();
      ItemStack result = page.getOutput();
      GlStateManager.pushMatrix();
      RenderHelper.enableStandardItemLighting();
      GlStateManager.disableLighting();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableColorMaterial();
      GlStateManager.enableLighting();
      // Raises the items above the panel. The value goes back to 0 after the three items are
      // drawn.
      this.itemRenderer.zLevel = 100.0F;
      this.itemRenderer.renderItemIntoGUI(left, x + 36, y + 24);
      this.itemRenderer.renderEntityLabel(this.fontRenderer, left, x + 36, y + 24);
      // The second input is optional, so a page with one input draws only the first and the
      // output.
      if(right != null) {
         this.itemRenderer.renderItemIntoGUI(right, x + 62, y + 24);
         this.itemRenderer.renderEntityLabel(this.fontRenderer, right, x + 62, y + 24);
      }

      this.itemRenderer.renderItemIntoGUI(result, x + 120, y + 24);
      this.itemRenderer.renderEntityLabel(this.fontRenderer, result, x + 120, y + 24);
      this.itemRenderer.zLevel = 0.0F;
      GlStateManager.disableLighting();

      // Only the first matching region shows a tooltip. The 16x16 boxes use the same offsets the
      // items were drawn at.
      if(this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && left != null) {
         this.drawItemTooltip(left, mouseX, mouseY);
      } else if(right != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY)) {
         this.drawItemTooltip(right, mouseX, mouseY);
      } else if(result != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY)) {
         this.drawItemTooltip(result, mouseX, mouseY);
      } else if(!page.isDisabled() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
         String toolTip = Localization2.translate(strings[1]);
         this.drawTooltip(toolTip, mouseX, mouseY);
      }

      // Pops the matrix pushed before the items and restores lighting and depth for the drawing
      // that follows.
      GlStateManager.popMatrix();
      GlStateManager.enableLighting();
      GlStateManager.enableDepthTest();
      RenderHelper.disableStandardItemLighting();
   }

   public Book getBook() {
      return this.book;
   }

   /** The plug-in channel that the chosen offer travels on; the server takes it from there. */
   static String getChannel() {
      // The same channel that actionPerformed sends the page index on.
      return strings[0];
   }

   static NamespacedId getBackgroundTexture() {
      return background;
   }

   // Decodes the string table.
   /** The screen's background texture, which its page buttons draw from too. */
   static NamespacedId updateDraggedStacks() {
      // Returns the same texture as getBackgroundTexture.
      return background;
   }

   static {
      // The table fills the four entries used above. Background is built last because it needs
      // entry 2.
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\b';
      int position = -1;

      outer:
      while(true) {
         int key = 9;
         ++position;
         String chunk = packed.substring(position, position + chunkLength);
         int mode = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int j = 0; j < chars.length; ++j) {
               int mask;
               switch(j % 7) {
               case 0:
                  mask = 2;
                  break;
               case 1:
                  mask = 36;
                  break;
               case 2:
                  mask = 38;
                  break;
               case 3:
                  mask = 71;
                  break;
               case 4:
                  mask = 64;
                  break;
               case 5:
                  mask = 21;
                  break;
               default:
                  mask = 22;
                  break;
               }

               chars[j] = (char)(chars[j] ^ (key ^ mask));
            }

            String value = (new String(chars)).intern();
            switch(mode) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = packed.length();
               chunkLength = '#';
               position = -1;
               break;
            }

            key = 104;
            ++position;
            chunk = packed.substring(position, position + chunkLength);
            mode = 0;
         }
      }

      strings = decoded;
      logger = LogManager.getLogger();
      background = new NamespacedId(strings[2]);
   }
}
