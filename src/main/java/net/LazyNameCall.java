/*
 * Callable that builds, on demand, the crash report location text for the block position given at
 * construction.
 */
package net;

import java.util.concurrent.Callable;

class LazyNameCall implements Callable<String>
{
	final BlockPos source;
	final Chunk owner;
	
	LazyNameCall(Chunk owner, BlockPos source)
	{
		this.owner = owner;
		this.source = source;
	}
	
	@Override
	public String call() throws Exception
	{
		return CrashReport.describeLocation(source);
	}
}
