package net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shader option that is switched on or off: a line "#define NAME // description" of a shader source, commented out
 * ("//#define NAME") when the option is off. The option's name is its title, "true" or "false" its current choice.
 */
public class ResourceBase extends CyclingOption {
   private static final Pattern SWITCH = Pattern.compile("^\\s*(//)?\\s*#define\\s+(\\w+)\\s*(//.*)?$");
   private static final String[] VALUES = new String[]{"true", "false"};

   public ResourceBase(String name, String description, String value, String path) {
      super(name, description, value, VALUES, value, path);
   }

   /** The option's name. */
   public String getRegex() {
      return this.getTitle();
   }

   /** The value in use, "true" or "false". */
   public String getLabel() {
      return this.getCurrent();
   }

   /** The source line that sets the option to the value in use. */
   public String describe() {
      return (Boolean.parseBoolean(this.getLabel()) ? "" : "//") + "#define " + this.getRegex();
   }

   /** Whether the source line is the line of this option, switched on or off. */
   public boolean matches3(String line) {
      Matcher matcher = SWITCH.matcher(line);
      return matcher.matches() && matcher.group(2).matches(this.getRegex());
   }

   @Override
   public boolean accepts(String line) {
      return this.matches3(line);
   }

   /** Reads a "#define NAME" or "//#define NAME" line; null for any other line. */
   public static CyclingOption resolve(String line, String path) {
      Matcher matcher = SWITCH.matcher(line);
      if (!matcher.matches()) {
         return null;
      }
      String name = matcher.group(2);
      String description = matcher.group(3);
      if (name == null || name.length() <= 0) {
         return null;
      }
      String value = String.valueOf(matcher.group(1) == null);
      return new ResourceBase(name, description, value, path);
   }
}
