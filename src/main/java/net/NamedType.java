package net;

import java.util.List;

public class NamedType implements TypeDescriptor {

	private final String typeName;

	public NamedType(String name, TextFormatting formating) {
		this.typeName = name + formating.getName();
		TypeDescriptor.registry.put(this.typeName, this);
	}

	public String getTypeName() {
		return this.typeName;
	}

	public int getArity(List<Player> players) {
		return 0;
	}

	public boolean isNullable() {
		return false;
	}

	public ScoreDisplayType getKind() {
		return ScoreDisplayType.INTEGER;
	}

}
