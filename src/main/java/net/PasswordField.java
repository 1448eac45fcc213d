/*
 * Draws a text box that shows each character as an asterisk. The text is swapped for the mask only
 * while the base class draws, so getText still returns what was typed.
 */
package net;

public class PasswordField extends TextBox
{
    public PasswordField(int id, FontRenderer2 font, int x, int y, int width, int height)
    {
        super(id, font, x, y, width, height);
    }

    @Override
    public void drawTextBox()
    {
        String sentinel = ScrollableList.getSentinel();
        String text = this.getText();
        // The mask has one asterisk per character, so "abc" draws as "***".
        StringBuilder masked = new StringBuilder();
        String guard = sentinel;
        int index = 0;

        while (text.length() > index)
        {
            try
            {
                masked.append("*");
                ++index;

                if (guard != null)
                {
                    return;
                }

                if (guard == null)
                {
                    continue;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            break;
        }

        // draw the masked text, then restore the real text
        this.setText(masked.toString());
        super.drawTextBox();
        // Without this restore, the stored value would stay as asterisks after drawing.
        this.setText(text);
    }

    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }
}
