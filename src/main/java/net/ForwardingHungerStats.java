/*
 * Gives a read-only view of another PlayerData: every getter and both tag builders forward to the
 * wrapped instance, and every setter has an empty body. Reads always show the wrapped object's
 * current state, while writes made through this wrapper are dropped and never reach it.
 */
package net;

public class ForwardingHungerStats extends PlayerData {
	/**
	 * Answers every read. It is set once in the constructor and never null-checked, so a null
	 * delegate fails on the first forwarded call.
	 */
	private final PlayerData delegate;

	public ForwardingHungerStats(PlayerData delegate) {
		this.delegate = delegate;
	}

	@Override
	public NBTTagCompound createTag() {
		return delegate.createTag();
	}

	@Override
	public NBTTagCompound createTagWith(NBTTagCompound passengerList) {
		// The passenger tag is handed to the delegate unchanged, so the result is whatever the
		// delegate builds.
		return delegate.createTagWith(passengerList);
	}

	@Override
	public long getSessionId() {
		return delegate.getSessionId();
	}

	@Override
	public int getBlockX() {
		return delegate.getBlockX();
	}

	@Override
	public int getBlockY() {
		return delegate.getBlockY();
	}

	@Override
	public int getBlockZ() {
		return delegate.getBlockZ();
	}

	@Override
	public long getLastSeen() {
		return delegate.getLastSeen();
	}

	@Override
	public long getPlayTime() {
		return delegate.getPlayTime();
	}

	@Override
	public long getWorldSeed() {
		return delegate.getWorldSeed();
	}

	@Override
	public NBTTagCompound getInventoryTag() {
		return delegate.getInventoryTag();
	}

	@Override
	public String getLevelName() {
		return delegate.getLevelName();
	}

	@Override
	public int getExperienceLevel() {
		return delegate.getExperienceLevel();
	}

	@Override
	public long getCreationTime() {
		return delegate.getCreationTime();
	}

	@Override
	public boolean isInvulnerable() {
		return delegate.isInvulnerable();
	}

	@Override
	public int getScore() {
		return delegate.getScore();
	}

	@Override
	public boolean isFlying() {
		return delegate.isFlying();
	}

	@Override
	public int getAirSupply() {
		return delegate.getAirSupply();
	}

	@Override
	public GameMode getGameMode() {
		return delegate.getGameMode();
	}

	/**
	 * The value is discarded, so a later getBlockX still returns the delegate's X. Each setter
	 * below behaves the same way.
	 */
	@Override
	public void setBlockX(int v) {
	}

	@Override
	public void setBlockY(int v) {
	}

	@Override
	public void setBlockZ(int v) {
	}

	@Override
	public void setLastSeen(long v) {
	}

	@Override
	public void setPlayTime(long v) {
	}

	/**
	 * A whole position is dropped as well, so none of the coordinate getters change.
	 */
	@Override
	public void setPosition(BlockPos pos) {
	}

	@Override
	public void setLevelName(String v) {
	}

	@Override
	public void setExperienceLevel(int v) {
	}

	@Override
	public void setInvulnerable(boolean v) {
	}

	@Override
	public void setScore(int v) {
	}

	@Override
	public void setFlying(boolean v) {
	}

	@Override
	public void setAirSupply(int v) {
	}

	@Override
	public boolean isOnGround() {
		return delegate.isOnGround();
	}

	@Override
	public boolean isSpectator() {
		return delegate.isSpectator();
	}

	@Override
	public OptionKind getDimension() {
		return delegate.getDimension();
	}

	@Override
	public void setDimension(OptionKind v) {
	}

	@Override
	public boolean isSneaking() {
		return delegate.isSneaking();
	}

	@Override
	public void setSneaking(boolean v) {
	}

	@Override
	public boolean isDead() {
		return delegate.isDead();
	}

	@Override
	public void setDead(boolean v) {
	}

	@Override
	public OptionStore getInventory() {
		// The delegate's result is returned without any wrapping, so the empty setters here do not
		// guard it.
		return delegate.getInventory();
	}

	@Override
	public Difficulty2 getDifficulty() {
		return delegate.getDifficulty();
	}

	@Override
	public void setDifficulty(Difficulty2 v) {
	}

	@Override
	public boolean isPvpEnabled() {
		return delegate.isPvpEnabled();
	}

	@Override
	public void setPvpEnabled(boolean v) {
	}
}
