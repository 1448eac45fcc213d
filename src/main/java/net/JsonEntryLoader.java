package net;

/**
 * The relay's online names as a JSON object, each name with its own mark.
 */
public class JsonEntryLoader extends BaseRemoteCommand {
    public JsonEntryLoader() {
        super("json ");
    }

    @Override
    public void handle(final String line) {
        final com.google.gson.JsonObject object = new com.google.gson.JsonParser().parse(this.argument(line)).getAsJsonObject();
        for (final java.util.Map.Entry<String, com.google.gson.JsonElement> entry : object.entrySet()) {
            relay().names.put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
