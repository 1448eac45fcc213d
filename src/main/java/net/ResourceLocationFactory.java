/*
 * Resolver that maps every ItemStack to an equal VariantId built from the second and third entries
 * of a static string table; the stack argument is never read. The table is filled once at class
 * load by XOR-decoding length-delimited segments of a packed string, and its first entry also
 * becomes defaultPath.
 */
package net;

class ResourceLocationFactory implements Resolver
{
    private static final String defaultPath;
    final EntityLabelRenderer owner;
    private static final String[] strings;

    ResourceLocationFactory(final EntityLabelRenderer owner) {
        this.owner = owner;
    }

    @Override
    public VariantId resolve(final ItemStack stack) {
        // A new VariantId is built on each call rather than cached.
        return new VariantId(ResourceLocationFactory.strings[1], ResourceLocationFactory.strings[2]);
    }

    static {

        // Decodes the packed string; after the first segment each one is preceded by its length
        final String[] table = new String[3];
        
        final int key = 79;
        // pos starts at -1 so the pos++ at the loop top lands on 0 for the first segment, and on
        // later passes steps past the length character.
        int pos = -1;
        
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        int partLength = 11;
        
        // The loop stops only when pos reaches the end of the packed string; the table has room
        // for three decoded segments.
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
           
  		   int length = chars.length;
  		   for (int index = 0; length > index; ++index) {
  			   char ch = chars[index];
  			   switch (index % 7) {
  			   case 0:
  				   ch = (char) (ch ^ key ^ 0x71);
  				   break;
  			   case 1:
  				   ch = (char) (ch ^ key ^ 0x4);
  				   break;
  			   case 2:
  				   ch = (char) (ch ^ key ^ 0xB);
  				   break;
  			   case 3:
  				   ch = (char) (ch ^ key ^ 0x2C);
  				   break;
  			   case 4:
  				   ch = (char) (ch ^ key ^ 0x6A);
  				   break;
  			   case 5:
  				   ch = (char) (ch ^ key ^ 0x3A);
  				   break;
  			   default:
  				   ch = (char) (ch ^ key ^ 0x1B);
  			   }
  			   chars[index] = ch;
  		   }
  		   final String decoded = new String(chars).intern();
           

           table[count++] = decoded;
            pos += partLength;
            if (pos < packedLength) {
                // The length is the character's numeric code; e.g. after the 11-char first segment
                // pos is 11, the character there gives the next length, and the next pass reads
                // from index 12.
                partLength = packed.charAt(pos);
            }
            else {
                break;
            }
        }
        strings = table;
        defaultPath = ResourceLocationFactory.strings[0];
       
    }
}
