/*
 * Renders and drives one collapsible column listing the modules of a category. populate builds one
 * ExpandablePanel per module. drawScreen eases the visible height, paints the background and
 * title, handles wheel scrolling, clips to the area under the header and updates either the single
 * expanded entry or every entry. layoutEntries then restacks the entries under the header, shifted
 * by the eased scroll offset. The static guard array is shared by all instances: while it is
 * non-null, populate stops after its first entry and drawScreen updates no entries.
 */
package net;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class CategoryPanel2 extends ListElement {
	private final Category category;

	/**
	 * While non-null, drawScreen updates only this entry, clicks go only to it, and layoutEntries
	 * leaves positions alone; drawScreen clears it once the entry is no longer enabled.
	 */
	public ExpandablePanel expandedEntry;
	/**
	 * Only Y is used: it is eased toward getScrollY() each frame and added to every entry's Y in
	 * layoutEntries.
	 */
	public Point2D offset = new Point2D(0.0, 0.0);
	/**
	 * minScrollY is the lower bound forced on the scroll position while an entry is expanded and
	 * the slider setting is off.
	 */
	public float minScrollY, padding;
	/**
	 * targetHeight is the goal for the visible list height; height follows it through animator
	 * each frame.
	 */
	public float targetHeight = 288, height = 288;
	/**
	 * Only X is used; it is eased toward targetHeight and copied into height.
	 */
	private Point2D animator = new Point2D(0.0, 0.0);

	/**
	 * Starts null in the static initializer and is set to a five-element array by mouseClicked
	 * once SharedState.getStrings() is non-null.
	 */
	private static int[] guardArray;

    private static final String[] lookupKeys;

    // Decodes the string table used by this class.
    static {
    	// Three slots, read as lookupKeys[0], [1] and [2] by mouseClicked, layoutEntries and
    	// drawScreen to look up a module.
    	String[] decodedCache = new String[3];
    	int cacheIndex = 0;
    	setGuardArray(null);
    	final String encodedString = "";
    	final int encodedLength = encodedString.length();
    	int blockLength = 8;
    	int position = -1;
    	
    	while (true) {
    		position++;
    		final char[] chars = encodedString.substring(position, position + blockLength).toCharArray();
    		
    		for (int i = 0; i < chars.length; i++) {
    			final int item;
    			switch (i % 7) {
    				case 0:
    					item = 122;
    					break;
    				case 1:
    					item = 77;
    					break;
    				case 2:
    					item = 106;
    					break;
    				case 3:
    					item = 54;
    					break;
    				case 4:
    					item = 7;
    					break;
    				case 5:
    					item = 87;
    					break;
    				default:
    					item = 96;
    					break;
    			}
    			
    			chars[i] = (char) (chars[i] ^ (86 ^ item));
    		}
    		
    		decodedCache[cacheIndex++] = new String(chars).intern();
    		if ((position += blockLength) >= encodedLength) {
    			break;
    		}
    		// The character right after each block gives the next block's length; the increment at
    		// the top of the loop skips over it.
    		blockLength = encodedString.charAt(position);
    	}
    	
    	lookupKeys = decodedCache;
    }

	public CategoryPanel2(Category category, float x, float y, float width, float height) {
		// The title is the enum name in lower case with its first letter raised, so a constant
		// MOVEMENT gives "Movement".
		super(StringUtils.capitalize(category.name().toLowerCase()), x, y, width, height);
		this.category = category;
	}

	@Override
	public void populate() {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		// The first entry starts one unit below the header and each next one 14 lower; with a
		// header of 20 the offsets are 21, 35, 49. layoutEntries restacks them every frame.
		float offset = getHeight() + 1;
		
		for (Module2 module : ModClient.INSTANCE.getModuleManager().getModules(getCategory())) {
			getEntries().add(new ExpandablePanel(module, getX(), getY(), 0, offset, getWidth(), 16, this));
			offset += 14;
			if (cryptoToken != null) {
				return;
			}
		}
		super.populate();
	}

	@Override
	public void resize(float width, float height) {
		super.resize(width, height);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		super.drawScreen(mouseX, mouseY, partialTicks);
		
		// The easing factor is 20 divided by the current FPS, e.g. 1/3 at 60 FPS, so the animation
		// speed tracks time rather than frames.
		animator.lerpTo(targetHeight, 0.0, 20.0F / Minecraft.getDebugFPS());
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		height = (float) animator.getX();
		
		final SliderModule slider = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(lookupKeys[2]);
		
		final double x = getX() - 1.0F;
		final double y = getY();
		final double width = getWidth() + 2.0F;
		final float headerHeight = getHeight();
		
		float expandedHeight = 0.0F;
		
		// expandedHeight extends the background below the header. With the slider setting off,
		// content of 300 against a height of 288 is clamped to 288.
		if (cryptoToken != null || isEnabled()) {
			final float contentHeight = computeContentHeight();
			final float maxHeight;
			
			if (!slider.enabledSetting.isEnabled()) {
				maxHeight = height;
			}
			else if (cryptoToken == null && expandedEntry != null) {
				maxHeight = expandedEntry.getContentHeight() + expandedEntry.getRotVecY();
			}
			else {
				maxHeight = computeContentHeight();
			}
			expandedHeight = MathUtil.clamp(contentHeight, 0.0F, maxHeight);
		}
		
		RenderHelper2.drawRectColor(x, y, width, headerHeight + expandedHeight, new Color(25, 25, 25).getRGB());
		Fonts.font.drawCenteredString(getTitle(),
				getX() + getWidth() / 2.0F,
				getY() + getHeight() / 2.0F - Fonts.font.getStringHeight(getTitle()) / 2.0F + 1.0F,
				new Color(200, 200, 200).getRGB());
		
		if (cryptoToken == null) {
			if (expandedEntry != null && !expandedEntry.isEnabled()) {
				expandedEntry = null;
			}
			
			if (isEnabled()) {
				final double areaX = getX();
				final double areaY = getY() + getHeight();
				final double areaWidth = getWidth();
				final float areaHeight = computeContentHeight() > height ? height : computeContentHeight();
				
				// Scrolling is only taken while the pointer is over the visible list and the
				// content is taller than height.
				if (RangeTest.isWithinBounds(mouseX, mouseY, areaX, areaY, areaWidth, areaHeight + 1.0F)
						&& computeContentHeight() > height) {
					if (slider.enabledSetting.isEnabled()) {
						setScrollY(0);
					}
					else {
						// Mouse.getDWheel reports wheel movement since its last call, so reading
						// it here consumes that movement.
						final int wheel = Mouse.getDWheel();
						
						if (wheel < 0) {
							// Steps of 12 down, stopped at -(content - visible); with content 400
							// and height 288 the floor is -112, so from -108 the scroll is set to
							// -112, not -120.
							if (getScrollY() - 12 < -(computeContentHeight() - Math.min(computeContentHeight(), height))) {
								setScrollY((int) -(computeContentHeight() - Math.min(computeContentHeight(), height)));
							}
							else {
								setScrollY(getScrollY() - 12);
							}
						}
						else if (wheel > 0) {
							// Upward steps are not bounded here; the block below pulls any
							// positive scroll back to 0.
							setScrollY(getScrollY() + 12);
						}
					}
				}
				
				// keep the scroll position inside the scrollable range
				if (!slider.enabledSetting.isEnabled()) {
					if (getScrollY() > 0) {
						setScrollY(0);
					}
					
					if (computeContentHeight() > height) {
						// Because 12 is subtracted first, any scroll within 12 of the floor snaps
						// onto it: -105 - 12 = -117 < -112, so the scroll becomes -112.
						if (getScrollY() - 12 < -(computeContentHeight() - height)) {
							setScrollY((int) -(computeContentHeight() - height));
						}
					}
					else if (getScrollY() < 0) {
						setScrollY(0);
					}
				}
				
				// Same FPS-scaled easing as the height, with factor 21 instead of 20.
				offset.lerpTo(0.0, getScrollY(), 21.0F / Minecraft.getDebugFPS());
				
				// The scissor limits entry drawing to the area under the header; it is disabled
				// and the matrix popped before leaving the block.
				GL11.glPushMatrix();
				GL11.glEnable(GL11.GL_SCISSOR_TEST);
				{
					final ScaleCalculator scaleCalc = new ScaleCalculator(Minecraft.getInstance());
					final float clipX = getX();
					final float clipY = getY() + getHeight();
					final float clipWidth = getWidth();
					final float clipHeight;
					
					// The clip height follows the same choice as maxHeight above: animated height
					// with the slider setting off, else the content or expanded entry height.
					if (!slider.enabledSetting.isEnabled()) {
						clipHeight = height;
					}
					else if (expandedEntry == null) {
						clipHeight = computeContentHeight();
					}
					else {
						clipHeight = expandedEntry.getContentHeight() + expandedEntry.getRotVecY();
					}
					
					RenderHelper2.applyScissor(scaleCalc, clipX, clipY, clipWidth, clipHeight - 1.0F);
					
					// The expanded entry is pinned one unit above the header's bottom edge, like
					// the first entry in layoutEntries.
					if (expandedEntry != null) {
						expandedEntry.setVelocityY(getHeight() - 1.0F);
						expandedEntry.move(getX(), getY());
						expandedEntry.setWidth(getWidth());
						expandedEntry.update(mouseX, mouseY, partialTicks);
						
						if (slider.enabledSetting.isEnabled()) {
							setScrollY(0);
						}
						else {
							setScrollY((int) Math.max(getScrollY(), minScrollY));
						}
					}
					else {
						getEntries().forEach(entry -> onEntryDrawn(mouseX, mouseY, partialTicks, entry));
					}
				}
				GL11.glDisable(GL11.GL_SCISSOR_TEST);
				GL11.glPopMatrix();
			}
		}
		// Runs every frame, even when collapsed, so entries keep following the panel's position.
		layoutEntries();
	}

	@Override
	public void keyTyped(char character, int code) {
		super.keyTyped(character, code);
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int state) {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		final SliderModule slider = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(lookupKeys[0]);
		
		l9:
		{
			final CategoryPanel2 categoryPanelEntry;
			
			if (cryptoToken == null) {
				super.mouseClicked(mouseX, mouseY, state);
				
				// A press on the header marks each entry and its children active; mouseReleased
				// clears the flags.
				if (RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), getWidth(), getHeight())) {
					for (final MovableBody entry : getEntries()) {
						entry.setActive(true);
						
						for (final MovableBody child : ((ExpandablePanel) entry).getChildren()) {
							child.setActive(true);
						}
					}
				}
				
				// The expanded entry takes the click alone, and the return also skips the guard
				// update at the end.
				if (expandedEntry != null) {
					expandedEntry.onMouseClick(mouseX, mouseY, state);
					return;
				}
				
				if (isEnabled()) {
					final double d = getX();
					final double y = getY() + getHeight();
					final double width = getWidth();
					// Click area: the content height if it fits in height; otherwise the content
					// height with the slider setting on, or height with it off.
					final float visibleHeight = (computeContentHeight() > height)
							? (slider.enabledSetting.isEnabled() ? computeContentHeight() : height)
							: computeContentHeight();
					
					if (RangeTest.isWithinBounds(mouseX, mouseY, d, y, width, visibleHeight + 1.0F)) {
						getEntries().forEach(entry -> entry.onMouseClick(mouseX, mouseY, state));
					}
				}
				
				// The collapse path runs only when this panel is disabled and is
				// LevelSelectScreen.focusedElement: height goes to 110, focus clears, and every
				// entry is disabled and synced.
				if (isEnabled()) {
					break l9;
				}
				if (LevelSelectScreen.focusedElement != this) {
					break l9;
				}
				
				setHeight(110.0F);
				LevelSelectScreen.focusedElement = null;
				categoryPanelEntry = this;
			}
			else {
				if (isEnabled()) {
					break l9;
				}
				// With the guard set on a disabled panel, the reset is applied to the focused
				// element's entries instead.
				categoryPanelEntry = LevelSelectScreen.focusedElement;
			}
			
			categoryPanelEntry.getEntries().forEach(entry -> {
				entry.setEnabled(false);
				entry.syncTargets();
			});
		}
		// Reached on every path except the early return for an expanded entry.
		if (SharedState.getStrings() != null) {
			CategoryPanel2.setGuardArray(new int[5]);
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		if (cryptoToken != null) {
			return;
		}
		
		if (RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), getWidth(), getHeight())) {
			for (final MovableBody entry : getEntries()) {
				entry.setActive(false);
				
				for (final MovableBody child : ((ExpandablePanel) entry).getChildren()) {
					child.setActive(false);
				}
			}
		}
		super.mouseReleased(mouseX, mouseY, state);
	}

	private void layoutEntries() {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		final SliderModule slider = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(lookupKeys[1]);
		// Stacking starts at header height minus one; each entry adds its own height plus its
		// unflagged children's heights when it is an enabled ExpandablePanel. With a header of 20
		// and collapsed 16-high entries, the offsets are 19, 35, 51.
		float offset = getHeight() - 1.0F;
		// The expanded entry is placed by drawScreen, so the stack is left untouched.
		if (cryptoToken == null && expandedEntry != null) {
			return;
		}
		for (final MovableBody entry : getEntries()) {
			entry.setVelocityY(offset);
			entry.move(getX(), (float) (getY() + this.offset.getY()));
			if (cryptoToken != null) {
				break;
			}
			if (entry instanceof ExpandablePanel && entry.isEnabled()) {
				for (final MovableBody child : ((ExpandablePanel) entry).getChildren()) {
					if (!child.getFlagged()) {
						offset += child.getRotVecY();
					}
				}
			}
			
			offset += entry.getRotVecY();
		}
	}

	/**
	 * Sums the same heights as layoutEntries without the header, e.g. an enabled entry of 16 with
	 * one unflagged child of 12 and a flagged child, then a collapsed 16: 16+12+16 = 44. Returns 0
	 * while the guard is set.
	 */
	private float computeContentHeight() {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		float offset = 0;
		for (final MovableBody entry : getEntries()) {
			if (cryptoToken != null) {
				break;
			}
			if (entry instanceof ExpandablePanel && entry.isEnabled()) {
				for (final MovableBody child : ((ExpandablePanel) entry).getChildren()) {
					if (!child.getFlagged()) {
						offset += child.getRotVecY();
					}
				}
			}
			offset += entry.getRotVecY();
		}
		return offset;
	}

	/**
	 * Sums entry heights alone, ignoring children; while the guard is set only the first entry
	 * counts.
	 */
	private float computeEntryHeight() {
		final int[] cryptoToken = CategoryPanel2.getGuardArray();
		
		float offset = 0;
		for (final MovableBody entry : getEntries()) {
			offset += entry.getRotVecY();
			if (cryptoToken != null) {
				break;
			}
		}
		return offset;
	}

	public Category getCategory() {
		return category;
	}

	/**
	 * The width is set before update so the entry updates at the panel's current width.
	 */
	private void onEntryDrawn(int mouseX, int mouseY, float partialTicks, MovableBody entry) {
		entry.setWidth(getWidth());
		entry.update(mouseX, mouseY, partialTicks);
	}
	
	public static void setGuardArray(int[] guardArray) {
		CategoryPanel2.guardArray = guardArray;
	}
	
	public static int[] getGuardArray() {
		return guardArray;
	}
}
