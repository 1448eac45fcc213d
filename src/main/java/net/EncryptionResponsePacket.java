package net;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

/** The client's shared secret and the server's verify token, both encrypted with the server's public key. */
public class EncryptionResponsePacket implements Codec<EventListener2> {
	private byte[] secretKeyEncrypted = new byte[0];
	private byte[] verifyTokenEncrypted = new byte[0];

	public EncryptionResponsePacket() {
	}

	public EncryptionResponsePacket(SecretKey secretKey, PublicKey publicKey, byte[] verifyToken) {
		this.secretKeyEncrypted = CryptoUtil.encrypt(publicKey, secretKey.getEncoded());
		this.verifyTokenEncrypted = CryptoUtil.encrypt(publicKey, verifyToken);
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.secretKeyEncrypted = buffer.readByteArray();
		this.verifyTokenEncrypted = buffer.readByteArray();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByteArray(this.secretKeyEncrypted);
		buffer.writeByteArray(this.verifyTokenEncrypted);
	}

	@Override
	public void process(EventListener2 handler) {
		handler.handleKeyResponse(this);
	}

	public SecretKey decryptSecretKey(PrivateKey key) {
		return CryptoUtil.decryptSecretKey(key, this.secretKeyEncrypted);
	}

	public byte[] decryptVerifyToken(PrivateKey key) {
		return key == null ? this.verifyTokenEncrypted : CryptoUtil.decrypt(key, this.verifyTokenEncrypted);
	}
}
