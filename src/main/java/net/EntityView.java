/*
 * An Entity that draws one module's name as a row in an EntryPanel. The text slides right while
 * that module is the panel's selection, and Return or the Right arrow toggles the selected module.
 */
package net;

import org.lwjgl.input.Keyboard;

public class EntityView extends Entity {
	
	private EntryPanel world;
	private Module2 model;
	private Point2D velocity;
	private Category sprite;
	
	public EntityView(EntryPanel world, Module2 model, float x, float y, float width, float height) {
		super(model.getName2(), x, y, width, height);
		this.velocity = new Point2D(0, 0);
		this.model = model;
		this.world = world;
	}
	
	@Override
	public void onKey(int key) {
		if(EntryPanel.getStrings() == null) {
			if(this.world.getSelected() == this.model && (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_RIGHT))
				this.model.toggle();
		}
		super.onKey(key);
	}
	
	@Override
	public void onEvent(ScaleCalculator e) {
		String[] strings = EntryPanel.getStrings();
		if(strings == null) {
			// A zero x means the row has not been drawn yet, so the text starts 4 units right of
			// the entity rather than sliding in from the left.
			if(this.velocity.getX() == 0)
				this.velocity.setX(this.getX() + 4);
		}
		// The selected row aims 8 units right of x and the others aim 4. The lerp factor is 15
		// divided by the current debug FPS, for example 0.25 at 60 FPS.
		if(strings == null && this.world.getSelected() == this.model)
			this.velocity.lerpTo(this.getX() + 8, 0, 15.0F / Minecraft.getDebugFPS());
		else
			this.velocity.lerpTo(this.getX() + 4, 0, 15.0F / Minecraft.getDebugFPS());
		boolean enabled = this.model.isEnabled();
		if(enabled) Fonts.primaryFont.drawString(this.model.getName2(), (float)this.velocity.getX(), this.getY(), -1);
		if(!enabled || strings != null) {
			Fonts.secondaryFont.drawString(this.model.getName2(), (float)this.velocity.getX(), this.getY(), -1);
		}
		super.onEvent(e);
		if(ControlFlag.getStrings() != null)
			EntryPanel.setStrings(new String[3]);
	}
	
	@Override
	public void onUpdate() {
		super.onUpdate();
	}
	
	public Module2 getModel() {
		return this.model;
	}
	
}
