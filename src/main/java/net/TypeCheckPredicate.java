package net;

import com.google.common.base.Predicate;

/**
 * Filters entities: with the BlockPos2 flag set it accepts only players, and otherwise it accepts
 * non-players and players that are not spectators.
 */
final class TypeCheckPredicate implements Predicate<Entity2>
{
    @Override
    public boolean apply(Entity2 entity)
    {
        int flag = BlockPos2.getFlag();
        boolean isPlayer = entity instanceof Player;
        if (flag != 0)
            return isPlayer;
        if (!isPlayer)
            return true;
        boolean spectator = ((Player) entity).isSpectator();
        if (flag != 0)
            return spectator;
        return !spectator;
    }
}
