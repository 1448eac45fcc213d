package net;

import com.google.common.collect.Maps;

import java.util.Map;

class SubtitleComponentFactory extends BaseStateMapper {

   final RenderRegistry owner;
   private static final String[] labels;


   SubtitleComponentFactory(RenderRegistry owner) {
      this.owner = owner;
   }

   @Override
   protected VariantId createModel(PropertyHolder holder) {
      Map map = Maps.newLinkedHashMap(holder.getValueMap());
      String shapeName = Rail.SHAPE.format((StoneType)map.remove(Rail.SHAPE));
      map.remove(Rail.POWERED);
      String variant;
      if(holder.getValue(Rail.POWERED).booleanValue()) {
         variant = labels[1];
      } else {
         variant = labels[0];
      }

      String result = variant;
      return new VariantId(shapeName + labels[2], result);
   }

   // decodes the packed label table
   static {
      String[] decoded = new String[3];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0006';
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 7) {
            case 0:
               key = 33;
               break;
            case 1:
               key = 9;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 83;
               break;
            case 4:
               key = 97;
               break;
            case 5:
               key = 14;
               break;
            default:
               key = 23;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ (32 ^ key));
         }

         decoded[index++] = new String(chars).intern();
         if((offset += chunkLength) >= packedLength) {
            labels = decoded;
            break;
         }

         chunkLength = packed.charAt(offset);
      }
   }
}
