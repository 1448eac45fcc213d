package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** The built-in English texts by their keys, read from the language file on the class path ("key=text" lines). */
public class Translator
{
    private static final Translator instance = new Translator();
    private final Map<String, String> texts = new HashMap<String, String>();
    private long timestamp;

    public Translator()
    {
        InputStream stream = Translator.class.getResourceAsStream("/assets/" + new NamespacedId("lang").getNamespace() + "/lang/en_US.lang");

        if (stream != null)
        {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)))
            {
                String line;

                while ((line = reader.readLine()) != null)
                {
                    int split = line.indexOf('=');

                    if (split > 0 && !line.startsWith("#"))
                    {
                        this.texts.put(line.substring(0, split), line.substring(split + 1));
                    }
                }
            }
            catch (IOException exception)
            {
                // an unreadable file leaves the keys untranslated
            }
        }

        this.timestamp = System.currentTimeMillis();
    }

    public static Translator getInstance()
    {
        return instance;
    }

    public synchronized String translate(String key)
    {
        String text = this.texts.get(key);
        return text == null ? key : text;
    }

    public synchronized String format(String key, Object... args)
    {
        String text = this.translate(key);

        try
        {
            return String.format(text, args);
        }
        catch (IllegalFormatException exception)
        {
            return text;
        }
    }

    public synchronized boolean hasKey(String key)
    {
        return this.texts.containsKey(key);
    }

    /** Replaces the shared translations with the language just loaded. */
    public static synchronized void replaceAll(Map<String, String> translations)
    {
        synchronized (instance)
        {
            instance.texts.clear();
            instance.texts.putAll(translations);
            instance.timestamp = System.currentTimeMillis();
        }
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }
}
