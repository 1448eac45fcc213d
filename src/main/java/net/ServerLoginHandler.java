/*
 * Handles the server side of one client's login, moving through LoginState values as packets and
 * periodic calls arrive. handleHello records the profile and either requests encryption (state
 * KEY) or goes straight to READY_TO_ACCEPT. handleKeyResponse checks the echoed token, turns on
 * encryption and starts an AuthThread. onClick then drives authenticate or the delayed-accept wait
 * and enforces a time limit. The static accessors at the end give other classes in the package
 * access to the private server, profile, server id, secret key, logger and state.
 */
package net;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerLoginHandler implements EventListener2, ClickListener {
    /**
     * Shared across all handlers so that each AuthThread name gets a distinct, increasing numeric
     * suffix.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Random RANDOM = new SecureRandom();
    /**
     * Four random bytes, filled once per handler in the constructor, sent with the public key and
     * later compared against the client's decrypted copy.
     */
    private final byte[] verifyToken = new byte[4];
    private final MinecraftServer server;
    public final NetConnection connection;
    private LoginState state;
    /**
     * Counts onClick calls; used only for the login time limit.
     */
    private int tickCount;
    private GameProfile profile;
    private String serverId;
    private SecretKey secretKey;
    /**
     * Player entity created by authenticate and held here only while the state is DELAY_ACCEPT,
     * until a player with the same UUID is gone.
     */
    private Player2 pendingEntry;
    private static String[] stringTable;
    /**
     * Built once at class load; the methods below look messages up by fixed index.
     */
    private static final String[] messages = methodStrings();

    // Decodes the XOR-encoded string table used by this class
    private static String[] methodStrings() {
        int segmentIndex = 0;
        String[] table = new String[11];

        String storage = "";
        int length = storage.length();
        // Length of the segment currently being read; after each segment it is replaced by the
        // character that follows it in storage.
        int chunkSize = 14;
        setStringTable(new String[1]);
        int index = -1;
        outer:
        while (true) {
            int offset = 48;
            index++;
            String nextSegment = storage.substring(index, index + chunkSize);
            int type = -1;
            while (true) {
                char[] chars = nextSegment.toCharArray();
                for (int j = 0; chars.length > j; j++) {
                    // The key for each character combines the pass's offset with one of seven
                    // constants picked by the character's position modulo 7.
                    switch (j % 7) {
                        case 0:
                            chars[j] = (char) (chars[j] ^ (offset ^ '\u0078'));
                            break;
                        case 1:
                            chars[j] = (char) (chars[j] ^ (offset ^ '\u0038'));
                            break;
                        case 2:
                            chars[j] = (char) (chars[j] ^ (offset ^ '\u0019'));
                            break;
                        case 3:
                            chars[j] = (char) (chars[j] ^ (offset ^ 'i'));
                            break;
                        case 4:
                            chars[j] = (char) (chars[j] ^ (offset ^ 'Y'));
                            break;
                        case 5:
                            chars[j] = (char) (chars[j] ^ (offset ^ 'r'));
                            break;
                        default:
                            chars[j] = (char) (chars[j] ^ (offset ^ 'U'));
                            break;
                    }
                }

                nextSegment = new String(chars).intern();
                if (type == 0) {
                    table[segmentIndex++] = nextSegment;
                    if ((index += chunkSize) < length) {
                        // The character right after a segment gives the next segment's length, so
                        // storage interleaves lengths with data.
                        chunkSize = storage.charAt(index);
                    } else {
                        return table;
                    }
                } else {
                    table[segmentIndex++] = nextSegment;
                    if ((index += chunkSize) < length) {
                        chunkSize = storage.charAt(index);
                        continue outer;
                    }
                    // When the first storage runs out, the method starts a second pass with chunk
                    // size 20 and offset 7, and sets type to 0 so that running out again returns
                    // the table.
                    storage = "";
                    length = storage.length();
                    chunkSize = 20;
                    index = -1;
                }

                offset = 7;
                index++;
                nextSegment = storage.substring(index, index + chunkSize);
                type = 0;
            }
        }
    }

    public ServerLoginHandler(MinecraftServer serverIn, NetConnection netConnection) {
        this.serverId = "";
        this.state = LoginState.HELLO;
        this.server = serverIn;
        this.connection = netConnection;
        // SecureRandom makes the token unpredictable to the client.
        RANDOM.nextBytes(this.verifyToken);
        if (StringTableHolder.getStringTable() != null) {
            setStringTable(new String[1]);
        }
    }

    @Override
    public void onClick() {
        // Called repeatedly; once handleHello or the auth thread reaches READY_TO_ACCEPT, the next
        // call runs authenticate.
        if (this.state == LoginState.READY_TO_ACCEPT) {
            this.authenticate();
        } else if (this.state == LoginState.DELAY_ACCEPT) {
            // In DELAY_ACCEPT, entry is retried on each call until the player list no longer holds
            // a player with this profile's UUID.
            Player2 player2 = this.server.getPlayerList().getPlayerByUuid(this.profile.getId());
            if (player2 == null) {
                this.state = LoginState.READY_TO_ACCEPT;
                this.server.getPlayerList().initializePlayerConnection(this.connection, this.pendingEntry);
                this.pendingEntry = null;
            }
        }

        // Post-increment means the check sees 0, 1, 2 and so on, so the disconnect fires on the
        // 601st call and only on that call.
        if (this.tickCount++ == 600) this.disconnect(messages[8]);
    }

    public void disconnect(String reason) {
        try {
            LOGGER.info(new StringBuilder().append(messages[1]).append(this.getConnectionInfo()).append(messages[10]).append(reason).toString());
            NamedTag NamedTag = new NamedTag(reason);
            // The reason is sent to the client before the connection is closed; any failure is
            // logged and not rethrown.
            this.connection.sendPacket(new HandlePacket(NamedTag));
            this.connection.disconnect(NamedTag);
        } catch (Exception exception) {
            LOGGER.error(messages[2], exception);
        }
    }

    public void authenticate() {
        // An incomplete profile, such as from offline mode, gets a UUID derived from its name
        // before the login checks run.
        if (!this.profile.isComplete()) {
            this.profile = this.createOfflineProfile(this.profile);
        }

        // A non-null result is a refusal message, which becomes the disconnect reason.
        String LoginListener = this.server.getPlayerList().canPlayerLogin(this.connection.getRemoteAddress(), this.profile);

        if (LoginListener != null) {
            this.disconnect(LoginListener);
        } else {
            this.state = LoginState.ACCEPTED;
            // The compression notice is sent only for a non-negative threshold and a remote
            // connection; LoginSuccessListener is attached to its send.
            if (this.server.getNetworkCompressionThreshold() >= 0 && !this.connection.isLocal()) {
                this.connection.sendPacketWithListeners(new IntPayload(this.server.getNetworkCompressionThreshold()), new LoginSuccessListener(this));
            }

            this.connection.sendPacket(new GameProfilePacket(this.profile));
            // If a player with the same UUID is already online, the new entity is created now but
            // attached later through onClick.
            Player2 playerList = this.server.getPlayerList().getPlayerByUuid(this.profile.getId());
            if (playerList != null) {
                this.state = LoginState.DELAY_ACCEPT;
                this.pendingEntry = this.server.getPlayerList().createPlayerEntity(this.profile);
            } else {
                this.server.getPlayerList().initializePlayerConnection(this.connection, this.server.getPlayerList().createPlayerEntity(this.profile));
            }
        }
    }

    @Override
    public void onSelect(ChatComponent chatComponent) {
        LOGGER.info(this.getConnectionInfo() + messages[7] + chatComponent.getUnformattedText());
    }

    public String getConnectionInfo() {
        // Without a profile only the address is shown; String.valueOf prints "null" if the address
        // is null.
        return this.profile != null ? this.profile.toString() + messages[6] + this.connection.getRemoteAddress().toString() + "" : String.valueOf(this.connection.getRemoteAddress());
    }

    @Override
    public void handleHello(LoginStartPacket loginstartpacket) {
        // validState throws IllegalStateException if a second hello, or a hello after login has
        // moved on, arrives.
        Validate.validState(this.state == LoginState.HELLO, messages[3]);
        this.profile = loginstartpacket.getProfile();
        // Local connections and offline-mode servers skip encryption and authentication entirely.
        if (this.server.isServerInOnlineMode() && !this.connection.isLocal()) {
            this.state = LoginState.KEY;
            this.connection.sendPacket(new PublicKeyPacket(this.serverId, this.server.getKeyPair().getPublic(), this.verifyToken));
        } else {
            this.state = LoginState.READY_TO_ACCEPT;
        }
    }

    @Override
    public void handleKeyResponse(EncryptionResponsePacket encryptionresponsepacket) {
        String[] flags = getStringTable();
        Validate.validState(this.state == LoginState.KEY, messages[5]);
        PrivateKey privatekey = this.server.getKeyPair().getPrivate();

        // The client must return the token encrypted with the server's public key; a mismatch
        // aborts the login with an exception.
        if (!Arrays.equals(this.verifyToken, encryptionresponsepacket.decryptVerifyToken(privatekey))) {
            throw new IllegalStateException(messages[4]);
        } else {
            this.secretKey = encryptionresponsepacket.decryptSecretKey(privatekey);
            this.state = LoginState.AUTHENTICATING;
            // Encryption is enabled before the auth thread starts, so all later packets use the
            // shared secret.
            this.connection.enableEncryption(this.secretKey);
            (new AuthThread(this, messages[9] + threadCounter.incrementAndGet())).start();
            if (flags == null) {
                StringTableHolder.setStringTable(new String[4]);
            }
        }
    }

    protected GameProfile createOfflineProfile(GameProfile original) {
        // nameUUIDFromBytes gives a name-based UUID, so the same player name always maps to the
        // same offline UUID.
        UUID uuid = UUID.nameUUIDFromBytes((messages[0] + original.getName()).getBytes(Charsets.UTF_8));
        return new GameProfile(uuid, original.getName());
    }

    /**
     * Static accessors like this one take the handler as an argument and read or write its private
     * fields for other classes in the package.
     */
    static MinecraftServer getServer(ServerLoginHandler loginhandler) {
        return loginhandler.server;
    }

    static GameProfile getProfile(ServerLoginHandler loginhandler) {
        return loginhandler.profile;
    }

    static String getServerId(ServerLoginHandler loginhandler) {
        return loginhandler.serverId;
    }

    static SecretKey getSecretKey(ServerLoginHandler loginhandler) {
        return loginhandler.secretKey;
    }

    static GameProfile setProfile(ServerLoginHandler loginhandler, GameProfile gameprofile) {
        return loginhandler.profile = gameprofile;
    }

    static Logger getLogger() {
        return LOGGER;
    }

    static LoginState setState(ServerLoginHandler loginhandler, LoginState loginstate) {
        return loginhandler.state = loginstate;
    }

    public static void setStringTable(String[] stringTable) {
        ServerLoginHandler.stringTable = stringTable;
    }

    public static String[] getStringTable() {
        return stringTable;
    }
}
