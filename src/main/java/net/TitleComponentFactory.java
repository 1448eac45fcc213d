/*
 * Maps a block state holder to a model variant id. The variant property's formatted name plus a
 * fixed suffix from the label table gives the model name. The enabled flag picks one of two label
 * entries as the variant string. The three labels come from a packed table decoded once in the
 * static initializer.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

class TitleComponentFactory extends BaseStateMapper {

   final RenderRegistry owner;
   private static final String[] labels;


   TitleComponentFactory(RenderRegistry owner) {
      this.owner = owner;
   }

   @Override
   protected VariantId createModel(PropertyHolder holder) {
      // A copy of the holder's value map, so removing the variant and enabled entries leaves the
      // holder untouched.
      Map map = Maps.newLinkedHashMap(holder.getValueMap());
      String variantName = SlabBase.VARIANT.format((SlabVariant)map.remove(SlabBase.VARIANT));
      map.remove(SlabBase.ENABLED);
      String variant;
      // Enabled selects labels[2], otherwise labels[1]; labels[0] is the suffix appended to the
      // variant name.
      if(holder.getValue(SlabBase.ENABLED).booleanValue()) {
         variant = labels[2];
      } else {
         variant = labels[1];
      }

      String result = variant;
      return new VariantId(variantName + labels[0], result);
   }

   // decodes the packed label table
   static {
      String[] decoded = new String[3];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk is 12 characters long; later chunk lengths come from the packed string
      // itself.
      char chunkLength = '\f';
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            // Each character is XORed with 121 combined with a key chosen by its position modulo
            // 7.
            switch(pos % 7) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 109;
               break;
            case 2:
               key = 24;
               break;
            case 3:
               key = 76;
               break;
            case 4:
               key = 126;
               break;
            case 5:
               key = 110;
               break;
            default:
               key = 62;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ (121 ^ key));
         }

         decoded[index++] = new String(chars).intern();
         // Once the offset reaches the packed length, the three-entry table is stored in labels.
         if((offset += chunkLength) >= packedLength) {
            labels = decoded;
            break;
         }

         chunkLength = packed.charAt(offset);
      }
   }
}
