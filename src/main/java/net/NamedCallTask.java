package net;

import java.util.concurrent.Callable;

class NamedCallTask implements Callable
{
	private static final String marker;

	final AnimatedSprite source;
	final TileMap context;

	private static final String[] names;

	static
	{
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\u0003';
		int index = -1;
		while (true)
		{
			index++;
			char[] chars = data.substring(index, index + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++)
			{
				int mask;
				switch (k % 7)
				{
					case 0:
						mask = 2;
						break;
					case 1:
						mask = 27;
						break;
					case 2:
						mask = 7;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 120;
						break;
					case 5:
						mask = 110;
						break;
					default:
						mask = 108;
						break;
				}
				chars[k] = (char) (chars[k] ^ (101 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((index += partLength) < dataLength)
			{
				partLength = data.charAt(index);
				continue;
			}
			names = decoded;
			marker = names[1];
			break;
		}
	}

	NamedCallTask(TileMap context, AnimatedSprite source)
	{
		this.context = context;
		this.source = source;
	}

	@Override
	public String call() throws Exception
	{
		StringBuilder builder = new StringBuilder();
		builder.append(this.source.getWidth()).append(names[0]);

		return builder.append(this.source.getHeight()).toString();
	}
}
