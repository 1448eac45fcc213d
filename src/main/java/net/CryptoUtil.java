package net;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CryptoUtil
{
    private static final Logger logger;
    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0003';
        int offset = -1;
        int key = 8;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 70;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 62;
                        break;
                    case 4:
                        mask = 86;
                        break;
                    case 5:
                        mask = 10;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            partLength = '\u0017';
            offset = -1;
            key = 68;
            lastPart = true;
        }
        strings = decoded;
        logger = LogManager.getLogger();
    }

    public static SecretKey generateSecretKey()
    {
        try
        {
            KeyGenerator keygenerator = KeyGenerator.getInstance(strings[0]);
            keygenerator.init(128);
            return keygenerator.generateKey();
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            throw new Error(noSuchAlgorithmException);
        }
    }

    /**
     * Generates a new {@link java.security.KeyPair} instance.
     */
    public static KeyPair generateKeyPair()
    {
        try
        {
            KeyPairGenerator keypairgenerator = KeyPairGenerator.getInstance(strings[2]);
            keypairgenerator.initialize(1024);
            return keypairgenerator.generateKeyPair();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
            logger.error(strings[3]);
            return null;
        }
    }

    public static byte[] buildSignedPayload(String text, PublicKey publicKey, SecretKey secretKey)
    {
        try
        {
            return digest(strings[8], text.getBytes(strings[5]), secretKey.getEncoded(), publicKey.getEncoded());
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            return null;
        }
    }

    /**
     * Computes a MessageDigest for the given input and algorithm.
     */
    private static byte[] digest(String algorithm, byte[]... data)
    {
        try
        {
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);

            for (byte[] abyte : data)
            {
                messagedigest.update(abyte);
            }

            return messagedigest.digest();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the given bytes into a {@link java.security.PublicKey}.
     */
    public static PublicKey decodePublicKey(byte[] pubKey)
    {
        try
        {
            X509EncodedKeySpec x509encodedkeyspec = new X509EncodedKeySpec(pubKey);
            KeyFactory keyfactory = KeyFactory.getInstance(strings[6]);
            return keyfactory.generatePublic(x509encodedkeyspec);
        }
        catch (NoSuchAlgorithmException | InvalidKeySpecException exception)
        {
            logger.error(strings[10]);
            return null;
        }
    }

    /**
     * Decrypts the given bytes with the private key into a {@link javax.crypto.SecretKey}.
     */
    public static SecretKey decryptSecretKey(PrivateKey privKey, byte[] encrypted)
    {
        return new SecretKeySpec(decrypt(privKey, encrypted), strings[4]);
    }

    /**
     * Encrypts the given {@code output} {@code byte[]} with the given {@link java.security.Key}.
     */
    public static byte[] encrypt(Key key, byte[] output)
    {
        return crypt(1, key, output);
    }

    /**
     * Decrypts the given {@code encrypted} {@code byte[]} with the given {@link java.security.Key}.
     */
    public static byte[] decrypt(Key key, byte[] encrypted)
    {
        return crypt(2, key, encrypted);
    }

    /**
     * Encrypts or decrypts the given {@code data} input data.
     */
    private static byte[] crypt(int opMode, Key key, byte[] data)
    {
        try
        {
            return createCipher(opMode, key.getAlgorithm(), key).doFinal(data);
        }
        catch (IllegalBlockSizeException illegalblocksizeexception)
        {
            illegalblocksizeexception.printStackTrace();
        }
        catch (BadPaddingException badpaddingexception)
        {
            badpaddingexception.printStackTrace();
        }

        logger.error(strings[1]);
        return null;
    }

    /**
     * Creates a Cipher instance for the given transformation, mode and key.
     */
    private static Cipher createCipher(int opMode, String transformation, Key key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(opMode, key);
            return cipher;
        }
        catch (InvalidKeyException invalidkeyexception)
        {
            invalidkeyexception.printStackTrace();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
        catch (NoSuchPaddingException nopaddingexception)
        {
            nopaddingexception.printStackTrace();
        }

        logger.error(strings[9]);
        return null;
    }

    /**
     * Creates a Cipher instance for the mode and key, using the key's encoded form as the IV.
     */
    public static Cipher createCipherWithIv(int opMode, Key key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(strings[7]);
            cipher.init(opMode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        }
        catch (GeneralSecurityException generalsecurityexception)
        {
            throw new RuntimeException(generalsecurityexception);
        }
    }
}
