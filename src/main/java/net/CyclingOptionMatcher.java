package net;

/**
 * Part of the shader engine's stand-in (see RenderOptions), and working as written: finds a pack's option by its
 * name among the options read from the pack.
 */
public final class CyclingOptionMatcher {
	private CyclingOptionMatcher() {
	}

	/** The option of that name, or null. */
	public static CyclingOption findByName(String name, CyclingOption[] options) {
		for (CyclingOption option : options) {
			if (option != null && option.getTitle().equals(name)) {
				return option;
			}
		}

		return null;
	}
}
