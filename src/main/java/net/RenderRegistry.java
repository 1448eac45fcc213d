package net;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class RenderRegistry {

	private final RendererRegistry mappings;
	private final Map<PropertyHolder, EntityQuery> casingMap;
	private final ChunkLoader context;
	private static final String[] lookupStrings;

	// Decodes the packed lookup strings.
	static {
		String[] decoded = new String[22];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u000e';
		int position = -1;
		int mask = 99;
		boolean lastPart = false;

		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();

			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 7) {
				case 0:
					key = 123;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 99;
					break;
				case 4:
					key = 69;
					break;
				case 5:
					key = 114;
					break;
				default:
					key = 104;
					break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
			}

			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u001c';
			position = -1;
			mask = 125;
			lastPart = true;
		}

		lookupStrings = decoded;
	}

	public RenderRegistry(ChunkLoader context) {
		this.casingMap = Maps.newIdentityHashMap();
		this.mappings = new RendererRegistry();
		this.context = context;

		this.registerDefaults();
	}

	public RendererRegistry getMappings() {
		return this.mappings;
	}

	public AnimatedSprite resolveModel(PropertyHolder state) {
		Block block = state.getBlockType();
		String tag = VertexBuffer2.getTag();
		EntityQuery model = this.lookup(state);

		if (tag == null) {
			return model.getBehavior();
		}

		// Blocks without a model of their own use a sprite by name.
		if (model == null || model == this.context.getFallbackChunk()) {
			if (block == Blocks.WALL_SIGN || block == Blocks.STANDING_SIGN || block == Blocks.CHEST
					|| block == Blocks.TRAPPED_CHEST || block == Blocks.STANDING_BANNER
					|| block == Blocks.WALL_BANNER) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[8]);
			}
			if (block == Blocks.ENDER_CHEST) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[17]);
			}
			if (block == Blocks.FLOWING_LAVA || block == Blocks.LAVA) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[10]);
			}
			if (block == Blocks.FLOWING_WATER || block == Blocks.WATER) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[20]);
			}
			if (block == Blocks.SKULL) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[11]);
			}
			if (block == Blocks.BARRIER) {
				return this.context.getSettings().getRegisteredSprite(lookupStrings[12]);
			}
		}

		return (model != null ? model : this.context.getFallbackChunk()).getBehavior();
	}

	public EntityQuery lookup(PropertyHolder state) {
		String tag = VertexBuffer2.getTag();
		EntityQuery model = this.casingMap.get(state);

		return tag != null && model == null ? this.context.getFallbackChunk() : model;
	}

	public ChunkLoader getContext() {
		return this.context;
	}

	public void reload() {
		this.casingMap.clear();
		String tag = VertexBuffer2.getTag();
		Iterator iterator = this.mappings.collect().entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();

			((Map) this.casingMap).put(entry.getKey(), this.context.getChunk((VariantId) entry.getValue()));
			if (tag == null) {
				break;
			}
		}

	}

	public void register(Block block, PaletteProvider material) {
		this.mappings.register(block, material);
	}

	public void registerAll(Block... blocks) {
		this.mappings.ignore(blocks);
	}

	private void registerDefaults() {
		this.registerAll(new Block[] { Blocks.AIR, Blocks.FLOWING_WATER, Blocks.WATER, Blocks.FLOWING_LAVA,
				Blocks.LAVA, Blocks.PISTON_EXTENSION, Blocks.CHEST, Blocks.ENDER_CHEST, Blocks.TRAPPED_CHEST,
				Blocks.STANDING_SIGN, Blocks.SKULL, Blocks.END_PORTAL, Blocks.BARRIER, Blocks.WALL_SIGN,
				Blocks.WALL_BANNER, Blocks.STANDING_BANNER });
		this.register(Blocks.STONE, (new TaskBuilder()).setCriterion(StoneVariantBlock.VARIANT).build());
		this.register(Blocks.PRISMARINE, (new TaskBuilder()).setCriterion(StoneVariantBlock2.stoneType).build());
		this.register(Blocks.LEAVES,
				(new TaskBuilder()).setCriterion(OldLeafBlock.VARIANT).setName(RenderRegistry.lookupStrings[4])
						.addCriteria(new Registry[] { LeafBlock.PERSISTENT, LeafBlock.DECAYABLE }).build());
		this.register(Blocks.LEAVES2,
				(new TaskBuilder()).setCriterion(NewLeafBlock.VARIANT).setName(RenderRegistry.lookupStrings[3])
						.addCriteria(new Registry[] { LeafBlock.PERSISTENT, LeafBlock.DECAYABLE }).build());
		this.register(Blocks.CACTUS,
				(new TaskBuilder()).addCriteria(new Registry[] { RedstoneWireBlock.AGE }).build());
		this.register(Blocks.REEDS,
				(new TaskBuilder()).addCriteria(new Registry[] { CropBlock5.AGE }).build());
		this.register(Blocks.JUKEBOX,
				(new TaskBuilder()).addCriteria(new Registry[] { JukeboxBlock.HAS_RECORD }).build());
		this.register(Blocks.COMMAND_BLOCK,
				(new TaskBuilder()).addCriteria(new Registry[] { CommandBlock.TRIGGERED }).build());
		this.register(Blocks.COBBLESTONE_WALL,
				(new TaskBuilder()).setCriterion(WallBlock.VARIANT).setName(RenderRegistry.lookupStrings[2])
						.build());
		this.register(Blocks.DOUBLE_PLANT,
				(new TaskBuilder()).setCriterion(DoublePlantBlock.VARIANT)
						.addCriteria(new Registry[] { DoublePlantBlock.FACING }).build());
		this.register(Blocks.OAK_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.SPRUCE_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.BIRCH_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.JUNGLE_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.DARK_OAK_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.ACACIA_FENCE_GATE,
				(new TaskBuilder()).addCriteria(new Registry[] { FenceGateBlock.POWERED }).build());
		this.register(Blocks.TRIPWIRE,
				(new TaskBuilder()).addCriteria(new Registry[] { TripWireBlock.DISARMED, TripWireBlock.POWERED })
						.build());
		this.register(Blocks.DOUBLE_WOODEN_SLAB,
				(new TaskBuilder()).setCriterion(BlockPlanks.WOOD_TYPE)
						.setName(RenderRegistry.lookupStrings[18]).build());
		this.register(Blocks.WOODEN_SLAB,
				(new TaskBuilder()).setCriterion(BlockPlanks.WOOD_TYPE)
						.setName(RenderRegistry.lookupStrings[19]).build());
		this.register(Blocks.TNT,
				(new TaskBuilder()).addCriteria(new Registry[] { ToggleBlock.POWERED }).build());
		this.register(Blocks.FIRE,
				(new TaskBuilder()).addCriteria(new Registry[] { RedstoneWire2.AGE }).build());
		this.register(Blocks.REDSTONE_WIRE,
				(new TaskBuilder()).addCriteria(new Registry[] { RedstoneWire.power }).build());
		this.register(Blocks.OAK_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.SPRUCE_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.BIRCH_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.JUNGLE_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.ACACIA_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.DARK_OAK_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.IRON_DOOR,
				(new TaskBuilder()).addCriteria(new Registry[] { DoorBlock.POWERED }).build());
		this.register(Blocks.WOOL,
				(new TaskBuilder()).setCriterion(DyeColoredBlock.COLOR)
						.setName(RenderRegistry.lookupStrings[6]).build());
		this.register(Blocks.CARPET,
				(new TaskBuilder()).setCriterion(DyeColoredBlock.COLOR)
						.setName(RenderRegistry.lookupStrings[1]).build());
		this.register(Blocks.STAINED_HARDENED_CLAY,
				(new TaskBuilder()).setCriterion(DyeColoredBlock.COLOR)
						.setName(RenderRegistry.lookupStrings[13]).build());
		this.register(Blocks.STAINED_GLASS_PANE,
				(new TaskBuilder()).setCriterion(DyeColoredBlock.COLOR)
						.setName(RenderRegistry.lookupStrings[7]).build());
		this.register(Blocks.STAINED_GLASS,
				(new TaskBuilder()).setCriterion(DyeColoredBlock.COLOR)
						.setName(RenderRegistry.lookupStrings[0]).build());
		this.register(Blocks.SANDSTONE,
				(new TaskBuilder()).setCriterion(MultiVariantBlock.VARIANT).build());
		this.register(Blocks.RED_SANDSTONE,
				(new TaskBuilder()).setCriterion(SandVariantBlock.sandVariant).build());
		this.register(Blocks.TALLGRASS,
				(new TaskBuilder()).setCriterion(TallGrassBlock.VARIANT).build());
		this.register(Blocks.BED,
				(new TaskBuilder()).addCriteria(new Registry[] { Attribute.OCCUPIED }).build());
		this.register(Blocks.YELLOW_FLOWER,
				(new TaskBuilder()).setCriterion(Blocks.YELLOW_FLOWER.getFlowerProperty()).build());
		this.register(Blocks.RED_FLOWER,
				(new TaskBuilder()).setCriterion(Blocks.RED_FLOWER.getFlowerProperty()).build());
		this.register(Blocks.STONE_SLAB,
				(new TaskBuilder()).setCriterion(Rail.SHAPE).setName(RenderRegistry.lookupStrings[14])
						.build());
		this.register(Blocks.STONE_SLAB2,
				(new TaskBuilder()).setCriterion(SlabBase.VARIANT).setName(RenderRegistry.lookupStrings[14])
						.build());
		this.register(Blocks.MONSTER_EGG,
				(new TaskBuilder()).setCriterion(BlockStoneBrick.VARIANT)
						.setName(RenderRegistry.lookupStrings[5]).build());
		this.register(Blocks.STONEBRICK,
				(new TaskBuilder()).setCriterion(StoneBrickBlock.VARIANT).build());
		this.register(Blocks.DISPENSER,
				(new TaskBuilder()).addCriteria(new Registry[] { EntityUtil.TRIGGERED }).build());
		this.register(Blocks.DROPPER,
				(new TaskBuilder()).addCriteria(new Registry[] { StackingPlantBlock.TRIGGERED }).build());
		this.register(Blocks.LOG,
				(new TaskBuilder()).setCriterion(BlockLog.WOOD_TYPE).setName(RenderRegistry.lookupStrings[16])
						.build());
		this.register(Blocks.LOG2,
				(new TaskBuilder()).setCriterion(WoodenStairsBlock.woodTypeStairs)
						.setName(RenderRegistry.lookupStrings[9]).build());
		this.register(Blocks.PLANKS,
				(new TaskBuilder()).setCriterion(BlockPlanks.WOOD_TYPE)
						.setName(RenderRegistry.lookupStrings[21]).build());
		this.register(Blocks.SAPLING, (new TaskBuilder()).setCriterion(SaplingBlock.WOOD_TYPE)
				.setName(RenderRegistry.lookupStrings[15]).build());
		this.register(Blocks.SAND,
				(new TaskBuilder()).setCriterion(SandBlock.COLOR).build());
		this.register(Blocks.HOPPER,
				(new TaskBuilder()).addCriteria(new Registry[] { TrapDoorBlock.open }).build());
		this.register(Blocks.FLOWER_POT,
				(new TaskBuilder()).addCriteria(new Registry[] { FlowerPotBlock.AGE }).build());
		this.register(Blocks.QUARTZ_BLOCK, new SpecialLabelProvider(this));
		this.register(Blocks.DEADBUSH, new VariantStateMapper(this));
		this.register(Blocks.PUMPKIN, new FilteredMapBuilderCopy(this));
		this.register(Blocks.LIT_PUMPKIN, new FilteredMapBuilder(this));
		this.register(Blocks.DIRT, new BiomeDataSerializer(this));
		this.register(Blocks.DOUBLE_STONE_SLAB, new SubtitleComponentFactory(this));
		this.register(Blocks.DOUBLE_STONE_SLAB2, new TitleComponentFactory(this));
	}

}
