package net;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModuleConfigLoader {

    private static final Pattern headerPattern;
    private static final Pattern includePattern;
    private static final Set<String> knownNames;
    private static final String[] strings;

    static {
        // Decodes the string table: two blobs of length-prefixed chunks, each chunk XORed with the blob's key and a 7-step mask
        String[] decoded = new String[83];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\u0013';
        int position = -1;
        int key = 14;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 115;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 6;
                        break;
                    case 5:
                        mask = 52;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            lastBlob = true;
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0006';
            position = -1;
            key = 98;
        }
        strings = decoded;
        headerPattern = Pattern.compile(strings[38]);
        includePattern = Pattern.compile(strings[3]);
        knownNames = buildKnownNames();
    }

    public static CyclingOption[] loadAllModules(ResourceSource source, String[] names, List<Integer> ids) {
        if (source == null) {
            return new CyclingOption[0];
        }
        Map<String, CyclingOption> map = new HashMap<>();
        ModuleConfigLoader.collectModules(source, strings[30], names, map);
        for (int id : ids) {
            ModuleConfigLoader.collectModules(source, strings[22] + id, names, map);
        }
        Collection<CyclingOption> collection = map.values();
        CyclingOption[] options = collection.toArray(new CyclingOption[collection.size()]);
        Arrays.sort(options, new ByNameComparator2());
        return options;
    }

    private static void collectModules(ResourceSource source, String basePath, String[] names, Map<String, CyclingOption> map) {
        for (String name : names) {
            if (!name.equals("")) {
                String firstPath = basePath + "" + name + strings[46];
                String secondPath = basePath + "" + name + strings[29];
                ModuleConfigLoader.collectFromPath(source, firstPath, map);
                ModuleConfigLoader.collectFromPath(source, secondPath, map);
            }
        }
    }

    private static void collectFromPath(ResourceSource source, String path, Map<String, CyclingOption> map) {
        String[] lines = ModuleConfigLoader.readResolvedLines(source, path);
        for (String line : lines) {
            CyclingOption option = ModuleConfigLoader.findModule(line, path);
            if (option == null) {
                continue;
            }
            if (option.getTitle().startsWith(ResourceLabels.getCachedPrefix())) {
                continue;
            }
            if (option.isHidden() && !matchesAnyPattern(option, lines)) {
                continue;
            }
            String title = option.getTitle();
            CyclingOption existing = map.get(title);
            if (existing == null) {
                map.put(title, option);
                continue;
            }
            String defaultValue = existing.getDefaultValue();
            if (!Platform.equal(defaultValue, option.getDefaultValue())) {
                Platform.log(strings[6] + option.getTitle());
                String selected = Platform.arrayToString(existing.getSelected());
                Platform.log(strings[2] + selected + strings[42] + existing.getDefaultValue());
                Platform.log(strings[31] + Platform.arrayToString(option.getSelected()) + strings[16] + option.getDefaultValue());
                existing.setEnabled(false);
            }
            if (existing.getPath() == null || existing.getPath().length() <= 0) {
                existing.setPath(option.getPath());
            }
            existing.addSelected(option.getSelected());
        }
    }

    private static boolean matchesAnyPattern(CyclingOption cyclingOption, String[] lines) {
        for (String line : lines) {
            if (cyclingOption.accepts(line)) {
                return true;
            }
        }
        return false;
    }

    private static String[] readResolvedLines(ResourceSource source, String path) {
        try {
            String content = ModuleConfigLoader.resolveInclude(path, source, 0, new ArrayList<String>(), 0);
            if (content == null) {
                return new String[0];
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content.getBytes());
            return Platform.readLines(byteArrayInputStream);
        }
        catch (IOException iOException) {
            Platform.logError(iOException.getClass().getName() + strings[16] + iOException.getMessage());
            return new String[0];
        }
    }

    private static CyclingOption findModule(String line, String path) {
        CyclingOption option = null;
        if (option == null) {
            option = ResourceBase.resolve(line, path);
        }
        if (option == null) {
            option = ParsedPathEntry.parse(line, path);
        }
        if (option != null) {
            return option;
        }
        option = FilterEntry.parse(line, path);
        if (option == null) {
            option = PatternEntry.parse(line, path);
        }
        if (option == null || !knownNames.contains(option.getTitle())) {
            return null;
        }
        return option;
    }

    private static Set<String> buildKnownNames() {
        Set<String> hashSet = new HashSet<>();
        hashSet.add(strings[35]);
        hashSet.add(strings[75]);
        hashSet.add(strings[59]);
        hashSet.add(strings[33]);
        hashSet.add(strings[19]);
        hashSet.add(strings[20]);
        hashSet.add(strings[77]);
        hashSet.add(strings[58]);
        hashSet.add(strings[78]);
        hashSet.add(strings[48]);
        hashSet.add(strings[68]);
        hashSet.add(strings[82]);
        hashSet.add(strings[1]);
        hashSet.add(strings[56]);
        hashSet.add(strings[79]);
        hashSet.add(strings[66]);
        hashSet.add(strings[36]);
        hashSet.add(strings[69]);
        hashSet.add(strings[62]);
        hashSet.add(strings[53]);
        hashSet.add(strings[65]);
        hashSet.add(strings[34]);
        hashSet.add(strings[4]);
        hashSet.add(strings[0]);
        hashSet.add(strings[54]);
        hashSet.add(strings[23]);
        hashSet.add(strings[67]);
        hashSet.add(strings[55]);
        hashSet.add(strings[8]);
        hashSet.add(strings[43]);
        hashSet.add(strings[73]);
        hashSet.add(strings[44]);
        hashSet.add(strings[12]);
        hashSet.add(strings[21]);
        return hashSet;
    }

    public static TaggedProperties[] parseConfigEntries(Properties properties, CyclingOption[] options) {
        String prefix = strings[9];
        List<TaggedProperties> entries = new ArrayList<>();
        Iterator iterator = properties.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            if (!key.startsWith(prefix)) continue;
            String name = key.substring(prefix.length());
            properties.getProperty(key);
            TaggedProperties taggedProperties = ModuleConfigLoader.parseConfigEntry(name, properties, new HashSet<String>(), options);
            if (taggedProperties == null) continue;
            entries.add(taggedProperties);
        }
        if (entries.size() <= 0) {
            return null;
        }
        return entries.toArray(new TaggedProperties[entries.size()]);
    }

    private static TaggedProperties parseConfigEntry(String name, Properties properties, Set<String> visited, CyclingOption[] options) {
        String prefix = strings[57];
        String key = prefix + name;
        if (visited.contains(key)) {
            Platform.log(strings[26] + name);
            return null;
        }
        visited.add(key);
        TaggedProperties taggedProperties = new TaggedProperties(name);
        String[] items = Platform.split(properties.getProperty(key), " ");
        for (String item : items) {
            if (item.startsWith(prefix)) {
                // reference to another entry: merge it in
                TaggedProperties included = ModuleConfigLoader.parseConfigEntry(item.substring(prefix.length()), properties, visited, options);
                if (included != null) {
                    taggedProperties.merge(included);
                    taggedProperties.addTags(included.getTags());
                }
                continue;
            }
            String[] parts = Platform.split(item, strings[10]);
            if (parts.length == 1) {
                String optionName = parts[0];
                boolean enabled = true;
                if (optionName.startsWith("")) {
                    enabled = false;
                    optionName = optionName.substring(1);
                }
                String tagPrefix = strings[18];
                if (!enabled && optionName.startsWith(strings[51])) {
                    String tag = optionName.substring(tagPrefix.length());
                    if (EntryValidator.isValidEntry(tag)) {
                        taggedProperties.addTag(tag);
                    } else {
                        String message = strings[11] + tag + strings[28] + taggedProperties.getName();
                        Platform.log(message);
                    }
                    continue;
                }
                CyclingOption option = CyclingOptionMatcher.findByName(optionName, options);
                if (option instanceof ResourceBase) {
                    taggedProperties.put(optionName, String.valueOf(enabled));
                    option.setLocked(true);
                } else {
                    Platform.log(strings[13] + optionName);
                }
                continue;
            }
            if (parts.length != 2) {
                Platform.log(strings[71] + item);
                continue;
            }
            String optionName = parts[0];
            String value = parts[1];
            CyclingOption option = CyclingOptionMatcher.findByName(optionName, options);
            if (option == null) {
                Platform.log(strings[13] + item);
                continue;
            }
            if (!option.selectOption(value)) {
                Platform.log(strings[39] + item);
                continue;
            }
            option.setLocked(true);
            taggedProperties.put(optionName, value);
        }
        return taggedProperties;
    }

    public static Map<String, CyclingOption[]> buildTargetMap(Properties properties, TaggedProperties[] taggedProperties, CyclingOption[] options) {
        Map<String, CyclingOption[]> hashMap = new HashMap<>();
        ModuleConfigLoader.fillTargetMap(strings[49], properties, hashMap, taggedProperties, options);
        if (hashMap.isEmpty()) {
            return null;
        }
        return hashMap;
    }

    private static boolean fillTargetMap(String name, Properties properties, Map<String, CyclingOption[]> targetMap, TaggedProperties[] taggedProperties, CyclingOption[] cyclingOptions) {
        String value = properties.getProperty(name);
        if (value == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        Set<String> seen = new HashSet<>();
        String[] items = Platform.split(value, " ");
        for (String item : items) {
            if (item.equals(strings[40])) {
                arrayList.add((CyclingOption)null);
                continue;
            }
            if (seen.contains(item)) {
                Platform.log(strings[76] + item + strings[74] + name);
                continue;
            }
            seen.add(item);
            if (item.equals(strings[80])) {
                if (taggedProperties == null) {
                    Platform.log(strings[32] + item + strings[24] + name);
                    continue;
                }
                DirectoryNode directoryNode = new DirectoryNode(taggedProperties, cyclingOptions);
                arrayList.add(directoryNode);
                continue;
            }
            if (item.equals("")) {
                TextLabel textLabel = new TextLabel(strings[81]);
                arrayList.add(textLabel);
                continue;
            }
            if (item.startsWith("") && item.endsWith("")) {
                // nested section: filled recursively under its own key
                String sectionName = PathJoiner.removePrefixSuffix(item, "", "");
                if (!sectionName.matches(strings[64])) {
                    Platform.log(strings[14] + item + strings[24] + name);
                    continue;
                }
                if (!ModuleConfigLoader.fillTargetMap(strings[52] + sectionName, properties, targetMap, taggedProperties, cyclingOptions)) {
                    Platform.log(strings[37] + item + strings[24] + name);
                    continue;
                }
                StringEntry stringEntry = new StringEntry(sectionName);
                arrayList.add(stringEntry);
                continue;
            }
            CyclingOption cyclingOption = CyclingOptionMatcher.findByName(item, cyclingOptions);
            if (cyclingOption == null) {
                Platform.log(strings[50] + item + strings[24] + name);
                arrayList.add((CyclingOption)null);
                continue;
            }
            cyclingOption.setLocked(true);
            arrayList.add(cyclingOption);
        }
        CyclingOption[] options = (CyclingOption[])arrayList.toArray(new CyclingOption[arrayList.size()]);
        targetMap.put(name, options);
        return true;
    }

    public static BufferedReader expandDirectives(BufferedReader reader, String path, ResourceSource source, int depth, List<String> visitedPaths, int recursionDepth) throws IOException {
        String directory = "";
        int separatorIndex = path.lastIndexOf("");
        if (separatorIndex >= 0) {
            directory = path.substring(0, separatorIndex);
        }
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        int headerOffset = -1;
        Set<String> usedLabels = new LinkedHashSet<>();
        int lineNumber = 1;
        while (true) {
            String line = reader.readLine();
            if (line == null) break;
            if (headerOffset < 0) {
                Matcher matcher = headerPattern.matcher(line);
                if (matcher.matches()) {
                    // environment info goes right after the header line
                    StringBuilder sb = new StringBuilder();
                    sb.append(strings[17]).append(Platform.getOsName()).append(strings[7]).append(Platform.getRuntimeInfo().getValue()).append(strings[27])
                            .append(Platform.getDeviceInfo().getValue()).append(strings[25]).append(ResourceLabels.getModeLabel())
                            .append(strings[15]).append(ResourceLabels.getPrefixLabel())
                            .append(strings[15]).append(ResourceLabels.getNameLabel()).append("\n");
                    String info = sb.toString();
                    line = line + "\n" + info;
                    String[] sourceInfo = {strings[63], "" + (lineNumber + 1), " " + depth};
                    String sourceMarker = String.join("", sourceInfo);
                    headerOffset = charArrayWriter.size() + line.length();
                    line = line + sourceMarker;
                }
            }
            Matcher matcher = includePattern.matcher(line);
            if (matcher.matches()) {
                String includeName = matcher.group(1);
                String includePath = includeName.startsWith("") ? strings[41] + includeName : directory + "" + includeName;
                if (!visitedPaths.contains(includePath)) {
                    visitedPaths.add(includePath);
                }
                int includeIndex = visitedPaths.indexOf(includePath) + 1;
                String content = ModuleConfigLoader.resolveInclude(includePath, source, includeIndex, visitedPaths, recursionDepth);
                if (content == null) {
                    throw new IOException(strings[5] + path);
                }
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                String[] includeInfo = {strings[61], "" + includeIndex, "\n" + content + strings[72], "" + (lineNumber + 1), " " + depth};
                line = String.join("", includeInfo);
            }
            if (headerOffset >= 0 && line.contains(ResourceLabels.getCachedPrefix())) {
                String[] labels = ModuleConfigLoader.selectContainedNames(line, ResourceLabels.getAllLabels());
                for (String label : labels) {
                    usedLabels.add(label);
                }
            }
            charArrayWriter.write(line);
            charArrayWriter.write("\n");
            ++lineNumber;
        }
        char[] chars = charArrayWriter.toCharArray();
        if (headerOffset >= 0 && usedLabels.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String label : usedLabels) {
                stringBuilder.append(strings[45]).append(label).append("\n");
            }
            String labelLines = stringBuilder.toString();
            StringBuilder stringBuilder2 = new StringBuilder(new String(chars));
            stringBuilder2.insert(headerOffset, labelLines);
            String text = stringBuilder2.toString();
            chars = text.toCharArray();
        }
        CharArrayReader charArrayReader = new CharArrayReader(chars);
        return new BufferedReader(charArrayReader);
    }

    private static String[] selectContainedNames(String text, String[] names) {
        List<String> contained = new ArrayList<>();
        for (String name : names) {
            if (text.contains(name)) {
                contained.add(name);
            }
        }
        return contained.toArray(new String[contained.size()]);
    }

    private static String resolveInclude(String path, ResourceSource source, int depth, List<String> visitedPaths, int recursionDepth) throws IOException {
        if (recursionDepth >= 10) {
            throw new IOException(strings[60] + recursionDepth + strings[47] + path);
        }
        InputStream inputStream = source.openStream(path);
        if (inputStream == null) {
            return null;
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, strings[70]);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        BufferedReader expandedReader = ModuleConfigLoader.expandDirectives(bufferedReader, path, source, depth, visitedPaths, recursionDepth + 1);
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        while (true) {
            String line = expandedReader.readLine();
            if (line == null) {
                return charArrayWriter.toString();
            }
            charArrayWriter.write(line);
            charArrayWriter.write("\n");
        }
    }

}
