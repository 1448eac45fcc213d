/*
 * Reads the current OpenGL matrices and the player's rotation into static state that rendering
 * code then reads through getters. updateCamera must run first each frame: it unprojects the
 * viewport centre into cameraPos and caches yaw and pitch trig terms. getInterpolatedPosition and
 * rayTraceBlock build on cameraPos, and each update replaces what every caller sees.
 */
package net;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class CameraUtil {
	/**
	 * Scratch buffers shared by every updateCamera call; each call overwrites their contents.
	 */
	private static final IntBuffer viewportBuffer = GlListUtil.createIntBuffer(16);
	private static final FloatBuffer modelViewBuffer = GlListUtil.createFloatBuffer(16);
	private static final FloatBuffer projectionBuffer = GlListUtil.createFloatBuffer(16);
	private static final FloatBuffer winPosBuffer = GlListUtil.createFloatBuffer(3);
	private static float cosYaw;
	private static float sinPitch;
	private static float sinYaw;
	private static float negSinYawPitch;
	private static float cosYawSinPitch;
	/**
	 * Starts at the origin, so positions computed before the first updateCamera get no offset.
	 */
	private static BlockBuilder cameraPos = new BlockBuilder(0.0, 0.0, 0.0);

	public static void updateCamera(Player player, boolean inverted) {
		GlStateManager.getFloat(2982, modelViewBuffer);
		VertexBuffer2.getTag();
		GlStateManager.getFloat(2983, projectionBuffer);
		GL11.glGetInteger(2978, viewportBuffer);
		// The window point is the viewport centre at depth 0, using integer division: viewport
		// 0,0,854,480 gives (427, 240). The unprojected point lands in winPosBuffer.
		GLU.gluUnProject((viewportBuffer.get(0) + viewportBuffer.get(2)) / 2, (viewportBuffer.get(1) + viewportBuffer.get(3)) / 2, 0.0F, modelViewBuffer, projectionBuffer, viewportBuffer, winPosBuffer);
		cameraPos = new BlockBuilder(winPosBuffer.get(0), winPosBuffer.get(1), winPosBuffer.get(2));
		int flipped = inverted ? 1 : 0;

		// Inverted gives -1 and otherwise 1, which flips the yaw-based terms below.
		int sign = 1 - flipped * 2;
		float pitch = player.rotationPitch;
		float yaw = player.rotationYaw;
		cosYaw = MathHelper.cos(yaw * (float)Math.PI / 180.0F) * sign;
		sinYaw = MathHelper.sin(yaw * (float)Math.PI / 180.0F) * sign;
		negSinYawPitch = -sinYaw * MathHelper.sin(pitch * (float)Math.PI / 180.0F) * sign;
		cosYawSinPitch = cosYaw * MathHelper.sin(pitch * (float)Math.PI / 180.0F) * sign;
		// This field holds the cosine of pitch, and sign is not applied to it.
		sinPitch = MathHelper.cos(pitch * (float)Math.PI / 180.0F);
	}

	public static BlockBuilder getInterpolatedPosition(Entity2 entity, double partialTicks) {
		// Blends from the last tick to the current one: lastTickPosX 10, posX 12 and partialTicks
		// 0.25 give 10.5, before cameraPos is added.
		double posX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
		double posY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
		double posZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
		double offsetX = posX + cameraPos.x;
		double offsetY = posY + cameraPos.y;
		double offsetZ = posZ + cameraPos.z;
		return new BlockBuilder(offsetX, offsetY, offsetZ);
	}

	public static Block rayTraceBlock(World world, Entity2 entity, float partialTicks) {
		String tag = VertexBuffer2.getTag();
		BlockBuilder eyePos = getInterpolatedPosition(entity, (double)partialTicks);
		BlockPos pos = new BlockPos(eyePos);
		PropertyHolder state = world.getBlockState(pos);
		Block block = state.getBlockType();

		// With no tag, the block at the eye position is returned without the surface check.
		if (tag == null) {
			return block;
		}

		if (block.getMaterial().blocksLight()) {
			float fluidOffset = 0.0F;
			if (state.getBlockType() instanceof FlowingFluidBlock) {
				// For a fluid this lowers the threshold: a fraction of 0.5 makes fluidOffset about
				// 0.389, so at pos y 64 the eye must be at 64.611 or higher.
				fluidOffset = FlowingFluidBlock.getAgeFraction(state.getValue(FlowingFluidBlock.AGE).intValue()) - 0.11111111F;
			}

			int surfaceY = pos.getY() + 1;
			// Above the fluid surface, take the block one level up instead.
			if (eyePos.y >= surfaceY - fluidOffset) {
				block = world.getBlockState(pos.up()).getBlockType();
			}
		}

		return block;
	}

	public static BlockBuilder getCameraPosition() {
		return cameraPos;
	}

	public static float getCosYaw() {
		return cosYaw;
	}

	public static float getSinPitch() {
		return sinPitch;
	}

	public static float getSinYaw() {
		return sinYaw;
	}

	public static float getNegSinYawPitch() {
		return negSinYawPitch;
	}

	public static float getCosYawSinPitch() {
		return cosYawSinPitch;
	}
}
