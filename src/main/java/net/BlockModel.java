package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A block or item model as read from its JSON file: its boxes, texture variables, parent model and display
 * transforms. A model without boxes takes its parent's; a texture variable (#name) is looked up through the parents.
 */
public class BlockModel {
	private static final Gson GSON = new GsonBuilder()
		.registerTypeAdapter(BlockModel.class, new ModelDeserializer())
		.registerTypeAdapter(FaceBounds.class, new BlockPartDeserializer())
		.registerTypeAdapter(GeneratorSettings.class, new BlockPartDeserializer2())
		.registerTypeAdapter(UvRotation.class, new StateDeserializer())
		.registerTypeAdapter(Transform.class, new BoxDeserializer())
		.registerTypeAdapter(TransformSet.class, new TransformsDeserializer())
		.create();
	private final List<FaceBounds> elements;
	private final boolean gui3d;
	private final boolean ambientOcclusion;
	private final TransformSet transforms;
	protected final Map<String, String> textures;
	protected BlockModel parent;
	protected NamespacedId parentLocation;
	public String name = "";

	public BlockModel(List<FaceBounds> elements, Map<String, String> textures, boolean ambientOcclusion, boolean gui3d, TransformSet transforms) {
		this(null, elements, textures, ambientOcclusion, gui3d, transforms);
	}

	protected BlockModel(NamespacedId parentLocation, List<FaceBounds> elements, Map<String, String> textures, boolean ambientOcclusion, boolean gui3d, TransformSet transforms) {
		this.elements = elements;
		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.textures = textures;
		this.parentLocation = parentLocation;
		this.transforms = transforms;
	}

	public static BlockModel deserialize(Reader reader) {
		return GSON.fromJson(reader, BlockModel.class);
	}

	public static BlockModel parse(String json) {
		return deserialize(new StringReader(json));
	}

	public List<FaceBounds> getElements() {
		return this.hasParent() && this.elements.isEmpty() ? this.parent.getElements() : this.elements;
	}

	private boolean hasParent() {
		return this.parent != null;
	}

	public boolean isAmbientOcclusion() {
		return this.hasParent() ? this.parent.isAmbientOcclusion() : this.ambientOcclusion;
	}

	public boolean isGui3d() {
		return this.gui3d;
	}

	/** Whether this model and all its parents are loaded. */
	public boolean isResolved() {
		return this.parentLocation == null || this.parent != null && this.parent.isResolved();
	}

	/** Links the parent, once it is loaded. */
	public void resolveParent(Map<NamespacedId, BlockModel> models) {
		if(this.parentLocation != null) {
			this.parent = models.get(this.parentLocation);
		}
	}

	/** Whether the texture variable resolves to a texture. */
	public boolean contains(String textureName) {
		return !"missingno".equals(this.resolveTextureName(textureName));
	}

	public String getTexture(String textureName) {
		return this.resolveTextureName(textureName);
	}

	/** The texture that a variable names, following #references through this model and its parents. */
	public String resolveTextureName(String textureName) {
		if(!textureName.startsWith("#")) {
			textureName = "#" + textureName;
		}
		Set<String> seen = new HashSet<>();
		while(textureName.startsWith("#") && seen.add(textureName)) {
			String value = this.lookupTexture(textureName.substring(1));
			if(value == null) {
				return "missingno";
			}
			textureName = value;
		}
		return textureName.startsWith("#") ? "missingno" : textureName;
	}

	private String lookupTexture(String variable) {
		String value = this.textures.get(variable);
		if(value == null && this.hasParent()) {
			value = this.parent.lookupTexture(variable);
		}
		return value;
	}

	public NamespacedId getParentLocation() {
		return this.parentLocation;
	}

	/** The topmost parent of the model, or the model itself. */
	public BlockModel getRootModel() {
		return this.hasParent() ? this.parent.getRootModel() : this;
	}

	public TransformSet getTransforms() {
		return this.transforms;
	}

	public TransformSet getOverrides() {
		return this.transforms;
	}

	/** Drops the parent links that lead back into a loop, so that no model is its own ancestor. */
	public static void checkParents(Map<NamespacedId, BlockModel> models) {
		for(BlockModel model : models.values()) {
			Set<BlockModel> chain = Collections.newSetFromMap(Maps.newIdentityHashMap());
			BlockModel current = model;
			while(current != null) {
				if(!chain.add(current)) {
					model.parent = null;
					model.parentLocation = null;
					break;
				}
				current = current.parent;
			}
		}
	}

	@Override
	public String toString() {
		return this.name;
	}

	/** Reads "parent", "textures", "elements", "ambientocclusion" and "display". */
	static class ModelDeserializer implements JsonDeserializer<BlockModel> {
		@Override
		public BlockModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
			JsonObject object = json.getAsJsonObject();
			List<FaceBounds> elements = Lists.newArrayList();
			if(object.has("elements")) {
				for(JsonElement element : object.getAsJsonArray("elements")) {
					elements.add((FaceBounds) context.deserialize(element, FaceBounds.class));
				}
			}
			String parentName = object.has("parent") ? object.get("parent").getAsString() : "";
			boolean hasParent = !parentName.isEmpty();
			if(elements.isEmpty() && !hasParent) {
				throw new JsonParseException("BlockModel requires either elements or parent, found neither");
			}
			Map<String, String> textures = Maps.newHashMap();
			if(object.has("textures")) {
				for(Map.Entry<String, JsonElement> entry : object.getAsJsonObject("textures").entrySet()) {
					textures.put(entry.getKey(), entry.getValue().getAsString());
				}
			}
			boolean ambientOcclusion = !object.has("ambientocclusion") || object.get("ambientocclusion").getAsBoolean();
			TransformSet transforms = object.has("display") ? (TransformSet) context.deserialize(object.get("display"), TransformSet.class) : TransformSet.INSTANCE;
			NamespacedId parentLocation = hasParent ? new NamespacedId(parentName) : null;
			return new BlockModel(parentLocation, elements, textures, ambientOcclusion, true, transforms);
		}
	}

	/** Reads the "display" transforms by their view names. */
	static class TransformsDeserializer implements JsonDeserializer<TransformSet> {
		private static Transform read(JsonDeserializationContext context, JsonObject object, String key) {
			return object.has(key) ? (Transform) context.deserialize(object.get(key), Transform.class) : Transform.IDENTITY;
		}

		@Override
		public TransformSet deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
			JsonObject object = json.getAsJsonObject();
			return new TransformSet(read(context, object, "thirdperson"), read(context, object, "firstperson"), read(context, object, "head"), read(context, object, "gui"), read(context, object, "ground"), read(context, object, "fixed"));
		}
	}
}
