package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

/** Base of the entity models: their parts, texture size, and the pose state that the renderer sets before drawing. */
public abstract class ModelBase {
	private static Entity2[] cachedEntities = new Entity2[0];
	public float swingProgress;
	public boolean isRiding;
	public boolean isChild = true;
	public List<ModelRenderer> boxList = Lists.newArrayList();
	private final Map<String, int[]> textureOffsets = Maps.newHashMap();
	public int textureWidth = 64;
	public int textureHeight = 32;

	public static Entity2[] getCachedEntities() {
		return cachedEntities;
	}

	public static Entity2[] getEntities() {
		return cachedEntities;
	}

	public static void setCachedEntities(Entity2[] entities) {
		cachedEntities = entities;
	}

	/** Draws the model; the models override it with their parts. */
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		for(ModelRenderer part : this.boxList) {
			if(part.isRoot()) {
				part.render(scale);
			}
		}
	}

	/** Poses the parts for the given movement; models with moving parts override it. */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
	}

	/** Poses the parts that depend on the living entity's state between ticks. */
	public void setLivingAnimations(Entity3 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
	}

	public ModelRenderer getRandomPart(Random random) {
		return this.boxList.get(random.nextInt(this.boxList.size()));
	}

	protected void setTextureOffset(String partName, int x, int y) {
		this.textureOffsets.put(partName, new int[] {x, y});
	}

	/** The texture offset {x, y} registered for a named box, or null. */
	public int[] getTextureOffset(String partName) {
		return this.textureOffsets.get(partName);
	}

	/** Copies the pose state of another model. */
	public void setModelAttributes(ModelBase model) {
		this.swingProgress = model.swingProgress;
		this.isRiding = model.isRiding;
		this.isChild = model.isChild;
	}

	public static void copyModelAngles(ModelRenderer source, ModelRenderer dest) {
		dest.rotateAngleX = source.rotateAngleX;
		dest.rotateAngleY = source.rotateAngleY;
		dest.rotateAngleZ = source.rotateAngleZ;
		dest.rotationPointX = source.rotationPointX;
		dest.rotationPointY = source.rotationPointY;
		dest.rotationPointZ = source.rotationPointZ;
	}
}
