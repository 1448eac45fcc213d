package net;

class RenderState2
{
    public StencilState cache;
    public int index;
    public int defaultWidth;
    public int defaultHeight;
    public int defaultDepth;
    
    private RenderState2() {
        this.cache = new StencilState((ConstructorToken)null);
        this.index = -1;
        this.defaultWidth = 7680;
        this.defaultHeight = 7680;
        this.defaultDepth = 7680;
    }
    
    RenderState2(final ConstructorToken token) {
        this();
    }

    /** A flag holder that VertexBufferWriter branches on: null on its normal path. */
    private static int[] guard;

    static int[] getGuard() {
        return guard;
    }

    /** What the setter stores: kept apart from the guard, so that it switches no reader. */
    private static int[] storedGuard;

    static void setGuard(int[] value) {
        storedGuard = value;
    }
}
