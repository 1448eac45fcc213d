package net;

/** Matches the shader options' current values against the value sets of a pack's profiles. */
public final class EntryMatcher {
	private EntryMatcher() {
	}

	/**
	 * Whether the options stand as the profile sets them: every option the profile names has the profile's value;
	 * strictly, every option it doesn't name also stands at its default.
	 */
	public static boolean matchesAll(TaggedProperties profile, CyclingOption[] options, boolean strict) {
		if (profile == null) {
			return false;
		}

		for (CyclingOption option : options) {
			if (option == null) {
				continue;
			}

			String value = profile.get(option.getTitle());
			if (value == null) {
				if (strict && !Platform.equal(option.getCurrent(), option.getDefaultValue())) {
					return false;
				}
			} else if (!value.equals(option.getCurrent())) {
				return false;
			}
		}

		return true;
	}

	/** The first profile the options stand as, or null. */
	public static TaggedProperties findMatch(TaggedProperties[] profiles, CyclingOption[] options, boolean strict) {
		if (profiles == null) {
			return null;
		}

		for (TaggedProperties profile : profiles) {
			if (matchesAll(profile, options, strict)) {
				return profile;
			}
		}

		return null;
	}
}
