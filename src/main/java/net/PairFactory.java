package net;

class PairFactory implements Resolver
{
	private static final String keyName;
	final EntityLabelRenderer source;
	private static final String[] strings;
	
	static 
	{
		String[] decoded = new String[3];
		
		{ 
			String encoded = "";
			int origLen = "".length();
			char[] chars;
			int length;
			int count = 0;
			int position;
			int key = 36;
			char chunkLength = '\u000b';
			int mask = -1;
			
			// chunks after the first are prefixed with their length
			while (true) 
			{
				mask++;
				chars = encoded.substring(mask, mask + chunkLength).toCharArray();
				length = chars.length;
				position = 0;
				
				//decode char array
				while (length > position)
				{
					int c = chars[position];
				
					//available keys
					switch (position % 7)
					{
							case 0: c ^= (key ^ 26); break;
						
							case 1: c ^= (key ^ 46); break;
						
							case 2: c ^= (key ^ 126); break;
						
							case 3: c ^= (key ^ 60); break;
							
							case 4: c ^= (key ^ 57); break;
							
							case 5: c ^= (key ^ 66); break;
							
							default: c ^= (key ^ 2); break;
					} 
					
					chars[position] = (char)c;			
					position++;
			    }
			
			    //convert char array to string
				String decodedString = new String(chars);
				decodedString = decodedString.intern();
			
				decoded[count++] = decodedString;
				
				if ((mask += chunkLength) < origLen)
				{
					chunkLength = encoded.charAt(mask);
					continue;
				}
				break;
			}
			
			strings = decoded;

			keyName = strings[0];
		}
	}
	
	PairFactory(EntityLabelRenderer source)
	{
		this.source = source;
	}
	
	@Override
	public VariantId resolve(ItemStack stack) 
	{
		return new VariantId(strings[1], strings[2]);
	}
}
