package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class SegmentedSpec
{
    private final List<ItemStack2> segments = Lists.newArrayList();
    private final Map<String, Map<String, String>> sections = Maps.newHashMap();

    private int length;

    public int getLength()
    {
        return length;
    }

    public void setLength(final int length)
    {
        this.length = length;
    }

    public Map<String, Map<String, String>> getSections()
    {
        return sections;
    }

    public List<ItemStack2> getSegments()
    {
        return segments;
    }

    public void computeOffsets()
    {
        int offset = 0;
        for (final ItemStack2 segment : this.segments)
        {
            segment.setDamage(offset);
            offset += segment.getCount();
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(3);
        builder.append("");
        for (int i = 0; i < this.segments.size(); i++)
        {
            if (i > 0)
            {
                builder.append("");
            }
            builder.append(this.segments.get(i).toString());
        }
        builder.append("");
        builder.append(this.length);
        if (!this.sections.isEmpty())
        {
            builder.append("");
            int i = 0;
            for (final Map.Entry<String, Map<String, String>> section : this.sections.entrySet())
            {
                if (i++ > 0)
                {
                    builder.append("");
                }
                builder.append(section.getKey().toLowerCase());
                final Map<String, String> fields = section.getValue();
                if (!fields.isEmpty())
                {
                    builder.append("");
                    int j = 0;
                    for (final Map.Entry<String, String> field : fields.entrySet())
                    {
                        if (j++ > 0)
                        {
                            builder.append(" ");
                        }
                        builder.append(field.getKey());
                        builder.append("");
                        builder.append(field.getValue());
                    }
                    builder.append("");
                }
            }
        }
        else
        {
            builder.append("");
        }
        return builder.toString();
    }

    private static ItemStack2 parseSegment(final int majorVersion, final String string, final int offset)
    {
        final Entity2[] generators = ChunkGenerator2.getGenerators();
        final String[] segmentComponents = (majorVersion >= 3 ? string.split(lookup[3], 2) : string.split("", 2));
        int count = 1;
        int amount = 0;
        try
        {
            if (generators == null)
            {
                if (segmentComponents.length >= 2)
                {
                    count = 256 - offset;
                }
            }
            else if (segmentComponents.length == 2)
            {
                count = Integer.parseInt(segmentComponents[0]);
                // a segment never reaches above height 256
                if (offset + count >= 256)
                {
                    count = 256 - offset;
                }
                if (count < 0)
                {
                    count = 0;
                }
            }
        }
        catch (final Throwable e)
        {
            return null;
        }
        Block blockType;
        try
        {
            final String idString = segmentComponents[segmentComponents.length - 1];
            if (generators == null)
            {
                blockType = (majorVersion <= 3 ? null : Block.getBlockByName(segmentComponents[0] + "" + segmentComponents[1]));
            }
            else if (majorVersion < 3)
            {
                final String[] blockComponents = idString.split("", 2);
                if (blockComponents.length > 1)
                {
                    amount = Integer.parseInt(blockComponents[1]);
                }
                final int blockIdInt = Integer.parseInt(blockComponents[0]);
                blockType = Block.getBlockById(blockIdInt);
            }
            else
            {
                final String[] blockComponents = idString.split("", 3);
                if (blockComponents.length <= 1)
                {
                    blockType = null;
                }
                else
                {
                    final String id = blockComponents[0] + "" + blockComponents[1];
                    blockType = Block.getBlockByName(id);
                }
                if (blockType != null)
                {
                    amount = (blockComponents.length > 2 ? Integer.parseInt(blockComponents[2]) : 0);
                }
                else
                {
                    final String blockIdString = blockComponents[0];
                    blockType = Block.getBlockByName(blockIdString);
                    if (blockType != null)
                    {
                        amount = (blockComponents.length > 1 ? Integer.parseInt(blockComponents[1]) : 0);
                    }
                }
                if (blockType == null)
                {
                    return null;
                }
            }
            if (blockType == Blocks.AIR)
            {
                amount = 0;
            }
            if (generators != null && (amount < 0 || amount > 15))
            {
                amount = 0;
            }
        }
        catch (final Throwable e)
        {
            return null;
        }
        final ItemStack2 segment = new ItemStack2(majorVersion, count, blockType, amount);
        segment.setDamage(offset);
        return segment;
    }

    private static List<ItemStack2> parseSegments(final int majorVersion, final String string)
    {
        final Entity2[] generators = ChunkGenerator2.getGenerators();
        if (generators != null && string == null)
        {
            return null;
        }
        if (string.length() < 1)
        {
            return null;
        }
        final List<ItemStack2> segments = Lists.newArrayList();
        int offset = 0;
        for (final String rawSegment : string.split(""))
        {
            final ItemStack2 segment = parseSegment(majorVersion, rawSegment, offset);
            if (generators == null)
            {
                break;
            }
            if (segment == null)
            {
                return null;
            }
            segments.add(segment);
            offset += segment.getCount();
        }
        return segments;
    }

    public static SegmentedSpec parse(final String string)
    {
        final Entity2[] generators = ChunkGenerator2.getGenerators();
        if (generators != null && string == null)
        {
            return createDefault();
        }
        final String[] stringComponents = string.split("", -1);
        final int versionInt = (generators != null && stringComponents.length == 1 ? 0 : MathHelper.parseInt(stringComponents[0], 0));
        if ((generators == null || versionInt >= 0) && versionInt <= 3)
        {
            final SegmentedSpec result = new SegmentedSpec();
            int index = stringComponents.length;
            if (generators != null)
            {
                index = (index == 1 ? 0 : 1);
            }
            final List<ItemStack2> segments = parseSegments(versionInt, stringComponents[index++]);
            if (segments != null && !segments.isEmpty())
            {
                result.getSegments().addAll(segments);
                result.computeOffsets();
                int length = Biome.BIOME_1.biomeId;
                if (versionInt > 0 && stringComponents.length > index)
                {
                    length = MathHelper.parseInt(stringComponents[index++], length);
                }
                result.setLength(length);
                if (versionInt > 0 && stringComponents.length > index)
                {
                    final String[] sectionStrings = stringComponents[index++].toLowerCase().split("");
                    for (int j = 0; j < sectionStrings.length; ++j)
                    {
                        final String[] sectionString = sectionStrings[j].split(lookup[1], 2);
                        final Map<String, String> fields = Maps.newHashMap();
                        if (sectionString[0].length() > 0)
                        {
                            result.getSections().put(sectionString[0], fields);
                            if (sectionString.length > 1 && sectionString[1].endsWith("") && sectionString[1].length() > 1)
                            {
                                final String[] fieldStrings = sectionString[1].substring(0, sectionString[1].length() - 1).split(" ");
                                for (int k = 0; k < fieldStrings.length; ++k)
                                {
                                    final String[] fieldString = fieldStrings[k].split("", 2);
                                    if (fieldString.length == 2)
                                    {
                                        fields.put(fieldString[0], fieldString[1]);
                                    }
                                }
                            }
                        }
                    }
                    return result;
                }
                result.getSections().put(lookup[2], Maps.newHashMap());
                return result;
            }
            return createDefault();
        }
        return createDefault();
    }

    public static SegmentedSpec createDefault()
    {
        final SegmentedSpec result = new SegmentedSpec();
        result.setLength(Biome.BIOME_1.biomeId);
        result.getSegments().add(new ItemStack2(1, Blocks.BEDROCK));
        result.getSegments().add(new ItemStack2(2, Blocks.DIRT));
        result.getSegments().add(new ItemStack2(1, Blocks.GRASS));
        result.computeOffsets();
        result.getSections().put(lookup[0], Maps.newHashMap());
        return result;
    }

    private static final String[] lookup;

    // decodes the string table
    static
    {
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0007';
        final String[] decoded = new String[4];
        int decodedIndex = 0;
        int position = -1;
    nextPart:
        while (true)
        {
            int key = 84;
            ++position;
            String part = encoded.substring(position, position + partLength);
            int stage = -1;
            while (true)
            {
                final char[] start = part.toCharArray();
                final int count = start.length;
                final int partKey = key;
                int end = 0;
                while (count > end)
                {
                    final char c2 = start[end];
                    final int c3 = end % 7;
                    final int mask = (c3 == 0) ? 107 : ((c3 == 1) ? 1 : ((c3 == 2) ? 109 : ((c3 == 3) ? 53 : ((c3 == 4) ? 91 : ((c3 == 5) ? 47 : 78)))));
                    start[end] = (char)(c2 ^ (partKey ^ mask));
                    ++end;
                }
                final String value = new String(start).intern();
                switch (stage)
                {
                    case 0:
                    {
                        decoded[decodedIndex++] = value;
                        position += partLength;
                        if (position < encodedLength)
                        {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        lookup = decoded;
                        break nextPart;
                    }
                    default:
                    {
                        decoded[decodedIndex++] = value;
                        position += partLength;
                        if (position < encodedLength)
                        {
                            partLength = encoded.charAt(position);
                            continue nextPart;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        partLength = '\u0007';
                        position = -1;
                        break;
                    }
                }
                key = 96;
                ++position;
                part = encoded.substring(position, position + partLength);
                stage = 0;
            }
        }
    }
}
