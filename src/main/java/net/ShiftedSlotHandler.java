package net;

/** The absorption: extra hearts (four a level) that go first when the entity is hurt, gone when it ends. */
public class ShiftedSlotHandler extends Potion {
	protected ShiftedSlotHandler(int id, NamespacedId name, boolean harmful, int color) {
		super(id, name, harmful, color);
	}

	@Override
	public void removeAttributes(Entity3 entity, AttributeMap2 attributes, int amplifier) {
		entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (float)(4 * (amplifier + 1)));
		super.removeAttributes(entity, attributes, amplifier);
	}

	@Override
	public void addAttributes(Entity3 entity, AttributeMap2 attributes, int amplifier) {
		entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (float)(4 * (amplifier + 1)));
		super.addAttributes(entity, attributes, amplifier);
	}
}
