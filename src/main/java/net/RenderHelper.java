package net;

import java.awt.Color;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** The two fixed lights that shade models (items, mobs) in the world and in the GUI, and a plain colour setter. */
public class RenderHelper {
	private static final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(16);
	private static final BlockBuilder LIGHT0_POS = new BlockBuilder(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
	private static final BlockBuilder LIGHT1_POS = new BlockBuilder(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();

	/** Turns the model lights off. */
	public static void disableStandardItemLighting() {
		GlStateManager.disableLighting();
		GlStateManager.disableLight(0);
		GlStateManager.disableLight(1);
		GlStateManager.disableColorMaterial();
	}

	/** Turns on two lights from above, in the frame of the current matrix. */
	public static void enableStandardItemLighting() {
		GlStateManager.enableLighting();
		GlStateManager.enableLight(0);
		GlStateManager.enableLight(1);
		GlStateManager.enableColorMaterial();
		GlStateManager.setColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
		float ambient = 0.4F;
		float diffuse = 0.6F;
		float specular = 0.0F;
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, setColorBuffer(LIGHT0_POS.x, LIGHT0_POS.y, LIGHT0_POS.z, 0.0D));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, setColorBuffer(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_SPECULAR, setColorBuffer(specular, specular, specular, 1.0F));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, setColorBuffer(LIGHT1_POS.x, LIGHT1_POS.y, LIGHT1_POS.z, 0.0D));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, setColorBuffer(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(GL11.GL_LIGHT1, GL11.GL_SPECULAR, setColorBuffer(specular, specular, specular, 1.0F));
		GlStateManager.setShadeModel(GL11.GL_FLAT);
		GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, setColorBuffer(ambient, ambient, ambient, 1.0F));
	}

	/** The model lights turned for items drawn flat in the GUI. */
	public static void enableGuiItemLighting() {
		GlStateManager.pushMatrix();
		GlStateManager.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(165.0F, 1.0F, 0.0F, 0.0F);
		enableStandardItemLighting();
		GlStateManager.popMatrix();
	}

	/** Sets the GL colour to the colour given. */
	public static void setColor(Color color) {
		GL11.glColor4f((float) color.getRed() / 255.0F, (float) color.getGreen() / 255.0F, (float) color.getBlue() / 255.0F, (float) color.getAlpha() / 255.0F);
	}

	private static FloatBuffer setColorBuffer(double x, double y, double z, double w) {
		return setColorBuffer((float) x, (float) y, (float) z, (float) w);
	}

	private static FloatBuffer setColorBuffer(float x, float y, float z, float w) {
		colorBuffer.clear();
		colorBuffer.put(x).put(y).put(z).put(w);
		colorBuffer.flip();
		return colorBuffer;
	}
}
