/*
 * Orders player entries: non-spectators first, then by team name, then by profile name, each step
 * deciding only when earlier ones tie.
 */
package net;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

class ScoreboardComparator implements Comparator<PlayerInfo> {
   private ScoreboardComparator() {
   }

   @Override
   public int compare(PlayerInfo o1, PlayerInfo o2) {
      String[] table = GuardTable.getTable();
      Team team = o1.getTeam();
      Team team2 = o2.getTeam();
      ComparisonChain chain = ComparisonChain.start()
         .compareTrueFirst(o1.getGameType() != GameMode.SPECTATOR, o2.getGameType() != GameMode.SPECTATOR);
      // A missing team counts as an empty name, which sorts before any named team, but only when
      // the guard table is non-null.
      String teamName = table != null && team == null ? "" : team.getName();
      String teamName2 = table != null && team2 == null ? "" : team2.getName();
      return chain
         .compare(teamName, teamName2)
         .compare(o1.getGameProfile().getName(), o2.getGameProfile().getName())
         .result();
   }

   ScoreboardComparator(PlaceholderMarker marker) {
      this();
   }
}
