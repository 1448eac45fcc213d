package net;

/** The health boost: when it ends, health above the lowered maximum is taken back. */
public class HealthBoostPotion extends Potion {
	public HealthBoostPotion(int id, NamespacedId name, boolean harmful, int color) {
		super(id, name, harmful, color);
	}

	@Override
	public void removeAttributes(Entity3 entity, AttributeMap2 attributes, int amplifier) {
		super.removeAttributes(entity, attributes, amplifier);
		if (entity.getHealth() > entity.getMaxHealth()) {
			entity.setHealth(entity.getMaxHealth());
		}
	}
}
