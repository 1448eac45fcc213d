/*
 * Zoom layer whose selectCommon returns pickOne over the same four values; construction passes
 * straight to LayerGenerator.
 */
package net;

public class FuzzyZoomLayer extends LayerGenerator
{
    public FuzzyZoomLayer(final long n, final SeedChain seedChain) {
        super(n, seedChain);
    }
    
    @Override
    protected int selectCommon(final int n, final int n2, final int n3, final int n4) {
        return this.pickOne(n, n2, n3, n4);
    }
    
}
