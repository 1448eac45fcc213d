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
}
