package net;

import com.google.common.base.Function;

/*
 * Picks one of the given names by the stack's metadata, falling back
 * to the first name when the metadata is out of range.
 */
class ItemNameLookup implements Function<ItemStack, String> {
    final String[] names;

    ItemNameLookup(String[] names) {
        this.names = names;
    }

    @Override
    public String apply(ItemStack is) {
    	 {
			String flag = ItemStack.getFlag();
	
  	
			int e = is.getMetadata();
			
  	
			return this.names[ flag != null  & (e < 0 || e >= this.names.length)  ? 0 : e];
		}
    	 
    	 
    }
}
