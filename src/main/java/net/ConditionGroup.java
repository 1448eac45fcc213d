/*
 * Holds a weight and a list of value matchers, accepting a value as soon as any one matcher
 * accepts it.
 */
package net;

public class ConditionGroup {
	private int weight;
	private ValueMatcher[] conditions;
	
	public ConditionGroup(int weight, ValueMatcher[] conditions) {
		this.weight = weight;
		this.conditions = conditions;
	}
	
	public int getWeight() {
		return weight;
	}
	
	/**
	 * Passes the weight parameter on, not the field; an empty conditions array always yields
	 * false.
	 */
	public boolean matches(int value, int weight) {
		for(ValueMatcher condition : conditions) {
			if(condition.matches(value, weight)) return true;
		}
		return false;
	}
	
	/**
	 * Copies each matcher's getValue() in array order.
	 */
	public int[] collectWeights() {
		int[] arr = new int[conditions.length];
		for(int i = 0;i < arr.length;i++) {
			arr[i] = conditions[i].getValue();
		}
		return arr;
	}
}
