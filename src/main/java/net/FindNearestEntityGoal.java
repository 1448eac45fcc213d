/*
 * Makes a mob target the nearest entity of a given class that passes a predicate. checkReady
 * searches a box around the mob, sorts the matches by distance and keeps the first one. start then
 * hands that stored entity to the mob as its attack target. isReady keeps the goal running while
 * the target is alive, within range and not a Player2 in creative mode. The range comes from the
 * mob's FOLLOW_RANGE attribute, or 16 when the mob has none.
 */
package net;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindNearestEntityGoal extends GameComponent {
    private static final Logger logger = LogManager.getLogger();
	private Entity4 attacker;
    private Predicate<Entity3> targetPredicate;
    /**
     * Orders candidates by their distance from the attacker, so after sorting the first element is
     * the nearest.
     */
    private DistanceComparator fromEntity;
	private Entity3 entity;
	private Class<? extends Entity3> classtarget;

	public FindNearestEntityGoal(Entity4 mob, Class<? extends Entity3> clzz) {
		attacker = mob;
		classtarget = clzz;
		if(mob instanceof TargetingMob)
			logger.warn(decodeString(""));
		
		targetPredicate = new EntityTargetPredicate(this);
		fromEntity = new DistanceComparator(mob);
	}
	@Override
	public boolean checkReady() {
		double scope = getSearchRange();
		// The box grows by the range sideways but only by 4 up and down, so with range 16 an
		// entity 10 blocks above the mob is not found.
		List<?> candidates = this.attacker.world.getEntitiesWithinAABB(classtarget, this.attacker.getEntityBoundingBox().expand(scope, 4.0D, scope), targetPredicate);
        Collections.sort(candidates, fromEntity);
		if(candidates.isEmpty()) return false;
		else {
			// This is stored rather than applied here; the mob only gets the target when start
			// runs.
			this.entity = (Entity3)candidates.get(0);
			return true;
		}
	}

	@Override
	public boolean isReady() {
        Entity3 entity = attacker.getAttackTarget();
        if (entity == null) return false; // No target
        else if (!entity.isEntityAlive()) return false; // Yea, it's dead
        else {
            double scope = this.getSearchRange();

            // Compares squared distances to avoid a square root: with range 16, the goal stops
            // once the target is more than 256 squared units away.
            if (this.attacker.getDistanceSqToEntity(entity) > scope * scope) // Escaped
                return false;
            else if(entity instanceof Player2 && ((Player2)entity).abilities.creativeMode) return false; // Creative Player
            else {return true;}
        }
	}	
	@Override
	public void start() {
		attacker.setAttackTarget(entity);
		super.start();
	}
	@Override
	public void stop() {
		attacker.setAttackTarget(null);
		super.start();
	}
	

    protected double getSearchRange() {
        AttributeInstance iattributeinstance = attacker.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE);
        // With a FOLLOW_RANGE of 20 the goal searches 20 sideways and keeps targets within 400
        // squared units.
        return (iattributeinstance == null)? 16.0D: iattributeinstance.getValue();
    }

    static Entity4 getOwner(FindNearestEntityGoal goal) {
        return goal.attacker;
    }
    
    // XOR-decodes a string with a key cycling over seven values
    private static String decodeString(String string) {
    	char[] chars = string.toCharArray();
    	char key = 16;
    	for(int i = 0, j = chars.length; j > i; ++i) {
    		char mask = key, ch = 'G';
    		switch(i % 7) {
    		case 0: ch = 3; break;
    		case 1: ch = 34; break;
    		case 2: ch = 34; break;
    		case 3: ch = '{'; break;
    		case 4: ch = 'r'; break;
    		case 5: ch = 'k'; break;
    		case 6: ch = 'G'; break;
    		}
    		mask ^= ch;
    		chars[i] ^= mask;
    	}
		string = new String(chars);
    	return string.intern();
    }

}
