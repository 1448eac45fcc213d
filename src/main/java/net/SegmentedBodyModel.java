package net;

/** The silverfish model: seven body segments in a row with three bristle plates on top, all wriggling from side to side. */
public class SegmentedBodyModel extends ModelBase {
	/** Width, height and length of each segment, head first. */
	private static final int[][] SEGMENT_SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
	private static final int[][] SEGMENT_TEXTURES = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
	private final ModelRenderer[] segments = new ModelRenderer[SEGMENT_SIZES.length];
	private final ModelRenderer[] plates = new ModelRenderer[3];
	/** The segment each plate rides on. */
	private static final int[] PLATE_SEGMENTS = {2, 4, 1};
	private final float[] segmentZ = new float[SEGMENT_SIZES.length];

	public SegmentedBodyModel() {
		float z = -3.5F;
		for(int i = 0; i < this.segments.length; ++i) {
			int[] size = SEGMENT_SIZES[i];
			this.segments[i] = new ModelRenderer(this, SEGMENT_TEXTURES[i][0], SEGMENT_TEXTURES[i][1]);
			this.segments[i].addBox((float) size[0] * -0.5F, 0.0F, (float) size[2] * -0.5F, size[0], size[1], size[2]);
			this.segments[i].setRotationPoint(0.0F, (float) (24 - size[1]), z);
			this.segmentZ[i] = z;
			if(i < this.segments.length - 1) {
				z += (float) (size[2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
			}
		}
		this.plates[0] = new ModelRenderer(this, 20, 0);
		this.plates[0].addBox(-5.0F, 0.0F, (float) SEGMENT_SIZES[2][2] * -0.5F, 10, 8, SEGMENT_SIZES[2][2]);
		this.plates[0].setRotationPoint(0.0F, 16.0F, this.segmentZ[2]);
		this.plates[1] = new ModelRenderer(this, 20, 11);
		this.plates[1].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[4][2] * -0.5F, 6, 4, SEGMENT_SIZES[4][2]);
		this.plates[1].setRotationPoint(0.0F, 20.0F, this.segmentZ[4]);
		this.plates[2] = new ModelRenderer(this, 20, 18);
		this.plates[2].addBox(-3.0F, 0.0F, (float) SEGMENT_SIZES[1][2] * -0.5F, 6, 5, SEGMENT_SIZES[1][2]);
		this.plates[2].setRotationPoint(0.0F, 19.0F, this.segmentZ[1]);
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		for(ModelRenderer segment : this.segments) {
			segment.render(scale);
		}
		for(ModelRenderer plate : this.plates) {
			plate.render(scale);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		for(int i = 0; i < this.segments.length; ++i) {
			float phase = ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI;
			this.segments[i].rotateAngleY = MathHelper.cos(phase) * (float) Math.PI * 0.05F * (float) (1 + Math.abs(i - 2));
			this.segments[i].rotationPointX = MathHelper.sin(phase) * (float) Math.PI * 0.2F * (float) Math.abs(i - 2);
		}
		for(int i = 0; i < this.plates.length; ++i) {
			ModelRenderer segment = this.segments[PLATE_SEGMENTS[i]];
			this.plates[i].rotateAngleY = segment.rotateAngleY;
			this.plates[i].rotationPointX = segment.rotationPointX;
		}
	}
}
