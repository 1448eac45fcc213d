/*
 * Keeps the chat history as wrapped display lines and unwrapped originals, draws the visible lines
 * with a fade-out and a scroll bar, and maps mouse positions to chat parts. New messages enter
 * through addMessage and addLine, which wrap them and insert them newest-first into lines;
 * trimmedLines keeps the unwrapped originals so refresh can rebuild lines after the width or scale
 * changes. drawChat measures the visible block, stores its bounds in left, top, right and bottom,
 * then draws it; render and renderBackground reuse those bounds, so they show the area from the
 * most recent drawChat call. scrollOffset is shared by drawing, hit-testing and line insertion.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatHud extends DrawUtil
{
	/**
	 * Four-entry table filled by the static initializer; entries 0 to 2 are module lookup keys
	 * used while drawing, and entry 3 prefixes the log line for each added message.
	 */
	private static final String[] strings66;
	private static final Logger logger = LogManager.getLogger();
	private final Minecraft client;
	private final List<String> inputHistory = Lists.newArrayList();
	/**
	 * Unwrapped messages, newest at index 0, capped at 100; only these survive a refresh.
	 */
	private final List<IndexedState> trimmedLines = Lists.newArrayList();
	/**
	 * Wrapped display lines, newest at index 0, capped at 100, so index 0 is the bottom line on
	 * screen.
	 */
	private final List<IndexedState> lines = Lists.newArrayList();
	/**
	 * Number of newest display lines skipped when drawing, kept between 0 and lines.size() minus
	 * the visible line count by scroll.
	 */
	private int scrollOffset;
	/**
	 * Set when new lines push an already-scrolled view upward; it only switches the scroll bar
	 * colour and is cleared when the offset reaches 0.
	 */
	private boolean scrolled;
	/**
	 * Bounds written by drawChat and read by render and renderBackground; all stay 0 until
	 * drawChat has drawn at least one line.
	 */
	private float bottom;
	private float left, right, top;
	
	public ChatHud(Minecraft client)
	{
		this.client = client;
	}
	
	public void render()
	{
		
		if (Zoom.chatSetting.isEnabled() && this.lines.size() > 0)
			RenderHelper2.drawRectColor(left, top, right, bottom, -1);
	}
	
	public void renderBackground()
	{
		if (Zoom.chatSetting.isEnabled() && this.lines.size() > 0)
			RenderHelper2.drawRectColor(left, top, right, bottom, -1);
	}
	
	/**
	 * Runs two passes over the same visible window: the first only measures the covered area for
	 * the bounds fields and the optional scissor, the second draws backgrounds and text, and a
	 * scroll bar follows while the chat screen is open.
	 */
	public void drawChat(int updateCounter)
	{
		if (this.client.gameSettings.chatVisibility != ChatVisibility.HIDDEN)
		{
			final int visibleLineCount = this.getVisibleLineCount();
			int chatOpen = 0;
			int listSize = 0;
			final int lineCount = this.lines.size();
			// Maps chatOpacity from 0..1 onto 0.1..1, so the chat never becomes fully transparent
			// from this setting alone; at 0.5 this gives 0.55.
			final float opacity = this.client.gameSettings.chatOpacity * 0.9F + 0.1F;
			
			if (lineCount > 0)
			{
				// With the chat screen open, every line is drawn at full alpha regardless of age.
				if (this.isRemoteScreen())
					chatOpen = 1;
				
				final float scale = this.getScale();
				final int scaledWidth = MathHelper.ceil((float) this.getChatWidth() / scale);
				float height = 0;
				float width = 0;
				float height1 = 0;
				GlStateManager.pushMatrix();
				
				final float offsetY;
				
				// Under the XAVE direction mode with the chat screen open, the block is shifted to
				// 2 instead of 15; the same condition also sets topOffset and blurOffset below.
				if (Compass.directionModeSetting.getValue() == AnimationType.XAVE && this.client.ingameHud.getChatHud().isRemoteScreen())
					offsetY = 2;
				else
					offsetY = 15;
				
				GlStateManager.translate(2F, offsetY, 0F);
				GlStateManager.scale(scale, scale, 1F);
				
				// First pass: measure the area covered by the visible lines
				for (int lineIndex = 0; lineIndex + this.scrollOffset < this.lines.size() && lineIndex < visibleLineCount; ++lineIndex)
				{
					final IndexedState line = this.lines.get(lineIndex + this.scrollOffset);
					
					if (line != null)
					{
						final int age = updateCounter - line.getIndex();
						
						if (age < 200 || chatOpen != 0)
						{
							// Lines stay fully opaque until age 180 and fade out over the last 20
							// ticks; at age 190, (1 - 0.95) * 10 = 0.5, squared 0.25, alpha = 63.
							double fade = MathHelper.clamp((1.0D - age / 200.0D) * 10.0D, 0.0D, 1.0D);
							int alpha = (int) (255D * (fade * fade));
							
							if (chatOpen != 0)
								alpha = 255;
							
							// The compound assignment truncates back to int, so 63 at opacity 0.55
							// becomes 34; lines ending at 3 or less are skipped.
							alpha *= opacity;
							
							if (alpha > 3)
							{
								final int lineX = 0;
								final int lineY = -lineIndex * 9;
								
								if (Compass.rainbowSetting.getValue())
									height += Fonts.smallFont.getHeight() + 2;
								else
									height += this.client.fontRenderer.fontHeight;
								
								if (width < scaledWidth + 4)
									width = scaledWidth + 4;
								
								// height1 ends as the most negative top edge, for example -27 when
								// three lines are drawn.
								if (height1 > lineY - 9)
									height1 = lineY - 9;
							}
						}
					}
				}
				
				final ScaleCalculator scaledResolution = new ScaleCalculator(this.client);
				this.left = 2.0F;
				// Puts the background top above the bottom of the scaled screen by the block
				// height plus a fixed 33-unit margin.
				final float backgroundTop = scaledResolution.getHeight() + height1 - 33.0F;
				final int topOffset;
				
				if (Compass.directionModeSetting.getValue() == AnimationType.XAVE && this.client.ingameHud.getChatHud().isRemoteScreen())
					topOffset = 13;
				else
					topOffset = 0;
				
				this.top = (int) (backgroundTop - topOffset);
				this.right = (int) width;
				this.bottom = (int) height;
				
				if (Zoom.chatSetting.getValue())
				{
					final float blurTop = scaledResolution.getHeight() + height1 - 33.0F;
					final float blurOffset;
					
					if (Compass.directionModeSetting.getValue() == AnimationType.XAVE && this.client.ingameHud.getChatHud().isRemoteScreen())
						blurOffset = 13.0F;
					else
						blurOffset = 0.0F;
					
					// Opens a scissor region over the measured block when the chat setting's value
					// is true; it uses the first pass's width and height.
					ScreenTransition.beginScissor(2, (int) (blurTop - blurOffset), (int) width, (int) height, 20.0F);
				}
				
				// Second pass: draw the line backgrounds and texts
				for (int lineIndex = 0; lineIndex + this.scrollOffset < this.lines.size() && lineIndex < visibleLineCount; ++lineIndex)
				{
					final IndexedState line = this.lines.get(lineIndex + this.scrollOffset);
					
					if (line != null)
					{
						final int age = updateCounter - line.getIndex();
						
						if (age < 200 || chatOpen != 0)
						{
							double fade = MathHelper.clamp((1.0D - age / 200.0D) * 10.0D, 0.0D, 1.0D);
							int alpha = (int) (255D * (fade * fade));
							
							if (chatOpen != 0)
								alpha = 255;
							
							alpha *= opacity;
							// Counts every line inside the age window, even if its alpha later
							// falls to 3 or less; the scroll bar uses this count as the visible
							// size.
							++listSize;
							
							if (alpha > 3)
							{
								final int lineX = 0;
								final int lineY = -lineIndex * 9;
								
								// The half-alpha dark background is drawn only when module entry 0
								// is off, or when it is on and the chat setting is disabled.
								if (!ModClient.INSTANCE.getModuleManager().getModule(ChatHud.strings66[0]).isToggled())
									drawRect(lineX, lineY - 9, lineX + scaledWidth + 4, lineY, alpha / 2 << 24);
								else if (!Zoom.chatSetting.isEnabled())
									drawRect((double) lineX, (double) (lineY - 9), (double) (lineX + scaledWidth + 4), (double) lineY, Zoom.chatSetting.isEnabled() ? 0 : alpha / 2 << 24);
								
								if (Compass.rainbowSetting.getValue())
									height += Fonts.smallFont.getHeight() + 2;
								else
									height += this.client.fontRenderer.fontHeight;
								
								if (width < scaledWidth + 4)
									width = scaledWidth + 4;
								
								if (height1 > lineY - 9)
									height1 = lineY - 9;
								
								// Names are replaced before drawing; the text then goes through
								// the relay only when module entry 2 is on, the text module uses
								// FONTRENDERER and the relay channel is open.
								String text = NameHider.replaceNames(line.getState().getFormattedText());
								final WebSocketRelayClient channel = ModClient.INSTANCE.getRelay();
								final ModuleManager moduleManager = ModClient.INSTANCE.getModuleManager();
								final TextModule textModule = (TextModule) moduleManager.getModule(ChatHud.strings66[1]);
								final boolean moduleEnabled = ModClient.INSTANCE.getModuleManager().getModule(ChatHud.strings66[2]).isToggled();
								
								if (moduleEnabled && textModule.renderMode.getValue() == RenderMode.FONTRENDERER && channel != null && channel.isOpen())
									text = ModClient.INSTANCE.getRelay().process(text);
								
								GlStateManager.enableBlend();
								
								// Colour is white in the low 24 bits with the faded alpha in the
								// top byte.
								if (Compass.rainbowSetting.getValue())
									Fonts.smallFont.drawStringWithShadow(text, (double) (float) lineX, (double) (lineY - 7.5F), 16777215 + (alpha << 24));
								else
									this.client.fontRenderer.drawStringWithShadow(text, lineX, lineY - 8, 16777215 + (alpha << 24));
								
								GlStateManager.disableAlphaTest();
								GlStateManager.disableBlend();
							}
						}
					}
				}
				
				// Scroll bar while the chat screen is open
				if (chatOpen != 0)
				{
					final int fontHeight = this.client.fontRenderer.fontHeight;
					GlStateManager.translate(-3.0F, 0.0F, 0.0F);
					// Example: 50 lines, 9-unit font and 20 counted lines give total 500 and
					// visible 200, a bar of 200 * 200 / 500 = 80, and at scrollOffset 10 a bar
					// offset of 10 * 200 / 50 = 40.
					final int totalHeight = lineCount * fontHeight + lineCount;
					final int visibleHeight = listSize * fontHeight + listSize;
					final int scrollY = this.scrollOffset * visibleHeight / lineCount;
					final int barHeight = visibleHeight * visibleHeight / totalHeight;
					
					// The bar is hidden when every line fits, which also keeps the drawn bar
					// height nonzero.
					if (totalHeight != visibleHeight)
					{
						final int barAlpha = scrollY > 0 ? 170 : 96;
						final int barColor = this.scrolled ? 13382451 : 3355562;
						drawRect(0.0D, -scrollY, 2.0D, -scrollY - barHeight, barColor + (barAlpha << 24));
						drawRect(2.0D, -scrollY, 1.0D, -scrollY - barHeight, 13421772 + (barAlpha << 24));
					}
				}
				
				GlStateManager.popMatrix();
			}
		}
	}
	
	/**
	 * Clears the chat.
	 */
	public void clear()
	{
		this.lines.clear();
		this.trimmedLines.clear();
		this.inputHistory.clear();
	}
	
	public void printChatMessage(ChatComponent component)
	{
		this.addMessage(component, 0);
	}
	
	public void addMessage(ChatComponent component, int chatLineId)
	{
		// The line is stamped with the HUD's current time, which drawChat later subtracts to get
		// its age.
		this.addLine(component, chatLineId, this.client.ingameHud.getTime(), false);
		ChatHud.logger.info(ChatHud.strings66[3] + component.getUnformattedText());
	}
	
	private void addLine(ChatComponent component, int chatLineId, int counter, boolean refreshing)
	{
		// A nonzero id replaces any earlier message with the same id; id 0 always appends.
		if (chatLineId != 0)
			this.removeMessages(chatLineId);
		final int wrapWidth = MathHelper.floor((float) this.getChatWidth() / this.getScale());
		final List<ChatComponent> wrappedLines = TextWrapper.wrapText(component, wrapWidth, this.client.fontRenderer, false, false);
		final boolean chatOpen = this.isRemoteScreen();
		final Iterator<ChatComponent> iter = wrappedLines.iterator();
		
		while (iter.hasNext())
		{
			final ChatComponent wrappedLine = iter.next();
			
			// While the chat screen is open and scrolled up, each new wrapped line advances the
			// offset by one so the lines already in view stay in place.
			if (chatOpen && this.scrollOffset > 0)
			{
				this.scrolled = true;
				this.scroll(1);
			}
			
			// Inserting at 0 keeps the newest wrapped part lowest on screen.
			this.lines.add(0, new IndexedState(counter, wrappedLine, chatLineId));
		}
		
		while (this.lines.size() > 100)
			this.lines.remove(this.lines.size() - 1);
		
		// A refresh passes true here so the originals it replays are not stored a second time.
		if (!refreshing)
		{
			this.trimmedLines.add(0, new IndexedState(counter, component, chatLineId));
			
			while (this.trimmedLines.size() > 100)
				this.trimmedLines.remove(this.trimmedLines.size() - 1);
		}
	}
	
	public void refresh()
	{
		this.lines.clear();
		this.resetScroll();
		
		// Replays from oldest to newest because addLine inserts at index 0, which restores the
		// original order; each keeps its first time stamp and id.
		for (int index = this.trimmedLines.size() - 1; index >= 0; --index)
		{
			final IndexedState line = this.trimmedLines.get(index);
			this.addLine(line.getState(), line.getCount(), line.getIndex(), true);
		}
	}
	
	public List<String> getInputHistory()
	{
		return this.inputHistory;
	}
	
	/**
	 * Adds this string to the input history.
	 */
	public void addToInputHistory(String text)
	{
		// Only a repeat of the immediately previous entry is skipped, so "a", "a" stores one entry
		// but "a", "b", "a" stores three.
		if (!this.inputHistory.isEmpty() && this.inputHistory.get(this.inputHistory.size() - 1).equals(text))
			return;
		else
			this.inputHistory.add(text);
	}
	
	public void resetScroll()
	{
		this.scrollOffset = 0;
		this.scrolled = false;
	}
	
	public void scroll(int amount)
	{
		this.scrollOffset += amount;
		final int lineCount = this.lines.size();
		
		// Example: with 30 lines and 20 visible, scroll(15) from 0 is clamped to 10; with fewer
		// lines than visible rows the limit is negative and the next check resets it to 0.
		if (this.scrollOffset > lineCount - this.getVisibleLineCount())
			this.scrollOffset = lineCount - this.getVisibleLineCount();
		
		if (this.scrollOffset <= 0)
		{
			this.scrollOffset = 0;
			this.scrolled = false;
		}
	}
	
	/**
	 * Gets the chat component at the given position
	 */
	public ChatComponent getMessageAt(int mouseX, int mouseY)
	{
		if (!this.isRemoteScreen())
			return null;
		else
		{
			final ScaleCalculator scaledresolution = new ScaleCalculator(this.client);
			final int scale = scaledresolution.getScale();
			final float chatScale = this.getScale();
			// Converts screen pixels to scaled units, then removes the chat's 3-unit left and
			// 27-unit bottom margins before undoing the chat scale.
			final int childX = mouseX / scale - 3;
			final int childY = mouseY / scale - 27;
			int newChildX = MathHelper.floor((float) childX / chatScale);
			int newChildY = MathHelper.floor((float) childY / chatScale);
			
			if (newChildX >= 0 && newChildY >= 0)
			{
				final int visibleChatLineCount = Math.min(this.getVisibleLineCount(), this.lines.size());
				
				if (newChildX <= MathHelper.floor((float) this.getChatWidth() / this.getScale()) && newChildY < this.client.fontRenderer.fontHeight * visibleChatLineCount + visibleChatLineCount)
				{
					// Example: mouseY 120 at GUI scale 2 gives 60 - 27 = 33, so at chat scale 1
					// with a 9-unit font this is row 3 plus scrollOffset.
					final int lineIndex = newChildY / this.client.fontRenderer.fontHeight + this.scrollOffset;
					
					if (lineIndex >= 0 && lineIndex < this.lines.size())
					{
						final IndexedState chatline = this.lines.get(lineIndex);
						int textWidth = 0;
						final Iterator<ChatComponent> iter = chatline.getState().iterator();
						
						while (iter.hasNext())
						{
							final ChatComponent part = iter.next();
							
							// Only NamedTag parts add their stripped name width and can be
							// returned, measured with the same font that drawChat uses for this
							// setting.
							if (part instanceof NamedTag)
							{
								boolean rainbow = Compass.rainbowSetting.getValue();
								
								
								if (rainbow)
									textWidth += Fonts.smallFont.getStringWidth(TextWrapper.stripFormatting(((NamedTag) part).getName(), false));
								else
									textWidth += this.client.fontRenderer.getStringWidth(TextWrapper.stripFormatting(((NamedTag) part).getName(), false));
								
								if (textWidth > newChildX)
									return part;
							}
						}
					}
					
					return null;
				}
				else
					return null;
			}
			else
				return null;
		}
	}
	
	public boolean isRemoteScreen()
	{
		return this.client.currentScreen instanceof net.ChatScreen2;
	}
	
	/**
	 * Removes all drawn chat lines with the given chat line id and the first
	 * stored message with that id
	 */
	public void removeMessages(int chatLineId)
	{
		// Every wrapped line carrying the id is dropped, because one message can wrap into several
		// lines.
		Iterator<IndexedState> iter = this.lines.iterator();
		
		while (iter.hasNext())
			if (iter.next().getCount() == chatLineId)
				iter.remove();
		
		iter = this.trimmedLines.iterator();
		
		// Only the first unwrapped original with the id is removed.
		while (iter.hasNext())
			if (iter.next().getCount() == chatLineId)
			{
				iter.remove();
				break;
			}
	}
	
	public int getChatWidth()
	{
		return computeWidth(this.client.gameSettings.chatWidth);
	}
	
	public int getChatHeight()
	{
		return computeHeight(this.isRemoteScreen() ? this.client.gameSettings.chatHeightFocused : this.client.gameSettings.chatHeightUnfocused);
	}
	
	public float getScale()
	{
		return this.client.gameSettings.chatScale;
	}
	
	public static int computeWidth(float f)
	{
		final int max = 320;
		final int min = 40;
		// Maps the setting from 0..1 onto 40..320 width units; 0.5 gives floor(0.5 * 280 + 40) =
		// 180.
		return MathHelper.floor(f * (max - min) + min);
	}
	
	public static int computeHeight(float f)
	{
		final int max = 180;
		final int min = 20;
		return MathHelper.floor(f * (max - min) + min);
	}
	
	public int getVisibleLineCount()
	{
		// One row per 9 height units; a height of 180 shows 20 lines.
		return this.getChatHeight() / 9;
	}
	
	// Decodes the length-prefixed string table
	static
	{
		// Runs two passes, first with chunk length 4 and key 75, then with length 3 and key 74,
		// filling the table in order.
		final String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = 4;
		int position = -1;
		int key = 75;
		boolean lastPart = false;
		
		while (true)
		{
			++position;
			final char[] chars = data.substring(position, position + chunkLength).toCharArray();
			
			for (int index = 0; index < chars.length; ++index)
			{
				final int mask;
				
				switch (index % 7)
				{
					case 0:
						mask = 62;
						break;
					case 1:
						mask = 95;
						break;
					case 2:
						mask = 99;
						break;
					case 3:
						mask = 107;
						break;
					case 4:
						mask = 60;
						break;
					case 5:
						mask = 32;
						break;
					default:
						mask = 108;
						break;
				}
				
				// Each character is XORed with the key combined with a mask that cycles every 7
				// positions.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			
			if (position < dataLength)
			{
				// After a chunk, the character at the current position gives the length of the
				// next chunk.
				chunkLength = data.charAt(position);
				continue;
			}
			
			if (lastPart)
				break;
			
			data = "";
			dataLength = "".length();
			chunkLength = 3;
			position = -1;
			key = 74;
			lastPart = true;
		}
		
		strings66 = decoded;
	}
}
