/*
 * A goal for a Mob3 owner that counts a cooldown down and then searches nearby blocks, nearest
 * first, for monster-egg blocks. Each egg it finds is either destroyed or swapped for its
 * stone-brick model block. The search can stop early at random. How readiness, reset and the scan
 * behave depends on whether RandomStateSelector currently returns a table.
 */
package net;

import java.util.Random;

class CooldownGoal extends GameComponent {
	
	private Mob3 owner;
	
	/**
	 * Set to 20 by resetCooldown and decremented once per update.
	 */
	private int cooldown;

	
	private static final String ruleKey;

	public CooldownGoal(Mob3 owner) {
		this.owner = owner;
	}

	/**
	 * With a table, a nonzero cooldown is kept; otherwise it restarts at 20.
	 */
	public void resetCooldown() {
		int[] table = RandomStateSelector.getTable();
		if (table != null)

			if (cooldown != 0) {
				return;
			}
		cooldown = 20;
	}

	@Override
	public boolean checkReady() {
		int[] table = RandomStateSelector.getTable();
		// Without a table, readiness is the low bit of the counter, so 3 is ready and 4 is not.
		if (table == null) {
			return (cooldown & 1) != 0;
		}
		return cooldown > 0;
	}

	@Override
	public void update() {
		int[] table = RandomStateSelector.getTable();
		// The decrement comes first, so a reset to 20 allows 19 further skipped updates before
		// scanning.
		cooldown--;
		if (table != null)

			if (cooldown > 0) {
				return;
			}
		World world = owner.world;
		Random random = owner.getRNG();
		BlockPos origin = new BlockPos(owner);
		// offsets are visited outward from the origin: 0, 1, -1, 2, -2, ...
		for (int dy = 0; table != null && dy <= 5 && dy >= -5; dy = (dy > 0) ? -dy : 1 - dy) {
			for (int dx = 0; dx <= 10 && dx >= -10; dx = (dx > 0) ? -dx : 1 - dx) {
				for (int dz = 0; dz <= 10 && dz >= -10; dz = (dz > 0) ? -dz : 1 - dz) {
					BlockPos pos = origin.add(dx, dy, dz);
					PropertyHolder state = world.getBlockState(pos);
					if (state.getBlockType() == Blocks.MONSTER_EGG) {
						// The game rule decides whether the egg is broken with drops or restored
						// to the brick variant stored in its state, using flag 3.
						if (world.getGameRules().getBoolean(ruleKey)) {
							world.destroyBlock(pos, true);
						} else {
							world.setBlockState(pos,
									BlockStoneBrick.getModelBlock(state.getValue(BlockStoneBrick.VARIANT)), 3);
						}
						// After each converted egg, a coin flip decides whether to keep scanning.
						if (random.nextBoolean()) {
							return;
						}
					}
				}
			}
		}
	}
	static {
		// decodes the game rule key
		char[] chars = "".toCharArray();
		int key = 12;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i]
					^ (key
					^ (i % 7 == 0 ? 109 : i % 7 == 1 ? 125
							: i % 7 == 2 ? 21
									: i % 7 == 3 ? 82
											: i % 7 == 4 ? 125 : i % 7 == 5 ? 101 : 16)));
		}
		ruleKey = new String(chars).intern();
	}
}
