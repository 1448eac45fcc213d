package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SettingsTypeAdapter
implements JsonDeserializer<ViewSettings2>,
JsonSerializer<ViewSettings2> {
    private static final String[] strings;

    // Decodes the property keys
    static {
        String[] decoded = new String[156];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 70;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                while (index < chars.length) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 56;
                            break;
                        case 1:
                            mask = 10;
                            break;
                        case 2:
                            mask = 63;
                            break;
                        case 3:
                            mask = 67;
                            break;
                        case 4:
                            mask = 35;
                            break;
                        case 5:
                            mask = 10;
                            break;
                        default:
                            mask = 49;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\b';
                        offset = -1;
                        break;
                }
                key = 42;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    public ViewSettings2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Entity2[] generators = ChunkGenerator2.getGenerators();
        ViewSettings2 viewSettings2 = new ViewSettings2();
        try {
            viewSettings2.aj = JsonUtils.getFloat(jsonObject, strings[34], viewSettings2.aj);
            viewSettings2.u = JsonUtils.getFloat(jsonObject, strings[48], viewSettings2.u);
            viewSettings2.I = JsonUtils.getFloat(jsonObject, strings[98], viewSettings2.I);
            viewSettings2.d = JsonUtils.getFloat(jsonObject, strings[1], viewSettings2.d);
            viewSettings2.K = JsonUtils.getFloat(jsonObject, strings[134], viewSettings2.K);
            viewSettings2.ar = JsonUtils.getFloat(jsonObject, strings[152], viewSettings2.ar);
            viewSettings2.C = JsonUtils.getFloat(jsonObject, strings[102], viewSettings2.C);
            viewSettings2.s = JsonUtils.getFloat(jsonObject, strings[53], viewSettings2.s);
            viewSettings2.b = JsonUtils.getFloat(jsonObject, strings[58], viewSettings2.b);
            viewSettings2.ah = JsonUtils.getFloat(jsonObject, strings[99], viewSettings2.ah);
            viewSettings2.S = JsonUtils.getFloat(jsonObject, strings[154], viewSettings2.S);
            viewSettings2.ai = JsonUtils.getFloat(jsonObject, strings[31], viewSettings2.ai);
            viewSettings2.P = JsonUtils.getFloat(jsonObject, strings[112], viewSettings2.P);
            viewSettings2.A = JsonUtils.getFloat(jsonObject, strings[4], viewSettings2.A);
            viewSettings2.i = JsonUtils.getFloat(jsonObject, strings[20], viewSettings2.i);
            viewSettings2.R = JsonUtils.getFloat(jsonObject, strings[72], viewSettings2.R);
            viewSettings2.U = JsonUtils.getInt(jsonObject, strings[128], viewSettings2.U);
            viewSettings2.E = JsonUtils.getBoolean(jsonObject, strings[18], viewSettings2.E);
            viewSettings2.N = JsonUtils.getBoolean(jsonObject, strings[81], viewSettings2.N);
            viewSettings2.al = JsonUtils.getInt(jsonObject, strings[139], viewSettings2.al);
            viewSettings2.aa = JsonUtils.getBoolean(jsonObject, strings[64], viewSettings2.aa);
            viewSettings2.Y = JsonUtils.getBoolean(jsonObject, strings[92], viewSettings2.Y);
            viewSettings2.c = JsonUtils.getBoolean(jsonObject, strings[36], viewSettings2.c);
            viewSettings2.q = JsonUtils.getBoolean(jsonObject, strings[33], viewSettings2.q);
            viewSettings2.ae = JsonUtils.getBoolean(jsonObject, strings[121], viewSettings2.ae);
            viewSettings2.w = JsonUtils.getBoolean(jsonObject, strings[8], viewSettings2.w);
            viewSettings2.t = JsonUtils.getBoolean(jsonObject, strings[111], viewSettings2.t);
            viewSettings2.m = JsonUtils.getInt(jsonObject, strings[135], viewSettings2.m);
            viewSettings2.W = JsonUtils.getBoolean(jsonObject, strings[51], viewSettings2.W);
            viewSettings2.az = JsonUtils.getInt(jsonObject, strings[71], viewSettings2.az);
            viewSettings2.ac = JsonUtils.getBoolean(jsonObject, strings[123], viewSettings2.ac);
            viewSettings2.F = JsonUtils.getInt(jsonObject, strings[56], viewSettings2.F);
            // Values outside the accepted range fall back to -1
            if (generators != null && viewSettings2.F < 38 && viewSettings2.F >= -1) {
                if (viewSettings2.F >= Biome.BIOME_8.biomeId) {
                    viewSettings2.F += 2;
                }
            } else {
                viewSettings2.F = -1;
            }
            viewSettings2.ag = JsonUtils.getInt(jsonObject, strings[82], viewSettings2.ag);
            viewSettings2.aA = JsonUtils.getInt(jsonObject, strings[77], viewSettings2.aA);
            viewSettings2.au = JsonUtils.getInt(jsonObject, strings[41], viewSettings2.au);
            viewSettings2.z = JsonUtils.getInt(jsonObject, strings[105], viewSettings2.z);
            viewSettings2.r = JsonUtils.getInt(jsonObject, strings[74], viewSettings2.r);
            viewSettings2.l = JsonUtils.getInt(jsonObject, strings[116], viewSettings2.l);
            viewSettings2.v = JsonUtils.getInt(jsonObject, strings[42], viewSettings2.v);
            viewSettings2.am = JsonUtils.getInt(jsonObject, strings[127], viewSettings2.am);
            viewSettings2.T = JsonUtils.getInt(jsonObject, strings[124], viewSettings2.T);
            viewSettings2.j = JsonUtils.getInt(jsonObject, strings[108], viewSettings2.j);
            viewSettings2.H = JsonUtils.getInt(jsonObject, strings[0], viewSettings2.H);
            viewSettings2.V = JsonUtils.getInt(jsonObject, strings[117], viewSettings2.V);
            viewSettings2.aq = JsonUtils.getInt(jsonObject, strings[107], viewSettings2.aq);
            viewSettings2.y = JsonUtils.getInt(jsonObject, strings[129], viewSettings2.y);
            viewSettings2.J = JsonUtils.getInt(jsonObject, strings[138], viewSettings2.J);
            viewSettings2.ap = JsonUtils.getInt(jsonObject, strings[15], viewSettings2.ap);
            viewSettings2.av = JsonUtils.getInt(jsonObject, strings[40], viewSettings2.av);
            viewSettings2.aw = JsonUtils.getInt(jsonObject, strings[85], viewSettings2.aw);
            viewSettings2.f = JsonUtils.getInt(jsonObject, strings[67], viewSettings2.f);
            viewSettings2.ad = JsonUtils.getInt(jsonObject, strings[130], viewSettings2.ad);
            viewSettings2.X = JsonUtils.getInt(jsonObject, strings[76], viewSettings2.X);
            viewSettings2.h = JsonUtils.getInt(jsonObject, strings[133], viewSettings2.h);
            viewSettings2.x = JsonUtils.getInt(jsonObject, strings[27], viewSettings2.x);
            viewSettings2.Q = JsonUtils.getInt(jsonObject, strings[61], viewSettings2.Q);
            viewSettings2.Z = JsonUtils.getInt(jsonObject, strings[73], viewSettings2.Z);
            viewSettings2.ak = JsonUtils.getInt(jsonObject, strings[145], viewSettings2.ak);
            viewSettings2.ab = JsonUtils.getInt(jsonObject, strings[86], viewSettings2.ab);
            viewSettings2.at = JsonUtils.getInt(jsonObject, strings[25], viewSettings2.at);
            viewSettings2.e = JsonUtils.getInt(jsonObject, strings[144], viewSettings2.e);
            viewSettings2.ao = JsonUtils.getInt(jsonObject, strings[45], viewSettings2.ao);
            viewSettings2.k = JsonUtils.getInt(jsonObject, strings[11], viewSettings2.k);
            viewSettings2.o = JsonUtils.getInt(jsonObject, strings[23], viewSettings2.o);
            viewSettings2.M = JsonUtils.getInt(jsonObject, strings[26], viewSettings2.M);
            viewSettings2.ay = JsonUtils.getInt(jsonObject, strings[90], viewSettings2.ay);
            viewSettings2.n = JsonUtils.getInt(jsonObject, strings[46], viewSettings2.n);
            viewSettings2.D = JsonUtils.getInt(jsonObject, strings[147], viewSettings2.D);
            viewSettings2.O = JsonUtils.getInt(jsonObject, strings[115], viewSettings2.O);
            viewSettings2.af = JsonUtils.getInt(jsonObject, strings[2], viewSettings2.af);
            viewSettings2.g = JsonUtils.getInt(jsonObject, strings[131], viewSettings2.g);
            viewSettings2.an = JsonUtils.getInt(jsonObject, strings[122], viewSettings2.an);
            viewSettings2.a = JsonUtils.getInt(jsonObject, strings[140], viewSettings2.a);
            viewSettings2.G = JsonUtils.getInt(jsonObject, strings[32], viewSettings2.G);
            viewSettings2.ax = JsonUtils.getInt(jsonObject, strings[132], viewSettings2.ax);
            viewSettings2.B = JsonUtils.getInt(jsonObject, strings[78], viewSettings2.B);
            viewSettings2.as = JsonUtils.getInt(jsonObject, strings[151], viewSettings2.as);
            viewSettings2.p = JsonUtils.getInt(jsonObject, strings[57], viewSettings2.p);
        } catch (Exception e) {
        }
        return viewSettings2;
    }

    @Override
    public JsonElement serialize(ViewSettings2 viewSettings2, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(strings[5], Float.valueOf(viewSettings2.aj));
        jsonObject.addProperty(strings[47], Float.valueOf(viewSettings2.u));
        jsonObject.addProperty(strings[12], Float.valueOf(viewSettings2.I));
        jsonObject.addProperty(strings[96], Float.valueOf(viewSettings2.d));
        jsonObject.addProperty(strings[39], Float.valueOf(viewSettings2.K));
        jsonObject.addProperty(strings[83], Float.valueOf(viewSettings2.ar));
        jsonObject.addProperty(strings[110], Float.valueOf(viewSettings2.C));
        jsonObject.addProperty(strings[142], Float.valueOf(viewSettings2.s));
        jsonObject.addProperty(strings[136], Float.valueOf(viewSettings2.b));
        jsonObject.addProperty(strings[93], Float.valueOf(viewSettings2.ah));
        jsonObject.addProperty(strings[119], Float.valueOf(viewSettings2.S));
        jsonObject.addProperty(strings[55], Float.valueOf(viewSettings2.ai));
        jsonObject.addProperty(strings[146], Float.valueOf(viewSettings2.P));
        jsonObject.addProperty(strings[106], Float.valueOf(viewSettings2.A));
        jsonObject.addProperty(strings[120], Float.valueOf(viewSettings2.i));
        jsonObject.addProperty(strings[91], Float.valueOf(viewSettings2.R));
        jsonObject.addProperty(strings[37], Integer.valueOf(viewSettings2.U));
        jsonObject.addProperty(strings[16], Boolean.valueOf(viewSettings2.E));
        ChunkGenerator2.getGenerators();
        jsonObject.addProperty(strings[59], Boolean.valueOf(viewSettings2.N));
        jsonObject.addProperty(strings[43], Integer.valueOf(viewSettings2.al));
        jsonObject.addProperty(strings[66], Boolean.valueOf(viewSettings2.aa));
        jsonObject.addProperty(strings[137], Boolean.valueOf(viewSettings2.Y));
        jsonObject.addProperty(strings[114], Boolean.valueOf(viewSettings2.c));
        jsonObject.addProperty(strings[65], Boolean.valueOf(viewSettings2.q));
        jsonObject.addProperty(strings[28], Boolean.valueOf(viewSettings2.ae));
        jsonObject.addProperty(strings[70], Boolean.valueOf(viewSettings2.w));
        jsonObject.addProperty(strings[75], Boolean.valueOf(viewSettings2.t));
        jsonObject.addProperty(strings[101], Integer.valueOf(viewSettings2.m));
        jsonObject.addProperty(strings[87], Boolean.valueOf(viewSettings2.W));
        jsonObject.addProperty(strings[7], Integer.valueOf(viewSettings2.az));
        jsonObject.addProperty(strings[62], Boolean.valueOf(viewSettings2.ac));
        jsonObject.addProperty(strings[84], Integer.valueOf(viewSettings2.F));
        jsonObject.addProperty(strings[54], Integer.valueOf(viewSettings2.ag));
        jsonObject.addProperty(strings[103], Integer.valueOf(viewSettings2.aA));
        jsonObject.addProperty(strings[125], Integer.valueOf(viewSettings2.au));
        jsonObject.addProperty(strings[143], Integer.valueOf(viewSettings2.z));
        jsonObject.addProperty(strings[150], Integer.valueOf(viewSettings2.r));
        jsonObject.addProperty(strings[80], Integer.valueOf(viewSettings2.l));
        jsonObject.addProperty(strings[94], Integer.valueOf(viewSettings2.v));
        jsonObject.addProperty(strings[49], Integer.valueOf(viewSettings2.am));
        jsonObject.addProperty(strings[95], Integer.valueOf(viewSettings2.T));
        jsonObject.addProperty(strings[148], Integer.valueOf(viewSettings2.j));
        jsonObject.addProperty(strings[24], Integer.valueOf(viewSettings2.H));
        jsonObject.addProperty(strings[97], Integer.valueOf(viewSettings2.V));
        jsonObject.addProperty(strings[44], Integer.valueOf(viewSettings2.aq));
        jsonObject.addProperty(strings[29], Integer.valueOf(viewSettings2.y));
        jsonObject.addProperty(strings[100], Integer.valueOf(viewSettings2.J));
        jsonObject.addProperty(strings[21], Integer.valueOf(viewSettings2.ap));
        jsonObject.addProperty(strings[63], Integer.valueOf(viewSettings2.av));
        jsonObject.addProperty(strings[38], Integer.valueOf(viewSettings2.aw));
        jsonObject.addProperty(strings[79], Integer.valueOf(viewSettings2.f));
        jsonObject.addProperty(strings[88], Integer.valueOf(viewSettings2.ad));
        jsonObject.addProperty(strings[30], Integer.valueOf(viewSettings2.X));
        jsonObject.addProperty(strings[149], Integer.valueOf(viewSettings2.h));
        jsonObject.addProperty(strings[35], Integer.valueOf(viewSettings2.x));
        jsonObject.addProperty(strings[109], Integer.valueOf(viewSettings2.Q));
        jsonObject.addProperty(strings[10], Integer.valueOf(viewSettings2.Z));
        jsonObject.addProperty(strings[19], Integer.valueOf(viewSettings2.ak));
        jsonObject.addProperty(strings[6], Integer.valueOf(viewSettings2.ab));
        jsonObject.addProperty(strings[69], Integer.valueOf(viewSettings2.at));
        jsonObject.addProperty(strings[13], Integer.valueOf(viewSettings2.e));
        jsonObject.addProperty(strings[126], Integer.valueOf(viewSettings2.ao));
        jsonObject.addProperty(strings[89], Integer.valueOf(viewSettings2.k));
        jsonObject.addProperty(strings[14], Integer.valueOf(viewSettings2.o));
        jsonObject.addProperty(strings[60], Integer.valueOf(viewSettings2.M));
        jsonObject.addProperty(strings[22], Integer.valueOf(viewSettings2.ay));
        jsonObject.addProperty(strings[155], Integer.valueOf(viewSettings2.n));
        jsonObject.addProperty(strings[17], Integer.valueOf(viewSettings2.D));
        jsonObject.addProperty(strings[68], Integer.valueOf(viewSettings2.O));
        jsonObject.addProperty(strings[118], Integer.valueOf(viewSettings2.af));
        jsonObject.addProperty(strings[153], Integer.valueOf(viewSettings2.g));
        jsonObject.addProperty(strings[104], Integer.valueOf(viewSettings2.an));
        jsonObject.addProperty(strings[141], Integer.valueOf(viewSettings2.a));
        jsonObject.addProperty(strings[52], Integer.valueOf(viewSettings2.G));
        jsonObject.addProperty(strings[9], Integer.valueOf(viewSettings2.ax));
        jsonObject.addProperty(strings[50], Integer.valueOf(viewSettings2.B));
        jsonObject.addProperty(strings[3], Integer.valueOf(viewSettings2.as));
        jsonObject.addProperty(strings[113], Integer.valueOf(viewSettings2.p));
        if (Entity2.getCurrent() != null) {
            ChunkGenerator2.setGenerators(new Entity2[5]);
        }
        return jsonObject;
    }
}
