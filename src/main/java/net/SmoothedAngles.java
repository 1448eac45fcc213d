package net;

class SmoothedAngles {
    public GlCapability capability;
    public GlCapability pitchFilter;
    public float factor;
    public float units;

    private SmoothedAngles() {
        this.capability = new GlCapability(32823);
        this.pitchFilter = new GlCapability(10754);
        this.factor = 0.0f;
        this.units = 0.0f;
    }

    SmoothedAngles(ConstructorToken constructorToken) {
        this();
    }

    private static final String text;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 72;
                    break;
                }
                case 1: {
                    key = 87;
                    break;
                }
                case 2: {
                    key = 75;
                    break;
                }
                case 3: {
                    key = 8;
                    break;
                }
                case 4: {
                    key = 64;
                    break;
                }
                case 5: {
                    key = 31;
                    break;
                }
                default: {
                    key = 45;
                }
            }
            chars[i] = (char) (chars[i] ^ (10 ^ key));
        }
        text = new String(chars).intern();
    }
}
