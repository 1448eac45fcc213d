/*
 * Shows a scrollable list of saved worlds with buttons to play, create, rename, delete, recreate
 * or go back. initGui loads and sorts the world summaries from the save loader, fills the
 * localized labels, builds the list slot and adds the buttons, all starting disabled. Button
 * presses go through actionPerformed, which uses the selected index to pick a world. Deleting goes
 * through a confirmation screen whose answer comes back through onChanged, guarded by the
 * pendingLoad flag. Package-level static accessors let other classes in the package read and
 * change the selection, buttons and labels.
 */
package net;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSelectionScreen extends GuiScreen implements StateListener {
   private static final Logger LOGGER = LogManager.getLogger();
   private final DateFormat dateFormat = new SimpleDateFormat();
   protected GuiScreen parentScreen;
   protected String title = strings[7];
   /**
    * Set once loadWorld passes its guard, so any later call on this instance does nothing.
    */
   private boolean deleting;
   /**
    * Reset to -1 on every reload, meaning nothing is selected.
    */
   private int selectedIndex;
   private List<PrioritizedEntry> worldSummaries;
   private WorldListSlot worldList;
   private String worldName;
   private String infoText;
   /**
    * Indexed by GameMode ids, so every id stored must lie in 0..3.
    */
   private String[] gameModeNames = new String[4];
   /**
    * Set only while the delete confirmation is open, so onChanged ignores answers it did not ask
    * for.
    */
   private boolean pendingLoad;
   private Button deleteButton;
   private Button playButton;
   private Button renameButton;
   private Button recreateButton;

   public WorldSelectionScreen(GuiScreen parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      this.title = Localization2.translate(strings[24]);

      // If loading fails, an error screen replaces this one and the method returns before the
      // labels, list and buttons are made.
      try {
         this.loadWorldList();
      } catch (StorageException storageexception) {
         LOGGER.error(strings[11], storageexception);
         this.minecraft.displayGuiScreen(new MessageScreen2(strings[8], storageexception.getMessage()));
         return;
      }

      this.worldName = Localization2.translate(strings[17]);
      this.infoText = Localization2.translate(strings[12]);
      this.gameModeNames[GameMode.SURVIVAL.getId()] = Localization2.translate(strings[14]);
      this.gameModeNames[GameMode.CREATIVE.getId()] = Localization2.translate(strings[4]);
      this.gameModeNames[GameMode.ADVENTURE.getId()] = Localization2.translate(strings[22]);
      this.gameModeNames[GameMode.SPECTATOR.getId()] = Localization2.translate(strings[1]);
      this.worldList = new WorldListSlot(this, this.minecraft);
      // Ids 4 and 5 are left free for the scroll buttons; actionPerformed passes unknown ids to
      // the list.
      this.worldList.registerScrollButtons(4, 5);
      this.addButtons();
   }

   @Override
   public void updateScreen() throws IOException {
      super.updateScreen();
      this.worldList.handleMouseInput();
   }

   private void loadWorldList() throws StorageException {
      Accounts saveformat = this.minecraft.getSaveLoader();
      this.worldSummaries = saveformat.listEntries();
      // Sorted by PrioritizedEntry's natural order, so indexes refer to the sorted list.
      Collections.sort(this.worldSummaries);
      this.selectedIndex = -1;
   }

   protected String getWorldName(int index) {
      return this.worldSummaries.get(index).getName();
   }

   protected String getWorldDisplayName(int id) {
      String[] astring = DrawUtil.getStrings();
      PrioritizedEntry worldsummary = this.worldSummaries.get(id);
      String s = worldsummary.getKey();
      if (StringUtils.isEmpty(s)) {
         // An empty key falls back to a numbered label, one-based: index 2 gives the label
         // followed by " 3".
         s = Localization2.translate(strings[18]) + " " + (id + 1);
      }

      return s;
   }

   /**
    * Top row holds two 150-wide buttons from width/2-154 to -4 and +4 to +154; the bottom row
    * holds four 72-wide buttons at -154, -76, +4 and +82, spanning the same 308 pixels.
    */
   public void addButtons() {
      this.buttonList
         .add(
            this.playButton = new Button(1, this.width / 2 - 154, this.height - 52, 150, 20, Localization2.translate(strings[0]))
         );
      this.buttonList.add(new Button(3, this.width / 2 + 4, this.height - 52, 150, 20, Localization2.translate(strings[13])));
      this.buttonList
         .add(
            this.renameButton = new Button(6, this.width / 2 - 154, this.height - 28, 72, 20, Localization2.translate(strings[20]))
         );
      this.buttonList
         .add(
            this.deleteButton = new Button(2, this.width / 2 - 76, this.height - 28, 72, 20, Localization2.translate(strings[10]))
         );
      this.buttonList
         .add(
            this.recreateButton = new Button(7, this.width / 2 + 4, this.height - 28, 72, 20, Localization2.translate(strings[23]))
         );
      this.buttonList.add(new Button(0, this.width / 2 + 82, this.height - 28, 72, 20, Localization2.translate(strings[3])));
      // Every button that needs a selection starts disabled, since selectedIndex is -1 until a
      // world is picked.
      this.playButton.enabled = false;
      this.deleteButton.enabled = false;
      this.renameButton.enabled = false;
      this.recreateButton.enabled = false;
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      String[] astring = DrawUtil.getStrings();
      // Disabled buttons are ignored, which keeps the selection-based branches from running with
      // index -1.
      if (button.enabled) {
         if (button.id == 2) {
            String s = this.getWorldDisplayName(this.selectedIndex);
            if (s != null) {
               // Marks the confirmation as ours before showing it, so onChanged acts on its
               // answer.
               this.pendingLoad = true;
               ConfirmScreen guiyesno = createConfirmScreen(this, s, this.selectedIndex);
               this.minecraft.displayGuiScreen(guiyesno);
            }
         } else if (button.id == 1) {
            this.loadWorld(this.selectedIndex);
         } else if (button.id == 3) {
            this.minecraft.displayGuiScreen(new CreateWorldScreen(this));
         } else if (button.id == 6) {
            this.minecraft.displayGuiScreen(new EditNameScreen(this, this.getWorldName(this.selectedIndex)));
         } else if (button.id == 0) {
            this.minecraft.displayGuiScreen(this.parentScreen);
         } else if (button.id == 7) {
            CreateWorldScreen guicreateworld = new CreateWorldScreen(this);
            // Opens the world's save with false, reads its level data, calls tick, then fills a
            // new create screen from that data.
            SaveStorage isavehandler = this.minecraft.getSaveLoader().openFile(this.getWorldName(this.selectedIndex), false);
            PlayerData worldinfo = isavehandler.getLevelData();
            isavehandler.tick();
            guicreateworld.restoreFromSave(worldinfo);
            this.minecraft.displayGuiScreen(guicreateworld);
         } else {
            this.worldList.actionPerformed(button);
         }
      }
   }

   public void loadWorld(int id) {
      String[] astring = DrawUtil.getStrings();
      // The current screen is cleared before launching, whether or not the launch goes ahead.
      this.minecraft.displayGuiScreen(null);
      if (!this.deleting) {
         this.deleting = true;
         String s = this.getWorldName(id);
         // Null names get a fallback made of a prefix and the index.
         if (s == null) {
            s = strings[19] + id;
         }

         String s1 = this.getWorldDisplayName(id);
         if (s1 == null) {
            s1 = strings[6] + id;
         }

         // The world is launched only when the save loader accepts the folder name.
         if (this.minecraft.getSaveLoader().isDirectory2(s)) {
            this.minecraft.launchWorld(s, s1, (ReplyStatus)null);
         }
      }
   }

   @Override
   public void onChanged(boolean confirmed, int id) {
      String[] astring = DrawUtil.getStrings();
      // Answers arrive here only while pendingLoad is set; the flag is cleared first so one answer
      // is handled once.
      if (this.pendingLoad) {
         this.pendingLoad = false;
         if (confirmed) {
            // On yes, the loader is flushed, isPresent is called with the world's name, and the
            // list is reloaded, which also clears the selection.
            Accounts saveformat = this.minecraft.getSaveLoader();
            saveformat.flush();
            saveformat.isPresent(this.getWorldName(id));

            try {
               this.loadWorldList();
            } catch (StorageException storageexception) {
               // A failed reload is only logged, and the screen is still shown again.
               LOGGER.error(strings[5], storageexception);
            }
         }

         this.minecraft.displayGuiScreen(this);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The list is drawn first, then the title in white (0xFFFFFF), then the buttons over both.
      this.worldList.drawScreen(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * The index is passed as the confirm screen's id, and onChanged uses that id as a world index.
    */
   public static ConfirmScreen createConfirmScreen(StateListener parentScreenIn, String selectedWorldName, int selectedWorldIndex) {
      String s = Localization2.translate(strings[16]);
      String s1 = "" + selectedWorldName + strings[21] + Localization2.translate(strings[15]);
      String s2 = Localization2.translate(strings[2]);
      String s3 = Localization2.translate(strings[9]);
      ConfirmScreen guiyesnocallback = new ConfirmScreen(parentScreenIn, s, s1, s2, s3, selectedWorldIndex);
      return guiyesnocallback;
   }

   /**
    * Returns the live list, not a copy, so changes made through it affect this screen.
    */
   static List getWorldSummaries(WorldSelectionScreen screen) {
      return screen.worldSummaries;
   }

   /**
    * Returns the index it stored.
    */
   static int setSelectedIndex(WorldSelectionScreen screen, int index) {
      screen.selectedIndex = index;
      return index;
   }

   static int getSelectedIndex(WorldSelectionScreen screen) {
      return screen.selectedIndex;
   }

   static Button getPlayButton(WorldSelectionScreen screen) {
      return screen.playButton;
   }

   static Button getDeleteButton(WorldSelectionScreen screen) {
      return screen.deleteButton;
   }

   static Button getRenameButton(WorldSelectionScreen screen) {
      return screen.renameButton;
   }

   static Button getRecreateButton(WorldSelectionScreen screen) {
      return screen.recreateButton;
   }

   static String getWorldNameLabel(WorldSelectionScreen screen) {
      return screen.worldName;
   }

   static DateFormat getDateFormat(WorldSelectionScreen screen) {
      return screen.dateFormat;
   }

   static String getInfoText(WorldSelectionScreen screen) {
      return screen.infoText;
   }

   static String[] getGameModeNames(WorldSelectionScreen screen) {
      return screen.gameModeNames;
   }

   private static final String[] strings;

   // Decodes the string table: two data parts of length-prefixed chunks, each chunk XOR-ed with its part's key
   static {
      // Each decoded chunk fills the next slot, so the two data parts together must hold no more
      // than 25 chunks.
      String[] decoded = new String[25];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0012';
      int pos = -1;
      int key = 124;
      boolean secondPart = false;

      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

         for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
               case 0:
                  mask = 16;
                  break;
               case 1:
                  mask = 9;
                  break;
               case 2:
                  mask = 58;
                  break;
               case 3:
                  mask = 22;
                  break;
               case 4:
                  mask = 35;
                  break;
               case 5:
                  mask = 121;
                  break;
               default:
                  mask = 83;
                  break;
            }

            // Each char is XOR-ed with the part's key combined with one of seven masks, chosen in
            // turn by its position modulo 7.
            chars[k] = (char)(chars[k] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         // Past the end of the current part, the loop switches once to the second part's data,
         // chunk length and key, then stops after it.
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if (secondPart) {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\u0014';
         pos = -1;
         key = 53;
         secondPart = true;
      }

      strings = decoded;
   }
}
