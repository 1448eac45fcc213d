/*
 * Draws one notification label near the bottom-right of the scaled screen and removes it from the
 * notification manager's list once done. The constructor places it at its resting X on-screen and
 * starts a timer. render must run each frame with the frame delta. Each call eases the position
 * toward a target, flips finished once the duration passes, and checks isBeforeLimit and isExpired
 * to decide removal. When Toast.getDecodedStrings() is non-null, the targets become 0 or 1, and
 * removal follows isBeforeLimit instead.
 */
package net;

import org.lwjgl.opengl.GL11;

/*
 * A toast notification that slides off the right edge of the screen once its duration has elapsed.
 */
public class ToastNotification {
    private final String name;
    private final long duration;
    private float startX, maxX;
    private float startY, maxY;
    /**
     * Box width is the name width plus 25, recomputed in render. It stays zero before the first
     * render, which affects isBeforeLimit and isExpired.
     */
    private float labelWidth;
    private boolean finished;
    /**
     * Holds the timer's elapsed milliseconds, refreshed only while the toast is within the limit
     * and not finished.
     */
    private float remainingTime;
    private final Point2D position;
    private final ElapsedTimer timer;

    ToastNotification(String name, long duration) {
        String[] toastStrings = Toast.getDecodedStrings();
        this.position = new Point2D(0, 0);
        ScaleCalculator scale = RenderHelper2.identity(new ScaleCalculator(mc));

        this.maxX = scale.getWidth() - 2;
        this.maxY = scale.getHeight() - 2;

        this.name = name;
        this.duration = duration;
        this.timer = new ElapsedTimer();
        this.timer.reset();
        this.remainingTime = duration;
        this.finished = false;

        // The starting X is the resting spot: screen width minus name width minus 30.
        this.position.setX(toastStrings != null ? (this.finished ? 1 : 0)
                : this.finished ? new ScaleCalculator(mc).getWidth()
                : scale.getWidth() - Fonts.font.getStringWidth(name) - 30);
        this.position.setY(maxY);

        if (Entity2.getFallbackEntity() != null)
            Toast.setDecodedStrings(new String[5]);
    }

    /**
     * Static, so it is set when the class initializes, before any constructor uses it.
     */
    private static final Minecraft mc = Minecraft.getInstance();

    public void render(float delta) {
        String[] toastStrings = Toast.getDecodedStrings();
        ScaleCalculator scale = RenderHelper2.identity(new ScaleCalculator(mc));
        {
            GL11.glPushMatrix();
            {
                // Once set, finished stays true, switching the target to the screen width so the
                // toast slides right.
                if (toastStrings == null && timer.hasElapsed(duration)) finished = true;

                double targetX = toastStrings != null ? (this.finished ? 1 : 0)
                        : this.finished ? scale.getWidth()
                        : scale.getWidth() - Fonts.font.getStringWidth(name) - 30;
                // The easing factor is 35 divided by the current FPS and shrinks as FPS rises, for
                // example 0.5 at 70 FPS.
                this.position.lerpTo(targetX, delta, 35.0F / Minecraft.getDebugFPS());

                float posX = (float) this.position.getX();
                float posY = (float) this.position.getY();
                float nameWidth = Fonts.font.getStringWidth(this.name);
                // The 25 pixels of padding hold the icon area, since the name starts at posX +
                // 22.5.
                labelWidth = nameWidth + 25;
                boolean beforeLimit = isBeforeLimit();
                if (toastStrings == null) {
                    if (beforeLimit && !this.finished)
                        remainingTime = timer.elapsedMillis();

                    int labelWidth1 = (int) labelWidth;
                    ScreenTransition.beginScissor((int) posX, (int) posY, labelWidth1, 25, 10);

                    RenderHelper2.drawRectColor(posX, posY, labelWidth, 25, 0xDD242421);
                    Fonts.shadowFont.drawString("", posX + 5, posY + 8, 0xFFFFFF);
                    Fonts.font.drawString(this.name, posX + 22.5f, posY + 10, 0xFFFFFFFF);

                    // The toast removes itself during render once it is finished and has slid to
                    // the right margin.
                    if (isExpired()) ModClient.INSTANCE.getNotificationManager().getEntries().remove(this);
                } else if (beforeLimit) {
                    ModClient.INSTANCE.getNotificationManager().getEntries().remove(this);
                }
            }
            GL11.glPopMatrix();
            GlStateManager.enableBlend();
        }
        if (toastStrings != null) Entity2.setFallbackStrings(new String[3]);
    }

    public void drawHighlightOutline() {
        // Fills the same box as the render background, using the labelWidth from the last render.
        RenderHelper2.drawRectColor(this.position.getX(), this.position.getY(), this.labelWidth, 25, 0xDD242421);
    }

    public void drawHighlight() {
        RenderHelper2.drawRectColor(this.position.getX(), this.position.getY(), this.labelWidth, 25, 0xDD242421);
    }

    public boolean isBeforeLimit() {
        String[] toastStrings = Toast.getDecodedStrings();
        // Without decoded strings, this is true while the box's right edge sits at least 2 pixels
        // inside the screen. For example, on a 400-wide screen with label width 100, X must be at
        // most 298.
        return toastStrings == null ? this.position.getX() <= (new ScaleCalculator(mc).getWidth() - 2) - this.labelWidth : this.position.getX() != (new ScaleCalculator(mc).getWidth() - 2) - this.labelWidth;
    }

    public boolean isExpired() {
        String[] strings = Toast.getDecodedStrings();
        // Without decoded strings, expiry needs finished set and X at or beyond screen width minus
        // 2, which is 398 on a 400-wide screen.
        return strings == null ? this.position.getX() >= new ScaleCalculator(mc).getWidth() - 2 && this.finished : this.position.getX() != new ScaleCalculator(mc).getWidth() - 2;
    }
}
