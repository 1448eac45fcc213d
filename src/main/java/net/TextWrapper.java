/*
 * Splits styled chat text into lines that fit a pixel width. wrapText walks a work list of
 * components and splits them at line breaks and at the last space before the width limit. It puts
 * each remainder back into the list right after the current part, so the remainder is processed
 * next. Each finished line is a component whose siblings are the styled pieces. stripFormatting
 * decides whether formatting codes survive, based on the caller's flag and the chat-colours
 * setting.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class TextWrapper
{
    public static String stripFormatting(String text, boolean leaveVanilla)
    {

        // When leaveVanilla is set the text comes back untouched; otherwise codes are removed only
        // when chat colours are turned off.
        if (leaveVanilla)
        {
            return text;
        }

        if (!Minecraft.getInstance().gameSettings.chatColours)
        {
            return TextFormatting.stripFormatting(text);
        }

        return text;
    }

    public static List<ChatComponent> wrapText(ChatComponent text, int boxWidth, FontRenderer2 fontRenderer, boolean shouldSkipSpaces, boolean leaveVanilla)
    {
        int totalWidth = 0;
        ChatComponent curPart = new NamedTag("");
        List<ChatComponent> formatted = Lists.newArrayList();
        // This work list is seeded from text and grows as pieces are split off, which is why the
        // loop rereads its size on every pass.
        List<ChatComponent> toolTipText = Lists.newArrayList(text);

        for (int n = 0; n < toolTipText.size(); ++n)
        {
            boolean startNew = false;
            ChatComponent part = toolTipText.get(n);
            String fullString = part.getText();

            // Only the first line break is handled here. The text after it becomes a new component
            // with the same style, processed on the next pass, and the current line is closed
            // after this part.
            if (fullString.contains("\n"))
            {
                int lf = fullString.indexOf('\n');
                String rest = fullString.substring(lf + 1);
                fullString = fullString.substring(0, lf + 1);
                ChatComponent next = new NamedTag(rest);
                next.setStyle(part.getStyle().copy());
                toolTipText.add(n + 1, next);
                startNew = true;
            }

            // The style's formatting code is put in front, so width measurement and trimming
            // include it unless stripping removes it.
            fullString = part.getStyle().getFormattingCode() + fullString;
            fullString = stripFormatting(fullString, leaveVanilla);

            // The trailing line break is only dropped from the displayed part; trimming works on the full string
            String thisLine = fullString;

            if (fullString.endsWith("\n"))
            {
                thisLine = fullString.substring(0, fullString.length() - 1);
            }

            int maxWidth = fontRenderer.getStringWidth(thisLine);
            ChatComponent newPart = new NamedTag(thisLine);
            newPart.setStyle(part.getStyle().copy());

            if (totalWidth + maxWidth <= boxWidth)
            {
                totalWidth += maxWidth;
                curPart.appendSibling(newPart);
            } else
            {
                startNew = true;
                // For example, with boxWidth 100 and 60 already used, the part is trimmed to fit
                // 40 pixels, and whatever is cut off becomes the overflow.
                thisLine = fontRenderer.trimStringToWidth(fullString, boxWidth - totalWidth, false);
                String overflow = thisLine.length() < fullString.length() ? fullString.substring(thisLine.length()) : null;

                if (overflow != null && overflow.length() > 0)
                {
                    int spaceIndex = thisLine.lastIndexOf(" ");

                    // Breaks at the last space in the trimmed text, as long as the text before it
                    // has nonzero width; with shouldSkipSpaces the space itself is left out of the
                    // overflow.
                    if (spaceIndex >= 0 && fontRenderer.getStringWidth(fullString.substring(0, spaceIndex)) > 0)
                    {
                        thisLine = fullString.substring(0, spaceIndex);

                        if (shouldSkipSpaces)
                        {
                            ++spaceIndex;
                        }

                        overflow = fullString.substring(spaceIndex);
                    } else if (totalWidth > 0 && !fullString.contains(" "))
                    {
                        thisLine = "";
                        overflow = fullString;
                    }

                    ChatComponent nextPart = new NamedTag(overflow);
                    nextPart.setStyle(part.getStyle().copy());
                    toolTipText.add(n + 1, nextPart);
                }

                maxWidth = fontRenderer.getStringWidth(thisLine);
                newPart = new NamedTag(thisLine);
                newPart.setStyle(part.getStyle().copy());

                if (totalWidth + maxWidth <= boxWidth)
                {
                    totalWidth += maxWidth;
                    curPart.appendSibling(newPart);
                }
            }

            // Closing a line resets the width count and starts an empty container for the next
            // line.
            if (startNew)
            {
                formatted.add(curPart);
                totalWidth = 0;
                curPart = new NamedTag("");
            }
        }

        // The last line is always added, even when it is empty.
        formatted.add(curPart);
        return formatted;
    }
}
