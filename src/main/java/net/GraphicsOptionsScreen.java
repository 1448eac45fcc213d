/*
 * Shows seven fixed graphics options as a two-column grid of controls with a done button below
 * them. initGui builds the controls, actionPerformed steps a clicked option and refreshes its
 * label, and drawScreen paints the title, the controls and then the optionsList renderer. The
 * static block fills both the option list and the label strings, where labels[1] is the title and
 * labels[0] is the done text.
 */
package net;

public class GraphicsOptionsScreen extends GuiScreen
{

    /**
     * The parent GUI screen.
     */
    private GuiScreen parentScreen;

    /**
     * The title string that is displayed in the top-center of the screen.
     */
    protected String title;

    /**
     * Reference to the GameSettings object.
     */
    private GameSettings options;

    private TooltipRenderer optionsList = new TooltipRenderer(this);
    /**
     * Filled by the static block, which XORs each character of length-prefixed chunks with a mask
     * chosen by its index modulo 7.
     */
    private static final String[] labels;
    static {
		String[] strings = new String[2];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int position = -1;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			for (int c = 0; c < chars.length; c++) {
				int mask;
				switch (c % 7) {
					case 0:
						mask = 20;
						break;
					case 1:
						mask = 42;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 127;
						break;
					case 4:
						mask = 48;
						break;
					case 5:
						mask = 20;
						break;
					default:
						mask = 104;
						break;
				}
				chars[c] = (char) (chars[c] ^ (80 ^ mask));
			}
			strings[index++] = new String(chars).intern();
			// each following chunk is preceded by its length
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
			} else {
				break;
			}
		}
		labels = strings;
		graphicOptions = new GameOption[] {GameOption.SMOOTH_FPS, GameOption.SMOOTH_WORLD, GameOption.FAST_RENDER, GameOption.FAST_MATH, GameOption.CHUNK_UPDATES, GameOption.CHUNK_UPDATES_DYNAMIC, GameOption.LAZY_CHUNK_LOADING};
	}
    /**
     * Has no initializer, so the array set in the static block above survives.
     */
    private static GameOption[] graphicOptions;

    public GraphicsOptionsScreen(GuiScreen parentScreen, GameSettings options)
    {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
	public void initGui()
    {
    	int index = 0;
        this.title = Localization2.translate(labels[1]);
        this.buttonList.clear();

        while (index < this.graphicOptions.length)
        {
            GameOption option = this.graphicOptions[index];
            // With width 320, even indices sit at x 5 and odd ones at x 165; each pair shares a
            // row 21 pixels lower, so seven options take four rows.
            int x = this.width / 2 - 155 + index % 2 * 160;
            int y = this.height / 6 + 21 * (index / 2) - 12;

            // Float options get a HolderWidget instead of this button showing the current value
            // text.
            if (!option.isFloat())
            {
                this.buttonList.add(new SettingButton(option.getId(), x, y, option, this.options.getOptionDisplayString(option)));
            }
            else
            {
                this.buttonList.add(new HolderWidget(option.getId(), x, y, option));
            }

            ++index;
        }

        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Localization2.translate(labels[0])));
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
	protected void actionPerformed(Button button)
    {
        if (!button.enabled)
        {
            return;
        }

        // Each option's id is its button id, so byId finds the option whose label needs refreshing
        // after it is stepped by 1.
        if (button.enabled && button.id < 200 && button instanceof SettingWidget)
        {
            this.options.setOptionValue(((SettingWidget)button).getSetting(), 1);
            button.displayString = this.options.getOptionDisplayString(GameOption.byId(button.id));
        }

        if (button.id == 200)
        {
            // Saves via mc.gameSettings, not the options field, before returning to the parent
            // screen.
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Runs last so its output is drawn over the buttons.
        this.optionsList.show(mouseX, mouseY, this.buttonList);
    }
}
