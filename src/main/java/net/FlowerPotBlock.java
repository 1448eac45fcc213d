/*
 * Defines a floor-mounted pot block that holds at most one plant. The plant is kept in an
 * OwnedTileEntity as an item plus an index, not in block metadata. Right-clicking an empty pot
 * with an accepted plant fills it through onBlockActivated, and getActualState later reads the
 * tile entity to choose the VARIANT used for rendering. Breaking the pot spawns the stored plant,
 * losing the solid block below breaks the pot, and a creative-mode hit empties it first. The
 * static block builds the string table before VARIANT and AGE are created from its entries.
 */
package net;

import java.util.Random;

public class FlowerPotBlock extends ContainerBlock {
    /**
     * Three entries filled by the static block: index 0 names VARIANT, 1 is the translation key, 2
     * names AGE.
     */
    private static final String[] string;
	/**
	 * Never written to metadata; getActualState recomputes it from the tile entity each time.
	 */
	public static final EnumOptions<PlantVariant> VARIANT;
	/**
	 * Ranges over 0 to 15 and is the only property that getMetaFromState stores.
	 */
	public static final IntRangeOptions AGE;

	public FlowerPotBlock() {
        super(BlockBehavior.FLOOR);
        // A new pot starts empty with age 0.
        setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, PlantVariant.EMPTY).
                withValue(AGE, Integer.valueOf(0)));
        // Called here only to set the collision box, which is the same for every state.
        onDestroyed();
    }

    @Override
    public String getDescriptionId() {
        return Localization.translateKey(string[1]);
    }

	@Override
	public void onDestroyed() {
		float f = 0.375F;
		// With f = 0.375 the box spans 0.3125 to 0.6875 on X and Z and reaches 0.375 high, so it
		// is a small centred cube on the floor.
		setBlockBounds(0.5F - f / 2.0F, 0.0F, 0.5F - f / 2.0F, 0.5F + f / 2.0F, f, 0.5F + f / 2.0F);
	}

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public boolean canPlace() {
        return false;
    }

	@Override
	public int getColorMultiplier(WorldAccessor world, BlockPos pos, int side) {
        TileEntityBase tile = world.getBlockEntity(pos);
        if (tile instanceof OwnedTileEntity) {
            // The potted item decides the tint, which lets a plant block colour itself the same
            // way inside the pot.
            Item i = ((OwnedTileEntity) tile).getOwner();
            if (i instanceof ItemBlock) {
                // Delegates with the pot's own world, position and side, so the plant's block
                // computes its tint as if it stood here.
                return Block.getBlockFromItem(i).getColorMultiplier(world, pos, side);
            }
        }
        // plain white, no tint
        return 16777215;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player,
                                    Direction side, float hitX, float hitY, float hitZ) {

        ItemStack is = player.inventory.getCurrentItem();
        // Only block items can be potted; an empty hand or a non-block item falls through to
        // false.
        if (is != null && is.getItem() instanceof ItemBlock) {
            OwnedTileEntity te = getPlantAt(world, pos);

			// An occupied pot is never overwritten, and the held block with its metadata must pass
			// canGrowOn.
			if (te != null && te.getOwner() == null
					&& canGrowOn(Block.getBlockFromItem(is.getItem()), is.getMetadata())) {
				te.setOwnerAndIndex(is.getItem(), is.getMetadata());
                te.validate();
                // The render variant comes from the tile entity, so the block is marked for update
                // to make getActualState run again.
                world.markBlockForUpdate(pos);
                player.addStat(EntryRegistry.flowerPotted);
                // Outside creative one item is used up. A stack reaching zero is cleared from the
                // held slot so no empty stack is left behind.
                if (!player.abilities.creativeMode) {
                    --is.stackSize;
                    if (is.stackSize <= 0) {
                        player.inventory.setStack(player.inventory.currentItem, null);
                    }
				}
                // Returns true only when a plant was actually inserted.
                return true;
            }
		}
        return false;
	}

	private boolean canGrowOn(Block block, int meta) {
		// Every listed block is accepted with any metadata except tall grass, which is accepted
		// only with the fern metadata.
		return block == Blocks.YELLOW_FLOWER ||
				block == Blocks.RED_FLOWER ||
				block == Blocks.CACTUS ||
				block == Blocks.BROWN_MUSHROOM ||
				block == Blocks.RED_MUSHROOM ||
				block == Blocks.SAPLING ||
				block == Blocks.DEADBUSH ||
				(block == Blocks.TALLGRASS && meta == DirtType.FERN.getMeta());
	}

	@Override
	public Item getItemStack(World world, BlockPos pos) {
        OwnedTileEntity tile = getPlantAt(world, pos);
        // An empty pot or a missing tile entity gives Items.AIR, and getMetaAt gives 0 in the same
        // cases, so the two always describe the same stack.
        return tile != null ? (tile.getOwner() != null ? tile.getOwner() : Items.AIR) : Items.AIR;
    }

	@Override
	public int getMetaAt(World world, BlockPos pos) {
        OwnedTileEntity tile = getPlantAt(world, pos);
        return tile != null ? (tile.getOwner() != null ? tile.getIndex() : 0) : 0;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // The base checks must pass and the block below must have a solid top surface;
        // neighborChanged applies the same support rule afterwards.
        return super.canPlaceBlockAt(world, pos) && World.hasSolidTopSurface(world, pos.down());
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block) {
        if (!World.hasSolidTopSurface(world, pos.down())) {
			// Support is gone, so the pot drops and is removed. getItemDropped returns Items.AIR,
			// and the plant itself is spawned in breakBlock.
			dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
		}
	}

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        // The stored plant is read before super.breakBlock is called.
        OwnedTileEntity poppedTile = getPlantAt(world, pos);
        if (poppedTile != null && poppedTile.getOwner() != null) {
            // Spawns exactly one item carrying the stored index as its metadata, so a spruce
            // sapling comes back as a spruce sapling.
            spawnAsEntity(world, pos, new ItemStack(poppedTile.getOwner(), 1,
					poppedTile.getIndex()));
        }
        super.breakBlock(world, pos, state);
    }

	@Override
	public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        super.onBlockAttacked(world, pos, state, player);
        // In creative mode the plant is cleared on hit, so the following breakBlock finds no owner
        // and spawns nothing.
        if (player.abilities.creativeMode) {
            OwnedTileEntity tile = getPlantAt(world, pos);
            if (tile != null) tile.setOwnerAndIndex(null, 0);
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Items.AIR;
    }

    private OwnedTileEntity getPlantAt(World world, BlockPos pos) {
        TileEntityBase tile = world.getBlockEntity(pos);
        // Returns null when the tile entity is missing or of another type, and every caller checks
        // for that.
        return tile instanceof OwnedTileEntity ? (OwnedTileEntity) tile : null;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, VARIANT, AGE);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        Block plant = null;
        int metaPlant = 0;

        // Maps a metadata number to a starting plant. For example, 4 gives a sapling with spruce
        // metadata, and 2 gives a yellow flower with metaPlant 0. For 0 or any value outside 1 to
        // 13, plant stays null and metaPlant stays 0.
        switch (meta)
        {
        case 1:
            plant = Blocks.RED_FLOWER;
            metaPlant = FlowerType.POPPY.getMeta();
            break;
        case 2:
            plant = Blocks.YELLOW_FLOWER;
            break;
        case 3:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.OAK.getMetadata();
            break;
        case 4:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.SPRUCE.getMetadata();
            break;
        case 5:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.BIRCH.getMetadata();
            break;
        case 6:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.JUNGLE.getMetadata();
            break;
        case 7:
            plant = Blocks.RED_MUSHROOM;
            break;
        case 8:
            plant = Blocks.BROWN_MUSHROOM;
            break;
        case 9:
            plant = Blocks.CACTUS;
            break;
        case 10:
            plant = Blocks.DEADBUSH;
            break;
        case 11:
            plant = Blocks.TALLGRASS;
            metaPlant = DirtType.FERN.getMeta();
            break;
        case 12:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.ACACIA.getMetadata();
            break;
        case 13:
            plant = Blocks.SAPLING;
            metaPlant = Strings2.DARK_OAK.getMetadata();
        }

        return new OwnedTileEntity(Item.fromBlock(plant), metaPlant);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        // Only AGE goes into metadata, because VARIANT is derived from the tile entity.
        return state.getValue(AGE).intValue();
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        // EMPTY is kept whenever the tile entity is missing, its owner is not a block item, or the
        // block and metadata match no case below.
        PlantVariant var = PlantVariant.EMPTY;
        TileEntityBase tile = world.getBlockEntity(pos);
        if (tile instanceof OwnedTileEntity) {
            OwnedTileEntity tileEntityPot = (OwnedTileEntity) tile;
            Item i = tileEntityPot.getOwner();
            if (i instanceof ItemBlock) {
                int meta = tileEntityPot.getIndex();
                Block plantType = Block.getBlockFromItem(i);
                // Sapling metadata selects one of six wood types. Any other value falls to the
                // default and leaves the pot looking empty.
                if (plantType == Blocks.SAPLING) {
                    switch ((Strings2.byMetadata(meta)))
                    {
                    case OAK:
                        var = PlantVariant.OAK_SAPLING;
                        break;
                    case SPRUCE:
                        var = PlantVariant.SPRUCE_SAPLING;
                        break;
                    case BIRCH:
                        var = PlantVariant.BIRCH_SAPLING;
                        break;
                    case JUNGLE:
                        var = PlantVariant.JUNGLE_SAPLING;
                        break;
                    case ACACIA:
                        var = PlantVariant.ACACIA_SAPLING;
                        break;
                    case DARK_OAK:
                        var = PlantVariant.DARK_OAK_SAPLING;
                        break;
                    default:
                        var = PlantVariant.EMPTY;
                    }
                }
                else {
					if (plantType == Blocks.TALLGRASS) {
						// Tall grass metadata 0 shows as a dead bush and 2 as a fern. Any other
						// value leaves the pot looking empty.
						switch ((meta)) {
							default:
								var = PlantVariant.EMPTY;
								break;
							case 0:
								var = PlantVariant.DEAD_BUSH;
								break;
							case 2:
								var = PlantVariant.FERN;
								break;
						}
					}
					else if (plantType == Blocks.YELLOW_FLOWER) {
                        var = PlantVariant.DANDELION;
					}
					else if (plantType == Blocks.RED_FLOWER) {
						// Red flower metadata is resolved through FlowerType with the RED colour
						// group. A type that has no case here leaves var as EMPTY, since this
						// switch has no default.
						switch (FlowerType.fromMeta(DyeColor.RED, meta)) {
							case OXEYE_DAISY:
								var = PlantVariant.OXEYE_DAISY;
								break;
							case PINK_TULIP:
								var = PlantVariant.PINK_TULIP;
								break;
							case WHITE_TULIP:
								var = PlantVariant.WHITE_TULIP;
								break;
							case ORANGE_TULIP:
								var = PlantVariant.ORANGE_TULIP;
								break;
							case RED_TULIP:
								var = PlantVariant.RED_TULIP;
								break;
							case HOUSTONIA:
								var = PlantVariant.HOUSTONIA;
								break;
							case ALLIUM:
								var = PlantVariant.ALLIUM;
								break;
							case BLUE_ORCHID:
								var = PlantVariant.BLUE_ORCHID;
								break;
							case POPPY:
								var = PlantVariant.POPPY;
						}
					}
					else if (plantType == Blocks.BROWN_MUSHROOM) {
                        var = PlantVariant.MUSHROOM_BROWN;
					}
					else if (plantType == Blocks.RED_MUSHROOM) {
                        var = PlantVariant.MUSHROOM_RED;
					}
					else if (plantType == Blocks.DEADBUSH) {
                        var = PlantVariant.DEAD_BUSH;
					}
					else if (plantType == Blocks.CACTUS) {
                        var = PlantVariant.CACTUS;
                    }
                }
            }
        }
        // Only VARIANT is replaced; the stored AGE passes through unchanged.
        return state.withValue(VARIANT, var);
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        // Uses the cutout layer, which suits plant textures that have transparent gaps.
        return BlockRenderLayer.CUTOUT;
    }

    // Decodes the string table: chunks prefixed by their length, each char XOR-ed with a rotating key.
    static {
        // Each pass of the loop below yields one decoded chunk, and exactly three chunks are
        // stored.
        String[] stringArray = new String[3];
        int n = 0;
        String string3 = "";
        int n2 = string3.length();
        // The first chunk length is given directly. Each later length is read from the character
        // that follows the previous chunk.
        char c = '\b';
        int n3 = -1;
        while (true) {
            // The pre-increment skips the length character, so the chunk starts just after it.
            char[] arrc = string3.substring(++n3, n3 + c).toCharArray();
            int n5 = 124;
            int n6 = 0;
            while (n6 < arrc.length) {
                int key;
                switch (n6 % 7) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 44;
                        break;
                    case 4:
                        key = 111;
                        break;
                    case 5:
                        key = 66;
                        break;
                    default:
                        key = 104;
                        break;
                }
                // The mask for each character is 124 XOR a value chosen by the character's
                // position modulo 7.
                arrc[n6] = (char) (arrc[n6] ^ (n5 ^ key));
                ++n6;
            }
            stringArray[n++] = new String(arrc).intern();
            // Moves past the chunk; once the end of the encoded text is reached, no further length
            // character is read.
            if ((n3 += c) >= n2) {
                break;
            }
            c = string3.charAt(n3);
        }
        string = stringArray;
        // AGE and VARIANT are created only after string is assigned, because their names come from
        // its entries.
        AGE = IntRangeOptions.of(string[2], 0, 15);
        VARIANT = EnumOptions.ofEnum(string[0], PlantVariant.class);
    }
}
