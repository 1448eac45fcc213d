/*
 * Binds each attribute of a vertex buffer's format, draws the buffer's vertices, then unbinds
 * those attributes. Setup and teardown each go through a ReflectionUtil hook when one is present,
 * or else through fixed-function client-state calls. The buffer is reset on every path.
 */
package net;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class GlVertexRenderer {
	public void renderVertices(VertexBuffer2 vertexBuffer) {
		String strings = VertexBuffer2.getTag();

		// A null tag or an empty buffer skips binding and drawing but still reaches the reset
		// below.
		if(strings != null && vertexBuffer.getVertexCount() > 0) {
			VertexFormat layouts = vertexBuffer.getVertexFormat();
			int stride = layouts.getLength();
			ByteBuffer buffer = vertexBuffer.getBuffer();
			List<Placement2> list = layouts.getEntries();
			// Hook availability is checked once per call; setup uses the legacy hook and teardown
			// the shader hook, so the two can take different paths.
			boolean usingLegacy = ReflectionUtil.legacyPointers.hasMethod();
			boolean usingModern = ReflectionUtil.shaderPointers.hasMethod();

			for(int processed = 0; processed < list.size(); ++processed) {
				Placement2 blendEntry = list.get(processed);
				VertexAttribute attribute = blendEntry.getMode();

				// When the hook is available it sets up the attribute instead of the fixed-function pointers
				if(usingLegacy) {
					ReflectionUtil.invokeObject(attribute, ReflectionUtil.legacyPointers, layouts, processed, stride, buffer);
				} else {
					int shapeMask = blendEntry.getShape().getMask();
					int texIndex = blendEntry.getOffset();
					// LWJGL pointer calls read from the buffer's current position, so it is moved
					// to this entry's offset first.
					buffer.position(layouts.getEntryOffset(processed));

					// Padding entries match no case, so they take up bytes in the stride but bind
					// no pointer.
					switch(attribute) {
						case POSITION:
							GL11.glVertexPointer(blendEntry.getScale(), shapeMask, stride, buffer);
							GL11.glEnableClientState(32884);
							break;
						case UV:
							// The entry's offset selects the texture unit; unit 0 is restored
							// afterwards so later client-state calls target it.
							BlendState.clientActiveTexture(BlendState.textureUnit0 + texIndex);
							GL11.glTexCoordPointer(blendEntry.getScale(), shapeMask, stride, buffer);
							GL11.glEnableClientState(32888);
							BlendState.clientActiveTexture(BlendState.textureUnit0);
							break;
						case COLOR:
							GL11.glColorPointer(blendEntry.getScale(), shapeMask, stride, buffer);
							GL11.glEnableClientState(32886);
							break;
						case NORMAL:
							GL11.glNormalPointer(shapeMask, stride, buffer);
							GL11.glEnableClientState(32885);
					}
				}
			}

			// Exactly one draw path runs: sprite flush when the color is set, the shader writer
			// when shaders are on, otherwise a plain array draw.
			if(vertexBuffer.isColorSet()) {
				vertexBuffer.flushSprites();
			} else if(Platform.isShaders()) {
				VertexBufferWriter.drawArrays(vertexBuffer.getDrawMode(), 0, vertexBuffer.getVertexCount(), vertexBuffer);
			} else {
				GL11.glDrawArrays(vertexBuffer.getDrawMode(), 0, vertexBuffer.getVertexCount());
			}

			int size = list.size();

			for(int i = 0; i < size; ++i) {
				Placement2 element = list.get(i);
				VertexAttribute attribute = element.getMode();

				if(usingModern) {
					ReflectionUtil.invokeObject(attribute, ReflectionUtil.shaderPointers, layouts, i, stride, buffer);
				} else {
					int textureUnit = element.getOffset();

					switch(attribute) {
						case POSITION:
							GL11.glDisableClientState(32884);
							break;
						case UV:
							BlendState.clientActiveTexture(BlendState.textureUnit0 + textureUnit);
							GL11.glDisableClientState(32888);
							BlendState.clientActiveTexture(BlendState.textureUnit0);
							break;
						case COLOR:
							GL11.glDisableClientState(32886);
							// The color state is reset after the color array is turned off.
							GlStateManager.resetColor();
							break;
						case NORMAL:
							GL11.glDisableClientState(32885);
					}
				}
			}
		}

		vertexBuffer.reset();
	}
}
