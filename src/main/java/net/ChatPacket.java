package net;

import com.mojang.authlib.GameProfile;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

/**
 * The client's handler of the login state: it answers the server's encryption request, takes the
 * compression threshold, and on success goes on to the play state with the game's play handler.
 */
public class ChatPacket implements PacketVisitor {
	private final Minecraft mc;
	private final GuiScreen previousGuiScreen;
	private final NetConnection networkManager;
	private GameProfile gameProfile;

	public ChatPacket(NetConnection networkManager, Minecraft mc, GuiScreen previousGuiScreen) {
		this.networkManager = networkManager;
		this.mc = mc;
		this.previousGuiScreen = previousGuiScreen;
	}

	/**
	 * The server asks for encryption: a new shared key goes back encrypted with its public key, and the
	 * connection is encrypted once it is sent. The sign-in service stand-in joins nobody to the server.
	 */
	@Override
	public void visit(PublicKeyPacket packet) {
		SecretKey secretKey = CryptoUtil.generateSecretKey();
		PublicKey publicKey = packet.getPublicKey();
		String serverHash = new BigInteger(CryptoUtil.buildSignedPayload(packet.getName(), publicKey, secretKey)).toString(16);
		this.networkManager.sendPacketWithListeners(new EncryptionResponsePacket(secretKey, publicKey, packet.getData()), new KeyUploadListener(this, secretKey));
	}

	/** Logged in: the connection goes on to the play state. */
	@Override
	public void visit(GameProfilePacket packet) {
		this.gameProfile = packet.getProfile();
		this.networkManager.setConnectionState(ConnectionState.PLAY);
		EntityList handler = new EntityList(this.mc, this.previousGuiScreen, this.networkManager, this.gameProfile);
		this.networkManager.setPacketListener(handler);
		this.mc.setNetHandler(handler);
	}

	/** The server refused the login. */
	@Override
	public void visit(HandlePacket packet) {
		this.networkManager.disconnect(packet.getHandle());
	}

	@Override
	public void visit(IntPayload packet) {
		if (!this.networkManager.isLocal()) {
			this.networkManager.setCompressionThreshold(packet.getValue());
		}
	}

	@Override
	public void onSelect(ChatComponent reason) {
		this.mc.displayGuiScreen(new MessageScreen3(this.previousGuiScreen, Localization2.translate("chatpacket.failed"), reason.getFormattedText()));
	}

	static NetConnection getConnection(ChatPacket handler) {
		return handler.networkManager;
	}
}
