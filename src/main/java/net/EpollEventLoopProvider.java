package net;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

/**
 * Builds, through create(), a Netty epoll event loop group whose threads are daemons named by
 * threadNameFormat, so they do not keep the JVM alive. A thread count of 0 leaves Netty to pick
 * its default. The static block sets that format once, at class load.
 */
final class EpollEventLoopProvider extends LazyValue<EpollEventLoopGroup> 
{
	private static final String threadNameFormat;

	@Override
	protected EpollEventLoopGroup create()
	{
		return new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(threadNameFormat).setDaemon(true).build());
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
					key = 47;
					break;
				}
				case 1:
				{
					key = 66;
					break;
				}
				case 2:
				{
					key = 55;
					break;
				}
				case 3:
				{
					key = 96;
					break;
				}
				case 4:
				{
					key = 109;
					break;
				}
				case 5:
				{
					key = 97;
					break;
				}
				default:
				{
					key = 124;
					break;
				}
			}
			
			chars[index] = (char)(chars[index] ^ (106 ^ key));
		}
		
		threadNameFormat = (new String(chars)).intern();
	}
}
