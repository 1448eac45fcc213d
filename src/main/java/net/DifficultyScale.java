package net;

/**
 * How hard a place of the world is: the difficulty, raised by the age of the world,
 * the time players spent in the chunk and the moon phase.
 */
public class DifficultyScale {
   private final Difficulty2 difficulty;
   private final float scale;

   public DifficultyScale(Difficulty2 difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
      this.difficulty = difficulty;
      this.scale = computeScale(difficulty, worldTime, inhabitedTime, moonPhaseFactor);
   }

   public Difficulty2 getDifficulty() {
      return this.difficulty;
   }

   public float getScale() {
      return this.scale;
   }

   private static float computeScale(Difficulty2 difficulty, long worldTime, long inhabitedTime, float moonPhaseFactor) {
      // the world's age counts over its first 60 days, the time spent in the chunk over 50 hours
      float age = MathHelper.clamp((float)worldTime / 1440000.0F, 0.0F, 1.0F);
      float local = MathHelper.clamp((float)inhabitedTime / 3600000.0F, 0.0F, 1.0F) + MathHelper.clamp(moonPhaseFactor, 0.0F, 1.0F) * age * 0.25F;
      return (float)difficulty.getId() * (0.75F + 0.25F * age + 0.5F * local);
   }
}
