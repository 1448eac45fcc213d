package net;

/**
 * Client-side chat feedback of the mod layer: puts a line of text into the local player's chat,
 * without sending it to the server.
 */
public class ChatUtil {
    public static void sendMessage(String message) {
        Minecraft mc = Minecraft.getInstance();

        if (mc != null && mc.ingameHud != null) {
            mc.ingameHud.getChatHud().printChatMessage(new NamedTag(message));
        }
    }
}
