package net;

class LookupProvider implements Resolver
{
	private static final String label;
	private final EntityLabelRenderer owner;
	private static final String[] strings;

	// decodes the encrypted string table
	static
	{
		String[] decoded = new String[3];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 11;
		int position = -1;
		while (true)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++)
			{
				int mask;
				switch (i % 7)
				{
					case 0:
						mask = 55;
						break;
					case 1:
						mask = 110;
						break;
					case 2:
						mask = 111;
						break;
					case 3:
						mask = 118;
						break;
					case 4:
						mask = 72;
						break;
					case 5:
						mask = 36;
						break;
					default:
						mask = 84;
						break;
				}
				chars[i] = (char) (chars[i] ^ (74 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			break;
		}
		strings = decoded;
		label = strings[0];
	}

	LookupProvider(EntityLabelRenderer owner)
	{
		this.owner = owner;
	}


	@Override
	public VariantId resolve(ItemStack input)
	{
		return new VariantId(strings[2], strings[1]);
	}
}
