/*
 * Codec that carries a SettingsHolder as one JSON string of at most 32767 characters, through a
 * single shared Gson built with adapters for the listed types plus an enum factory. A no-argument
 * instance is filled by read and queried with getPayload; the payload constructor supplies what
 * write sends.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class PayloadSerializer implements Codec<PacketHandler> {
	private static final Gson gson = (new GsonBuilder())
			.registerTypeAdapter(VersionInfo.class, new VersionInfoJsonAdapter())
			.registerTypeAdapter(ProfileBatch.class, new ProfileArrayAdapter())
			.registerTypeAdapter(SettingsHolder.class, new DataJsonAdapter())
			.registerTypeHierarchyAdapter(ChatComponent.class, new ExpressionAdapter())
			.registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter())
			.registerTypeAdapterFactory(new EnumLowerCaseAdapterFactory()).create();
	private SettingsHolder payload;

	@Override
	public void read(final PacketBuffer buffer) throws IOException {
		String[] set = LongMessage.getCachedNames();
		payload = gson.fromJson(buffer.readString(32767), SettingsHolder.class);
		if (set != null) {
			Entity2.setCachedNames(new String[5]);
		}
	}

	@Override
	public void write(final PacketBuffer buffer) throws IOException {
		String[] get = LongMessage.getCachedNames();
		buffer.writeString(gson.toJson(payload));
		if (Entity2.getCachedNames() != null) {
			LongMessage.setCachedNames(new String[1]);
		}
	}

	@Override
	public void process(final PacketHandler handler) {
		handler.handleServerPacket(this);
	}

	public SettingsHolder getPayload() {
		return payload;
	}

	public PayloadSerializer() {
	}

	public PayloadSerializer(final SettingsHolder payload) {
		this.payload = payload;
	}
}
