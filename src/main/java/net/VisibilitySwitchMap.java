package net;

/** The switch map of the name tag visibilities: the case number of each. */
class VisibilitySwitchMap {
	static final int[] ordinals = new int[Visibility.values().length];

	static {
		ordinals[Visibility.ALWAYS.ordinal()] = 1;
		ordinals[Visibility.NEVER.ordinal()] = 2;
		ordinals[Visibility.HIDE_FOR_OTHER_TEAMS.ordinal()] = 3;
		ordinals[Visibility.HIDE_FOR_OWN_TEAM.ordinal()] = 4;
	}
}
