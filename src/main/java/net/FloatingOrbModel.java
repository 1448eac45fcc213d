package net;

public class FloatingOrbModel extends ModelBase {

	private ModelRenderer body;
	private ModelRenderer head;
	private ModelRenderer base;

	public FloatingOrbModel(float modelSize, boolean hasBase) {
		Entity2[] cachedEntities = getCachedEntities();
		this.head = new ModelRenderer(this, lookupNames[2]);
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
		this.body = new ModelRenderer(this, lookupNames[0]);
		Entity2[] guard = cachedEntities;

		try {
			this.body.setTextureOffset(32, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
			if(guard != null) {
				if(!hasBase) {
					return;
				}

				this.base = new ModelRenderer(this, lookupNames[1]);
			}
		} catch(WrappedException e) {
			throw rethrow(e);
		}

		this.base.setTextureOffset(0, 16).addBox(-6.0F, 0.0F, -6.0F, 12, 4, 12);
	}

	@Override
	public void render(Entity2 par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
		Entity2[] cachedEntities = getCachedEntities();
		GlStateManager.pushMatrix();
		ModelRenderer part;
		Entity2[] guard = cachedEntities;

		try {
			GlStateManager.scale(2.0F, 2.0F, 2.0F);
			GlStateManager.translate(0.0F, -0.5F, 0.0F);
			part = this.base;
			if(guard != null) {
				if(part != null) {
					this.base.render(par7);
				}

				GlStateManager.rotate(par3, 0.0F, 1.0F, 0.0F);
				GlStateManager.translate(0.0F, 0.8F + par4, 0.0F);
				GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
				part = this.head;
			}
		} catch(WrappedException e) {
			throw rethrow(e);
		}

		part.render(par7);
		float scale = 0.875F;
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateManager.rotate(par3, 0.0F, 1.0F, 0.0F);
		this.head.render(par7);
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateManager.rotate(par3, 0.0F, 1.0F, 0.0F);
		this.body.render(par7);
		GlStateManager.popMatrix();
	}

	private static WrappedException rethrow(WrappedException e) {
		return e;
	}

	private static final String[] lookupNames;

	// Decodes the string table used by the constructor.
	static {
		String[] names = new String[3];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0004';
		int offset = -1;

		while(true) {
			++offset;
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			int key = 41;

			for(int index = 0; index < chars.length; ++index) {
				int salt;
				switch(index % 7) {
				case 0:
					salt = 127;
					break;
				case 1:
					salt = 62;
					break;
				case 2:
					salt = 20;
					break;
				case 3:
					salt = 109;
					break;
				case 4:
					salt = 15;
					break;
				case 5:
					salt = 61;
					break;
				default:
					salt = 24;
					break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ salt));
			}

			names[count++] = new String(chars).intern();
			if((offset += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(offset);
				continue;
			}

			lookupNames = names;
			break;
		}
	}
}
