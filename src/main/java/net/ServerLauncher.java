/*
 * Reads command-line options, turns them into settings objects and starts the game with them.
 * Every option name and several other texts come from the static string table by index, and the
 * class initializer fills that table before main runs. main declares options on a joptsimple
 * parser that tolerates unknown options, parses the arguments, and builds a SOCKS proxy and an
 * optional default proxy authenticator. It then parses two JSON property maps with Gson and
 * resolves directories and session values against their defaults. Finally it packs everything into
 * a ServiceBundle, registers a shutdown hook, calls Bootstrap2.initialize and runs Minecraft.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import joptsimple.ArgumentAcceptingOptionSpec;
import joptsimple.NonOptionArgumentSpec;
import joptsimple.OptionParser;
import joptsimple.OptionSet;
import joptsimple.OptionSpec;

public class ServerLauncher
{
    /**
     * Filled once by the static initializer with 37 entries; every strings[n] lookup in this class
     * needs n between 0 and 36.
     */
    private static final String[] strings;

    public static void main(String[] args)
    {
        // The flag is read once here, so every later branch on it sees the same value.
        boolean initialized = ServiceBundle.isInitialized();
        System.setProperty(strings[28], strings[25]);
        OptionParser optionparser = new OptionParser();
        // Unknown options do not make parse fail; stray words that are not options are collected
        // by nonOptionsSpec below.
        optionparser.allowsUnrecognizedOptions();
        optionparser.accepts(strings[8]);
        optionparser.accepts(strings[30]);
        optionparser.accepts(strings[32]);
        ArgumentAcceptingOptionSpec<String> nameSpec = optionparser.accepts(strings[36]).withRequiredArg();
        // When the option is absent, valueOf returns the default 25565, so port is not null in
        // that case.
        ArgumentAcceptingOptionSpec<Integer> portSpec = optionparser.accepts(strings[12]).withRequiredArg().ofType(Integer.class).defaultsTo(Integer.valueOf(25565));
        ArgumentAcceptingOptionSpec<File> baseDirSpec = optionparser.accepts(strings[9]).withRequiredArg().ofType(File.class).defaultsTo(new File(""));
        ArgumentAcceptingOptionSpec<File> firstSubDirSpec = optionparser.accepts(strings[7]).withRequiredArg().ofType(File.class);
        ArgumentAcceptingOptionSpec<File> secondSubDirSpec = optionparser.accepts(strings[26]).withRequiredArg().ofType(File.class);
        ArgumentAcceptingOptionSpec<String> proxyHostSpec = optionparser.accepts(strings[2]).withRequiredArg();
        ArgumentAcceptingOptionSpec<Integer> proxyPortSpec = optionparser.accepts(strings[22]).withRequiredArg().defaultsTo(strings[33], new String[0]).ofType(Integer.class);
        ArgumentAcceptingOptionSpec<String> proxyUserSpec = optionparser.accepts(strings[15]).withRequiredArg();
        ArgumentAcceptingOptionSpec<String> proxyPassSpec = optionparser.accepts(strings[16]).withRequiredArg();
        // The default is a table prefix followed by getSystemTime() % 1000, a number from 0 to
        // 999; for example a time of 1234567 appends 567.
        OptionSpec<String> sessionNameSpec = optionparser.accepts(strings[19]).withRequiredArg().defaultsTo(strings[1] + Minecraft.getSystemTime() % 1000L, new String[0]);
        OptionSpec<String> sessionIdSpec = optionparser.accepts(strings[10]).withRequiredArg();
        // Because of required(), parse throws a joptsimple OptionException when this option or the
        // label option below is missing, and main stops there.
        OptionSpec<String> sessionKeySpec = optionparser.accepts(strings[27]).withRequiredArg().required();
        ArgumentAcceptingOptionSpec<String> labelSpec = optionparser.accepts(strings[11]).withRequiredArg().required();
        ArgumentAcceptingOptionSpec<Integer> widthSpec = optionparser.accepts(strings[29]).withRequiredArg().ofType(Integer.class).defaultsTo(Integer.valueOf(854));
        ArgumentAcceptingOptionSpec<Integer> heightSpec = optionparser.accepts(strings[34]).withRequiredArg().ofType(Integer.class).defaultsTo(Integer.valueOf(480));
        ArgumentAcceptingOptionSpec<String> propertiesSpec = optionparser.accepts(strings[13]).withRequiredArg().defaultsTo(strings[18], new String[0]);
        ArgumentAcceptingOptionSpec<String> extraPropertiesSpec = optionparser.accepts(strings[35]).withRequiredArg().defaultsTo(strings[21], new String[0]);
        OptionSpec<String> bundleNameSpec = optionparser.accepts(strings[17]).withRequiredArg();
        OptionSpec<String> sessionTypeSpec = optionparser.accepts(strings[31]).withRequiredArg().defaultsTo(strings[0], new String[0]);
        NonOptionArgumentSpec<String> nonOptionsSpec = optionparser.nonOptions();
        OptionSet optionset = optionparser.parse(args);
        List<String> list = optionset.valuesOf(nonOptionsSpec);

        if (!initialized)
        {
            // Leftover non-option words are only printed with a table prefix; they do not stop the
            // launch.
            if (!list.isEmpty())
            {
                System.out.println(strings[24] + list);
            }
        }

        String proxyHost = !initialized ? optionset.valueOf(proxyHostSpec) : (String)(Object)list;
        // The connection stays direct unless a SOCKS proxy is built successfully below.
        Proxy proxy = Proxy.NO_PROXY;

        if (!initialized && proxyHost != null)
        {
            try
            {
                // Any exception while building the address is swallowed; for example port 70000
                // makes InetSocketAddress throw IllegalArgumentException, and proxy stays
                // NO_PROXY.
                proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, optionset.valueOf(proxyPortSpec).intValue()));
            }
            catch (Exception exception)
            {
                // unusable proxy settings leave the connection direct
            }
        }

        final String proxyUser = !initialized ? optionset.valueOf(proxyUserSpec) : proxyHost;
        final String proxyPassword = optionset.valueOf(proxyPassSpec);

        // The authenticator is process-wide and is installed only when a proxy exists and both
        // user and password pass hasText.
        if (!initialized && !proxy.equals(Proxy.NO_PROXY) && hasText(proxyUser) && hasText(proxyPassword))
        {
            Authenticator.setDefault(new PasswordAuthenticator(proxyUser, proxyPassword));
        }

        int width = !initialized ? optionset.valueOf(widthSpec).intValue() : (proxy.equals(Proxy.NO_PROXY) ? 1 : 0);
        int height = optionset.valueOf(heightSpec).intValue();
        boolean firstViewFlag = optionset.has(strings[4]);
        boolean secondViewFlag = optionset.has(strings[14]);
        boolean labelFlag = optionset.has(strings[3]);
        String label = optionset.valueOf(labelSpec);
        // Registering PropertyMap.Serializer lets Gson read both option texts straight into
        // PropertyMap; malformed JSON throws JsonSyntaxException, which nothing here catches.
        Gson gson = (new GsonBuilder()).registerTypeAdapter(PropertyMap.class, new PropertyMap.Serializer()).create();
        PropertyMap properties = (PropertyMap)gson.fromJson(optionset.valueOf(propertiesSpec), PropertyMap.class);
        PropertyMap extraProperties = (PropertyMap)gson.fromJson(optionset.valueOf(extraPropertiesSpec), PropertyMap.class);
        File baseDir = optionset.valueOf(baseDirSpec);
        // An explicit option wins; otherwise each directory is a table-named child of baseDir.
        File firstSubDir = (initialized || optionset.has(firstSubDirSpec)) ? optionset.valueOf(firstSubDirSpec) : new File(baseDir, strings[5]);
        File secondSubDir = (initialized || optionset.has(secondSubDirSpec)) ? optionset.valueOf(secondSubDirSpec) : new File(baseDir, strings[6]);
        // Without an explicit id, the session name value is reused, including the generated
        // default name.
        String sessionId = initialized ? (String)(Object)optionset : (optionset.has(sessionIdSpec) ? sessionIdSpec.value(optionset) : sessionNameSpec.value(optionset));
        // bundleName stays null when its option is absent.
        String bundleName = initialized ? (String)(Object)optionset : (optionset.has(bundleNameSpec) ? bundleNameSpec.value(optionset) : null);
        String name = optionset.valueOf(nameSpec);
        Integer port = optionset.valueOf(portSpec);
        // Arguments go in this order: name, id, key, type.
        UserSession session = new UserSession(sessionNameSpec.value(optionset), sessionId, sessionKeySpec.value(optionset), sessionTypeSpec.value(optionset));
        SessionContext sessionContext = new SessionContext(session, properties, extraProperties, proxy);
        ViewSettings viewSettings = new ViewSettings(width, height, firstViewFlag, secondViewFlag);
        // The second-declared directory is passed before the first-declared one.
        DirectorySettings fileBundle = new DirectorySettings(baseDir, secondSubDir, firstSubDir, bundleName);
        ConnectionSettings labeledFlag = new ConnectionSettings(labelFlag, label);
        ServiceBundle serviceBundle = new ServiceBundle(sessionContext, viewSettings, fileBundle, labeledFlag, new NamedIndex(name, port));
        // The hook is registered before the game starts, so it also runs when the JVM exits after
        // run returns.
        Runtime.getRuntime().addShutdownHook(new WorkerThread(strings[20]));
        // The current thread is renamed before bootstrap and the game run.
        Thread.currentThread().setName(strings[23]);
        Bootstrap2.initialize();
        new Minecraft(serviceBundle).run();

        if (initialized)
        {
            Entity2.main(new String[2]);
        }
    }

    /**
     * Without the initialized flag, this returns true only for a non-null, non-empty value.
     */
    private static boolean hasText(final String value)
    {
        boolean initialized = ServiceBundle.isInitialized();
        return initialized ? value.isEmpty() : value != null && !value.isEmpty();
    }

    // decodes the packed string table
    static
    {
        // index moves forward by one for each decoded chunk, so chunks land in the table in order.
        String[] decoded = new String[37];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is 6 characters long; each later length is the character stored right
        // after the previous chunk.
        char chunkLength = 6;
        int offset = -1;

        outer:
        while (true)
        {
            // The first chunk of each outer pass uses key 13; later chunks in the same pass use
            // 20, set further down.
            int key = 13;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();

                for (int pos = 0; pos < chars.length; ++pos)
                {
                    int mask;

                    // The mask repeats every 7 positions, so positions 0 and 7 get the same mask.
                    switch (pos % 7)
                    {
                        case 0:
                            mask = 77;
                            break;
                        case 1:
                            mask = 104;
                            break;
                        case 2:
                            mask = 124;
                            break;
                        case 3:
                            mask = 114;
                            break;
                        case 4:
                            mask = 65;
                            break;
                        case 5:
                            mask = 127;
                            break;
                        default:
                            mask = 75;
                    }

                    // Each character is XORed with both the key and the position mask; since XOR
                    // undoes itself, applying the same pair again gives back the stored character.
                    chars[pos] = (char)(chars[pos] ^ key ^ mask);
                }

                String value = (new String(chars)).intern();

                // mode is -1 for the first chunk of a pass and 0 after it. Both branches store the
                // value and step past the chunk; they differ only in what happens once the packed
                // text runs out.
                switch (mode)
                {
                    case 0:
                        decoded[index++] = value;
                        offset += chunkLength;

                        if (offset < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                        }
                        else
                        {
                            // With mode 0, running out of packed text ends decoding completely.
                            break outer;
                        }

                        break;
                    default:
                        decoded[index++] = value;
                        offset += chunkLength;

                        if (offset < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            // When text remains after a first chunk, the outer loop restarts, so
                            // the next chunk again uses key 13.
                            continue outer;
                        }

                        // After the first source runs out, decoding switches to a second packed
                        // source that starts with a 17-character chunk; offset is set to -1 so the
                        // increment below lands on 0.
                        packed = "";
                        packedLength = packed.length();
                        chunkLength = 17;
                        offset = -1;
                }

                key = 20;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }

        // Assigned only after the whole loop finishes, so strings always holds the fully built
        // array.
        strings = decoded;
    }
}
