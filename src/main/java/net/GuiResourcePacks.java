package net;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class GuiResourcePacks extends GuiScreen
{
  private static final Logger LOG = LogManager.getLogger();
  private final GuiScreen parentScreen;
  private List<ResourcePackEntry> availableEntries;
  private List<ResourcePackEntry> enabledEntries;
  private KeyedSlotList availableList;
  private GuiResourcePackSelectedList enabledList;
  private boolean changed = false;

  public GuiResourcePacks(GuiScreen parentScreen)
  {
    this.parentScreen = parentScreen;
  }

  @Override
  public void initGui()
  {
    this.buttonList.add(new SettingWidget(2, this.width / 2 - 154, this.height - 48, Localization2.translate(decodedStrings[0])));
    this.buttonList.add(new SettingWidget(1, this.width / 2 + 4, this.height - 48, Localization2.translate(decodedStrings[9])));
    if (!this.changed)
    {
      this.availableEntries = Lists.newArrayList();
      this.enabledEntries = Lists.newArrayList();
      DiskCache diskCache = this.minecraft.getDiskCache();
      diskCache.refreshEntries();
      List<ModFile> entries = Lists.newArrayList(diskCache.getEntries());
      entries.removeAll(diskCache.getPendingEntries());

      for (ModFile modFile : entries) {
        this.availableEntries.add(new DelegatingWidget(this, modFile));
      }

      for (ModFile modFile : Lists.reverse(diskCache.getPendingEntries())) {
        this.enabledEntries.add(new DelegatingWidget(this, modFile));
      }

      this.enabledEntries.add(new StatusWidget(this));
    }

    this.availableList = new KeyedSlotList(this.minecraft, 200, this.height, this.availableEntries);
    this.availableList.setLeft(this.width / 2 - 4 - 200);
    this.availableList.registerScrollButtons(7, 8);
    this.enabledList = new GuiResourcePackSelectedList(this.minecraft, 200, this.height, this.enabledEntries);
    this.enabledList.setLeft(this.width / 2 + 4);
    this.enabledList.registerScrollButtons(7, 8);
  }

  @Override
  public void onGuiClosed() {
    super.onGuiClosed();
    this.enabledList.onGuiClosed();
    this.availableList.onGuiClosed();
  }

  public boolean isEnabled(ResourcePackEntry entry)
  {
    return this.enabledEntries.contains(entry);
  }

  public List<ResourcePackEntry> getEntriesFor(ResourcePackEntry entry)
  {
    return this.isEnabled(entry) ? this.enabledEntries : this.availableEntries;
  }

  public List<ResourcePackEntry> getAvailableEntries()
  {
    return this.availableEntries;
  }

  public List<ResourcePackEntry> getAcceptableEntries()
  {
    return this.enabledEntries;
  }

  @Override
  protected void actionPerformed(Button button) throws IOException {
    if (button.enabled)
    {
      switch (button.id)
      {
        case 2:
          File directory = this.minecraft.getDiskCache().getDirectory();
          String path = directory.getAbsolutePath();

          if (OperatingSystemUtil.getOperatingSystem() == OperatingSystem.OSX) {
            try {
              LOG.info(path);
              Runtime.getRuntime().exec(new String[] {decodedStrings[2], path});
              return;
            }
            catch (IOException e) {
              LOG.error(decodedStrings[3], e);
            }
          }
          else if (OperatingSystemUtil.getOperatingSystem() == OperatingSystem.WINDOWS) {
            String command = String.format(decodedStrings[4], path);
            try {
              Runtime.getRuntime().exec(command);
              return;
            }
            catch (IOException e) {
              LOG.error(decodedStrings[13], e);
            }

          }

          boolean failed = false;
          try
          {
            Class desktopClass = Class.forName(decodedStrings[11]);
            Object desktop = desktopClass.getMethod(decodedStrings[8], new Class[0]).invoke(null, new Object[0]);
            desktopClass.getMethod(decodedStrings[12], new Class[] { URI.class }).invoke(desktop, new Object[] { directory.toURI() });
          }
          catch (Throwable t) {
            LOG.error(decodedStrings[1], t);
            failed = true;
          }

          if (failed) {
            LOG.info(decodedStrings[7]);
            Sys.openURL(decodedStrings[5] + path);
          }

          return;
        case 1:
          boolean packsChanged = this.changed;

          if (packsChanged) {
            List packs = Lists.newArrayList();

            Iterator iterator = this.enabledEntries.iterator();

            while (iterator.hasNext()) {
              ResourcePackEntry entry = (ResourcePackEntry)iterator.next();

              if ((entry instanceof DelegatingWidget)) {
                packs.add(((DelegatingWidget)entry).getHandler());
              }

            }

            Collections.reverse(packs);

            this.minecraft.getDiskCache().setPendingEntries(packs);
            this.minecraft.gameSettings.resourcePacks.clear();
            this.minecraft.gameSettings.incompatibleResourcePacks.clear();
            iterator = packs.iterator();


            while (iterator.hasNext()) {
              ModFile modFile = (ModFile)iterator.next();
              this.minecraft.gameSettings.resourcePacks.add(modFile.getSourceName());
              if (modFile.getSize() != 1) {
                this.minecraft.gameSettings.incompatibleResourcePacks.add(modFile.getSourceName());
              }
            }

           this.minecraft.gameSettings.saveOptions();

            this.minecraft.refreshResources();
          }

          this.minecraft.displayGuiScreen(this.parentScreen);
          return;
      }

    }
  }

  @Override
  protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
    super.mouseClicked(mouseX, mouseY, mouseButton);
    this.availableList.mouseClicked(mouseX, mouseY, mouseButton);
    this.enabledList.mouseClicked(mouseX, mouseY, mouseButton);
  }

  @Override
  protected void mouseReleased(int mouseX, int mouseY, int state) {
    super.mouseReleased(mouseX, mouseY, state);
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    this.drawBackground(0);

    this.availableList.drawScreen(mouseX, mouseY, partialTicks);
    this.enabledList.drawScreen(mouseX, mouseY, partialTicks);
    this.drawCenteredString(this.fontRenderer, Localization2.translate(decodedStrings[6]), this.width / 2, 16, 16777215);
    this.drawCenteredString(this.fontRenderer, Localization2.translate(decodedStrings[10]), this.width / 2 - 77, this.height - 26, 8421504);

    super.drawScreen(mouseX, mouseY, partialTicks);
  }

  public void markChanged()
  {
    this.changed = true;
  }

  private static final String[] decodedStrings;

  static {
    String[] strings = new String[14];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    char chunkLength = '\u0017';
    int key = 86;
    boolean lastPart = false;
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 73;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 87;
            break;
          case 4:
            mask = 22;
            break;
          case 5:
            mask = 42;
            break;
          default:
            mask = 16;
            break;
        }
        chars[k] = (char) (chars[k] ^ (key ^ mask));
      }
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the remaining strings are stored in a second block with another key
      lastPart = true;
      encoded = "";
      encodedLength = "".length();
      chunkLength = '\u0006';
      key = 122;
      offset = -1;
    }
    decodedStrings = strings;
  }
}
