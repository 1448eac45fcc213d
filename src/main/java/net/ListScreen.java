/*
 * Adds right-click handling to a screen: after normal click processing, if the first visible
 * button under the cursor is enabled, it gets addTexture with the sound handler and is passed to
 * the onSlotChanged hook, which does nothing unless overridden.
 */
package net;

import java.io.IOException;
import java.util.List;

public class ListScreen extends GuiScreen
{

    /**
     * Called when an enabled button is right-clicked.
     *  
     * @throws IOException 
     */
    protected void onSlotChanged(Button slot) throws IOException {}

    @Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (mouseButton == 1)
        {
            Button button = findSlotAt(this.buttonList, mouseX, mouseY);

            if (button != null && button.enabled)
            {
                button.addTexture(this.mc.getSoundHandler());
                this.onSlotChanged(button);
            }
        }
    }

    public static Button findSlotAt(List<Button> list, int x, int y)
    {
        for (int index = 0; index < list.size(); ++index)
        {
            Button button = list.get(index);

            if (button.visible)
            {
                int width = VideoSettingsScreen.getButtonX(button);
                int height = VideoSettingsScreen.getButtonY(button);

                // Bounds are half-open, so a button at x 10 with width 150 is hit at x 159 but not
                // at 160; the first match in list order wins, and null means no hit.
                if (x >= button.xPosition && y >= button.yPosition && x < button.xPosition + width && y < button.yPosition + height)
                {
                    return button;
                }
            }
        }

        return null;
    }

}
