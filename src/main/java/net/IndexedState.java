package net;

/**
 * A line of the chat HUD (ChatHud): its text, the HUD tick it was added on (its age fades it out), and the id of
 * the message it belongs to (lines of one id are replaced or removed together).
 */
public class IndexedState
{
	private final int index;
	private final ChatComponent state;
	private final int count;

	public IndexedState(int index, ChatComponent state, int count)
	{
		this.index = index;
		this.state = state;
		this.count = count;
	}

	/** @return the line's text */
	public ChatComponent getState()
	{
		return this.state;
	}

	/** @return the HUD tick on which the line was added */
	public int getIndex()
	{
		return this.index;
	}

	/** @return the id of the chat message the line belongs to */
	public int getCount()
	{
		return this.count;
	}
}
