/*
 * Holds a profile's UUID, name, amount and level, which never change, plus an enabled flag that
 * can change; equality and hashing depend only on the UUID. A static flag shared by all instances,
 * set true while the class loads, picks the branches equals and hashCode take. A static string
 * table, filled at load time, supplies the validation messages and the toString labels.
 */
package net;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public class Profile {
	private final double amount;
	
	private final int level;
	
	private final String name;
	
	private final UUID uuid;
	
	/**
	 * The only field that can change after construction; it starts true and is changed through the
	 * chained setter.
	 */
	private boolean enabled = true;
	
	private static boolean bypassChecks;
	
	private static final String[] strings;
	
	// Decodes the obfuscated string table at class load time
	static {
		String[] decoded = new String[7];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u001d';
		int offset = -1;
		// Set before the table loop runs, so the flag is already true once the class has loaded.
		setBypassChecks(true);
		outer:
		while (true) {
			int key = 109;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int pass = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int position = 0;
				while (true) {
					if (chars.length <= position) {
						String value = new String(chars).intern();
						switch (pass) {
						case 0:
							decoded[count++] = value;
							if ((offset += chunkLength) < encodedLength) {
								chunkLength = encoded.charAt(offset);
								break;
							}
							strings = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((offset += chunkLength) < encodedLength) {
								chunkLength = encoded.charAt(offset);
								continue outer;
							}
							encoded = "";
							encodedLength = "".length();
							chunkLength = '\f';
							offset = -1;
							break;
						}
						key = 63;
						offset++;
						chunk = encoded.substring(offset, offset + chunkLength);
						pass = 0;
						break;
					}
					int mask;
					switch (position % 7) {
					case 0:
						mask = 45;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 24;
						break;
					case 3:
						mask = 77;
						break;
					case 4:
						mask = 44;
						break;
					case 5:
						mask = 127;
						break;
					default:
						mask = 58;
						break;
					}
					// Each char is XORed with key ^ mask, where mask cycles through seven values
					// by position; the first chunk sequence uses key 109 and the second uses 63.
					chars[position] = (char) (chars[position] ^ (key ^ mask));
					position++;
				}
			}
		}
	}
	
	public Profile(String name,  double amount,   int level) {
		// Draws a random UUID from the current thread's random source, so two profiles built from
		// equal fields are still unequal.
		this(MathHelper.randomUuid(ThreadLocalRandom.current()),   name,   amount,   level);
	}
	
	public Profile(UUID uuid,   String name,  double amount,   int level) {
		this.uuid =   uuid;
		this.name =   name;
		this.amount =   amount;
		this.level =   level;
		
		// Checks run after the fields are assigned; a null or empty name, or a level outside 0 to
		// 2 such as 3, throws, so the constructor returns no instance.
		Validate.notEmpty(name,   Profile.strings[0],   new Object[0]);
		Validate.inclusiveBetween(0L,   2L,   level,   Profile.strings[3]);
	}
	
	public UUID getUuid() {
		return this.uuid;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getLevel() {
		return this.level;
	}
	
	public double getAmount() {
		return this.amount;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public Profile setEnabled(boolean enabled) {
		this.enabled =   enabled;
		return this;
	}
	
	@Override
	public boolean equals(Object o) {
		// With the flag true, this follows the usual contract: the same reference is equal, null
		// or another class is not, and two profiles match when their UUIDs are equal or both null.
		boolean check =   getBypassChecks();
		Object other =   this;
		if (check) {
			if (this   ==   o)
				return true;
			other =   o;
		}
		if (other   ==   null)
			return false;
		Object candidate =   getClass();
		if (check) {
			if (candidate   !=   o.getClass())
				return false;
			candidate =   o;
		}
		Profile profile =   (Profile)   candidate;
		UUID ownUuid =   this.uuid;
		if (check) {
			if (ownUuid   !=   null)
				return this.uuid.equals(profile.uuid);
			ownUuid =   profile.uuid;
		}
		if (ownUuid   !=   null)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		boolean off =   isBypassOff();
		UUID ownUuid =   this.uuid;
		// Matches equals: equal UUIDs give equal hashes, and on the flag-true path a null UUID
		// hashes to 0.
		if (off)
			return ownUuid.hashCode();
		if (ownUuid   ==   null)
			return 0;
		return this.uuid.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder sb =   new StringBuilder();
		// Alternates table entries with field values, puts a quote after the name and ends with a
		// brace.
		return sb.append(Profile.strings[4]).append(  this.amount).append(Profile.strings[5]).append(     this.level).append(Profile.strings[6]).append(        this.name).append('\'').append(Profile.strings[1]).append(       this.uuid).append(Profile.strings[2]).append(    this.enabled).append('}').toString();
	}
	
	public static void setBypassChecks(boolean bypassChecks) {
		Profile.bypassChecks =   bypassChecks;
	}
	
	public static boolean getBypassChecks() {
		return bypassChecks;
	}
	
	public static boolean isBypassOff() {
		return !getBypassChecks();
	}
}
