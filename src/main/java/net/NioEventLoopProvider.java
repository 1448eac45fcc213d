package net;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

/**
 * create() makes a Netty NIO event loop group, the selector-based transport. Its daemon threads
 * take their names from threadNameFormat, and a count of 0 means Netty's default thread count.
 */
final class NioEventLoopProvider extends LazyValue<NioEventLoopGroup> 
{
	private static final String threadNameFormat;

	@Override
	protected NioEventLoopGroup create()
	{
		return new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(threadNameFormat).setDaemon(true).build());
	}

	static
	{
		char[] chars = "".toCharArray();
		
		for (int index = 0; index < chars.length; index++) 
		{
			int key;
			
			switch (index % 7) 
			{
				case 0:
				{
					key = 91;
					break;
				}
				case 1:
				{
					key = 125;
					break;
				}
				case 2:
				{
					key = 92;
					break;
				}
				case 3:
				{
					key = 126;
					break;
				}
				case 4:
				{
					key = 54;
					break;
				}
				case 5:
				{
					key = 53;
					break;
				}
				default:
				{
					key = 43;
					break;
				}
			}
			
			// Each character is XORed with a per-position key, chosen by index modulo 7 and
			// combined with a fixed constant, and the result is interned.
			chars[index] = (char)(chars[index] ^ (89 ^ key));
		}
		
		threadNameFormat = (new String(chars)).intern();
	}
}
