package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The value of one attribute on one entity: a base value and the modifiers on it, by operation (0 adds to the
 * base, 1 adds a share of the base, 2 multiplies the result). The result is clamped by the attribute, kept
 * until something changes, and the map is told so that the change reaches the clients.
 */
public class ModifiableAttribute implements AttributeInstance {
	private final ObjectRegistry2 attributeMap;
	private final Transformable type;
	private final Map<Integer, Set<Profile>> byOperation = Maps.newHashMap();
	private final Map<String, Set<Profile>> byName = Maps.newHashMap();
	private final Map<UUID, Profile> byUuid = Maps.newHashMap();
	private double baseValue;
	private boolean dirty = true;
	private double cachedValue;

	public ModifiableAttribute(ObjectRegistry2 attributeMap, Transformable type) {
		this.attributeMap = attributeMap;
		this.type = type;
		this.baseValue = type.getWeight();
		for (int operation = 0; operation < 3; ++operation) {
			this.byOperation.put(Integer.valueOf(operation), Sets.<Profile>newHashSet());
		}
	}

	@Override
	public Transformable getAttributeType() {
		return this.type;
	}

	@Override
	public double getBaseValue() {
		return this.baseValue;
	}

	@Override
	public void setBaseValue(double value) {
		if (value != this.baseValue) {
			this.baseValue = value;
			this.invalidate();
		}
	}

	@Override
	public Collection<Profile> getModifiersByOperation(int operation) {
		return this.byOperation.get(Integer.valueOf(operation));
	}

	@Override
	public Collection<Profile> getModifiers() {
		Set<Profile> all = Sets.<Profile>newHashSet();
		for (int operation = 0; operation < 3; ++operation) {
			all.addAll(this.getModifiersByOperation(operation));
		}

		return all;
	}

	@Override
	public Profile getModifier(UUID id) {
		return this.byUuid.get(id);
	}

	@Override
	public boolean hasModifier(Profile modifier) {
		return this.byUuid.get(modifier.getUuid()) != null;
	}

	@Override
	public void applyModifier(Profile modifier) {
		Set<Profile> named = this.byName.get(modifier.getName());
		if (named == null) {
			named = Sets.<Profile>newHashSet();
			this.byName.put(modifier.getName(), named);
		}

		this.byOperation.get(Integer.valueOf(modifier.getLevel())).add(modifier);
		named.add(modifier);
		this.byUuid.put(modifier.getUuid(), modifier);
		this.invalidate();
	}

	@Override
	public void removeModifier(Profile modifier) {
		for (int operation = 0; operation < 3; ++operation) {
			this.byOperation.get(Integer.valueOf(operation)).remove(modifier);
		}

		Set<Profile> named = this.byName.get(modifier.getName());
		if (named != null) {
			named.remove(modifier);
			if (named.isEmpty()) {
				this.byName.remove(modifier.getName());
			}
		}

		this.byUuid.remove(modifier.getUuid());
		this.invalidate();
	}

	@Override
	public void clearModifiers() {
		Collection<Profile> all = this.getModifiers();
		if (all != null) {
			for (Profile modifier : Lists.newArrayList(all)) {
				this.removeModifier(modifier);
			}
		}
	}

	@Override
	public double getValue() {
		if (this.dirty) {
			this.cachedValue = this.computeValue();
			this.dirty = false;
		}

		return this.cachedValue;
	}

	/** Marks the value for recomputing and tells the map (and through it the dependent attributes). */
	public void invalidate() {
		this.dirty = true;
		this.attributeMap.onAttributeAdded(this);
	}

	private double computeValue() {
		double value = this.baseValue;
		for (Profile modifier : this.collectModifiers(0)) {
			value += modifier.getAmount();
		}

		double result = value;
		for (Profile modifier : this.collectModifiers(1)) {
			result += value * modifier.getAmount();
		}

		for (Profile modifier : this.collectModifiers(2)) {
			result *= 1.0D + modifier.getAmount();
		}

		return this.type.scaled(result);
	}

	/** The modifiers of an operation here and on the parent attributes. */
	private Collection<Profile> collectModifiers(int operation) {
		Set<Profile> modifiers = new HashSet<Profile>(this.getModifiersByOperation(operation));
		for (Transformable parent = this.type.copy(); parent != null; parent = parent.copy()) {
			AttributeInstance instance = this.attributeMap.getAttribute(parent);
			if (instance != null) {
				modifiers.addAll(instance.getModifiersByOperation(operation));
			}
		}

		return modifiers;
	}
}
