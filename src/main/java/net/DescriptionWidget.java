/*
 * Button that, when asked to add its texture, plays a sound chosen at random from five option
 * categories at a fixed 0.5 value.
 */
package net;

class DescriptionWidget extends Button {

	final SettingsScreen owner;

	DescriptionWidget(SettingsScreen owner, int id, int x, int y, int width, int height, String text) {
		super(id, x, y, width, height, text);
		this.owner = owner;
	}

	@Override
	public void addTexture(SoundHandler provider) {
		RandomEntryGroup model = provider.findRandomModel(GameOption2.ANIMALS, GameOption2.BLOCKS, GameOption2.MOBS,
				GameOption2.PLAYERS, GameOption2.WEATHER);
		// A null model means no entry was found in those categories, so no sound plays.
		if (model != null) {
			provider.playSound(FloatAnimation.create(model.getOwner(), 0.5F));
		}
	}

}
