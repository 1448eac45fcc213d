/*
 * Mutable holder for a named, sized, positioned node with a motion timer, an index and a
 * visibility flag; a new node sits at (0, 0) with index 0 and is visible, while its name stays
 * null and its width and height stay 0.
 */
package net;

public class SceneNode
{
    public String name;
    public float width;
    public float height;
    public Point2D position;
    public ElapsedTimer motion;
    public int index;
    public boolean visible;
    /**
     * Static table shared by all nodes, read and replaced through getLookupTable and
     * setLookupTable.
     */
    private static int[] lookupTable;
    
    public SceneNode() {
        this.position = new Point2D(0.0, 0.0);
        this.motion = new ElapsedTimer();
        this.index = 0;
        this.visible = true;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public float getWidth() {
        return this.width;
    }
    
    public float getHeight() {
        return this.height;
    }
    
    public Point2D getPosition() {
        return this.position;
    }
    
    public ElapsedTimer getMotion() {
        return this.motion;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public void setIndex(final int index) {
        this.index = index;
    }
    
    public static void setLookupTable(final int[] lookupTable) {
        SceneNode.lookupTable = lookupTable;
    }
    
    public static int[] getLookupTable() {
        return SceneNode.lookupTable;
    }
    
    static {
        if (getLookupTable() != null) {
            setLookupTable(new int[2]);
        }
    }
}
