/*
 * Encrypts and decrypts with a password: a key is derived from the password and a random salt, and
 * the cipher runs with a random 12-byte IV and a 128-bit GCM tag. encrypt writes IV, salt and
 * ciphertext into one Base64 string in that order. decrypt splits the string at the same fixed
 * offsets, so both methods must agree on these sizes. Algorithm and transformation names come from
 * the table S, which the static block fills once at class load. randomBytes also inverts a shared
 * static flag when Entity2.getCurrent() is non-null.
 */
package net;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmEncryptor {
    /**
     * Filled by the static block; by use, entries 0 and 3 name the key-factory and key algorithms,
     * and entries 1 and 2 the transformations for encrypt and decrypt.
     */
    private static final String[] S;
    private static final String transformation;
    /**
     * The methods write these sizes as the literals 128, 12 and 16 rather than reading these
     * constants.
     */
    private static final int TAG_LENGTH_BITS = 128;
    private static final int IV_LENGTH = 12;
    private static final int SALT_LENGTH = 16;
    private static final Charset UTF8;

    public String encrypt(byte[] plainBytes, String password) {
        byte[] salt = randomBytes(16);
        byte[] iv = randomBytes(12);
        SecretKey key = deriveKey(password.toCharArray(), salt);
        byte[] combined = null;

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE; the salt and IV are drawn fresh on every call, so
            // each call gets its own key and IV.
            cipher.init(1, key, new GCMParameterSpec(128, iv));
            byte[] cipherBytes = cipher.doFinal(plainBytes);
            // For 5 plain bytes doFinal returns 21 bytes, 16 of them the tag, so combined is 12 +
            // 16 + 21 = 49 bytes and the Base64 text is 68 characters.
            combined = ByteBuffer.allocate(iv.length + salt.length + cipherBytes.length).put(iv).put(salt).put(cipherBytes).array();
            return Base64.getEncoder().encodeToString(combined);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including a null key from deriveKey, yields null instead of an
            // exception.
            return null;
        }
    }

    public String decrypt(String base64, String password) {
        // Decoding and the reads below run outside the try, so bad Base64 or fewer than 28 decoded
        // bytes throws instead of returning null.
        ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(base64.getBytes(UTF8)));
        byte[] iv = new byte[12];
        buffer.get(iv);
        byte[] salt = new byte[16];
        buffer.get(salt);
        byte[] cipherBytes = new byte[buffer.remaining()];
        buffer.get(cipherBytes);
        SecretKey key = deriveKey(password.toCharArray(), salt);

        try {
            Cipher cipher = Cipher.getInstance(S[2]);
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong password or altered bytes fail the tag check
            // in doFinal and end in the null return.
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            byte[] plainBytes = cipher.doFinal(cipherBytes);
            // Bytes that are not valid UTF-8 do not come back unchanged through this String.
            return new String(plainBytes, UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws from a fresh SecureRandom, and randomFlag ends up depending on how many calls saw a
     * non-null Entity2.getCurrent().
     */
    public static byte[] randomBytes(int length) {
        boolean flag = getRandomFlag();
        byte[] bytes = new byte[length];
        (new SecureRandom()).nextBytes(bytes);
        if (Entity2.getCurrent() == null) {
            return bytes;
        }

        setRandomFlag(!flag);
        return bytes;
    }

    public static SecretKey deriveKey(char[] password, byte[] salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(S[0]);
            // 65536 iterations and a 256-bit length; the factory's key bytes are rewrapped under
            // the algorithm name in S[3].
            PBEKeySpec spec = new PBEKeySpec(password, salt, 65536, 256);
            SecretKey secret = factory.generateSecret(spec);
            return new SecretKeySpec(secret.getEncoded(), S[3]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        String[] encryptedStrings = new String[4];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 20;
        setRandomFlag(false);
        int position = -1;
        int key = 87;
        boolean lastBlock = false;

        // A chunk starts one past position, and the character right after it holds the next
        // chunk's length. At the end of packed, the first pass restarts with key 44 and length 17,
        // and the second pass publishes the table.
        while (true) {
            ++position;
            char[] array = packed.substring(position, position + chunkLength).toCharArray();

            for (int i = 0; i < array.length; ++i) {
                int mask;
                switch (i % 7) {
                    case 0 -> mask = 23;
                    case 1 -> mask = 62;
                    case 2 -> mask = 25;
                    case 3 -> mask = 59;
                    case 4 -> mask = 33;
                    case 5 -> mask = 112;
                    default -> mask = 6;
                }

                // The mask cycles every 7 characters; at index 0 in the first pass the character
                // is XORed with 87 ^ 23 = 64.
                array[i] = (char)(array[i] ^ (key ^ mask));
            }

            encryptedStrings[index++] = new String(array).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }

            if (lastBlock) {
                S = encryptedStrings;
                transformation = S[1];
                UTF8 = StandardCharsets.UTF_8;
                break;
            }

            packed = "";
            packedLength = "".length();
            chunkLength = 17;
            position = -1;
            key = 44;
            lastBlock = true;
        }
    }

    public static void setRandomFlag(boolean flag) {
        AesGcmEncryptor.randomFlag = flag;
    }

    public static boolean getRandomFlag() {
        return AesGcmEncryptor.randomFlag;
    }

    /**
     * True exactly when randomFlag is false.
     */
    public static boolean isRandomDisabled() {
        boolean flag = getRandomFlag();
        return !flag;
    }

    private static boolean randomFlag;
}
