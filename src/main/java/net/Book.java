/*
 * Contract for a book bound to an item stack, with an owner, a page list and a title.
 */
package net;

public interface Book {
	public void setOwner(Player owner);

	public Player getOwner();

	public ArcList getPages(Player owner);

	public void setPages(ArcList pages);

	public void addPage(Page page);

	public void setStack(ItemStack book);

	public ChatComponent getTitle();
}
