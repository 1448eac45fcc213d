package net;

import java.util.List;

/** A page of the spectator menu: its entries and the prompt shown above them. */
public interface EntryProvider
{
    List<Handler> getEntries();

    ChatComponent getDescriptor();
}
