package net;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

/**
 * Supplies, through create(), a Netty local-transport event loop group for in-process channels.
 * Its threads are daemons named from threadNameFormat, and a thread count of 0 lets Netty choose
 * the default. threadNameFormat is fixed when the class loads by XORing each character with a key
 * picked by its index modulo 7.
 */
final class LocalEventLoopProvider extends LazyValue<LocalEventLoopGroup> 
{
	private static final String threadNameFormat;

	@Override
	protected LocalEventLoopGroup create()
	{
		return new LocalEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(threadNameFormat).setDaemon(true).build());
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
					key = 111;
					break;
				}
				case 1:
				{
					key = 90;
					break;
				}
				case 2:
				{
					key = 56;
					break;
				}
				case 3:
				{
					key = 49;
					break;
				}
				case 4:
				{
					key = 53;
					break;
				}
				case 5:
				{
					key = 48;
					break;
				}
				default:
				{
					key = 123;
					break;
				}
			}
			
			chars[index] = (char)(chars[index] ^ (122 ^ key));
		}
		
		threadNameFormat = (new String(chars)).intern();
	}
}
