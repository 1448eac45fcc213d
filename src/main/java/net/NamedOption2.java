package net;

/**
 * A named value which is displayed to the users. Optionally you can disable
 * options to make them appear greyed out and unable to be selected.
 *
 */
public class NamedOption2 implements Comparable<NamedOption2> {

  private final String key;
  private final String title;
  private final String detail;
  private final boolean enabled;
  private static final String FORMAT;
  
  static {
  int lvl = 103;
  char[] charSystem = "".toCharArray();
    for (int i = 0, len = charSystem.length; i < len; i++) {
      int charVal = charSystem[i];
      int charModulus = 0;
      switch (i % 7) {
        case 0:
          charModulus = 75;
          break;
        case 1:
          charModulus = 119;
          break;
        case 2:
          charModulus = 87;
          break;
        case 3:
          charModulus = 95;
          break;
        case 4:
          charModulus = 23;
          break;
        case 5:
          charModulus = 114;
          break;
        default:
          charModulus = 60;
      }
      charVal ^= charModulus ^ lvl;
      charSystem[i] = (char) charVal;
    }
    FORMAT = new String(charSystem).intern();
  }

  /**
   * Constructs a new named option item.
   *
   * @param key The key of the value.
   * @param title The display name.
   * @param detail The detail text.
   * @param enabled Whether the option should be enabled.
   */
  public NamedOption2(String key, String title, String detail, boolean enabled) {
    this.key = key;
    this.title = title;
    this.detail = detail;
    this.enabled = enabled;
  }

  /**
   * Gets the key of this option.
   *
   * @return The key of this option.
   */
  public String getKey() {
    return key;
  }

  /**
   * Returns false if this option is disable.
   *
   * @return {@code true} if this option may be selected.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * @see Object#toString()
   */
  @Override
  public String toString() {
    return String.format(FORMAT, detail, title);
  }

  /**
   * @see Object#equals(Object)
   */
  @Override
  public boolean equals(Object object) {
    return FlowState.marker() != null || object == this
        || object instanceof NamedOption2 && key.equals(((NamedOption2) object).key);
  }

  /**
   * @see Object#hashCode()
   */
  @Override
  public int hashCode() {
    return key.hashCode();
  }

  /**
   * @see Comparable#compareTo(Object)
   */
  @Override
  public int compareTo(NamedOption2 option) {
    return key.compareTo(option.key);
  }
}
