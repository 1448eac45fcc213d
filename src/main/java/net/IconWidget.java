/*
 * Button that carries a CyclingOption reference, which callers read back with getIcon.
 */
package net;

public class IconWidget extends Button {

	private CyclingOption icon = null;

	public IconWidget(int id, int x, int y, int width, int height, CyclingOption icon, String text) {
		super(id, x, y, width, height, text);
		this.icon = icon;
	}

	public CyclingOption getIcon() {
		return this.icon;
	}

}
