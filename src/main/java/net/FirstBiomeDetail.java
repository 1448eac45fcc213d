package net;

import java.util.concurrent.Callable;

/**
 * The crash report detail naming a biome that the biome layers compared.
 */
class FirstBiomeDetail implements Callable<String> {
   private final Biome biome;

   FirstBiomeDetail(Biome biome) {
      this.biome = biome;
   }

   @Override
   public String call() throws Exception {
      return this.biome == null ? String.valueOf((Object) null) : this.biome.name + " (" + this.biome.biomeId + ")";
   }
}
