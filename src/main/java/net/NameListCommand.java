package net;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Simple command to print the names of all of the modules currently registered.
 *
 */
public class NameListCommand extends BaseCommand {

  /**
   * Creates a new modules command.
   */
  public NameListCommand() {
    super(STRINGS[0], new String[] {"",STRINGS[1]});
  }

  private static final String[] STRINGS;
  
  static {
    int lvl = 68;
    String encoded = "";
    int length = encoded.length();
    char chunk = '\u0004';
    String[] references = new String[2];
    int i = 0;
    int j = -1;
    while (true) {
      j++;
      char[] charSystem = encoded.substring(j, j + chunk).toCharArray();
      for (int k = 0, len = charSystem.length; k < len; k++) {
        int charVal = charSystem[k];
        int charModulus = 0;
        switch (k % 7) {
          case 0:
            charModulus = 31;
            break;
          case 1:
            charModulus = 13;
            break;
          case 2:
            charModulus = 60;
            break;
          case 3:
            charModulus = 40;
            break;
          case 4:
            charModulus = 93;
            break;
          case 5:
            charModulus = 34;
            break;
          default:
            charModulus = 98;
        }
        charVal ^= charModulus ^ lvl;
        charSystem[k] = (char) charVal;
      }
      references[i++] = new String(charSystem).intern();
      if ((j += chunk) < length) {
        // the next chunk's length is stored in front of it
        chunk = encoded.charAt(j);
        continue;
      }
      break;
    }
    STRINGS = references;
  }

  /**
   * @see BaseCommand#execute(String[])
   */
  @Override
  public void execute(String[] parameters) {
    ModClient.INSTANCE.getModuleManager().getModules().values().forEach(module ->
        ChatUtil.sendMessage(WordUtils.capitalizeFully(module.getName())));
  }
}
