package net;

import com.google.common.collect.Maps;

import java.awt.Color;
import java.util.Map;

public abstract class AbstractLayerRenderer<T extends ModelBase> implements EntityUpdater2<Entity3> {
	protected static final NamespacedId defaultTexture;
	protected ModelBase primaryModel;
	protected ModelBase secondaryModel;
	private final LivingRenderer context;
	private float alpha = 1.0F;
	private float red = 1.0F;
	private float green = 1.0F;
	private float blue = 1.0F;
	private boolean hidden;

	private static final Map textureCache;
	private static final String cacheKey;
	private static Entity2[] currentItems;
	private static final String[] lookupStrings;

	public AbstractLayerRenderer(LivingRenderer context) {
		this.context = context;
		initRenderer();
	}

	protected abstract void initRenderer();

	@Override
	public void onEntityUpdate(Entity3 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
		renderLayer(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks, 4);
		renderLayer(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks, 3);
		renderLayer(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks, 2);
		renderLayer(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks, 1);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	private void renderLayer(Entity3 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks, int helmetSlot) {
		ItemStack stack = getEquipmentStack(entity, helmetSlot);
		if (stack == null || !(stack.getItem() instanceof LeatherArmorItem)) {
			return;
		}
		LeatherArmorItem itemarmor = (LeatherArmorItem) stack.getItem();
		ModelBase model = getModelPart(helmetSlot);
		model.setModelAttributes(this.context.getModel());
		model.setLivingAnimations(entity, limbSwing, limbSwingAmount, ageInTicks);
		boolean usePrimaryModel = ReflectionUtil.armorModelHook.hasMethod();
		if (usePrimaryModel) {
			model = wrapModel(entity, stack, helmetSlot, model);
		}
		bindPart((T) model, helmetSlot);
		boolean shouldRender = shouldRenderPart(helmetSlot);
		if (!Platform.isCustomItemsEnabled() || !LayerHelper.bindArmorTexture(stack, shouldRender ? 2 : 1, (String) null)) {
			if (ReflectionUtil.armorTextureHook.hasMethod()) {
				this.context.bindTexture(getCachedTexture(entity, stack, shouldRender ? 2 : 1, (String) null));
			} else {
				this.context.bindTexture(getArmorTexture(itemarmor, shouldRender));
			}
		}
		if (ReflectionUtil.armorTextureHook.hasMethod()) {
			int k = itemarmor.getDisplayColor(stack);
			if (k != -1) {
				float f = ((float) ((k >> 16) & 255)) / 255.0F;
				float f1 = ((float) ((k >> 8) & 255)) / 255.0F;
				float f2 = ((float) (k & 255)) / 255.0F;
				GlStateManager.setColor(this.red * f, this.green * f1, this.blue * f2, this.alpha);
				model.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
				if (!Platform.isCustomItemsEnabled() || !LayerHelper.bindArmorTexture(stack, shouldRender ? 2 : 1, lookupStrings[0])) {
					this.context.bindTexture(getCachedTexture(entity, stack, shouldRender ? 2 : 1, lookupStrings[5]));
				}
			}
			GlStateManager.setColor(this.red, this.green, this.blue, this.alpha);
			model.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
		} else {
			switch (TierIndexMap.tierIndices[itemarmor.getMaterial().ordinal()]) {
				case 1:
					int k = itemarmor.getDisplayColor(stack);
					float f = ((float) ((k >> 16) & 255)) / 255.0F;
					float f1 = ((float) ((k >> 8) & 255)) / 255.0F;
					float f2 = ((float) (k & 255)) / 255.0F;
					GlStateManager.setColor(this.red * f, this.green * f1, this.blue * f2, this.alpha);
					model.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
					if (!Platform.isCustomItemsEnabled() || !LayerHelper.bindArmorTexture(stack, shouldRender ? 2 : 1, lookupStrings[5])) {
						this.context.bindTexture(getArmorTextureVariant(itemarmor, shouldRender, lookupStrings[5]));
					}
					// dyed armor also gets the plain overlay pass below
				case 2:
				case 3:
				case 4:
				case 5:
					GlStateManager.setColor(this.red, this.green, this.blue, this.alpha);
					model.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
					break;
				default:
					break;
			}
		}
		boolean flag1 = this.hidden;
		if (flag1) {
			return;
		}
		flag1 = stack.isItemEnchanted();
		if (!flag1) {
			return;
		}
		if (Platform.isCustomItemsEnabled() && LayerHelper.renderArmorGlint(entity, stack, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks)) {
			return;
		}
		renderModelPart(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, partialTicks);
	}

	public ItemStack getEquipmentStack(Entity3 pixelmonwrapper, int slotIn) {
		return pixelmonwrapper.getCurrentArmor(slotIn - 1);
	}

	public ModelBase getModelPart(int slot) {
		return shouldRenderPart(slot) ? primaryModel : secondaryModel;
	}

	private boolean shouldRenderPart(int slot) {
		return slot == 2;
	}

	protected abstract void bindPart(T t, int i);

	protected ModelBase wrapModel(Entity3 entity, ItemStack stack, int slot, ModelBase model) {
		return model;
	}

	// Draws the enchantment glint over the armor model in two passes.
	private void renderModelPart(Entity3 entity, ModelBase modelIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
		if (Platform.isCustomItemsEnabled() && !LayerHelper.isGlintEnabled()) {
			return;
		}
		if (Platform.isShaders() && RenderOptions.isShadowPass) {
			return;
		}
		float f = (float) entity.ticksExisted + ageInTicks;
		this.context.bindTexture(defaultTexture);
		if (Platform.isShaders()) {
			RenderOptions.beginGlint();
		}
		GlStateManager.enableBlend();
		GlStateManager.setDepthFunc(514);
		GlStateManager.setDepthMask(false);
		GlStateManager.setColor(0.5F, 0.5F, 0.5F, 1.0F);
		for (int i = 0; i < 2; i++) {
			GlStateManager.disableLighting();
			GlStateManager.setBlendFunc(768, 1);
			float f1 = 0.76F;
			if (ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[4]).isEnabled() && GlintColorSettings.useCustomColor.getValue()) {
				Color color = new Color(GlintColorSettings.color.getValue().intValue());
				GlStateManager.setColor(((float) color.getRed()) / 255.0F, ((float) color.getGreen()) / 255.0F, ((float) color.getBlue()) / 255.0F);
			} else {
				GlStateManager.setColor(0.5F * f1, 0.25F * f1, 0.8F * f1, 1.0F);
			}
			GlStateManager.setMatrixMode(5890);
			GlStateManager.loadIdentity();
			float f2 = 0.33333334F;
			GlStateManager.scale(f2, f2, f2);
			GlStateManager.rotate(30.0F - ((float) i) * 60.0F, 0.0F, 0.0F, 1.0F);
			GlStateManager.translate(0.0F, f * (0.001F + ((float) i) * 0.003F) * 20.0F, 0.0F);
			GlStateManager.setMatrixMode(5888);
			modelIn.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
		}
		GlStateManager.setMatrixMode(5890);
		GlStateManager.loadIdentity();
		GlStateManager.setMatrixMode(5888);
		GlStateManager.enableLighting();
		GlStateManager.setDepthMask(true);
		GlStateManager.setDepthFunc(515);
		GlStateManager.disableBlend();
		if (Platform.isShaders()) {
			RenderOptions.endGlint();
		}
	}

	private NamespacedId getArmorTexture(LeatherArmorItem armor, boolean legSlotIn) {
		return getArmorTextureVariant(armor, legSlotIn, (String) null);
	}

	private NamespacedId getArmorTextureVariant(LeatherArmorItem armor, boolean legSlotIn, String varString) {
		String s = String.format(lookupStrings[3], new Object[]{armor.getMaterial().getName(), legSlotIn ? 2 : 1, varString == null ? "" : String.format(lookupStrings[8], varString)});
		NamespacedId resourcelocation = (NamespacedId) textureCache.get(s);
		if (resourcelocation == null) {
			resourcelocation = new NamespacedId(s);
			textureCache.put(s, resourcelocation);
		}
		return resourcelocation;
	}

	public NamespacedId getCachedTexture(Entity2 entity, ItemStack stack, int slot, String type) {
		LeatherArmorItem armor = (LeatherArmorItem) stack.getItem();
		String material = armor.getMaterial().getName();
		String domain = lookupStrings[2];
		int index = material.indexOf(58);
		if (index != -1) {
			domain = material.substring(0, index);
			material = material.substring(index + 1);
		}
		String texture = String.format(lookupStrings[1], new Object[]{domain, material, slot == 2 ? 2 : 1, type == null ? "" : String.format(lookupStrings[6], type)});

		String key = ReflectionUtil.callString(ReflectionUtil.armorTextureHook, entity, stack, texture, slot, type);
		NamespacedId resourceLocation = (NamespacedId) textureCache.get(key);
		if (resourceLocation == null) {
			resourceLocation = new NamespacedId(key);
			textureCache.put(key, resourceLocation);
		}
		if (Entity2.getActiveItems() != null) {
			setCurrentItems(new Entity2[2]);
		}
		return resourceLocation;
	}

	public static void setCurrentItems(Entity2[] currentItems) {
		AbstractLayerRenderer.currentItems = currentItems;
	}

	public static Entity2[] getCurrentItems() {
		return currentItems;
	}

	// Decodes one segment of the packed string table with the given key.
	private static String decode(String segment, int key) {
		char[] chars = segment.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 22;
					break;
				case 2:
					mask = 36;
					break;
				case 3:
					mask = 33;
					break;
				case 4:
					mask = 53;
					break;
				case 5:
					mask = 51;
					break;
				default:
					mask = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	static {
		String[] decoded = new String[10];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char segmentLength = '\u0007';
		int key = 96;
		setCurrentItems(null);
		int pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decode(data.substring(pos, pos + segmentLength), key);
			pos += segmentLength;
			if (pos < dataLength) {
				segmentLength = data.charAt(pos);
			} else if (key == 96) {
				data = "";
				dataLength = "".length();
				segmentLength = '\u0003';
				pos = -1;
				key = 35;
			} else {
				break;
			}
		}
		lookupStrings = decoded;
		cacheKey = lookupStrings[9];
		defaultTexture = new NamespacedId(lookupStrings[7]);
		textureCache = Maps.newHashMap();
	}
}
