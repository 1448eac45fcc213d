/*
 * Abstract base for on-screen widgets that stores a float position and a label, while subclasses
 * implement render, given mouse coordinates and a ScaleCalculator, and onPress. An int array held
 * in a static field is shared by all widgets through static accessors.
 */
package net;

public abstract class AbstractWidget {
    private float x,y;
    private String label;
    private static int[] sharedArray;
    static {
        if(getSharedArray()!=null)
            setSharedArray(new int[1]);
    }
    /**
     * Only label and y are set here, so x stays 0.0 until setX is called.
     */
    public AbstractWidget(String l,float y) {
        int[] shared = getSharedArray();
        this.label=l;
        this.y=y;
        if(shared!=null)
            Entity2.setCache(new String[1]);
    }
    public float getY() {
        return y;
    }
    public float getX() {
        return x;
    }
    public String getLabel() {
        return label;
    }
    public void setX(float x) {
        this.x=x;
    }
    public void setY(float y) {
        this.y=y;
    }
    public abstract void render(int mouseX,int mouseY, ScaleCalculator calc);
    public abstract void onPress();
    public static void setSharedArray(int[] sharedArray)
    {
        AbstractWidget.sharedArray = sharedArray;
    }
    public static int[] getSharedArray()
    {
        return sharedArray;
    }
}
