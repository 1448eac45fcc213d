/*
 * Resolves the locations of 74 named uniforms in one GL shader program and keeps them in public
 * int fields for callers that set uniform values. The static block rebuilds the name table from
 * two encoded parts, each XORed with its own key. The constructor then queries each name through
 * ARBShaderObjects. Field uniformN always holds the location of strings[N].
 */
package net;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniforms {
    /**
     * The GL program handle that every location was queried against; it is set once in the
     * constructor.
     */
    public int program;
    /**
     * Fields are declared in a shuffled order, so match each one to its name by the number in the
     * field name, not by its position.
     */
    public int uniform13;
    public int uniform61;
    public int uniform56;
    public int uniform73;
    public int uniform54;
    public int uniform30;
    public int uniform35;
    public int uniform10;
    public int uniform50;
    public int uniform39;
    public int uniform70;
    public int uniform44;
    public int uniform47;
    public int uniform45;
    public int uniform14;
    public int uniform52;
    public int uniform11;
    public int uniform41;
    public int uniform32;
    public int uniform4;
    public int uniform20;
    public int uniform31;
    public int uniform16;
    public int uniform38;
    public int uniform24;
    public int uniform65;
    public int uniform58;
    public int uniform69;
    public int uniform48;
    public int uniform12;
    public int uniform42;
    public int uniform3;
    public int uniform63;
    public int uniform18;
    public int uniform67;
    public int uniform60;
    public int uniform0;
    public int uniform5;
    public int uniform53;
    public int uniform68;
    public int uniform36;
    public int uniform19;
    public int uniform25;
    public int uniform59;
    public int uniform34;
    public int uniform15;
    public int uniform55;
    public int uniform6;
    public int uniform17;
    public int uniform1;
    public int uniform7;
    public int uniform37;
    public int uniform71;
    public int uniform27;
    public int uniform28;
    public int uniform62;
    public int uniform72;
    public int uniform46;
    public int uniform66;
    public int uniform49;
    public int uniform26;
    public int uniform22;
    public int uniform51;
    public int uniform64;
    public int uniform40;
    public int uniform8;
    public int uniform29;
    public int uniform21;
    public int uniform43;
    public int uniform2;
    public int uniform23;
    public int uniform33;
    public int uniform57;
    public int uniform9;
    /**
     * Decoded uniform names, indexed by the number that appears in each uniform field's name.
     */
    private static final String[] strings;

    // Decodes the uniform name table, stored as two encoded parts with their own keys.
    static {
        // The array holds 74 slots, so the two parts together must yield at most 74 chunks or the
        // store below throws ArrayIndexOutOfBoundsException.
        String[] decoded = new String[74];
        int count = 0;
        String str = "";
        int dataLength = str.length();
        // The first part's first chunk length comes from this literal (8); each later length is
        // the char that follows the previous chunk.
        char chunkLength = '\b';
        int pos = -1;
        // The first part uses key 59; the second part switches to 66.
        int key = 59;
        boolean secondPart = false;
        while (true) {
            // Skips the length char; on the first pass of each part this moves pos from -1 to 0.
            pos++;
            char[] chars = str.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The mask cycles every 7 positions and restarts at 0 for each chunk. In the first
                // part, position 0 uses 59 ^ 19 = 40; in the second part, it uses 66 ^ 19 = 81.
                // Positions 7, 14 and so on reuse the position-0 mask.
                switch (index % 7) {
                    case 0:
                        mask = 19;
                        break;
                    case 1:
                        mask = 39;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 9;
                        break;
                    case 5:
                        mask = 70;
                        break;
                    default:
                        mask = 31;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            // Each chunk becomes one name, stored in reading order; the count of names across both
            // parts gives each its index.
            decoded[count++] = new String(chars).intern();
            // After this step pos points at the next chunk's length char, and running past the end
            // of the data finishes the current part.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = str.charAt(pos);
                if (!secondPart) {
                    key = 59;
                }
            } else if (!secondPart) {
                str = "";
                dataLength = str.length();
                chunkLength = '\u0019';
                pos = -1;
                key = 66;
                secondPart = true;
            } else {
                break;
            }
        }
        strings = decoded;
    }

    /**
     * Each lookup is a GL call, so a GL context with ARB shader object support must be current on
     * this thread. A name that is not an active uniform of the program yields -1, and GL silently
     * ignores uniform updates at location -1.
     */
    public ShaderUniforms(int programId) {
        this.program = programId;
        // The lookups are independent of each other, so their order does not matter; only the
        // pairing of a field with its index does.
        this.uniform13 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[13]);
        this.uniform61 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[61]);
        this.uniform56 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[56]);
        this.uniform73 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[73]);
        this.uniform54 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[54]);
        this.uniform30 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[30]);
        this.uniform35 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[35]);
        this.uniform10 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[10]);
        this.uniform50 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[50]);
        this.uniform39 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[39]);
        this.uniform70 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[70]);
        this.uniform44 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[44]);
        this.uniform47 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[47]);
        this.uniform45 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[45]);
        this.uniform14 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[14]);
        this.uniform52 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[52]);
        this.uniform11 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[11]);
        this.uniform41 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[41]);
        this.uniform32 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[32]);
        this.uniform4 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[4]);
        this.uniform20 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[20]);
        this.uniform31 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[31]);
        this.uniform16 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[16]);
        this.uniform38 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[38]);
        this.uniform24 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[24]);
        this.uniform65 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[65]);
        this.uniform58 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[58]);
        this.uniform69 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[69]);
        this.uniform48 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[48]);
        this.uniform12 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[12]);
        this.uniform42 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[42]);
        this.uniform3 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[3]);
        this.uniform63 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[63]);
        this.uniform18 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[18]);
        this.uniform67 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[67]);
        this.uniform60 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[60]);
        // Index 0 holds the first name decoded from the first part.
        this.uniform0 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[0]);
        this.uniform5 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[5]);
        this.uniform53 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[53]);
        this.uniform68 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[68]);
        this.uniform36 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[36]);
        this.uniform19 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[19]);
        this.uniform25 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[25]);
        this.uniform59 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[59]);
        this.uniform34 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[34]);
        this.uniform15 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[15]);
        this.uniform55 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[55]);
        this.uniform6 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[6]);
        this.uniform17 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[17]);
        this.uniform1 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[1]);
        this.uniform7 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[7]);
        this.uniform37 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[37]);
        this.uniform71 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[71]);
        this.uniform27 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[27]);
        this.uniform28 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[28]);
        this.uniform62 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[62]);
        this.uniform72 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[72]);
        this.uniform46 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[46]);
        this.uniform66 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[66]);
        this.uniform49 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[49]);
        this.uniform26 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[26]);
        this.uniform22 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[22]);
        this.uniform51 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[51]);
        this.uniform64 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[64]);
        this.uniform40 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[40]);
        this.uniform8 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[8]);
        this.uniform29 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[29]);
        this.uniform21 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[21]);
        this.uniform43 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[43]);
        this.uniform2 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[2]);
        this.uniform23 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[23]);
        this.uniform33 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[33]);
        this.uniform57 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[57]);
        // The constructor keeps every location as returned and checks none of them for -1; callers
        // see a missing uniform only as that value.
        this.uniform9 = ARBShaderObjects.glGetUniformLocationARB(this.program, strings[9]);
    }
}
