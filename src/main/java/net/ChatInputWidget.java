/*
 * Editable single-line text field bound to a NamedValueSetter. render draws a dark 150x10 box that
 * shows the stored value, or the text being edited while the field is focused, with pattern keys
 * replaced by live values: player name, ping, current time and rounded coordinates. A left click
 * inside the label area toggles focus, and gaining focus copies the stored value into the edit
 * buffer. Key presses then edit that buffer until Enter writes it back through setText and drops
 * focus. The focused flag and the text buffer are the state these methods share.
 */
package net;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class ChatInputWidget extends Widget3
{
    /**
     * Read through getValue for display and as the starting edit text; receives the committed edit
     * through setText.
     */
    private NamedValueSetter handler;
    private boolean focused;
    /**
     * Edit buffer. It is filled when focus is gained and emptied again after Enter commits it.
     */
    private String text;
    private static final String[] STRINGS;

    static
    {
        // Decodes the XOR-encoded string table: two segments of chunks, the first chunk 8 chars long,
        // each following chunk's length taken from the char in front of it
        String[] decoded = new String[28];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\b';
        int key = 87;
        int pos = -1;
        while (true)
        {
            pos++;
            // pos starts at -1, so the first chunk begins at index 0, and each later chunk begins
            // just past the char that gave its length.
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int idx = 0; idx < chars.length; idx++)
            {
                int mask;
                switch (idx % 7)
                {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 75;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 81;
                        break;
                    case 4:
                        mask = 6;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength)
            {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            // The second key value marks the second segment, so finishing that segment ends the
            // loop.
            if (key == 90)
            {
                break;
            }
            // Continue with the second segment
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\b';
            pos = -1;
            key = 90;
        }
        STRINGS = decoded;
    }

    public ChatInputWidget(NamedValueSetter handler, float x, float y)
    {
        super(handler.getKey(), x, y);
        this.text = "";
        this.handler = handler;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);
        
        double x = this.getX();
        double y = this.getY();
        
        FontRenderer2 fontRenderer = Minecraft.getInstance().fontRenderer;
        
        String name = (this.isFocused()) ? this.text : this.getName7() + STRINGS[16] + StringUtils.capitalize(((String) this.handler.getValue()).toLowerCase());
        
        RangeTest.isWithinBounds(mouseX, mouseY, x, y, fontRenderer.getStringWidth(name) + 4, 10d);
        
        // The background is a fixed 150x10 box whatever the text width; 0xFF111111 is an opaque
        // near-black.
        RenderHelper2.drawRectColor(this.getX(), this.getY(), 150.0, 10.0, 0xFF111111);
        
        SimpleDateFormat sdf = new SimpleDateFormat(STRINGS[27]);
        Calendar instance = Calendar.getInstance();
        Minecraft mc = Minecraft.getInstance();
        
        // Each replaceAll treats its STRINGS key as a regular expression. Ping falls back to 0
        // when frame stats are null, and mc.player is dereferenced without a check, so rendering
        // expects a loaded player.
        name = ((String) this.handler.getValue()).replaceAll(STRINGS[5], "" + Minecraft.getPlayerName()).replaceAll(STRINGS[7], STRINGS[12]).replaceAll(STRINGS[21], STRINGS[23])
        	   .replaceAll(STRINGS[9], ((mc.getFrameStats() == null) ? 0 : mc.getFrameStats().ping) + "").replaceAll(STRINGS[24], sdf.format(instance.getTime()))
        	   .replaceAll(STRINGS[0], STRINGS[2] + Math.round(mc.player.posX) + STRINGS[26] + Math.round(mc.player.posY) + STRINGS[22] + Math.round(mc.player.posZ)).replaceAll("", "");
        // The edit buffer goes through the same substitutions with its own keys, so the focused
        // view shows live values while text itself keeps the raw patterns that setText later
        // receives.
        String tempText = (this.text).replaceAll(STRINGS[4], "" + Minecraft.getPlayerName()).replaceAll(STRINGS[1], STRINGS[19]).replaceAll(STRINGS[14], STRINGS[8])
        		.replaceAll(STRINGS[17], ((mc.getFrameStats() == null) ? 0 : mc.getFrameStats().ping) + "").replaceAll(STRINGS[20], sdf.format(instance.getTime()))
        		.replaceAll(STRINGS[11], STRINGS[18] + Math.round(mc.player.posX) + STRINGS[3] + Math.round(mc.player.posY) + STRINGS[6] + Math.round(mc.player.posZ)).replaceAll(STRINGS[15], "");
        
        fontRenderer = Minecraft.getInstance().fontRenderer;
        
        if (this.isFocused())
        {
        	// While focused, the substituted edit buffer replaces the stored-value display, with
        	// STRINGS[10] appended to it.
        	name = tempText + (this.isFocused() ? STRINGS[10] : "");
        }
        // Colour -1 is 0xFFFFFFFF, opaque white; the text is inset 2 px right and 1 px down inside
        // the box.
        fontRenderer.drawString(name, this.getX() + 2.0F, this.getY() + 1.0F, -1);
    }

    @Override
    public void onClick(int mouseX, int mouseY, int button)
    {
        super.onClick(mouseX, mouseY, button);

        double x = this.getX();
        double y = this.getY();
        
        FontRenderer2 fontRenderer = Minecraft.getInstance().fontRenderer;
        
        String name = this.getName7() + STRINGS[13] + StringUtils.capitalize(((String) this.handler.getValue()).toLowerCase());
        
        // The hit area is the label width plus 4 px, by 10 px, measured from the widget's corner.
        if (RangeTest.isWithinBounds(mouseX, mouseY, x, y, fontRenderer.getStringWidth(name) + 4, 10d))
        {
        	 // Only button 0 toggles focus; other buttons inside the area do nothing beyond the
        	 // superclass handling.
        	 if (button != 0)
             {
                 return;
             }

             this.setFocused(!this.isFocused());

             if (this.isFocused())
             {
                 // Editing starts from the current stored value, so Backspace trims that value
                 // instead of starting from an empty field.
                 this.text = (String) this.handler.getValue();
                 // This method saves the config only when focus is gained, before any edit has
                 // been made.
                 ModClient.INSTANCE.getConfigManager().save();
             }
        }
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode)
    {
        super.onKeyTyped(typedChar, keyCode);

        if (this.isFocused())
        {
        	// Extra characters accepted besides letters, digits and space characters.
        	String chatJerk = STRINGS[25];
            // Backspace
            if (keyCode == 14)
            {
            	
            	// On empty text, Backspace changes nothing; in every other case it removes exactly
            	// one trailing char.
            	if (this.text.length() > 1)
                {
                    this.text = this.text.substring(0, this.text.length() - 1);
                    return;
                }
            	
            	if(this.text.length() == 1)
        		{
        			this.text = "";
        			return;
        		} 
            	return;
            }
            // Enter
            else if (keyCode == 28)
            {
                // Commits the raw, unsubstituted buffer, then clears it and drops focus so later
                // keys are ignored.
                this.handler.setText(this.text);
                this.text = "";
                this.setFocused(false);
                return;
            }

            boolean valid = Character.isLetterOrDigit(typedChar);
            
            if (!valid)
            {
            	valid = Character.isSpaceChar(typedChar);
            }
            
            if (!valid)
            {
            	valid = chatJerk.contains(Character.toString(typedChar));
            }

            if (!valid)
            {
                return;
            }

            // Only the width before the append is checked. At 228 px, a 6 px char is accepted,
            // giving 234 px, and the next char is then rejected.
            if(Minecraft.getInstance().fontRenderer.getStringWidth(this.text) < 230)
            this.text += typedChar;
        }
    }
    
    @Override
    public void onRelease(int mouseX, int mouseY, int button)
    {
        super.onRelease(mouseX, mouseY, button);
    }

    private void setFocused(boolean focused)
    {
        this.focused = focused;
    }

    private boolean isFocused()
    {
        return this.focused;
    }
    
    private float getSpeed()
    {
		// Only upward vertical motion counts. motionX 3, motionZ 4 and motionY -1 give sqrt(9+16)
		// = 5.
		double vel = Minecraft.getInstance().player.motionX * Minecraft.getInstance().player.motionX + Minecraft.getInstance().player.motionZ * Minecraft.getInstance().player.motionZ + (Minecraft.getInstance().player.motionY > 0D ? Minecraft.getInstance().player.motionY * Minecraft.getInstance().player.motionY : 0D);
		return (float) Math.sqrt(vel);
    }

    private static int[] flags;

    public static int[] getFlags()
    {
        return flags;
    }
}
