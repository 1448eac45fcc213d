/*
 * Draws a layered scrolling effect on a one-block horizontal quad 0.75 above y, in sixteen passes.
 * Each pass binds a texture and sets up generated texture coordinates. It then moves the texture
 * matrix by a time-based scroll, a fixed per-pass scale and rotation, and a camera-dependent
 * offset. Finally it draws the quad in a colour from a generator reseeded every call, so the
 * colours are the same each frame. Pass 0 uses lightTexture with alpha blending; the other passes
 * use glowTexture with additive blending. Lighting is restored and blending and texture generation
 * are switched off after the loop.
 */
package net;

import java.nio.FloatBuffer;
import java.util.Random;

public class LightRayRenderer extends BaseRenderer<EmptyNode> {
	
	@Override
	public void render(EmptyNode p, double x, double y, double z, float partialTicks, int destroyStage) {
		Entity2[] entities = BaseRenderer.getActiveEntities();
		float viewX  = (float) renderManager.viewX;
		float viewY = (float) renderManager.viewY;
		float viewZ = (float) renderManager.viewZ;
		GlStateManager.disableLighting();
		// Reseeding makes every frame draw the same colour sequence, so the layers do not flicker.
		random.setSeed(31100L);
		float f11 = 0.75F;

		for (int i = 0; i < 16; i++) {
			GlStateManager.pushMatrix();
			float f13 = 16 - i;
			float f14 = 0.0625F;
			// Brightness grows with the pass index: i = 1 gives f13 15 and f15 1/16, while i = 15
			// gives f13 1 and f15 0.5.
			float f15 = 1.0F / (f13 + 1.0F);

			if (entities != null) {
				return;
			}

			// Pass 0 overrides depth to 65, brightness to 0.1 and texture scale to 0.125, making
			// it a dim, distant backdrop.
			if (i == 0) {
				bindTexture(lightTexture);
				f15 = 0.1F;
				f13 = 65.0F;
				f14 = 0.125F;
				GlStateManager.enableBlend();
				// 770, 771 is source alpha over one minus source alpha, the usual alpha blend.
				GlStateManager.setBlendFunc(770, 771);
			}

			if (i >= 1) {
				bindTexture(glowTexture);
			}

			if (i == 1) {
				GlStateManager.enableBlend();
				// ONE, ONE blending adds each layer's colour. It is never reset inside the loop,
				// so it holds for passes 2 to 15.
				GlStateManager.setBlendFunc(1, 1);
				f14 = 0.5F;
			}

			float f16 = (float)(-(y + f11));
			float f17 = f16 + (float) CameraUtil.getCameraPosition().y;
			float f18 = f16 + f13 + (float) CameraUtil.getCameraPosition().y;
			// f17 is the camera height relative to the quad plane, and f18 is that height plus the
			// pass depth. Their ratio shifts deeper layers by less.
			float f19 = f17 / f18;
			GlStateManager.translate(viewX, (float)(y + f11) + f19, viewZ);
			GlStateManager.setTexGenMode(TexGenCoord.S, 9217);
			GlStateManager.setTexGenMode(TexGenCoord.T, 9217);
			GlStateManager.setTexGenMode(TexGenCoord.R, 9217);
			GlStateManager.setTexGenMode(TexGenCoord.Q, 9216);
			// The plane coefficients make S follow x, T follow z and R stay constant, while Q
			// follows eye-space y, giving a depth-dependent projection.
			GlStateManager.setTexGenParams(TexGenCoord.S, 9473, colorBuffer(1.0F, 0.0F, 0.0F, 0.0F));
			GlStateManager.setTexGenParams(TexGenCoord.T, 9473, colorBuffer(0.0F, 0.0F, 1.0F, 0.0F));
			GlStateManager.setTexGenParams(TexGenCoord.R, 9473, colorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
			GlStateManager.setTexGenParams(TexGenCoord.Q, 9474, colorBuffer(0.0F, 1.0F, 0.0F, 0.0F));
			GlStateManager.enableTexGen(TexGenCoord.S);
			GlStateManager.enableTexGen(TexGenCoord.T);
			GlStateManager.enableTexGen(TexGenCoord.R);
			GlStateManager.enableTexGen(TexGenCoord.Q);
			GlStateManager.popMatrix();
			// 5890 selects the texture matrix, so the transforms up to the pop move the texture
			// rather than the quad. 5888 returns to the modelview matrix afterwards.
			GlStateManager.setMatrixMode(5890);
			GlStateManager.pushMatrix();
			GlStateManager.loadIdentity();
			// The scroll repeats every 700 seconds, running from 0 to just under 1.
			GlStateManager.translate(0.0F, Minecraft.getSystemTime() % 700000L / 700000.0F, 0.0F);
			GlStateManager.scale(f14, f14, f14);
			GlStateManager.translate(0.5F, 0.5F, 0.0F);
			// Each pass gets a fixed angle; i = 1, for example, gives (4321 + 9) * 2 = 8660
			// degrees.
			GlStateManager.rotate((float)(i * i * 4321 + i * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
			GlStateManager.translate(-0.5F, -0.5F, 0.0F);
			GlStateManager.translate(-viewX, -viewZ, -viewY);
			float d0 = f16 + (float) CameraUtil.getCameraPosition().y;
			// Offsetting by camera x and z, times the depth over the camera height, makes deeper
			// layers appear to shift as the camera moves.
			GlStateManager.translate((float) CameraUtil.getCameraPosition().x * f13 / d0, (float) CameraUtil.getCameraPosition().z * f13 / d0, -viewY);

			Tessellator pool = Tessellator.getShared();
			VertexBuffer2 wr = pool.getBuffer();

			wr.begin(7, BufferLayouts.guiLayout);
			// Before scaling, red ranges over 0.1 to 0.6, green over 0.4 to 0.9 and blue over 0.5
			// to 1.0, giving a bluish tint.
			float f20 = (random.nextFloat() * 0.5F + 0.1F) * f15;
			float f21 = (random.nextFloat() * 0.5F + 0.4F) * f15;
			float f22 = (random.nextFloat() * 0.5F + 0.5F) * f15;

			if (i == 0) {
				// Pass 0 is grey at its reduced brightness of 0.1.
				f22 = f21 = f20 = 1.0F * f15;
			}

			// A flat quad covering one block at height y + 0.75, drawn with mode 7 (quads).
			wr.putPosition(x, y + f11, z).putColor4f(f20, f21, f22, 1.0F).nextVertex();
			wr.putPosition(x, y + f11, z + 1.0).putColor4f(f20, f21, f22, 1.0F).nextVertex();
			wr.putPosition(x + 1.0, y + f11, z + 1.0).putColor4f(f20, f21, f22, 1.0F).nextVertex();
			wr.putPosition(x + 1.0, y + f11, z).putColor4f(f20, f21, f22, 1.0F).nextVertex();

			pool.flush();
			GlStateManager.popMatrix();
			GlStateManager.setMatrixMode(5888);
			bindTexture(lightTexture);
		}

		GlStateManager.enableLighting();
		GlStateManager.disableTexGen(TexGenCoord.S);
		GlStateManager.disableTexGen(TexGenCoord.T);
		GlStateManager.disableTexGen(TexGenCoord.R);
		GlStateManager.disableTexGen(TexGenCoord.Q);
		GlStateManager.disableBlend();
	}

	private FloatBuffer buffer = GlListUtil.createFloatBuffer(16);

	/**
	 * Returns the same buffer on every call and overwrites its earlier contents. Each result must
	 * therefore be passed on before the next call, as the texture-generation calls do.
	 */
	private FloatBuffer colorBuffer(float aFloat, float bFloat, float cFloat, float dFloat) {
		this.buffer.clear();
		this.buffer.put(aFloat).put(bFloat).put(cFloat).put(dFloat);
		this.buffer.flip();
		return this.buffer;
	}

	private static final NamespacedId lightTexture, glowTexture;
	/**
	 * Static, so all instances draw from one generator, reseeded at the start of each render.
	 */
	private static final Random random = new Random(31100L);

	static {
		String[] deobf = new String[2];
		int token = 0;

		String obfuscatedChars = "";
		int deobfId = obfuscatedChars.length();
		char deobfType = 30;
		int iD = -1;
		while (true) {
			char[] deobfChunk = obfuscatedChars.substring(++iD, iD + deobfType).toCharArray();
			for (int deobfData = 0; deobfData < deobfChunk.length; deobfData++) {
				int mask;
				switch (deobfData % 7) {
					case 0:
						mask = 30;
						break;
					case 1:
						mask = 72;
						break;
					case 2:
						mask = 79;
						break;
					case 3:
						mask = 49;
						break;
					case 4:
						mask = 8;
						break;
					case 5:
						mask = 55;
						break;
					default:
						mask = 48;
						break;
				}
				deobfChunk[deobfData] = (char) (deobfChunk[deobfData] ^ (71 ^ mask));
			}

			deobf[token++] = new String(deobfChunk).intern();

			if ((iD += deobfType) < deobfId) {
				deobfType = obfuscatedChars.charAt(iD);
				continue;
			}
			break;
		}

		lightTexture = new NamespacedId(deobf[1]);
		glowTexture = new NamespacedId(deobf[0]);
	}
}
