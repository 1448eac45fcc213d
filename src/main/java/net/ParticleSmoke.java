package net;

public class ParticleSmoke extends VisibleElement {

    private final AbstractMinecart owner3;
    private float fade = 0.0F;
    private static final String resourceName;

    static {
        char[] str = "".toCharArray();
        int n2 = 114;
        for (int index = 0; index < str.length; index++) {
            char c = str[index];
            switch (index % 7) {
                case 0: {
                    c = (char) (c ^ n2 ^ '\u0007');
                    break;
                }

                case 1: {
                    c = (char) (c ^ n2 ^ '_');
                    break;
                }

                case 2: {
                    c = (char) (c ^ n2 ^ '\b');
                    break;
                }

                case 3: {
                    c = (char) (c ^ n2 ^ ',');
                    break;
                }

                case 4: {
                    c = (char) (c ^ n2 ^ ',');
                    break;
                }

                case 5: {
                    c = (char) (c ^ n2 ^ ']');
                    break;
                }

                default: {
                    c = (char) (c ^ n2 ^ '\'');
                    break;
                }
            }
            str[index] = c;
        }
        resourceName = new String(str).intern();
    }

    public ParticleSmoke(AbstractMinecart entityminecart) {
        super(new NamespacedId(resourceName));
        owner3 = entityminecart;
        visible = true;
        frame = 0;
    }

    @Override
    public void onUpdate() {
        Entity2[] arr = SoundHandler.getOverrides();
        if (arr == null) {
            if (owner3.isDead) {
                visible2 = true;
                return;
            }
            offsetX = (float) owner3.posX;
            offsetY = (float) owner3.posY;
            rotation = (float) owner3.posZ;
        }
        float f = MathHelper.sqrt((owner3.motionX * owner3.motionX) + (owner3.motionZ * owner3.motionZ));
        if (arr != null) {
            scaleX = 0.0F;
        } else if (f >= 0.01) {
            fade = MathHelper.clamp(fade + 0.0025F, 0.0F, 1.0F);
            scaleX = 0.0F + MathHelper.clamp(f, 0.0F, 0.5F) * 0.7F;
        } else {
            fade = 0.0F;
            scaleX = 0.0F;
        }
    }

}
