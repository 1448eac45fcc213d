/*
 * Handles a state change of a resource pack entry: it shows the entry's pack screen, then puts the
 * entry first in the acceptable entries.
 */
package net;

import java.util.List;

class ResourcePackListener implements StateListener
{
    final ResourcePackEntry owner;

    ResourcePackListener(ResourcePackEntry owner)
    {
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean enabled, int mouseX)
    {
        List<ResourcePackEntry> list = this.owner.packs.getEntriesFor(this.owner);
        String s = Localization2.getLocale();
        this.owner.manager.displayGuiScreen(this.owner.packs);

        // With a null locale, a disabled change returns early and an enabled one first removes the
        // owner from its list.
        if (s == null)
        {
            if (!enabled)
            {
                return;
            }

            list.remove(this.owner);
        }

        this.owner.packs.getAcceptableEntries().add(0, this.owner);
    }
}
