/*
 * Matches block states against one block's type plus optional per-property tests. Callers build it
 * with of, chain withProperty to register a test for each property, then call apply. apply rejects
 * null states and states of another block, and otherwise requires every registered test to accept
 * the state's value for its property.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

public class BlockStatePredicate implements Predicate<PropertyHolder>
{
    private final WorldVariants blockState;
    private final Map<Registry, Predicate> propertyPredicates = Maps.<Registry, Predicate>newHashMap();
    private static final String separator = "".intern();

    private BlockStatePredicate(WorldVariants blockState)
    {
        this.blockState = blockState;
    }

    public static BlockStatePredicate of(Block block)
    {
        return new BlockStatePredicate(block.getBlockStates());
    }

    @Override
    public boolean apply(PropertyHolder state)
    {
        if (state == null)
        {
            return false;
        }
        else if (!state.getBlockType().equals(this.blockState.getOwner()))
        {
            return false;
        }
        else
        {
            for (Map.Entry<Registry, Predicate> entry : this.propertyPredicates.entrySet())
            {
                Comparable comparable = state.getValue(entry.getKey());

                if (!entry.getValue().apply(comparable))
                {
                    return false;
                }
            }

            return true;
        }
    }

    public <V extends Comparable<V>> BlockStatePredicate withProperty(Registry<V> property, Predicate<? extends V> rules)
    {
        // Only properties of this block's state definition may be tested; any other property is
        // rejected at once, naming both in the message.
        if (!this.blockState.getPieces().contains(property))
        {
            throw new IllegalArgumentException(this.blockState + separator + property);
        }
        else
        {
            // A second call for the same property replaces the earlier test; returning this allows
            // chaining.
            this.propertyPredicates.put(property, rules);
            return this;
        }
    }
}
