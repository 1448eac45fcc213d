/*
 * A score criterion named by the given name plus the formatting's name. It registers itself in
 * ScoreCriteria.criteria when built, reports weight 0, and displays as integers.
 */
package net;

import java.util.List;

public class NamedType implements ScoreCriteria {

	private final String typeName;

	public NamedType(String name, TextFormatting formating) {
		this.typeName = name + formating.getName();
		ScoreCriteria.criteria.put(this.typeName, this);
	}

	public String getName() {
		return this.typeName;
	}

	public int computeWeight(List<Player> players) {
		return 0;
	}

	public boolean isComplex() {
		return false;
	}

	public ScoreDisplayType getDataType() {
		return ScoreDisplayType.INTEGER;
	}

}
