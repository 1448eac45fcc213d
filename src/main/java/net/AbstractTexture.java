/*
 * Manages one OpenGL texture name that is created on first use and the filter settings applied to
 * it. getPacketId allocates the name through ImageLoader.generateTextureId and caches it, and
 * every other method reaches the texture through it. applyFilter binds the texture and sets its
 * min and mag filters. configure saves the current blur and mipmap pair before applying a new one,
 * so reset can restore it. deleteGlTexture frees the name and puts the field back to -1, so the
 * next getPacketId allocates a new one.
 */
package net;

import org.lwjgl.opengl.GL11;

public abstract class AbstractTexture implements NetworkHandler {
   /**
    * -1 means no texture name is allocated yet; getPacketId fills it lazily.
    */
   protected int glTextureId = -1;
   protected boolean blur;
   protected boolean mipmap;
   /**
    * Snapshot written by configure and read by reset; it is only one level deep, so a second
    * configure before reset overwrites it.
    */
   protected boolean savedBlur;
   protected boolean savedMipmap;
   private static final String KEY;
   public TextureHandle resource;

   static {
      // decodes the XOR-masked string constant
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 87;
               break;
            case 1:
               mask = 115;
               break;
            case 2:
               mask = 16;
               break;
            case 3:
               mask = 114;
               break;
            case 4:
               mask = 119;
               break;
            case 5:
               mask = 26;
               break;
            default:
               mask = 42;
               break;
         }
         chars[i] = (char) (chars[i] ^ (77 ^ mask));
      }
      KEY = new String(chars).intern();
   }

   public void applyFilter(boolean blur, boolean mipmap) {
      this.blur = blur;
      this.mipmap = mipmap;
      FlagEntry[] entries = AbstractClientPlayer.getFlagEntries();
      int minFilter;
      int magFilter;
      // When getFlagEntries is non-null the min filter is simply 1 or 0 and mag is fixed.
      // Otherwise blur selects the linear mag filter and mipmap selects the mipmap min variant,
      // e.g. blur=true, mipmap=true gives min 9987 and mag 9729.
      if (entries != null) {
         minFilter = blur ? 1 : 0;
         magFilter = 9728;
      } else if (blur) {
         minFilter = mipmap ? 9987 : 9729;
         magFilter = 9729;
      } else {
         minFilter = mipmap ? 9986 : 9728;
         magFilter = 9728;
      }

      // Binding through getPacketId allocates the texture if needed, so filters can be set before
      // any upload.
      GlStateManager.bindTexture(this.getPacketId());
      GL11.glTexParameteri(3553, 10241, minFilter);
      GL11.glTexParameteri(3553, 10240, magFilter);
   }

   @Override
   public void configure(boolean blur, boolean mipmap) {
      // Saved before applyFilter overwrites blur and mipmap with the new values.
      this.savedBlur = this.blur;
      this.savedMipmap = this.mipmap;
      this.applyFilter(blur, mipmap);
   }

   @Override
   public void reset() {
      this.applyFilter(this.savedBlur, this.savedMipmap);
   }

   @Override
   public int getPacketId() {
      try {
         if (this.glTextureId == -1) {
            this.glTextureId = ImageLoader.generateTextureId();
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      return this.glTextureId;
   }

   public void deleteGlTexture() {
      FlagEntry[] entries = AbstractClientPlayer.getFlagEntries();
      // Release runs before the early return, so TextureUtil is told even when no name was ever
      // allocated.
      TextureUtil.releaseTexture(this, this.glTextureId);

      if (entries == null && this.glTextureId == -1) {
         return;
      }

      ImageLoader.deleteTexture(this.glTextureId);
      // Cleared so a later getPacketId allocates a fresh name instead of reusing the deleted one.
      this.glTextureId = -1;
   }

   @Override
   public TextureHandle getInfo() {
      return TextureUtil.getTexture(this);
   }

   /**
    * Returns the exception unchanged so callers can write throw rethrow(e).
    */
   private static WrappedException rethrow(WrappedException e) {
      return e;
   }
}
