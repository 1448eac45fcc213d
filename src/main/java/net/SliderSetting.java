/*
 * Wraps a ConfigWidget made in the constructor and exposes it as a Button. Accessors read widget
 * properties and setters write them. Clicks and drawing are passed to the widget, while drag,
 * release and hover do nothing.
 */
package net;

public class SliderSetting 
{
	private ConfigWidget handle;
	protected static final NamespacedId sharedBuilder = new NamespacedId ("");
	
	public SliderSetting(int slider, int x, int y, String entity)
	{
		this.handle = new ConfigWidget(this, slider, x, y, entity);
	}
	
	public SliderSetting(int slider, int x, int y, int width, int height, String entity)
	{
		// Width and height are passed after the label, not next to x and y.
		this.handle = new ConfigWidget(this, slider, x, y, entity, width, height);
	}
	
	/**
	 * Returns the widget itself, so changes made through the Button also change this setting.
	 */
	public Button getHandle() {
		return this.handle;
	}
	
	public int getValue() {
		return this.handle.getId();
	}
	
	public boolean isEnabled() {
		return this.handle.isEnabled();
	}
	
	public void setFlag ( boolean flag )
	{
		this.handle.setEnabled(flag);
	}
	
	public void setLabel ( String text )
	{
		this.handle.setText(text);
	}
	
	/**
	 * The numbers come from the widget, not from a stored slider state: getMax is its width,
	 * getMin its height and getCurrent its y position.
	 */
	public int getMax() {
		return this.handle.getWidth();
	}
	
	public int getMin() {
		return this.handle.getHeight();
	}
	
	public int getCurrent() {
		return this.handle.getYPosition();
	}
	
	/**
	 * The click reaches mousePressed together with the current Minecraft instance.
	 */
	public void click(int mouseX, int mouseY) {
		this.handle.mousePressed(Minecraft.getInstance(), mouseX, mouseY);
	}
	
	public void onDrag(int mouseX, int mouseY) {
		
	}
	
	public void onRelease(int mouseX, int mouseY) {
		
	}
	
	public void draw(int state, int x, int y, int partialTicks, int mouseX, int mouseY) {
		this.handle.drawTexturedModalRect(state, x, y, partialTicks, mouseX, mouseY);
	}
	
	public void onHover(int mouseX, int mouseY) {
		
	}
	
	/**
	 * Passes the flag to getStateSuper and returns its result as is.
	 */
	public int getIndex(boolean type) {
		return this.handle.getStateSuper(type);
	}

}
