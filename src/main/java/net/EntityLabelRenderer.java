package net;

import java.util.List;

public class EntityLabelRenderer implements Configurable
 {
	 private static final NamespacedId lightmapTexture;

	 private boolean shadowEnabled = true;
	private final RenderCache modelRenderer;
	 private final TextureManager mainRenderer;
	 public float depthOffset;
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
				buffer.a(BlockRenderLayer.SOLID);
			}

			buffer.a(7, BufferLayouts.h);
		}

		Direction[] directions = Direction.VALUES;
		int directionCount = directions.length;

		for (int index = 0; index < directionCount; ++index)
		{
			Direction direction = directions[index];
			this.renderModelParts(buffer, model.getEntities(direction), color, stack);
			if (EntityRenderer2.getEntities() == null)
			{
				GlStateManager.k();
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

			buffer.a((BlockRenderLayer)null);
		}

		GlStateManager.k();
	 }

	 public void renderEntityModel(ItemStack stack, EntityQuery model)
	 {
		if (EntityRenderer2.getEntities() != null)
		{
			if (stack == null)
			{
				return;
			}

			GlStateManager.F();
			GlStateManager.b(0.5F, 0.5F, 0.5F);
		}

		boolean builtIn = model.a_11();
		if (EntityRenderer2.getEntities() == null)
		{
			if (!builtIn)
			{
				this.renderGlint(model);
			}
		}
		else if (builtIn)
		{
			GlStateManager.b(180.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.a(-0.5F, -0.5F, -0.5F);
			GlStateManager.a(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.A();
			SkinRenderer.e.a(stack);
		}
		else
		{
			if (Platform.isCustomItemsEnabled())
			{
				model = CustomItemModels.a(stack, model, this.nameTag);
			}

			GlStateManager.a(-0.5F, -0.5F, -0.5F);
			this.renderModel(model, stack);
			if (stack.hasEffect() && (!Platform.isCustomItemsEnabled() || !CustomItemModels.a(this, stack, model)))
			{
				this.renderGlint(model);
			}
		}

		GlStateManager.l();
	 }

	 private void renderGlint(EntityQuery model)
	 {
		boolean enabled = Platform.isCustomItemsEnabled();
		if (EntityRenderer2.getEntities() != null)
		{
			if (enabled && !CustomItemModels.a_14())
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
			if (!EntityRenderDispatcher.u || shadersActive && RenderOptions.isShadowPass)
			{
				return;
			}

			GlStateManager.a(false);
			GlStateManager.b(514);
			GlStateManager.t();
			GlStateManager.b(768, 1);
			this.mainRenderer.b(lightmapTexture);
			if (Platform.isShaders() && !this.nameTagRendering)
			{
				RenderHooks.o();
			}

			matrixMode = 5890;
		}
		else
		{
			matrixMode = shadersActive ? 1 : 0;
		}

		GlStateManager.k(matrixMode);
		GlStateManager.F();
		GlStateManager.b(8.0F, 8.0F, 8.0F);
		float offset = Minecraft.getSystemTime() % 3000L / 3000.0F / 8.0F;
		float offset2 = Minecraft.getSystemTime() % 4873L / 4873.0F / 8.0F;
		int glintColor = -8372020;
		boolean customColor = ModClient.INSTANCE.getModuleManager().getModule(stringTable[294]).isEnabled();
		if (EntityRenderer2.getEntities() == null)
		{
			if (!customColor)
			{
				RenderHooks.n();
			}

			return;
		}

		if (customColor)
		{
			glintColor = AbstractTexture.x.b_2().intValue();
		}

		GlStateManager.a(offset, 0.0F, 0.0F);
		GlStateManager.b(-50.0F, 0.0F, 0.0F, 1.0F);
		this.renderModelLit(model, glintColor);
		GlStateManager.l();
		GlStateManager.F();
		GlStateManager.b(8.0F, 8.0F, 8.0F);
		GlStateManager.a(-offset2, 0.0F, 0.0F);
		GlStateManager.b(10.0F, 0.0F, 0.0F, 1.0F);
		this.renderModelLit(model, glintColor);
		GlStateManager.l();
		GlStateManager.k(5888);
		GlStateManager.b(770, 771);
		GlStateManager.b();
		GlStateManager.b(515);
		GlStateManager.a(true);
		this.mainRenderer.b(TileMap.emptyLocation);
		if (Platform.isShaders() && !this.nameTagRendering)
		{
			RenderHooks.n();
		}
	 }

	 private void translateModelPart(VertexBuffer2 buffer, BakedQuad part)
	 {
	  DirectionVector translation = part.a_12().a_14();
	  buffer.a(translation.d(), translation.c(), translation.a());
	 }

	 private void renderModelPartColored(VertexBuffer2 buffer, BakedQuad part, int color)
	 {
		if (EntityRenderer2.getEntities() != null && buffer.a_18())
		{
			buffer.a(part.a_13());
			buffer.a(part.a());
		}
		else
		{
			buffer.a(part.b());
		}

		if (EntityRenderer2.getEntities() != null)
		{
			if (ReflectionUtil.coloredQuadClass.isPresent() && ReflectionUtil.coloredQuadClass.isInstance(part))
			{
				drawColoredModelPart(buffer, part, color);
			}
			else
			{
				buffer.a_17(color);
			}
		}
		else
		{
			if (ReflectionUtil.coloredQuadClass.isPresent())
			{
				drawColoredModelPart(buffer, part, color);
			}

			buffer.a_17(color);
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

			if (stampColor && part.a_10())
			{
				partColor = stack.getItem().a(stack, part.a_11());
				if (Platform.isCustomColors())
				{
					partColor = BiomeColorizer.getItemColor(stack, part.a_11(), partColor);
				}

				if (DisplaySettings.o)
				{
					partColor = ImageLoader.a_10(partColor);
				}

				partColor |= 255 << 24;
			}

			this.renderModelPartColored(buffer, part, partColor);
		}
	 }

	 public boolean canRenderEntity(ItemStack stack) {
		EntityQuery model = this.modelRenderer.resolve(stack);
		return EntityRenderer2.getEntities() != null && model == null ? false : model.b();
	 }

	 private void setupCullState(ItemStack stack)
	 {
	  EntityQuery model = this.modelRenderer.resolve(stack);
	  if (stack.getItem() != null)
	  {
	   boolean gui3d = model.b();
	   if (!gui3d)
	   {
	    GlStateManager.b(2.0F, 2.0F, 2.0F);
	   }

	   GlStateManager.a(1.0F, 1.0F, 1.0F, 1.0F);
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
				if (item == Items.bj && player.bD != null)
				{
					variant = new VariantId(stringTable[246], stringTable[279]);
				}
				else if (item == Items.ca && player.c_15() != null)
				{
					int useTime = stack.getMaxItemUseDuration() - player.l_3();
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
					variant = (VariantId)ReflectionUtil.invokeObject(item, ReflectionUtil.itemModelHook, stack, player, player.l_3());
				}

				this.nameTag = variant;
				if (variant != null)
				{
					model = this.modelRenderer.getProvider().a(variant);
				}
			}

			this.renderModelWithType(stack, model, transformType);
		}

		this.nameTag = null;
	 }

	 protected void renderModelWithType(ItemStack stack, EntityQuery model, TransformType transformType)
	 {
	  this.mainRenderer.b(TileMap.emptyLocation);
	  this.mainRenderer.a(TileMap.emptyLocation).configure(false, false);
	  this.setupCullState(stack);
	  GlStateManager.A();
	  GlStateManager.a(516, 0.1F);
	  GlStateManager.E();
	  GlStateManager.b(770, 771, 1, 0);
	  GlStateManager.F();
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
	     GlStateManager.m(1028);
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

	  GlStateManager.m(cullFace);
	  GlStateManager.l();
	  GlStateManager.w();
	  GlStateManager.u();
	  this.mainRenderer.b(TileMap.emptyLocation);
	  this.mainRenderer.a(TileMap.emptyLocation).reset();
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

	 public void renderNameTagPass(ItemStack stack, float x, float y)
	 {
	  this.nameTagRendering = true;
	  EntityQuery model = this.modelRenderer.resolve(stack);
	  GlStateManager.F();
	  this.mainRenderer.b(TileMap.emptyLocation);
	  this.mainRenderer.a(TileMap.emptyLocation).configure(false, false);
	  GlStateManager.A();
	  GlStateManager.D();
	  GlStateManager.a(516, 0.1F);
	  GlStateManager.E();
	  GlStateManager.b(770, 771);
	  GlStateManager.a(1.0F, 1.0F, 1.0F, 1.0F);
	  this.setupNameTagTransform(x, y, model.b());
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
	  GlStateManager.o();
	  GlStateManager.w();
	  GlStateManager.t();
	  GlStateManager.l();
	  this.mainRenderer.b(TileMap.emptyLocation);
	  this.mainRenderer.a(TileMap.emptyLocation).reset();
	  this.nameTagRendering = false;
	 }

	 private void setupNameTagTransform(float x, float y, boolean gui3d)
	 {
		GlStateManager.a(x, y, 100.0F + this.depthOffset);
		GlStateManager.a(8.0F, 8.0F, 0.0F);
		GlStateManager.b(1.0F, 1.0F, -1.0F);
		GlStateManager.b(0.5F, 0.5F, 0.5F);

		if (EntityRenderer2.getEntities() != null)
		{
			if (gui3d)
			{
				GlStateManager.b(40.0F, 40.0F, 40.0F);
				GlStateManager.b(210.0F, 1.0F, 0.0F, 0.0F);
				GlStateManager.b(-135.0F, 0.0F, 1.0F, 0.0F);
				GlStateManager.b();
				return;
			}

			GlStateManager.b(64.0F, 64.0F, 64.0F);
			GlStateManager.b(180.0F, 1.0F, 0.0F, 0.0F);
		}

		GlStateManager.t();
	 }

	 public void renderWithNameTag(ItemStack stack, int x, int y)
	{
		if (EntityRenderer2.getEntities() != null && stack == null)
		{
			return;
		}

		if (stack.getItem() != null)
		{
			this.depthOffset += 50.0F;

			try
			{
				this.renderNameTagPass(stack, (float)x, (float)y);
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

			this.depthOffset -= 50.0F;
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
					label = ChatColor.RED + String.valueOf(stack.stackSize);
				}

				GlStateManager.t();
				GlStateManager.p();
				GlStateManager.u();
				font.b(label, x + 19.0F - 2.0F - font.a_11(label), y + 6.0F + 3.0F, 16777215);
				GlStateManager.b();
				GlStateManager.g();
			}
		}
		else
		{
			GlStateManager.g();
		}

		boolean showBar = stack.isItemStackDamageable();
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

			GlStateManager.t();
			GlStateManager.p();
			GlStateManager.c();
			GlStateManager.o();
			GlStateManager.u();
		}

		VertexBuffer2 buffer = Tessellator.getInstance().getBuffer();
		this.drawRect(buffer, x + 2.0F, y + 13.0F, 13, 2, 0, 0, 0, 255);
		this.drawRect(buffer, x + 2.0F, y + 13.0F, 12, 1, (255 - barColor) / 4, 64, 0, 255);
		this.drawRect(buffer, x + 2.0F, y + 13.0F, barWidth, 1, 255 - barColor, barColor, 0, 255);
		if (EntityRenderer2.getEntities() != null)
		{
			if (!ReflectionUtil.overlayHook.hasMethod())
			{
				GlStateManager.E();
			}

			GlStateManager.D();
			GlStateManager.q();
			GlStateManager.b();
		}

		GlStateManager.g();
	 }

	 private void drawRect(VertexBuffer2 buffer, float x, float y, int width, int height, int red, int green, int blue, int alpha)
	 {
	  buffer.a(7, BufferLayouts.i);
	  buffer.a((double)(x + 0.0F), (double)(y + 0.0F), 0.0D).a_12(red, green, blue, alpha).d();
	  buffer.a((double)(x + 0.0F), (double)(y + (float)height), 0.0D).a_12(red, green, blue, alpha).d();
	  buffer.a((double)(x + (float)width), (double)(y + (float)height), 0.0D).a_12(red, green, blue, alpha).d();
	  buffer.a((double)(x + (float)width), (double)(y + 0.0F), 0.0D).a_12(red, green, blue, alpha).d();
	  Tessellator.getInstance().flush();
	 }

	 private void registerDefaultLabels() {

		drawDefaultBlockLabel(Blocks.bQ, stringTable[379]);
		this.drawBlockLabel(Blocks.bQ, 1, stringTable[152]);
		this.drawBlockLabel(Blocks.bQ, 2, stringTable[475]);
		this.drawBlockLabel(Blocks.aX, DyeColor.BLACK.a_10(), stringTable[462]);
		this.drawBlockLabel(Blocks.aX, DyeColor.BLUE.a_10(), stringTable[496]);
		this.drawBlockLabel(Blocks.aX, DyeColor.BROWN.a_10(), stringTable[3]);
		this.drawBlockLabel(Blocks.aX, DyeColor.CYAN.a_10(), stringTable[464]);
		this.drawBlockLabel(Blocks.aX, DyeColor.GRAY.a_10(), stringTable[89]);
		this.drawBlockLabel(Blocks.aX, DyeColor.GREEN.a_10(), stringTable[41]);
		this.drawBlockLabel(Blocks.aX, DyeColor.LIGHT_BLUE.a_10(), stringTable[393]);
		this.drawBlockLabel(Blocks.aX, DyeColor.LIME.a_10(), stringTable[373]);
		this.drawBlockLabel(Blocks.aX, DyeColor.MAGENTA.a_10(), stringTable[57]);
		this.drawBlockLabel(Blocks.aX, DyeColor.ORANGE.a_10(), stringTable[354]);
		this.drawBlockLabel(Blocks.aX, DyeColor.PINK.a_10(), stringTable[4]);
		this.drawBlockLabel(Blocks.aX, DyeColor.PURPLE.a_10(), stringTable[34]);
		this.drawBlockLabel(Blocks.aX, DyeColor.RED.a_10(), stringTable[510]);
		this.drawBlockLabel(Blocks.aX, DyeColor.SILVER.a_10(), stringTable[30]);
		this.drawBlockLabel(Blocks.aX, DyeColor.WHITE.a_10(), stringTable[472]);
		this.drawBlockLabel(Blocks.aX, DyeColor.YELLOW.a_10(), stringTable[39]);
		this.drawBlockLabel(Blocks.bX, StoneVariant2.MOSSY.a_10(), stringTable[110]);
		this.drawBlockLabel(Blocks.bX, StoneVariant2.NORMAL.a_10(), stringTable[469]);
		this.drawBlockLabel(Blocks.bI, DirtVariant.COARSE_DIRT.a_10(), stringTable[228]);
		this.drawBlockLabel(Blocks.bI, DirtVariant.DIRT.a_10(), stringTable[378]);
		this.drawBlockLabel(Blocks.bI, DirtVariant.PODZOL.a_10(), stringTable[191]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.FERN.a_10(), stringTable[161]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.GRASS.a_10(), stringTable[229]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.PAEONIA.a_10(), stringTable[492]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.ROSE.a_10(), stringTable[283]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.SUNFLOWER.a_10(), stringTable[98]);
		this.drawBlockLabel(Blocks.bL, DoublePlantVariant.SYRINGA.a_10(), stringTable[52]);
		this.drawBlockLabel(Blocks.f, Strings2.BIRCH.getMetadata(), stringTable[284]);
		this.drawBlockLabel(Blocks.f, Strings2.JUNGLE.getMetadata(), stringTable[324]);
		this.drawBlockLabel(Blocks.f, Strings2.OAK.getMetadata(), stringTable[62]);
		this.drawBlockLabel(Blocks.f, Strings2.SPRUCE.getMetadata(), stringTable[226]);
		this.drawBlockLabel(Blocks.E, Strings2.ACACIA.getMetadata() - 4, stringTable[132]);
		this.drawBlockLabel(Blocks.E, Strings2.DARK_OAK.getMetadata() - 4, stringTable[247]);
		this.drawBlockLabel(Blocks.G, Strings2.BIRCH.getMetadata(), stringTable[507]);
		this.drawBlockLabel(Blocks.G, Strings2.JUNGLE.getMetadata(), stringTable[194]);
		this.drawBlockLabel(Blocks.G, Strings2.OAK.getMetadata(), stringTable[136]);
		this.drawBlockLabel(Blocks.G, Strings2.SPRUCE.getMetadata(), stringTable[360]);
		this.drawBlockLabel(Blocks.b1, Strings2.ACACIA.getMetadata() - 4, stringTable[22]);
		this.drawBlockLabel(Blocks.b1, Strings2.DARK_OAK.getMetadata() - 4, stringTable[143]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.CHISELED_STONEBRICK.a_10(), stringTable[260]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.COBBLESTONE.a_10(), stringTable[179]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.CRACKED_STONEBRICK.a_10(), stringTable[173]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.MOSSY_STONEBRICK.a_10(), stringTable[325]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.STONE.a_10(), stringTable[367]);
		this.drawBlockLabel(Blocks.aq, StoneBlockVariant.STONEBRICK.a_10(), stringTable[443]);
		this.drawBlockLabel(Blocks.b8, Strings2.ACACIA.getMetadata(), stringTable[249]);
		this.drawBlockLabel(Blocks.b8, Strings2.BIRCH.getMetadata(), stringTable[310]);
		this.drawBlockLabel(Blocks.b8, Strings2.DARK_OAK.getMetadata(), stringTable[515]);
		this.drawBlockLabel(Blocks.b8, Strings2.JUNGLE.getMetadata(), stringTable[78]);
		this.drawBlockLabel(Blocks.b8, Strings2.OAK.getMetadata(), stringTable[382]);
		this.drawBlockLabel(Blocks.b8, Strings2.SPRUCE.getMetadata(), stringTable[113]);
		this.drawBlockLabel(Blocks.ct, ProfileLookup.BRICKS.a_10(), stringTable[320]);
		this.drawBlockLabel(Blocks.ct, ProfileLookup.DARK.a_10(), stringTable[77]);
		this.drawBlockLabel(Blocks.ct, ProfileLookup.ROUGH.a_10(), stringTable[184]);
		this.drawBlockLabel(Blocks.aY, BlockVariant.CHISELED.a_10(), stringTable[103]);
		this.drawBlockLabel(Blocks.aY, BlockVariant.DEFAULT.a_10(), stringTable[444]);
		this.drawBlockLabel(Blocks.aY, BlockVariant.LINES_Y.a_10(), stringTable[127]);
		this.drawBlockLabel(Blocks.aS, FlowerType.ALLIUM.a_11(), stringTable[376]);
		this.drawBlockLabel(Blocks.aS, FlowerType.BLUE_ORCHID.a_11(), stringTable[431]);
		this.drawBlockLabel(Blocks.aS, FlowerType.HOUSTONIA.a_11(), stringTable[234]);
		this.drawBlockLabel(Blocks.aS, FlowerType.ORANGE_TULIP.a_11(), stringTable[231]);
		this.drawBlockLabel(Blocks.aS, FlowerType.OXEYE_DAISY.a_11(), stringTable[212]);
		this.drawBlockLabel(Blocks.aS, FlowerType.PINK_TULIP.a_11(), stringTable[270]);
		this.drawBlockLabel(Blocks.aS, FlowerType.POPPY.a_11(), stringTable[159]);
		this.drawBlockLabel(Blocks.aS, FlowerType.RED_TULIP.a_11(), stringTable[273]);
		this.drawBlockLabel(Blocks.aS, FlowerType.WHITE_TULIP.a_11(), stringTable[460]);
		this.drawBlockLabel(Blocks.b4, BlockColor.RED_SAND.a_10(), stringTable[155]);
		this.drawBlockLabel(Blocks.b4, BlockColor.SAND.a_10(), stringTable[192]);
		this.drawBlockLabel(Blocks.bA, SmoothMode.CHISELED.a_10(), stringTable[406]);
		this.drawBlockLabel(Blocks.bA, SmoothMode.DEFAULT.a_10(), stringTable[476]);
		this.drawBlockLabel(Blocks.bA, SmoothMode.SMOOTH.a_10(), stringTable[213]);
		this.drawBlockLabel(Blocks.aW, NameRegistry.CHISELED.getMeta(), stringTable[417]);
		this.drawBlockLabel(Blocks.aW, NameRegistry.DEFAULT.getMeta(), stringTable[133]);
		this.drawBlockLabel(Blocks.aW, NameRegistry.SMOOTH.getMeta(), stringTable[171]);
		this.drawBlockLabel(Blocks.bl, Strings2.ACACIA.getMetadata(), stringTable[297]);
		this.drawBlockLabel(Blocks.bl, Strings2.BIRCH.getMetadata(), stringTable[257]);
		this.drawBlockLabel(Blocks.bl, Strings2.DARK_OAK.getMetadata(), stringTable[99]);
		this.drawBlockLabel(Blocks.bl, Strings2.JUNGLE.getMetadata(), stringTable[158]);
		this.drawBlockLabel(Blocks.bl, Strings2.OAK.getMetadata(), stringTable[491]);
		this.drawBlockLabel(Blocks.bl, Strings2.SPRUCE.getMetadata(), stringTable[332]);
		this.drawBlockLabel(Blocks.bY, 0, stringTable[227]);
		this.drawBlockLabel(Blocks.bY, 1, stringTable[381]);
		this.drawBlockLabel(Blocks.aa, DyeColor.BLACK.a_10(), stringTable[105]);
		this.drawBlockLabel(Blocks.aa, DyeColor.BLUE.a_10(), stringTable[38]);
		this.drawBlockLabel(Blocks.aa, DyeColor.BROWN.a_10(), stringTable[217]);
		this.drawBlockLabel(Blocks.aa, DyeColor.CYAN.a_10(), stringTable[387]);
		this.drawBlockLabel(Blocks.aa, DyeColor.GRAY.a_10(), stringTable[244]);
		this.drawBlockLabel(Blocks.aa, DyeColor.GREEN.a_10(), stringTable[200]);
		this.drawBlockLabel(Blocks.aa, DyeColor.LIGHT_BLUE.a_10(), stringTable[85]);
		this.drawBlockLabel(Blocks.aa, DyeColor.LIME.a_10(), stringTable[70]);
		this.drawBlockLabel(Blocks.aa, DyeColor.MAGENTA.a_10(), stringTable[64]);
		this.drawBlockLabel(Blocks.aa, DyeColor.ORANGE.a_10(), stringTable[219]);
		this.drawBlockLabel(Blocks.aa, DyeColor.PINK.a_10(), stringTable[409]);
		this.drawBlockLabel(Blocks.aa, DyeColor.PURPLE.a_10(), stringTable[305]);
		this.drawBlockLabel(Blocks.aa, DyeColor.RED.a_10(), stringTable[104]);
		this.drawBlockLabel(Blocks.aa, DyeColor.SILVER.a_10(), stringTable[252]);
		this.drawBlockLabel(Blocks.aa, DyeColor.WHITE.a_10(), stringTable[289]);
		this.drawBlockLabel(Blocks.aa, DyeColor.YELLOW.a_10(), stringTable[306]);
		this.drawBlockLabel(Blocks.ah, DyeColor.BLACK.a_10(), stringTable[2]);
		this.drawBlockLabel(Blocks.ah, DyeColor.BLUE.a_10(), stringTable[125]);
		this.drawBlockLabel(Blocks.ah, DyeColor.BROWN.a_10(), stringTable[153]);
		this.drawBlockLabel(Blocks.ah, DyeColor.CYAN.a_10(), stringTable[201]);
		this.drawBlockLabel(Blocks.ah, DyeColor.GRAY.a_10(), stringTable[88]);
		this.drawBlockLabel(Blocks.ah, DyeColor.GREEN.a_10(), stringTable[448]);
		this.drawBlockLabel(Blocks.ah, DyeColor.LIGHT_BLUE.a_10(), stringTable[458]);
		this.drawBlockLabel(Blocks.ah, DyeColor.LIME.a_10(), stringTable[166]);
		this.drawBlockLabel(Blocks.ah, DyeColor.MAGENTA.a_10(), stringTable[182]);
		this.drawBlockLabel(Blocks.ah, DyeColor.ORANGE.a_10(), stringTable[13]);
		this.drawBlockLabel(Blocks.ah, DyeColor.PINK.a_10(), stringTable[1]);
		this.drawBlockLabel(Blocks.ah, DyeColor.PURPLE.a_10(), stringTable[426]);
		this.drawBlockLabel(Blocks.ah, DyeColor.RED.a_10(), stringTable[91]);
		this.drawBlockLabel(Blocks.ah, DyeColor.SILVER.a_10(), stringTable[418]);
		this.drawBlockLabel(Blocks.ah, DyeColor.WHITE.a_10(), stringTable[342]);
		this.drawBlockLabel(Blocks.ah, DyeColor.YELLOW.a_10(), stringTable[368]);
		this.drawBlockLabel(Blocks.b6, DyeColor.BLACK.a_10(), stringTable[433]);
		this.drawBlockLabel(Blocks.b6, DyeColor.BLUE.a_10(), stringTable[509]);
		this.drawBlockLabel(Blocks.b6, DyeColor.BROWN.a_10(), stringTable[330]);
		this.drawBlockLabel(Blocks.b6, DyeColor.CYAN.a_10(), stringTable[481]);
		this.drawBlockLabel(Blocks.b6, DyeColor.GRAY.a_10(), stringTable[408]);
		this.drawBlockLabel(Blocks.b6, DyeColor.GREEN.a_10(), stringTable[196]);
		this.drawBlockLabel(Blocks.b6, DyeColor.LIGHT_BLUE.a_10(), stringTable[221]);
		this.drawBlockLabel(Blocks.b6, DyeColor.LIME.a_10(), stringTable[236]);
		this.drawBlockLabel(Blocks.b6, DyeColor.MAGENTA.a_10(), stringTable[239]);
		this.drawBlockLabel(Blocks.b6, DyeColor.ORANGE.a_10(), stringTable[442]);
		this.drawBlockLabel(Blocks.b6, DyeColor.PINK.a_10(), stringTable[508]);
		this.drawBlockLabel(Blocks.b6, DyeColor.PURPLE.a_10(), stringTable[512]);
		this.drawBlockLabel(Blocks.b6, DyeColor.RED.a_10(), stringTable[254]);
		this.drawBlockLabel(Blocks.b6, DyeColor.SILVER.a_10(), stringTable[349]);
		this.drawBlockLabel(Blocks.b6, DyeColor.WHITE.a_10(), stringTable[18]);
		this.drawBlockLabel(Blocks.b6, DyeColor.YELLOW.a_10(), stringTable[243]);
		this.drawBlockLabel(Blocks.be, RockVariant.ANDESITE.a_10(), stringTable[402]);
		this.drawBlockLabel(Blocks.be, RockVariant.ANDESITE_SMOOTH.a_10(), stringTable[361]);
		this.drawBlockLabel(Blocks.be, RockVariant.DIORITE.a_10(), stringTable[499]);
		this.drawBlockLabel(Blocks.be, RockVariant.DIORITE_SMOOTH.a_10(), stringTable[162]);
		this.drawBlockLabel(Blocks.be, RockVariant.GRANITE.a_10(), stringTable[498]);
		this.drawBlockLabel(Blocks.be, RockVariant.GRANITE_SMOOTH.a_10(), stringTable[479]);
		this.drawBlockLabel(Blocks.be, RockVariant.STONE.a_10(), stringTable[350]);
		this.drawBlockLabel(Blocks.a3, BrickVariant.CRACKED.a_10(), stringTable[296]);
		this.drawBlockLabel(Blocks.a3, BrickVariant.DEFAULT.a_10(), stringTable[362]);
		this.drawBlockLabel(Blocks.a3, BrickVariant.CHISELED.a_10(), stringTable[327]);
		this.drawBlockLabel(Blocks.a3, BrickVariant.MOSSY.a_10(), stringTable[81]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.BRICK.a_10(), stringTable[178]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.COBBLESTONE.a_10(), stringTable[255]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.WOOD.a_10(), stringTable[53]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.NETHERBRICK.a_10(), stringTable[206]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.QUARTZ.a_10(), stringTable[457]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.SAND.a_10(), stringTable[291]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.SMOOTHBRICK.a_10(), stringTable[230]);
		this.drawBlockLabel(Blocks.aA, StoneTypes.STONE.a_10(), stringTable[365]);
		this.drawBlockLabel(Blocks.ch, SlabVariant.RED_SANDSTONE.a_10(), stringTable[446]);
		this.drawBlockLabel(Blocks.aF, DirtType.DEAD_BUSH.a_10(), stringTable[428]);
		this.drawBlockLabel(Blocks.aF, DirtType.FERN.a_10(), stringTable[168]);
		this.drawBlockLabel(Blocks.aF, DirtType.GRASS.a_10(), stringTable[36]);
		this.drawBlockLabel(Blocks.ck, Strings2.ACACIA.getMetadata(), stringTable[518]);
		this.drawBlockLabel(Blocks.ck, Strings2.BIRCH.getMetadata(), stringTable[363]);
		this.drawBlockLabel(Blocks.ck, Strings2.DARK_OAK.getMetadata(), stringTable[12]);
		this.drawBlockLabel(Blocks.ck, Strings2.JUNGLE.getMetadata(), stringTable[97]);
		this.drawBlockLabel(Blocks.ck, Strings2.OAK.getMetadata(), stringTable[434]);
		this.drawBlockLabel(Blocks.ck, Strings2.SPRUCE.getMetadata(), stringTable[20]);
		this.drawBlockLabel(Blocks.u, DyeColor.BLACK.a_10(), stringTable[429]);
		this.drawBlockLabel(Blocks.u, DyeColor.BLUE.a_10(), stringTable[316]);
		this.drawBlockLabel(Blocks.u, DyeColor.BROWN.a_10(), stringTable[180]);
		this.drawBlockLabel(Blocks.u, DyeColor.CYAN.a_10(), stringTable[61]);
		this.drawBlockLabel(Blocks.u, DyeColor.GRAY.a_10(), stringTable[79]);
		this.drawBlockLabel(Blocks.u, DyeColor.GREEN.a_10(), stringTable[430]);
		this.drawBlockLabel(Blocks.u, DyeColor.LIGHT_BLUE.a_10(), stringTable[111]);
		this.drawBlockLabel(Blocks.u, DyeColor.LIME.a_10(), stringTable[288]);
		this.drawBlockLabel(Blocks.u, DyeColor.MAGENTA.a_10(), stringTable[511]);
		this.drawBlockLabel(Blocks.u, DyeColor.ORANGE.a_10(), stringTable[126]);
		this.drawBlockLabel(Blocks.u, DyeColor.PINK.a_10(), stringTable[461]);
		this.drawBlockLabel(Blocks.u, DyeColor.PURPLE.a_10(), stringTable[355]);
		this.drawBlockLabel(Blocks.u, DyeColor.RED.a_10(), stringTable[459]);
		this.drawBlockLabel(Blocks.u, DyeColor.SILVER.a_10(), stringTable[204]);
		this.drawBlockLabel(Blocks.u, DyeColor.WHITE.a_10(), stringTable[336]);
		this.drawBlockLabel(Blocks.u, DyeColor.YELLOW.a_10(), stringTable[439]);
		this.drawDefaultBlockLabel(Blocks.bf, stringTable[489]);
		this.drawDefaultBlockLabel(Blocks.bO, stringTable[314]);
		this.drawDefaultBlockLabel(Blocks.n, stringTable[45]);
		this.drawDefaultBlockLabel(Blocks.j, stringTable[14]);
		this.drawDefaultBlockLabel(Blocks.b0, stringTable[263]);
		this.drawDefaultBlockLabel(Blocks.x, stringTable[364]);
		this.drawDefaultBlockLabel(Blocks.M, stringTable[438]);
		this.drawDefaultBlockLabel(Blocks.M, stringTable[80]);
		this.drawDefaultBlockLabel(Blocks.bz, stringTable[21]);
		this.drawDefaultBlockLabel(Blocks.bC, stringTable[92]);
		this.drawDefaultBlockLabel(Blocks.R, stringTable[237]);
		this.drawDefaultBlockLabel(Blocks.r, stringTable[303]);
		this.drawDefaultBlockLabel(Blocks.d, stringTable[502]);
		this.drawDefaultBlockLabel(Blocks.ai, stringTable[170]);
		this.drawDefaultBlockLabel(Blocks.ac, stringTable[317]);
		this.drawDefaultBlockLabel(Blocks.ca, stringTable[485]);
		this.drawDefaultBlockLabel(Blocks.cq, stringTable[486]);
		this.drawDefaultBlockLabel(Blocks.Z, stringTable[356]);
		this.drawDefaultBlockLabel(Blocks.bB, stringTable[345]);
		this.drawDefaultBlockLabel(Blocks.aw, stringTable[216]);
		this.drawDefaultBlockLabel(Blocks.aK, stringTable[207]);
		this.drawDefaultBlockLabel(Blocks.a5, stringTable[203]);
		this.drawDefaultBlockLabel(Blocks.bG, stringTable[165]);
		this.drawDefaultBlockLabel(Blocks.bb, stringTable[176]);
		this.drawDefaultBlockLabel(Blocks.O, stringTable[351]);
		this.drawDefaultBlockLabel(Blocks.V, stringTable[245]);
		this.drawDefaultBlockLabel(Blocks.p, stringTable[102]);
		this.drawDefaultBlockLabel(Blocks.D, stringTable[250]);
		this.drawDefaultBlockLabel(Blocks.b7, stringTable[455]);
		this.drawDefaultBlockLabel(Blocks.l, stringTable[72]);
		this.drawDefaultBlockLabel(Blocks.bD, stringTable[94]);
		this.drawDefaultBlockLabel(Blocks.ax, stringTable[106]);
		this.drawDefaultBlockLabel(Blocks.ci, stringTable[440]);
		this.drawDefaultBlockLabel(Blocks.at, stringTable[441]);
		this.drawDefaultBlockLabel(Blocks.bj, stringTable[54]);
		this.drawDefaultBlockLabel(Blocks.aG, stringTable[122]);
		this.drawDefaultBlockLabel(Blocks.aV, stringTable[281]);
		this.drawDefaultBlockLabel(Blocks.af, stringTable[163]);
		this.drawDefaultBlockLabel(Blocks.ao, stringTable[100]);
		this.drawDefaultBlockLabel(Blocks.b2, stringTable[372]);
		this.drawDefaultBlockLabel(Blocks.bR, stringTable[90]);
		this.drawDefaultBlockLabel(Blocks.s, stringTable[156]);
		this.drawDefaultBlockLabel(Blocks.ce, stringTable[181]);
		this.drawDefaultBlockLabel(Blocks.h, stringTable[329]);
		this.drawDefaultBlockLabel(Blocks.bU, stringTable[506]);
		this.drawDefaultBlockLabel(Blocks.aj, stringTable[328]);
		this.drawDefaultBlockLabel(Blocks.o, stringTable[107]);
		this.drawDefaultBlockLabel(Blocks.C, stringTable[232]);
		this.drawDefaultBlockLabel(Blocks.au, stringTable[187]);
		this.drawDefaultBlockLabel(Blocks.a2, stringTable[8]);
		this.drawDefaultBlockLabel(Blocks.z, stringTable[48]);
		this.drawDefaultBlockLabel(Blocks.av, stringTable[24]);
		this.drawDefaultBlockLabel(Blocks.cu, stringTable[456]);
		this.drawDefaultBlockLabel(Blocks.bK, stringTable[285]);
		this.drawDefaultBlockLabel(Blocks.cb, stringTable[503]);
		this.drawDefaultBlockLabel(Blocks.bo, stringTable[487]);
		this.drawDefaultBlockLabel(Blocks.bd, stringTable[471]);
		this.drawDefaultBlockLabel(Blocks.co, stringTable[452]);
		this.drawDefaultBlockLabel(Blocks.a4, stringTable[35]);
		this.drawDefaultBlockLabel(Blocks.bg, stringTable[483]);
		this.drawDefaultBlockLabel(Blocks.b3, stringTable[264]);
		this.drawDefaultBlockLabel(Blocks.cp, stringTable[118]);
		this.drawDefaultBlockLabel(Blocks.v, stringTable[214]);
		this.drawDefaultBlockLabel(Blocks.aM, stringTable[151]);
		this.drawDefaultBlockLabel(Blocks.cs, stringTable[31]);
		this.drawDefaultBlockLabel(Blocks.S, stringTable[307]);
		this.drawDefaultBlockLabel(Blocks.aC, stringTable[6]);
		this.drawDefaultBlockLabel(Blocks.ay, stringTable[93]);
		this.drawDefaultBlockLabel(Blocks.ab, stringTable[304]);
		this.drawDefaultBlockLabel(Blocks.I, stringTable[150]);
		this.drawDefaultBlockLabel(Blocks.ap, stringTable[19]);
		this.drawDefaultBlockLabel(Blocks.cl, stringTable[55]);
		this.drawDefaultBlockLabel(Blocks.a9, stringTable[115]);
		this.drawDefaultBlockLabel(Blocks.by, stringTable[240]);
		this.drawDefaultBlockLabel(Blocks.P, stringTable[357]);
		this.drawDefaultBlockLabel(Blocks.b9, stringTable[248]);
		this.drawDefaultBlockLabel(Blocks.aJ, stringTable[142]);
		this.drawDefaultBlockLabel(Blocks.bT, stringTable[390]);
		this.drawDefaultBlockLabel(Blocks.bx, stringTable[331]);
		this.drawDefaultBlockLabel(Blocks.k, stringTable[120]);
		this.drawDefaultBlockLabel(Blocks.aL, stringTable[195]);
		this.drawDefaultBlockLabel(Blocks.b_, stringTable[69]);
		this.drawDefaultBlockLabel(Blocks.aI, stringTable[123]);
		this.drawDefaultBlockLabel(Blocks.an, stringTable[208]);
		this.drawDefaultBlockLabel(Blocks.aP, stringTable[473]);
		this.drawDefaultBlockLabel(Blocks.i, stringTable[7]);
		this.drawDefaultBlockLabel(Blocks.ae, stringTable[488]);
		this.drawDefaultBlockLabel(Blocks.bi, stringTable[490]);
		this.drawDefaultBlockLabel(Blocks.cc, stringTable[319]);
		this.drawDefaultBlockLabel(Blocks.a7, stringTable[423]);
		this.drawDefaultBlockLabel(Blocks.K, stringTable[124]);
		this.drawDefaultBlockLabel(Blocks.W, stringTable[523]);
		this.drawDefaultBlockLabel(Blocks.bn, stringTable[405]);
		this.drawDefaultBlockLabel(Blocks.g, stringTable[0]);
		this.drawDefaultBlockLabel(Blocks.bE, stringTable[449]);
		this.drawDefaultBlockLabel(Blocks.ad, stringTable[271]);
		this.drawDefaultBlockLabel(Blocks.aT, stringTable[258]);
		this.drawDefaultBlockLabel(Blocks.cf, stringTable[383]);
		this.drawDefaultBlockLabel(Blocks.as, stringTable[145]);
		this.drawDefaultBlockLabel(Blocks.aO, stringTable[58]);
		this.drawDefaultBlockLabel(Blocks.X, stringTable[108]);
		this.drawDefaultBlockLabel(Blocks.a8, stringTable[256]);
		this.drawDefaultBlockLabel(Blocks.aE, stringTable[188]);
		this.drawDefaultBlockLabel(Blocks.e, stringTable[410]);
		this.drawDefaultBlockLabel(Blocks.bk, stringTable[74]);
		this.drawDefaultBlockLabel(Blocks.ba, stringTable[23]);
		this.drawDefaultBlockLabel(Blocks.aH, stringTable[480]);
		this.drawDefaultBlockLabel(Blocks.F, stringTable[326]);
		this.drawDefaultBlockLabel(Blocks.bu, stringTable[76]);
		this.drawDefaultBlockLabel(Blocks.w, stringTable[396]);
		this.drawBlockLabel(Blocks.bF, FlowerType.DANDELION.a_11(), stringTable[519]);
		this.drawDefaultBlockLabel(Blocks.a_, stringTable[295]);
		this.drawDefaultBlockLabel(Blocks.J, stringTable[386]);
		this.drawDefaultBlockLabel(Blocks.cr, stringTable[60]);
		this.drawDefaultLabel(Items.A, stringTable[95]);
		this.drawDefaultLabel(Items.aV, stringTable[96]);
		this.drawDefaultLabel(Items.L, stringTable[369]);
		this.drawDefaultLabel(Items.n, stringTable[282]);
		this.drawDefaultLabel(Items.az, stringTable[272]);
		this.drawLabel(Items.ca, 0, stringTable[267]);
		this.drawLabel(Items.ca, 1, stringTable[209]);
		this.drawLabel(Items.ca, 2, stringTable[380]);
		this.drawLabel(Items.ca, 3, stringTable[422]);
		this.drawDefaultLabel(Items.ax, stringTable[395]);
		this.drawLabel(Items.h, 0, stringTable[436]);
		this.drawLabel(Items.h, 1, stringTable[274]);
		this.drawDefaultLabel(Items.aX, stringTable[33]);
		this.drawDefaultLabel(Items.cc, stringTable[299]);
		this.drawDefaultLabel(Items.bN, stringTable[167]);
		this.drawDefaultLabel(Items.ab, stringTable[388]);
		this.drawDefaultLabel(Items.u, stringTable[172]);
		this.drawDefaultLabel(Items.T, stringTable[251]);
		this.drawDefaultLabel(Items.aQ, stringTable[366]);
		this.drawDefaultLabel(Items.au, stringTable[495]);
		this.drawDefaultLabel(Items.ci, stringTable[311]);
		this.drawDefaultLabel(Items.M, stringTable[198]);
		this.drawDefaultLabel(Items.bF, stringTable[298]);
		this.drawDefaultLabel(Items.bl, stringTable[338]);
		this.drawDefaultLabel(Items.bG, stringTable[266]);
		this.drawDefaultLabel(Items.bn, stringTable[130]);
		this.drawDefaultLabel(Items.ak, stringTable[470]);
		this.drawDefaultLabel(Items.i, stringTable[341]);
		this.drawDefaultLabel(Items.cg, stringTable[185]);
		this.drawDefaultLabel(Items.ch, stringTable[308]);
		this.drawDefaultLabel(Items.af, stringTable[68]);
		this.drawDefaultLabel(Items.aM, stringTable[119]);
		this.drawDefaultLabel(Items.s, stringTable[340]);
		this.drawDefaultLabel(Items.bV, stringTable[467]);
		this.drawDefaultLabel(Items.a1, stringTable[359]);
		this.drawDefaultLabel(Items.bw, stringTable[384]);
		this.drawDefaultLabel(Items.bD, stringTable[524]);
		this.drawDefaultLabel(Items.a_, stringTable[131]);
		this.drawDefaultLabel(Items.aE, stringTable[419]);
		this.drawDefaultLabel(Items.bH, stringTable[516]);
		this.drawDefaultLabel(Items.bI, stringTable[215]);
		this.drawDefaultLabel(Items.aH, stringTable[47]);
		this.drawDefaultLabel(Items.b9, stringTable[500]);
		this.drawDefaultLabel(Items.b, stringTable[339]);
		this.drawDefaultLabel(Items.b7, stringTable[420]);
		this.drawDefaultLabel(Items.aS, stringTable[27]);
		this.drawDefaultLabel(Items.an, stringTable[370]);
		this.drawDefaultLabel(Items.am, stringTable[497]);
		this.drawDefaultLabel(Items.b5, stringTable[400]);
		this.drawDefaultLabel(Items.E, stringTable[321]);
		this.drawDefaultLabel(Items.W, stringTable[309]);
		this.drawDefaultLabel(Items.aG, stringTable[116]);
		this.drawDefaultLabel(Items.b4, stringTable[501]);
		this.drawDefaultLabel(Items.P, stringTable[138]);
		this.drawDefaultLabel(Items.v, stringTable[353]);
		this.drawDefaultLabel(Items.bZ, stringTable[514]);
		this.drawDefaultLabel(Items.bA, stringTable[190]);
		this.drawDefaultLabel(Items.aJ, stringTable[65]);
		this.drawDefaultLabel(Items.a7, stringTable[17]);
		this.drawDefaultLabel(Items.bb, stringTable[397]);
		this.drawDefaultLabel(Items.bh, stringTable[268]);
		this.drawDefaultLabel(Items.bE, stringTable[147]);
		this.drawDefaultLabel(Items.ap, stringTable[101]);
		this.drawDefaultLabel(Items.a, stringTable[315]);
		this.drawDefaultLabel(Items.aI, stringTable[346]);
		this.drawDefaultLabel(Items.a2, stringTable[343]);
		this.drawDefaultLabel(Items.B, stringTable[318]);
		this.drawDefaultLabel(Items.aU, stringTable[222]);
		this.drawDefaultLabel(Items.bq, stringTable[348]);
		this.drawDefaultLabel(Items.bY, stringTable[425]);
		this.drawDefaultLabel(Items.cf, stringTable[277]);
		this.drawLabel(Items.cf, 1, stringTable[437]);
		this.drawDefaultLabel(Items.bg, stringTable[134]);
		this.drawDefaultLabel(Items.ce, stringTable[493]);
		this.drawDefaultLabel(Items.be, stringTable[210]);
		this.drawDefaultLabel(Items.aW, stringTable[453]);
		this.drawDefaultLabel(Items.bc, stringTable[49]);
		this.drawDefaultLabel(Items.aO, stringTable[451]);
		this.drawDefaultLabel(Items.a4, stringTable[235]);
		this.drawDefaultLabel(Items.ac, stringTable[293]);
		this.drawDefaultLabel(Items.ae, stringTable[494]);
		this.drawDefaultLabel(Items.bL, stringTable[114]);
		this.drawDefaultLabel(Items.ah, stringTable[186]);
		this.drawDefaultLabel(Items.b6, stringTable[278]);
		this.drawDefaultLabel(Items.G, stringTable[465]);
		this.drawDefaultLabel(Items.av, stringTable[211]);
		this.drawDefaultLabel(Items.N, stringTable[67]);
		this.drawDefaultLabel(Items.bz, stringTable[32]);
		this.drawDefaultLabel(Items.Z, stringTable[385]);
		this.drawDefaultLabel(Items.x, stringTable[287]);
		this.drawDefaultLabel(Items.V, stringTable[412]);
		this.drawDefaultLabel(Items.r, stringTable[312]);
		this.drawDefaultLabel(Items.O, stringTable[413]);
		this.drawDefaultLabel(Items.bd, stringTable[466]);
		this.drawDefaultLabel(Items.by, stringTable[40]);
		this.drawDefaultLabel(Items.g, stringTable[73]);
		this.drawDefaultLabel(Items.cj, stringTable[183]);
		this.drawDefaultLabel(Items.bi, stringTable[177]);
		this.drawDefaultLabel(Items.D, stringTable[82]);
		this.drawDefaultLabel(Items.br, stringTable[290]);
		this.drawDefaultLabel(Items.bj, stringTable[477]);
		this.drawLabel(Items.bj, 1, stringTable[141]);
		this.drawDefaultLabel(Items.bP, stringTable[46]);
		this.drawDefaultLabel(Items.C, stringTable[5]);
		this.drawLabel(Items.aD, AcnCod.COD.c(), stringTable[205]);
		this.drawLabel(Items.aD, AcnCod.SALMON.c(), stringTable[241]);
		this.drawLabel(Items.aD, AcnCod.CLOWNFISH.c(), stringTable[197]);
		this.drawLabel(Items.aD, AcnCod.PUFFERFISH.c(), stringTable[300]);
		this.drawLabel(Items.t, AcnCod.COD.c(), stringTable[450]);
		this.drawLabel(Items.t, AcnCod.SALMON.c(), stringTable[71]);
		this.drawLabel(Items.m, DyeColor.BLACK.b(), stringTable[478]);
		this.drawLabel(Items.m, DyeColor.RED.b(), stringTable[16]);
		this.drawLabel(Items.m, DyeColor.GREEN.b(), stringTable[223]);
		this.drawLabel(Items.m, DyeColor.BROWN.b(), stringTable[391]);
		this.drawLabel(Items.m, DyeColor.BLUE.b(), stringTable[504]);
		this.drawLabel(Items.m, DyeColor.PURPLE.b(), stringTable[135]);
		this.drawLabel(Items.m, DyeColor.CYAN.b(), stringTable[149]);
		this.drawLabel(Items.m, DyeColor.SILVER.b(), stringTable[175]);
		this.drawLabel(Items.m, DyeColor.GRAY.b(), stringTable[50]);
		this.drawLabel(Items.m, DyeColor.PINK.b(), stringTable[333]);
		this.drawLabel(Items.m, DyeColor.LIME.b(), stringTable[520]);
		this.drawLabel(Items.m, DyeColor.YELLOW.b(), stringTable[139]);
		this.drawLabel(Items.m, DyeColor.LIGHT_BLUE.b(), stringTable[218]);
		this.drawLabel(Items.m, DyeColor.MAGENTA.b(), stringTable[407]);
		this.drawLabel(Items.m, DyeColor.ORANGE.b(), stringTable[463]);
		this.drawLabel(Items.m, DyeColor.WHITE.b(), stringTable[424]);
		this.drawDefaultLabel(Items.bu, stringTable[276]);
		this.drawDefaultLabel(Items.ay, stringTable[43]);
		this.drawDefaultLabel(Items.d, stringTable[398]);
		this.drawDefaultLabel(Items.f, stringTable[482]);
		this.drawDefaultLabel(Items.a5, stringTable[435]);
		this.drawDefaultLabel(Items.cd, stringTable[292]);
		this.drawDefaultLabel(Items.bt, stringTable[352]);
		this.drawDefaultLabel(Items.J, stringTable[344]);
		this.drawDefaultLabel(Items.b0, stringTable[128]);
		this.drawDefaultLabel(Items.bk, stringTable[474]);
		this.drawDefaultLabel(Items.a9, stringTable[337]);
		this.drawDefaultLabel(Items.bM, stringTable[414]);
		this.drawDefaultLabel(Items.aw, stringTable[140]);
		this.drawDefaultLabel(Items.a0, stringTable[169]);
		this.drawDefaultLabel(Items.Q, stringTable[26]);
		this.drawDefaultLabel(Items.b3, stringTable[28]);
		this.drawDefaultLabel(Items.e, stringTable[374]);
		this.drawDefaultLabel(Items.aC, stringTable[238]);
		this.drawDefaultLabel(Items.S, stringTable[301]);
		this.drawDefaultLabel(Items.l, stringTable[253]);
		this.drawDefaultLabel(Items.c, stringTable[63]);
		this.drawDefaultLabel(Items.X, stringTable[261]);
		this.drawDefaultLabel(Items.bR, stringTable[154]);
		this.drawDefaultLabel(Items.ai, stringTable[112]);
		this.drawDefaultLabel(Items.ao, stringTable[286]);
		this.drawDefaultLabel(Items.bJ, stringTable[121]);
		this.drawDefaultLabel(Items.R, stringTable[427]);
		this.modelRenderer.registerFactory(Items.aT, new CredentialResolver(this));
		this.drawDefaultLabel(Items.aF, stringTable[335]);
		this.drawDefaultLabel(Items.al, stringTable[83]);
		this.drawDefaultLabel(Items.bx, stringTable[56]);
		this.drawDefaultLabel(Items.U, stringTable[484]);
		this.drawDefaultLabel(Items.bC, stringTable[233]);
		this.drawDefaultLabel(Items.o, stringTable[193]);
		this.drawDefaultLabel(Items.y, stringTable[411]);
		this.drawDefaultLabel(Items.z, stringTable[51]);
		this.drawDefaultLabel(Items.aa, stringTable[220]);
		this.modelRenderer.registerFactory(Items.aL, new PairFactory(this));
		this.drawDefaultLabel(Items.aq, stringTable[157]);
		this.drawDefaultLabel(Items.ad, stringTable[445]);
		this.drawDefaultLabel(Items.bO, stringTable[416]);
		this.drawDefaultLabel(Items.q, stringTable[66]);
		this.drawDefaultLabel(Items.bf, stringTable[401]);
		this.drawDefaultLabel(Items.H, stringTable[11]);
		this.drawDefaultLabel(Items.F, stringTable[242]);
		this.drawDefaultLabel(Items.w, stringTable[415]);
		this.drawDefaultLabel(Items.aN, stringTable[394]);
		this.drawDefaultLabel(Items.b1, stringTable[517]);
		this.drawDefaultLabel(Items.bo, stringTable[75]);
		this.drawDefaultLabel(Items.bQ, stringTable[224]);
		this.drawLabel(Items.b8, 0, stringTable[44]);
		this.drawLabel(Items.b8, 1, stringTable[9]);
		this.drawLabel(Items.b8, 2, stringTable[505]);
		this.drawLabel(Items.b8, 3, stringTable[269]);
		this.drawLabel(Items.b8, 4, stringTable[25]);
		this.drawDefaultLabel(Items.ar, stringTable[37]);
		this.drawDefaultLabel(Items.bs, stringTable[404]);
		this.drawDefaultLabel(Items.cb, stringTable[86]);
		this.drawDefaultLabel(Items.aY, stringTable[447]);
		this.drawDefaultLabel(Items.as, stringTable[347]);
		this.drawDefaultLabel(Items.bv, stringTable[117]);
		this.drawDefaultLabel(Items.bp, stringTable[421]);
		this.drawDefaultLabel(Items.aP, stringTable[137]);
		this.drawDefaultLabel(Items.bT, stringTable[109]);
		this.drawDefaultLabel(Items.aB, stringTable[29]);
		this.drawDefaultLabel(Items.a3, stringTable[42]);
		this.drawDefaultLabel(Items.a6, stringTable[322]);
		this.drawDefaultLabel(Items.j, stringTable[513]);
		this.drawDefaultLabel(Items.bK, stringTable[403]);
		this.drawDefaultLabel(Items.bB, stringTable[146]);
		this.modelRenderer.registerFactory(Items.I, new ResourceResolver(this));
		this.drawDefaultLabel(Items.ba, stringTable[358]);
		this.drawDefaultLabel(Items.ag, stringTable[148]);
		this.drawDefaultLabel(Items.bS, stringTable[160]);
		this.drawDefaultLabel(Items.aj, stringTable[454]);
		this.drawDefaultLabel(Items.p, stringTable[280]);
		this.drawDefaultLabel(Items.k, stringTable[302]);
		this.drawDefaultLabel(Items.aZ, stringTable[262]);
		this.drawDefaultLabel(Items.b_, stringTable[334]);
		this.drawDefaultLabel(Items.bW, stringTable[265]);
		this.drawDefaultLabel(Items.aK, stringTable[323]);
		this.drawDefaultLabel(Items.at, stringTable[399]);
		this.drawDefaultLabel(Items.aA, stringTable[84]);
		this.drawDefaultLabel(Items.bm, stringTable[15]);
		this.drawDefaultLabel(Items.K, stringTable[521]);
		this.modelRenderer.registerFactory(Items.a8, new LookupProvider(this));
		this.modelRenderer.registerFactory(Items.Y, new ResourceLocationFactory(this));
		this.drawDefaultBlockLabel(Blocks.L, stringTable[199]);
		this.drawDefaultLabel(Items.aR, stringTable[392]);
		this.drawDefaultLabel(Items.bU, stringTable[59]);
		this.drawDefaultBlockLabel(Blocks.b5, stringTable[225]);
		this.drawDefaultBlockLabel(Blocks.m, stringTable[259]);
		this.drawDefaultLabel(Items.bX, stringTable[189]);
		this.drawBlockLabel(Blocks.B, ShapeType.ALL_INSIDE.a_10(), stringTable[129]);
		this.drawBlockLabel(Blocks.aB, ShapeType.ALL_INSIDE.a_10(), stringTable[174]);
		this.drawDefaultBlockLabel(Blocks.c, stringTable[377]);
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

		 int[] vertexData = part.b();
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
			 buffer.a(buffer.a(4 - vertex), red, green, blue, alpha);
			 if (EntityRenderer2.getEntities() == null)
			 {
				 break;
			 }
		 }
	 }
}
