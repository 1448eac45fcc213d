/*
 * Keeps a point marker that moves one pixel per update in the direction of recent pointer movement
 * and wraps around the screen. updateX and updateY compare the incoming coordinate with the
 * manager's last recorded one and step the stored offset by one. drawMarker then renders a single
 * smoothed, blended 2-pixel point at that offset. The private methods are reached only through the
 * static forwarders, which other classes in the package call with a Cursor instance.
 */
package net;

import org.lwjgl.opengl.GL11;

public class Cursor
{
    private int offsetX;
    private int offsetY;
    final EntityManager owner;
    
    private Cursor(final EntityManager owner, final int offsetX, final int offsetY) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    private void drawMarker(final int n, final int n2) {
        GL11.glPushMatrix();
        // Texturing (GL_TEXTURE_2D) is turned off so the point draws in flat colour, and point
        // smoothing (GL_POINT_SMOOTH) and alpha blending are turned on. Texturing and smoothing
        // are restored after drawing.
        GL11.glDisable(3553);
        GL11.glEnable(2832);
        GL11.glEnable(2832);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(150.0f, 150.0f, 150.0f, 200.0f);
        GL11.glPointSize(2.0f);
        // Mode 0 is GL_POINTS, so the single vertex becomes one point at the stored offsets. The n
        // and n2 arguments are not used.
        GL11.glBegin(0);
        GL11.glVertex2d(this.offsetX, this.offsetY);
        GL11.glEnd();
        GL11.glDisable(2832);
        GL11.glEnable(3553);
        GL11.glPopMatrix();
    }
    
    private void updateX(final int n, final int n2) {
        final Object[] pool = Point2D.getPool();
        new ScaleCalculator(Minecraft.getInstance());
        // Movement to the right since the last recorded X steps by +1, and anything else steps by
        // -1, including no movement or a null pool. For example, n = 10 with a last X of 7 gives
        // +1.
        if (pool != null && n - EntityManager.getLastX() > 0) {
            ++this.offsetX;
        }
        else {
            --this.offsetX;
        }
        // Past the right edge wraps to 0; below 0 wraps to 1000.
        if (pool != null && this.offsetX > Minecraft.getInstance().displayWidth) {
            this.offsetX = 0;
            return;
        }
        // For example, an offset of 0 that steps down to -1 lands here and becomes 1000.
        if (this.offsetX < 0) {
            this.offsetX = 1000;
        }
    }
    
    private void updateY(final int n, final int n2) {
        final Object[] pool = Point2D.getPool();
        new ScaleCalculator(Minecraft.getInstance());
        // The vertical axis uses the same rule, checked against the manager's last Y.
        if (pool != null && n2 - EntityManager.getLastY() > 0) {
            ++this.offsetY;
        }
        else {
            --this.offsetY;
        }
        // Past the bottom edge wraps to 0; below 0 wraps to the bottom edge.
        if (pool != null && this.offsetY > Minecraft.getInstance().displayHeight) {
            this.offsetY = 0;
            return;
        }
        if (this.offsetY < 0) {
            this.offsetY = Minecraft.getInstance().displayHeight;
        }
    }
    
    /**
     * Delegates to the private constructor. The extra argument is ignored and only gives package
     * code a constructor it can call.
     */
    Cursor(final EntityManager entityManager, final int n, final int n2, final EmptyPlaceholder emptyPlaceholder) {
        this(entityManager, n, n2);
    }
    
    static void drawMarkerOf(final Cursor cursor, final int n, final int n2) {
        cursor.drawMarker(n, n2);
    }
    
    static void updateYOf(final Cursor cursor, final int n, final int n2) {
        cursor.updateY(n, n2);
    }
    
    static void updateXOf(final Cursor cursor, final int n, final int n2) {
        cursor.updateX(n, n2);
    }
}
