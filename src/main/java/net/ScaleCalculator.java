/*
 * Picks an integer GUI scale from the display size and scale setting, then stores the display size
 * divided by that scale as exact doubles and rounded-up ints.
 */
package net;

public class ScaleCalculator
{
    private int width;
    private int height;
    private final double scaledWidth;
    private final double scaledHeight;
    private int scale;

    public ScaleCalculator(Minecraft mcIn)
    {
        this.width = mcIn.displayWidth;
        this.height = mcIn.displayHeight;
        this.scale = 1;
        boolean evenScale = mcIn.forcesEvenScale();
        int maxScale = mcIn.gameSettings.guiScale;

        // a setting of 0 leaves the scale limited only by the display size
        if (maxScale == 0)
        {
            maxScale = 1000;
        }

        // E.g. a 1920x1080 display with setting 0 stops at 4, since at 5 the height would be 216,
        // under 240.
        while (this.scale < maxScale && this.width / (this.scale + 1) >= 320 && this.height / (this.scale + 1) >= 240)
        {
            ++this.scale;
        }

        // With even scales forced, an odd scale above 1 drops by one, so 3 becomes 2.
        if (evenScale && this.scale % 2 != 0 && this.scale != 1)
        {
            --this.scale;
        }

        this.scaledWidth = (double)this.width / (double)this.scale;
        this.scaledHeight = (double)this.height / (double)this.scale;
        // Rounds up, so a width of 1366 at scale 3 gives 455.33 and then 456.
        this.width = MathHelper.ceil(this.scaledWidth);
        this.height = MathHelper.ceil(this.scaledHeight);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public double getScaledWidth()
    {
        return this.scaledWidth;
    }

    public double getScaledHeight()
    {
        return this.scaledHeight;
    }

    public int getScale()
    {
        return this.scale;
    }

    /**
     * Setters change only the ints; the scaled doubles keep their constructor values.
     */
    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setScale(int scale)
    {
        this.scale = scale;
    }
}
