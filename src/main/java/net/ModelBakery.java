package net;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModelBakery {
	private static final Set<NamespacedId> builtinLocations;
	private static final Logger logger;
	protected static final VariantId rootLocation;
	private static final Map<String, String> embeddedFiles;
	private static final Joiner pathJoiner;
	private final ResourceSource2 resourceSource;
	private final Map<NamespacedId, AnimatedSprite> textures = Maps.newHashMap();
	private final Map<NamespacedId, BlockModel> models = Maps.newLinkedHashMap();
	private final Map<VariantId, NamedEntries> variantDefinitions = Maps.newLinkedHashMap();
	private final TileMap textureMap;
	private final RenderRegistry blockStates;
	private final BlockModelBaker partFactory = new BlockModelBaker();
	private final ItemModelBuilder modelTransformer = new ItemModelBuilder();
	private LoggedMap<VariantId, EntityQuery> bakedModels = new LoggedMap<>();
	private static final BlockModel builtinGeneratedModel;
	private static final BlockModel builtinEntityModel;
	private static final BlockModel builtinCompassModel;
	private static final BlockModel builtinMissingModel;
	private Map<String, NamespacedId> namedLocations = Maps.newLinkedHashMap();
	private final Map<NamespacedId, ResourceIndex2> rawModels = Maps.newHashMap();
	private Map<Item, List<String>> variantNames = Maps.newIdentityHashMap();
	private static final String[] strings;

	public ModelBakery(ResourceSource2 resourceSource, TileMap textureMap, RenderRegistry blockStates) {
		this.resourceSource = resourceSource;
		this.textureMap = textureMap;
		this.blockStates = blockStates;
	}

	public KeyValueStore<VariantId, EntityQuery> bakeModels() {
		this.loadModels();
		this.finalizeModels();
		this.stitchTextures();
		this.generateItemModels();
		this.bakeVariantModels();
		return this.bakedModels;
	}

	private void loadModels() {
		this.loadVariantsFrom(this.blockStates.getMappings().collect().values());
		this.variantDefinitions.put(ModelBakery.rootLocation,
				new NamedEntries(ModelBakery.rootLocation.getVariant(),
						Lists.newArrayList(new ItemDescriptor[] { new ItemDescriptor(
								new NamespacedId(ModelBakery.rootLocation.getPath()),
								Point.X0_Y0, false, 1) })));
		final NamespacedId missingLocation = new NamespacedId(strings[264]);
		final ResourceIndex2 missing = this.loadRawModel(missingLocation);
		this.putVariant(missing, new VariantId(missingLocation, strings[187]));
		this.putVariant(missing, new VariantId(missingLocation, strings[108]));
		this.resolveVariantModels();
		this.loadDefaultModels();
	}

	private void loadVariantsFrom(final Collection<VariantId> locations) {
		for (final VariantId location : locations) {
			try {
				final ResourceIndex2 index = this.loadRawModel(location);
				try {
					this.putVariant(index, location);
				} catch (Exception e) {
					ModelBakery.logger.warn(strings[79] + location.getVariant() + strings[89]
							+ location);
				}
			} catch (Exception e) {
				ModelBakery.logger.warn(strings[162] + location, e);
			}
		}
	}

	private void putVariant(final ResourceIndex2 index, final VariantId location) {
		this.variantDefinitions.put(location, index.get(location.getVariant()));
	}

	private ResourceIndex2 loadRawModel(final NamespacedId location) {
		final NamespacedId fullLocation = this.toBlockStateLocation(location);
		ResourceIndex2 raw = this.rawModels.get(fullLocation);
		if (raw == null) {
			final List<ResourceIndex2> list = Lists.newArrayList();
			try {
				for (final ResourcePack resource : this.resourceSource.getResources(fullLocation)) {
					InputStream input = null;
					try {
						input = resource.openStream();
						list.add(ResourceIndex2.fromReader(new InputStreamReader(input, Charsets.UTF_8)));
					} catch (Exception e) {
						throw new RuntimeException(strings[204] + location + strings[29] + resource.getSource() + strings[55]
								+ resource.getPath(), e);
					} finally {
						IOUtils.closeQuietly(input);
					}
				}
			} catch (IOException e) {
				throw new RuntimeException(strings[38] + fullLocation.toString(), e);
			}
			raw = new ResourceIndex2(list);
			this.rawModels.put(fullLocation, raw);
		}
		return raw;
	}

	private NamespacedId toBlockStateLocation(final NamespacedId location) {
		return new NamespacedId(location.getNamespace(), strings[234] + location.getPath() + strings[176]);
	}

	private void resolveVariantModels() {
		for (final VariantId location : this.variantDefinitions.keySet()) {
			for (final ItemDescriptor descriptor : this.variantDefinitions.get(location).getEntries()) {
				final NamespacedId modelLocation = descriptor.getModelLocation();
				if (this.models.get(modelLocation) == null) {
					try {
						final BlockModel model = this.loadModel(modelLocation);
						this.models.put(modelLocation, model);
					} catch (Exception e) {
						ModelBakery.logger.warn(strings[239] + modelLocation + strings[133] + location, e);
					}
				}
			}
		}
	}

	private BlockModel loadModel(final NamespacedId location) throws IOException {
		final String path = location.getPath();
		if (strings[117].equals(path)) {
			return ModelBakery.builtinGeneratedModel;
		}
		if (strings[13].equals(path)) {
			return ModelBakery.builtinEntityModel;
		}
		if (strings[56].equals(path)) {
			return ModelBakery.builtinCompassModel;
		}
		if (strings[217].equals(path)) {
			return ModelBakery.builtinMissingModel;
		}
		Reader reader;
		if (path.startsWith(strings[102])) {
			// Embedded models are served from the in-memory table instead of the resource source.
			final String key = path.substring(strings[218].length());
			final String jsonString = ModelBakery.embeddedFiles.get(key);
			if (jsonString == null) {
				throw new FileNotFoundException(location.toString());
			}
			reader = new StringReader(jsonString);
		} else {
			final ResourcePack resource = this.resourceSource.getResource(this.toModelJsonLocation(location));
			reader = new InputStreamReader(resource.openStream(), Charsets.UTF_8);
		}
		try {
			final BlockModel model = BlockModel.deserialize(reader);
			model.name = location.toString();
			return model;
		} finally {
			reader.close();
		}
	}

	private NamespacedId toModelJsonLocation(final NamespacedId location) {
		return new NamespacedId(location.getNamespace(), strings[78] + location.getPath() + strings[265]);
	}

	private void loadDefaultModels() {
		this.registerVariantNames();
		for (final Object entry : Item.REGISTRY) {
			final Item item = (Item) entry;
			for (final String variantName : this.getVariantNames(item)) {
				final NamespacedId location = this.toItemModelLocation(variantName);
				this.namedLocations.put(variantName, location);
				if (this.models.get(location) == null) {
					try {
						final BlockModel model = this.loadModel(location);
						this.models.put(location, model);
					} catch (Exception e) {
						ModelBakery.logger.warn(strings[185] + location + strings[23]
								+ Item.REGISTRY.getKey(item), e);
					}
				}
			}
		}
	}

	private void registerVariantNames() {
		this.variantNames.put(Item.fromBlock(Blocks.STONE),
				Lists.newArrayList(new String[] { strings[269], strings[76], strings[240], strings[242], strings[72], strings[61], strings[64] }));
		this.variantNames.put(Item.fromBlock(Blocks.DIRT),
				Lists.newArrayList(new String[] { strings[41], strings[231], strings[203] }));
		this.variantNames.put(Item.fromBlock(Blocks.PLANKS),
				Lists.newArrayList(new String[] { strings[77], strings[57], strings[67], strings[183], strings[96], strings[4] }));
		this.variantNames.put(Item.fromBlock(Blocks.SAPLING),
				Lists.newArrayList(new String[] { strings[48], strings[6], strings[260], strings[207], strings[118], strings[200] }));
		this.variantNames.put(Item.fromBlock(Blocks.SAND),
				Lists.newArrayList(new String[] { strings[189], strings[137] }));
		this.variantNames.put(Item.fromBlock(Blocks.LOG),
				Lists.newArrayList(new String[] { strings[22], strings[275], strings[241], strings[179] }));
		this.variantNames.put(Item.fromBlock(Blocks.LEAVES),
				Lists.newArrayList(new String[] { strings[60], strings[146], strings[226], strings[47] }));
		this.variantNames.put(Item.fromBlock(Blocks.SPONGE), Lists.newArrayList(new String[] { strings[73], strings[65] }));
		this.variantNames.put(Item.fromBlock(Blocks.SANDSTONE),
				Lists.newArrayList(new String[] { strings[273], strings[105], strings[274] }));
		this.variantNames.put(Item.fromBlock(Blocks.RED_SANDSTONE),
				Lists.newArrayList(new String[] { strings[15], strings[63], strings[1] }));
		this.variantNames.put(Item.fromBlock(Blocks.TALLGRASS),
				Lists.newArrayList(new String[] { strings[53], strings[138], strings[62] }));
		this.variantNames.put(Item.fromBlock(Blocks.DEADBUSH), Lists.newArrayList(new String[] { strings[270] }));
		this.variantNames.put(Item.fromBlock(Blocks.WOOL), Lists.newArrayList(new String[] { strings[126], strings[71], strings[9], strings[262], strings[142], strings[195], strings[18], strings[135], strings[92], strings[254], strings[103], strings[123], strings[119], strings[181], strings[32], strings[84] }));
		this.variantNames.put(Item.fromBlock(Blocks.YELLOW_FLOWER),
				Lists.newArrayList(new String[] { strings[58] }));
		this.variantNames.put(Item.fromBlock(Blocks.RED_FLOWER), Lists.newArrayList(new String[] { strings[235], strings[238], strings[27], strings[196], strings[114], strings[278], strings[40], strings[279], strings[87] }));
		this.variantNames.put(Item.fromBlock(Blocks.STONE_SLAB), Lists.newArrayList(new String[] { strings[14], strings[165], strings[45], strings[130], strings[82], strings[170], strings[5] }));
		this.variantNames.put(Item.fromBlock(Blocks.STONE_SLAB2), Lists.newArrayList(new String[] { strings[160] }));
		this.variantNames.put(Item.fromBlock(Blocks.STAINED_GLASS), Lists.newArrayList(new String[] { strings[149], strings[10], strings[249], strings[3], strings[237], strings[52], strings[247], strings[97], strings[194], strings[66], strings[51], strings[255], strings[113], strings[16], strings[228], strings[161] }));
		this.variantNames.put(Item.fromBlock(Blocks.MONSTER_EGG), Lists.newArrayList(new String[] { strings[128], strings[248], strings[81], strings[21], strings[182], strings[43] }));
		this.variantNames.put(Item.fromBlock(Blocks.STONEBRICK), Lists.newArrayList(new String[] { strings[222], strings[140], strings[107], strings[49] }));
		this.variantNames.put(Item.fromBlock(Blocks.WOODEN_SLAB), Lists.newArrayList(new String[] { strings[59], strings[44], strings[163], strings[42], strings[148], strings[68] }));
		this.variantNames.put(Item.fromBlock(Blocks.COBBLESTONE_WALL), Lists.newArrayList(new String[] { strings[184], strings[131] }));
		this.variantNames.put(Item.fromBlock(Blocks.ANVIL), Lists.newArrayList(new String[] { strings[46], strings[54], strings[33] }));
		this.variantNames.put(Item.fromBlock(Blocks.QUARTZ_BLOCK), Lists.newArrayList(new String[] { strings[11], strings[132], strings[229] }));
		this.variantNames.put(Item.fromBlock(Blocks.STAINED_HARDENED_CLAY), Lists.newArrayList(new String[] { strings[134], strings[177], strings[233], strings[24], strings[171], strings[69], strings[88], strings[19], strings[210], strings[34], strings[215], strings[166], strings[70], strings[152], strings[167], strings[212] }));
		this.variantNames.put(Item.fromBlock(Blocks.STAINED_GLASS_PANE), Lists.newArrayList(new String[] { strings[109], strings[250], strings[143], strings[197], strings[31], strings[111], strings[74], strings[214], strings[213], strings[95], strings[172], strings[206], strings[7], strings[211], strings[8], strings[164] }));
		this.variantNames.put(Item.fromBlock(Blocks.LEAVES2), Lists.newArrayList(new String[] { strings[150], strings[0] }));
		this.variantNames.put(Item.fromBlock(Blocks.LOG2),
				Lists.newArrayList(new String[] { strings[243], strings[208] }));
		this.variantNames.put(Item.fromBlock(Blocks.PRISMARINE), Lists.newArrayList(new String[] { strings[191], strings[263], strings[141] }));
		this.variantNames.put(Item.fromBlock(Blocks.CARPET), Lists.newArrayList(new String[] { strings[20], strings[216], strings[173], strings[112], strings[209], strings[157], strings[94], strings[259], strings[26], strings[251], strings[12], strings[100], strings[202], strings[151], strings[154], strings[36] }));
		this.variantNames.put(Item.fromBlock(Blocks.DOUBLE_PLANT), Lists.newArrayList(new String[] { strings[271], strings[25], strings[219], strings[145], strings[158], strings[104] }));
		this.variantNames.put(Items.BOW, Lists.newArrayList(new String[] { strings[35], strings[244], strings[168], strings[127] }));
		this.variantNames.put(Items.COAL,
				Lists.newArrayList(new String[] { strings[220], strings[252] }));
		this.variantNames.put(Items.FISHING_ROD,
				Lists.newArrayList(new String[] { strings[174], strings[115] }));
		this.variantNames.put(Items.FISH,
				Lists.newArrayList(new String[] { strings[80], strings[223], strings[37], strings[155] }));
		this.variantNames.put(Items.COOKED_FISH,
				Lists.newArrayList(new String[] { strings[2], strings[129] }));
		this.variantNames.put(Items.DYE,
				Lists.newArrayList(new String[] { strings[201], strings[236], strings[153], strings[230], strings[190], strings[136], strings[169], strings[17], strings[175], strings[106], strings[205], strings[224], strings[256], strings[50], strings[86], strings[122] }));
		this.variantNames.put(Items.POTION, Lists.newArrayList(new String[] { strings[144], strings[147] }));
		this.variantNames.put(Items.SKULL, Lists.newArrayList(new String[] { strings[101], strings[156], strings[253], strings[276], strings[281] }));
		this.variantNames.put(Item.fromBlock(Blocks.BROWN_MUSHROOM_BLOCK),
				Lists.newArrayList(new String[] { strings[121] }));
		this.variantNames.put(Item.fromBlock(Blocks.RED_MUSHROOM_BLOCK), Lists.newArrayList(new String[] { strings[277] }));
		this.variantNames.put(Items.SPAWN_EGG, Lists.newArrayList(new String[] { strings[75] }));
	}

	private List<String> getVariantNames(final Item item) {
		List<String> variants = this.variantNames.get(item);
		if (variants == null) {
			// Items without registered variants use their registry name.
			variants = Collections.singletonList(Item.REGISTRY.getKey(item).toString());
		}
		return variants;
	}

	private NamespacedId toItemModelLocation(final String location) {
		final NamespacedId namespacedLocation = new NamespacedId(location);
		return new NamespacedId(namespacedLocation.getNamespace(), strings[83] + namespacedLocation.getPath());
	}

	private void bakeVariantModels() {
		for (final VariantId variant : this.variantDefinitions.keySet()) {
			final WeightedListBuilder modelCollector = new WeightedListBuilder();
			int modelCount = 0;
			final List<ItemDescriptor> definitions = this.variantDefinitions.get(variant).getEntries();
			for (final ItemDescriptor definition : definitions) {
				final NamespacedId modelLocation = definition.getModelLocation();
				final BlockModel model = this.models.get(modelLocation);
				if (model != null && model.isResolved()) {
					++modelCount;
					modelCollector.add(this.bakeModel(model, definition.getRotation(), definition.isUvLocked()), definition.getWeight());
				} else {
					ModelBakery.logger.warn(strings[193] + variant);
				}
			}
			if (modelCount == 0) {
				ModelBakery.logger.warn(strings[116] + variant);
			} else if (modelCount == 1) {
				this.bakedModels.put(variant, modelCollector.getFirstItem());
			} else {
				this.bakedModels.put(variant, modelCollector.build());
			}
		}
		for (final Map.Entry<String, NamespacedId> namedModel : this.namedLocations.entrySet()) {
			final NamespacedId modelLocation2 = namedModel.getValue();
			final VariantId namedVariant = new VariantId(namedModel.getKey(), strings[199]);
			final BlockModel model2 = this.models.get(modelLocation2);
			if (model2 != null && model2.isResolved()) {
				if (this.isMissingParent(model2)) {
					this.bakedModels.put(namedVariant, new NoOpProvider(model2.getTransforms()));
				} else {
					this.bakedModels.put(namedVariant, this.bakeModel(model2, Point.X0_Y0, false));
				}
			} else {
				ModelBakery.logger.warn(strings[193] + modelLocation2);
			}
		}
	}

	private Set<NamespacedId> collectDependencies() {
		final Set<NamespacedId> dependencies = Sets.newHashSet();
		final List<VariantId> list = Lists.newArrayList(this.variantDefinitions.keySet());
		Collections.sort(list, new ToStringComparator(this));
		for (final VariantId variant : list) {
			final List<ItemDescriptor> definitions = this.variantDefinitions.get(variant)
					.getEntries();
			for (final ItemDescriptor definition : definitions) {
				final BlockModel model = this.models.get(definition.getModelLocation());
				if (model == null) {
					ModelBakery.logger.warn(strings[125] + variant);
				} else {
					dependencies.addAll(this.getTextureReferences(model));
				}
			}
		}
		dependencies.addAll(ModelBakery.builtinLocations);
		return dependencies;
	}

	private EntityQuery bakeModel(final BlockModel model, final Point origin, final boolean uvLock) {
		final AnimatedSprite sprite = this.textures.get(new NamespacedId(model.resolveTextureName(strings[257])));
		final ItemPipelineBuilder builder = new ItemPipelineBuilder(model).setContext(sprite);
		for (final FaceBounds bounds : model.getElements()) {
			for (final Direction direction : bounds.faces.keySet()) {
				final GeneratorSettings settings = bounds.faces.get(direction);
				final AnimatedSprite texture = this.textures.get(new NamespacedId(model.resolveTextureName(settings.name)));
				if (settings.type == null) {
					builder.addEntry(this.bakeElement(bounds, settings, texture, direction, origin, uvLock));
				} else {
					builder.addTypedEntry(origin.rotate(settings.type), this.bakeElement(bounds, settings, texture, direction, origin, uvLock));
				}
			}
		}
		return builder.build();
	}

	private BakedQuad bakeElement(final FaceBounds bounds,
			final GeneratorSettings settings, final AnimatedSprite sprite,
			final Direction direction, final Point origin, final boolean uvLock) {
		return this.partFactory.bakeQuad(bounds.from, bounds.to, settings,
				sprite, direction, origin, bounds.rotation, uvLock, bounds.shade);
	}

	private void finalizeModels() {
		this.resolveParents();
		for (final BlockModel model : this.models.values()) {
			model.resolveParent(this.models);
		}
		BlockModel.checkParents(this.models);
	}

	private void resolveParents() {
		final Deque<NamespacedId> roots = Queues.newArrayDeque();
		final Set<NamespacedId> processed = Sets.newHashSet();
		for (final NamespacedId location : this.models.keySet()) {
			processed.add(location);
			final NamespacedId parent = this.models.get(location).getParentLocation();
			if (parent != null) {
				roots.add(parent);
			}
		}
		while (!roots.isEmpty()) {
			final NamespacedId location = roots.pop();
			try {
				if (this.models.get(location) != null) {
					continue;
				}
				final BlockModel model = this.loadModel(location);
				this.models.put(location, model);
				final NamespacedId parent2 = model.getParentLocation();
				if (parent2 != null && !processed.contains(parent2)) {
					roots.add(parent2);
				}
			} catch (Exception e) {
				ModelBakery.logger.warn(strings[266] + pathJoiner.join(this.getParentChain(location))
						+ strings[139] + location, e);
			}
			processed.add(location);
		}
	}

	private List<NamespacedId> getParentChain(final NamespacedId location) {
		final List<NamespacedId> chain = Lists.newArrayList(new NamespacedId[] { location });
		NamespacedId parent = location;
		while ((parent = this.findChildLocation(parent)) != null) {
			chain.add(0, parent);
		}
		return chain;
	}

	private NamespacedId findChildLocation(final NamespacedId parent) {
		for (final Map.Entry<NamespacedId, BlockModel> entry : this.models.entrySet()) {
			final BlockModel value = entry.getValue();
			if (value != null && parent.equals(value.getParentLocation())) {
				return entry.getKey();
			}
		}
		return null;
	}

	private Set<NamespacedId> getTextureReferences(final BlockModel model) {
		final Set<NamespacedId> references = Sets.newHashSet();
		for (final FaceBounds bounds : model.getElements()) {
			for (final GeneratorSettings settings : bounds.faces.values()) {
				references.add(new NamespacedId(model.resolveTextureName(settings.name)));
			}
		}
		references.add(new NamespacedId(model.resolveTextureName(strings[246])));
		return references;
	}

	private void stitchTextures() {
		final Set<NamespacedId> textureIds = this.collectDependencies();
		textureIds.addAll(this.collectRequiredTextures());
		textureIds.remove(TileMap.TEXTURE_LOCATION);
		final BakedSpriteSource textureSource = new BakedSpriteSource(this, textureIds);
		this.textureMap.loadSprites(this.resourceSource, textureSource);
		this.textures.put(new NamespacedId(strings[93]), this.textureMap.getMissingSprite());
	}

	private Set<NamespacedId> collectRequiredTextures() {
		final Set<NamespacedId> textures = Sets.newHashSet();
		for (final NamespacedId location : this.namedLocations.values()) {
			final BlockModel model = this.models.get(location);
			if (model == null) {
				continue;
			}
			textures.add(new NamespacedId(model.resolveTextureName(strings[246])));
			if (this.isBuiltinModel(model)) {
				for (final String layerName : ItemModelBuilder.layerNames) {
					final NamespacedId layerTexture = new NamespacedId(model.resolveTextureName(layerName));
					if (model.getRootModel() == ModelBakery.builtinEntityModel
							&& !TileMap.TEXTURE_LOCATION.equals(layerTexture)) {
						AnimatedSprite.setAltTypeName(layerTexture.toString());
					} else if (model.getRootModel() == ModelBakery.builtinCompassModel
							&& !TileMap.TEXTURE_LOCATION.equals(layerTexture)) {
						AnimatedSprite.setSpecialTypeName(layerTexture.toString());
					}
					textures.add(layerTexture);
				}
			} else if (!this.isMissingParent(model)) {
				for (final FaceBounds bounds : model.getElements()) {
					for (final GeneratorSettings settings : bounds.faces.values()) {
						textures.add(new NamespacedId(model.resolveTextureName(settings.name)));
					}
				}
			}
		}
		return textures;
	}

	private boolean isBuiltinModel(final BlockModel model) {
		if (model == null) {
			return false;
		}
		final BlockModel parent = model.getRootModel();
		return parent == ModelBakery.builtinGeneratedModel
				|| parent == ModelBakery.builtinEntityModel
				|| parent == ModelBakery.builtinCompassModel;
	}

	private boolean isMissingParent(final BlockModel model) {
		if (model == null) {
			return false;
		}
		final BlockModel parent = model.getRootModel();
		return parent == ModelBakery.builtinMissingModel;
	}

	private void generateItemModels() {
		for (final NamespacedId modelLocation : this.namedLocations.values()) {
			final BlockModel model = this.models.get(modelLocation);
			if (this.isBuiltinModel(model)) {
				final BlockModel transformedModel = this.transformModel(model);
				if (transformedModel != null) {
					transformedModel.name = modelLocation.toString();
				}
				this.models.put(modelLocation, transformedModel);
			} else if (this.isMissingParent(model)) {
				this.models.put(modelLocation, model);
			}
		}
		for (final AnimatedSprite sprite : this.textures.values()) {
			if (!sprite.hasTimeline()) {
				sprite.clearFrames();
			}
		}
	}

	private BlockModel transformModel(final BlockModel model) {
		return this.modelTransformer.generateModel(this.textureMap, model);
	}

	// Gives other classes of the package access to the sprite map.
	static Map getTextures(final ModelBakery bakery) {
		return bakery.textures;
	}

	// Decodes the string table, then sets up the shared constants.
	static {
		final String[] decoded = new String[282];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u000f';
		int offset = -1;
		outer:
		while (true) {
			int key = 114;
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				for (int pos = 0; pos < chars.length; pos++) {
					int mask;
					switch (pos % 7) {
						case 0:
							mask = 32;
							break;
						case 1:
							mask = 61;
							break;
						case 2:
							mask = 23;
							break;
						case 3:
							mask = 124;
							break;
						case 4:
							mask = 74;
							break;
						case 5:
							mask = 126;
							break;
						default:
							mask = 43;
							break;
					}
					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				}
				final String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						chunkLength = '\u0016';
						offset = -1;
						break;
				}
				key = 4;
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		builtinLocations = Sets.newHashSet(new NamespacedId[] {
				new NamespacedId(ModelBakery.strings[90]), new NamespacedId(ModelBakery.strings[159]), new NamespacedId(ModelBakery.strings[225]),
				new NamespacedId(ModelBakery.strings[39]), new NamespacedId(ModelBakery.strings[227]), new NamespacedId(ModelBakery.strings[280]),
				new NamespacedId(ModelBakery.strings[120]), new NamespacedId(ModelBakery.strings[245]), new NamespacedId(ModelBakery.strings[267]),
				new NamespacedId(ModelBakery.strings[232]), new NamespacedId(ModelBakery.strings[258]), new NamespacedId(ModelBakery.strings[28]),
				new NamespacedId(ModelBakery.strings[186]), new NamespacedId(ModelBakery.strings[180]), new NamespacedId(ModelBakery.strings[30]),
				new NamespacedId(ModelBakery.strings[99]), new NamespacedId(ModelBakery.strings[110]), new NamespacedId(ModelBakery.strings[85])
		});
		logger = LogManager.getLogger();
		rootLocation = new VariantId(ModelBakery.strings[192], ModelBakery.strings[261]);
		embeddedFiles = Maps.newHashMap();
		pathJoiner = Joiner.on(ModelBakery.strings[188]);
		builtinGeneratedModel = BlockModel.parse(ModelBakery.strings[124]);
		builtinEntityModel = BlockModel.parse(ModelBakery.strings[272]);
		builtinCompassModel = BlockModel.parse(ModelBakery.strings[272]);
		builtinMissingModel = BlockModel.parse(ModelBakery.strings[272]);
		ModelBakery.embeddedFiles.put(ModelBakery.strings[91], ModelBakery.strings[198]);
		ModelBakery.builtinGeneratedModel.name = ModelBakery.strings[178];
		ModelBakery.builtinEntityModel.name = ModelBakery.strings[98];
		ModelBakery.builtinCompassModel.name = ModelBakery.strings[221];
		ModelBakery.builtinMissingModel.name = ModelBakery.strings[268];
	}
}
