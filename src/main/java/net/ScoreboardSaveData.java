/*
 * Restores a scoreboard's objectives, scores, display slots and teams from a compound tag, and
 * writes them back out, using keys taken from the static KEYS table. onEnable reads into the
 * attached Scoreboard. If no scoreboard is attached yet, it keeps the compound in nbtData, and
 * setScoreboard replays it later. onDisable goes the other way: it builds lists from the
 * scoreboard's teams, objectives and scores, plus a compound of filled display slots. KEYS is
 * filled by the static initializer before LOGGER is set.
 */
package net;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScoreboardSaveData extends Toggleable
{
	private static final Logger LOGGER;
	private Scoreboard scoreboard;
	/**
	 * Holds the compound that onEnable received while no scoreboard was attached. It is never
	 * cleared, so every later setScoreboard call applies it again.
	 */
	private NBTTagCompound nbtData;
	private static final String[] KEYS;
	public ScoreboardSaveData()
	{
		// Passes a fixed KEYS entry to the Toggleable constructor.
		this(ScoreboardSaveData.KEYS[41]);
	}
	public ScoreboardSaveData(final String s) {
		super(s);
	}
	public void setScoreboard(final Scoreboard scoreboardIn) {
		this.scoreboard = scoreboardIn;
		if (this.nbtData != null) {
			this.onEnable(this.nbtData);
		}
	}
	@Override
	public void onEnable(final NBTTagCompound nbt) {
		if (this.scoreboard == null) {
			this.nbtData = nbt;
		}
		else {
			// Objectives must be read before scores, because readScores finds each score's
			// objective by name through getObjective. Display slots and teams are read only when
			// their hasType checks pass.
			this.readCriteria(nbt.getList(ScoreboardSaveData.KEYS[21], 10));
			this.readScores(nbt.getList(ScoreboardSaveData.KEYS[27], 10));
			if (nbt.hasType(ScoreboardSaveData.KEYS[25], 10)) {
				this.readDisplaySlots(nbt.getCompound(ScoreboardSaveData.KEYS[25]));
			}
			if (nbt.hasType(ScoreboardSaveData.KEYS[11], 9)) {
				this.readTeams(nbt.getList(ScoreboardSaveData.KEYS[33], 10));
			}
		}
	}
	/**
	 * Cuts each team name to 16 characters before getTeam, so a 20-character name keeps its first
	 * 16. The prefix is cut to 32 characters, but the suffix and display name are set uncut.
	 * Optional fields are applied only when their type guard passes, and members are added last.
	 */
	protected void readTeams(final ListTag nbtList) {
		for (int i = 0; i < nbtList.size(); ++i) {
			final NBTTagCompound compoundtag = nbtList.getCompound(i);
			String s = compoundtag.getString(ScoreboardSaveData.KEYS[10]);
			if (s.length() > 16) {
				s = s.substring(0, 16);
			}
			final Team scoreplayerteam = this.scoreboard.getTeam(s);
			String s2 = compoundtag.getString(ScoreboardSaveData.KEYS[14]);
			if (s2.length() > 32) {
				s2 = s2.substring(0, 32);
			}
			scoreplayerteam.setPrefix(s2);
			if (compoundtag.hasType(ScoreboardSaveData.KEYS[8], 8)) {
				scoreplayerteam.setColor(TextFormatting.fromName(compoundtag.getString(ScoreboardSaveData.KEYS[38])));
			}
			scoreplayerteam.setSuffix(compoundtag.getString(ScoreboardSaveData.KEYS[34]));
			scoreplayerteam.setDisplayName(compoundtag.getString(ScoreboardSaveData.KEYS[28]));
			if (compoundtag.hasType(ScoreboardSaveData.KEYS[4], 99)) {
				scoreplayerteam.setAllowFriendlyFire(compoundtag.getBoolean(ScoreboardSaveData.KEYS[29]));
			}
			if (compoundtag.hasType(ScoreboardSaveData.KEYS[15], 99)) {
				scoreplayerteam.setSeeFriendlyInvisibles(compoundtag.getBoolean(ScoreboardSaveData.KEYS[0]));
			}
			// Visibility.fromName may return null for an unknown name. In that case the team keeps
			// its current setting.
			if (compoundtag.hasType(ScoreboardSaveData.KEYS[40], 8)) {
				final Visibility collisionrule = Visibility.fromName(compoundtag.getString(ScoreboardSaveData.KEYS[32]));
				if (collisionrule != null) {
					scoreplayerteam.setNameTagVisibility(collisionrule);
				}
			}
			if (compoundtag.hasType(ScoreboardSaveData.KEYS[3], 8)) {
				final Visibility collisionrule2 = Visibility.fromName(compoundtag.getString(ScoreboardSaveData.KEYS[36]));
				if (collisionrule2 != null) {
					scoreplayerteam.setDeathMessageVisibility(collisionrule2);
				}
			}
			this.addPlayersToTeam(scoreplayerteam, compoundtag.getList(ScoreboardSaveData.KEYS[9], 8));
		}
	}
	/**
	 * Makes one addPlayerToTeam call per list entry, matching the team by its name rather than by
	 * the Team object.
	 */
	protected void addPlayersToTeam(final Team team, final ListTag nbtList) {
		for (int i = 0; i < nbtList.size(); ++i) {
			this.scoreboard.addPlayerToTeam(nbtList.getString(i), team.getName());
		}
	}
	/**
	 * Probes keys made of a KEYS prefix followed by a slot index from 0 to 18. For slot 3 the key
	 * is that prefix plus "3", and a present entry's objective is looked up by name and placed in
	 * that slot.
	 */
	protected void readDisplaySlots(final NBTTagCompound nbt) {
		for (int i = 0; i < 19; ++i) {
			if (nbt.hasType(ScoreboardSaveData.KEYS[6] + i, 8)) {
				final String s = nbt.getString(ScoreboardSaveData.KEYS[6] + i);
				final ScoreObjective scoreobjective = this.scoreboard.getObjective(s);
				this.scoreboard.setDisplaySlot(i, scoreobjective);
			}
		}
	}
	/**
	 * Skips any entry whose criterion name is not found in ScoreCriteria.criteria. Otherwise it
	 * cuts the name to 16 characters, creates the objective, then sets its label and display type.
	 */
	protected void readCriteria(final ListTag nbtList) {
		for (int i = 0; i < nbtList.size(); ++i) {
			final NBTTagCompound compoundtag = nbtList.getCompound(i);
			final ScoreCriteria iscorecriteria = ScoreCriteria.criteria.get(compoundtag.getString(ScoreboardSaveData.KEYS[16]));
			if (iscorecriteria != null) {
				String s = compoundtag.getString(ScoreboardSaveData.KEYS[10]);
				if (s.length() > 16) {
					s = s.substring(0, 16);
				}
				final ScoreObjective scoreobjective = this.scoreboard.addObjective(s, iscorecriteria);
				scoreobjective.setLabel(compoundtag.getString(ScoreboardSaveData.KEYS[14]));
				scoreobjective.setValue(ScoreDisplayType.fromName(compoundtag.getString(ScoreboardSaveData.KEYS[2])));
			}
		}
	}
	/**
	 * Caps score holder names at 40 characters, so a 45-character name keeps its first 40. The
	 * locked flag is applied only when its key exists, so otherwise the score keeps whatever state
	 * getScore returned.
	 */
	protected void readScores(final ListTag nbtList) {
		for (int i = 0; i < nbtList.size(); ++i) {
			final NBTTagCompound compoundtag = nbtList.getCompound(i);
			final ScoreObjective scoreobjective = this.scoreboard.getObjective(compoundtag.getString(ScoreboardSaveData.KEYS[18]));
			String s = compoundtag.getString(ScoreboardSaveData.KEYS[10]);
			if (s.length() > 40) {
				s = s.substring(0, 40);
			}
			final Counter score = this.scoreboard.getScore(s, scoreobjective);
			score.setCount(compoundtag.getInt(ScoreboardSaveData.KEYS[26]));
			if (compoundtag.contains(ScoreboardSaveData.KEYS[35])) {
				score.setLocked(compoundtag.getBoolean(ScoreboardSaveData.KEYS[35]));
			}
		}
	}
	@Override
	public void onDisable(final NBTTagCompound nbt) {
		// With no scoreboard, only a warning is logged and nbt is left unchanged.
		if (this.scoreboard == null) {
			ScoreboardSaveData.LOGGER.warn(ScoreboardSaveData.KEYS[23]);
		}
		else {
			nbt.put(ScoreboardSaveData.KEYS[13], this.writeObjectives());
			nbt.put(ScoreboardSaveData.KEYS[17], this.writeTeams());
			nbt.put(ScoreboardSaveData.KEYS[33], this.writeScores());
			// Writes straight into nbt instead of returning a tag, and only adds an entry when a
			// slot is filled.
			this.writeDisplaySlots(nbt);
		}
	}
	/**
	 * Builds one compound per team from getTeams. The color is stored only when its index is at
	 * least 0, and members are stored as a list of StringTag.
	 */
	protected ListTag writeScores() {
		final ListTag nbtList = new ListTag();
		for (Team scoreplayerteam : this.scoreboard.getTeams()) {
			final NBTTagCompound compoundtag = new NBTTagCompound();
			compoundtag.put(ScoreboardSaveData.KEYS[10], scoreplayerteam.getName());
			compoundtag.put(ScoreboardSaveData.KEYS[14], scoreplayerteam.getDisplayName());
			if (scoreplayerteam.getColor().getColorIndex() >= 0) {
				compoundtag.put(ScoreboardSaveData.KEYS[38], scoreplayerteam.getColor().getName());
			}
			compoundtag.put(ScoreboardSaveData.KEYS[30], scoreplayerteam.getPrefix());
			compoundtag.put(ScoreboardSaveData.KEYS[12], scoreplayerteam.getSuffix());
			compoundtag.put(ScoreboardSaveData.KEYS[29], scoreplayerteam.getAllowFriendlyFire());
			compoundtag.put(ScoreboardSaveData.KEYS[0], scoreplayerteam.getSeeFriendlyInvisibles());
			// Stores each visibility through its field_178830_e value.
			compoundtag.put(ScoreboardSaveData.KEYS[32], scoreplayerteam.getNameTagVisibility().field_178830_e);
			compoundtag.put(ScoreboardSaveData.KEYS[36], scoreplayerteam.getDeathMessageVisibility().field_178830_e);
			final ListTag nbttaglist = new ListTag();
			for (String s : scoreplayerteam.getPlayers()) {
				nbttaglist.add(new StringTag(s));
			}
			compoundtag.put(ScoreboardSaveData.KEYS[7], nbttaglist);
			nbtList.add(compoundtag);
		}
		return nbtList;
	}
	/**
	 * flag records whether any slot held an objective. When none did, no display-slot entry is
	 * written at all.
	 */
	protected void writeDisplaySlots(final NBTTagCompound nbt) {
		final NBTTagCompound compoundtag = new NBTTagCompound();
		boolean flag = false;
		for (int i = 0; i < 19; ++i) {
			final ScoreObjective scoreobjective = this.scoreboard.getObjectiveInDisplaySlot(i);
			if (scoreobjective != null) {
				compoundtag.put(ScoreboardSaveData.KEYS[37] + i, scoreobjective.getName());
				flag = true;
			}
		}
		if (flag) {
			nbt.put(ScoreboardSaveData.KEYS[19], compoundtag);
		}
	}
	/**
	 * Objectives whose descriptor is null are left out of the list.
	 */
	protected ListTag writeObjectives() {
		final ListTag nbtList = new ListTag();
		for (ScoreObjective scoreobjective : this.scoreboard.getObjectives()) {
			if (scoreobjective.getDescriptor() != null) {
				final NBTTagCompound compoundtag = new NBTTagCompound();
				compoundtag.put(ScoreboardSaveData.KEYS[5], scoreobjective.getName());
				compoundtag.put(ScoreboardSaveData.KEYS[20], scoreobjective.getDescriptor().getName());
				compoundtag.put(ScoreboardSaveData.KEYS[24], scoreobjective.getLabel());
				compoundtag.put(ScoreboardSaveData.KEYS[1], scoreobjective.getValue().getName());
				nbtList.add(compoundtag);
			}
		}
		return nbtList;
	}
	/**
	 * Builds one compound per score from getScores, skipping scores with no owner. Each compound
	 * holds the name, owner name, count and locked flag.
	 */
	protected ListTag writeTeams() {
		final ListTag nbtList = new ListTag();
		for (Counter score : this.scoreboard.getScores()) {
			if (score.getOwner() != null) {
				final NBTTagCompound compoundtag = new NBTTagCompound();
				compoundtag.put(ScoreboardSaveData.KEYS[10], score.getName());
				compoundtag.put(ScoreboardSaveData.KEYS[31], score.getOwner().getName());
				compoundtag.put(ScoreboardSaveData.KEYS[22], score.getCount());
				compoundtag.put(ScoreboardSaveData.KEYS[39], score.isLocked());
				nbtList.add(compoundtag);
			}
		}
		return nbtList;
	}
	static {
		// Decodes the string table: chunks are XORed with a per-part seed and a 7-entry mask
		final String[] decodeBuffer = new String[42];
		int index = 0;
		String encoded = "";
		int length = "".length();
		// Sets the chunk length and seed used for the first encoded part.
		char chunkLength = '\u0015';
		int seed = 11;
		boolean lastPart = false;
		int offset = -1;
		while (true) {
			++offset;
			// offset is incremented first so that it skips the length character. In the first
			// pass, offset goes from -1 to 0 and a 21-character chunk is read. Then offset becomes
			// 21, the character at 21 gives the next length, and the next chunk starts at 22.
			final char[] charArray = encoded.substring(offset, offset + chunkLength).toCharArray();
			for (int i = 0; i < charArray.length; ++i) {
				int mask;
				switch (i % 7) {
					case 0: {
						mask = 58;
						break;
					}
					case 1: {
						mask = 113;
						break;
					}
					case 2: {
						mask = 71;
						break;
					}
					case 3: {
						mask = 18;
						break;
					}
					case 4: {
						mask = 72;
						break;
					}
					case 5: {
						mask = 16;
						break;
					}
					default: {
						mask = 57;
						break;
					}
				}
				// Each character is XORed with seed ^ mask. For example, with seed 11 and i = 0,
				// the mask is 58 and the key is 11 ^ 58 = 49.
				charArray[i] = (char)(charArray[i] ^ (seed ^ mask));
			}
			// Entries are stored in order, so each KEYS index depends on the order of the chunks.
			decodeBuffer[index++] = new String(charArray).intern();
			if ((offset += chunkLength) < length) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			// The loop ends after the second part. After the first part, the variables below reset
			// for a second part with length 17 and seed 84.
			if (lastPart) {
				break;
			}
			encoded = "";
			length = "".length();
			chunkLength = '\u0011';
			offset = -1;
			seed = 84;
			lastPart = true;
		}
		// KEYS is assigned only after decoding completes, and LOGGER after that.
		KEYS = decodeBuffer;
		LOGGER = LogManager.getLogger();
	}
}
