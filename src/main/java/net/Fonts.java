package net;

import java.awt.Font;

/**
 * The mod layer's fonts: TTF font renderers of the system's sans-serif font in a few sizes and styles. The callers
 * name them file by file under many names; each name is one of these few fonts.
 */
public class Fonts {
	private static final FontRenderer TINY = create(Font.PLAIN, 14);
	private static final FontRenderer SMALL = create(Font.PLAIN, 16);
	private static final FontRenderer REGULAR = create(Font.PLAIN, 18);
	private static final FontRenderer BOLD = create(Font.BOLD, 18);
	private static final FontRenderer MEDIUM = create(Font.PLAIN, 20);
	private static final FontRenderer TITLE = create(Font.BOLD, 22);
	private static final FontRenderer LARGE = create(Font.PLAIN, 24);

	public static final FontRenderer DEFAULT = REGULAR;
	public static final FontRenderer defaultFont = REGULAR;
	public static final FontRenderer font = REGULAR;
	public static final FontRenderer regular = REGULAR;
	public static final FontRenderer normal = REGULAR;
	public static final FontRenderer plain = REGULAR;
	public static final FontRenderer main = REGULAR;
	public static final FontRenderer primary = REGULAR;
	public static final FontRenderer primaryFont = REGULAR;
	public static final FontRenderer baseFont = REGULAR;
	public static final FontRenderer simpleFont = REGULAR;
	public static final FontRenderer gui = REGULAR;
	public static final FontRenderer labelFont = REGULAR;
	public static final FontRenderer valueFont = REGULAR;
	public static final FontRenderer infoFont = REGULAR;
	public static final FontRenderer statusFont = REGULAR;
	public static final FontRenderer boxFont = REGULAR;
	public static final FontRenderer clockFont = REGULAR;
	public static final FontRenderer metrics = REGULAR;
	public static final FontRenderer metricsFont = REGULAR;
	public static final FontRenderer shadow = REGULAR;
	public static final FontRenderer shadowFont = REGULAR;
	public static final FontRenderer rainbowFont = REGULAR;
	public static final FontRenderer altFont = REGULAR;
	public static final FontRenderer secondary = REGULAR;
	public static final FontRenderer secondaryFont = REGULAR;
	public static final FontRenderer an = REGULAR;
	public static final FontRenderer R = REGULAR;
	public static final FontRenderer boldFont = BOLD;
	public static final FontRenderer headerFont = BOLD;
	public static final FontRenderer bodyFont = REGULAR;
	public static final FontRenderer tiny = TINY;
	public static final FontRenderer small = SMALL;
	public static final FontRenderer smallFont = SMALL;
	public static final FontRenderer compactFont = SMALL;
	public static final FontRenderer spacerFont = SMALL;
	public static final FontRenderer S = SMALL;
	public static final FontRenderer medium = MEDIUM;
	public static final FontRenderer mediumFont = MEDIUM;
	public static final FontRenderer subtitleFont = MEDIUM;
	public static final FontRenderer title = TITLE;
	public static final FontRenderer titleFont = TITLE;
	public static final FontRenderer large = LARGE;
	public static final FontRenderer largeFont = LARGE;

	private static FontRenderer create(int style, int size) {
		return new FontRenderer(new Font(Font.SANS_SERIF, style, size), true, false);
	}
}
