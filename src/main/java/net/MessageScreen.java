/*
 * Shows a translated title above a block of centred lines wrapped from a ChatComponent's formatted
 * text, with one button below the block. Key code 1, or a click on a button whose getValue is 0,
 * hands the current session back to the parent screen. init must run before drawScreen, because
 * drawScreen relies on the wrapped lines and totalHeight. Both values, and the button position,
 * come from the screen size at the time of that call.
 */
package net;

import java.util.List;

public class MessageScreen extends ControlFlagHolder
{

    private String text;
    private ChatComponent source;
    private List<String> lines;
    private final ControlFlagHolder parent;
    private int totalHeight;
    private static final String doneLabel;

    static
    {
        // Each char is XORed with 99 ^ key, with key cycling by index % 7, and the result is
        // interned; init passes it through translate to get the button text.
        final char[] chars = "".toCharArray();
        for( int index = 0; index < chars.length; index++ )
        {
            int key;
            switch( index % 7 )
            {
                case 0:
                {
                    key = 88;
                    break;
                }
                case 1:
                {
                    key = 6;
                    break;
                }
                case 2:
                {
                    key = 40;
                    break;
                }
                case 3:
                {
                    key = 64;
                    break;
                }
                case 4:
                {
                    key = 16;
                    break;
                }
                case 5:
                {
                    key = 125;
                    break;
                }
                default:
                {
                    key = 14;
                    break;
                }
            }
            chars[index] = (char)( chars[index] ^ ( 99 ^ key ) );
        }
        doneLabel = new String( chars ).intern();
    }

    public MessageScreen( ControlFlagHolder parent,  String text,  ChatComponent source )
    {
        this.parent = parent;
        // The title is translated once here, while the source stays raw until init wraps it.
        this.text = translate( text );
        this.source = source;
    }

    @Override
    public void init()
    {
        McSessionHelper.setOptionEnabled( false );
        Entity2[] flags = ControlFlagHolder.getControlFlags();
        this.clearButtons();
        // The wrap width is the screen width minus 50, so lines keep a margin inside the screen.
        this.lines = this.wrapLines( source.getFormattedText(), this.getWidth() - 50 );
        // For example, 3 lines at font height 9 give 27; this height centres both the text block
        // and the button vertically.
        this.totalHeight = this.lines.size() * getFontHeight();
        // The button sits one font height below the centred block; with height 240 and totalHeight
        // 27, integer division gives y = 120 + 13 + 9 = 142.
        this.addButton( this.createButton( 0, this.getWidth() / 2 - 100, this.getHeight() / 2 + this.totalHeight / 2 + getFontHeight(), translate( doneLabel ) ) );
        if( flags != null )
        {
            Entity2.setLabels( new String[5] );
        }
    }

    @Override
    public void keyTyped( final char character,  final int key )
    {
        // Only key code 1 returns to the parent; every other key is ignored.
        if( key == 1 )
        {
            McSessionHelper.setCurrentSession( parent );
        }
    }

    @Override
    public void onButtonClick( final SliderSetting button )
    {
        if( button.getValue() == 0 )
        {
            McSessionHelper.setCurrentSession( parent );
        }
    }

    @Override
    public void drawScreen( final int x,  final int y,  final float partialTicks )
    {
        this.drawBackground();
        Entity2[] flags = ControlFlagHolder.getControlFlags();
        // The title sits two font heights above the top of the line block, drawn in a different
        // colour from the lines.
        this.drawCenteredText( this.text, this.getWidth() / 2, this.getHeight() / 2 - this.totalHeight / 2 - getFontHeight() * 2, 11184810 );
        int lineY = this.getHeight() / 2 - this.totalHeight / 2;
        // Lines are drawn only when the static control flags are null and init has already set
        // lines; each line moves lineY down one font height.
        if( flags == null && this.lines != null )
        {
            for( final String line : this.lines )
            {
                this.drawCenteredText( line, this.getWidth() / 2, lineY, 16777215 );
                lineY += getFontHeight();
                if( flags != null ) break;
                if( flags != null )
                {
                    break;
                }
            }
        }
        // Called after the text, so anything the parent class draws lands on top of it.
        super.drawScreen( x, y, partialTicks );
        // Storing a non-null array here makes the next frame skip the line loop, because that loop
        // requires the flags to be null.
        if( Entity2.getActive() != null )
        {
            ControlFlagHolder.setControlFlags( new Entity2[4] );
        }
    }
}
