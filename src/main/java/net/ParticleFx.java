package net;

public class ParticleFx extends VisibleElement {

    private final Squid2 owner;
    private static final String resourceName;

    static {
        char[] str = "".toCharArray();
        int n2 = 89;
        for (int index = 0; index < str.length; index++) {
            char c = str[index];
            switch (index % 7) {
                case 0: {
                    c = (char) (c ^ n2 ^ 'Q');
                    break;
                }

                case 1: {
                    c = (char) (c ^ n2 ^ '\u0007');
                    break;
                }

                case 2: {
                    c = (char) (c ^ n2 ^ '\u001c');
                    break;
                }

                case 3: {
                    c = (char) (c ^ n2 ^ '\u0017');
                    break;
                }

                case 4: {
                    c = (char) (c ^ n2 ^ '\u0004');
                    break;
                }

                case 5: {
                    c = (char) (c ^ n2 ^ '?');
                    break;
                }

                default: {
                    c = (char) (c ^ n2 ^ '\u0006');
                    break;
                }
            }
            str[index] = c;
        }
        resourceName = new String(str).intern();
    }

    public ParticleFx(Squid2 complexobjectbase) {
        super(new NamespacedId(resourceName));
        owner = complexobjectbase;
        easing = EasingType.NONE;
        visible = true;
        frame = 0;
    }

    @Override
    public void onUpdate() {
        Entity2[] arr = SoundHandler.getOverrides();
        if (arr == null && !owner.isDead && owner.isSecondaryFlagSet()) {
            offsetX = (float) owner.posX;
            offsetY = (float) owner.posY;
            rotation = (float) owner.posZ;
            float f = owner.getFlopProgress(0.0f);
            scaleX = 0.0F + 1.0F * f * f;
            scaleY = 0.7F + 0.5F * f;
        } else {
            visible2 = true;
        }
    }

}
