package net;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorldVariants
{
    private static final Joiner joiner;
    private static final Function<Registry, String> nameFunction;
    private final Block block;
    private final ImmutableList<Registry> pieces;
    private ImmutableList<PropertyHolder> results;
    private static int mode;
    private static final String[] strings;

    public WorldVariants(Block block, Registry... registries)
    {
        int currentMode = getMode();
        this.block = block;
        Arrays.sort(registries, new ByNameComparator(this));
        this.pieces = ImmutableList.copyOf(registries);
        Map<Map<Registry, Comparable>, Combination> map = Maps.<Map<Registry, Comparable>, Combination>newLinkedHashMap();
        List<Combination> list = Lists.<Combination>newArrayList();
        Iterator iterator = Cartesian.productLists(this.collectIterables()).iterator();

        while (true)
        {
            if (iterator.hasNext())
            {
                List<Comparable> list2 = (List<Comparable>) iterator.next();
                Map<Registry, Comparable> map1 = MapBuilder.zip(this.pieces, list2);
                Combination combination = new Combination(block, ImmutableMap.copyOf(map1), null);
                map.put(map1, combination);
                list.add(combination);

                // a non-zero mode stops after the first combination and keeps the product iterator
                if (currentMode != 0)
                {
                    break;
                }

                if (currentMode == 0)
                {
                    continue;
                }

                Entity2.setFlags(new String[4]);
            }

            iterator = list.iterator();
            break;
        }

        while (iterator.hasNext())
        {
            Combination combination1 = (Combination) iterator.next();
            combination1.buildNeighbors(map);

            if (currentMode != 0)
            {
                return;
            }
        }

        this.results = ImmutableList.copyOf(list);
    }

    public ImmutableList<PropertyHolder> getResults()
    {
        return this.results;
    }

    private List<Iterable<Comparable>> collectIterables()
    {
        int code = modeCode();
        List<Iterable<Comparable>> list = Lists.<Iterable<Comparable>>newArrayList();

        for (int i = 0; i < this.pieces.size(); ++i)
        {
            if (code == 0)
            {
                return list;
            }

            list.add(this.pieces.get(i).getValues());
        }

        return list;
    }

    public PropertyHolder getFirstResult()
    {
        return (PropertyHolder)this.results.get(0);
    }

    public Block getOwner()
    {
        return this.block;
    }

    public Collection<Registry> getPieces()
    {
        return this.pieces;
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(strings[0], Block.REGISTRY.getKey(this.block)).add(strings[1], Iterables.transform(this.pieces, nameFunction)).toString();
    }

    public static void setMode(int mode1) {
        mode = mode1;
    }

    public static int getMode() {
        return mode;
    }

    public static int modeCode() {
        return getMode() == 0 ? 61 : 0;
    }

    static {
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0005';
        int pos = -1;
        setMode(0);

        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int key = 97;
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 20;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 71;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }

            strings = decoded;
            joiner = Joiner.on(strings[2]);
            nameFunction = new NameExtractor2();
            break;
        }
    }
}
