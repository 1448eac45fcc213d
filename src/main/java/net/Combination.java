/*
 * Represents one block state as a fixed mapping from each of its block's properties to a current
 * value. Once every state of a block exists, buildNeighbors is called once on each state with a
 * map from full property maps to states. It fills a table from (property, value) to the state that
 * differs only in that one value. withValue then answers transitions by looking them up in that
 * table instead of building new states, and getValue checks that the property belongs to the state
 * before casting its value. Identity equality means each combination of values is one shared
 * instance.
 */
package net;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Combination implementation of {@link PropertyHolder}.
 */
class Combination extends AbstractBlockState {
    /** The block of this combination. */
    private final Block block;
    /**
     * Property-to-value bindings. The key set decides which properties getValue and withValue
     * accept, and the whole map is the key under which this state is found in the map passed to
     * buildNeighbors.
     */
    private final ImmutableMap<Registry, Comparable> properties;

    /** Internal table of neighbors for state transitions. */
    private ImmutableTable<Registry, Comparable, PropertyHolder> neighbors;

    /**
     * Texts that are joined with property names, values and the block's states to build the
     * exception messages in getValue and withValue. The static block below fills it once.
     */
    private static final String[] messages;
    
    static {
        // Decodes the message table.
String[] decoded = new String[8];
        int count = 0;
        String encoded = "";
        
   
        
        // Chunks are stored length-first: after each chunk, the character at the new offset gives
        // the length of the next chunk, and the loop head steps past that character.
        int encodedLength = encoded.length();
        char chunkLength = '\031';
        int offset = -1;
        
decode:
       		while (true) {
   
       			
       			int seed = 63;
            
       			++offset;
            String chunk = encoded.substring(offset, offset + chunkLength);
            byte stage = -1;

            while (true) {
            	
            	
            	
                char[] chars;
                int length = (chars = chunk.toCharArray()).length;
                int index = 0;
               
                int key = seed;
                int charCount = length;

                while (true) {
                    if (index < charCount) {
                        char ch = chars[index];
                        byte mask;
                        switch(index % 7) {
                        case 0:
                            mask = 68;
                            break;
                        case 1:
                            mask = 16;
                            break;
                        case 2:
                            mask = 101;
                            break;
                        case 3:
                            mask = 72;
                            break;
                        case 4:
                            mask = 125;
                            break;
                        case 5:
                            mask = 127;
                            break;
                        default:
                            mask = 51;
                        }

                        // Each character is XOR-ed with the current seed and with one of seven
                        // masks, picked by the character's position modulo 7.
                        chars[index] = (char)(ch ^ key ^ mask);
                        ++index;
                        continue;
                    }

                    String text = (new String(chars)).intern();

                    // The first chunk runs with stage -1 and so takes the default branch. When the
                    // first encoded text runs out, decoding restarts on a second text with seed 17
                    // and stage 0, and it ends when that text runs out.
                    switch(stage) {
                    case 0:
                        decoded[count++] = text;
                        if ((offset += chunkLength) >= encodedLength) {
                            break decode;
                        }

      
                        chunkLength = encoded.charAt(offset);
                        break;
                    default:
                       
                    	decoded[count++] = text;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decode;
                        }

                        encoded =
                        		"";
                        
                        encodedLength = encoded.length();
                        chunkLength = '\024';
                        offset = -1;
                    }

                    seed = 17;
                    ++offset;
                    chunk = encoded.substring(offset, offset + chunkLength);
   
                    stage = 0;
                    break;
                }
            }
        }

        messages = decoded;
        
        
        
        
        
    }

    /**
     * Constructor with properties.
     *
     * @param block      the block
     * @param properties properties bindings
     */
    private Combination(Block block, ImmutableMap<Registry, Comparable> properties) {
        this.block = block;
        this.properties = properties;

    }

    @Override
    public Collection<Registry> getProperties() {
        return Collections.unmodifiableCollection(this.properties.keySet());
    }

    @Override
    public <T extends Comparable<T>> T getValue(Registry<T> property) {
    	
    	try {
    		
    	
    	
        {
			// Fails at once for a property this state does not carry, instead of returning null
			// from the map.
			if (!this.properties.containsKey(property)) {
			    throw new IllegalArgumentException(messages[4] + property + messages[0] + this.block.getBlockStates());
			}
        }
    	
        return property.getType().cast(this.properties.get(property));

    	
    	} 
    	catch (IllegalArgumentException e) {
			{
				throw e;
			}
		}
    	
    }

    @Override
    public <T extends Comparable<T>, V extends T> PropertyHolder withValue(Registry<T> property, V value) {
    	
        {
			// The checks run in order: the property must belong to this state, the value must be
			// one of the property's allowed values, and only then is a transition looked up.
			if (!this.properties.containsKey(property)) {
			    throw new IllegalArgumentException(messages[1] + property + messages[2] + this.block.getBlockStates());
			} else if (!property.getValues().contains(value)) {
			    throw new IllegalArgumentException(messages[6] + property + messages[7] + value + messages[5] + Block.REGISTRY.getKey(this.block) + messages[3]);
			} else if (this.properties.get(property) == value) {
			    return this;
			} else {
			    // buildNeighbors must have run first. For example, asking a state whose boolean
			    // property is false for true returns the one state whose map differs only in that
			    // entry.
			    return this.neighbors.get(property, value);
			}
        }
    }

    @Override
    public ImmutableMap<Registry, Comparable> getValueMap() {
        return this.properties;
    }

    @Override
    public Block getBlockType() {
        return this.block;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality fits the hashCode below, because one object always has one set of
        // bindings.
        return this == o;
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode();
    }

    /**
     * Build neighbor table.
     *
     * @param states states by their property values
     */
    @SuppressWarnings("unchecked")
	public void buildNeighbors(Map<Map<Registry, Comparable>, Combination> states) {
    	 {
			// The table is built at most once; a second call throws IllegalStateException.
			if (this.neighbors != null) {
			    throw new IllegalStateException();
			} else {
		
			    Table<Registry, Comparable, PropertyHolder> table = HashBasedTable.create();
			    Iterator iterator = this.properties.keySet().iterator();
		
			    while (iterator.hasNext()) {
			        Registry property = (Registry)iterator.next();
					Iterator valueIterator = property.getValues().iterator();
		
					while (true) {
					    if (valueIterator.hasNext()) {
					        Comparable value = (Comparable)valueIterator.next();
					        // The current value is skipped, so a property with n allowed values
					        // adds n - 1 entries. A four-value property plus a boolean property
					        // gives 3 + 1 = 4 entries.
					        if (value != this.properties.get(property)) {
					            // states must hold a state for every single-property change of
					            // this one, keyed by that state's full property map.
					            table.put(property, value, states.get(this.copyWith(property, value)));
					            continue;
					        }
		
					        continue;
					    }
		
					    break;
					}
			    }
		
			    // Freezes the table, so transitions cannot change after they are built.
			    this.neighbors = ImmutableTable.copyOf(table);
			}
    	 }
        
    }

    private Map<Registry, Comparable> copyWith(Registry property, Comparable value) {
        // Copying leaves this state's own bindings untouched. The HashMap still finds the matching
        // key in states because map equality compares contents, not map classes.
        Map<Registry, Comparable> map = Maps.newHashMap(this.properties);
        map.put(property, value);
        return map;
    }

	/**
	 * Delegates to the private constructor. neighbors stays null until buildNeighbors runs.
	 */
	Combination(Block block, ImmutableMap properties, NameExtractor2 nameExtractor2) {
    	this(block, properties);
    }

}
