package net;

/**
 * How a player takes part in the world: survival, creative, adventure or spectator.
 */
public enum GameMode {
   NOT_SET(-1, ""),
   SURVIVAL(0, "survival"),
   CREATIVE(1, "creative"),
   ADVENTURE(2, "adventure"),
   SPECTATOR(3, "spectator");

   private final int id;
   private final String name;

   private GameMode(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public boolean isCreative() {
      return this == CREATIVE;
   }

   public boolean isSurvival() {
      return this == SURVIVAL || this == ADVENTURE;
   }

   /** The mode with the id; an unknown id gives survival. */
   public static GameMode byId(int id) {
      for (GameMode mode : values()) {
         if (mode.id == id) {
            return mode;
         }
      }

      return SURVIVAL;
   }

   public static GameMode fromId(int id) {
      return byId(id);
   }

   /** The mode with the name; an unknown name gives survival. */
   public static GameMode byName(String name) {
      for (GameMode mode : values()) {
         if (mode.name.equals(name)) {
            return mode;
         }
      }

      return SURVIVAL;
   }
}
