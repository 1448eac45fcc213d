/*
 * Maps blocks to palette providers and gathers every block's variants into one identity map,
 * skipping ignored blocks.
 */
package net;

import com.google.common.base.Objects;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class RendererRegistry
{
	private Map<Block, PaletteProvider> renderers = Maps.newIdentityHashMap();
	private Set<Block> ignored = Sets.newIdentityHashSet();
	public void register(Block s, PaletteProvider p)
	{
		this.renderers.put(s, p);
	}
	
	public void ignore(Block... states)
	{
		Collections.addAll(this.ignored, states);
	}

	public Map<PropertyHolder, VariantId> collect()
	{
		int loopFlag = LoopGuard.value();
		Map<PropertyHolder, VariantId> result = Maps.newIdentityHashMap();

		for (Block block : Block.REGISTRY)
		{
			if (!this.ignored.contains(block))
			{
				// Blocks with no registered provider use a DefaultBlockSerializer, which is
				// created for every block even when a provider exists; later blocks overwrite
				// equal keys.
				result.putAll(Objects.firstNonNull(this.renderers.get(block), new DefaultBlockSerializer()).getBlocks(block));
			}

			if (loopFlag != 0)
			{
				break;
			}
		}

		return result;
	}
}
