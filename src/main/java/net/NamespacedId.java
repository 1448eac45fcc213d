/*
 * Represents an identifier made of a namespace and a path, built either from the two parts or from
 * one string split at its first colon. A null or empty namespace is replaced by a default decoded
 * in a static block, while any given namespace is lowercased and the path is kept as given. equals
 * and hashCode both use the two parts. A static flag can be read or changed through the static
 * accessors.
 */
package net;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class NamespacedId
{
	static
	{
		// initialized is still false here, so isUninitialized returns true, the condition fails
		// and the flag stays false.
		if (!isUninitialized()) setInitialized(true);
	}
	
	private static boolean initialized;
	private static final String defaultNamespace;
	protected final String namespace;
	protected final String path;
	/**
	 * The int argument is not read; split needs at least two entries, and a null path makes
	 * Validate.notNull throw.
	 */
	protected NamespacedId(int MUST_BE_ZERO, String... split)
	{
		namespace = StringUtils.isEmpty(split[0]) ? defaultNamespace : split[0].toLowerCase();
		path = split[1];
		Validate.notNull(path);
	}

	public NamespacedId(String id)
	{
		this(0, splitId(id));
	}

	public NamespacedId(String namespace, String path)
	{
		this(0, namespace, path);
	}

	/**
	 * Only the first colon splits, so "mod:a:b" gives namespace "mod" and path "a:b". Without a
	 * colon the whole string becomes the path and the namespace slot stays null, e.g. "stone"
	 * gives [null, "stone"].
	 */
	protected static String[] splitId(String repr)
	{
		String[] split = new String[]{null, repr};
		int index = repr.indexOf(':');

		if (index < 0)
			return split;

		split[1] = repr.substring(index + 1, repr.length());
		if (index > 1) split[0] = repr.substring(0, index);

		return split;
	}

	public String getPath()
	{
		return path;
	}

	public String getNamespace()
	{
		return namespace;
	}

	@Override
	public String toString()
	{
		return namespace + ':' + path;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof NamespacedId)) return false;
		NamespacedId thing = (NamespacedId) o;
		return namespace.equals(thing.namespace) && path.equals(thing.path);
	}

	@Override
	public int hashCode()
	{
		int result = namespace.hashCode();
		result = 31 * result + path.hashCode();
		return result;
	}
	public static void setInitialized(boolean initialized)
	{
		NamespacedId.initialized = initialized;
	}
	
	public static boolean isInitialized()
	{
		return initialized;
	}
	
	public static boolean isUninitialized()
	{
		return !isInitialized();
	}
	
	static
	{
		// decodes the default namespace
		char[] chars = "".toCharArray();
		// Each character is XORed with 124 combined with a mask cycling every 7 positions; this
		// block runs after the earlier static block, in source order.
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 7)
			{
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 2;
					break;
				case 4:
					mask = 70;
					break;
				case 5:
					mask = 125;
					break;
				default:
					mask = 72;
					break;
			}
			chars[i] = (char) (chars[i] ^ (124 ^ mask));
		}
		defaultNamespace = new String(chars).intern();
	}
}
