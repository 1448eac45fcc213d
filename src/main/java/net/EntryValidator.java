package net;

import java.util.Arrays;

/**
 * Part of the shader engine's stand-in (see RenderOptions): checks the program that a pack's profile names against
 * the engine's shader programs. The stand-in knows no shader programs (RenderOptions.programNames is empty), so no
 * program that a profile names is valid.
 */
public final class EntryValidator {
	private EntryValidator() {
	}

	public static boolean isValidEntry(String program) {
		return Arrays.asList(RenderOptions.programNames).contains(program);
	}
}
