package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class AddServerScreen extends GuiScreen {

	private final GuiScreen parentScreen;
	
    private PasswordField addressField;

    private final String labelKey;
    private final String hintKey;
    private NamespacedId serverData;

    public AddServerScreen(GuiScreen parentScreen) {
    	String[] strings = stringTable;
        this.labelKey = strings[3];
        this.hintKey = strings[4];
        this.serverData = new NamespacedId(strings[6], strings[2]);
        this.parentScreen = parentScreen;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Updates the address field.
     */
    @Override
    public void updateScreen() {
        this.addressField.tick();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        buttonList.add(new Button(0, width / 2 - 100, height / 2, 200, 20, stringTable[7], true));
        buttonList.add(new Button(1, width / 2 - 100, height / 2 + 24, 200, 20, stringTable[5], true));
        this.addressField = new PasswordField(1, fontRenderer, width / 2 - 100, height / 2 - 48, 200, 20);
        this.addressField.setMaxStringLength(Integer.MAX_VALUE);
    }

    /**
     * Passes typed keys to the address field; Enter triggers the first button.
     */
    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (!State.isFlagged()) {
	        
	        this.addressField.textboxKeyTyped(typedChar, keyCode);
	        
	        if (keyCode != 28) {
	            return;
	        }
        }
        this.actionPerformed((Button) this.buttonList.get(0));
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.addressField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        boolean flag = State.isFlagged();
        RenderHelper2.drawRectColor(0.0, 0.0, this.mc.displayWidth, this.mc.displayHeight, 0xFF212121);
	
        Fonts.main.drawCenteredString(stringTable[1], width / 2, 5.0F, -1);
	        
        this.addressField.drawTextBox();
	        
        // hint text while the field is empty and unfocused
        if (!flag && this.addressField.getText().isEmpty() && !this.addressField.getFocused()) {
            Fonts.main.drawString(stringTable[0], this.addressField.xPos + 4, this.addressField.yPos + 7.5, -7829368);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Button 0 adds the entered profile and saves it, button 1 returns to the parent screen.
     */
    @Override
    protected void actionPerformed(Button button) {
        boolean flag = State.isFlagged();
        int id = button.id;
        if (!flag) {
	        switch (id) {
	            case 0:
	                break;
	            case 1:
	                this.mc.displayGuiScreen(this.parentScreen);
	                return;
	            default:
	                return;
	        }
	        id = addressField.getText().contains("") ? 1 : 0;
        }
        if (id == 0) {
            return;
        }
        final String[] data = addressField.getText().split("");
        final ProfileEntry profile = new ProfileEntry(data[0], data[1]);
	                
        boolean contains = ModClient.INSTANCE.getProfileManager().getEntries().contains(profile);
        if (flag || !contains) {
            if (!flag) {
                ModClient.INSTANCE.getProfileManager().getEntries().add(profile);
            }
            ModClient.INSTANCE.getProfileManager().save();
        }
        if (flag) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    private static final String[] stringTable;
    // Decodes the length-prefixed, XOR-obfuscated string table.
    static {
    	String[] strings = new String[8];
    	int stringsIndex = 0;
    	String s = "";
    	int length = s.length();
    	char partLength = '\n';
    	int index = -1;
    	int key = 67;
    	boolean secondPart = false;
    	while (true) {
    		index++;
    		char[] charArray = s.substring(index, index + partLength).toCharArray();
    		for (int charIndex = 0; charIndex < charArray.length; charIndex++) {
    			int mask;
    			switch (charIndex % 7) {
    			case 0:
    				mask = 46;
    				break;
    			case 1:
    				mask = 38;
    				break;
    			case 2:
    				mask = 117;
    				break;
    			case 3:
    				mask = 41;
    				break;
    			case 4:
    				mask = 17;
    				break;
    			case 5:
    				mask = 4;
    				break;
    			default:
    				mask = 40;
    				break;
    			}
    			charArray[charIndex] = (char) (charArray[charIndex] ^ (key ^ mask));
    		}
    		strings[stringsIndex++] = new String(charArray).intern();
    		if ((index += partLength) < length) {
    			partLength = s.charAt(index);
    			continue;
    		}
    		if (secondPart) {
    			break;
    		}
    		s = "";
    		length = s.length();
    		partLength = '\u0631';
    		index = -1;
    		key = 111;
    		secondPart = true;
    	}
    	stringTable = strings;
    }
}
