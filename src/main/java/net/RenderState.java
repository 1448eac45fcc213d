package net;

class RenderState {

    private static final String lookupKey;

    // Decodes the class's string constant
    static {
        char[] baseChars = "".toCharArray();
        int key = 120;

        for (int j = 0; j < baseChars.length; j++) {

            char key_char;
            if ((j % 7) == 0) key_char = 44;
            else if ((j % 7) == 1) key_char = 57;
            else if ((j % 7) == 2) key_char = 100;
            else if ((j % 7) == 3) key_char = 37;
            else if ((j % 7) == 4) key_char = 9;
            else if ((j % 7) == 5) key_char = 12;
            else key_char = 123;

            baseChars[j] = (char) ((int)baseChars[j] ^ (key ^ key_char));

        }

        lookupKey = new String(baseChars).intern();
    }
    public GlCapability capability = new GlCapability(3008);
    public int func = 519;
    public float ref = -1.0F;

    private RenderState() {
    }

    RenderState(ConstructorToken token) {
        this();
    }

    /** The flag ProgressTracker reads: off keeps its layers reported as they are (isCompleted = the layer is empty). */
    private static boolean enabled;

    static boolean isEnabled() {
        return enabled;
    }

    /** The render options changed: the chunks are built again with them. */
    static void update() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.renderGlobal != null) {
            minecraft.renderGlobal.loadRenderers();
        }
    }
}
