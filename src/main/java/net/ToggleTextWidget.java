package net;

public class ToggleTextWidget extends Button {

   private boolean toggled;
   private String text;
   private final SettingSetter settings;
   
   private static final String[] labels;

   public ToggleTextWidget(SettingSetter settings, int id, int x, int y, String text, boolean toggled) {
      super(id, x, y, 150, 20, "");
      this.text = text;
      this.toggled = toggled;
      this.displayString = this.buildLabel();
      this.settings = settings;
   }

   private String buildLabel() {
      String[] strs = DrawUtil.getStrings();
      if (strs != null) {
    	  return (new StringBuilder()).append(Localization2.translate(this.text)).append(labels[2]).append(this.toggled ? Localization2.translate(labels[1]) : Localization2.translate(labels[0])).toString();
      }
      return (new StringBuilder()).append(Localization2.translate(this.text)).append(Localization2.translate(labels[2])).toString();
   }

   public void setToggled(boolean toggled) {
      this.toggled = toggled;
      this.displayString = this.buildLabel();
      this.settings.setBoolean(this.id, toggled);
   }

   @Override
   public boolean mousePressed(Minecraft minecraft, int mouseX, int mouseY) {
      String[] strs = DrawUtil.getStrings();
      boolean isMouseDown = super.mousePressed(minecraft, mouseX, mouseY);
      if(strs == null) {
         return isMouseDown;
      }

      if(!isMouseDown) {
         return false;
      }

      this.toggled = !this.toggled;
      this.displayString = this.buildLabel();
      this.settings.setBoolean(this.id, this.toggled);

      return true;
   }
   
   static {
	   String[] labels2 = new String[3];
	      int count = 0;
	      String encoded = "";

	      int length = encoded.length();
	      char chunkLength = '\u0006';
	      int pos = -1;

	      // each chunk after the first is prefixed by its length
	      while (true) {
	         pos++;
	         char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();

	         for(int k = 0; k < chars.length; ++k) {
	            switch(k % 7) {
	            case 0:
	               chars[k] ^= 105 ^ 14;
	               break;
	            case 1:
	               chars[k] ^= 105 ^ 51;
	               break;
	            case 2:
	               chars[k] ^= 105 ^ 80;
	               break;
	            case 3:
	               chars[k] ^= 105 ^ 12;
	               break;
	            case 4:
	               chars[k] ^= 105 ^ 72;
	               break;
	            case 5:
	               chars[k] ^= 105 ^ 5;
	               break;
	            default:
	               chars[k] ^= 105 ^ 38;
	            }
	         }

	         labels2[count++] = new String(chars).intern();
	         if ((pos += chunkLength) >= length) {
	            break;
	         }
	         chunkLength = encoded.charAt(pos);
	      }

	      labels = labels2;
	}

}
