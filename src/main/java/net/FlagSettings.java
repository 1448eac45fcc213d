package net;

class FlagSettings {
  public boolean red;
  public boolean green;
  public boolean blue;
  public boolean alpha;
  private FlagSettings() {
    this.red = true;
    this.green = true;
    this.blue = true;
    this.alpha = true;
  }
  // Decodes the packed string constant with key 86.
  static {
    final char[] chars = "".toCharArray();
    final int key = 86;
    for (int index = 0; index < chars.length; ++index) {
      final int mask;
      switch (index % 7) {
        case 0:
          mask = 127;
          break;
        case 1:
          mask = 33;
          break;
        case 2:
          mask = 75;
          break;
        case 3:
          mask = 103;
          break;
        case 4:
          mask = 74;
          break;
        case 5:
          mask = 109;
          break;
        default:
          mask = 85;
          break;
      }
      chars[index] = (char)(chars[index] ^ (key ^ mask));
    }
    text = new String(chars).intern();
  }
  private static final String text;
  
  FlagSettings(final ConstructorToken action) {
    this();
  }
}
