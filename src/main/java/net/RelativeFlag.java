package net;

import java.util.EnumSet;
import java.util.Set;

/** The values that a position packet can give relative to the present ones. */
public enum RelativeFlag {
	X,
	Y,
	Z,
	Y_ROT,
	X_ROT;

	public static Set<RelativeFlag> unpack(int flags) {
		Set<RelativeFlag> set = EnumSet.noneOf(RelativeFlag.class);

		for (RelativeFlag flag : values()) {
			if ((flags & 1 << flag.ordinal()) != 0) {
				set.add(flag);
			}
		}

		return set;
	}

	public static int pack(Set<RelativeFlag> set) {
		int flags = 0;

		for (RelativeFlag flag : set) {
			flags |= 1 << flag.ordinal();
		}

		return flags;
	}
}
