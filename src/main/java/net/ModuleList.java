/*
 * Builds a scrolling list of key-binding rows grouped under category labels. The constructor
 * clones and sorts the bindings, adds a LabelWidget whenever the display name changes, and records
 * the widest translated identifier in maxWidth. Static accessors expose the screen, the client and
 * maxWidth to other classes in the package.
 */
package net;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class ModuleList extends EntryListBase {

    private final MouseOptionsScreen module;
    private final Minecraft world;
    private final RegionPainter[] entries;
    private int maxWidth = 0;

    public ModuleList(MouseOptionsScreen optionsmodules, Minecraft minecraft) {
        super(minecraft, optionsmodules.width, optionsmodules.height, 63, optionsmodules.height - 32, 20);
        this.module = optionsmodules;
        this.world = minecraft;
        RegistryEntry[] modules = (RegistryEntry[]) ArrayUtils.clone(minecraft.gameSettings.keyBindings);
        String[] strings = DrawUtil.getStrings();

        // The array holds every binding plus one extra slot per name from
        // RegistryEntry.getNames(). Sorting first puts equal display names next to each other, so
        // each category label is added once.
        this.entries = new RegionPainter[modules.length + RegistryEntry.getNames().size()];
        Arrays.sort(modules);
        int pos = 0;
        String lastCategory = null;
        int count = modules.length;
        int index = 0;

        while (index < count) {
            RegistryEntry module = modules[index];
            String category = module.getDisplayName();
            int width;

            try {
                // width first acts as a flag: 1 when this binding shares the previous binding's
                // category, and 0 when a label must be added. It is then overwritten with the text
                // width.
                width = category.equals(lastCategory) ? 1 : 0;
                if (strings != null) {
                    // Each new category gets a label before its entries.
                    if (width == 0) {
                        lastCategory = category;
                        this.entries[pos++] = new LabelWidget(this, category);
                    }

                    width = minecraft.fontRenderer.getStringWidth(Localization2.translate(module.getIdentifier()));
                }
            } catch (WrappedException ex) {
                throw wrapException(ex);
            }

            if (strings != null) {
                // maxWidth keeps the largest width seen; for example, widths 40, 72 and 55 leave
                // 72.
                if (width > this.maxWidth) {
                    this.maxWidth = width;
                }

                this.entries[pos++] = new ServerEntry2(this, module, null);
                ++index;
            }

            // A null string array ends the loop after the first pass, so no row is added for the
            // remaining bindings.
            if (strings == null) {
                break;
            }
        }

    }

    @Override
    protected int getSlotCount() {
        return this.entries.length;
    }

    @Override
    public RegionPainter getListEntry(int i) {
        return this.entries[i];
    }

    @Override
    protected int getScrollBarX() {
        // Moves the scroll bar 15 pixels to the right of the default position.
        return super.getScrollBarX() + 15;
    }

    @Override
    public int getSlotWidth() {
        // Makes each row 32 pixels wider than the default.
        return super.getSlotWidth() + 32;
    }

    static Minecraft getWorld(ModuleList optionslist) {
        return optionslist.world;
    }

    static MouseOptionsScreen getModule(ModuleList optionslist) {
        return optionslist.module;
    }

    static int getMaxWidth(ModuleList optionslist) {
        return optionslist.maxWidth;
    }

    private static WrappedException wrapException(WrappedException ex) {
        return ex;
    }
}
