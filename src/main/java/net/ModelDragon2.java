package net;

/** The endermite model: four body segments in a row that wriggle from side to side. */
public class ModelDragon2 extends ModelBase {
	/** Width, height and length of each segment, head first. */
	private static final int[][] SEGMENT_SIZES = {{4, 3, 2}, {6, 4, 5}, {3, 3, 1}, {1, 2, 1}};
	private static final int[][] SEGMENT_TEXTURES = {{0, 0}, {0, 5}, {0, 14}, {0, 18}};
	private final ModelRenderer[] segments = new ModelRenderer[SEGMENT_SIZES.length];

	public ModelDragon2() {
		float z = -3.5F;
		for(int i = 0; i < this.segments.length; ++i) {
			int[] size = SEGMENT_SIZES[i];
			this.segments[i] = new ModelRenderer(this, SEGMENT_TEXTURES[i][0], SEGMENT_TEXTURES[i][1]);
			this.segments[i].addBox((float) size[0] * -0.5F, 0.0F, (float) size[2] * -0.5F, size[0], size[1], size[2]);
			this.segments[i].setRotationPoint(0.0F, (float) (24 - size[1]), z);
			if(i < this.segments.length - 1) {
				z += (float) (size[2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
			}
		}
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		for(ModelRenderer segment : this.segments) {
			segment.render(scale);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		for(int i = 0; i < this.segments.length; ++i) {
			float phase = ageInTicks * 0.9F + (float) i * 0.15F * (float) Math.PI;
			this.segments[i].rotateAngleY = MathHelper.cos(phase) * (float) Math.PI * 0.01F * (float) (1 + Math.abs(i - 2));
			this.segments[i].rotationPointX = MathHelper.sin(phase) * (float) Math.PI * 0.1F * (float) Math.abs(i - 2);
		}
	}
}
