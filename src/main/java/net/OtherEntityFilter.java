/*
 * Predicate that accepts an entry only when the owner's stats pass checkParent for it and the
 * entry is not the excluded achievement.
 */
package net;

import com.google.common.base.Predicate;

class OtherEntityFilter implements Predicate<AchievementType> {

    final Player2 owner;
    final Achievement exclude;
    final CommandScoreboardTeam source;

    OtherEntityFilter(CommandScoreboardTeam command, Player2 player, Achievement achievement) {
        this.source = command;
        this.owner = player;
        this.exclude = achievement;
    }

    @Override
    public boolean apply(AchievementType trackerentry) {
        try {
            // The stats check runs first. The identity comparison with exclude runs only when that
            // check passes.
            return !this.owner.getStats().checkParent(trackerentry) ? false : trackerentry != this.exclude;
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }
    }

    private static WrappedException wrapException(WrappedException ex) {
        return ex;
    }
}
