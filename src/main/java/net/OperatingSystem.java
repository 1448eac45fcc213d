package net;

/** The kinds of operating system the game tells apart (to open folders the system's own way). */
public enum OperatingSystem {
	LINUX,
	SOLARIS,
	WINDOWS,
	OSX,
	UNKNOWN
}
