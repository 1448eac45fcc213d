package net;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

class ProfileTextureCallback implements TextureLoadCallback {
	final PlayerInfo owner;
	private static final String[] metadataKeys;

	ProfileTextureCallback(PlayerInfo info) {
		owner = info;
	}

	@Override
	public void onTextureLoaded(MinecraftProfileTexture.Type type, NamespacedId resourceLocation, MinecraftProfileTexture texture) {
		Entity2[] entities = EntityList.getEntityArray();
		if (entities == null) {
			switch (TextureTypeOrdinals.typeOrdinals[type.ordinal()]) {
				case 1:
					PlayerInfo.setPrimaryTexture(owner, resourceLocation);
					PlayerInfo.setTextureMetadata(owner, texture.getMetadata(metadataKeys[0]));
					break;
				case 2:
					PlayerInfo.setSecondaryTexture(owner, resourceLocation);
					return;
				default:
					return;
			}
		}

		String metadata = PlayerInfo.getTextureMetadata(owner);
		if (entities == null) {
			// Falls back to the default metadata value when none was supplied.
			if (metadata != null) {
				return;
			}

			PlayerInfo.setTextureMetadata(owner, metadataKeys[1]);
			return;
		}

		PlayerInfo.setSecondaryTexture(owner, resourceLocation);
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String blob = "";
		int len = "".length();
		char chunkLength = '\u0005';
		int blockStart = -1;

		decode:
		while (true) {
			++blockStart;
			char[] chars = blob.substring(blockStart, blockStart + chunkLength).toCharArray();
			int key = 101;
			int pos = 0;

			while (true) {
				if (chars.length <= pos) {
					decoded[count++] = (new String(chars)).intern();
					if ((blockStart += chunkLength) < len) {
						chunkLength = blob.charAt(blockStart);
						break;
					}

					metadataKeys = decoded;
					break decode;
				}

				int mask;
				switch (pos % 7) {
					case 0:
						mask = 69;
						break;
					case 1:
						mask = 75;
						break;
					case 2:
						mask = 85;
						break;
					case 3:
						mask = 20;
						break;
					case 4:
						mask = 92;
						break;
					case 5:
						mask = 14;
						break;
					default:
						mask = 45;
				}

				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				++pos;
			}
		}
	}

}
