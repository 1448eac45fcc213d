package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public class UniformBatch
{
    private final PostShaderProgram shaderProgram;
    public final FramebufferTexture inputBuffer;
    public final FramebufferTexture outputBuffer;
    private final List<Object> values;
    private final List<String> names;
    private final List<Integer> xs;
    private final List<Integer> ys;
    private Matrix4f transform;
    private static final String[] stringTable;
    
    public UniformBatch(final ResourceSource2 resources, final String name, final FramebufferTexture inputBuffer, final FramebufferTexture outputBuffer) throws ChainedMessageException, IOException {
        this.values = (List<Object>)Lists.newArrayList();
        this.names = Lists.newArrayList();
        this.xs = Lists.newArrayList();
        this.ys = Lists.newArrayList();
        this.shaderProgram = new PostShaderProgram(resources, name);
        this.inputBuffer = inputBuffer;
        this.outputBuffer = outputBuffer;
    }
    
    public void flush() {
        this.shaderProgram.finish();
    }
    
    public void addUniform(final String s, final Object o, final int x, final int y) {
        this.names.add(this.names.size(), s);
        this.values.add(this.values.size(), o);
        this.xs.add(this.xs.size(), x);
        this.ys.add(this.ys.size(), y);
    }
    
    private void resetGlState() {
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.disableBlend();
        GlStateManager.disableDepthTest();
        GlStateManager.disableAlphaTest();
        GlStateManager.disableFog();
        GlStateManager.disableLighting();
        GlStateManager.disableColorMaterial();
        GlStateManager.enableTexture();
        GlStateManager.bindTexture(0);
    }
    
    public void setTransform(final Matrix4f transform) {
        this.transform = transform;
    }
    
    public void render(final float uniform) {
        this.resetGlState();
        this.inputBuffer.end();
        final float textureWidth = this.outputBuffer.textureWidth;
        final float textureHeight = this.outputBuffer.textureHeight;
        GlStateManager.setViewport(0, 0, (int)textureWidth, (int)textureHeight);
        final Entity2[] threadState = FramebufferTexture.getThreadState();
        this.shaderProgram.set(UniformBatch.stringTable[1], this.inputBuffer);
        int i = 0;
        while (true) {
            if (i < this.values.size()) {
                this.shaderProgram.set(this.names.get(i), this.values.get(i));
                this.shaderProgram.getUniform(UniformBatch.stringTable[2] + i).set(this.xs.get(i), this.ys.get(i));
                ++i;
                if (threadState != null) {
                    break;
                }
                if (threadState == null) {
                    continue;
                }
                Entity2.setCheckState(new String[5]);
            }
            final String[] table = UniformBatch.stringTable;
            this.shaderProgram.getUniform(table[6]).setMatrix(this.transform);
            this.shaderProgram.getUniform(table[0]).set(this.inputBuffer.textureWidth, this.inputBuffer.textureHeight);
            this.shaderProgram.getUniform(table[3]).set(textureWidth, textureHeight);
            this.shaderProgram.getUniform(table[5]).set(uniform);
            break;
        }
        final Minecraft client = Minecraft.getInstance();
        this.shaderProgram.getUniform(UniformBatch.stringTable[4]).set(client.displayWidth, client.displayHeight);
        this.shaderProgram.bind();
        this.outputBuffer.clear();
        this.outputBuffer.begin(false);
        GlStateManager.setDepthMask(false);
        GlStateManager.setColorMask(true, true, true, true);
        final Tessellator tessellator = Tessellator.getInstance();
        final VertexBuffer2 buffer = tessellator.getBuffer();
        buffer.begin(7, BufferLayouts.guiLayout);
        buffer.putPosition(0.0, textureHeight, 500.0).putColor4i(255, 255, 255, 255).nextVertex();
        buffer.putPosition(textureWidth, textureHeight, 500.0).putColor4i(255, 255, 255, 255).nextVertex();
        buffer.putPosition(textureWidth, 0.0, 500.0).putColor4i(255, 255, 255, 255).nextVertex();
        buffer.putPosition(0.0, 0.0, 500.0).putColor4i(255, 255, 255, 255).nextVertex();
        tessellator.draw();
        GlStateManager.setDepthMask(true);
        GlStateManager.setColorMask(true, true, true, true);
        this.shaderProgram.unbind();
        this.outputBuffer.end();
        this.inputBuffer.unbind();
        for (final Object next : this.values) {
            if (threadState == null) {
                if (!(next instanceof FramebufferTexture)) {
                    continue;
                }
            }
            ((FramebufferTexture)next).unbind();
            if (threadState != null) {
                break;
            }
        }
    }
    
    public PostShaderProgram getShaderProgram() {
        return this.shaderProgram;
    }
    
    static {
        // decodes two length-prefixed string blocks into the string table
        final String[] array = new String[7];
        int n2 = 0;
        String str2 = "";
        int n6 = "".length();
        char c = '\u0006';
        int n = -1;
        int n3 = 120;
        boolean second = false;
        while (true) {
            ++n;
            final char[] charArray = str2.substring(n, n + c).toCharArray();
            for (int j = 0; j < charArray.length; ++j) {
                int n4;
                switch (j % 7) {
                    case 0: {
                        n4 = 117;
                        break;
                    }
                    case 1: {
                        n4 = 114;
                        break;
                    }
                    case 2: {
                        n4 = 97;
                        break;
                    }
                    case 3: {
                        n4 = 91;
                        break;
                    }
                    case 4: {
                        n4 = 48;
                        break;
                    }
                    case 5: {
                        n4 = 75;
                        break;
                    }
                    default: {
                        n4 = 101;
                        break;
                    }
                }
                charArray[j] = (char)(charArray[j] ^ (n3 ^ n4));
            }
            array[n2++] = new String(charArray).intern();
            if ((n += c) < n6) {
                c = str2.charAt(n);
                continue;
            }
            if (second) {
                break;
            }
            str2 = "";
            n6 = "".length();
            c = '\u0004';
            n = -1;
            n3 = 85;
            second = true;
        }
        stringTable = array;
    }
}
