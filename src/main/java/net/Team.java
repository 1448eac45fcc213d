package net;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

/**
 * A team of the scoreboard: its members by name, its display name, the prefix and suffix around the
 * members' names, its colour, whether members may hurt each other or see each other invisible, and
 * when its name tags and death messages show.
 */
public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	private final Set<String> players = Sets.newHashSet();
	private String displayName;
	private String prefix = "";
	private String suffix = "";
	private boolean allowFriendlyFire = true;
	private boolean seeFriendlyInvisibles = true;
	private Visibility nameTagVisibility = Visibility.ALWAYS;
	private Visibility deathMessageVisibility = Visibility.ALWAYS;
	private TextFormatting color = TextFormatting.RESET;

	public Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}

		this.displayName = name;
		this.scoreboard.onTeamChanged(this);
	}

	public Collection<String> getPlayers() {
		return this.players;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		if (prefix == null) {
			throw new IllegalArgumentException("Prefix cannot be null");
		}

		this.prefix = prefix;
		this.scoreboard.onTeamChanged(this);
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
		this.scoreboard.onTeamChanged(this);
	}

	/** The name with the team's prefix and suffix. */
	public String formatString(String input) {
		return this.getPrefix() + input + this.getSuffix();
	}

	/** The player's name as its team shows it, or as it is without a team. */
	public static String formatName(Team team, String name) {
		return team == null ? name : team.formatString(name);
	}

	public boolean getAllowFriendlyFire() {
		return this.allowFriendlyFire;
	}

	public void setAllowFriendlyFire(boolean allow) {
		this.allowFriendlyFire = allow;
		this.scoreboard.onTeamChanged(this);
	}

	public boolean getSeeFriendlyInvisibles() {
		return this.seeFriendlyInvisibles;
	}

	public void setSeeFriendlyInvisibles(boolean see) {
		this.seeFriendlyInvisibles = see;
		this.scoreboard.onTeamChanged(this);
	}

	public Visibility getNameTagVisibility() {
		return this.nameTagVisibility;
	}

	public void setNameTagVisibility(Visibility visibility) {
		this.nameTagVisibility = visibility;
		this.scoreboard.onTeamChanged(this);
	}

	public Visibility getDeathMessageVisibility() {
		return this.deathMessageVisibility;
	}

	public void setDeathMessageVisibility(Visibility visibility) {
		this.deathMessageVisibility = visibility;
		this.scoreboard.onTeamChanged(this);
	}

	/** The friendly fire flag (1) and the see-invisible flag (2) together, as the teams packet sends them. */
	public int getFriendlyFlags() {
		int flags = 0;

		if (this.getAllowFriendlyFire()) {
			flags |= 1;
		}

		if (this.getSeeFriendlyInvisibles()) {
			flags |= 2;
		}

		return flags;
	}

	public void setFriendlyFlags(int flags) {
		this.setAllowFriendlyFire((flags & 1) > 0);
		this.setSeeFriendlyInvisibles((flags & 2) > 0);
	}

	public TextFormatting getColor() {
		return this.color;
	}

	public void setColor(TextFormatting color) {
		this.color = color;
	}

	public boolean isSameTeam(Team other) {
		return this.getName().equals(other.getName());
	}
}
