package net;

public abstract class AbstractEntityWrapper extends TileEntityBase implements CommandSender, ItemHolder {
	private TextValue state = TextValue.EMPTY;

	@Override
	public void readFromNBT(NBTTagCompound tag) {
		super.readFromNBT(tag);
		// The stored state is replaced by whatever TextValue.read returns.
		this.state = TextValue.read(tag);
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {
		int flag = MobSpawnerLogic.getGlobalFlag();
		super.writeToNBT(tag);
		if ((flag != 0 || this.state != null)) {
			this.state.write(tag);
		}
	}

	@Override
	public boolean isEmpty() {
		int flag = MobSpawnerLogic.getGlobalFlag();
		if (flag != 0) {
			return this.state.isEmpty();
		}
		return this.state != null && !this.state.isEmpty();
	}

	@Override
	public TextValue getItem() {
		return this.state;
	}

	@Override
	public void setItem(TextValue state) {
		this.state = state;
	}

	@Override
	public ChatComponent getDisplayName() {
		// A custom name yields a NamedTag, otherwise an AchievementNotification. Both take
		// getName().
		return hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName());
	}
}
