package net;

public enum Difficulty2 {
   PEACEFUL(0),
   EASY(1),
   NORMAL(2),
   HARD(3);

   private static final Difficulty2[] BY_ID = new Difficulty2[values().length];
   private final int id;

   private Difficulty2(int id) {
      this.id = id;
   }

   public int getId() {
      return this.id;
   }

   public String getKey() {
      return "options.difficulty." + this.name().toLowerCase();
   }

   public static Difficulty2 byId(int id) {
      return BY_ID[Math.floorMod(id, BY_ID.length)];
   }

   public static Difficulty2 fromId(int id) {
      return byId(id);
   }

   static {
      for (Difficulty2 difficulty : values()) {
         BY_ID[difficulty.id] = difficulty;
      }
   }
}
