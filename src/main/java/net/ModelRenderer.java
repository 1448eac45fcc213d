package net;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

/** One part of an entity model: its boxes, pivot, rotation and child parts, drawn from a display list. */
public class ModelRenderer {
	public float textureWidth;
	public float textureHeight;
	private int textureOffsetX;
	private int textureOffsetY;
	public float rotationPointX;
	public float rotationPointY;
	public float rotationPointZ;
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public boolean mirror;
	public boolean flipVertical;
	public boolean visible = true;
	public boolean hidden;
	public List<CuboidModel> boxes = Lists.newArrayList();
	public List<ModelRenderer> childModels;
	public final String boxName;
	private final ModelBase baseModel;
	private boolean compiled;
	private int displayList;
	private boolean child;

	public ModelRenderer(ModelBase model, String boxName) {
		this.textureWidth = 64.0F;
		this.textureHeight = 32.0F;
		this.baseModel = model;
		this.boxName = boxName;
		model.boxList.add(this);
		this.setTextureSize(model.textureWidth, model.textureHeight);
	}

	public ModelRenderer(ModelBase model) {
		this(model, (String) null);
	}

	public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
		this(model);
		this.setTextureOffset(textureOffsetX, textureOffsetY);
	}

	boolean isRoot() {
		return !this.child;
	}

	public void addChild(ModelRenderer renderer) {
		if(this.childModels == null) {
			this.childModels = Lists.newArrayList();
		}
		renderer.child = true;
		this.childModels.add(renderer);
	}

	public ModelRenderer setTextureOffset(int x, int y) {
		this.textureOffsetX = x;
		this.textureOffsetY = y;
		return this;
	}

	/** Adds a box whose texture offset the model registered under this part's and the box's name. */
	public ModelRenderer addBox(String partName, float x, float y, float z, int width, int height, int depth) {
		String name = this.boxName + "." + partName;
		int[] offset = this.baseModel.getTextureOffset(name);
		if(offset != null) {
			this.setTextureOffset(offset[0], offset[1]);
		}
		this.boxes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F).setName(name));
		return this;
	}

	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
		this.boxes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
		return this;
	}

	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, boolean mirrored) {
		this.boxes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, mirrored));
		return this;
	}

	/** Adds a box grown by scale on every side. */
	public void addBox(float x, float y, float z, int width, int height, int depth, float scale) {
		this.boxes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, scale));
	}

	/** Adds a box grown by scale, mirrored in x. */
	public void addBoxMirror(float x, float y, float z, int width, int height, int depth, float scale) {
		this.boxes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, scale, true));
	}

	public void setRotationPoint(float x, float y, float z) {
		this.rotationPointX = x;
		this.rotationPointY = y;
		this.rotationPointZ = z;
	}

	private boolean isRotated() {
		return this.rotateAngleX != 0.0F || this.rotateAngleY != 0.0F || this.rotateAngleZ != 0.0F;
	}

	private void applyRotation() {
		if(this.rotateAngleZ != 0.0F) {
			GlStateManager.rotate(this.rotateAngleZ * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
		}
		if(this.rotateAngleY != 0.0F) {
			GlStateManager.rotate(this.rotateAngleY * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
		}
		if(this.rotateAngleX != 0.0F) {
			GlStateManager.rotate(this.rotateAngleX * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
		}
	}

	private void renderChildren(float scale) {
		if(this.childModels != null) {
			for(ModelRenderer childModel : this.childModels) {
				childModel.render(scale);
			}
		}
	}

	/** Draws the part and its children at their pivot and rotation. */
	public void render(float scale) {
		if(this.hidden || !this.visible) {
			return;
		}
		if(!this.compiled) {
			this.compileDisplayList(scale);
		}
		GlStateManager.translate(this.offsetX, this.offsetY, this.offsetZ);
		GlStateManager.pushMatrix();
		GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
		if(this.isRotated()) {
			this.applyRotation();
		}
		GlStateManager.callList(this.displayList);
		this.renderChildren(scale);
		GlStateManager.popMatrix();
		GlStateManager.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
	}

	/** Draws the part turned by its y angle first, without children. */
	public void renderWithRotation(float scale) {
		if(this.hidden || !this.visible) {
			return;
		}
		if(!this.compiled) {
			this.compileDisplayList(scale);
		}
		GlStateManager.pushMatrix();
		GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
		if(this.rotateAngleY != 0.0F) {
			GlStateManager.rotate(this.rotateAngleY * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
		}
		if(this.rotateAngleX != 0.0F) {
			GlStateManager.rotate(this.rotateAngleX * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
		}
		if(this.rotateAngleZ != 0.0F) {
			GlStateManager.rotate(this.rotateAngleZ * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
		}
		GlStateManager.callList(this.displayList);
		GlStateManager.popMatrix();
	}

	/** Moves the matrix to this part's pivot and rotation, for drawing something attached to it. */
	public void postRender(float scale) {
		if(this.hidden || !this.visible) {
			return;
		}
		GlStateManager.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
		if(this.isRotated()) {
			this.applyRotation();
		}
	}

	private void compileDisplayList(float scale) {
		this.displayList = GlListUtil.createLists(1);
		GL11.glNewList(this.displayList, GL11.GL_COMPILE);
		VertexBuffer2 buffer = Tessellator.getInstance().getBuffer();
		for(CuboidModel box : this.boxes) {
			box.render(buffer, scale);
		}
		GL11.glEndList();
		this.compiled = true;
	}

	public ModelRenderer setTextureSize(int width, int height) {
		this.textureWidth = (float) width;
		this.textureHeight = (float) height;
		return this;
	}
}
