/*
 * Draws a flat textured square at a fixed point that fades out, then removes itself. The
 * constructor zeroes motion and sets a 200-update lifetime; onUpdate counts age5 up to it, and
 * renderParticle turns age5 plus partialTicks into alpha. Both check ParticleManager.isDisabled,
 * which ends the particle on its next update.
 */
package net;

public class FadingShadow extends ParticleBase {

  private TextureManager renderManager;
  private int lifetime;
  private int age5;

 private static final NamespacedId texture;

  static {
    // the resource name is stored XOR-masked and unmasked on class load
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each char is XORed with 11 XOR the key from mask, so the keys repeat every seven
      // positions.
      chars[i] = (char) (chars[i] ^ (11 ^ mask(i)));
    }
    texture = new NamespacedId(new String(chars).intern());
  }

  private static int mask(int index) {
    switch (index % 7) {
      case 0:
        return 75;
      case 1:
        return 38;
      case 2:
        return 36;
      case 3:
        return 94;
      case 4:
        return 116;
      case 5:
        return 64;
      default:
        return 112;
    }
  }


  protected FadingShadow(TextureManager renderManager, World world, double x, double y, double z) {
  	super(world, x, y, z, 0.0, 0.0, 0.0);
  	this.renderManager = renderManager;
  	this.motionX = 0.0;
  	this.motionY = 0.0;
  	this.motionZ = 0.0;
  	this.lifetime = 200;
  }


  @Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rx, float rxy, float ryz, float rzx, float rz2) {
		boolean disabled= ParticleManager.isDisabled ();
		// With lifetime 200, age5 100 and partialTicks 0, fade is 0.5 and alpha 1.5, clamped to 1
		// and scaled to 0.2; at age5 180 it is 0.38, then 0.076. When disabled the unclamped,
		// unscaled value is used.
		float fade = (age5 + partialTicks) / lifetime;
  	float alpha= 2-fade*fade*2;
  	if(!disabled) {
  		alpha= alpha > 1 ? 1: alpha;
  		alpha= alpha * 0.2f;
  	}
  	
  	GlStateManager.disableLighting();

    float scale = 0.125f;
    // Vertices are given relative to the camera position.
    float x = (float)(posX - cameraX);
    float y = (float)(posY - cameraY);
    float z = (float)(posZ - cameraZ);
    float b = world.getBrightness(new BlockPos(this));

    this.renderManager.bindTexture(texture);

    GlStateManager.enableBlend();
    GlStateManager.setBlendFunc(770, 771);

  	buffer.begin(7, BufferLayouts.waterLayout);
    // The four vertices make a horizontal square 0.25 wide at the particle's height, with texture
    // corners spanning the whole image, each tinted by brightness b.
    buffer.putPosition(x - scale, y, z + scale).put2d(0f, 1f).putColor4f(b, b, b, alpha).nextVertex();
    buffer.putPosition(x + scale, y, z + scale).put2d(1f, 1f).putColor4f(b, b, b, alpha).nextVertex();
    buffer.putPosition(x + scale, y, z - scale).put2d(1f, 0f).putColor4f(b, b, b, alpha).nextVertex();
    buffer.putPosition(x - scale, y, z - scale).put2d(0f, 0f).putColor4f(b, b, b, alpha).nextVertex();

    Tessellator.getShared().flush();

    GlStateManager.disableBlend();
    GlStateManager.enableLighting();
  }



  @Override
  public void onUpdate() {
  	boolean disabled= ParticleManager.isDisabled ();
  	// Pre-increment makes the particle last exactly lifetime updates, unless disabled ends it
  	// sooner.
  	if(++age5 == lifetime || disabled)
  		setDead();
  }

  @Override
  public int getFXLayer() {
        return 3;
  }


}
