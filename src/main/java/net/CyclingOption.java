package net;

import java.util.Arrays;
import java.util.List;

public abstract class CyclingOption {

   public static final String SUFFIX_KEY;
   public static final String PREFIX_KEY;
   public static final String ROOT_KEY;
   private String title;
   private String path;
   private String current;
   private String defaultValue;
   private String[] options;
   private String[] selected;
   private boolean enabled;
   private boolean locked;
   private static int[] guard;
   private static final String[] strings;


   public CyclingOption(String title, String path, String current, String[] options, String defaultValue, String initialSelection) {
      int[] guardValue = getGuard();
      this.title = null;
      this.path = null;
      this.current = null;
      this.defaultValue = null;
      this.options = null;
      this.selected = null;
      this.enabled = true;
      this.locked = true;
      this.title = title;
      this.path = path;
      this.current = current;
      this.options = options;
      if(guardValue != null) {
         this.defaultValue = defaultValue;
         if(initialSelection == null) {
            return;
         }
      }

      this.selected = new String[]{initialSelection};
   }

   public String getTitle() {
      return this.title;
   }

   public String getPath() {
      return this.path;
   }

   public String getEncodedPath() {
      return PropertyFileLoader.decodeOrDefault(strings[9] + this.getTitle() + strings[1], PathJoiner.removePrefix(Platform.escape(this.path), strings[3]));
   }

   public void setPath(String path) {
      this.path = path;
   }

   public String getCurrent() {
      return this.current;
   }

   public boolean selectOption(String value) {
      int[] guardValue = getGuard();
      int index = indexOf(value, this.options);
      if(guardValue == null) {
         return (index & 1) != 0;
      }

      if(index < 0) {
         return false;
      }

      this.current = value;
      return true;
   }

   public String getDefaultValue() {
      return this.defaultValue;
   }

   public void resetToDefault() {
      this.current = this.defaultValue;
   }

   public void next() {
      int[] guardValue = getGuard();
      int index = indexOf(this.current, this.options);
      if(guardValue != null) {
         if(index < 0) {
            return;
         }

         index = (index + 1) % this.options.length;
      }

      this.current = this.options[index];
   }

   public void previous() {
      int[] guardValue = getGuard();
      int index = indexOf(this.current, this.options);
      if(guardValue != null) {
         if(index < 0) {
            return;
         }

         index = (index - 1 + this.options.length) % this.options.length;
      }

      this.current = this.options[index];
   }

   private static int indexOf(String value, String[] values) {
      int[] guardValue = getGuard();

      for(int index = 0; index < values.length; ++index) {
         String option = values[index];
         if(guardValue == null) {
            break;
         }

         if(option.equals(value)) {
            return index;
         }
      }

      return -1;
   }

   public String[] getSelected() {
      return this.selected;
   }

   public void addSelected(String[] values) {
      int[] guardValue = getGuard();
      List list = Arrays.asList(this.selected);

      for(String value : values) {
         if(guardValue == null) {
            break;
         }

         if(!list.contains(value)) {
            this.selected = (String[])Platform.append(this.selected, value);
         }
      }

   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isModified() {
      return Platform.equal(this.current, this.defaultValue) ^ getGuard() != null;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   public boolean contains(String value) {
      int[] guardValue = getGuard();
      int index = indexOf(value, this.options);
      if(guardValue != null) {
         index = index >= 0 ? 1 : 0;
      }

      return (index & 1) != 0;
   }

   public boolean isAllowed(String value) {
      return false;
   }

   public String getIcon() {
      return null;
   }

   public String getKey() {
      return PropertyFileLoader.decodeOrDefault(strings[8] + this.title, this.title);
   }

   public String getKeyFor(String value) {
      return PropertyFileLoader.decodeOrDefault(strings[10] + this.title + "" + value, value);
   }

   public boolean isHidden() {
      return false;
   }

   public String describe(String value) {
      return "";
   }

   public String[] getOptionsCopy() {
      return (String[])this.options.clone();
   }

   public boolean accepts(String value) {
      return false;
   }

   @Override
   public String toString() {
      return "" + this.title + strings[2] + this.current + strings[0] + this.defaultValue + strings[4] + Platform.arrayToString(this.selected);
   }

   public static void setGuard(int[] value) {
      guard = value;
   }

   public static int[] getGuard() {
      return guard;
   }

   // Decodes the obfuscated string table
   static {
      String[] decoded = new String[11];
      setGuard(new int[5]);
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0010';
      int position = -1;
      int key = 79;
      boolean lastPart = false;

      while(true) {
         ++position;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
               case 0:
                  mask = 47;
                  break;
               case 1:
                  mask = 51;
                  break;
               case 2:
                  mask = 105;
                  break;
               case 3:
                  mask = 66;
                  break;
               case 4:
                  mask = 21;
                  break;
               case 5:
                  mask = 29;
                  break;
               default:
                  mask = 60;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
         } else if(lastPart) {
            break;
         } else {
            // second encoded block
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            position = -1;
            key = 103;
            lastPart = true;
         }
      }

      strings = decoded;
      PREFIX_KEY = strings[5];
      SUFFIX_KEY = strings[7];
      ROOT_KEY = strings[6];
   }
}
