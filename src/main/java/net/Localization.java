package net;

public class Localization
{
	private static Translator sharedTranslator = Translator.getInstance();
	private static Translator plainTranslator = new Translator();

	/**
	 * Translate a key to current language.
	 */
	public static String translateKey(String key)
	{
		return sharedTranslator.translate(key);
	}

	/**
	 * Translate a key to current language applying String.format().
	 */
	public static String formatKey(String key, Object ... format)
	{
		return sharedTranslator.format(key, format);
	}

	/**
	 * A direct translate method.
	 */
	public static String translateRaw(String key)
	{
		return plainTranslator.translate(key);
	}

	/**
	 * Gets the shared translator's timestamp.
	 */
	public static long getTimeMillis()
	{
		return sharedTranslator.getTimestamp();
	}

	/**
	 * Is a given translation key valid?
	 */
	public static boolean hasTranslation(String key)
	{
		return sharedTranslator.hasKey(key);
	}
}
