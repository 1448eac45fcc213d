package net;

public class Pair3<A, B> {
	private A first;
	private B second;

	public Pair3(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}
}
