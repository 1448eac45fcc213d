/*
 * Packs sprite rectangles into an atlas with a size limit, using shelves. addSprite wraps each
 * sprite in a padded SpriteRect and collects it. layout sorts the rects and places each one into
 * an existing shelf region, or opens a new region by growing the used width or height. getSprites
 * walks the leaf regions of every shelf and gives each sprite its final offset and the used size.
 * Call them in that order; layout throws WorldGenException when a sprite cannot fit within
 * maxWidth by maxHeight.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TextureAtlasPacker
{
	private final int padding;
	/**
	 * SpriteRect entries from addSprite, read only by layout.
	 */
	private final Set sprites;
	/**
	 * SplitRegion shelves in creation order; placeInShelf tries them in this order and tryPlace
	 * appends to it.
	 */
	private final List shelves;
	/**
	 * Extent occupied so far, starting at zero and grown only by tryPlace.
	 */
	private int usedWidth;
	private int usedHeight;
	private final int maxWidth;
	private final int maxHeight;
	/**
	 * When true, tryPlace grows by powers of two and layout rounds both used sizes to powers of
	 * two.
	 */
	private final boolean allowRotation;
	private final int mipLevel;

	// Decodes the message table
	static 
	{
		// Builds the two-entry messages table; layout uses messages[1] as a format string.
		String strings[] = new String[2];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 11;
		int pos = -1;
		while (true)
		{
			pos++;
			char hold[] = data.substring(pos, pos + chunkLength).toCharArray();
			int hold2 = hold.length;
			char hold3[] = hold;
			int dec = 80;
			for (int enc = 0; hold2 > enc; enc++) {
				hold3[enc] ^= dec ^ (enc % 7 != 0 ? enc % 7 != 1 ? enc % 7 != 2 ? enc % 7 != 3 ? enc % 7 != 4 ? enc % 7 != 5 ? 100 : 51 : 34 : 110 : 93 : 40 : 63);
			}

			strings[count++] = (new String(hold3)).intern();
			if ((pos += chunkLength) >= dataLength)
				break;
			chunkLength = data.charAt(pos);
		}

		messages = strings;
		defaultMessage = TextureAtlasPacker.messages[0];
	}

	public TextureAtlasPacker(int width, int height, boolean allowRotation, int mipLevel, int padding)
	{
		sprites = Sets.newHashSetWithExpectedSize(256);
		shelves = Lists.newArrayListWithCapacity(256);
		this.padding = padding;
		maxWidth = width;
		maxHeight = height;
		this.allowRotation = allowRotation;
		this.mipLevel = mipLevel;
	}

	public int getUsedWidth()
	{
		return usedWidth;
	}

	public int getUsedHeight()
	{
		return usedHeight;
	}

	public void addSprite(AnimatedSprite sprite)
	{
		Entity2[] flags = TextureManager.getControlFlags();
		SpriteRect rect = new SpriteRect(sprite, padding);
		// The rect is built before this check but is stored only when getControlFlags returns
		// null.
		if (flags != null)
			return;
		if (mipLevel > 0)
		{
			rect.applyMipLevel(mipLevel);
		}
		sprites.add(rect);
	}

	public void layout()
	{
		SpriteRect sortProjs[] = (SpriteRect[])sprites.toArray(new SpriteRect[sprites.size()]);
		Entity2[] flags = TextureManager.getControlFlags();
		// Arrays.sort needs SpriteRect to be Comparable; this order decides which sprites open
		// shelves first.
		Arrays.sort(sortProjs);
		SpriteRect rects[] = sortProjs;
		int count = rects.length;
		for (int index = 0; count > index;) {
			SpriteRect rect = rects[index];
			if (flags != null)
				break;
			if (!placeInShelf(rect)) {
				// Format arguments are the sprite name and size, the current used size and the
				// maximum size.
				String message = String.format(messages[1], new Object[] {rect.getSprite().getName(), Integer.valueOf(rect.getSprite().getWidth()), Integer.valueOf(rect.getSprite().getHeight()), Integer.valueOf(usedWidth), Integer.valueOf(usedHeight), Integer.valueOf(maxWidth), Integer.valueOf(maxHeight)});
				throw new WorldGenException(rect, message);
			}
			index++;
		}

		if (flags == null)
		{
			// Without allowRotation the used sizes stay exact; with it, both are rounded up to
			// powers of two.
			if (!allowRotation)
				return;
			usedWidth = MathHelper.roundUpToPowerOfTwo(usedWidth);
		}
		usedHeight = MathHelper.roundUpToPowerOfTwo(usedHeight);
	}

	public List getSprites()
	{
		Entity2[] flags = TextureManager.getControlFlags();
		// Run after layout so that usedWidth and usedHeight are final when each sprite.layout
		// receives them.
		List<SplitRegion> collect = Lists.newArrayList();
		SplitRegion split;
		for (Iterator iterator = shelves.iterator(); iterator.hasNext(); ) {
			split = (SplitRegion) iterator.next();
			split.collectLeaves(collect);
			if (flags != null)
				break;
		}

		List toReturn = Lists.newArrayList();
		for (Iterator iterator1 = collect.iterator(); iterator1.hasNext(); ) {
			split = (SplitRegion) iterator1.next();
			SpriteRect spriteRect = split.getOwner();
			AnimatedSprite sprite = spriteRect.getSprite();
			sprite.layout(usedWidth, usedHeight, split.getOffsetX(), split.getOffsetY(), spriteRect.getPadding());
			if (flags != null)
				break;
			toReturn.add(sprite);
		}

		return toReturn;
	}

	/**
	 * Rounds value up to a multiple of 2^shift; for value 13 and shift 2, shifted is 3 and
	 * remainder is 1, so the result is (3+1)<<2 = 16, while 12 stays 12 ('+' binds before '<<').
	 */
	private static int ceilShift(int value, int shift)
	{
		Entity2[] flags = TextureManager.getControlFlags(); 
		int mask = (1 << shift) - 1;	
		int shifted = value >> shift;
		int remainder = value & mask;
		int roundUp;	
		if (flags == null)
		{	
			roundUp = remainder == 0 ? 0 : 1;
			return shifted + roundUp << shift;
		}	
		return shifted + remainder << shift;
	}

	private boolean placeInShelf(SpriteRect rect)
	{
		Entity2[] flags = TextureManager.getControlFlags();
		int index = 0;
		boolean flag;
		// Each shelf is tried as is and then rotated. Rotating back before the next shelf keeps
		// the orientation unchanged for later tries and for tryPlace.
		for (; index < shelves.size(); index++) {
			flag = ((SplitRegion)shelves.get(index)).place(rect);
			if (flags != null)
				return flag;
			if (flags != null || flag)
				return true;
			// retry the same shelf rotated, then rotate back
			rect.rotate();
			flag = ((SplitRegion)shelves.get(index)).place(rect);
			if (flag)
				return true;
			rect.rotate();
			if (flags != null)
				break;
		}

		// No shelf accepted the rect, so a new shelf is opened.
		flag = tryPlace(rect);
		return flag;
	} 

	// Opens a new shelf by growing the atlas either in width or in height
	private boolean tryPlace(SpriteRect rect) 
	{
		Entity2[] flags = TextureManager.getControlFlags();

		int minSide = Math.min(rect.getWidth(), rect.getHeight());
		boolean growWidth;
		if (flags != null)
		{
			growWidth = this.allowRotation;
		}
		else if (this.allowRotation)
		{
			// If only one side would cross into the next power of two after adding minSide, the
			// other side grows. For width 48, height 64 and minSide 16, the width stays at 64
			// while the height jumps to 128, so the width grows.
			int roundedWidth = MathHelper.roundUpToPowerOfTwo(this.usedWidth);
			int roundedHeight = MathHelper.roundUpToPowerOfTwo(this.usedHeight);
			int grownWidth = MathHelper.roundUpToPowerOfTwo(this.usedWidth + minSide);
			int grownHeight = MathHelper.roundUpToPowerOfTwo(this.usedHeight + minSide);
			boolean fitsWidth = grownWidth <= this.maxWidth;
			boolean fitsHeight = grownHeight <= this.maxHeight;
			if (!fitsWidth && !fitsHeight)
			{
				return false;
			}
			boolean widthChanges = roundedWidth != grownWidth;
			boolean heightChanges = roundedHeight != grownHeight;
			if (widthChanges ^ heightChanges)
			{
				growWidth = !widthChanges;
			}
			else
			{
				growWidth = fitsWidth && roundedWidth <= roundedHeight;
			}
		}
		else
		{
			boolean empty = this.usedWidth == 0 && this.usedHeight == 0;
			boolean fitsWidth = this.usedWidth + minSide <= this.maxWidth;
			boolean fitsHeight = this.usedHeight + minSide <= this.maxHeight;
			if (!fitsWidth && !fitsHeight)
			{
				return false;
			}
			// An empty atlas grows in width first; otherwise the smaller side grows, if it fits.
			growWidth = fitsWidth && (empty || this.usedWidth <= this.usedHeight);
		}

		int maxSide = Math.max(rect.getWidth(), rect.getHeight());
		int grownSize;
		int limit;
		if (flags != null)
		{
			int grow = growWidth ? 1 : 0;
			grownSize = MathHelper.roundUpToPowerOfTwo(grow + maxSide);
			limit = grow;
		}
		else
		{
			// Checks the chosen side against maxSide, rounded to a power of two; for usedWidth
			// 100, maxSide 30 and maxWidth 128, the result 256 rejects the sprite.
			grownSize = MathHelper.roundUpToPowerOfTwo((growWidth ? this.usedWidth : this.usedHeight) + maxSide);
			limit = growWidth ? this.maxWidth : this.maxHeight;
		}
		if (grownSize > limit)
			return false;

		SplitRegion splitregion;
		if (flags == null && !growWidth)
		{
			// A height shelf spans the whole used width below the existing content and is as tall
			// as the rect.
			splitregion = new SplitRegion(0, this.usedHeight, this.usedWidth, rect.getHeight());
			this.usedHeight += rect.getHeight();
		}
		else
		{
			if (flags == null && rect.getWidth() > rect.getHeight())
			{
				// Rotating so that width is at most height keeps the new column as narrow as
				// possible.
				rect.rotate();
			}

			if (flags != null ? !growWidth : this.usedHeight == 0)
				this.usedHeight = rect.getHeight();

			splitregion = new SplitRegion(this.usedWidth, 0, rect.getWidth(), this.usedHeight);
			this.usedWidth += rect.getWidth();
		}
		// The region was sized from this rect, so its place result is not checked.
		splitregion.place(rect);
		this.shelves.add(splitregion);
		return true;
	}

	/**
	 * Gives package-level access to the private ceilShift.
	 */
	static int ceilShiftOf(int value, int shift)
	{
		return ceilShift(value, shift);
	}

	/**
	 * Filled once by the static initializer; defaultMessage is its first entry.
	 */
	private static final String[] messages;
	private static final String defaultMessage;
}
