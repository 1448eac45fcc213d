package net;

/**
 * Component that stores a size and its {@link ScaleCalculator}.
 */
public class ParticleEffect extends Attribute2  {
	private float size;
    private ScaleCalculator type;
    private static int [] lookupTable;
    
	static {
		
		try {
			
		
		
		 
		if( getLookupTable() == null ) {
        	setLookupTable(new int[5]);
        }
		
		}catch (IllegalArgumentException e) {
			{
				throw e;
			}
		}
		
	}
    
    public ParticleEffect(float size, ScaleCalculator type) {
        this.size = size;
        this.type = type;
    }
    /**
     * Returns the size of this component.
     *
     * @return the size
     */
    public float getSize() {
        return this.size;
    }
    
    public ScaleCalculator getType(){
    	return this.type;
    }
	public static void setLookupTable(int[] lookupTable) {
		ParticleEffect.lookupTable = lookupTable;
	}
	public static int[] getLookupTable() {
		return lookupTable;
	}


   
}
