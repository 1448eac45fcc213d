package net;

/**
 * An achievement: a statistic that players unlock once, shown on the achievements screen at its
 * place in the grid with its icon; it can be unlocked once its parent is. A special one is shown
 * apart.
 */
public class AchievementType extends Achievement {
	public final int gridX;
	public final int gridY;
	public final AchievementType parent;
	public final ItemStack icon;
	private final String descriptionKey;
	private boolean special;
	/** Fills the description's blanks (the first achievement names the inventory key), or null. */
	private NameTransformer descriptionFormat;

	public AchievementType(String id, String key, int column, int row, ItemStack icon, AchievementType parent) {
		super(id, new AchievementNotification("achievement." + key));
		this.icon = icon;
		this.descriptionKey = "achievement." + key + ".desc";
		this.gridX = column;
		this.gridY = row;
		this.parent = parent;
	}

	@Override
	public AchievementType enable() {
		super.enable();
		return this;
	}

	@Override
	public AchievementType register() {
		super.register();
		Achievements.add(this);
		return this;
	}

	public AchievementType setSpecial() {
		this.special = true;
		return this;
	}

	@Override
	public boolean isCounted() {
		return true;
	}

	/** Whether it is shown apart from the others. */
	public boolean isAvailable() {
		return this.special;
	}

	@Override
	public ChatComponent getDisplayName() {
		ChatComponent component = super.getDisplayName();
		component.getStyle().setColor(this.special ? TextFormatting.DARK_PURPLE : TextFormatting.GREEN);
		return component;
	}

	public ChatComponent getTitleComponent() {
		return this.getDisplayName();
	}

	public AchievementType setDescriptionFormat(NameTransformer format) {
		this.descriptionFormat = format;
		return this;
	}

	public String getDescription() {
		String description = Localization.translateKey(this.descriptionKey);
		return this.descriptionFormat == null ? description : this.descriptionFormat.transform(description);
	}

	/** The item shown with it. */
	public ItemStack getCategory() {
		return this.icon;
	}
}
