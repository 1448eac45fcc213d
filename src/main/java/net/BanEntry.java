package net;

import com.google.gson.JsonObject;

import java.util.Date;

/** A banned address: the address, when and by whom it was banned, until when, and why. */
public class BanEntry extends ExpirableRecord<String> {
	public BanEntry(String address, Date startDate, String source, Date endDate, String reason) {
		super(address, startDate, source, endDate, reason);
	}

	public BanEntry(JsonObject json) {
		super(json.has("ip") ? json.get("ip").getAsString() : null, json);
	}

	@Override
	protected void deserialize(JsonObject json) {
		if (this.getValue() != null) {
			json.addProperty("ip", this.getValue());
			super.deserialize(json);
		}
	}
}
