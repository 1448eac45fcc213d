package net;

import java.util.List;

public class EntityLabelRenderer implements Configurable
 {
	 private static final NamespacedId lightmapTexture;

	 private boolean shadowEnabled = true;
	private final RenderCache modelRenderer;
	 private final TextureManager mainRenderer;
	 public float zLevel;
	 private static final String defaultName;
	 private VariantId nameTag = null;
	 private boolean nameTagRendering = false;
	 public ChunkLoader renderSettings = null;
	private static final String[] stringTable;

	// Decodes the string table: length-prefixed segments, each XOR-masked with a rotating key.
	static
	{
		String[] strings = new String[525];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char segmentLength = '\n';
		int position = -1;
		int key = 21;
		boolean secondPart = false;

		while (true)
		{
			position++;
			char[] chars = data.substring(position, position + segmentLength).toCharArray();

			for (int index = 0; index < chars.length; index++)
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 115;
						break;
					case 2:
						mask = 15;
						break;
					case 3:
						mask = 21;
						break;
					case 4:
						mask = 7;
						break;
					case 5:
						mask = 115;
						break;
					default:
						mask = 8;
						break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}

			strings[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < dataLength)
			{
				segmentLength = data.charAt(position);
				continue;
			}

			if (secondPart)
			{
				break;
			}

			secondPart = true;
			data = "";
			dataLength = "".length();
			segmentLength = '\u0005';
			position = -1;
			key = 111;
		}

		stringTable = strings;
		defaultName = stringTable[10];
		lightmapTexture = new NamespacedId(stringTable[468]);
	}

	public EntityLabelRenderer(TextureManager mainRenderer, ChunkLoader renderSettings)
	 {
	  this.mainRenderer = mainRenderer;
		if (EntityRenderer2.getEntities() != null)
		{
			this.renderSettings = renderSettings;

			if (ReflectionUtil.itemMesherConstructor.hasConstructor())
			{
				this.modelRenderer = (RenderCache) ReflectionUtil.newInstance(ReflectionUtil.itemMesherConstructor, renderSettings);
			}
			else
			{
				this.modelRenderer = new RenderCache(renderSettings);
			}
		}
		else
		{
			this.modelRenderer = new RenderCache(renderSettings);
		}

		this.registerDefaultLabels();
	 }

	 public void setShadowEnabled(boolean shadowEnabled)
	 {
	  this.shadowEnabled = shadowEnabled;
	 }

	 public RenderCache getModelRenderer()
	 {
	  return this.modelRenderer;
	 }

	 protected void drawLabel(Item item, int meta, String modelName)
	 {
	  this.modelRenderer.register(item, meta, new VariantId(modelName, stringTable[371]));
	 }

	 protected void drawBlockLabel(Block block, int meta, String modelName)
	 {
	  this.drawLabel(Item.fromBlock(block), meta, modelName);
	 }

	 private void drawDefaultBlockLabel(Block block, String modelName)
	 {
	  this.drawBlockLabel(block, 0, modelName);
	 }

	 private void drawDefaultLabel(Item item, String modelName)
	 {
	  this.drawLabel(item, 0, modelName);
	 }

	 private void renderModel(EntityQuery model, ItemStack stack)
	 {
	  this.renderModelInternal(model, -1, stack);
	 }

	 public void renderModelLit(EntityQuery model, int color)
	 {
	  this.renderModelInternal(model, color, (ItemStack)null);
	 }

	 private void renderModelInternal(EntityQuery model, int color, ItemStack stack)
	 {
		Tessellator bufferPool = Tessellator.getInstance();
		VertexBuffer2 buffer = bufferPool.getBuffer();
		boolean lightingOn = Minecraft.getMinecraft().gameSettings.ambientOcclusion != 0;
		boolean smoothShading = Platform.isMultiTexture() && lightingOn;

		if (EntityRenderer2.getEntities() != null)
		{
			if (smoothShading)
			{
				buffer.setBlendMode(BlockRenderLayer.SOLID);
			}

			buffer.begin(7, BufferLayouts.elementBuffers);
		}

		Direction[] directions = Direction.VALUES;
		int directionCount = directions.length;

		for (int index = 0; index < directionCount; ++index)
		{
			Direction direction = directions[index];
			this.renderModelParts(buffer, model.getEntities(direction), color, stack);
			if (EntityRenderer2.getEntities() == null)
			{
				GlStateManager.resetColor();
				return;
			}
		}

		this.renderModelParts(buffer, model.getAllEntities(), color, stack);
		bufferPool.flush();
		if (EntityRenderer2.getEntities() != null)
		{
			if (!smoothShading)
			{
				return;
			}

			buffer.setBlendMode((BlockRenderLayer)null);
		}

		GlStateManager.resetColor();
	 }

	 public void renderEntityModel(ItemStack stack, EntityQuery model)
	 {
		if (EntityRenderer2.getEntities() != null)
		{
			if (stack == null)
			{
				return;
			}

			GlStateManager.pushMatrix();
			GlStateManager.scale(0.5F, 0.5F, 0.5F);
		}

		boolean builtIn = model.isValid();
		if (EntityRenderer2.getEntities() == null)
		{
			if (!builtIn)
			{
				this.renderGlint(model);
			}
		}
		else if (builtIn)
		{
			GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.translate(-0.5F, -0.5F, -0.5F);
			GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.enableRescaleNormal();
			SkinRenderer.instance.renderPlayer(stack);
		}
		else
		{
			if (Platform.isCustomItemsEnabled())
			{
				model = LayerHelper.getCustomItemModel(stack, model, this.nameTag);
			}

			GlStateManager.translate(-0.5F, -0.5F, -0.5F);
			this.renderModel(model, stack);
			if (stack.hasEffect() && (!Platform.isCustomItemsEnabled() || !LayerHelper.renderCustomEffect(this, stack, model)))
			{
				this.renderGlint(model);
			}
		}

		GlStateManager.popMatrix();
	 }

	 private void renderGlint(EntityQuery model)
	 {
		boolean enabled = Platform.isCustomItemsEnabled();
		if (EntityRenderer2.getEntities() != null)
		{
			if (enabled && !LayerHelper.isGlintEnabled())
			{
				return;
			}
		}
		else if (!enabled)
		{
			return;
		}

		Module2 feature = ModClient.INSTANCE.getModuleManager().getModule(stringTable[87]);
		boolean shadersActive = Platform.isShaders();
		int matrixMode;
		if (EntityRenderer2.getEntities() != null)
		{
			if (!EntityRenderDispatcher.renderEnabled || shadersActive && RenderOptions.isShadowPass)
			{
				return;
			}

			GlStateManager.setDepthMask(false);
			GlStateManager.setDepthFunc(514);
			GlStateManager.disableLighting();
			GlStateManager.setBlendFunc(768, 1);
			this.mainRenderer.bindTexture(lightmapTexture);
			if (Platform.isShaders() && !this.nameTagRendering)
			{
				RenderOptions.beginGlint();
			}

			matrixMode = 5890;
		}
		else
		{
			matrixMode = shadersActive ? 1 : 0;
		}

		GlStateManager.setMatrixMode(matrixMode);
		GlStateManager.pushMatrix();
		GlStateManager.scale(8.0F, 8.0F, 8.0F);
		float offset = Minecraft.getSystemTime() % 3000L / 3000.0F / 8.0F;
		float offset2 = Minecraft.getSystemTime() % 4873L / 4873.0F / 8.0F;
		int glintColor = -8372020;
		boolean customColor = ModClient.INSTANCE.getModuleManager().getModule(stringTable[294]).isEnabled();
		if (EntityRenderer2.getEntities() == null)
		{
			if (!customColor)
			{
				RenderOptions.endGlint();
			}

			return;
		}

		if (customColor)
		{
			glintColor = GlintColorSettings.color.getValue().intValue();
		}

		GlStateManager.translate(offset, 0.0F, 0.0F);
		GlStateManager.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
		this.renderModelLit(model, glintColor);
		GlStateManager.popMatrix();
		GlStateManager.pushMatrix();
		GlStateManager.scale(8.0F, 8.0F, 8.0F);
		GlStateManager.translate(-offset2, 0.0F, 0.0F);
		GlStateManager.rotate(10.0F, 0.0F, 0.0F, 1.0F);
		this.renderModelLit(model, glintColor);
		GlStateManager.popMatrix();
		GlStateManager.setMatrixMode(5888);
		GlStateManager.setBlendFunc(770, 771);
		GlStateManager.enableLighting();
		GlStateManager.setDepthFunc(515);
		GlStateManager.setDepthMask(true);
		this.mainRenderer.bindTexture(TileMap.ATLAS_LOCATION);
		if (Platform.isShaders() && !this.nameTagRendering)
		{
			RenderOptions.endGlint();
		}
	 }

	 private void translateModelPart(VertexBuffer2 buffer, BakedQuad part)
	 {
	  BlockPos2 translation = part.getFace().getOffset();
	  buffer.putNormal(translation.getX(), translation.getY(), translation.getZ());
	 }

	 private void renderModelPartColored(VertexBuffer2 buffer, BakedQuad part, int color)
	 {
		if (EntityRenderer2.getEntities() != null && buffer.isColorSet())
		{
			buffer.putIndices(part.getVertexData());
			buffer.setSprite(part.getSprite());
		}
		else
		{
			buffer.putIndices(part.getVertexData());
		}

		if (EntityRenderer2.getEntities() != null)
		{
			if (ReflectionUtil.coloredQuadClass.isPresent() && ReflectionUtil.coloredQuadClass.isInstance(part))
			{
				drawColoredModelPart(buffer, part, color);
			}
			else
			{
				buffer.fillColor(color);
			}
		}
		else
		{
			if (ReflectionUtil.coloredQuadClass.isPresent())
			{
				drawColoredModelPart(buffer, part, color);
			}

			buffer.fillColor(color);
		}

		translateModelPart(buffer, part);
	 }

	 private void renderModelParts(VertexBuffer2 buffer, List parts, int color, ItemStack stack)
	 {
		boolean stampColor = color == -1 && stack != null;
		int size = parts.size();

		for (int index = 0; index < size; ++index)
		{
			BakedQuad part = (BakedQuad)parts.get(index);
			int partColor = color;
			if (EntityRenderer2.getEntities() == null)
			{
				break;
			}

			if (stampColor && part.hasTintIndex())
			{
				partColor = stack.getItem().getColorFromItemStack(stack, part.getTintIndex());
				if (Platform.isCustomColors())
				{
					partColor = BiomeColorizer.getItemColor(stack, part.getTintIndex(), partColor);
				}

				if (Minecraft.getMinecraft().gameSettings.anaglyph)
				{
					partColor = ImageLoader.anaglyphColor(partColor);
				}

				partColor |= 255 << 24;
			}

			this.renderModelPartColored(buffer, part, partColor);
		}
	 }

	 public boolean canRenderEntity(ItemStack stack) {
		EntityQuery model = this.modelRenderer.resolve(stack);
		return EntityRenderer2.getEntities() != null && model == null ? false : model.isEnabled();
	 }

	 private void setupCullState(ItemStack stack)
	 {
	  EntityQuery model = this.modelRenderer.resolve(stack);
	  if (stack.getItem() != null)
	  {
	   boolean gui3d = model.isEnabled();
	   if (!gui3d)
	   {
	    GlStateManager.scale(2.0F, 2.0F, 2.0F);
	   }

	   GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	  }
	 }

	 public void renderEntityWithType(ItemStack stack, TransformType transformType)
	 {
	  if (stack != null)
	  {
	   this.renderModelWithType(stack, this.modelRenderer.resolve(stack), transformType);
	  }
	 }

	 public void renderLabelForEntity(ItemStack stack, Entity3 entity, TransformType transformType)
	 {
		if (stack == null || entity == null)
		{
			return;
		}

		EntityQuery model = this.modelRenderer.resolve(stack);
		if (EntityRenderer2.getEntities() != null)
		{
			if (entity instanceof Player)
			{
				Player player = (Player)entity;
				Item item = stack.getItem();
				VariantId variant = null;
				if (item == Items.FISHING_ROD && player.fishEntity != null)
				{
					variant = new VariantId(stringTable[246], stringTable[279]);
				}
				else if (item == Items.BOW && player.getItemInUse() != null)
				{
					int useTime = stack.getMaxItemUseDuration() - player.getItemInUseCount();
					if (useTime >= 18)
					{
						variant = new VariantId(stringTable[389], stringTable[279]);
					}
					else if (useTime > 13)
					{
						variant = new VariantId(stringTable[432], stringTable[279]);
					}
					else if (useTime > 0)
					{
						variant = new VariantId(stringTable[275], stringTable[279]);
					}
				}
				else if (ReflectionUtil.itemModelHook.hasMethod())
				{
					variant = (VariantId)ReflectionUtil.invokeObject(item, ReflectionUtil.itemModelHook, stack, player, player.getItemInUseCount());
				}

				this.nameTag = variant;
				if (variant != null)
				{
					model = this.modelRenderer.getProvider().getChunk(variant);
				}
			}

			this.renderModelWithType(stack, model, transformType);
		}

		this.nameTag = null;
	 }

	 protected void renderModelWithType(ItemStack stack, EntityQuery model, TransformType transformType)
	 {
	  this.mainRenderer.bindTexture(TileMap.ATLAS_LOCATION);
	  this.mainRenderer.getTexture(TileMap.ATLAS_LOCATION).configure(false, false);
	  this.setupCullState(stack);
	  GlStateManager.enableRescaleNormal();
	  GlStateManager.setAlphaFunc(516, 0.1F);
	  GlStateManager.enableBlend();
	  GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
	  GlStateManager.pushMatrix();
	  int cullFace;
	  if (EntityRenderer2.getEntities() != null)
	  {
	   if (ReflectionUtil.cameraTransformHook.hasMethod())
	   {
	    model = (EntityQuery)ReflectionUtil.invokeStaticObject(ReflectionUtil.cameraTransformHook, model, transformType);
	   }
	   else
	   {
	    TransformSet transforms = model.getPathfinder();
	    transforms.applyTransform(transformType);
	    if (this.isOddNegative(transforms.getTransform(transformType)))
	    {
	     GlStateManager.setCullFace(1028);
	    }
	   }

	   this.renderEntityModel(stack, model);
	   cullFace = 1029;
	  }
	  else
	  {
	   model = (EntityQuery)(Object)ReflectionUtil.cameraTransformHook;
	   TransformSet transforms = model.getPathfinder();
	   transforms.applyTransform(transformType);
	   cullFace = this.isOddNegative(transforms.getTransform(transformType)) ? 1 : 0;
	  }

	  GlStateManager.setCullFace(cullFace);
	  GlStateManager.popMatrix();
	  GlStateManager.disableRescaleNormal();
	  GlStateManager.disableBlend();
	  this.mainRenderer.bindTexture(TileMap.ATLAS_LOCATION);
	  this.mainRenderer.getTexture(TileMap.ATLAS_LOCATION).reset();
	 }

	 private boolean isOddNegative(Transform transform)
	 {
		float x = transform.scale.x;
		int signX = x < 0.0F ? -1 : x == 0.0F ? 0 : 1;
		if (EntityRenderer2.getEntities() != null)
		{
			signX = signX < 0 ? 1 : 0;
		}

		float y = transform.scale.y;
		int signY = y < 0.0F ? -1 : y == 0.0F ? 0 : 1;
		if (EntityRenderer2.getEntities() != null)
		{
			signY = signY < 0 ? 1 : 0;
		}

		float z = transform.scale.z;
		int signZ = z < 0.0F ? -1 : z == 0.0F ? 0 : 1;
		if (EntityRenderer2.getEntities() != null)
		{
			signZ = signZ < 0 ? 1 : 0;
		}

		return ((signX ^ signY ^ signZ) & 1) != 0;
	 }

	 public void renderItemIntoGUI(ItemStack stack, float x, float y)
	 {
	  this.nameTagRendering = true;
	  EntityQuery model = this.modelRenderer.resolve(stack);
	  GlStateManager.pushMatrix();
	  this.mainRenderer.bindTexture(TileMap.ATLAS_LOCATION);
	  this.mainRenderer.getTexture(TileMap.ATLAS_LOCATION).configure(false, false);
	  GlStateManager.enableRescaleNormal();
	  GlStateManager.enableAlphaTest();
	  GlStateManager.setAlphaFunc(516, 0.1F);
	  GlStateManager.enableBlend();
	  GlStateManager.setBlendFunc(770, 771);
	  GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	  this.setupNameTagTransform(x, y, model.isEnabled());
	  if (EntityRenderer2.getEntities() != null)
	  {
	   if (ReflectionUtil.cameraTransformHook.hasMethod())
	   {
	    model = (EntityQuery)ReflectionUtil.invokeStaticObject(ReflectionUtil.cameraTransformHook, model, TransformType.GUI);
	   }
	   else
	   {
	    model.getPathfinder().applyTransform(TransformType.GUI);
	   }
	  }
	  else
	  {
	   model = (EntityQuery)(Object)ReflectionUtil.cameraTransformHook;
	   model.getPathfinder().applyTransform(TransformType.GUI);
	  }

	  this.renderEntityModel(stack, model);
	  GlStateManager.disableAlphaTest();
	  GlStateManager.disableRescaleNormal();
	  GlStateManager.disableLighting();
	  GlStateManager.popMatrix();
	  this.mainRenderer.bindTexture(TileMap.ATLAS_LOCATION);
	  this.mainRenderer.getTexture(TileMap.ATLAS_LOCATION).reset();
	  this.nameTagRendering = false;
	 }

	 private void setupNameTagTransform(float x, float y, boolean gui3d)
	 {
		GlStateManager.translate(x, y, 100.0F + this.zLevel);
		GlStateManager.translate(8.0F, 8.0F, 0.0F);
		GlStateManager.scale(1.0F, 1.0F, -1.0F);
		GlStateManager.scale(0.5F, 0.5F, 0.5F);

		if (EntityRenderer2.getEntities() != null)
		{
			if (gui3d)
			{
				GlStateManager.scale(40.0F, 40.0F, 40.0F);
				GlStateManager.rotate(210.0F, 1.0F, 0.0F, 0.0F);
				GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
				GlStateManager.enableLighting();
				return;
			}

			GlStateManager.scale(64.0F, 64.0F, 64.0F);
			GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
		}

		GlStateManager.disableLighting();
	 }

	 public void renderWithNameTag(ItemStack stack, int x, int y)
	{
		if (EntityRenderer2.getEntities() != null && stack == null)
		{
			return;
		}

		if (stack.getItem() != null)
		{
			this.zLevel += 50.0F;

			try
			{
				this.renderItemIntoGUI(stack, (float)x, (float)y);
			}
			catch (Throwable throwable)
			{
				CrashReport2 crashReport = CrashReport2.forThrowable(throwable, stringTable[164]);
				CrashReport crashReportCategory = crashReport.addCategory(stringTable[522]);
				crashReportCategory.addDetail(stringTable[313], new ValueCallable(this, stack));
				crashReportCategory.addDetail(stringTable[202], new DescribeCallable(this, stack));
				crashReportCategory.addDetail(stringTable[144], new ValueCallable2(this, stack));
				crashReportCategory.addDetail(stringTable[375], new ToStringCallable4(this, stack));
				throw new DetailedException(crashReport);
			}

			this.zLevel -= 50.0F;
		}
	 }

	 public void renderEntityLabel(FontRenderer2 font, ItemStack stack, float x, float y)
	 {
	  this.renderEntityLabelText(font, stack, x, y, (String)null);
	 }

	 public void renderEntityLabelText(FontRenderer2 font, ItemStack stack, float x, float y, String text)
	 {
		if (EntityRenderer2.getEntities() != null)
		{
			if (stack == null)
			{
				return;
			}

			if (stack.stackSize != 1 || text != null)
			{
				String label = text == null ? String.valueOf(stack.stackSize) : text;
				if (text == null && stack.stackSize < 1)
				{
					label = TextFormatting.RED + String.valueOf(stack.stackSize);
				}

				GlStateManager.disableLighting();
				GlStateManager.disableDepthTest();
				GlStateManager.disableBlend();
				font.drawStringWithShadow(label, x + 19.0F - 2.0F - font.getStringWidth(label), y + 6.0F + 3.0F, 16777215);
				GlStateManager.enableLighting();
				GlStateManager.enableDepthTest();
			}
		}
		else
		{
			GlStateManager.enableDepthTest();
		}

		boolean showBar = stack.isItemDamaged();
		int barWidth;
		if (EntityRenderer2.getEntities() != null)
		{
			if (ReflectionUtil.durabilityBarHook.hasMethod())
			{
				showBar = ReflectionUtil.invokeBoolean(stack.getItem(), ReflectionUtil.durabilityBarHook, stack);
			}

			if (!showBar)
			{
				return;
			}

			barWidth = (int) Math.round(13.0D - stack.getMetadata() * 13.0D / stack.getMaxDamage());
		}
		else
		{
			barWidth = ReflectionUtil.durabilityBarHook.hasMethod() ? 1 : 0;
		}

		int barColor = (int) Math.round(255.0D - stack.getMetadata() * 255.0D / stack.getMaxDamage());
		if (EntityRenderer2.getEntities() != null)
		{
			if (ReflectionUtil.durabilityHook.hasMethod())
			{
				double health = ReflectionUtil.invokeDouble(stack.getItem(), ReflectionUtil.durabilityHook, stack);
				barWidth = (int) Math.round(13.0D - health * 13.0D);
				barColor = (int) Math.round(255.0D - health * 255.0D);
			}

			GlStateManager.disableLighting();
			GlStateManager.disableDepthTest();
			GlStateManager.disableTexture();
			GlStateManager.disableAlphaTest();
			GlStateManager.disableBlend();
		}

		VertexBuffer2 buffer = Tessellator.getInstance().getBuffer();
		this.drawRect(buffer, x + 2.0F, y + 13.0F, 13, 2, 0, 0, 0, 255);
		this.drawRect(buffer, x + 2.0F, y + 13.0F, 12, 1, (255 - barColor) / 4, 64, 0, 255);
		this.drawRect(buffer, x + 2.0F, y + 13.0F, barWidth, 1, 255 - barColor, barColor, 0, 255);
		if (EntityRenderer2.getEntities() != null)
		{
			if (!ReflectionUtil.overlayHook.hasMethod())
			{
				GlStateManager.enableBlend();
			}

			GlStateManager.enableAlphaTest();
			GlStateManager.enableTexture();
			GlStateManager.enableLighting();
		}

		GlStateManager.enableDepthTest();
	 }

	 private void drawRect(VertexBuffer2 buffer, float x, float y, int width, int height, int red, int green, int blue, int alpha)
	 {
	  buffer.begin(7, BufferLayouts.guiLayout);
	  buffer.putPosition((double)(x + 0.0F), (double)(y + 0.0F), 0.0D).putColor4i(red, green, blue, alpha).nextVertex();
	  buffer.putPosition((double)(x + 0.0F), (double)(y + (float)height), 0.0D).putColor4i(red, green, blue, alpha).nextVertex();
	  buffer.putPosition((double)(x + (float)width), (double)(y + (float)height), 0.0D).putColor4i(red, green, blue, alpha).nextVertex();
	  buffer.putPosition((double)(x + (float)width), (double)(y + 0.0F), 0.0D).putColor4i(red, green, blue, alpha).nextVertex();
	  Tessellator.getInstance().flush();
	 }

	 private void registerDefaultLabels() {

		drawDefaultBlockLabel(Blocks.ANVIL, stringTable[379]);
		this.drawBlockLabel(Blocks.ANVIL, 1, stringTable[152]);
		this.drawBlockLabel(Blocks.ANVIL, 2, stringTable[475]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.BLACK.getMetadata(), stringTable[462]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.BLUE.getMetadata(), stringTable[496]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.BROWN.getMetadata(), stringTable[3]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.CYAN.getMetadata(), stringTable[464]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.GRAY.getMetadata(), stringTable[89]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.GREEN.getMetadata(), stringTable[41]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.LIGHT_BLUE.getMetadata(), stringTable[393]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.LIME.getMetadata(), stringTable[373]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.MAGENTA.getMetadata(), stringTable[57]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.ORANGE.getMetadata(), stringTable[354]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.PINK.getMetadata(), stringTable[4]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.PURPLE.getMetadata(), stringTable[34]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.RED.getMetadata(), stringTable[510]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.SILVER.getMetadata(), stringTable[30]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.WHITE.getMetadata(), stringTable[472]);
		this.drawBlockLabel(Blocks.CARPET, DyeColor.YELLOW.getMetadata(), stringTable[39]);
		this.drawBlockLabel(Blocks.COBBLESTONE_WALL, WallVariant.MOSSY.getMeta(), stringTable[110]);
		this.drawBlockLabel(Blocks.COBBLESTONE_WALL, WallVariant.NORMAL.getMeta(), stringTable[469]);
		this.drawBlockLabel(Blocks.DIRT, DirtVariant.COARSE_DIRT.getMeta(), stringTable[228]);
		this.drawBlockLabel(Blocks.DIRT, DirtVariant.DIRT.getMeta(), stringTable[378]);
		this.drawBlockLabel(Blocks.DIRT, DirtVariant.PODZOL.getMeta(), stringTable[191]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.FERN.getMeta(), stringTable[161]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.GRASS.getMeta(), stringTable[229]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.PAEONIA.getMeta(), stringTable[492]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.ROSE.getMeta(), stringTable[283]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.SUNFLOWER.getMeta(), stringTable[98]);
		this.drawBlockLabel(Blocks.DOUBLE_PLANT, PlantType.SYRINGA.getMeta(), stringTable[52]);
		this.drawBlockLabel(Blocks.LEAVES, Strings2.BIRCH.getMetadata(), stringTable[284]);
		this.drawBlockLabel(Blocks.LEAVES, Strings2.JUNGLE.getMetadata(), stringTable[324]);
		this.drawBlockLabel(Blocks.LEAVES, Strings2.OAK.getMetadata(), stringTable[62]);
		this.drawBlockLabel(Blocks.LEAVES, Strings2.SPRUCE.getMetadata(), stringTable[226]);
		this.drawBlockLabel(Blocks.LEAVES2, Strings2.ACACIA.getMetadata() - 4, stringTable[132]);
		this.drawBlockLabel(Blocks.LEAVES2, Strings2.DARK_OAK.getMetadata() - 4, stringTable[247]);
		this.drawBlockLabel(Blocks.LOG, Strings2.BIRCH.getMetadata(), stringTable[507]);
		this.drawBlockLabel(Blocks.LOG, Strings2.JUNGLE.getMetadata(), stringTable[194]);
		this.drawBlockLabel(Blocks.LOG, Strings2.OAK.getMetadata(), stringTable[136]);
		this.drawBlockLabel(Blocks.LOG, Strings2.SPRUCE.getMetadata(), stringTable[360]);
		this.drawBlockLabel(Blocks.LOG2, Strings2.ACACIA.getMetadata() - 4, stringTable[22]);
		this.drawBlockLabel(Blocks.LOG2, Strings2.DARK_OAK.getMetadata() - 4, stringTable[143]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.CHISELED_STONEBRICK.getMetadata(), stringTable[260]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.COBBLESTONE.getMetadata(), stringTable[179]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.CRACKED_STONEBRICK.getMetadata(), stringTable[173]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.MOSSY_STONEBRICK.getMetadata(), stringTable[325]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.STONE.getMetadata(), stringTable[367]);
		this.drawBlockLabel(Blocks.MONSTER_EGG, StoneBlockVariant.STONEBRICK.getMetadata(), stringTable[443]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.ACACIA.getMetadata(), stringTable[249]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.BIRCH.getMetadata(), stringTable[310]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.DARK_OAK.getMetadata(), stringTable[515]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.JUNGLE.getMetadata(), stringTable[78]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.OAK.getMetadata(), stringTable[382]);
		this.drawBlockLabel(Blocks.PLANKS, Strings2.SPRUCE.getMetadata(), stringTable[113]);
		this.drawBlockLabel(Blocks.PRISMARINE, ProfileLookup.BRICKS.getMeta(), stringTable[320]);
		this.drawBlockLabel(Blocks.PRISMARINE, ProfileLookup.DARK.getMeta(), stringTable[77]);
		this.drawBlockLabel(Blocks.PRISMARINE, ProfileLookup.ROUGH.getMeta(), stringTable[184]);
		this.drawBlockLabel(Blocks.QUARTZ_BLOCK, BlockVariant.CHISELED.getMetadata(), stringTable[103]);
		this.drawBlockLabel(Blocks.QUARTZ_BLOCK, BlockVariant.DEFAULT.getMetadata(), stringTable[444]);
		this.drawBlockLabel(Blocks.QUARTZ_BLOCK, BlockVariant.LINES_Y.getMetadata(), stringTable[127]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.ALLIUM.getMeta(), stringTable[376]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.BLUE_ORCHID.getMeta(), stringTable[431]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.HOUSTONIA.getMeta(), stringTable[234]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.ORANGE_TULIP.getMeta(), stringTable[231]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.OXEYE_DAISY.getMeta(), stringTable[212]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.PINK_TULIP.getMeta(), stringTable[270]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.POPPY.getMeta(), stringTable[159]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.RED_TULIP.getMeta(), stringTable[273]);
		this.drawBlockLabel(Blocks.RED_FLOWER, FlowerType.WHITE_TULIP.getMeta(), stringTable[460]);
		this.drawBlockLabel(Blocks.SAND, BlockColor.RED_SAND.getMetadata(), stringTable[155]);
		this.drawBlockLabel(Blocks.SAND, BlockColor.SAND.getMetadata(), stringTable[192]);
		this.drawBlockLabel(Blocks.SANDSTONE, SmoothMode.CHISELED.getMeta(), stringTable[406]);
		this.drawBlockLabel(Blocks.SANDSTONE, SmoothMode.DEFAULT.getMeta(), stringTable[476]);
		this.drawBlockLabel(Blocks.SANDSTONE, SmoothMode.SMOOTH.getMeta(), stringTable[213]);
		this.drawBlockLabel(Blocks.RED_SANDSTONE, NameRegistry.CHISELED.getMeta(), stringTable[417]);
		this.drawBlockLabel(Blocks.RED_SANDSTONE, NameRegistry.DEFAULT.getMeta(), stringTable[133]);
		this.drawBlockLabel(Blocks.RED_SANDSTONE, NameRegistry.SMOOTH.getMeta(), stringTable[171]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.ACACIA.getMetadata(), stringTable[297]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.BIRCH.getMetadata(), stringTable[257]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.DARK_OAK.getMetadata(), stringTable[99]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.JUNGLE.getMetadata(), stringTable[158]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.OAK.getMetadata(), stringTable[491]);
		this.drawBlockLabel(Blocks.SAPLING, Strings2.SPRUCE.getMetadata(), stringTable[332]);
		this.drawBlockLabel(Blocks.SPONGE, 0, stringTable[227]);
		this.drawBlockLabel(Blocks.SPONGE, 1, stringTable[381]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.BLACK.getMetadata(), stringTable[105]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.BLUE.getMetadata(), stringTable[38]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.BROWN.getMetadata(), stringTable[217]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.CYAN.getMetadata(), stringTable[387]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.GRAY.getMetadata(), stringTable[244]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.GREEN.getMetadata(), stringTable[200]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.LIGHT_BLUE.getMetadata(), stringTable[85]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.LIME.getMetadata(), stringTable[70]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.MAGENTA.getMetadata(), stringTable[64]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.ORANGE.getMetadata(), stringTable[219]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.PINK.getMetadata(), stringTable[409]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.PURPLE.getMetadata(), stringTable[305]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.RED.getMetadata(), stringTable[104]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.SILVER.getMetadata(), stringTable[252]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.WHITE.getMetadata(), stringTable[289]);
		this.drawBlockLabel(Blocks.STAINED_GLASS, DyeColor.YELLOW.getMetadata(), stringTable[306]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.BLACK.getMetadata(), stringTable[2]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.BLUE.getMetadata(), stringTable[125]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.BROWN.getMetadata(), stringTable[153]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.CYAN.getMetadata(), stringTable[201]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.GRAY.getMetadata(), stringTable[88]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.GREEN.getMetadata(), stringTable[448]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.LIGHT_BLUE.getMetadata(), stringTable[458]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.LIME.getMetadata(), stringTable[166]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.MAGENTA.getMetadata(), stringTable[182]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.ORANGE.getMetadata(), stringTable[13]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.PINK.getMetadata(), stringTable[1]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.PURPLE.getMetadata(), stringTable[426]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.RED.getMetadata(), stringTable[91]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.SILVER.getMetadata(), stringTable[418]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.WHITE.getMetadata(), stringTable[342]);
		this.drawBlockLabel(Blocks.STAINED_GLASS_PANE, DyeColor.YELLOW.getMetadata(), stringTable[368]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.BLACK.getMetadata(), stringTable[433]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.BLUE.getMetadata(), stringTable[509]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.BROWN.getMetadata(), stringTable[330]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.CYAN.getMetadata(), stringTable[481]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.GRAY.getMetadata(), stringTable[408]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.GREEN.getMetadata(), stringTable[196]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.LIGHT_BLUE.getMetadata(), stringTable[221]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.LIME.getMetadata(), stringTable[236]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.MAGENTA.getMetadata(), stringTable[239]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.ORANGE.getMetadata(), stringTable[442]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.PINK.getMetadata(), stringTable[508]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.PURPLE.getMetadata(), stringTable[512]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.RED.getMetadata(), stringTable[254]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.SILVER.getMetadata(), stringTable[349]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.WHITE.getMetadata(), stringTable[18]);
		this.drawBlockLabel(Blocks.STAINED_HARDENED_CLAY, DyeColor.YELLOW.getMetadata(), stringTable[243]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.ANDESITE.getMetadata(), stringTable[402]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.ANDESITE_SMOOTH.getMetadata(), stringTable[361]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.DIORITE.getMetadata(), stringTable[499]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.DIORITE_SMOOTH.getMetadata(), stringTable[162]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.GRANITE.getMetadata(), stringTable[498]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.GRANITE_SMOOTH.getMetadata(), stringTable[479]);
		this.drawBlockLabel(Blocks.STONE, StoneVariant2.STONE.getMetadata(), stringTable[350]);
		this.drawBlockLabel(Blocks.STONEBRICK, StoneBrickVariant.CRACKED.getMeta(), stringTable[296]);
		this.drawBlockLabel(Blocks.STONEBRICK, StoneBrickVariant.DEFAULT.getMeta(), stringTable[362]);
		this.drawBlockLabel(Blocks.STONEBRICK, StoneBrickVariant.CHISELED.getMeta(), stringTable[327]);
		this.drawBlockLabel(Blocks.STONEBRICK, StoneBrickVariant.MOSSY.getMeta(), stringTable[81]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.BRICK.getMeta(), stringTable[178]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.COBBLESTONE.getMeta(), stringTable[255]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.WOOD.getMeta(), stringTable[53]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.NETHERBRICK.getMeta(), stringTable[206]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.QUARTZ.getMeta(), stringTable[457]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.SAND.getMeta(), stringTable[291]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.SMOOTHBRICK.getMeta(), stringTable[230]);
		this.drawBlockLabel(Blocks.STONE_SLAB, StoneType.STONE.getMeta(), stringTable[365]);
		this.drawBlockLabel(Blocks.STONE_SLAB2, SlabVariant.RED_SANDSTONE.getMetadata(), stringTable[446]);
		this.drawBlockLabel(Blocks.TALLGRASS, DirtType.DEAD_BUSH.getMeta(), stringTable[428]);
		this.drawBlockLabel(Blocks.TALLGRASS, DirtType.FERN.getMeta(), stringTable[168]);
		this.drawBlockLabel(Blocks.TALLGRASS, DirtType.GRASS.getMeta(), stringTable[36]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.ACACIA.getMetadata(), stringTable[518]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.BIRCH.getMetadata(), stringTable[363]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.DARK_OAK.getMetadata(), stringTable[12]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.JUNGLE.getMetadata(), stringTable[97]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.OAK.getMetadata(), stringTable[434]);
		this.drawBlockLabel(Blocks.WOODEN_SLAB, Strings2.SPRUCE.getMetadata(), stringTable[20]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.BLACK.getMetadata(), stringTable[429]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.BLUE.getMetadata(), stringTable[316]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.BROWN.getMetadata(), stringTable[180]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.CYAN.getMetadata(), stringTable[61]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.GRAY.getMetadata(), stringTable[79]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.GREEN.getMetadata(), stringTable[430]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.LIGHT_BLUE.getMetadata(), stringTable[111]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.LIME.getMetadata(), stringTable[288]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.MAGENTA.getMetadata(), stringTable[511]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.ORANGE.getMetadata(), stringTable[126]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.PINK.getMetadata(), stringTable[461]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.PURPLE.getMetadata(), stringTable[355]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.RED.getMetadata(), stringTable[459]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.SILVER.getMetadata(), stringTable[204]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.WHITE.getMetadata(), stringTable[336]);
		this.drawBlockLabel(Blocks.WOOL, DyeColor.YELLOW.getMetadata(), stringTable[439]);
		this.drawDefaultBlockLabel(Blocks.ACACIA_STAIRS, stringTable[489]);
		this.drawDefaultBlockLabel(Blocks.ACTIVATOR_RAIL, stringTable[314]);
		this.drawDefaultBlockLabel(Blocks.BEACON, stringTable[45]);
		this.drawDefaultBlockLabel(Blocks.BEDROCK, stringTable[14]);
		this.drawDefaultBlockLabel(Blocks.BIRCH_STAIRS, stringTable[263]);
		this.drawDefaultBlockLabel(Blocks.BOOKSHELF, stringTable[364]);
		this.drawDefaultBlockLabel(Blocks.BRICK_BLOCK, stringTable[438]);
		this.drawDefaultBlockLabel(Blocks.BRICK_BLOCK, stringTable[80]);
		this.drawDefaultBlockLabel(Blocks.BRICK_STAIRS, stringTable[21]);
		this.drawDefaultBlockLabel(Blocks.BROWN_MUSHROOM, stringTable[92]);
		this.drawDefaultBlockLabel(Blocks.CACTUS, stringTable[237]);
		this.drawDefaultBlockLabel(Blocks.CLAY, stringTable[303]);
		this.drawDefaultBlockLabel(Blocks.COAL_BLOCK, stringTable[502]);
		this.drawDefaultBlockLabel(Blocks.COAL_ORE, stringTable[170]);
		this.drawDefaultBlockLabel(Blocks.COBBLESTONE, stringTable[317]);
		this.drawDefaultBlockLabel(Blocks.CRAFTING_TABLE, stringTable[485]);
		this.drawDefaultBlockLabel(Blocks.DARK_OAK_STAIRS, stringTable[486]);
		this.drawDefaultBlockLabel(Blocks.DAYLIGHT_DETECTOR, stringTable[356]);
		this.drawDefaultBlockLabel(Blocks.DEADBUSH, stringTable[345]);
		this.drawDefaultBlockLabel(Blocks.DETECTOR_RAIL, stringTable[216]);
		this.drawDefaultBlockLabel(Blocks.DIAMOND_BLOCK, stringTable[207]);
		this.drawDefaultBlockLabel(Blocks.DIAMOND_ORE, stringTable[203]);
		this.drawDefaultBlockLabel(Blocks.DISPENSER, stringTable[165]);
		this.drawDefaultBlockLabel(Blocks.DROPPER, stringTable[176]);
		this.drawDefaultBlockLabel(Blocks.EMERALD_BLOCK, stringTable[351]);
		this.drawDefaultBlockLabel(Blocks.EMERALD_ORE, stringTable[245]);
		this.drawDefaultBlockLabel(Blocks.ENCHANTING_TABLE, stringTable[102]);
		this.drawDefaultBlockLabel(Blocks.END_PORTAL_FRAME, stringTable[250]);
		this.drawDefaultBlockLabel(Blocks.END_STONE, stringTable[455]);
		this.drawDefaultBlockLabel(Blocks.OAK_FENCE, stringTable[72]);
		this.drawDefaultBlockLabel(Blocks.SPRUCE_FENCE, stringTable[94]);
		this.drawDefaultBlockLabel(Blocks.BIRCH_FENCE, stringTable[106]);
		this.drawDefaultBlockLabel(Blocks.JUNGLE_FENCE, stringTable[440]);
		this.drawDefaultBlockLabel(Blocks.DARK_OAK_FENCE, stringTable[441]);
		this.drawDefaultBlockLabel(Blocks.ACACIA_FENCE, stringTable[54]);
		this.drawDefaultBlockLabel(Blocks.OAK_FENCE_GATE, stringTable[122]);
		this.drawDefaultBlockLabel(Blocks.SPRUCE_FENCE_GATE, stringTable[281]);
		this.drawDefaultBlockLabel(Blocks.BIRCH_FENCE_GATE, stringTable[163]);
		this.drawDefaultBlockLabel(Blocks.JUNGLE_FENCE_GATE, stringTable[100]);
		this.drawDefaultBlockLabel(Blocks.DARK_OAK_FENCE_GATE, stringTable[372]);
		this.drawDefaultBlockLabel(Blocks.ACACIA_FENCE_GATE, stringTable[90]);
		this.drawDefaultBlockLabel(Blocks.FURNACE, stringTable[156]);
		this.drawDefaultBlockLabel(Blocks.GLASS, stringTable[181]);
		this.drawDefaultBlockLabel(Blocks.GLASS_PANE, stringTable[329]);
		this.drawDefaultBlockLabel(Blocks.GLOWSTONE, stringTable[506]);
		this.drawDefaultBlockLabel(Blocks.GOLDEN_RAIL, stringTable[328]);
		this.drawDefaultBlockLabel(Blocks.GOLD_BLOCK, stringTable[107]);
		this.drawDefaultBlockLabel(Blocks.GOLD_ORE, stringTable[232]);
		this.drawDefaultBlockLabel(Blocks.GRASS, stringTable[187]);
		this.drawDefaultBlockLabel(Blocks.GRAVEL, stringTable[8]);
		this.drawDefaultBlockLabel(Blocks.HARDENED_CLAY, stringTable[48]);
		this.drawDefaultBlockLabel(Blocks.HAY_BLOCK, stringTable[24]);
		this.drawDefaultBlockLabel(Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE, stringTable[456]);
		this.drawDefaultBlockLabel(Blocks.HOPPER, stringTable[285]);
		this.drawDefaultBlockLabel(Blocks.ICE, stringTable[503]);
		this.drawDefaultBlockLabel(Blocks.IRON_BARS, stringTable[487]);
		this.drawDefaultBlockLabel(Blocks.IRON_BLOCK, stringTable[471]);
		this.drawDefaultBlockLabel(Blocks.IRON_ORE, stringTable[452]);
		this.drawDefaultBlockLabel(Blocks.IRON_TRAPDOOR, stringTable[35]);
		this.drawDefaultBlockLabel(Blocks.JUKEBOX, stringTable[483]);
		this.drawDefaultBlockLabel(Blocks.JUNGLE_STAIRS, stringTable[264]);
		this.drawDefaultBlockLabel(Blocks.LADDER, stringTable[118]);
		this.drawDefaultBlockLabel(Blocks.LAPIS_BLOCK, stringTable[214]);
		this.drawDefaultBlockLabel(Blocks.LAPIS_ORE, stringTable[151]);
		this.drawDefaultBlockLabel(Blocks.LEVER, stringTable[31]);
		this.drawDefaultBlockLabel(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE, stringTable[307]);
		this.drawDefaultBlockLabel(Blocks.LIT_PUMPKIN, stringTable[6]);
		this.drawDefaultBlockLabel(Blocks.MELON_BLOCK, stringTable[93]);
		this.drawDefaultBlockLabel(Blocks.MOSSY_COBBLESTONE, stringTable[304]);
		this.drawDefaultBlockLabel(Blocks.MYCELIUM, stringTable[150]);
		this.drawDefaultBlockLabel(Blocks.NETHERRACK, stringTable[19]);
		this.drawDefaultBlockLabel(Blocks.NETHER_BRICK, stringTable[55]);
		this.drawDefaultBlockLabel(Blocks.NETHER_BRICK_FENCE, stringTable[115]);
		this.drawDefaultBlockLabel(Blocks.NETHER_BRICK_STAIRS, stringTable[240]);
		this.drawDefaultBlockLabel(Blocks.NOTEBLOCK, stringTable[357]);
		this.drawDefaultBlockLabel(Blocks.OAK_STAIRS, stringTable[248]);
		this.drawDefaultBlockLabel(Blocks.OBSIDIAN, stringTable[142]);
		this.drawDefaultBlockLabel(Blocks.PACKED_ICE, stringTable[390]);
		this.drawDefaultBlockLabel(Blocks.PISTON, stringTable[331]);
		this.drawDefaultBlockLabel(Blocks.PUMPKIN, stringTable[120]);
		this.drawDefaultBlockLabel(Blocks.QUARTZ_ORE, stringTable[195]);
		this.drawDefaultBlockLabel(Blocks.QUARTZ_STAIRS, stringTable[69]);
		this.drawDefaultBlockLabel(Blocks.RAIL, stringTable[123]);
		this.drawDefaultBlockLabel(Blocks.REDSTONE_BLOCK, stringTable[208]);
		this.drawDefaultBlockLabel(Blocks.REDSTONE_LAMP, stringTable[473]);
		this.drawDefaultBlockLabel(Blocks.REDSTONE_ORE, stringTable[7]);
		this.drawDefaultBlockLabel(Blocks.REDSTONE_TORCH, stringTable[488]);
		this.drawDefaultBlockLabel(Blocks.RED_MUSHROOM, stringTable[490]);
		this.drawDefaultBlockLabel(Blocks.RED_SANDSTONE_STAIRS, stringTable[319]);
		this.drawDefaultBlockLabel(Blocks.SANDSTONE_STAIRS, stringTable[423]);
		this.drawDefaultBlockLabel(Blocks.SEA_LANTERN, stringTable[124]);
		this.drawDefaultBlockLabel(Blocks.SLIME, stringTable[523]);
		this.drawDefaultBlockLabel(Blocks.SNOW, stringTable[405]);
		this.drawDefaultBlockLabel(Blocks.SNOW_LAYER, stringTable[0]);
		this.drawDefaultBlockLabel(Blocks.SOUL_SAND, stringTable[449]);
		this.drawDefaultBlockLabel(Blocks.SPRUCE_STAIRS, stringTable[271]);
		this.drawDefaultBlockLabel(Blocks.STICKY_PISTON, stringTable[258]);
		this.drawDefaultBlockLabel(Blocks.STONE_BRICK_STAIRS, stringTable[383]);
		this.drawDefaultBlockLabel(Blocks.STONE_BUTTON, stringTable[145]);
		this.drawDefaultBlockLabel(Blocks.STONE_PRESSURE_PLATE, stringTable[58]);
		this.drawDefaultBlockLabel(Blocks.STONE_STAIRS, stringTable[108]);
		this.drawDefaultBlockLabel(Blocks.TNT, stringTable[256]);
		this.drawDefaultBlockLabel(Blocks.TORCH, stringTable[188]);
		this.drawDefaultBlockLabel(Blocks.TRAPDOOR, stringTable[410]);
		this.drawDefaultBlockLabel(Blocks.TRIPWIRE_HOOK, stringTable[74]);
		this.drawDefaultBlockLabel(Blocks.VINE, stringTable[23]);
		this.drawDefaultBlockLabel(Blocks.WATERLILY, stringTable[480]);
		this.drawDefaultBlockLabel(Blocks.WEB, stringTable[326]);
		this.drawDefaultBlockLabel(Blocks.WOODEN_BUTTON, stringTable[76]);
		this.drawDefaultBlockLabel(Blocks.WOODEN_PRESSURE_PLATE, stringTable[396]);
		this.drawBlockLabel(Blocks.YELLOW_FLOWER, FlowerType.DANDELION.getMeta(), stringTable[519]);
		this.drawDefaultBlockLabel(Blocks.CHEST, stringTable[295]);
		this.drawDefaultBlockLabel(Blocks.ENDER_CHEST, stringTable[386]);
		this.drawDefaultBlockLabel(Blocks.TRAPPED_CHEST, stringTable[60]);
		this.drawDefaultLabel(Items.IRON_SHOVEL, stringTable[95]);
		this.drawDefaultLabel(Items.IRON_PICKAXE, stringTable[96]);
		this.drawDefaultLabel(Items.IRON_AXE, stringTable[369]);
		this.drawDefaultLabel(Items.FLINT_AND_STEEL, stringTable[282]);
		this.drawDefaultLabel(Items.APPLE, stringTable[272]);
		this.drawLabel(Items.BOW, 0, stringTable[267]);
		this.drawLabel(Items.BOW, 1, stringTable[209]);
		this.drawLabel(Items.BOW, 2, stringTable[380]);
		this.drawLabel(Items.BOW, 3, stringTable[422]);
		this.drawDefaultLabel(Items.ARROW, stringTable[395]);
		this.drawLabel(Items.COAL, 0, stringTable[436]);
		this.drawLabel(Items.COAL, 1, stringTable[274]);
		this.drawDefaultLabel(Items.DIAMOND, stringTable[33]);
		this.drawDefaultLabel(Items.IRON_INGOT, stringTable[299]);
		this.drawDefaultLabel(Items.GOLD_INGOT, stringTable[167]);
		this.drawDefaultLabel(Items.IRON_SWORD, stringTable[388]);
		this.drawDefaultLabel(Items.WOODEN_SWORD, stringTable[172]);
		this.drawDefaultLabel(Items.WOODEN_SHOVEL, stringTable[251]);
		this.drawDefaultLabel(Items.WOODEN_PICKAXE, stringTable[366]);
		this.drawDefaultLabel(Items.WOODEN_AXE, stringTable[495]);
		this.drawDefaultLabel(Items.STONE_SWORD, stringTable[311]);
		this.drawDefaultLabel(Items.STONE_SHOVEL, stringTable[198]);
		this.drawDefaultLabel(Items.STONE_PICKAXE, stringTable[298]);
		this.drawDefaultLabel(Items.STONE_AXE, stringTable[338]);
		this.drawDefaultLabel(Items.DIAMOND_SWORD, stringTable[266]);
		this.drawDefaultLabel(Items.DIAMOND_SHOVEL, stringTable[130]);
		this.drawDefaultLabel(Items.DIAMOND_PICKAXE, stringTable[470]);
		this.drawDefaultLabel(Items.DIAMOND_AXE, stringTable[341]);
		this.drawDefaultLabel(Items.STICK, stringTable[185]);
		this.drawDefaultLabel(Items.BOWL, stringTable[308]);
		this.drawDefaultLabel(Items.MUSHROOM_STEW, stringTable[68]);
		this.drawDefaultLabel(Items.GOLDEN_SWORD, stringTable[119]);
		this.drawDefaultLabel(Items.GOLDEN_SHOVEL, stringTable[340]);
		this.drawDefaultLabel(Items.GOLDEN_PICKAXE, stringTable[467]);
		this.drawDefaultLabel(Items.GOLDEN_AXE, stringTable[359]);
		this.drawDefaultLabel(Items.STRING, stringTable[384]);
		this.drawDefaultLabel(Items.FEATHER, stringTable[524]);
		this.drawDefaultLabel(Items.GUNPOWDER, stringTable[131]);
		this.drawDefaultLabel(Items.WOODEN_HOE, stringTable[419]);
		this.drawDefaultLabel(Items.STONE_HOE, stringTable[516]);
		this.drawDefaultLabel(Items.IRON_HOE, stringTable[215]);
		this.drawDefaultLabel(Items.DIAMOND_HOE, stringTable[47]);
		this.drawDefaultLabel(Items.GOLDEN_HOE, stringTable[500]);
		this.drawDefaultLabel(Items.WHEAT_SEEDS, stringTable[339]);
		this.drawDefaultLabel(Items.WHEAT, stringTable[420]);
		this.drawDefaultLabel(Items.BREAD, stringTable[27]);
		this.drawDefaultLabel(Items.LEATHER_HELMET, stringTable[370]);
		this.drawDefaultLabel(Items.LEATHER_CHESTPLATE, stringTable[497]);
		this.drawDefaultLabel(Items.LEATHER_LEGGINGS, stringTable[400]);
		this.drawDefaultLabel(Items.LEATHER_BOOTS, stringTable[321]);
		this.drawDefaultLabel(Items.CHAINMAIL_HELMET, stringTable[309]);
		this.drawDefaultLabel(Items.CHAINMAIL_CHESTPLATE, stringTable[116]);
		this.drawDefaultLabel(Items.CHAINMAIL_LEGGINGS, stringTable[501]);
		this.drawDefaultLabel(Items.CHAINMAIL_BOOTS, stringTable[138]);
		this.drawDefaultLabel(Items.IRON_HELMET, stringTable[353]);
		this.drawDefaultLabel(Items.IRON_CHESTPLATE, stringTable[514]);
		this.drawDefaultLabel(Items.IRON_LEGGINGS, stringTable[190]);
		this.drawDefaultLabel(Items.IRON_BOOTS, stringTable[65]);
		this.drawDefaultLabel(Items.DIAMOND_HELMET, stringTable[17]);
		this.drawDefaultLabel(Items.DIAMOND_CHESTPLATE, stringTable[397]);
		this.drawDefaultLabel(Items.DIAMOND_LEGGINGS, stringTable[268]);
		this.drawDefaultLabel(Items.DIAMOND_BOOTS, stringTable[147]);
		this.drawDefaultLabel(Items.GOLDEN_HELMET, stringTable[101]);
		this.drawDefaultLabel(Items.GOLDEN_CHESTPLATE, stringTable[315]);
		this.drawDefaultLabel(Items.GOLDEN_LEGGINGS, stringTable[346]);
		this.drawDefaultLabel(Items.GOLDEN_BOOTS, stringTable[343]);
		this.drawDefaultLabel(Items.FLINT, stringTable[318]);
		this.drawDefaultLabel(Items.PORKCHOP, stringTable[222]);
		this.drawDefaultLabel(Items.COOKED_PORKCHOP, stringTable[348]);
		this.drawDefaultLabel(Items.PAINTING, stringTable[425]);
		this.drawDefaultLabel(Items.GOLDEN_APPLE, stringTable[277]);
		this.drawLabel(Items.GOLDEN_APPLE, 1, stringTable[437]);
		this.drawDefaultLabel(Items.SIGN, stringTable[134]);
		this.drawDefaultLabel(Items.OAK_DOOR, stringTable[493]);
		this.drawDefaultLabel(Items.BUCKET, stringTable[210]);
		this.drawDefaultLabel(Items.WATER_BUCKET, stringTable[453]);
		this.drawDefaultLabel(Items.LAVA_BUCKET, stringTable[49]);
		this.drawDefaultLabel(Items.MINECART, stringTable[451]);
		this.drawDefaultLabel(Items.SADDLE, stringTable[235]);
		this.drawDefaultLabel(Items.IRON_DOOR, stringTable[293]);
		this.drawDefaultLabel(Items.REDSTONE, stringTable[494]);
		this.drawDefaultLabel(Items.SNOWBALL, stringTable[114]);
		this.drawDefaultLabel(Items.BOAT, stringTable[186]);
		this.drawDefaultLabel(Items.LEATHER, stringTable[278]);
		this.drawDefaultLabel(Items.MILK_BUCKET, stringTable[465]);
		this.drawDefaultLabel(Items.BRICK, stringTable[211]);
		this.drawDefaultLabel(Items.CLAY_BALL, stringTable[67]);
		this.drawDefaultLabel(Items.REEDS, stringTable[32]);
		this.drawDefaultLabel(Items.PAPER, stringTable[385]);
		this.drawDefaultLabel(Items.BOOK, stringTable[287]);
		this.drawDefaultLabel(Items.SLIME_BALL, stringTable[412]);
		this.drawDefaultLabel(Items.CHEST_MINECART, stringTable[312]);
		this.drawDefaultLabel(Items.FURNACE_MINECART, stringTable[413]);
		this.drawDefaultLabel(Items.EGG, stringTable[466]);
		this.drawDefaultLabel(Items.COMPASS, stringTable[40]);
		this.drawDefaultLabel(Items.IRON_HORSE_ARMOR, stringTable[73]);
		this.drawDefaultLabel(Items.GOLDEN_HORSE_ARMOR, stringTable[183]);
		this.drawDefaultLabel(Items.DIAMOND_HORSE_ARMOR, stringTable[177]);
		this.drawDefaultLabel(Items.LEAD, stringTable[82]);
		this.drawDefaultLabel(Items.NAME_TAG, stringTable[290]);
		this.drawDefaultLabel(Items.FISHING_ROD, stringTable[477]);
		this.drawLabel(Items.FISHING_ROD, 1, stringTable[141]);
		this.drawDefaultLabel(Items.CLOCK, stringTable[46]);
		this.drawDefaultLabel(Items.GLOWSTONE_DUST, stringTable[5]);
		this.drawLabel(Items.FISH, FishType.COD.getMetadata(), stringTable[205]);
		this.drawLabel(Items.FISH, FishType.SALMON.getMetadata(), stringTable[241]);
		this.drawLabel(Items.FISH, FishType.CLOWNFISH.getMetadata(), stringTable[197]);
		this.drawLabel(Items.FISH, FishType.PUFFERFISH.getMetadata(), stringTable[300]);
		this.drawLabel(Items.COOKED_FISH, FishType.COD.getMetadata(), stringTable[450]);
		this.drawLabel(Items.COOKED_FISH, FishType.SALMON.getMetadata(), stringTable[71]);
		this.drawLabel(Items.DYE, DyeColor.BLACK.getDyeDamage(), stringTable[478]);
		this.drawLabel(Items.DYE, DyeColor.RED.getDyeDamage(), stringTable[16]);
		this.drawLabel(Items.DYE, DyeColor.GREEN.getDyeDamage(), stringTable[223]);
		this.drawLabel(Items.DYE, DyeColor.BROWN.getDyeDamage(), stringTable[391]);
		this.drawLabel(Items.DYE, DyeColor.BLUE.getDyeDamage(), stringTable[504]);
		this.drawLabel(Items.DYE, DyeColor.PURPLE.getDyeDamage(), stringTable[135]);
		this.drawLabel(Items.DYE, DyeColor.CYAN.getDyeDamage(), stringTable[149]);
		this.drawLabel(Items.DYE, DyeColor.SILVER.getDyeDamage(), stringTable[175]);
		this.drawLabel(Items.DYE, DyeColor.GRAY.getDyeDamage(), stringTable[50]);
		this.drawLabel(Items.DYE, DyeColor.PINK.getDyeDamage(), stringTable[333]);
		this.drawLabel(Items.DYE, DyeColor.LIME.getDyeDamage(), stringTable[520]);
		this.drawLabel(Items.DYE, DyeColor.YELLOW.getDyeDamage(), stringTable[139]);
		this.drawLabel(Items.DYE, DyeColor.LIGHT_BLUE.getDyeDamage(), stringTable[218]);
		this.drawLabel(Items.DYE, DyeColor.MAGENTA.getDyeDamage(), stringTable[407]);
		this.drawLabel(Items.DYE, DyeColor.ORANGE.getDyeDamage(), stringTable[463]);
		this.drawLabel(Items.DYE, DyeColor.WHITE.getDyeDamage(), stringTable[424]);
		this.drawDefaultLabel(Items.BONE, stringTable[276]);
		this.drawDefaultLabel(Items.SUGAR, stringTable[43]);
		this.drawDefaultLabel(Items.CAKE, stringTable[398]);
		this.drawDefaultLabel(Items.BED, stringTable[482]);
		this.drawDefaultLabel(Items.REPEATER, stringTable[435]);
		this.drawDefaultLabel(Items.COOKIE, stringTable[292]);
		this.drawDefaultLabel(Items.SHEARS, stringTable[352]);
		this.drawDefaultLabel(Items.MELON, stringTable[344]);
		this.drawDefaultLabel(Items.PUMPKIN_SEEDS, stringTable[128]);
		this.drawDefaultLabel(Items.MELON_SEEDS, stringTable[474]);
		this.drawDefaultLabel(Items.BEEF, stringTable[337]);
		this.drawDefaultLabel(Items.COOKED_BEEF, stringTable[414]);
		this.drawDefaultLabel(Items.CHICKEN, stringTable[140]);
		this.drawDefaultLabel(Items.COOKED_CHICKEN, stringTable[169]);
		this.drawDefaultLabel(Items.MUTTON, stringTable[26]);
		this.drawDefaultLabel(Items.COOKED_MUTTON, stringTable[28]);
		this.drawDefaultLabel(Items.RABBIT, stringTable[374]);
		this.drawDefaultLabel(Items.COOKED_RABBIT, stringTable[238]);
		this.drawDefaultLabel(Items.RABBIT_STEW, stringTable[301]);
		this.drawDefaultLabel(Items.RABBIT_FOOT, stringTable[253]);
		this.drawDefaultLabel(Items.RABBIT_HIDE, stringTable[63]);
		this.drawDefaultLabel(Items.ROTTEN_FLESH, stringTable[261]);
		this.drawDefaultLabel(Items.ENDER_PEARL, stringTable[154]);
		this.drawDefaultLabel(Items.BLAZE_ROD, stringTable[112]);
		this.drawDefaultLabel(Items.GHAST_TEAR, stringTable[286]);
		this.drawDefaultLabel(Items.GOLD_NUGGET, stringTable[121]);
		this.drawDefaultLabel(Items.NETHER_WART, stringTable[427]);
		this.modelRenderer.registerFactory(Items.POTION, new CredentialResolver(this));
		this.drawDefaultLabel(Items.GLASS_BOTTLE, stringTable[335]);
		this.drawDefaultLabel(Items.SPIDER_EYE, stringTable[83]);
		this.drawDefaultLabel(Items.FERMENTED_SPIDER_EYE, stringTable[56]);
		this.drawDefaultLabel(Items.BLAZE_POWDER, stringTable[484]);
		this.drawDefaultLabel(Items.MAGMA_CREAM, stringTable[233]);
		this.drawDefaultLabel(Items.BREWING_STAND, stringTable[193]);
		this.drawDefaultLabel(Items.CAULDRON, stringTable[411]);
		this.drawDefaultLabel(Items.ENDER_EYE, stringTable[51]);
		this.drawDefaultLabel(Items.SPECKLED_MELON, stringTable[220]);
		this.modelRenderer.registerFactory(Items.SPAWN_EGG, new PairFactory(this));
		this.drawDefaultLabel(Items.EXPERIENCE_BOTTLE, stringTable[157]);
		this.drawDefaultLabel(Items.FIRE_CHARGE, stringTable[445]);
		this.drawDefaultLabel(Items.WRITABLE_BOOK, stringTable[416]);
		this.drawDefaultLabel(Items.WRITTEN_BOOK, stringTable[66]);
		this.drawDefaultLabel(Items.EMERALD, stringTable[401]);
		this.drawDefaultLabel(Items.ITEM_FRAME, stringTable[11]);
		this.drawDefaultLabel(Items.FLOWER_POT, stringTable[242]);
		this.drawDefaultLabel(Items.CARROT, stringTable[415]);
		this.drawDefaultLabel(Items.POTATO, stringTable[394]);
		this.drawDefaultLabel(Items.BAKED_POTATO, stringTable[517]);
		this.drawDefaultLabel(Items.POISONOUS_POTATO, stringTable[75]);
		this.drawDefaultLabel(Items.GOLDEN_CARROT, stringTable[224]);
		this.drawLabel(Items.SKULL, 0, stringTable[44]);
		this.drawLabel(Items.SKULL, 1, stringTable[9]);
		this.drawLabel(Items.SKULL, 2, stringTable[505]);
		this.drawLabel(Items.SKULL, 3, stringTable[269]);
		this.drawLabel(Items.SKULL, 4, stringTable[25]);
		this.drawDefaultLabel(Items.CARROT_ON_A_STICK, stringTable[37]);
		this.drawDefaultLabel(Items.NETHER_STAR, stringTable[404]);
		this.drawDefaultLabel(Items.PUMPKIN_PIE, stringTable[86]);
		this.drawDefaultLabel(Items.FIREWORKS, stringTable[447]);
		this.drawDefaultLabel(Items.FIREWORK_CHARGE, stringTable[347]);
		this.drawDefaultLabel(Items.COMPARATOR, stringTable[117]);
		this.drawDefaultLabel(Items.NETHERBRICK, stringTable[421]);
		this.drawDefaultLabel(Items.QUARTZ, stringTable[137]);
		this.drawDefaultLabel(Items.TNT_MINECART, stringTable[109]);
		this.drawDefaultLabel(Items.HOPPER_MINECART, stringTable[29]);
		this.drawDefaultLabel(Items.PRISMARINE_SHARD, stringTable[42]);
		this.drawDefaultLabel(Items.PRISMARINE_CRYSTALS, stringTable[322]);
		this.drawDefaultLabel(Items.ARMOR_STAND, stringTable[513]);
		this.drawDefaultLabel(Items.COMMAND_BLOCK_MINECART, stringTable[403]);
		this.drawDefaultLabel(Items.MAP, stringTable[146]);
		this.modelRenderer.registerFactory(Items.BANNER, new ResourceResolver(this));
		this.drawDefaultLabel(Items.SPRUCE_DOOR, stringTable[358]);
		this.drawDefaultLabel(Items.BIRCH_DOOR, stringTable[148]);
		this.drawDefaultLabel(Items.RECORD_13, stringTable[160]);
		this.drawDefaultLabel(Items.RECORD_CAT, stringTable[454]);
		this.drawDefaultLabel(Items.RECORD_BLOCKS, stringTable[280]);
		this.drawDefaultLabel(Items.RECORD_CHIRP, stringTable[302]);
		this.drawDefaultLabel(Items.RECORD_FAR, stringTable[262]);
		this.drawDefaultLabel(Items.RECORD_MALL, stringTable[334]);
		this.drawDefaultLabel(Items.RECORD_MELLOHI, stringTable[265]);
		this.drawDefaultLabel(Items.RECORD_STAL, stringTable[323]);
		this.drawDefaultLabel(Items.RECORD_STRAD, stringTable[399]);
		this.drawDefaultLabel(Items.RECORD_WARD, stringTable[84]);
		this.drawDefaultLabel(Items.RECORD_11, stringTable[15]);
		this.drawDefaultLabel(Items.RECORD_WAIT, stringTable[521]);
		this.modelRenderer.registerFactory(Items.FILLED_MAP, new LookupProvider(this));
		this.modelRenderer.registerFactory(Items.ENCHANTED_BOOK, new ResourceLocationFactory(this));
		this.drawDefaultBlockLabel(Blocks.BARRIER, stringTable[199]);
		this.drawDefaultLabel(Items.JUNGLE_DOOR, stringTable[392]);
		this.drawDefaultLabel(Items.ACACIA_DOOR, stringTable[59]);
		this.drawDefaultBlockLabel(Blocks.COMMAND_BLOCK, stringTable[225]);
		this.drawDefaultBlockLabel(Blocks.DRAGON_EGG, stringTable[259]);
		this.drawDefaultLabel(Items.DARK_OAK_DOOR, stringTable[189]);
		this.drawBlockLabel(Blocks.BROWN_MUSHROOM_BLOCK, ShapeType.ALL_INSIDE.getMeta(), stringTable[129]);
		this.drawBlockLabel(Blocks.RED_MUSHROOM_BLOCK, ShapeType.ALL_INSIDE.getMeta(), stringTable[174]);
		this.drawDefaultBlockLabel(Blocks.MOB_SPAWNER, stringTable[377]);
		if (EntityRenderer2.getEntities() == null || !ReflectionUtil.modelMesherHook.hasMethod()) {
			return;
		}
		ReflectionUtil.invokeStaticObject(ReflectionUtil.modelMesherHook, this.modelRenderer);
	}

	 @Override
	 public void onResourceManagerReload(ResourceSource2 resourceManager) {
	  this.modelRenderer.refresh();
	 }

	 public static void drawColoredModelPart(VertexBuffer2 buffer, BakedQuad part, int color) {
	  float scaledRed = (float)(color & 255);
	  float scaledGreen = (float)(color >>> 8 & 255);
	  float scaledBlue = (float)(color >>> 16 & 255);
		 float scaledAlpha = (float) (color >>> 24 & 255);

		 int[] vertexData = part.getVertexData();
		 int stride = vertexData.length / 4;

		 for (int vertex = 0; vertex < 4; ++vertex)
		 {
			 int vertexColor = vertexData[3 + stride * vertex];
			 float vertexRed = (float) (vertexColor & 255);
			 float vertexGreen = (float) (vertexColor >>> 8 & 255);
			 float vertexBlue = (float) (vertexColor >>> 16 & 255);
			 float vertexAlpha = (float) (vertexColor >>> 24 & 255);
			 int red = Math.min(255, (int) (scaledRed * vertexRed / 255.0F));
			 int green = Math.min(255, (int) (scaledGreen * vertexGreen / 255.0F));
			 int blue = Math.min(255, (int) (scaledBlue * vertexBlue / 255.0F));
			 int alpha = Math.min(255, (int) (scaledAlpha * vertexAlpha / 255.0F));
			 buffer.putPackedColor(buffer.getVertexOffset(4 - vertex), red, green, blue, alpha);
			 if (EntityRenderer2.getEntities() == null)
			 {
				 break;
			 }
		 }
	 }
}
