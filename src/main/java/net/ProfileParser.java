package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads a player's configuration of worn items: {"items": [{"active": true, "model": {...}}, ...]}. Each active item
 * whose model the configuration holds is read by the model parser and added to the player's group; items that name no
 * model of their own are left out.
 */
public class ProfileParser {
	private final String player;

	public ProfileParser(String player) {
		this.player = player;
	}

	public ComponentGroup parse2(JsonElement element) {
		if (element == null || !element.isJsonObject()) {
			return null;
		}

		JsonObject root = element.getAsJsonObject();
		ComponentGroup group = new ComponentGroup();

		if (!root.has("items") || !root.get("items").isJsonArray()) {
			return group;
		}

		JsonArray items = root.getAsJsonArray("items");

		for (int i = 0; i < items.size(); ++i) {
			JsonElement item = items.get(i);

			if (!item.isJsonObject()) {
				continue;
			}

			JsonObject object = item.getAsJsonObject();

			if (!JsonUtils2.getBoolean(object, "active", true) || !object.has("model") || !object.get("model").isJsonObject()) {
				continue;
			}

			try {
				group.addChild(ModelParser.parseModel(object.getAsJsonObject("model")));
			} catch (RuntimeException exception) {
				Platform.warn("Player item " + i + " of " + this.player + ": " + exception.getMessage());
			}
		}

		return group;
	}
}
