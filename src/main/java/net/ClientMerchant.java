package net;

/**
 * The merchant that the client's trade screen (BookScreen) trades with in place of the server's: the player is its
 * customer, the window's title its name, and it holds the offers that the server sends when the window opens.
 */
public class ClientMerchant implements Book {
	private final Player customer;
	private final ChatComponent title;
	private ArcList offers;

	public ClientMerchant(Player customer, ChatComponent title) {
		this.customer = customer;
		this.title = title;
	}

	@Override
	public void setOwner(Player owner) {
	}

	@Override
	public Player getOwner() {
		return this.customer;
	}

	@Override
	public ArcList getPages(Player owner) {
		return this.offers;
	}

	@Override
	public void setPages(ArcList pages) {
		this.offers = pages;
	}

	@Override
	public void addPage(Page page) {
		page.use();
	}

	@Override
	public void setStack(ItemStack stack) {
	}

	@Override
	public ChatComponent getTitle() {
		return this.title;
	}
}
