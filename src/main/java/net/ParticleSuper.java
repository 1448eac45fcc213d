/*
 * Builds a small particle textured and tinted from a block state. The constructor resolves the
 * state's model as the texture, sets a grey 0.6 base colour and halves the scale. One of the two
 * tint methods then multiplies that colour and sets pos, which only those two methods assign and
 * which getBrightnessForRender reads. renderParticle writes one four-vertex quad that samples a
 * quarter-size patch of the texture.
 */
package net;

public class ParticleSuper extends ParticleBase
{
	private PropertyHolder blockState;
	private BlockPos pos;
	protected ParticleSuper(World worldIn, double posXIn, double posYIn, double posZIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, PropertyHolder state)
	{
		super(worldIn, posXIn, posYIn, posZIn, xSpeedIn, ySpeedIn, zSpeedIn);
		this.blockState = state;
		this.setTexture(Minecraft.getMinecraft().getBlockRendererDispatcher().getOwner().resolveModel(state));
		this.gravityFactor = state.getBlockType().blockParticleGravity;
		// Tinting multiplies these channels, so 0.6 is the brightest any tinted channel can end
		// up.
		this.red = this.green = this.blue = 0.6F;
		this.particleScale /= 2.0F;
	}
	public ParticleSuper setPosAndTint(BlockPos pos)
	{
		this.pos = pos;
		// Grass is left untinted only while ParticleManager.isEnabled() returns true; every other
		// block is tinted from the world at pos.
		if (!ParticleManager.isEnabled() || this.blockState.getBlockType() != Blocks.GRASS)
		{
			int i = this.blockState.getBlockType().getColorMultiplier((WorldAccessor)this.world, pos, 0);
			// The colour is packed as 0xRRGGBB; for i = 0x80FF00, red becomes 0.6*128/255 ≈ 0.30,
			// green stays 0.6 and blue becomes 0.
			this.red *= (float)(i >> 16 & 255)/255.0F;
			this.green *= (float)(i >> 8 & 255)/255.0F;
			this.blue *= (float)(i & 255)/255.0F;
		}
		return this;
	}
	public ParticleSuper tintAtCurrentPos()
	{
		this.pos = new BlockPos(this.posX, this.posY, this.posZ);
		// Same tint as setPosAndTint, but the colour comes from the block state alone rather than
		// the world at a position.
		if (!ParticleManager.isEnabled() || this.blockState.getBlockType() != Blocks.GRASS)
		{
			int i = this.blockState.getBlockType().getColorForState(this.blockState);
			this.red *= (float)(i >> 16 & 255)/255.0F;
			this.green *= (float)(i >> 8 & 255)/255.0F;
			this.blue *= (float)(i & 255)/255.0F;
		}
		return this;
	}
	@Override
	public int getFXLayer()
	{
		return 1;
	}
	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 obj, float interpPosX, float yawUnchanged, float yawCosineUnchanged, float pitchXZChanged, float yawSineUnchanged, float pitchUnchanged)
	{
		// The fallback UVs cover a patch of width 0.015609375, just under 1/64, offset by a
		// quarter of randomOffset inside a 16-unit cell.
		float f6 = (this.textureX + this.randomOffsetX/4.0F)/16.0F;
		boolean reversed = ParticleManager.isDisabled();
		float f7 = f6 + 0.015609375F;
		float f8 = (this.textureY + this.randomOffsetY/4.0F)/16.0F;
		float f9 = f8 + 0.015609375F;
		float f10 = 0.1F*this.particleScale;
		if (!reversed && this.texture != null)
		{
			// randomOffset/4*16 gives sub-texture coordinates; with randomOffsetX = 2, u spans
			// interpolateX(8) to interpolateX(12).
			f6 = this.texture.interpolateX((double)(this.randomOffsetX/4.0F*16.0F));
			f7 = this.texture.interpolateX((double)((this.randomOffsetX + 1.0F)/4.0F*16.0F));
			f8 = this.texture.interpolateY((double)(this.randomOffsetY/4.0F*16.0F));
			f9 = this.texture.interpolateY((double)((this.randomOffsetY + 1.0F)/4.0F*16.0F));
		}
		// interpPosX is the partial tick that blends the previous and current positions, made
		// relative to the camera.
		float f11 = (float)(this.prevPosX + (this.posX - this.prevPosX)*(double)interpPosX - cameraX);
		float f12 = (float)(this.prevPosY + (this.posY - this.prevPosY)*(double)interpPosX - cameraY);
		float f13 = (float)(this.prevPosZ + (this.posZ - this.prevPosZ)*(double)interpPosX - cameraZ);
		int i = this.getBrightnessForRender(interpPosX);
		// Splits packed light into its high and low 16-bit halves; 0x00F000A0 gives j = 0xF0 and k
		// = 0xA0.
		int j = i >> 16 & '\uffff';
		int k = i & '\uffff';
		// Each corner is the centre offset by the view vectors scaled by f10, so the quad is
		// 0.2*particleScale across.
		buffer.putPosition(((double)(f11 - yawUnchanged*f10 - pitchXZChanged*f10)), ((double)(f12 - yawCosineUnchanged*f10)), ((double)(f13 - yawSineUnchanged*f10 - pitchUnchanged*f10))).put2d(f6, f9).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
		buffer.putPosition(((double)(f11 - yawUnchanged*f10 + pitchXZChanged*f10)), ((double)(f12 + yawCosineUnchanged*f10)), ((double)(f13 - yawSineUnchanged*f10 + pitchUnchanged*f10))).put2d(f6, f8).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
		buffer.putPosition(((double)(f11 + yawUnchanged*f10 + pitchXZChanged*f10)), ((double)(f12 + yawCosineUnchanged*f10)), ((double)(f13 + yawSineUnchanged*f10 + pitchUnchanged*f10))).put2d(f7, f8).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
		buffer.putPosition(((double)(f11 + yawUnchanged*f10 - pitchXZChanged*f10)), ((double)(f12 - yawCosineUnchanged*f10)), ((double)(f13 + yawSineUnchanged*f10 - pitchUnchanged*f10))).put2d(f7, f9).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
		if (reversed)
		{
			Entity2.setFlowMarker(new String[5]);
		}
	}
	@Override
	public int getBrightnessForRender(float partialTicks)
	{
		boolean reversed = ParticleManager.isDisabled();
		int i = super.getBrightnessForRender(partialTicks);
		int j = 0;
		boolean loaded = this.world.isBlockLoaded(this.pos);
		if (reversed)
		{
			// In this branch the result is just 1 or 0 for whether pos is loaded.
			return loaded ? 1 : 0;
		}
		if (loaded)
		{
			j = this.world.getCombinedLight(this.pos, 0);
		}
		// Fall back to the light at the block position when the base brightness is zero
		return i == 0 ? j : i;
	}
}
