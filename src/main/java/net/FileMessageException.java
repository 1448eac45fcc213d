/*
 * Builds a FileNotFoundException whose message comes from one static format string, prepared once
 * when the class loads. The constructor fills that format with the caller's message as the first
 * argument and the file as the second.
 */
package net;

import java.io.File;
import java.io.FileNotFoundException;

public class FileMessageException extends FileNotFoundException
{

    private static final String messageFormat;

    static
    {
        final char[] chars = "".toCharArray();
        // Each char is XORed with 4 ^ key, with key picked by index % 7; the seven keys repeat, so
        // index 7 reuses index 0's key of 31.
        for( int index = 0; index < chars.length; index++ )
        {
            int key;
            switch( index % 7 )
            {
                case 0:
                {
                    key = 31;
                    break;
                }
                case 1:
                {
                    key = 55;
                    break;
                }
                case 2:
                {
                    key = 43;
                    break;
                }
                case 3:
                {
                    key = 102;
                    break;
                }
                case 4:
                {
                    key = 63;
                    break;
                }
                case 5:
                {
                    key = 38;
                    break;
                }
                default:
                {
                    key = 123;
                    break;
                }
            }
            chars[index] = (char)( chars[index] ^ ( 4 ^ key ) );
        }
        messageFormat = new String( chars ).intern();
    }

    public FileMessageException( File file, String message )
    {
        // String.format renders the File through its toString, which is its path; any argument
        // beyond the format's placeholders is ignored.
        super( String.format( FileMessageException.messageFormat, message, file ) );
    }
}
