/*
 * Presents nine slots over the entries of a swappable container, paging through them six at a time
 * via pendingOffset. stateAt maps a slot to a handler, with slots 7 and 8 and a paged slot 0
 * returning fixed handlers; transitionTo selects a slot or, on a repeat, lets its handler act.
 * replaceContainer saves a snapshot of the current view to history before switching containers and
 * resetting selection and page.
 */
package net;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

public class StateHistory
{
    private static final Handler nullState = new PlaceholderRenderer(null);
    private static final Handler invalidState = new IconRenderer(-1, true);

    static
    {
        // Static initializers run in textual order, so this runs after the first two handlers are
        // built and before the rest.
        setGuardTable(new int[4]);
    }

    private static final Handler activeState = new IconRenderer(1, true);
    private static final Handler inactiveState = new IconRenderer(1, false);
    public static final Handler defaultState = new EmptyListener();
    private final EventListener owner;
    private final List<ItemList2> history = Lists.newArrayList();
    private EntryProvider stateContainer = new ToolRegistry();

    /** selected slot, or -1 if none. */
    private int currentIndex = -1;
    /**
     * Page number; stateAt reads entry stateId + 6 * pendingOffset, so with offset 2 slot 3 reads
     * entry 15.
     */
    private int pendingOffset;
    private static int[] guardTable;

    public StateHistory(EventListener l)
    {
        this.owner = l;
    }

    public Handler stateAt(int stateId)
    {
        int index = stateId + this.pendingOffset * 6;

        // Past the first page, slot 0 shows invalidState instead of an entry.
        if (this.pendingOffset > 0 && stateId == 0)
        {
            return invalidState;
        }
        else if (stateId == 7)
        {
            // Slot 7 is active when entry 7 + 6 * pendingOffset exists, e.g. with 8 entries at
            // offset 0.
            return index < this.stateContainer.getEntries().size() ? activeState : inactiveState;
        }
        else if (stateId == 8)
        {
            return nullState;
        }
        else
        {
            // Null entries and indices out of range both give defaultState.
            return index >= 0 && index < this.stateContainer.getEntries().size() ? (Handler)Objects.firstNonNull(this.stateContainer.getEntries().get(stateId + this.pendingOffset * 6), defaultState) : defaultState;
        }
    }

    public List<Handler> allStates()
    {
        List<Handler> states = Lists.<Handler>newArrayList();

        for (int slot = 0; slot <= 8; ++slot)
        {
            states.add(this.stateAt(slot));
        }

        return states;
    }

    public Handler currentState()
    {
        return this.stateAt(this.currentIndex);
    }

    public EntryProvider getStateContainer()
    {
        return this.stateContainer;
    }

    public void transitionTo(int id)
    {
        Handler state = this.stateAt(id);

        // Slots showing defaultState cannot be selected or activated.
        if (state != defaultState)
        {
            // The first call on a slot selects it; a second call on the same slot lets a ready
            // handler act on this history.
            if (this.currentIndex != id)
            {
                this.currentIndex = id;
            }
            else if (state.isReady())
            {
                state.accept(this);
            }
        }
    }

    public void attach()
    {
        this.owner.onEvent(this);
    }

    public int getCurrentIndex()
    {
        return this.currentIndex;
    }

    public void replaceContainer(EntryProvider registry)
    {
        this.history.add(this.snapshot());
        this.stateContainer = registry;
        this.currentIndex = -1;
        this.pendingOffset = 0;
    }

    public ItemList2 snapshot()
    {
        return new ItemList2(this.stateContainer, this.allStates(), this.currentIndex);
    }

    static int setOffset(StateHistory history, int newOffset)
    {
        history.pendingOffset = newOffset;
        return newOffset;
    }

    static int getOffset(StateHistory history)
    {
        return history.pendingOffset;
    }

    public static void setGuardTable(int[] table)
    {
        guardTable = table;
    }

    public static int[] getGuardTable()
    {
        return guardTable;
    }
}
