package net;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A shader option that holds a value picked from a list: a line "#define NAME VALUE // description [VALUE1 VALUE2 ...]"
 * of a shader source. The option's name is its title, the value its current choice, the bracketed list its choices.
 */
public class FilterEntry extends CyclingOption {
   private static final Pattern DEFINE = Pattern.compile("^\\s*#define\\s+(\\w+)\\s+(-?[0-9.Ff]+|\\w+)\\s*(//.*)?$");

   public FilterEntry(String name, String description, String value, String[] values, String path) {
      super(name, description, value, values, value, path);
   }

   /** The option's name. */
   public String getValue() {
      return this.getTitle();
   }

   /** The value in use. */
   public String getLabel() {
      return this.getCurrent();
   }

   /** The source line that sets the option to the value in use. */
   public String describe() {
      return "#define " + this.getValue() + " " + this.getLabel();
   }

   /** Whether the source line is the line of this option. */
   public boolean matches2(String line) {
      Matcher matcher = DEFINE.matcher(line);
      return matcher.matches() && matcher.group(1).matches(this.getValue());
   }

   @Override
   public boolean accepts(String line) {
      return this.matches2(line);
   }

   /** Reads a "#define NAME VALUE" line with a list of values in its comment; null for any other line. */
   public static CyclingOption parse(String line, String path) {
      Matcher matcher = DEFINE.matcher(line);
      if (!matcher.matches()) {
         return null;
      }
      String name = matcher.group(1);
      String value = matcher.group(2);
      String description = matcher.group(3);
      String valuesSource = PathJoiner.extract(description, "[", "]");
      if (valuesSource != null && valuesSource.length() > 0) {
         description = description.replace(valuesSource, "").trim();
      }
      String[] values = splitArgs(value, valuesSource);
      if (name == null || name.length() <= 0) {
         return null;
      }
      return new FilterEntry(name, description, value, values, path);
   }

   /** The choices of a bracketed list "[a b c]", the value first where the list lacks it; the value alone without a list. */
   public static String[] splitArgs(String value, String valuesSource) {
      List<String> values = new ArrayList<String>();
      if (valuesSource != null) {
         String inner = PathJoiner.removePrefixSuffix(valuesSource.trim(), "[", "]").trim();
         for (String part : inner.split("\\s+")) {
            if (part.length() > 0 && !values.contains(part)) {
               values.add(part);
            }
         }
      }
      if (!values.contains(value)) {
         values.add(0, value);
      }
      return values.toArray(new String[values.size()]);
   }
}
