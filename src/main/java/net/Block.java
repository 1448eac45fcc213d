package net;

import java.util.List;
import java.util.Random;

public class Block {
	private ItemType	creativeTab;
	private static final NamespacedId				BLOCK_REGISTRY_NAME;
	public static final NamespacedRegistry<NamespacedId, Block>		REGISTRY;
	public static final IdMap<PropertyHolder>						STATE_ID_MAP;
	public static final NamedScale			MATERIAL_STONE;
	public static final NamedScale			MATERIAL_WOOD;
	public static final NamedScale			MATERIAL_DIRT;
	public static final NamedScale			MATERIAL_GRASS;
	public static final NamedScale			MATERIAL_METAL;
	public static final NamedScale			MATERIAL_GLASS;
	public static final NamedScale			MATERIAL_CLOTH;
	public static final NamedScale			MATERIAL_SAND;
	public static final NamedScale			MATERIAL_LEAVES;
	public static final NamedScale			MATERIAL_PLANT;
	public static final NamedScale			MATERIAL_FIRE;
	public static final NamedScale			MATERIAL_SPONGE;
	public static final NamedScale			MATERIAL_ICE;
	protected boolean												solid;
	protected int														lightOpacity;
	protected boolean												passesLight;
	protected int														lightLevel;
	protected boolean												opaqueCube;
	protected float													explosionResistance;
	protected float													resistance;
	protected boolean												hasCollision					= true;
	protected boolean												translucent;
	protected boolean												transparent;
	protected double												minX;
	protected double												minY;
	protected double												minZ;
	protected double												maxX;
	protected double												maxY;
	protected double												maxZ;
	public NamedScale										soundType							= MATERIAL_STONE;
	public float														blockParticleGravity							= 1.0F;
	protected final BlockBehavior								material;
	protected final MapColor										mapColor;
	public float														slipperiness					= 0.6F;
	protected final WorldVariants							blockState;
	private PropertyHolder							defaultState;
	private String													unlocalizedName;
	private static Entity[]								entityFlags;
	private static final String[]							STRINGS;

	// Decodes the packed string table used throughout this class.
	static {
		final String[] strings = new String[391];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int offset = -1;
		Block.setEntityFlags(new Entity[1]);
		outer:
		while (true) {
			int key = 19;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				for (int index = 0; index < chars.length; index++) {
					final int mask;
					switch (index % 7) {
						case 0:
							mask = 126;
							break;
						case 1:
							mask = 85;
							break;
						case 2:
							mask = 90;
							break;
						case 3:
							mask = 5;
							break;
						case 4:
							mask = 105;
							break;
						case 5:
							mask = 69;
							break;
						default:
							mask = 36;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
				}
				final String decoded = new String(chars).intern();
				if (stage == 0) {
					strings[count++] = decoded;
					if ((offset += chunkLength) >= packedLength) {
						break outer;
					}
					chunkLength = packed.charAt(offset);
				} else {
					strings[count++] = decoded;
					if ((offset += chunkLength) < packedLength) {
						chunkLength = packed.charAt(offset);
						continue outer;
					}
					packed = "";
					packedLength = "".length();
					chunkLength = '\u000b';
					offset = -1;
				}
				key = 29;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		STRINGS = strings;
		BLOCK_REGISTRY_NAME = new NamespacedId(STRINGS[336]);
		REGISTRY = new NamespacedRegistry<NamespacedId, Block>(BLOCK_REGISTRY_NAME);
		STATE_ID_MAP = new IdMap<PropertyHolder>();
		MATERIAL_STONE = new NamedScale(STRINGS[120], 1.0F, 1.0F);
		MATERIAL_WOOD = new NamedScale(STRINGS[249], 1.0F, 1.0F);
		MATERIAL_DIRT = new NamedScale(STRINGS[367], 1.0F, 1.0F);
		MATERIAL_GRASS = new NamedScale(STRINGS[386], 1.0F, 1.0F);
		MATERIAL_METAL = new NamedScale(STRINGS[197], 1.0F, 1.0F);
		MATERIAL_GLASS = new NamedScale(STRINGS[197], 1.0F, 1.5F);
		MATERIAL_CLOTH = new LabelledEnumFirst(STRINGS[197], 1.0F, 1.0F);
		MATERIAL_SAND = new NamedScale(STRINGS[48], 1.0F, 1.0F);
		MATERIAL_LEAVES = new NamedScale(STRINGS[163], 1.0F, 1.0F);
		MATERIAL_PLANT = new NamedScale(STRINGS[230], 1.0F, 1.0F);
		MATERIAL_FIRE = new LabelledScale(STRINGS[96], 1.0F, 1.0F);
		MATERIAL_SPONGE = new LabelledEnumSecond(STRINGS[200], 0.3F, 1.0F);
		MATERIAL_ICE = new NamedScaleVariant(STRINGS[159], 1.0F, 1.0F);
	}

	public static int getId(final Block block) {
		return Block.REGISTRY.getId(block);
	}

	public static int getStateId(final PropertyHolder state) {
		final Block block = state.getBlockType();
		return Block.getId(block) + (block.getMetaFromState(state) << 12);
	}

	public static Block getBlockById(final int id) {
		return Block.REGISTRY.get(id);
	}

	public static PropertyHolder getStateById(final int id) {
		final int j = id & 4095;
		final int k = id >> 12 & 15;
		return Block.getBlockById(j).getStateFromMeta(k);
	}

	public static Block getBlockFromItem(final Item item) {
		return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : null;
	}

	public static Block getBlockByName(final String id) {
		final NamespacedId resourcelocation = new NamespacedId(id);
		if (Block.REGISTRY.containsKey(resourcelocation)) {
			return Block.REGISTRY.get(resourcelocation);
		} else {
			try {
				final int i = Integer.parseInt(id);
				return Block.REGISTRY.get(i);
			} catch (final NumberFormatException numberformatexception) {
				return null;
			}
		}
	}

	public boolean isFullCube() {
		return material.isCollidable() && canPlace();
	}

	public boolean isOpaque() {
		return solid;
	}

	public int getLightOpacity() {
		return lightOpacity;
	}

	public boolean passesLight() {
		return passesLight;
	}

	public int getLightLevel() {
		return lightLevel;
	}

	public boolean isOpaqueCube() {
		return opaqueCube;
	}

	public BlockBehavior getMaterial() {
		return material;
	}

	public MapColor getMapColor(final PropertyHolder state) {
		return mapColor;
	}

	public PropertyHolder getStateFromMeta(final int meta) {
		return getDefaultState();
	}

	public int getMetaFromState(final PropertyHolder state) {
		if ((state != null) && !state.getProperties().isEmpty()) {
			throw new IllegalArgumentException(STRINGS[320] + state + STRINGS[220]);
		} else {
			return 0;
		}
	}

	public PropertyHolder getActualState(final PropertyHolder state, final WorldAccessor worldIn, final BlockPos pos) {
		return state;
	}

	public Block(final BlockBehavior materialIn, final MapColor mapColorIn) {
		blockParticleGravity = 1.0F;
		slipperiness = 0.6F;
		material = materialIn;
		mapColor = mapColorIn;
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		solid = isFullBlock();
		lightOpacity = isFullBlock() ? 255 : 0;
		passesLight = !materialIn.blocksLight();
		blockState = createBlockState();
		setDefaultState(blockState.getFirstResult());
	}

	protected Block(final BlockBehavior materialIn) {
		this(materialIn, materialIn.getMaterial());
	}

	protected Block setMaterialSound(final NamedScale soundType) {
		this.soundType = soundType;
		return this;
	}

	protected Block setLightOpacity(final int opacity) {
		lightOpacity = opacity;
		return this;
	}

	protected Block setLightLevel(final float value) {
		lightLevel = (int) (15.0F * value);
		return this;
	}

	protected Block setResistance(final float resistance) {
		this.resistance = resistance * 3.0F;
		return this;
	}

	public boolean isCollidable() {
		return material.isCollidable() && canPlace();
	}

	public boolean isNormalCube() {
		return material.isConditionalActive() && canPlace() && !hasTileEntityDefault();
	}

	public boolean blocksMovement() {
		return material.isCollidable() && canPlace();
	}

	public boolean canPlace() {
		return true;
	}

	public boolean canSustainGrass(final WorldAccessor world, final BlockPos pos) {
		return !material.isCollidable();
	}

	public int getRenderType() {
		return 3;
	}

	public boolean isPassable(final World blockAccess, final BlockPos pos) {
		return false;
	}

	protected Block setHardness(final float hardness) {
		explosionResistance = hardness;

		if (resistance < (hardness * 5.0F)) {
			resistance = hardness * 5.0F;
		}

		return this;
	}

	protected Block setUnbreakable() {
		setHardness(-1.0F);
		return this;
	}

	public float getExplosionResistance(final World world, final BlockPos pos) {
		return explosionResistance;
	}

	protected Block setTranslucent(final boolean translucent) {
		this.translucent = translucent;
		return this;
	}

	public boolean isTranslucent() {
		return translucent;
	}

	public boolean isTransparent() {
		return transparent;
	}

	protected final void setBlockBounds(final float x, final float y, final float z, final float w, final float h,
			final float d) {
		minX = x;
		minY = y;
		minZ = z;
		maxX = w;
		maxY = h;
		maxZ = d;
	}

	public int getLightValueAt(final WorldAccessor world, final BlockPos pos) {
		final Block block = world.getBlockState(pos).getBlockType();
		final int i = world.getLightLevel(pos, block.getLightLevel());

		if ((i == 0) && (block instanceof SlabBlock)) {
			final BlockPos blockpos = pos.down();
			return world.getLightLevel(blockpos, world.getBlockState(blockpos).getBlockType().getLightLevel());
		} else {
			return i;
		}
	}

	public boolean shouldSideBeRendered(final WorldAccessor world, final BlockPos pos, final Direction side) {
		if ((side == Direction.DOWN) && (minY > 0.0D)) {
			return true;
		}

		if ((side == Direction.UP) && (maxY < 1.0D)) {
			return true;
		}

		if ((side == Direction.NORTH) && (minZ > 0.0D)) {
			return true;
		}

		if ((side == Direction.SOUTH) && (maxZ < 1.0D)) {
			return true;
		}

		if ((side == Direction.WEST) && (minX > 0.0D)) {
			return true;
		}

		if ((side == Direction.EAST) && (maxX < 1.0D)) {
			return true;
		}

		return !world.getBlockState(pos).getBlockType().isFullBlock();
	}

	public boolean canPlaceOnSide(final WorldAccessor world, final BlockPos pos, final Direction side) {
		return world.getBlockState(pos).getBlockType().getMaterial().isLiquid();
	}

	public BoundingBox getBoundingBox(final World world, final BlockPos pos) {
		return new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX,
				pos.getY() + maxY, pos.getZ() + maxZ);
	}

	public void addCollisionBoxes(final World world, final BlockPos pos, final PropertyHolder state,
			final BoundingBox box, final List<BoundingBox> objects, final Entity2 entity) {
		BoundingBox axisalignedbb = getCollisionBox(world, pos, state);

		if (entity == Minecraft.getInstance().player) {
			final BindingSet event = new BindingSet(this, pos, axisalignedbb);
			ModClient.INSTANCE.getEventBus().onEvent(event);
			axisalignedbb = event.getTertiary();
		}

		if ((axisalignedbb != null) && box.intersects(axisalignedbb)) {
			objects.add(axisalignedbb);
		}
	}

	public BoundingBox getCollisionBox(final World world, final BlockPos pos, final PropertyHolder state) {
		return new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX,
				pos.getY() + maxY, pos.getZ() + maxZ);
	}

	public boolean isFullBlock() {
		return true;
	}

	public boolean canBeSupported(final PropertyHolder blockState, final boolean allowHalfSlabs) {
		return isSolidShape();
	}

	public boolean isSolidShape() {
		return true;
	}

	public void updateTick(final World world, final BlockPos pos, final PropertyHolder state,
			final Random rand) {
		randomTick(world, pos, state, rand);
	}

	public void randomTick(final World world, final BlockPos pos, final PropertyHolder state,
			final Random rand) {
	}

	public void randomDisplayTick(final World world, final BlockPos pos, final PropertyHolder state,
			final Random rand) {
	}

	public void onPlaced(final World world, final BlockPos pos, final PropertyHolder state) {
	}

	public void neighborChanged(final World world, final BlockPos pos, final PropertyHolder state,
			final Block neighborBlock) {
	}

	public int tickRate(final World world) {
		return 10;
	}

	public void onBlockAdded(final World world, final BlockPos pos, final PropertyHolder state) {
	}

	public void breakBlock(final World world, final BlockPos pos, final PropertyHolder state) {
	}

	public int quantityDropped(final Random random) {
		return 1;
	}

	public Item getItemDropped(final PropertyHolder state, final Random rand, final int fortune) {
		return Item.fromBlock(this);
	}

	public float getPlayerRelativeHardness(final Player player, final World world, final BlockPos pos) {
		final float f = getExplosionResistance(world, pos);
		return f < 0.0F ? 0.0F
				: (!player.canHarvestBlock(this) ? (player.getToolDigEfficiency(this) / f / 100.0F)
						: (player.getToolDigEfficiency(this) / f / 30.0F));
	}

	public final void dropBlockAsItem(final World world, final BlockPos pos, final PropertyHolder state,
			final int fortune) {
		dropBlockAsItemWithChance(world, pos, state, 1.0F, fortune);
	}

	public void dropBlockAsItemWithChance(final World world, final BlockPos pos,
			final PropertyHolder state, final float chance, final int fortune) {
		if (!world.isRemote) {
			final int i = quantityDroppedWithBonus(fortune, world.random);

			for (int j = 0; j < i; ++j) {
				if (world.random.nextFloat() <= chance) {
					final Item item = getItemDropped(state, world.random, fortune);

					if (item != null) {
						Block.spawnAsEntity(world, pos, new ItemStack(item, 1, getMetaValue(state)));
					}
				}
			}
		}
	}

	public static void spawnAsEntity(final World worldIn, final BlockPos pos, final ItemStack stack) {
		if (!worldIn.isRemote && worldIn.getGameRules().getBoolean(STRINGS[11])) {
			final float f = 0.5F;
			final double d0 = (worldIn.random.nextFloat() * f) + ((1.0F - f) * 0.5D);
			final double d1 = (worldIn.random.nextFloat() * f) + ((1.0F - f) * 0.5D);
			final double d2 = (worldIn.random.nextFloat() * f) + ((1.0F - f) * 0.5D);
			final ItemEntity2 entityitem = new ItemEntity2(worldIn, pos.getX() + d0, pos.getY() + d1,
					pos.getZ() + d2, stack);
			entityitem.setDefaultPickupDelay();
			worldIn.spawnEntity(entityitem);
		}
	}

	protected void dropExperience(final World worldIn, final BlockPos pos, int amount) {
		if (!worldIn.isRemote) {
			while (amount > 0) {
				final int i = XpOrb.getSplitAmount(amount);
				amount -= i;
				worldIn.spawnEntity(new XpOrb(worldIn, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, i));
			}
		}
	}

	public int getMetaValue(final PropertyHolder state) {
		return 0;
	}

	public float getBlastResistance(final Entity2 exploder) {
		return resistance / 5.0F;
	}

	public PlacementEntry rayTrace(final World world, final BlockPos pos, final BlockBuilder start,
			final BlockBuilder end) {
		setBlockBoundsForRay(world, pos);
		final BlockBuilder vec3d = start.add(-pos.getX(), -pos.getY(), -pos.getZ());
		final BlockBuilder vec3d1 = end.add(-pos.getX(), -pos.getY(), -pos.getZ());
		BlockBuilder vec3d2 = vec3d.intersectXPlane(vec3d1, minX);
		BlockBuilder vec3d3 = vec3d.intersectXPlane(vec3d1, maxX);
		BlockBuilder vec3d4 = vec3d.intersectYPlane(vec3d1, minY);
		BlockBuilder vec3d5 = vec3d.intersectYPlane(vec3d1, maxY);
		BlockBuilder vec3d6 = vec3d.intersectZPlane(vec3d1, minZ);
		BlockBuilder vec3d7 = vec3d.intersectZPlane(vec3d1, maxZ);

		if (!isVecInYZ(vec3d2)) {
			vec3d2 = null;
		}

		if (!isVecInYZ(vec3d3)) {
			vec3d3 = null;
		}

		if (!isVecInXZ(vec3d4)) {
			vec3d4 = null;
		}

		if (!isVecInXZ(vec3d5)) {
			vec3d5 = null;
		}

		if (!isVecInXY(vec3d6)) {
			vec3d6 = null;
		}

		if (!isVecInXY(vec3d7)) {
			vec3d7 = null;
		}

		BlockBuilder vec3d8 = null;

		if ((vec3d2 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d2) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d2;
		}

		if ((vec3d3 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d3) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d3;
		}

		if ((vec3d4 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d4) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d4;
		}

		if ((vec3d5 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d5) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d5;
		}

		if ((vec3d6 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d6) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d6;
		}

		if ((vec3d7 != null) && ((vec3d8 == null) || (vec3d.distanceSquared(vec3d7) < vec3d.distanceSquared(vec3d8)))) {
			vec3d8 = vec3d7;
		}

		if (vec3d8 == null) {
			return null;
		} else {
			Direction enumfacing = null;

			if (vec3d8 == vec3d2) {
				enumfacing = Direction.WEST;
			}

			if (vec3d8 == vec3d3) {
				enumfacing = Direction.EAST;
			}

			if (vec3d8 == vec3d4) {
				enumfacing = Direction.DOWN;
			}

			if (vec3d8 == vec3d5) {
				enumfacing = Direction.UP;
			}

			if (vec3d8 == vec3d6) {
				enumfacing = Direction.NORTH;
			}

			if (vec3d8 == vec3d7) {
				enumfacing = Direction.SOUTH;
			}

			return new PlacementEntry(vec3d8.add(pos.getX(), pos.getY(), pos.getZ()), enumfacing,
					pos);
		}
	}

	private boolean isVecInYZ(final BlockBuilder point) {
		return point == null ? false
				: ((point.y >= minY) && (point.y <= maxY) && (point.z >= minZ) && (point.z <= maxZ));
	}

	private boolean isVecInXZ(final BlockBuilder point) {
		return point == null ? false
				: ((point.x >= minX) && (point.x <= maxX) && (point.z >= minZ) && (point.z <= maxZ));
	}

	private boolean isVecInXY(final BlockBuilder point) {
		return point == null ? false
				: ((point.x >= minX) && (point.x <= maxX) && (point.y >= minY) && (point.y <= maxY));
	}

	public void onBlockExploded(final World world, final BlockPos pos, final Explosion explosion) {
	}

	public BlockRenderLayer getMobilityFlag() {
		return BlockRenderLayer.SOLID;
	}

	public boolean canPlaceOnSideWithStack(final World world, final BlockPos pos, final Direction side,
			final ItemStack stack) {
		return canPlaceOnFace(world, pos, side);
	}

	public boolean canPlaceOnFace(final World world, final BlockPos pos, final Direction side) {
		return canPlaceBlockAt(world, pos);
	}

	public boolean canPlaceBlockAt(final World world, final BlockPos pos) {
		return world.getBlockState(pos).getBlockType().material.isReplaceable();
	}

	public boolean onBlockActivated(final World world, final BlockPos pos, final PropertyHolder state,
			final Player playerIn, final Direction side, final float hitX, final float hitY,
			final float hitZ) {
		return false;
	}

	public void onBlockEventNoop(final World world, final BlockPos pos, final Entity2 player) {
	}

	public PropertyHolder getStateForPlacement(final World world, final BlockPos pos, final Direction facing,
			final float hitX, final float hitY, final float hitZ, final int i,
			final Entity3 livingEntity) {
		return getStateFromMeta(i);
	}

	public void onBlockClicked(final World world, final BlockPos pos,
			final Player player) {
	}

	public BlockBuilder modifyAcceleration(final World world, final BlockPos pos, final Entity2 entity,
			final BlockBuilder doe) {
		return doe;
	}

	public void setBlockBoundsForRay(final WorldAccessor world, final BlockPos pos) {
	}

	public final double getMinX() {
		return minX;
	}

	public final double getMaxX() {
		return maxX;
	}

	public final double getMinY() {
		return minY;
	}

	public final double getMaxY() {
		return maxY;
	}

	public final double getMinZ() {
		return minZ;
	}

	public final double getMaxZ() {
		return maxZ;
	}

	public int getMapColorRgb() {
		return 16777215;
	}

	public int getColorForState(final PropertyHolder blockState) {
		return 16777215;
	}

	public int getColorMultiplier(final WorldAccessor worldIn, final BlockPos pos, final int renderPass) {
		return 16777215;
	}

	public final int getSignalStrength(final WorldAccessor worldIn, final BlockPos pos) {
		return getColorMultiplier(worldIn, pos, 0);
	}

	public int getSignalStrengthSide(final WorldAccessor worldIn, final BlockPos pos, final PropertyHolder blockState,
			final Direction side) {
		return 0;
	}

	public boolean hasTileEntityDefault() {
		return false;
	}

	public void onBlockEventRandom(final World worldIn, final BlockPos pos, final PropertyHolder state,
			final Entity2 entityIn) {
	}

	public int getDirectSignal(final WorldAccessor blockAccess, final BlockPos pos,
			final PropertyHolder blockState, final Direction side) {
		return 0;
	}

	public void onDestroyed() {
	}

	public void harvestBlock(final World world, final Player player, final BlockPos pos,
			final PropertyHolder state, final TileEntityBase te) {
		player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
		player.addExhaustion(0.025F);

		if (requiresSpecialTool() && EnchantmentHelper.hasSilkTouch(player)) {
			final ItemStack itemstack = getItemStackFor(state);

			if (itemstack != null) {
				Block.spawnAsEntity(world, pos, itemstack);
			}
		} else {
			final int i = EnchantmentHelper.getUnbreakingLevel(player);
			dropBlockAsItem(world, pos, state, i);
		}
	}

	protected boolean requiresSpecialTool() {
		return canPlace() && !transparent;
	}

	protected ItemStack getItemStackFor(final PropertyHolder state) {
		int i = 0;
		final Item item = Item.fromBlock(this);

		if ((item != null) && item.getHasSubtypes()) {
			i = getMetaFromState(state);
		}

		return new ItemStack(item, 1, i);
	}

	public int quantityDroppedWithBonus(final int fortune, final Random random) {
		return quantityDropped(random);
	}

	public void onBlockPlacedBy(final World world, final BlockPos pos, final PropertyHolder state,
			final Entity3 placer, final ItemStack stack) {
	}

	public boolean isRandomlyTickable() {
		return !material.isLiquid() && !material.isSolid();
	}

	public Block setUnlocalizedName(final String name) {
		unlocalizedName = name;
		return this;
	}

	public String getDescriptionId() {
		return Localization.translateKey(getTranslationKey() + STRINGS[104]);
	}

	public String getTranslationKey() {
		return STRINGS[263] + unlocalizedName;
	}

	public boolean onBlockEventReceived(final World worldIn, final BlockPos pos, final PropertyHolder state,
			final int eventID, final int eventParam) {
		return false;
	}

	public boolean hasCollisionBox() {
		return hasCollision;
	}

	protected Block disableCollision() {
		hasCollision = false;
		return this;
	}

	public int getLightBlocking() {
		return material.getLayer();
	}

	public float getSpeedFactor() {
		return isCollidable() ? 0.2F : 1.0F;
	}

	public void onLandedOn(final World world, final BlockPos pos,
			final Entity2 entity, final float fallDistance) {
		entity.fall(fallDistance, 1.0F);
	}

	public void clearFallDistance(final World world, final Entity2 entity) {
		entity.motionY = 0.0D;
	}

	public Item getItemStack(final World world, final BlockPos pos) {
		return Item.fromBlock(this);
	}

	public int getMetaAt(final World world, final BlockPos pos) {
		return getMetaValue(world.getBlockState(pos));
	}

	public void addSubBlocks(final Item itemIn, final ItemType tab, final List<ItemStack> subBlocks) {
		subBlocks.add(new ItemStack(itemIn, 1, 0));
	}

	public ItemType getCreativeTab() {
		return creativeTab;
	}

	public Block setCreativeTab(final ItemType tab) {
		creativeTab = tab;
		return this;
	}

	public void onBlockAttacked(final World worldIn, final BlockPos pos, final PropertyHolder state,
			final Player playerIn) {
	}

	public void onBlockClicked(final World worldIn, final BlockPos pos) {
	}

	public boolean isReplaceable() {
		return false;
	}

	/** Whether placing a block here may replace this one (its material is replaceable). */
	public boolean isReplaceable(final World world, final BlockPos pos) {
		return material.isReplaceable();
	}

	public boolean canPlaceBlock() {
		return true;
	}

	public boolean canDropFromExplosionCheck(final Explosion explosionIn) {
		return true;
	}

	public boolean isSameBlock(final Block blockIn) {
		return this == blockIn;
	}

	public static boolean areSame(final Block blockIn, final Block other) {
		return (blockIn == null) ? false : ((other == null) ? false : ((blockIn == other) ? true
				: blockIn.isSameBlock(other)));
	}

	public boolean hasTileEntity() {
		return false;
	}

	public int getAnalogOutput(final World worldIn, final BlockPos pos) {
		return 0;
	}

	public PropertyHolder adjustState(final PropertyHolder state) {
		return state;
	}

	protected WorldVariants createBlockState() {
		return new WorldVariants(this);
	}

	public WorldVariants getStateContainer() {
		return blockState;
	}

	public WorldVariants getBlockStates() {
		return blockState;
	}

	protected final void setDefaultState(final PropertyHolder state) {
		defaultState = state;
	}

	public final PropertyHolder getDefaultState() {
		return defaultState;
	}

	public PropertyHolder getState() {
		return getDefaultState();
	}

	public PropertyHolder getVariant(final int meta) {
		return getStateFromMeta(meta);
	}

	public PropertyHolder withFacing(final int meta) {
		return getStateFromMeta(meta);
	}

	public BlockRenderType getRenderTypeEnum() {
		return BlockRenderType.NONE;
	}

	@Override
	public String toString() {
		return STRINGS[161] + Block.REGISTRY.getKey(this) + "";
	}

	public static void registerBlocks() {
		Block.register(0, Block.BLOCK_REGISTRY_NAME, new NoCollisionBlock().setUnlocalizedName(STRINGS[5]));
		Block.register(1, STRINGS[197], new StoneVariantBlock().setHardness(1.5F).setResistance(10.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[197]));
		Block.register(2, STRINGS[221],
				new SnowyGrassBlock().setHardness(0.6F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[221]));
		Block.register(3, STRINGS[273],
				new DirtBlock().setHardness(0.5F).setMaterialSound(Block.MATERIAL_DIRT).setUnlocalizedName(STRINGS[346]));
		final Block block = new Block(BlockBehavior.SEMI_SOLID).setHardness(2.0F).setResistance(10.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[352]).setCreativeTab(ItemType.EMPTY);
		Block.register(4, STRINGS[177], block);
		final Block block1 = new BlockPlanks().setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[8]);
		Block.register(5, STRINGS[363], block1);
		Block.register(6, STRINGS[232], new SaplingBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[131]));
		Block.register(7, STRINGS[275], new Block(BlockBehavior.SEMI_SOLID).setUnbreakable().setResistance(6000000.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[170]).disableCollision()
				.setCreativeTab(ItemType.EMPTY));
		Block.register(8, STRINGS[217],
				new LeavesBlock(BlockBehavior.CONDITIONAL_PLAIN).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName(STRINGS[141])
						.disableCollision());
		Block.register(9, STRINGS[34],
				new VineBlock(BlockBehavior.CONDITIONAL_PLAIN).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName(STRINGS[34])
						.disableCollision());
		Block.register(10, STRINGS[306],
				new LeavesBlock(BlockBehavior.CONDITIONAL_SLAB).setHardness(100.0F).setLightLevel(1.0F)
						.setUnlocalizedName(STRINGS[289]).disableCollision());
		Block.register(11, STRINGS[349],
				new VineBlock(BlockBehavior.CONDITIONAL_SLAB).setHardness(100.0F).setLightLevel(1.0F)
						.setUnlocalizedName(STRINGS[349]).disableCollision());
		Block.register(12, STRINGS[236], new SandBlock().setHardness(0.5F).setMaterialSound(Block.MATERIAL_LEAVES)
				.setUnlocalizedName(STRINGS[236]));
		Block.register(13, STRINGS[67],
				new BlockLeaves().setHardness(0.6F).setMaterialSound(Block.MATERIAL_DIRT).setUnlocalizedName(STRINGS[67]));
		Block.register(14, STRINGS[173], new FlowerBlock().setHardness(3.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[130]));
		Block.register(15, STRINGS[387],
				new FlowerBlock().setHardness(3.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[175]));
		Block.register(16, STRINGS[287], new FlowerBlock().setHardness(3.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[264]));
		Block.register(17, STRINGS[229], new BlockLog().setUnlocalizedName(STRINGS[383]));
		Block.register(18, STRINGS[222], new OldLeafBlock().setUnlocalizedName(STRINGS[350]));
		Block.register(19, STRINGS[305], new SpongeBlock().setHardness(0.6F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[74]));
		Block.register(20, STRINGS[225], new CutoutBlock2(BlockBehavior.FORCED, false).setHardness(0.3F)
				.setMaterialSound(Block.MATERIAL_CLOTH).setUnlocalizedName(STRINGS[267]));
		Block.register(21, STRINGS[189],
				new FlowerBlock().setHardness(3.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[50]));
		Block.register(22, STRINGS[279], new Block(BlockBehavior.NON_REACTIVE, MapColor.COLOR_32).setHardness(3.0F)
				.setResistance(5.0F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[117])
				.setCreativeTab(ItemType.EMPTY));
		Block.register(23, STRINGS[3],
				new EntityUtil().setHardness(3.5F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[208]));
		final Block block2 = new MultiVariantBlock().setMaterialSound(Block.MATERIAL_METAL).setHardness(0.8F)
				.setUnlocalizedName(STRINGS[133]);
		Block.register(24, STRINGS[284], block2);
		Block.register(25, STRINGS[327],
				new NoteBlockTile().setHardness(0.8F).setUnlocalizedName(STRINGS[145]));
		Block.register(26, STRINGS[63], new Attribute().setMaterialSound(Block.MATERIAL_WOOD).setHardness(0.2F)
				.setUnlocalizedName(STRINGS[51]).disableCollision());
		Block.register(27, STRINGS[330], new StainedGlassBlock().setHardness(0.7F).setMaterialSound(Block.MATERIAL_GLASS)
				.setUnlocalizedName(STRINGS[293]));
		Block.register(28, STRINGS[106], new TintedGlassBlock().setHardness(0.7F).setMaterialSound(Block.MATERIAL_GLASS)
				.setUnlocalizedName(STRINGS[372]));
		Block.register(29, STRINGS[9], new PistonBase(true).setUnlocalizedName(STRINGS[33]));
		Block.register(30, STRINGS[345], new CutoutBlock().setLightOpacity(1).setHardness(4.0F).setUnlocalizedName(STRINGS[143]));
		Block.register(31, STRINGS[7], new TallGrassBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[148]));
		Block.register(32, STRINGS[251], new BushBlock2().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[26]));
		Block.register(33, STRINGS[109], new PistonBase(false).setUnlocalizedName(STRINGS[59]));
		Block.register(34, STRINGS[300], new PistonHead().setUnlocalizedName(STRINGS[101]));
		Block.register(35, STRINGS[174], new DyeColoredBlock(BlockBehavior.PLATE).setHardness(0.8F)
				.setMaterialSound(Block.MATERIAL_SAND).setUnlocalizedName(STRINGS[276]));
		Block.register(36, STRINGS[47], new PistonBlock());
		Block.register(37, STRINGS[40],
				new YellowTintedBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[376]));
		Block.register(38, STRINGS[280],
				new RedTintedBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[191]));

		final Block block3 = new MushroomBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setLightLevel(0.125F).setUnlocalizedName(STRINGS[388]);
		Block.register(39, STRINGS[254], block3);
		final Block block4 = new MushroomBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[316]);
		Block.register(40, STRINGS[80], block4);
		Block.register(41, STRINGS[365], new Block(BlockBehavior.NON_REACTIVE, MapColor.COLOR_30).setHardness(3.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[375])
				.setCreativeTab(ItemType.EMPTY));
		Block.register(42, STRINGS[103], new Block(BlockBehavior.NON_REACTIVE, MapColor.COLOR_6).setHardness(5.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[36])
				.setCreativeTab(ItemType.EMPTY));
		Block.register(43, STRINGS[240],
				new AlwaysTrueWoodBlock().setHardness(2.0F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[119]));
		Block.register(44, STRINGS[128],
				new PlainRailBlock().setHardness(2.0F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[328]));
		final Block block5 = new Block(BlockBehavior.SEMI_SOLID, MapColor.COLOR_28).setHardness(2.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[288])
				.setCreativeTab(ItemType.EMPTY);
		Block.register(45, STRINGS[172], block5);
		Block.register(46, STRINGS[303], new ToggleBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS)
				.setUnlocalizedName(STRINGS[185]));
		Block.register(47, STRINGS[10],
				new ExperienceDropBlock().setHardness(1.5F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[228]));
		final Block block6 = new Block(BlockBehavior.SEMI_SOLID).setHardness(2.0F).setResistance(10.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[323]).setCreativeTab(ItemType.EMPTY);
		Block.register(48, STRINGS[64], block6);
		Block.register(49, STRINGS[212], new Block(BlockBehavior.SEMI_SOLID).setHardness(50.0F).setResistance(2000.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[27]));
		Block.register(50, STRINGS[102], new WallTorchBlock().setHardness(0.0F).setLightLevel(0.9375F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[142]));
		Block.register(51, STRINGS[308],
				new RedstoneWire2().setHardness(0.0F).setLightLevel(1.0F).setMaterialSound(Block.MATERIAL_SAND)
						.setUnlocalizedName(STRINGS[1]).disableCollision());
		Block.register(52, STRINGS[215],
				new MobSpawnerBlock().setHardness(5.0F).setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[122])
						.disableCollision());
		Block.register(53, STRINGS[268],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.OAK))
						.setUnlocalizedName(STRINGS[255]));
		Block.register(54, STRINGS[310],
				new ChestBlock(0).setHardness(2.5F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[317]));
		Block.register(55, STRINGS[171],
				new RedstoneWire().setHardness(0.0F).setMaterialSound(Block.MATERIAL_STONE).setUnlocalizedName(STRINGS[295])
						.disableCollision());
		Block.register(56, STRINGS[182], new FlowerBlock().setHardness(3.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[22]));
		Block.register(57, STRINGS[193], new Block(BlockBehavior.NON_REACTIVE, MapColor.COLOR_31).setHardness(5.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[257])
				.setCreativeTab(ItemType.EMPTY));
		Block.register(58, STRINGS[186],
				new BlockAccessWood().setHardness(2.5F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[231]));
		Block.register(59, STRINGS[334], new CropBlock().setUnlocalizedName(STRINGS[184]));
		final Block block7 = new GrowingPlantBlock().setHardness(0.6F).setMaterialSound(Block.MATERIAL_DIRT)
				.setUnlocalizedName(STRINGS[246]);
		Block.register(60, STRINGS[52], block7);
		Block.register(61, STRINGS[164], new CampfireBlock(false).setHardness(3.5F).setMaterialSound(Block.MATERIAL_METAL)
				.setUnlocalizedName(STRINGS[107]).setCreativeTab(ItemType.BLOCK));
		Block.register(62, STRINGS[138],
				new CampfireBlock(true).setHardness(3.5F).setMaterialSound(Block.MATERIAL_METAL).setLightLevel(0.875F)
						.setUnlocalizedName(STRINGS[107]));
		Block.register(63, STRINGS[82],
				new CropBlock2().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[250])
						.disableCollision());
		Block.register(64, STRINGS[100],
				new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[369]).disableCollision());
		Block.register(65, STRINGS[105],
				new BlockPane().setHardness(0.4F).setMaterialSound(Block.MATERIAL_FIRE).setUnlocalizedName(STRINGS[105]));
		Block.register(66, STRINGS[108], new RailBlock().setHardness(0.7F).setMaterialSound(Block.MATERIAL_GLASS)
				.setUnlocalizedName(STRINGS[127]));
		Block.register(67, STRINGS[57],
				new StairBlock(block.getDefaultState()).setUnlocalizedName(STRINGS[389]));
		Block.register(68, STRINGS[355],
				new AttachedFaceBlock().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[338])
						.disableCollision());
		Block.register(69, STRINGS[309], new PressurePlateBlock2().setHardness(0.5F).setMaterialSound(Block.MATERIAL_WOOD)
				.setUnlocalizedName(STRINGS[90]));
		Block.register(70, STRINGS[88], new EntityLimitBlock(BlockBehavior.SEMI_SOLID, SelectorKind.MOBS)
				.setHardness(0.5F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[183]));
		Block.register(71, STRINGS[337], new DoorBlock(BlockBehavior.NON_REACTIVE).setHardness(5.0F)
				.setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[283]).disableCollision());
		Block.register(72, STRINGS[190],
				new EntityLimitBlock(BlockBehavior.SUPPORTED, SelectorKind.EVERYTHING).setHardness(0.5F)
						.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[241]));
		Block.register(73, STRINGS[126],
				new RedstoneWireBlock2(false).setHardness(3.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[353]).setCreativeTab(ItemType.EMPTY));
		Block.register(74, STRINGS[65],
				new RedstoneWireBlock2(true).setLightLevel(0.625F).setHardness(3.0F).setResistance(5.0F)
						.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[326]));
		Block.register(75, STRINGS[261],
				new RedstoneTorch(false).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[76]));
		Block.register(76, STRINGS[43], new RedstoneTorch(true).setHardness(0.0F).setLightLevel(0.5F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[341]).setCreativeTab(ItemType.CONSUMABLE));
		Block.register(77, STRINGS[168],
				new NonSolidBlock().setHardness(0.5F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[20]));
		Block.register(78, STRINGS[274],
				new CropBlock4().setHardness(0.1F).setMaterialSound(Block.MATERIAL_PLANT).setUnlocalizedName(STRINGS[233])
						.setLightOpacity(0));
		Block.register(79, STRINGS[70], new GlassBlock().setHardness(0.5F).setLightOpacity(3)
				.setMaterialSound(Block.MATERIAL_CLOTH).setUnlocalizedName(STRINGS[113]));
		Block.register(80, STRINGS[233], new SimpleDropBlock().setHardness(0.2F).setMaterialSound(Block.MATERIAL_PLANT)
				.setUnlocalizedName(STRINGS[233]));
		Block.register(81, STRINGS[374], new RedstoneWireBlock().setHardness(0.4F).setMaterialSound(Block.MATERIAL_SAND)
				.setUnlocalizedName(STRINGS[83]));
		Block.register(82, STRINGS[206], new PlantBlock2().setHardness(0.6F).setMaterialSound(Block.MATERIAL_DIRT)
				.setUnlocalizedName(STRINGS[86]));
		Block.register(83, STRINGS[54],
				new CropBlock5().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[29])
						.disableCollision());
		Block.register(84, STRINGS[224],
				new JukeboxBlock().setHardness(2.0F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[299]));
		Block.register(85, STRINGS[35], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.OAK.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[304]));

		final Block block8 = new GolemBlock().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD)
				.setUnlocalizedName(STRINGS[247]);
		Block.register(86, STRINGS[192], block8);
		Block.register(87, STRINGS[281],
				new ModelBlock().setHardness(0.4F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[238]));
		Block.register(88, STRINGS[311],
				new SoulSandBlock().setHardness(0.5F).setMaterialSound(Block.MATERIAL_LEAVES).setUnlocalizedName(STRINGS[17]));
		Block.register(89, STRINGS[158],
				new MushroomStemBlock(BlockBehavior.FORCED).setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH)
						.setLightLevel(1.0F).setUnlocalizedName(STRINGS[382]));
		Block.register(90, STRINGS[30],
				new Property2().setHardness(-1.0F).setMaterialSound(Block.MATERIAL_CLOTH).setLightLevel(0.75F)
						.setUnlocalizedName(STRINGS[244]));
		Block.register(91, STRINGS[216],
				new GolemBlock().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD).setLightLevel(1.0F)
						.setUnlocalizedName(STRINGS[180]));
		Block.register(92, STRINGS[307],
				new AgingStemBlock().setHardness(0.5F).setMaterialSound(Block.MATERIAL_SAND).setUnlocalizedName(STRINGS[23])
						.disableCollision());
		Block.register(93, STRINGS[176],
				new RedstoneRepeaterBlock(false).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[135]).disableCollision());
		Block.register(94, STRINGS[319],
				new RedstoneRepeaterBlock(true).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[24]).disableCollision());
		Block.register(95, STRINGS[292],
				new RedstoneOreBlock(BlockBehavior.FORCED).setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH)
						.setUnlocalizedName(STRINGS[321]));
		Block.register(96, STRINGS[124],
				new ReinforcedStoneBlock(BlockBehavior.SUPPORTED).setHardness(3.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[116]).disableCollision());
		Block.register(97, STRINGS[154],
				new BlockStoneBrick().setHardness(0.75F).setUnlocalizedName(STRINGS[329]));

		final Block block9 = new StoneBrickBlock().setHardness(1.5F).setResistance(10.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[199]);
		Block.register(98, STRINGS[226], block9);
		Block.register(99, STRINGS[239],
				new WrapperBlock(BlockBehavior.SUPPORTED, MapColor.COLOR_26, block3).setHardness(0.2F)
						.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[316]));
		Block.register(100, STRINGS[282],
				new WrapperBlock(BlockBehavior.SUPPORTED, MapColor.COLOR_28, block4).setHardness(0.2F)
						.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[316]));
		Block.register(101, STRINGS[77], new PaneBlock(BlockBehavior.NON_REACTIVE, true).setHardness(5.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[368]));
		Block.register(102, STRINGS[169], new PaneBlock(BlockBehavior.FORCED, false).setHardness(0.3F)
				.setMaterialSound(Block.MATERIAL_CLOTH).setUnlocalizedName(STRINGS[259]));

		final Block block10 = new BlockOre().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD)
				.setUnlocalizedName(STRINGS[370]);
		Block.register(103, STRINGS[313], block10);
		Block.register(104, STRINGS[198], new StemCrop(block8).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD)
				.setUnlocalizedName(STRINGS[302]));
		Block.register(105, STRINGS[125], new StemCrop(block10).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD)
				.setUnlocalizedName(STRINGS[333]));
		Block.register(106, STRINGS[390],
				new CactusBlock().setHardness(0.2F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[286]));
		Block.register(107, STRINGS[110], new FenceGateBlock(Strings2.OAK).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[290]));
		Block.register(108, STRINGS[377], new StairBlock(block5.getDefaultState()).setUnlocalizedName(STRINGS[139]));
		Block.register(109, STRINGS[147],
				new StairBlock(block9.getDefaultState().withValue(StoneBrickBlock.VARIANT, StoneBrickVariant.DEFAULT))
						.setUnlocalizedName(STRINGS[378]));
		Block.register(110, STRINGS[294],
				new GrassBlock().setHardness(0.6F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[19]));
		Block.register(111, STRINGS[202],
				new Carpet().setHardness(0.0F).setMaterialSound(Block.MATERIAL_GRASS).setUnlocalizedName(STRINGS[28]));

		final Block block11 = new Block(BlockBehavior.SEMI_SOLID).setHardness(2.0F).setResistance(10.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[99]).setCreativeTab(ItemType.EMPTY);
		Block.register(112, STRINGS[371], block11);
		Block.register(113, STRINGS[277], new FenceBlock(BlockBehavior.SEMI_SOLID, MapColor.COLOR_11)
				.setHardness(2.0F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL)
				.setUnlocalizedName(STRINGS[194]));
		Block.register(114, STRINGS[155], new StairBlock(block11.getDefaultState())
				.setUnlocalizedName(STRINGS[60]));
		Block.register(115, STRINGS[380],
				new GrowingPlantBlock2().setUnlocalizedName(STRINGS[15]));
		Block.register(116, STRINGS[354],
				new ParticleTableBlock().setHardness(5.0F).setResistance(2000.0F).setUnlocalizedName(STRINGS[160]));
		Block.register(117, STRINGS[265],
				new SnowLayerBlock().setHardness(0.5F).setLightLevel(0.125F).setUnlocalizedName(STRINGS[178]));
		Block.register(118, STRINGS[134],
				new DeadBushBlock2().setHardness(2.0F).setUnlocalizedName(STRINGS[348]));
		Block.register(119, STRINGS[140], new CarpetBlock(BlockBehavior.DAMAGING).setHardness(-1.0F).setResistance(6000000.0F));
		Block.register(120, STRINGS[68],
				new BarrierBlock().setMaterialSound(Block.MATERIAL_CLOTH).setLightLevel(0.125F).setHardness(-1.0F)
						.setUnlocalizedName(STRINGS[245]).setResistance(6000000.0F).setCreativeTab(ItemType.BLOCK));
		Block.register(121, STRINGS[146], new Block(BlockBehavior.SEMI_SOLID, MapColor.COLOR_14).setHardness(3.0F)
				.setResistance(15.0F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[297])
				.setCreativeTab(ItemType.EMPTY));
		Block.register(122, STRINGS[209],
				new LightningRodBlock().setHardness(3.0F).setResistance(15.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setLightLevel(0.125F).setUnlocalizedName(STRINGS[4]));
		Block.register(123, STRINGS[181],
				new BlockSapling(false).setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH)
						.setUnlocalizedName(STRINGS[314]).setCreativeTab(ItemType.CONSUMABLE));
		Block.register(124, STRINGS[6],
				new BlockSapling(true).setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH).setUnlocalizedName(STRINGS[95]));
		Block.register(125, STRINGS[156],
				new OpaqueBlock().setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[165]));
		Block.register(126, STRINGS[149],
				new ScaffoldBlock().setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[121]));
		Block.register(127, STRINGS[331],
				new CocoaBlock().setHardness(0.2F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[152]));
		Block.register(128, STRINGS[213],
				new StairBlock(block2.getDefaultState().withValue(MultiVariantBlock.VARIANT, SmoothMode.SMOOTH))
						.setUnlocalizedName(STRINGS[69]));
		Block.register(129, STRINGS[41], new FlowerBlock().setHardness(3.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[342]));
		Block.register(130, STRINGS[270],
				new LecternBlock().setHardness(22.5F).setResistance(1000.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[187]).setLightLevel(0.5F));
		Block.register(131, STRINGS[151],
				new BlockPressure().setUnlocalizedName(STRINGS[71]));
		Block.register(132, STRINGS[356], new TripWireBlock().setUnlocalizedName(STRINGS[188]));
		Block.register(133, STRINGS[87], new Block(BlockBehavior.NON_REACTIVE, MapColor.COLOR_33)
				.setHardness(5.0F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_GLASS)
				.setUnlocalizedName(STRINGS[296]).setCreativeTab(ItemType.EMPTY));
		Block.register(134, STRINGS[195],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.SPRUCE))
						.setUnlocalizedName(STRINGS[234]));
		Block.register(135, STRINGS[66],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.BIRCH))
						.setUnlocalizedName(STRINGS[136]));
		Block.register(136, STRINGS[227],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.JUNGLE))
						.setUnlocalizedName(STRINGS[218]));
		Block.register(137, STRINGS[85], new CommandBlock().setUnbreakable().setResistance(6000000.0F)
				.setUnlocalizedName(STRINGS[258]));
		Block.register(138, STRINGS[325], new ScheduledTileBlock().setUnlocalizedName(STRINGS[385]).setLightLevel(1.0F));
		Block.register(139, STRINGS[366],
				new WallBlock(block).setUnlocalizedName(STRINGS[362]));
		Block.register(140, STRINGS[384],
				new FlowerPotBlock().setHardness(0.0F).setMaterialSound(Block.MATERIAL_STONE)
						.setUnlocalizedName(STRINGS[61]));
		Block.register(141, STRINGS[14], new CarrotCropBlock().setUnlocalizedName(STRINGS[364]));
		Block.register(142, STRINGS[2], new SpreadingPlant().setUnlocalizedName(STRINGS[137]));
		Block.register(143, STRINGS[38], new ConfigBlock().setHardness(0.5F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[118]));
		Block.register(144, STRINGS[84], new BlockSkull().setHardness(1.0F).setMaterialSound(Block.MATERIAL_METAL)
				.setUnlocalizedName(STRINGS[72]));
		Block.register(145, STRINGS[150],
				new WallMountedBlock().setHardness(5.0F).setMaterialSound(Block.MATERIAL_SPONGE).setResistance(2000.0F)
						.setUnlocalizedName(STRINGS[150]));
		Block.register(146, STRINGS[21],
				new ChestBlock(1).setHardness(2.5F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[55]));
		Block.register(147, STRINGS[114],
				new GrowingCropBlock(BlockBehavior.NON_REACTIVE, 15, MapColor.COLOR_30).setHardness(0.5F)
						.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[12]));
		Block.register(148, STRINGS[223],
				new GrowingCropBlock(BlockBehavior.NON_REACTIVE, 150).setHardness(0.5F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[115]));
		Block.register(149, STRINGS[203],
				new BlockSlimeStone(false).setHardness(0.0F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[73]).disableCollision());
		Block.register(150, STRINGS[58],
				new BlockSlimeStone(true).setHardness(0.0F).setLightLevel(0.625F).setMaterialSound(Block.MATERIAL_WOOD)
						.setUnlocalizedName(STRINGS[13]).disableCollision());
		Block.register(151, STRINGS[111], new DaylightDetectorBlock(false));
		Block.register(152, STRINGS[237],
				new SignalSourceBlock(BlockBehavior.NON_REACTIVE, MapColor.COLOR_15).setHardness(5.0F).setResistance(10.0F)
						.setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[81])
						.setCreativeTab(ItemType.CONSUMABLE));
		Block.register(153, STRINGS[343],
				new FlowerBlock(MapColor.COLOR_11).setHardness(3.0F).setResistance(5.0F)
						.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[243]));
		Block.register(154, STRINGS[252], new TrapDoorBlock().setHardness(3.0F).setResistance(8.0F)
				.setMaterialSound(Block.MATERIAL_GLASS).setUnlocalizedName(STRINGS[49]));

		final Block block12 = new ChiselBlock().setMaterialSound(Block.MATERIAL_METAL).setHardness(0.8F)
				.setUnlocalizedName(STRINGS[75]);
		Block.register(155, STRINGS[97], block12);
		Block.register(156, STRINGS[157], new StairBlock(block12.getDefaultState().withValue(ChiselBlock.VARIANT, BlockVariant.DEFAULT))
				.setUnlocalizedName(STRINGS[123]));
		Block.register(157, STRINGS[248],
				new StainedGlassBlock().setHardness(0.7F).setMaterialSound(Block.MATERIAL_GLASS)
						.setUnlocalizedName(STRINGS[94]));
		Block.register(158, STRINGS[32],
				new StackingPlantBlock().setHardness(3.5F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[235]));
		Block.register(159, STRINGS[153],
				new DyeColoredBlock(BlockBehavior.SEMI_SOLID).setHardness(1.25F).setResistance(7.0F)
						.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[210]));
		Block.register(160, STRINGS[179],
				new StainedGlassPane().setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH).setUnlocalizedName(STRINGS[62]));
		Block.register(161, STRINGS[166],
				new NewLeafBlock().setUnlocalizedName(STRINGS[350]));
		Block.register(162, STRINGS[379], new WoodenStairsBlock().setUnlocalizedName(STRINGS[383]));
		Block.register(163, STRINGS[301],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.ACACIA))
						.setUnlocalizedName(STRINGS[204]));
		Block.register(164, STRINGS[92],
				new StairBlock(block1.getDefaultState().withValue(BlockPlanks.WOOD_TYPE, Strings2.DARK_OAK))
						.setUnlocalizedName(STRINGS[339]));
		Block.register(165, STRINGS[0],
				new SlimeBlock().setUnlocalizedName(STRINGS[0]).setMaterialSound(Block.MATERIAL_ICE));
		Block.register(166, STRINGS[242],
				new NonSolidMaterial().setUnlocalizedName(STRINGS[18]));
		Block.register(167, STRINGS[31],
				new ReinforcedStoneBlock(BlockBehavior.NON_REACTIVE).setHardness(5.0F).setMaterialSound(Block.MATERIAL_GLASS)
						.setUnlocalizedName(STRINGS[291]).disableCollision());
		Block.register(168, STRINGS[42],
				new StoneVariantBlock2().setHardness(1.5F).setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[39]));
		Block.register(169, STRINGS[78],
				new NetherQuartzOre(BlockBehavior.FORCED).setHardness(0.3F).setMaterialSound(Block.MATERIAL_CLOTH)
						.setLightLevel(1.0F).setUnlocalizedName(STRINGS[45]));
		Block.register(170, STRINGS[360],
				new BlockCoralFan().setHardness(0.5F).setMaterialSound(Block.MATERIAL_GRASS)
						.setUnlocalizedName(STRINGS[25]).setCreativeTab(ItemType.EMPTY));
		Block.register(171, STRINGS[201],
				new ColoredBlock().setHardness(0.1F).setMaterialSound(Block.MATERIAL_SAND)
						.setUnlocalizedName(STRINGS[272]).setLightOpacity(0));
		Block.register(172, STRINGS[196],
				new Block(BlockBehavior.SEMI_SOLID).setHardness(1.25F).setResistance(7.0F).setMaterialSound(Block.MATERIAL_METAL)
						.setUnlocalizedName(STRINGS[298]));
		Block.register(173, STRINGS[79],
				new Block(BlockBehavior.SEMI_SOLID, MapColor.COLOR_23).setHardness(5.0F).setResistance(10.0F)
						.setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[98])
						.setCreativeTab(ItemType.EMPTY));
		Block.register(174, STRINGS[315],
				new BlockStainedSlab().setHardness(0.5F).setMaterialSound(Block.MATERIAL_CLOTH)
						.setUnlocalizedName(STRINGS[332]));
		Block.register(175, STRINGS[271], new DoublePlantBlock());
		Block.register(176, STRINGS[162], new CropBlock3().setHardness(1.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[373]).disableCollision());
		Block.register(177, STRINGS[381],
				new FacingPanelBlock().setHardness(1.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[256])
						.disableCollision());
		Block.register(178, STRINGS[260], new DaylightDetectorBlock(true));

		final Block block13 = new SandVariantBlock().setMaterialSound(Block.MATERIAL_METAL).setHardness(0.8F)
				.setUnlocalizedName(STRINGS[344]);
		Block.register(179, STRINGS[37], block13);
		Block.register(180, STRINGS[357],
				new StairBlock(block13.getDefaultState().withValue(SandVariantBlock.sandVariant, NameRegistry.DEFAULT))
						.setUnlocalizedName(STRINGS[269]));
		Block.register(181, STRINGS[44], new DoubleSlabBlock().setHardness(2.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[347]));
		Block.register(182, STRINGS[207], new BlockWoodFence2().setHardness(2.0F)
				.setResistance(10.0F).setMaterialSound(Block.MATERIAL_METAL).setUnlocalizedName(STRINGS[324]));
		Block.register(183, STRINGS[351], new FenceGateBlock(Strings2.SPRUCE).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[16]));
		Block.register(184, STRINGS[340], new FenceGateBlock(Strings2.BIRCH).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[112]));
		Block.register(185, STRINGS[358], new FenceGateBlock(Strings2.JUNGLE).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[211]));
		Block.register(186, STRINGS[89], new FenceGateBlock(Strings2.DARK_OAK).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[322]));
		Block.register(187, STRINGS[285], new FenceGateBlock(Strings2.ACACIA).setHardness(2.0F).setResistance(5.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[318]));
		Block.register(188, STRINGS[361], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.SPRUCE.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[253]));
		Block.register(189, STRINGS[335], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.BIRCH.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[278]));
		Block.register(190, STRINGS[46], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.JUNGLE.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[129]));
		Block.register(191, STRINGS[167], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.DARK_OAK.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[219]));
		Block.register(192, STRINGS[266], new FenceBlock(BlockBehavior.SUPPORTED, Strings2.ACACIA.getMapColor())
				.setHardness(2.0F).setResistance(5.0F).setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[56]));
		Block.register(193, STRINGS[132], new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[91]).disableCollision());
		Block.register(194, STRINGS[214], new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[144]).disableCollision());
		Block.register(195, STRINGS[93], new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[205]).disableCollision());
		Block.register(196, STRINGS[312], new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[262]).disableCollision());
		Block.register(197, STRINGS[359], new DoorBlock(BlockBehavior.SUPPORTED).setHardness(3.0F)
				.setMaterialSound(Block.MATERIAL_WOOD).setUnlocalizedName(STRINGS[53]).disableCollision());
		Block.REGISTRY.freeze();

		for (final Block block14 : Block.REGISTRY) {
			if (block14.material == BlockBehavior.INERT) {
				block14.opaqueCube = false;
			} else {
				boolean flag = false;
				final boolean flag1 = block14 instanceof StairBlock;
				final boolean flag2 = block14 instanceof SlabBlock;
				final boolean flag4 = block14 == block7;
				final boolean flag3 = block14.passesLight;
				final boolean flag5 = block14.lightOpacity == 0;

				if (flag1 || flag2 || flag4 || flag3 || flag5) {
					flag = true;
				}

				block14.opaqueCube = flag;
			}
		}

		for (final Block block15 : Block.REGISTRY) {
			for (final PropertyHolder iblockstate : block15.getStateContainer().getResults()) {
				final int j = Block.REGISTRY.getId(block15) << 4 | block15.getMetaFromState(iblockstate);
				Block.STATE_ID_MAP.put(iblockstate, j);
			}
		}
	}

	private static void register(final int id, final NamespacedId textualID, final Block block) {
		Block.REGISTRY.put(id, textualID, block);
	}

	private static void register(final int id, final String textualID, final Block block) {
		Block.register(id, new NamespacedId(textualID), block);
	}

	public static void setEntityFlags(final Entity[] entities) {
		entityFlags = entities;
	}

	public static Entity[] getEntityFlags() {
		return entityFlags;
	}

}
