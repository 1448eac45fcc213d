package net;

import java.util.UUID;

/**
 * The skin of a player that has none of their own: by the player's id, the wide-armed or the slim-armed default
 * skin, with the model name that goes with it.
 */
public class DefaultPlayerSkin {
	private static final NamespacedId WIDE_SKIN = new NamespacedId("textures/entity/wide_skin.png");
	private static final NamespacedId SLIM_SKIN = new NamespacedId("textures/entity/slim_skin.png");

	private static boolean isSlim(UUID id) {
		return id != null && (id.hashCode() & 1) == 1;
	}

	public static NamespacedId getDefaultSkin(UUID id) {
		return isSlim(id) ? SLIM_SKIN : WIDE_SKIN;
	}

	public static String getDefaultModel(UUID id) {
		return isSlim(id) ? "slim" : "default";
	}
}
