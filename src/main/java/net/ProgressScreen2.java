/*
 * Draws a loading screen with a title, a subtitle and an optional progress bar into an off-screen
 * framebuffer, then presents it. onWarning and onChat set the title and the cancelable flag,
 * onError sets the subtitle and forces a redraw, and onProgress does the throttled drawing. Once
 * the game stops running, each method either returns or throws AbortError, depending on cancelable
 * and on Minecraft.getPhase().
 */
package net;

public class ProgressScreen2 implements ChatListener {
    private String subtitle = "";
    private Minecraft game;
    private String title = "";
    /**
     * Starts at construction time, so onProgress calls within the first 100 ms draw nothing;
     * setting it to 0 makes the next call draw.
     */
    private long lastUpdate = Minecraft.getSystemTime();
    /**
     * True after onChat, false after onWarning; when the game has stopped, true means return
     * quietly and false means throw AbortError.
     */
    private boolean cancelable;
    private ScaleCalculator scaledResolution;
    private FramebufferTexture texture;

    public ProgressScreen2(Minecraft mcIn) {
        this.game = mcIn;
        this.scaledResolution = new ScaleCalculator(mcIn);
        this.texture = new FramebufferTexture(mcIn.displayWidth, mcIn.displayHeight, false);
        this.texture.setFilterMode(9728);
    }

    @Override
    public void onWarning(String message) {
        this.cancelable = false;
        this.renderMessage(message);
    }

    @Override
    public void onChat(String message) {
        this.cancelable = true;
        this.renderMessage(message);
    }

    private void renderMessage(String message) {
        int i = Minecraft.getPhase();
        this.title = message;
        int flag = this.game.running ? 1 : 0;

        if (i != 0) {
            // A stopped game aborts unless the latest message came through onChat.
            if (flag == 0) {
                if (!this.cancelable) {
                    throw sneakyThrow(new AbortError());
                }
                return;
            }

            GlStateManager.clear(256);
            GlStateManager.setMatrixMode(5889);
            GlStateManager.loadIdentity();
            flag = BlendState.isSupported() ? 1 : 0;
        }

        // With a nonzero phase and blending support, the projection is scaled by getScale() and
        // the method returns early; without blending support, control falls through to the final
        // projection built from a fresh ScaleCalculator.
        if (i == 0 || flag != 0) {
            if (i != 0) {
                flag = this.scaledResolution.getScale();
            }

            GlStateManager.ortho(0.0D, this.scaledResolution.getWidth() * flag, this.scaledResolution.getHeight() * flag, 0.0D, 100.0D, 300.0D);

            if (i != 0) {
                GlStateManager.setMatrixMode(5888);
                GlStateManager.loadIdentity();
                GlStateManager.translate(0.0F, 0.0F, -200.0F);
                return;
            }
        }

        ScaleCalculator scaledresolution = new ScaleCalculator(this.game);
        GlStateManager.ortho(0.0D, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight(), 0.0D, 100.0D, 300.0D);
        GlStateManager.setMatrixMode(5888);
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -200.0F);
    }

    @Override
    public void onError(String message) {
        // The subtitle is updated and a redraw forced only when isShowing() returns 0.
        if (Minecraft.isShowing() == 0) {
            if (!this.game.running) {
                if (!this.cancelable) {
                    throw sneakyThrow(new AbortError());
                }
                return;
            }

            // Zeroing lastUpdate passes the 100 ms throttle, and -1 draws the screen without the
            // bar.
            this.lastUpdate = 0L;
            this.subtitle = message;
            this.onProgress(-1);
        }

        // Zeroed again so the next onProgress call redraws at once.
        this.lastUpdate = 0L;
    }

    @Override
    public void onProgress(int percentage) {
        int flag = Minecraft.getPhase();

        // In phase 0 nothing is drawn, and a stopped game throws regardless of cancelable.
        if (flag == 0) {
            if (!this.game.running) {
                throw sneakyThrow(new AbortError());
            }
            return;
        }

        if (!this.game.running) {
            if (!this.cancelable) {
                throw sneakyThrow(new AbortError());
            }
            return;
        }

        long i = Minecraft.getSystemTime();

        // Draws at most once per 100 ms: with lastUpdate 1000, a call at 1050 does nothing and one
        // at 1100 draws.
        if (i - this.lastUpdate >= 100L) {
            this.lastUpdate = i;
            ScaleCalculator scaledresolution = new ScaleCalculator(this.game);
            int j = scaledresolution.getScale();
            int k = scaledresolution.getWidth();
            int l = scaledresolution.getHeight();

            if (BlendState.isSupported()) {
                this.texture.clear();
            } else {
                GlStateManager.clear(256);
            }

            // Everything up to texture.end() goes into the framebuffer, which reaches the screen
            // only when BlendState.isSupported() is true.
            this.texture.begin(false);
            GlStateManager.setMatrixMode(5889);
            GlStateManager.loadIdentity();
            GlStateManager.ortho(0.0D, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight(), 0.0D, 100.0D, 300.0D);
            GlStateManager.setMatrixMode(5888);
            GlStateManager.loadIdentity();
            // The -200 shift puts z=0 geometry at depth 200, inside the 100 to 300 range passed to
            // ortho.
            GlStateManager.translate(0.0F, 0.0F, -200.0F);

            if (!BlendState.isSupported()) {
                GlStateManager.clear(16640);
            }

            Tessellator tessellator = Tessellator.getShared();
            VertexBuffer2 vertexbuffer = tessellator.getBuffer();
            this.game.getTextureManager().bindTexture(DrawUtil.primaryTexture);
            // Texture coordinates are size divided by 32, so a 320-wide screen spans 10 texture
            // units across.
            float f = 32.0F;

            vertexbuffer.begin(7, BufferLayouts.waterLayout);
            vertexbuffer.putPosition(0.0D, l, 0.0D).put2d(0.0D, l / f).putColor4i(64, 64, 64, 255).nextVertex();
            vertexbuffer.putPosition(k, l, 0.0D).put2d(k / f, l / f).putColor4i(64, 64, 64, 255).nextVertex();
            vertexbuffer.putPosition(k, 0.0D, 0.0D).put2d(k / f, 0.0D).putColor4i(64, 64, 64, 255).nextVertex();
            vertexbuffer.putPosition(0.0D, 0.0D, 0.0D).put2d(0.0D, 0.0D).putColor4i(64, 64, 64, 255).nextVertex();
            tessellator.flush();

            // A negative percentage, as sent by onError, skips the bar.
            if (percentage >= 0) {
                int j1 = 100;
                int k1 = 2;
                // The 100-wide, 2-tall bar is centred horizontally just below the middle: with k
                // 320 and l 240 it runs from x 110 to 210 at y 136.
                int l1 = k / 2 - j1 / 2;
                int i2 = l / 2 + 16;
                GlStateManager.disableTexture();
                vertexbuffer.begin(7, BufferLayouts.guiLayout);
                vertexbuffer.putPosition((double) l1, (double) i2, 0.0D).putColor4i(128, 128, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) l1, (double) (i2 + k1), 0.0D).putColor4i(128, 128, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) (l1 + j1), (double) (i2 + k1), 0.0D).putColor4i(128, 128, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) (l1 + j1), (double) i2, 0.0D).putColor4i(128, 128, 128, 255).nextVertex();
                // The green fill is percentage units wide, so values 0 to 100 keep it inside the
                // grey bar; 50 fills x 110 to 160 in that example.
                vertexbuffer.putPosition((double) l1, (double) i2, 0.0D).putColor4i(128, 255, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) l1, (double) (i2 + k1), 0.0D).putColor4i(128, 255, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) (l1 + percentage), (double) (i2 + k1), 0.0D).putColor4i(128, 255, 128, 255).nextVertex();
                vertexbuffer.putPosition((double) (l1 + percentage), (double) i2, 0.0D).putColor4i(128, 255, 128, 255).nextVertex();
                tessellator.flush();
                GlStateManager.enableTexture();
            }

            GlStateManager.enableBlend();
            GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
            // Title and subtitle are centred by string width; with l 240 they sit at y 100 and
            // 124.
            this.game.fontRenderer.drawString(this.title, (k - this.game.fontRenderer.getStringWidth(this.title)) / 2, l / 2 - 4 - 16, 16777215);
            this.game.fontRenderer.drawString(this.subtitle, (k - this.game.fontRenderer.getStringWidth(this.subtitle)) / 2, l / 2 - 4 + 8, 16777215);
            this.texture.end();

            if (BlendState.isSupported()) {
                this.texture.draw(k * j, l * j);
            }

            // Presents the frame, then yields so other threads can run between progress updates.
            this.game.updateDisplay();

            try {
                Thread.yield();
            } catch (Exception exception) {
                ;
            }
        }
    }

    @Override
    public void onFinish() {
    }

    // AbortError is a checked exception; it is rethrown without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is not checked at run time, so the AbortError itself propagates; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the branch
        // visibly ends.
        throw (T) thrown;
    }
}
