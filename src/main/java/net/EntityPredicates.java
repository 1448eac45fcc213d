package net;

import com.google.common.base.Predicate;

/** The common entity filters of the world's entity searches. */
public final class EntityPredicates {
	/** Entities that are alive. */
	public static final Predicate<Entity2> primary = new Predicate<Entity2>() {
		public boolean apply(Entity2 entity) {
			return entity.isEntityAlive();
		}
	};
	/** Living entities that hold an inventory (the minecarts with chests and hoppers). */
	public static final Predicate<Entity2> inventories = new Predicate<Entity2>() {
		public boolean apply(Entity2 entity) {
			return entity instanceof InventoryContainer && entity.isEntityAlive();
		}
	};
	/** Everything but players in spectator mode. */
	public static final Predicate<Entity2> quaternary = new Predicate<Entity2>() {
		public boolean apply(Entity2 entity) {
			return !(entity instanceof Player) || !((Player)entity).isSpectator();
		}
	};

	private EntityPredicates() {
	}
}
