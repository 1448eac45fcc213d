/*
 * Rewrites a grid of biome ids so that cells bordering incompatible neighbours get a transition
 * id. It asks the next layer for a region one cell larger on every side, reads each cell's centre
 * and four orthogonal neighbours from that padded array, and writes into a w*h array taken from
 * IntArrayPool. Rules are tried in a fixed order; the first one that applies writes the cell and
 * moves on, and a cell matching no rule is copied unchanged. Both helpers check the centre id
 * first, then keep it or replace it with a fill id depending on the four neighbours.
 */
package net;

public class EdgeLayer extends SeedChain {
    public EdgeLayer(long seed, SeedChain next) {
        super(seed);
        this.next = next;
    }

    @Override
    public int[] buildIndices(int xx, int zz, int w, int h) {
        // The one-cell padding puts output cell (x, z) at padded index (x+1)+(z+1)*(w+2). For
        // example, with w=4 and cell (0,0) the centre is in[7], north in[1], south in[13], west
        // in[6] and east in[8].
        int[] in = next.buildIndices(xx - 1, zz - 1, w + 2, h + 2);
        int[] newThis = IntArrayPool.obtain(w * h);
        final boolean production = isProduction();

        for (int z = 0; z < h; z++) {
            for (int x = 0; x < w; x++) {
                mixPhase(x + xx, z + zz);
                int v00 = in[x + 1 + (z + 1) * (w + 2)];

                // Without the flag only the first cell is seeded and the buffer is returned untouched
                if (!production) {
                    return newThis;
                }

                // Each helper returns true only after it has written the cell, so continue skips
                // the later rules. Reordering these calls changes which rule wins when an id
                // matches more than one.
                if (fillIfOuterNeighborsMatch(in, newThis, x, z, w, v00, Biome.BIOME_3.biomeId, Biome.BIOME_20.biomeId)) continue;
                if (fillIfCardinalNeighborsMatch(in, newThis, x, z, w, v00, Biome.BIOME_38.biomeId, Biome.BIOME_37.biomeId)) continue;
                if (fillIfCardinalNeighborsMatch(in, newThis, x, z, w, v00, Biome.BIOME_39.biomeId, Biome.BIOME_37.biomeId)) continue;
                if (fillIfCardinalNeighborsMatch(in, newThis, x, z, w, v00, Biome.BIOME_32.biomeId, Biome.BIOME_5.biomeId)) continue;

                if (v00 == Biome.BIOME_2.biomeId) {
                    int vn = in[x + 1 + (z + 1 - 1) * (w + 2)];
                    int ve = in[x + 1 + 1 + (z + 1) * (w + 2)];
                    int vw = in[x + 1 - 1 + (z + 1) * (w + 2)];
                    int vs = in[x + 1 + (z + 1 + 1) * (w + 2)];
                    if (vn == Biome.BIOME_12.biomeId || ve == Biome.BIOME_12.biomeId || vw == Biome.BIOME_12.biomeId || vs == Biome.BIOME_12.biomeId) {
                        newThis[x + z * w] = Biome.BIOME_34.biomeId;
                        continue;
                    }
                    newThis[x + z * w] = v00;
                    continue;
                }

                if (v00 == Biome.BIOME_6.biomeId) {
                    int vn = in[x + 1 + (z + 1 - 1) * (w + 2)];
                    int ve = in[x + 1 + 1 + (z + 1) * (w + 2)];
                    int vw = in[x + 1 - 1 + (z + 1) * (w + 2)];
                    int vs = in[x + 1 + (z + 1 + 1) * (w + 2)];
                    // This test comes before the BIOME_21 test, so a cell next to both kinds of
                    // neighbour becomes BIOME_1.
                    if (vn == Biome.BIOME_2.biomeId || ve == Biome.BIOME_2.biomeId || vw == Biome.BIOME_2.biomeId || vs == Biome.BIOME_2.biomeId
                            || vn == Biome.BIOME_30.biomeId || ve == Biome.BIOME_30.biomeId || vw == Biome.BIOME_30.biomeId || vs == Biome.BIOME_30.biomeId
                            || vn == Biome.BIOME_12.biomeId || ve == Biome.BIOME_12.biomeId || vw == Biome.BIOME_12.biomeId || vs == Biome.BIOME_12.biomeId) {
                        newThis[x + z * w] = Biome.BIOME_1.biomeId;
                        continue;
                    }
                    if (vn == Biome.BIOME_21.biomeId || vs == Biome.BIOME_21.biomeId || ve == Biome.BIOME_21.biomeId || vw == Biome.BIOME_21.biomeId) {
                        newThis[x + z * w] = Biome.BIOME_23.biomeId;
                        continue;
                    }
                    newThis[x + z * w] = v00;
                    continue;
                }

                newThis[x + z * w] = v00;
            }
        }

        return newThis;
    }

    /**
     * The centre is matched with sameFlag rather than ==. Neighbours pass if isSameClimate holds,
     * so this rule is looser than the cardinal one.
     */
    private boolean fillIfOuterNeighborsMatch(int[] in, int[] newThis, int x, int z, int w, int v00, int matchId, int fillId) {
        if (!sameFlag(v00, matchId)) return false;

        int vn = in[x + 1 + (z + 1 - 1) * (w + 2)];
        int ve = in[x + 1 + 1 + (z + 1) * (w + 2)];
        int vw = in[x + 1 - 1 + (z + 1) * (w + 2)];
        int vs = in[x + 1 + (z + 1 + 1) * (w + 2)];

        if (isSameClimate(vn, matchId) && isSameClimate(ve, matchId) && isSameClimate(vw, matchId) && isSameClimate(vs, matchId)) {
            newThis[x + z * w] = v00;
        } else {
            newThis[x + z * w] = fillId;
        }
        return true;
    }

    /**
     * The centre must equal matchId exactly. Every one of the four neighbours must satisfy
     * sameFlag with matchId, or the cell becomes fillId.
     */
    private boolean fillIfCardinalNeighborsMatch(int[] in, int[] newThis, int x, int z, int w, int v00, int matchId, int fillId) {
        if (v00 != matchId) return false;

        int vn = in[x + 1 + (z + 1 - 1) * (w + 2)];
        int ve = in[x + 1 + 1 + (z + 1) * (w + 2)];
        int vw = in[x + 1 - 1 + (z + 1) * (w + 2)];
        int vs = in[x + 1 + (z + 1 + 1) * (w + 2)];

        if (sameFlag(vn, matchId) && sameFlag(ve, matchId) && sameFlag(vw, matchId) && sameFlag(vs, matchId)) {
            newThis[x + z * w] = v00;
        } else {
            newThis[x + z * w] = fillId;
        }
        return true;
    }

    /**
     * This returns true for a sameFlag match, for equal temperature categories, or when either
     * category is MEDIUM. Two different categories that are both non-MEDIUM give false.
     */
    private boolean isSameClimate(int idA, int idB) {
        if (sameFlag(idA, idB)) return true;

        Biome biomeA = Biome.getBiome(idA);
        Biome biomeB = Biome.getBiome(idB);

        // An id with no registered Biome never counts as the same climate unless sameFlag already
        // matched it.
        if (biomeA == null) return false;
        if (biomeB == null) return false;

        TempCategory ca = biomeA.getTempCategory();
        TempCategory cb = biomeB.getTempCategory();

        if (ca == cb) return true;
        return ca == TempCategory.MEDIUM || cb == TempCategory.MEDIUM;
    }
}
