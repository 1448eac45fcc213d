/*
 * Rectangle state for a widget, with the right and bottom edges stored apart from x, y, width and
 * height. The constructor derives the edges once. Setters change single fields without recomputing
 * the others. A static spare array is shared by every instance.
 */
package net;

public class Widget5
{
	private float x, y, width, height;
	private float right, bottom;
	private float baseHeight;
	private float scale;
	private String label;
	private boolean visible;
	private static String[] spare;
	
	static { if (spare != null) spare = new String[3]; }
	
	public Widget5(String label, float x, float y, float width, float height, float scale)
	{
		String[] st = spare;
		
		this.label = label;

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.scale = scale;
		
		// baseHeight keeps the height given at construction. setHeight does not change it.
		baseHeight = height;
		
		// For example, x 10 and width 30 give right 40, and y 5 and height 20 give bottom 25.
		right = x + width;
		bottom = y + height;
		
		if (st != null) { Entity2.setSpare(new String[4]); }
	}
	
	public void refresh()
	{
	}
		
	public void moveBy(float x, float y)
	{
        // Only the edges move, while the x and y fields stay as they were. For example, moveBy(2,
        // 3) with width 30 and height 20 sets right to 32 and bottom to 23.
        setRight(x + width);
		setBottom(y + height);
		
		if (Entity2.getDefault() != null) { setSpare(new String[2]); }
	}
	
	public void draw(int mouseX, int mouseY, ScaleCalculator calc) 
	{
	}
	
	public void applyOffset(int x, int y, int z)
	{	
	}
	
	public void applyPadding(int x, int y, int z)
	{
	}
	
	public void onKey(char keyChar, int keyCode) 
	{
	}
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
	
	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}
	
	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getBaseHeight() {
		return baseHeight;
	}

	public void setBaseHeight(float baseHeight) {
		this.baseHeight = baseHeight;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public static void setSpare(String[] s) 
	{
		spare = s;
	}

	public static String[] getSpare() 
	{
		return spare;
	}
}
