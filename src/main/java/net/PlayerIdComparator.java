/*
 * Orders PlayerInfo entries by the id of their game profile using a Guava ComparisonChain, so both
 * ids must be non-null and comparable.
 */
package net;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class PlayerIdComparator implements Comparator<PlayerInfo> {
	@Override
	public int compare(PlayerInfo p1, PlayerInfo p2) {
		return ComparisonChain.start().compare(p1.getGameProfile().getId(), p2.getGameProfile().getId()).result();
	}
}
