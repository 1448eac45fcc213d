package net;

public class SegmentedTailModel extends ModelBase {
	
	private ModelRenderer head;
	private ModelRenderer segment;
	private ModelRenderer jaw;

	private ModelRenderer body;
	private ModelRenderer backLeg;
	private ModelRenderer frontLeg;
	private ModelRenderer backShin;
	private ModelRenderer frontShin;
	private ModelRenderer backFoot;
	private ModelRenderer frontFoot;

	private ModelRenderer tail;
	private ModelRenderer tailTip;
	
	private float partialTicks;
	
	public SegmentedTailModel(float modelSize) {
		this.textureWidth = 256;
		this.textureHeight = 256;
		this.setTextureOffset(lookupNames[19], 0, 0);
		this.setTextureOffset(lookupNames[22], -56, 88);
		this.setTextureOffset(lookupNames[28], -56, 144);
		this.setTextureOffset(lookupNames[43], 0, 0);
		this.setTextureOffset(lookupNames[3], 112, 0);
		this.setTextureOffset(lookupNames[9], 196, 0);
		this.setTextureOffset(lookupNames[23], 112, 30);
		this.setTextureOffset(lookupNames[36], 112, 88);
		this.setTextureOffset(lookupNames[40], 176, 44);
		this.setTextureOffset(lookupNames[16], 176, 65);
		this.setTextureOffset(lookupNames[21], 112, 104);
		this.setTextureOffset(lookupNames[10], 112, 136);
		this.setTextureOffset(lookupNames[25], 144, 104);
		this.setTextureOffset(lookupNames[11], 192, 104);

		this.setTextureOffset(lookupNames[8], 226, 138);
		this.setTextureOffset(lookupNames[2], 220, 53);
		this.setTextureOffset(lookupNames[30], 0, 0);
		this.setTextureOffset(lookupNames[1], 48, 0);
		this.setTextureOffset(lookupNames[45], 112, 0);
		
		float y = -16.0F;
		this.head = new ModelRenderer(this, lookupNames[37]);
		this.head.addBox(lookupNames[27], -6.0F, -1.0F, -8.0F + y, 12, 5, 16);
		this.head.addBox(lookupNames[12], -8.0F, -8.0F, 6.0F + y, 16, 16, 16);
		this.head.mirror = true;
		this.head.addBox(lookupNames[33], -5.0F, -12.0F, 12.0F + y, 2, 4, 6);
		this.head.addBox(lookupNames[38], -5.0F, -3.0F, -6.0F + y, 2, 2, 4);
		this.head.mirror = false;
		this.head.addBox(lookupNames[7], 3.0F, -12.0F, 12.0F + y, 2, 4, 6);
		this.head.addBox(lookupNames[20], 3.0F, -3.0F, -6.0F + y, 2, 2, 4);
		
		this.jaw = new ModelRenderer(this, lookupNames[5]);
		this.jaw.setRotationPoint(0.0F, 4.0F, 8.0F + y);
		this.jaw.addBox(lookupNames[29], -6.0F, 0.0F, -16.0F, 12, 4, 16);
		this.head.addChild(this.jaw);

		this.segment = new ModelRenderer(this, lookupNames[26]);
		this.segment.addBox(lookupNames[18], -5.0F, -5.0F, -5.0F, 10, 10, 10);
		this.segment.addBox(lookupNames[7], -1.0F, -9.0F, -3.0F, 2, 4, 6);
		
		this.body = new ModelRenderer(this, lookupNames[15]);
		this.body.setRotationPoint(0.0F, 4.0F, 8.0F);
		this.body.addBox(lookupNames[35], -12.0F, 0.0F, -16.0F, 24, 24, 64);
		this.body.addBox(lookupNames[7], -1.0F, -6.0F, -10.0F, 2, 6, 12);
		this.body.addBox(lookupNames[7], -1.0F, -6.0F, 10.0F, 2, 6, 12);
		this.body.addBox(lookupNames[7], -1.0F, -6.0F, 30.0F, 2, 6, 12);
		
		this.tail = new ModelRenderer(this, lookupNames[13]);
		this.tail.setRotationPoint(-12.0F, 5.0F, 2.0F);
		this.tail.addBox(lookupNames[31], -56.0F, -4.0F, -4.0F, 56, 8, 8);
		this.tail.addBox(lookupNames[0], -56.0F, 0.0F, 2.0F, 56, 0, 56);

		this.tailTip = new ModelRenderer(this, lookupNames[6]);
		this.tailTip.setRotationPoint(-56.0F, 0.0F, 0.0F);
		this.tailTip.addBox(lookupNames[24], -56.0F, -2.0F, -2.0F, 56, 4, 4);
		this.tailTip.addBox(lookupNames[4], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.tail.addChild(this.tailTip);

		this.frontLeg = new ModelRenderer(this, lookupNames[44]);
		this.frontLeg.setRotationPoint(-12.0F, 20.0F, 2.0F);
		this.frontLeg.addBox(lookupNames[34], -4.0F, -4.0F, -4.0F, 8, 24, 8);
		this.frontShin = new ModelRenderer(this, lookupNames[17]);
		this.frontShin.setRotationPoint(0.0F, 20.0F, -1.0F);
		this.frontShin.addBox(lookupNames[41], -3.0F, -1.0F, -3.0F, 6, 24, 6);
		this.frontLeg.addChild(this.frontShin);
		this.frontFoot = new ModelRenderer(this, lookupNames[39]);
		this.frontFoot.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.frontFoot.addBox(lookupNames[41], -4.0F, 0.0F, -12.0F, 8, 4, 16);
		this.frontShin.addChild(this.frontFoot);

		this.backLeg = new ModelRenderer(this, lookupNames[32]);
		this.backLeg.setRotationPoint(-16.0F, 16.0F, 42.0F);
		this.backLeg.addBox(lookupNames[41], -8.0F, -4.0F, -8.0F, 16, 32, 16);
		this.backShin = new ModelRenderer(this, lookupNames[14]);
		this.backShin.setRotationPoint(0.0F, 32.0F, -4.0F);
		this.backShin.addBox(lookupNames[41], -6.0F, -2.0F, 0.0F, 12, 32, 12);
		this.backLeg.addChild(this.backShin);
		this.backFoot = new ModelRenderer(this, lookupNames[42]);
		this.backFoot.setRotationPoint(0.0F, 31.0F, 4.0F);
		this.backFoot.addBox(lookupNames[41], -9.0F, 0.0F, -20.0F, 18, 6, 24);
		this.backShin.addChild(this.backFoot);
	}
	
	@Override
	public void setLivingAnimations(Entity3 entityliving, float f, float f1, float f2) {
		this.partialTicks = f2;
	}
	
	@Override
	public void render(Entity2 entity, float f, float f1, float f2, float f3, float f4, float f5) {
		Entity2[] cachedEntities = getCachedEntities();
		GlStateManager.pushMatrix();
		SegmentedEntity t = (SegmentedEntity) entity;
		float progress = t.prevAnimTime + (t.animTime - t.prevAnimTime) * this.partialTicks;
		this.jaw.rotateAngleX = (float) (Math.sin(progress * 3.1415927F * 2.0F) + 1.0D) * 0.2F;
		float squish = (float) (Math.sin(progress * 3.1415927F * 2.0F - 1.0F) + 1.0F);
		squish = (squish * squish * 1.0F + squish * 2.0F) * 0.05F;
		Entity2[] guard = cachedEntities;
		GlStateManager.translate(0.0F, squish - 2.0F, -3.0F);
		GlStateManager.rotate(squish * 2.0F, 1.0F, 0.0F, 0.0F);
		float yaw = -30.0F;
		float dx = 0.0F;
		float dy = 1.5F;
		double[] initAngle = t.getMovementOffsets(6, this.partialTicks);
		float pitch = this.wrapAngle(t.getMovementOffsets(5, this.partialTicks)[0] - t.getMovementOffsets(10, this.partialTicks)[0]);
		float dz = this.wrapAngle(t.getMovementOffsets(5, this.partialTicks)[0] + pitch / 2.0F);
		float angle = yaw + 2.0F;
		float segOffsetX = dx;
		float segOffsetZ = -12.0F;
		float segOffsetY = 20.0F;
		float segYawOffset = progress * 3.1415927F * 2.0F;
		int segmentIndex = 0;

		while(true) {
			if(segmentIndex < 5) {
				double[] angles = t.getMovementOffsets(5 - segmentIndex, this.partialTicks);
				float flap = (float) Math.cos((float) segmentIndex * 0.45F + segYawOffset) * 0.15F;
				this.segment.rotateAngleY = this.wrapAngle(angles[0] - initAngle[0]) * 3.1415927F / 180.0F * dy;
				this.segment.rotateAngleX = flap + (float) (angles[1] - initAngle[1]) * 3.1415927F / 180.0F * dy * 5.0F;
				this.segment.rotateAngleZ = -this.wrapAngle(angles[0] - dz) * 3.1415927F / 180.0F * dy;
				this.segment.rotationPointY = segOffsetY;
				this.segment.rotationPointZ = segOffsetZ;
				this.segment.rotationPointX = segOffsetX;
				segOffsetY = (float) ((double) segOffsetY + Math.sin((double) this.segment.rotateAngleX) * 10.0D);
				segOffsetZ = (float) ((double) segOffsetZ - Math.cos((double) this.segment.rotateAngleY) * Math.cos((double) this.segment.rotateAngleX) * 10.0D);
				segOffsetX = (float) ((double) segOffsetX - Math.sin((double) this.segment.rotateAngleY) * Math.cos((double) this.segment.rotateAngleX) * 10.0D);
				this.segment.render(f5);
				++segmentIndex;
				if(guard == null) {
					break;
				}

				if(guard != null) {
					continue;
				}
			}

			this.head.rotationPointY = segOffsetY;
			this.head.rotationPointZ = segOffsetZ;
			this.head.rotationPointX = segOffsetX;
			break;
		}

		double[] neckAngles = t.getMovementOffsets(0, this.partialTicks);
		this.head.rotateAngleY = this.wrapAngle(neckAngles[0] - initAngle[0]) * 3.1415927F / 180.0F * 1.0F;
		this.head.rotateAngleZ = -this.wrapAngle(neckAngles[0] - dz) * 3.1415927F / 180.0F * 1.0F;
		this.head.render(f5);
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-pitch * dy * 1.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.translate(0.0F, -1.0F, 0.0F);
		this.body.rotateAngleZ = 0.0F;
		this.body.render(f5);
		int pass = 0;
		int cullFaceMode;

		// The second pass renders the mirrored side.
		while(true) {
			if(pass < 2) {
				GlStateManager.enableCull();
				float wing = progress * 3.1415927F * 2.0F;
				this.tail.rotateAngleX = 0.125F - (float) Math.cos((double) wing) * 0.2F;
				this.tail.rotateAngleY = 0.25F;
				this.tail.rotateAngleZ = (float) (Math.sin((double) wing) + 0.125D) * 0.8F;
				this.tailTip.rotateAngleZ = -((float)(Math.sin((double)(wing + 2.0F)) + 0.5D)) * 0.75F;
				this.backLeg.rotateAngleX = 1.0F + squish * 0.1F;
				this.backShin.rotateAngleX = 0.5F + squish * 0.1F;
				this.backFoot.rotateAngleX = 0.75F + squish * 0.1F;
				this.frontLeg.rotateAngleX = 1.3F + squish * 0.1F;
				this.frontShin.rotateAngleX = -0.5F - squish * 0.1F;
				this.frontFoot.rotateAngleX = 0.75F + squish * 0.1F;
				this.tail.render(f5);
				this.frontLeg.render(f5);
				this.backLeg.render(f5);
				GlStateManager.scale(-1.0F, 1.0F, 1.0F);
				if(guard != null) {
					if(pass == 0) {
						GlStateManager.setCullFace(1028);
					}

					++pass;
					continue;
				}
			}

			GlStateManager.popMatrix();
			cullFaceMode = 1029;
			break;
		}

		GlStateManager.setCullFace(cullFaceMode);
		GlStateManager.disableCull();
		float yawChange = -((float) Math.sin((double) (progress * 3.1415927F * 2.0F))) * 0.0F;
		float grab = progress * 3.1415927F * 2.0F;
		segOffsetY = 10.0F;
		segOffsetZ = 60.0F;
		segOffsetX = 0.0F;
		initAngle = t.getMovementOffsets(11, this.partialTicks);

		for(int i = 0; i < 12; ++i) {
			double[] angles = t.getMovementOffsets(12 + i, this.partialTicks);
			yawChange = (float)((double)yawChange + Math.sin((double)((float)i * 0.45F + grab)) * 0.05000000074505806D);
			this.segment.rotateAngleY = (this.wrapAngle(angles[0] - initAngle[0]) * dy + 180.0F) * 3.1415927F / 180.0F;
			this.segment.rotateAngleX = yawChange + (float) (angles[1] - initAngle[1]) * 3.1415927F / 180.0F * dy * 5.0F;
			this.segment.rotateAngleZ = this.wrapAngle(angles[0] - dz) * 3.1415927F / 180.0F * dy;
			this.segment.rotationPointY = segOffsetY;
			this.segment.rotationPointZ = segOffsetZ;
			this.segment.rotationPointX = segOffsetX;
			segOffsetY = (float) ((double) segOffsetY + Math.sin((double) this.segment.rotateAngleX) * 10.0D);
			segOffsetZ = (float) ((double) segOffsetZ - Math.cos((double) this.segment.rotateAngleY) * Math.cos((double) this.segment.rotateAngleX) * 10.0D);
			segOffsetX = (float) ((double) segOffsetX - Math.sin((double) this.segment.rotateAngleY) * Math.cos((double) this.segment.rotateAngleX) * 10.0D);
			this.segment.render(f5);
			if(guard == null) {
				return;
			}
		}

		GlStateManager.popMatrix();
	}
	
	private float wrapAngle(double angle) {
		Entity2[] cachedEntities = getCachedEntities();
		double d = angle;

		while(true) {
			if(d >= 180.0D) {
				d -= 360.0D;
				if(cachedEntities == null) {
					break;
				}

				if(cachedEntities != null) {
					continue;
				}
			}

			while(d < -180.0D) {
				d += 360.0D;
				if(cachedEntities == null) {
					break;
				}

				if(cachedEntities == null) {
					break;
				}
			}
			break;
		}

		return (float) d;
	}

	private static final String[] lookupNames;

	// Decodes the string table used by the constructor.
	static {
		String[] names = new String[46];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0004';
		int offset = -1;

		outer:
		while(true) {
			int key = 36;
			++offset;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int mode = -1;

			while(true) {
				char[] chars = chunk.toCharArray();

				for(int index = 0; index < chars.length; ++index) {
					int salt;
					switch(index % 7) {
					case 0:
						salt = 127;
						break;
					case 1:
						salt = 86;
						break;
					case 2:
						salt = 65;
						break;
					case 3:
						salt = 97;
						break;
					case 4:
						salt = 40;
						break;
					case 5:
						salt = 31;
						break;
					default:
						salt = 28;
						break;
					}

					chars[index] = (char) (chars[index] ^ (key ^ salt));
				}

				String decoded = new String(chars).intern();
				switch(mode) {
				case 0:
					names[count++] = decoded;
					if((offset += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(offset);
						break;
					}

					lookupNames = names;
					break outer;
				default:
					names[count++] = decoded;
					if((offset += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(offset);
						continue outer;
					}

					encoded = "";
					encodedLength = "".length();
					chunkLength = '\b';
					offset = -1;
					break;
				}

				key = 72;
				++offset;
				chunk = encoded.substring(offset, offset + chunkLength);
				mode = 0;
			}
		}
	}

}
