/*
 * After the ore pass, sometimes places obsidian at the surface of a chunk and spawns one entity
 * above the world origin.
 */
package net;

public class SurfaceDecorator extends ChunkDecorator {
		
		protected AbstractFeature placer = new SimpleBlockStateProvider(Blocks.OBSIDIAN);

        @Override
        protected void decorateChunk(Biome biome) {
           	
        	String db = BlockMap.getLookupKey() ;  
            this.generateOres();

            
            // On average one chunk in five gets a placement. The offsets 8 to 23 pick a column,
            // and getHeight gives the surface position in that column.
            if (this.random.nextInt(5) == 0) {
                int j = this.random.nextInt(16) + 8;
                int k = this.random.nextInt(16) + 8;
                this.placer.generate(this.world, this.random,this.world.getHeight(this.origin.add(j, 0, k)));
            }

            // The entity is spawned only in the chunk at the origin.
            if (this.origin.getX() == 0) {
                if (this.origin.getZ() == 0) {
                	 SegmentedEntity witherskull = new SegmentedEntity(this.world);
                     witherskull.setLocationAndAngles(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
                     this.world.spawnEntity(witherskull);
                }
            }

        }
}
