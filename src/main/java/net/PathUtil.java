package net;

/** Resource path helpers: the folder of a path, and a path relative to a folder. */
public final class PathUtil {
	private PathUtil() {
	}

	/** The folder part of the path, without the trailing slash; empty for a bare name. */
	public static String normalize(String path) {
		int slash = path.lastIndexOf('/');
		return slash < 0 ? "" : path.substring(0, slash);
	}

	/** A path that begins with ./ is taken from the folder; any other stands as it is. */
	public static String join(String path, String folder) {
		if (path.startsWith("./")) {
			return folder.isEmpty() ? path.substring(2) : folder + "/" + path.substring(2);
		}

		return path;
	}
}
