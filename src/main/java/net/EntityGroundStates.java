/*
 * Maps entity classes to the MovementState they use. The table is filled once in the static block
 * and read through getState. Every listed class maps to ON_GROUND except the two squid classes,
 * which map to IN_WATER.
 */
package net;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class EntityGroundStates {

   /**
    * Keyed by exact Class, so a subclass that is not listed itself gets null even when its parent
    * is listed. The map is only written during class initialization.
    */
   private static final HashMap<Class, MovementState> stateByClass = Maps.newHashMap();


   /**
    * Returns the state registered for exactly this class. Any class not in the table, including
    * null, gives null, and callers must handle that case.
    */
   public static MovementState getState(Class clazz) {
      return stateByClass.get(clazz);
   }

   static {
      stateByClass.put(FlyingHangingMob.class, MovementState.ON_GROUND);
      stateByClass.put(Chicken.class, MovementState.ON_GROUND);
      stateByClass.put(Zombie.class, MovementState.ON_GROUND);
      stateByClass.put(Mob.class, MovementState.ON_GROUND);
      stateByClass.put(Animal.class, MovementState.ON_GROUND);
      stateByClass.put(SkittishAnimal.class, MovementState.ON_GROUND);
      stateByClass.put(ZombieEntity.class, MovementState.ON_GROUND);
      stateByClass.put(EntityLiving.class, MovementState.ON_GROUND);
      stateByClass.put(Sheep.class, MovementState.ON_GROUND);
      stateByClass.put(ZombieEntity2.class, MovementState.ON_GROUND);
      // Squid and Squid2 are the only entries mapped to IN_WATER. All the others use the ground
      // state.
      stateByClass.put(Squid.class, MovementState.IN_WATER);
      stateByClass.put(PoppyAnimal.class, MovementState.ON_GROUND);
      stateByClass.put(Mob2.class, MovementState.ON_GROUND);
      stateByClass.put(VillagerEntity.class, MovementState.ON_GROUND);
      stateByClass.put(SegmentedEntity.class, MovementState.ON_GROUND);
      stateByClass.put(AgeableEntity.class, MovementState.ON_GROUND);
      stateByClass.put(SmokingCreature.class, MovementState.ON_GROUND);
      stateByClass.put(EffectMonster.class, MovementState.ON_GROUND);
      stateByClass.put(Creeper.class, MovementState.ON_GROUND);
      stateByClass.put(EndermanEntity.class, MovementState.ON_GROUND);
      stateByClass.put(EndermiteEntity.class, MovementState.ON_GROUND);
      stateByClass.put(AngerableMonster.class, MovementState.ON_GROUND);
      stateByClass.put(GiantEntity.class, MovementState.ON_GROUND);
      stateByClass.put(Squid2.class, MovementState.IN_WATER);
      stateByClass.put(EntityBlaze.class, MovementState.ON_GROUND);
      stateByClass.put(TamableCreature.class, MovementState.ON_GROUND);
      stateByClass.put(Mob3.class, MovementState.ON_GROUND);
      stateByClass.put(Skeleton.class, MovementState.ON_GROUND);
      stateByClass.put(SlimeEntity.class, MovementState.ON_GROUND);
      stateByClass.put(Monster.class, MovementState.ON_GROUND);
      stateByClass.put(EntityWitch.class, MovementState.ON_GROUND);
      stateByClass.put(ScreenHost2.class, MovementState.ON_GROUND);
   }
}
