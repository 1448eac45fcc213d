package net;

public abstract class AbstractMonster extends TargetingMob implements Marker5 {
    @Override
    public void fall(float fallDistance, float damageMultiplier) {
    }

    public AbstractMonster(World worldIn) {
        super(worldIn);
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    protected boolean canDespawn() {
        return false;
    }

    @Override
    protected String getSwimSound() {
        return decodedStrings[1];
    }

    @Override
    protected String getHurtSound() {
        return decodedStrings[1];
    }

    @Override
    protected String getDeathSound() {
        return decodedStrings[0];
    }

    private static final String[] decodedStrings;

    // Builds the string table from its encoded form.
    static {
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int key = 38;
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 22;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            decodedStrings = strings;
            break;
        }
    }
}
