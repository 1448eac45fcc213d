/*
 * Holds a class name and resolves it to a Class on first demand through NameMapper and
 * Class.forName. The result is cached, including a failed lookup. Field and method accessors are
 * built around this holder rather than around a resolved class.
 */
package net;

public class LazyClass {
	private String name = null;
	/**
	 * Set to true before the lookup runs, so a failed resolution is cached as null and never
	 * retried.
	 */
	private boolean resolved = false;
	private Class type = null;
	private static final String warnPrefix;
	static {
		// The warning prefix is built by XOR-ing each character with 41 and with a key that cycles
		// on index modulo 7.
		char[] chars = "".toCharArray();
		int keysLen = chars.length;
		for (int keyIndex = 0; keyIndex < keysLen; keyIndex++) {
			char code = chars[keyIndex];
			int key;
			switch (keyIndex % 7) {
				case 0:
					key = 117;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 3;
					break;
				case 4:
					key = 45;
					break;
				case 5:
					key = 93;
					break;
				default:
					key = 52;
					break;
			}
			chars[keyIndex] = (char) (code ^ 41 ^ key);
		}
		String dec = new String(chars).intern();
		warnPrefix = dec;
	}

	public LazyClass(String name) {
		this(name, false);
	}

	/**
	 * With deferred false the class is looked up at once; passing true postpones the lookup until
	 * the first call to getType, isPresent or isInstance.
	 */
	public LazyClass(String name, boolean deferred) {
		this.name = name;
		if (!deferred) {
			this.getType();
		}
	}

	public LazyClass(Class type) {
		this.type = type;
		this.name = type.getName();
		this.resolved = true;
	}

	public Class getType() {
		if (this.resolved) {
			return this.type;
		}
		this.resolved = true;
		try {
			this.type = Class.forName(NameMapper.map(this.name));
		} catch (ClassNotFoundException e) {
			Platform.warn(warnPrefix + this.name);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return this.type;
	}

	public boolean isPresent() {
		return this.getType() != null;
	}

	public String getName() {
		return this.name;
	}

	public boolean isInstance(Object object) {
		// A class that cannot be resolved counts as no match, so this returns false instead of
		// throwing.
		Class resolvedType = this.getType();
		if (resolvedType == null) {
			return false;
		}
		return resolvedType.isInstance(object);
	}

	public FieldAccessor2 getField(String name) {
		return new FieldAccessor2(this, name);
	}

	public CachedMethod getMethodNamed(String name) {
		return new CachedMethod(this, name);
	}

	public CachedMethod getMethod(String name, Class[] parameterTypes) {
		return new CachedMethod(this, name, parameterTypes);
	}

	public CachedMethod getMethodOpt(String name, Class[] parameterTypes, boolean optional) {
		return new CachedMethod(this, name, parameterTypes, optional);
	}
}
