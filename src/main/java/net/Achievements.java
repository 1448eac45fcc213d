package net;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The achievements that the game awards, with their places in the achievements screen's grid: opening the inventory is
 * the root; the others hang from it. The grid's bounds follow the registered ones.
 */
public class Achievements {
	public static int minColumn;
	public static int minRow;
	public static int maxColumn;
	public static int maxRow;
	public static final List<AchievementType> achievementList = Lists.<AchievementType>newArrayList();
	public static final AchievementType rootAchievement = new AchievementType("stat.rootAchievement", "rootAchievement", 0, 0, new ItemStack(Items.BOOK), null).enable().register();
	/** Taking a potion out of the brewing stand. */
	public static final AchievementType itemTaken = new AchievementType("stat.itemTaken", "itemTaken", 2, 1, new ItemStack(Items.POTION), rootAchievement).register();
	/** Breeding two of the animals that wheat breeds. */
	public static final AchievementType breedZombie = new AchievementType("stat.breedZombie", "breedZombie", -2, 1, new ItemStack(Items.WHEAT), rootAchievement).register();
	/** Falling far while riding the saddled animal. */
	public static final AchievementType fallAchievement = new AchievementType("stat.fallAchievement", "fallAchievement", 0, 2, new ItemStack(Items.SADDLE), rootAchievement).setSpecial().register();
	/** Killing the flying fire-spitting mob with its own fireball. */
	public static final AchievementType fireballKill = new AchievementType("stat.fireballKill", "fireballKill", 2, 3, new ItemStack(Items.GHAST_TEAR), rootAchievement).register();

	/** Loads the class, so that the achievements above are registered. */
	public static void init() {
	}

	/** Keeps the grid's bounds around the achievement's place. */
	static void add(AchievementType achievement) {
		if (achievementList.isEmpty()) {
			minColumn = maxColumn = achievement.gridX;
			minRow = maxRow = achievement.gridY;
		}

		minColumn = Math.min(minColumn, achievement.gridX);
		maxColumn = Math.max(maxColumn, achievement.gridX);
		minRow = Math.min(minRow, achievement.gridY);
		maxRow = Math.max(maxRow, achievement.gridY);
		achievementList.add(achievement);
	}
}
