package net;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
	private Cipher cipher;
	private Integer keySize;
	private Base64.Decoder decoder;
	private Base64.Encoder encoder;
	public KeyPair keyPair;
	public PublicKey publicKey;
	public PrivateKey privateKey;
	public KeyFactory keyFactory;
	private static final String[] strings;

	// Decodes the packed string table in chunks, first with key 90, then a second table with key 24.
	static {
		final String[] decoded = new String[11];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0013';
		int pos = -1;
		outer:
		while (true) {
			int key = 90;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int pass = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				for (int index = 0; index < chars.length; index++) {
					final int mask;
					switch (index % 7) {
						case 0:
							mask = 70;
							break;
						case 1:
							mask = 99;
							break;
						case 2:
							mask = 13;
							break;
						case 3:
							mask = 65;
							break;
						case 4:
							mask = 55;
							break;
						case 5:
							mask = 119;
							break;
						default:
							mask = 71;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
				}
				final String value = new String(chars).intern();
				switch (pass) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							break;
						}
						strings = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\u0013';
						pos = -1;
						break;
				}
				key = 24;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				pass = 0;
			}
		}
	}

	public RsaCipher(){
    final boolean flagged = RuntimeFlag.isSet();
	  this.keySize = 2048;
    decoder = Base64.getDecoder();
    encoder = Base64.getEncoder();
    try {
		  cipher = Cipher.getInstance(strings[1]);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    }
    this.keyPair = generateKeyPair();
    this.publicKey = this.keyPair.getPublic();
    this.privateKey = this.keyPair.getPrivate();
    if (flagged) {
      FlagArguments.store(new String[2]);
    }
  }

  public RsaCipher(PublicKey publicKey){
    this.keySize = 2048;
    decoder = Base64.getDecoder();
    encoder = Base64.getEncoder();
    try {
      cipher = Cipher.getInstance(strings[1]);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    }
    this.publicKey = publicKey;
  }


  public RsaCipher(PrivateKey privateKey){
    this.keySize = 2048;
    decoder = Base64.getDecoder();
    encoder = Base64.getEncoder();
    try {
      cipher = Cipher.getInstance(strings[6]);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    }
    this.privateKey = privateKey;
  }

  public byte[] encrypt(String inputText) {
    // With the runtime flag set, the cipher is used as last initialised.
    if (!RuntimeFlag.isSet()) {
      if (this.publicKey == null) System.out.println(strings[9]);
      try {
        cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
      } catch (Exception e) {
        System.out.println(strings[3]);
        return null;
      }
    }
    try {
      return cipher.doFinal(inputText.getBytes());
    } catch (Exception e) {
      System.out.println(strings[3]);
      return null;
    }
  }

  public String encryptToBase64(String inputText){
    return encoder.encodeToString(encrypt(inputText));
  }


  public byte[] decryptBase64(String inputText) {
    if (!RuntimeFlag.isSet()) {
      if (this.privateKey == null) System.out.println(strings[8]);
      try {
        cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
      } catch (Exception e) {
        System.out.println(strings[2]);
        return null;
      }
    }
    try {
      return cipher.doFinal(decoder.decode(inputText));
    } catch (Exception e) {
      System.out.println(strings[2]);
      return null;
    }
  }

  public String decryptBase64ToString(String input){
    return new String(decryptBase64(input));
  }

  public byte[] decrypt(byte[] inputArray) {
    if (!RuntimeFlag.isSet()) {
      if (this.privateKey == null) System.out.println(strings[0]);
      try {
        cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
      } catch (Exception e) {
        System.out.println(strings[10]);
        return null;
      }
    }
    try {
      return cipher.doFinal(inputArray);
    } catch (Exception e) {
      System.out.println(strings[10]);
      return null;
    }
  }

  private KeyPair generateKeyPair()
  {
    try {
      final KeyPairGenerator generator = KeyPairGenerator.getInstance(strings[7]);
      generator.initialize(keySize.intValue());
      return generator.generateKeyPair();
    } catch (Exception ex) {
      System.out.println(strings[4]);
      return null;
    }
  }


  public PublicKey parsePublicKey(byte[] keyAsBytes){
      try {
          keyFactory = KeyFactory.getInstance(strings[7]);
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      }
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyAsBytes);
      try {
          return keyFactory.generatePublic(keySpec);
      } catch (InvalidKeySpecException e) {
          e.printStackTrace();
      }
      return null;
  }
  public PublicKey parsePublicKeyBase64(String encoded){
      return parsePublicKey(decoder.decode(encoded));
  }

  public PrivateKey parsePrivateKey(byte[] keyAsBytes){
      try {
          keyFactory = KeyFactory.getInstance(strings[5]);
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      }
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyAsBytes);
      try {
          return keyFactory.generatePrivate(keySpec);
      } catch (InvalidKeySpecException e) {
          e.printStackTrace();
      }
      return null;
  }

  public PrivateKey parsePrivateKeyBase64(String encoded){
      return parsePrivateKey(decoder.decode(encoded));
  }


  public String encodePublicKey(PublicKey publicKey){
      return encoder.encodeToString(publicKey.getEncoded());
  }
  public String encodePrivateKey(PrivateKey privateKey){
      return encoder.encodeToString(privateKey.getEncoded());
  }
}
