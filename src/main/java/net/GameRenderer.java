package net;

import java.nio.FloatBuffer;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

/**
 * Draws each frame: turns the player by the mouse, finds what the crosshair points at, sets up the camera, lightmap
 * and fog, has the world renderer draw the sky, terrain, entities, particles and weather, draws the hand, then the
 * in-game overlay and the open screen; ticks the lightmap flicker and the held item.
 */
public class GameRenderer implements Configurable {
	private static final NamespacedId RAIN_TEXTURE = new NamespacedId("textures/environment/rain_texture.png");
	private static final NamespacedId SNOW_TEXTURE = new NamespacedId("textures/environment/snow_texture.png");
	private final Minecraft mc;
	private final ResourceSource2 resourceManager;
	private final TrackerMap mapRenderer;
	private final ImageTexture lightmapTexture;
	private final int[] lightmapColors;
	private final NamespacedId lightmapLocation;
	private final FloatBuffer fogColorBuffer = BufferUtils.createFloatBuffer(16);
	private float farPlaneDistance;
	private int rendererUpdateCount;
	private Entity2 pointedEntity;
	private float fovModifier = 1.0F;
	private float prevFovModifier = 1.0F;
	private float torchFlickerX;
	private float torchFlickerDX;
	private boolean lightmapUpdateNeeded;
	private float fogColorRed;
	private float fogColorGreen;
	private float fogColorBlue;
	private int frameCount;
	private UiLayout shaderGroup;
	private boolean useShader;

	public GameRenderer(Minecraft mc, ResourceSource2 resourceManager) {
		this.mc = mc;
		this.resourceManager = resourceManager;
		this.mapRenderer = new TrackerMap(mc.getTextureManager());
		this.lightmapTexture = new ImageTexture(16, 16);
		this.lightmapLocation = mc.getTextureManager().getDynamicTextureLocation("lightMap", this.lightmapTexture);
		this.lightmapColors = this.lightmapTexture.getPixels();
	}

	static Minecraft getClient(GameRenderer renderer) {
		return renderer.mc;
	}

	public TrackerMap getMapRenderer() {
		return this.mapRenderer;
	}

	/** The post-processing shader in use, or null. */
	public UiLayout getShader() {
		return this.shaderGroup;
	}

	/** Turns the post-processing shader on or off. */
	public void toggleEffect() {
		this.useShader = !this.useShader;
	}

	/** Seeing through another entity's eyes gives the post shader named after its class, where a resource pack has one. */
	public void loadEntityShader(Entity2 entity) {
		if(this.shaderGroup != null) {
			this.shaderGroup.dispose();
		}
		this.shaderGroup = null;
		if(entity != null && !(entity instanceof Player)) {
			this.loadShader(new NamespacedId("shaders/post/" + entity.getClass().getSimpleName().toLowerCase(Locale.ROOT) + ".json"));
		}
	}

	private void loadShader(NamespacedId location) {
		try {
			this.shaderGroup = new UiLayout(this.mc.getTextureManager(), this.resourceManager, this.mc.getFramebuffer(), location);
			this.shaderGroup.resize(this.mc.displayWidth, this.mc.displayHeight);
			this.useShader = true;
		} catch(Exception e) {
			this.shaderGroup = null;
			this.useShader = false;
		}
	}

	@Override
	public void onResourceManagerReload(ResourceSource2 resources) {
		if(this.shaderGroup != null) {
			this.shaderGroup.dispose();
		}
		this.shaderGroup = null;
		this.loadEntityShader(this.mc.getRenderViewEntity());
	}

	/** Ticks the field of view, the torch flicker, the held item and what the view entity is. */
	public void updateRenderer() {
		this.updateFovModifier();
		this.torchFlickerDX = (float) ((double) this.torchFlickerDX + (Math.random() - Math.random()) * Math.random() * Math.random());
		this.torchFlickerDX = (float) ((double) this.torchFlickerDX * 0.9D);
		this.torchFlickerX += (this.torchFlickerDX - this.torchFlickerX) * 1.0F;
		this.lightmapUpdateNeeded = true;
		if(this.mc.getRenderViewEntity() == null) {
			this.mc.setRenderViewEntity(this.mc.player);
		}
		this.mc.getItemRenderer().updateEquipProgress();
		this.addRainParticles();
		++this.rendererUpdateCount;
	}

	private void updateFovModifier() {
		float modifier = 1.0F;
		if(this.mc.getRenderViewEntity() instanceof AbstractClientPlayer && this.mc.gameSettings.getOptionFloatValue(GameOption.DYNAMIC_FOV) != 0.0F) {
			modifier = ((AbstractClientPlayer) this.mc.getRenderViewEntity()).getFovModifier();
		}
		this.prevFovModifier = this.fovModifier;
		this.fovModifier += (modifier - this.fovModifier) * 0.5F;
		this.fovModifier = MathHelper.clamp(this.fovModifier, 0.1F, 1.5F);
	}

	/** Finds the block or entity the view entity looks at within reach, into the game's hit result and target. */
	public void getMouseOver(float partialTicks) {
		Entity2 viewer = this.mc.getRenderViewEntity();
		if(viewer == null || this.mc.world == null) {
			return;
		}
		this.mc.target = null;
		boolean creative = this.mc.controller != null && this.mc.controller.getGameMode().isCreative();
		double reach = creative ? 5.0D : 4.5D;
		BlockBuilder eyes = viewer.getPositionEyes(partialTicks);
		BlockBuilder look = viewer.getLook(partialTicks);
		BlockBuilder end = eyes.add(look.x * reach, look.y * reach, look.z * reach);
		this.mc.hitResult = this.mc.world.rayTraceBlocks(eyes, end, false, false, true);
		double blockDistance = this.mc.hitResult != null ? this.mc.hitResult.size.distance(eyes) : reach;
		if(creative) {
			reach = 6.0D;
			end = eyes.add(look.x * reach, look.y * reach, look.z * reach);
			if(this.mc.hitResult == null || this.mc.hitResult.mode != HitType.BLOCK) {
				blockDistance = reach;
			}
		} else if(blockDistance > 3.0D) {
			blockDistance = 3.0D;
		}
		this.pointedEntity = null;
		BlockBuilder entityHit = null;
		double closest = blockDistance;
		List<Entity2> candidates = this.mc.world.getEntitiesWithinAABBExcludingEntity(viewer, viewer.getEntityBoundingBox().expand(look.x * reach, look.y * reach, look.z * reach).inflate(1.0D, 1.0D, 1.0D));
		for(Entity2 candidate : candidates) {
			if(!candidate.canBeCollidedWith()) {
				continue;
			}
			double border = (double) candidate.getCollisionBorderSize();
			BoundingBox box = candidate.getEntityBoundingBox().inflate(border, border, border);
			PlacementEntry hit = box.rayTrace(eyes, end);
			if(box.contains(eyes)) {
				if(closest >= 0.0D) {
					this.pointedEntity = candidate;
					entityHit = hit == null ? eyes : hit.size;
					closest = 0.0D;
				}
			} else if(hit != null) {
				double distance = eyes.distance(hit.size);
				if(distance < closest || closest == 0.0D) {
					this.pointedEntity = candidate;
					entityHit = hit.size;
					closest = distance;
				}
			}
		}
		if(this.pointedEntity != null && (closest < blockDistance || this.mc.hitResult == null)) {
			this.mc.hitResult = new PlacementEntry(this.pointedEntity, entityHit);
			if(this.pointedEntity instanceof Entity3 || this.pointedEntity instanceof ItemEntity) {
				this.mc.target = this.pointedEntity;
			}
		}
	}

	private float getFOVModifier(float partialTicks, boolean useFovSetting) {
		Entity2 viewer = this.mc.getRenderViewEntity();
		float fov = 70.0F;
		if(useFovSetting) {
			fov = this.mc.gameSettings.fov;
			fov *= this.prevFovModifier + (this.fovModifier - this.prevFovModifier) * partialTicks;
		}
		if(viewer instanceof Entity3 && ((Entity3) viewer).getHealth() <= 0.0F) {
			float dying = (float) ((Entity3) viewer).deathTime + partialTicks;
			fov /= (1.0F - 500.0F / (dying + 500.0F)) * 2.0F + 1.0F;
		}
		return fov;
	}

	/** Tilts the view towards the side the view entity was last hit from. */
	private void hurtCameraEffect(float partialTicks) {
		if(!(this.mc.getRenderViewEntity() instanceof Entity3)) {
			return;
		}
		Entity3 entity = (Entity3) this.mc.getRenderViewEntity();
		float hurt = (float) entity.hurtTime - partialTicks;
		if(entity.getHealth() <= 0.0F) {
			float dying = (float) entity.deathTime + partialTicks;
			GlStateManager.rotate(40.0F - 8000.0F / (dying + 200.0F), 0.0F, 0.0F, 1.0F);
		}
		if(hurt < 0.0F) {
			return;
		}
		hurt /= (float) entity.maxHurtTime;
		hurt = MathHelper.sin(hurt * hurt * hurt * hurt * (float) Math.PI);
		float attackYaw = entity.attackedAtYaw;
		GlStateManager.rotate(-attackYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-hurt * 14.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.rotate(attackYaw, 0.0F, 1.0F, 0.0F);
	}

	/** Sways the view with the player's steps. */
	private void setupViewBobbing(float partialTicks) {
		if(!(this.mc.getRenderViewEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) this.mc.getRenderViewEntity();
		float walked = player.distanceWalkedModified - player.prevDistanceWalkedModified;
		float step = -(player.distanceWalkedModified + walked * partialTicks);
		float bob = player.prevCameraYaw + (player.cameraYaw - player.prevCameraYaw) * partialTicks;
		float pitch = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;
		GlStateManager.translate(MathHelper.sin(step * (float) Math.PI) * bob * 0.5F, -Math.abs(MathHelper.cos(step * (float) Math.PI) * bob), 0.0F);
		GlStateManager.rotate(MathHelper.sin(step * (float) Math.PI) * bob * 3.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.rotate(Math.abs(MathHelper.cos(step * (float) Math.PI - 0.2F) * bob) * 5.0F, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
	}

	/** Puts the camera at the view entity's eyes (or behind it in third person), facing its look. */
	private void orientCamera(float partialTicks) {
		Entity2 entity = this.mc.getRenderViewEntity();
		float eyeHeight = entity.getEyeHeight();
		if(this.mc.gameSettings.thirdPersonView > 0) {
			double distance = 4.0D;
			float yaw = entity.rotationYaw;
			float pitch = entity.rotationPitch;
			GlStateManager.translate(0.0F, 0.0F, (float) -distance);
			if(this.mc.gameSettings.thirdPersonView == 2) {
				GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
			}
			GlStateManager.rotate(entity.rotationPitch - pitch, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(entity.rotationYaw - yaw, 0.0F, 1.0F, 0.0F);
		} else {
			GlStateManager.translate(0.0F, 0.0F, -0.1F);
		}
		GlStateManager.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.translate(0.0F, -eyeHeight, 0.0F);
	}

	/** Sets up the projection and view matrices of the world for the given pass. */
	public void setupCameraTransform(float partialTicks, int pass) {
		this.farPlaneDistance = (float) (this.mc.gameSettings.renderDistance * 16);
		GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
		GlStateManager.loadIdentity();
		Project.gluPerspective(this.getFOVModifier(partialTicks, true), (float) this.mc.displayWidth / (float) this.mc.displayHeight, 0.05F, this.farPlaneDistance * MathHelper.SQRT_2);
		GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
		GlStateManager.loadIdentity();
		this.hurtCameraEffect(partialTicks);
		if(this.mc.gameSettings.viewBobbing) {
			this.setupViewBobbing(partialTicks);
		}
		this.orientCamera(partialTicks);
	}

	public void setupCameraTransform(float partialTicks) {
		this.setupCameraTransform(partialTicks, 2);
	}

	/** The camera of a world pass drawn on top of the overlay (a module's 3D drawing in the 2D pass). */
	public void setupFrame(float partialTicks, int pass) {
		GlStateManager.pushMatrix();
		this.setupCameraTransform(partialTicks, pass);
	}

	/** Back to the overlay's matrices after setupFrame. */
	public void restoreFrame() {
		GlStateManager.popMatrix();
		this.setupOverlayRendering();
	}

	/** Sets up the orthographic matrices of the 2D overlay, in scaled GUI pixels. */
	public void setupOverlayRendering() {
		ScaleCalculator scale = new ScaleCalculator(this.mc);
		GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
		GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
		GlStateManager.loadIdentity();
		GlStateManager.ortho(0.0D, scale.getScaledWidth(), scale.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
		GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
		GlStateManager.loadIdentity();
		GlStateManager.translate(0.0F, 0.0F, -2000.0F);
	}

	/** Binds the lightmap for the world's drawing, unless a module cancels it (full brightness). */
	public void enableLightmap() {
		HeartbeatPacket event = new HeartbeatPacket();
		if(ModClient.INSTANCE != null) {
			ModClient.INSTANCE.getEventBus().onEvent(event);
		}
		if(event.isEnabled()) {
			return;
		}
		GlStateManager.setActiveTexture(BlendState.textureUnit1);
		GlStateManager.setMatrixMode(GL11.GL_TEXTURE);
		GlStateManager.loadIdentity();
		float scale = 0.00390625F;
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.translate(8.0F, 8.0F, 8.0F);
		GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
		this.mc.getTextureManager().bindTexture(this.lightmapLocation);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.enableTexture();
		GlStateManager.setActiveTexture(BlendState.textureUnit0);
	}

	public void disableLightmap() {
		GlStateManager.setActiveTexture(BlendState.textureUnit1);
		GlStateManager.disableTexture();
		GlStateManager.setActiveTexture(BlendState.textureUnit0);
	}

	/** Recomputes the 16x16 lightmap from the sky light, the torch flicker and the gamma setting. */
	private void updateLightmap(float partialTicks) {
		if(!this.lightmapUpdateNeeded || this.mc.world == null) {
			return;
		}
		World world = this.mc.world;
		float sun = MathHelper.clamp(MathHelper.cos(world.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
		float skyBrightness = sun * 0.95F + 0.05F;
		float[] table = world.dimension.getLightTable();
		float gamma = this.mc.gameSettings.gammaSetting;
		for(int i = 0; i < 256; ++i) {
			float sky = table[i / 16] * skyBrightness;
			float block = table[i % 16] * (this.torchFlickerX * 0.1F + 1.5F);
			float skyRed = sky * (skyBrightness * 0.65F + 0.35F);
			float skyGreen = sky * (skyBrightness * 0.65F + 0.35F);
			float blockGreen = block * ((block * 0.6F + 0.4F) * 0.6F + 0.4F);
			float blockBlue = block * (block * block * 0.6F + 0.4F);
			float red = MathHelper.clamp(skyRed + block, 0.0F, 1.0F) * 0.96F + 0.03F;
			float green = MathHelper.clamp(skyGreen + blockGreen, 0.0F, 1.0F) * 0.96F + 0.03F;
			float blue = MathHelper.clamp(sky + blockBlue, 0.0F, 1.0F) * 0.96F + 0.03F;
			float[] channels = {red, green, blue};
			for(int c = 0; c < 3; ++c) {
				float inverse = 1.0F - channels[c];
				inverse = 1.0F - inverse * inverse * inverse * inverse;
				channels[c] = MathHelper.clamp(channels[c] * (1.0F - gamma) + inverse * gamma, 0.0F, 1.0F) * 0.96F + 0.03F;
			}
			this.lightmapColors[i] = -16777216 | (int) (channels[0] * 255.0F) << 16 | (int) (channels[1] * 255.0F) << 8 | (int) (channels[2] * 255.0F);
		}
		this.lightmapTexture.upload();
		this.lightmapUpdateNeeded = false;
	}

	/** The fog colour follows the sky, darkened below the horizon and in rain. */
	private void updateFogColor(float partialTicks) {
		World world = this.mc.world;
		float distance = 0.25F + 0.75F * (float) this.mc.gameSettings.renderDistance / 32.0F;
		distance = 1.0F - (float) Math.pow((double) distance, 0.25D);
		BlockBuilder fog = world.dimension.getSkyColor(world.getCelestialAngle(partialTicks), partialTicks);
		float sun = MathHelper.clamp(MathHelper.cos(world.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
		this.fogColorRed = (float) fog.x;
		this.fogColorGreen = (float) fog.y;
		this.fogColorBlue = (float) fog.z;
		float skyRed = sun * 0.5F + 0.4F;
		float skyGreen = sun * 0.7F + 0.3F;
		float skyBlue = sun;
		this.fogColorRed += (skyRed - this.fogColorRed) * distance;
		this.fogColorGreen += (skyGreen - this.fogColorGreen) * distance;
		this.fogColorBlue += (skyBlue - this.fogColorBlue) * distance;
		float rain = world.getRainStrength(partialTicks);
		if(rain > 0.0F) {
			float dim = 1.0F - rain * 0.5F;
			this.fogColorRed *= dim;
			this.fogColorGreen *= dim;
			this.fogColorBlue *= dim;
		}
		GlStateManager.setClearColor(this.fogColorRed, this.fogColorGreen, this.fogColorBlue, 0.0F);
	}

	/** Linear fog from three quarters of the view distance (mode -1: the sky's fog, close in). */
	private void setupFog(int mode, float partialTicks) {
		this.fogColorBuffer.clear();
		this.fogColorBuffer.put(this.fogColorRed).put(this.fogColorGreen).put(this.fogColorBlue).put(1.0F);
		this.fogColorBuffer.flip();
		GL11.glFog(GL11.GL_FOG_COLOR, this.fogColorBuffer);
		GL11.glNormal3f(0.0F, -1.0F, 0.0F);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.setFogMode(GL11.GL_LINEAR);
		if(mode == -1) {
			GlStateManager.setFogStart(0.0F);
			GlStateManager.setFogEnd(this.farPlaneDistance);
		} else {
			GlStateManager.setFogStart(this.farPlaneDistance * 0.75F);
			GlStateManager.setFogEnd(this.farPlaneDistance);
		}
		GlStateManager.enableColorMaterial();
		GlStateManager.enableFog();
		GlStateManager.setColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
	}

	/** Turns the player by the mouse's movement, then draws the world and the overlay, or the screen alone. */
	public void updateCameraAndRender(float partialTicks, long finishTimeNano) {
		if(this.mc.gameActive && Display.isActive() && this.mc.player != null) {
			float sensitivity = this.mc.gameSettings.mouseSensitivity * 0.6F + 0.2F;
			float factor = sensitivity * sensitivity * sensitivity * 8.0F;
			float dx = (float) Mouse.getDX() * factor;
			float dy = (float) Mouse.getDY() * factor;
			this.mc.player.setAngles(dx, this.mc.gameSettings.invertMouse ? -dy : dy);
		}
		ScaleCalculator scale = new ScaleCalculator(this.mc);
		int width = scale.getWidth();
		int height = scale.getHeight();
		int mouseX = Mouse.getX() * width / this.mc.displayWidth;
		int mouseY = height - Mouse.getY() * height / this.mc.displayHeight - 1;
		if(this.mc.world != null) {
			this.renderWorld(partialTicks, finishTimeNano);
			if(this.shaderGroup != null && this.useShader) {
				GlStateManager.setMatrixMode(GL11.GL_TEXTURE);
				GlStateManager.pushMatrix();
				GlStateManager.loadIdentity();
				this.shaderGroup.update(partialTicks);
				GlStateManager.popMatrix();
				GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
			}
			this.setupOverlayRendering();
			if(!this.mc.gameSettings.hideGUI || this.mc.currentScreen != null) {
				GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1F);
				this.mc.ingameHud.renderGameOverlay(partialTicks);
			}
		} else {
			GlStateManager.setViewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
			GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
			GlStateManager.loadIdentity();
			GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
			GlStateManager.loadIdentity();
			this.setupOverlayRendering();
		}
		if(this.mc.currentScreen != null) {
			GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
			try {
				this.mc.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
			} catch(Throwable throwable) {
				CrashReport2 report = CrashReport2.forThrowable(throwable, "Rendering screen");
				CrashReport category = report.addCategory("Screen render details");
				category.addDetail("Screen name", () -> this.mc.currentScreen.getClass().getCanonicalName());
				category.addDetail("Mouse location", new MouseInfoTask(this, mouseX, mouseY));
				category.addDetail("Screen size", new DescriptionTask(this, scale));
				throw new DetailedException(report);
			}
		}
	}

	/** Draws the world as seen from the view entity. */
	public void renderWorld(float partialTicks, long finishTimeNano) {
		this.updateLightmap(partialTicks);
		if(this.mc.getRenderViewEntity() == null) {
			this.mc.setRenderViewEntity(this.mc.player);
		}
		this.getMouseOver(partialTicks);
		GlStateManager.enableDepthTest();
		GlStateManager.enableAlphaTest();
		GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.5F);
		this.renderWorldPass(2, partialTicks, finishTimeNano);
	}

	private void renderWorldPass(int pass, float partialTicks, long finishTimeNano) {
		Layout renderGlobal = this.mc.renderGlobal;
		ParticleManager particles = this.mc.effectRenderer;
		Entity2 viewer = this.mc.getRenderViewEntity();
		GlStateManager.enableCull();
		GlStateManager.setViewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
		this.updateFogColor(partialTicks);
		GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		this.setupCameraTransform(partialTicks, pass);
		CameraUtil.updateCamera(this.mc.player, this.mc.gameSettings.thirdPersonView == 2);
		PositionedCollider frustum = new PositionedCollider();
		double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
		double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
		double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
		frustum.setPosition(x, y, z);
		if(this.mc.gameSettings.renderDistance >= 4) {
			this.setupFog(-1, partialTicks);
			GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
			GlStateManager.loadIdentity();
			Project.gluPerspective(this.getFOVModifier(partialTicks, true), (float) this.mc.displayWidth / (float) this.mc.displayHeight, 0.05F, this.farPlaneDistance * 2.0F);
			GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
			renderGlobal.renderSky(partialTicks);
			GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
			GlStateManager.loadIdentity();
			Project.gluPerspective(this.getFOVModifier(partialTicks, true), (float) this.mc.displayWidth / (float) this.mc.displayHeight, 0.05F, this.farPlaneDistance * MathHelper.SQRT_2);
			GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
		}
		this.setupFog(0, partialTicks);
		GlStateManager.setShadeModel(GL11.GL_SMOOTH);
		renderGlobal.setupTerrain(viewer, partialTicks, frustum, this.frameCount++);
		renderGlobal.updateChunks(finishTimeNano);
		this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
		this.enableLightmap();
		GlStateManager.disableAlphaTest();
		renderGlobal.renderBlockLayer(BlockRenderLayer.SOLID, viewer);
		GlStateManager.enableAlphaTest();
		renderGlobal.renderBlockLayer(BlockRenderLayer.CUTOUT_MIPPED, viewer);
		renderGlobal.renderBlockLayer(BlockRenderLayer.CUTOUT, viewer);
		GlStateManager.setShadeModel(GL11.GL_FLAT);
		GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1F);
		GlStateManager.pushMatrix();
		RenderHelper.enableStandardItemLighting();
		renderGlobal.renderEntities(viewer, frustum, partialTicks);
		RenderHelper.disableStandardItemLighting();
		GlStateManager.popMatrix();
		if(viewer instanceof Player && !this.mc.gameSettings.hideGUI) {
			GlStateManager.disableAlphaTest();
			renderGlobal.drawSelectionBox(viewer, this.mc.hitResult, partialTicks);
			GlStateManager.enableAlphaTest();
		}
		particles.renderCustomParticles(viewer, partialTicks);
		this.setupFog(0, partialTicks);
		particles.renderParticles(viewer, partialTicks);
		this.disableLightmap();
		if(this.mc.gameSettings.renderDistance >= 4) {
			// after the terrain and with depth writes, so that the terrain hides the clouds beyond it and the clouds hide what lies below them
			renderGlobal.renderClouds(partialTicks);
		}
		GlStateManager.setDepthMask(false);
		GlStateManager.enableCull();
		this.renderRainSnow(partialTicks);
		GlStateManager.setDepthMask(true);
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1F);
		this.setupFog(0, partialTicks);
		GlStateManager.setDepthMask(false);
		this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
		GlStateManager.setShadeModel(GL11.GL_SMOOTH);
		this.enableLightmap();
		renderGlobal.renderBlockLayer(BlockRenderLayer.TRANSLUCENT, viewer);
		this.disableLightmap();
		GlStateManager.setShadeModel(GL11.GL_FLAT);
		GlStateManager.setDepthMask(true);
		GlStateManager.enableCull();
		GlStateManager.disableBlend();
		GlStateManager.disableFog();
		if(ModClient.INSTANCE != null) {
			// the mod layer's 3D render events: the modules draw into the world (ESP boxes, trails) and their outline buffers
			ModClient.INSTANCE.getEventBus().onEvent(new HealthPacket(partialTicks));
			ModClient.INSTANCE.getEventBus().onEvent(new FloatStat(partialTicks));
		}
		GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
		this.renderHand(partialTicks, pass);
	}

	/** Draws the held item and arm in first person, and the overlays of fire, water and the inside of blocks. */
	private void renderHand(float partialTicks, int pass) {
		GlStateManager.setMatrixMode(GL11.GL_PROJECTION);
		GlStateManager.loadIdentity();
		Project.gluPerspective(this.getFOVModifier(partialTicks, false), (float) this.mc.displayWidth / (float) this.mc.displayHeight, 0.05F, this.farPlaneDistance * 2.0F);
		GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
		GlStateManager.loadIdentity();
		GlStateManager.pushMatrix();
		this.hurtCameraEffect(partialTicks);
		if(this.mc.gameSettings.viewBobbing) {
			this.setupViewBobbing(partialTicks);
		}
		Entity2 viewer = this.mc.getRenderViewEntity();
		boolean sleeping = viewer instanceof Entity3 && ((Entity3) viewer).isPlayerSleeping();
		if(this.mc.gameSettings.thirdPersonView == 0 && !sleeping && !this.mc.gameSettings.hideGUI) {
			this.enableLightmap();
			this.mc.getItemRenderer().renderFirstPerson(partialTicks);
			this.disableLightmap();
		}
		GlStateManager.popMatrix();
		if(this.mc.gameSettings.thirdPersonView == 0 && !sleeping) {
			this.mc.getItemRenderer().renderOverlays(partialTicks);
			this.hurtCameraEffect(partialTicks);
		}
		if(this.mc.gameSettings.viewBobbing) {
			this.setupViewBobbing(partialTicks);
		}
	}

	/**
	 * Draws the falling rain or snow in the columns around the viewer whose biome has any, from the precipitation height
	 * up: rain where it is warm enough, slower drifting snow where it is cold, each column's quad turned to the viewer.
	 * The rain option's choices: follow the graphics, fast (5 blocks round), fancy (10), off.
	 */
	private void renderRainSnow(float partialTicks) {
		World world = this.mc.world;
		float rain = world.getRainStrength(partialTicks);
		if(rain <= 0.0F || Math.round(this.mc.gameSettings.getOptionFloatValue(GameOption.RAIN)) == 3) {
			return;
		}
		this.enableLightmap();
		Entity2 viewer = this.mc.getRenderViewEntity();
		int centerX = MathHelper.floor(viewer.posX);
		int centerY = MathHelper.floor(viewer.posY);
		int centerZ = MathHelper.floor(viewer.posZ);
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		GlStateManager.disableCull();
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1F);
		double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
		double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
		double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
		int radius = this.mc.gameSettings.isFancy(GameOption.RAIN) ? 10 : 5;
		float time = (float) this.rendererUpdateCount + partialTicks;
		// the kind being drawn: -1 none yet, 0 rain, 1 snow; each kind is drawn with its own texture
		int drawing = -1;
		for(int columnZ = centerZ - radius; columnZ <= centerZ + radius; ++columnZ) {
			for(int columnX = centerX - radius; columnX <= centerX + radius; ++columnX) {
				BlockPos column = new BlockPos(columnX, 0, columnZ);
				Biome biome = world.getBiome(column);
				if(!biome.canRain() && !biome.canSnow()) {
					continue;
				}
				int top = world.getPrecipitationHeight(column).getY();
				int bottom = Math.max(centerY - radius, top);
				int ceiling = Math.max(centerY + radius, top);
				if(bottom == ceiling) {
					continue;
				}
				int kind = biome.getTemperatureAt(new BlockPos(columnX, bottom, columnZ)) >= 0.15F ? 0 : 1;
				if(kind != drawing) {
					if(drawing >= 0) {
						tessellator.draw();
					}
					drawing = kind;
					this.mc.getTextureManager().bindTexture(kind == 0 ? RAIN_TEXTURE : SNOW_TEXTURE);
					buffer.begin(7, BufferLayouts.waterLayout);
				}
				double dx = (double) columnX + 0.5D - x;
				double dz = (double) columnZ + 0.5D - z;
				double length = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4D);
				// half the quad's width, across the line from the viewer to the column
				double nx = -dz / length * 0.5D;
				double nz = dx / length * 0.5D;
				int hash = columnX * columnX * 3121 + columnX * 45238971 + columnZ * columnZ * 418711 + columnZ * 13761;
				double distance = length / (double) radius;
				float alpha = (float) ((1.0D - distance * distance) * 0.5D + 0.5D) * rain;
				double u = 0.0D;
				double fall;
				if(kind == 0) {
					fall = ((float) (this.rendererUpdateCount + hash & 31) + partialTicks) / 32.0F * 3.0F;
				} else {
					u = (double) (hash >> 5 & 15) / 16.0D + (double) time * 0.002D * (double) ((hash >> 9 & 7) - 3);
					fall = ((float) (this.rendererUpdateCount & 511) + partialTicks) / 512.0F + (float) (hash & 31) / 32.0F;
				}
				buffer.putPosition((double) columnX - x - nx + 0.5D, (double) bottom - y, (double) columnZ - z - nz + 0.5D).put2d(u, (double) bottom * 0.25D + fall).putColor4f(1.0F, 1.0F, 1.0F, alpha).nextVertex();
				buffer.putPosition((double) columnX - x + nx + 0.5D, (double) bottom - y, (double) columnZ - z + nz + 0.5D).put2d(u + 1.0D, (double) bottom * 0.25D + fall).putColor4f(1.0F, 1.0F, 1.0F, alpha).nextVertex();
				buffer.putPosition((double) columnX - x + nx + 0.5D, (double) ceiling - y, (double) columnZ - z + nz + 0.5D).put2d(u + 1.0D, (double) ceiling * 0.25D + fall).putColor4f(1.0F, 1.0F, 1.0F, alpha).nextVertex();
				buffer.putPosition((double) columnX - x - nx + 0.5D, (double) ceiling - y, (double) columnZ - z - nz + 0.5D).put2d(u, (double) ceiling * 0.25D + fall).putColor4f(1.0F, 1.0F, 1.0F, alpha).nextVertex();
			}
		}
		if(drawing >= 0) {
			tessellator.draw();
		}
		GlStateManager.enableCull();
		GlStateManager.disableBlend();
		GlStateManager.setAlphaFunc(GL11.GL_GREATER, 0.1F);
		this.disableLightmap();
	}

	/**
	 * While the rain-splash option is on and the rain option isn't off, rain splashes where it lands near the viewer:
	 * drops on the blocks within 10 blocks where it rains (not snows), fewer with fewer particles chosen and none with
	 * the least.
	 */
	private void addRainParticles() {
		World world = this.mc.world;
		Entity2 viewer = this.mc.getRenderViewEntity();
		float rain = world.getRainStrength(1.0F);
		if(!this.mc.gameSettings.isFancy(GameOption.RAIN)) {
			rain /= 2.0F;
		}
		if(rain <= 0.0F || this.mc.gameSettings.getOptionFloatValue(GameOption.RAIN_SPLASH) == 0.0F || Math.round(this.mc.gameSettings.getOptionFloatValue(GameOption.RAIN)) == 3) {
			return;
		}
		Random random = new Random((long) this.rendererUpdateCount * 312987231L);
		BlockPos center = new BlockPos(viewer.posX, viewer.posY, viewer.posZ);
		int setting = this.mc.gameSettings.particleSetting;
		int drops = setting >= 2 ? 0 : (int) (100.0F * rain * rain) >> setting;
		for(int i = 0; i < drops; ++i) {
			BlockPos pos = world.getPrecipitationHeight(center.add(random.nextInt(21) - 10, 0, random.nextInt(21) - 10));
			Biome biome = world.getBiome(pos);
			if(Math.abs(pos.getY() - center.getY()) > 10 || !biome.canRain() || biome.getTemperatureAt(pos) < 0.15F) {
				continue;
			}
			BlockPos below = pos.down();
			Block block = world.getBlockState(below).getBlockType();
			block.setBlockBoundsForRay(world, below);
			world.spawnParticle(ParticleType.WATER_DROP, (double) pos.getX() + random.nextDouble(), (double) below.getY() + block.getMaxY() + 0.1D, (double) pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
		}
	}

	public ImageTexture getLightmapTexture() {
		return this.lightmapTexture;
	}
}
