/*
 * Loads six block models by name and, for each one that passes its checks, keeps a copy whose
 * faces each carry an extra quad with reversed vertex order. initialize must run first: it fills
 * the model, quad-list and rotated-model fields in that order, collects the names of models it had
 * to regroup, and logs them once. selectRotatedModel then recognises a model by the identity of
 * its general quad list and returns the matching rotated copy when Platform reports rotation
 * enabled, or the model unchanged otherwise.
 */
package net;

import java.util.ArrayList;
import java.util.List;

public class VariantModelLoader
{
    private static EntityQuery baseModel = null;
    private static EntityQuery altModel = null;
    private static EntityQuery topModel = null;
    private static EntityQuery sideModel = null;
    private static EntityQuery bottomModel = null;
    private static EntityQuery frontModel = null;
    /**
     * Kept so selectRotatedModel can recognise a model by the reference of its general quad list,
     * compared with ==, not by equality.
     */
    private static List baseQuads = null;
    private static List altQuads = null;
    private static List topQuads = null;
    private static List sideQuads = null;
    private static List bottomQuads = null;
    private static List frontQuads = null;
    /**
     * Each holds the source model itself when rotateVariants declined to rotate it, and null when
     * loading returned null.
     */
    private static EntityQuery baseRotated = null;
    private static EntityQuery altRotated = null;
    private static EntityQuery topRotated = null;
    private static EntityQuery sideRotated = null;
    private static EntityQuery bottomRotated = null;
    private static EntityQuery frontRotated = null;
    
    public static EntityQuery selectRotatedModel(final EntityQuery model) {
        if (!Platform.isRotationEnabled())
            return model;
        // Lists are compared by reference in a fixed order and the first match wins; only the
        // exact list objects captured in initialize can match.
        final List quads = model.getAllEntities();
        if (quads == VariantModelLoader.baseQuads)
            return VariantModelLoader.baseRotated;
        if (quads == VariantModelLoader.altQuads)
            return VariantModelLoader.altRotated;
        if (quads == VariantModelLoader.topQuads)
            return VariantModelLoader.topRotated;
        if (quads == VariantModelLoader.sideQuads)
            return VariantModelLoader.sideRotated;
        if (quads == VariantModelLoader.bottomQuads)
            return VariantModelLoader.bottomRotated;
        if (quads == VariantModelLoader.frontQuads)
            return VariantModelLoader.frontRotated;
        // A model not loaded by initialize is passed back unchanged.
        return model;
    }
    
    public static void initialize() {
        final List<String> problems = (List<String>)new ArrayList();
        VariantModelLoader.baseModel = loadModel(VariantModelLoader.stringTable[5], problems);
        VariantModelLoader.altModel = loadModel(VariantModelLoader.stringTable[14], problems);
        VariantModelLoader.topModel = loadModel(VariantModelLoader.stringTable[15], problems);
        VariantModelLoader.sideModel = loadModel(VariantModelLoader.stringTable[9], problems);
        VariantModelLoader.bottomModel = loadModel(VariantModelLoader.stringTable[2], problems);
        VariantModelLoader.frontModel = loadModel(VariantModelLoader.stringTable[10], problems);
        // Quad lists are read after all loads because loadModel may clear a model's general list
        // while regrouping.
        VariantModelLoader.baseQuads = quadsOf(VariantModelLoader.baseModel);
        VariantModelLoader.altQuads = quadsOf(VariantModelLoader.altModel);
        VariantModelLoader.topQuads = quadsOf(VariantModelLoader.topModel);
        VariantModelLoader.sideQuads = quadsOf(VariantModelLoader.sideModel);
        VariantModelLoader.bottomQuads = quadsOf(VariantModelLoader.bottomModel);
        VariantModelLoader.frontQuads = quadsOf(VariantModelLoader.frontModel);
        // Rotation runs last; a rotated result is built from ModelLogger.copyModel, and the quad
        // lists stored above were taken from the models as loadModel returned them.
        VariantModelLoader.baseRotated = rotateVariants(VariantModelLoader.baseModel);
        VariantModelLoader.altRotated = rotateVariants(VariantModelLoader.altModel);
        VariantModelLoader.topRotated = rotateVariants(VariantModelLoader.topModel);
        VariantModelLoader.sideRotated = rotateVariants(VariantModelLoader.sideModel);
        VariantModelLoader.bottomRotated = rotateVariants(VariantModelLoader.bottomModel);
        VariantModelLoader.frontRotated = rotateVariants(VariantModelLoader.frontModel);
        // Regrouped models are reported in one joined message instead of one per model.
        if (problems.size() > 0) {
            Platform.logError(VariantModelLoader.stringTable[17] + Platform.arrayToString(problems.toArray()));
        }
    }
    
    private static List quadsOf(final EntityQuery model) {
        return (model != null) ? model.getAllEntities() : null;
    }
    
    /**
     * Returns null when no chunk loader exists or the model should be skipped; returns the model
     * as is when its general list is empty, or after moving exactly six general quads into their
     * face lists and recording the name in problems.
     */
    static EntityQuery loadModel(final String name, final List<String> problems) {
        final ChunkLoader chunkLoader = Platform.getChunkLoader();
        if (chunkLoader == null) {
            return null;
        }
        final NamespacedId baseLocation = new NamespacedId(VariantModelLoader.stringTable[13] + name + VariantModelLoader.stringTable[12]);
        // Both resource checks require the default provider; a location served by any other
        // provider makes the method skip the model.
        if (Platform.getProviderFor(baseLocation) != Platform.getDefaultResourceProvider()) {
            return null;
        }
        final String blockLocation = VariantModelLoader.stringTable[6] + name + VariantModelLoader.stringTable[11];
        if (Platform.getProviderFor(new NamespacedId(blockLocation)) != Platform.getDefaultResourceProvider()) {
            return null;
        }
        final EntityQuery model = chunkLoader.getChunk(new VariantId(name + VariantModelLoader.stringTable[7], VariantModelLoader.stringTable[8]));
        // The loader's fallback model is treated the same as not found.
        if (model == null || model == chunkLoader.getFallbackChunk()) {
            return null;
        }
        final List modelQuads = model.getAllEntities();
        if (modelQuads.size() == 0) {
            return model;
        }
        // Only a count of exactly six general quads is regrouped; e.g. five or seven returns null.
        if (modelQuads.size() != 6) {
            return null;
        }
        // Move every general quad into the list of its own face
        for (final Object entity : modelQuads) {
            final List<BakedQuad> faceQuads = model.getEntities(((BakedQuad)entity).getFace());
            // A face that already holds a quad, including one moved earlier in this loop for a
            // repeated face, ends the method with null, leaving quads moved so far in their face
            // lists.
            if (faceQuads.size() > 0) {
                return null;
            }
            faceQuads.add((BakedQuad)entity);
        }
        // The general list is emptied only after every quad has been moved, so the model then
        // reads as purely per-face.
        modelQuads.clear();
        // Recorded so initialize can log which models needed regrouping.
        problems.add(name + VariantModelLoader.stringTable[0]);
        return model;
    }
    
    private static EntityQuery rotateVariants(final EntityQuery model) {
        if (model == null)
            return null;
        // A model that still holds general quads is returned unrotated, with a warning giving the
        // count.
        if (model.getAllEntities().size() > 0) {
            Platform.warn(VariantModelLoader.stringTable[1] + model.getAllEntities().size() + VariantModelLoader.stringTable[16] + model);
            return model;
        }
        final Direction[] directions = Direction.VALUES;
        for (int f = 0; f < directions.length; ++f) {
            final Direction direction = directions[f];
            final List<BakedQuad> quads = model.getEntities(direction);
            // Every direction in Direction.VALUES must have exactly one quad; otherwise the model
            // is returned unrotated.
            if (quads.size() != 1) {
                Platform.warn(VariantModelLoader.stringTable[18] + direction + VariantModelLoader.stringTable[4] + quads.size() + VariantModelLoader.stringTable[3] + model);
                return model;
            }
        }
        // The added quads go into the face lists of the model returned by copyModel, and that
        // model is what the method returns.
        final EntityQuery rotatedModel = ModelLogger.copyModel(model);
        final List[] faceLists = new List[directions.length];
        for (int f = 0; f < directions.length; ++f) {
            Direction direction = directions[f];
            final List modelEntities = rotatedModel.getEntities(direction);
            final BakedQuad quad = (BakedQuad)modelEntities.get(0);
            // Cloning the vertex array means the reordering below does not write into the source
            // quad's array.
            final BakedQuad rotatedQuad = new BakedQuad((int[])quad.getVertexData().clone(), quad.getTintIndex(), quad.getFace(), quad.getSprite());
            final int[] vertexData = rotatedQuad.getVertexData();
            final int[] rotated = vertexData.clone();
            // Reverse the order of the four vertices
            final int side = vertexData.length / 4;
            System.arraycopy(vertexData, 0 * side, rotated, 3 * side, side);
            System.arraycopy(vertexData, 1 * side, rotated, 2 * side, side);
            System.arraycopy(vertexData, 2 * side, rotated, 1 * side, side);
            System.arraycopy(vertexData, 3 * side, rotated, 0 * side, side);
            // rotated is a separate buffer, so the result is copied back into the array that
            // getVertexData returned.
            System.arraycopy(rotated, 0, vertexData, 0, rotated.length);
            // The face list now holds the original quad followed by its reversed-order twin.
            modelEntities.add(rotatedQuad);
        }
        return rotatedModel;
    }
    
    static {

    	   // Decodes two packed strings; after the first segment each one is preceded by its length
    	   final String[] table = new String[19];
    	   int count = 0;
    	   String packed = "";
    	   int packedLength = "".length();
    	   // The first packed string starts with a 7-char segment and the second with a 21-char
    	   // one; each later segment's length is read from the character just before it.
    	   int partLength = 7;
    	   int pos = -1;
    	   int key = 11;
    	   // When the first packed string runs out, the loop resets the source, its length, pos
    	   // and key once, then decodes the second string into the same table.
    	   boolean secondPart = false;
    	   while (true) {
    		   pos++;
    		   final char[] chars = packed.substring(pos, pos + partLength).toCharArray();
    		   for (int index = 0; index < chars.length; ++index) {
    			   char ch = chars[index];
    			   switch (index % 7) {
    			   case 0:
    				   ch = (char) (ch ^ key ^ 0x60);
    				   break;
    			   case 1:
    				   ch = (char) (ch ^ key ^ 0x31);
    				   break;
    			   case 2:
    				   ch = (char) (ch ^ key ^ 0xB);
    				   break;
    			   case 3:
    				   ch = (char) (ch ^ key ^ 0x11);
    				   break;
    			   case 4:
    				   ch = (char) (ch ^ key ^ 0x2C);
    				   break;
    			   case 5:
    				   ch = (char) (ch ^ key ^ 0x25);
    				   break;
    			   default:
    				   ch = (char) (ch ^ key ^ 0x3B);
    			   }
    			   chars[index] = ch;
    		   }
    		   // Both parts share one counter, so second-part strings follow the first-part ones
    		   // in the table.
    		   table[count++] = new String(chars).intern();
    		   pos += partLength;
    		   if (pos < packedLength) {
    			   partLength = packed.charAt(pos);
    			   continue;
    		   }
    		   if (secondPart) {
    			   break;
    		   }
    		   secondPart = true;
    		   packed = "";
    		   packedLength = "".length();
    		   partLength = 21;
    		   pos = -1;
    		   key = 6;
    	   }
    	   stringTable = table;
    	}

    	/**
    	 * Assigned at the end of the static block above; initialize, loadModel and rotateVariants
    	 * index into it.
    	 */
    	private static final String[] stringTable;
}
