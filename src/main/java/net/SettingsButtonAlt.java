/*
 * Toggle button like SettingsButton, but its icon cell is at u=90, v=220 and its tooltip goes
 * through drawLabelAlt.
 */
package net;

class SettingsButtonAlt extends ToggleWidget2 {
	
	final ContainerScreen2 screen;
	private static final String label = "";

	public SettingsButtonAlt(ContainerScreen2 screen, int id, int x, int y) {
		super(id, x, y, ContainerScreen2.getTexture(), 90, 220);
		this.screen = screen;
	}

	@Override
	public void mouseMoved(int mouseX, int mouseY) {
		// Translation happens on each call before the screen draws the label.
		ContainerScreen2.drawLabelAlt(this.screen, Localization2.translate(label), mouseX, mouseY);
	}

}
