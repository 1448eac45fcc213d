/*
 * Builds a texture atlas from named sprites and keeps its animated parts ticking. Sprites are
 * registered by name; loadSprites clears that registry, lets the listener register sprites, may
 * pick a new mipmap count, prepares the placeholder image and then calls buildAtlas. buildAtlas
 * reads each sprite's image files, lowers the mipmap count to suit the smallest sprite, packs
 * everything with TextureAtlasPacker and uploads the frames. It keeps the sprites that have a
 * timeline so that updateAtlas can advance them on each refresh. Registered sprites that were not
 * packed receive the placeholder's data, and getRegisteredSprite returns the placeholder for names
 * that were never uploaded.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TileMap extends AbstractTexture implements CompositeInterface {
   private static final boolean OPTION_ALLOWED;
   private static final Logger LOGGER;
   public static final NamespacedId TEXTURE_LOCATION;
   public static final NamespacedId ATLAS_LOCATION;
   /**
    * Uploaded sprites that have a timeline; buildAtlas rebuilds this list and updateAtlas walks it
    * to advance frames.
    */
   private final List animatedSprites;
   /**
    * Registry keyed by name string, filled by getOrCreateSprite and putSprite and cleared at the
    * start of loadSprites; every entry gets mip levels built in buildAtlas.
    */
   private final Map registeredSprites;
   /**
    * Sprites the packer placed and uploaded, keyed by name; cleared at the start of each build and
    * read by getRegisteredSprite and layoutGrid.
    */
   private final Map uploadedSprites;
   private final String basePath;
   private final RenderListener listener;
   /**
    * Set through setMipLevels; loadSprites may replace it when it is 4 or more, and buildAtlas may
    * lower it to fit the smallest sprite.
    */
   private int mipmapLevels;
   /** The atlas size after stitching. */
   public int width;
   /**
    * Set together with width from the packer's used size after layout.
    */
   public int height;
   /**
    * Placeholder sprite: packed into every atlas and copied into registered sprites that failed to
    * load.
    */
   private final AnimatedSprite missingImage;
   private static final String NAME_CONSTANT;
   /**
    * True only when the constructor asked for it and the system property read in the static block
    * allowed it.
    */
   private boolean optionEnabled = false;
   /**
    * The grid fields stay null or -1 until layoutGrid runs with a positive gridCellSize;
    * getSpriteAt returns null while the grid is null.
    */
   private AnimatedSprite[] spriteGrid = null;
   private int gridCellSize = -1;
   private int gridColumns = -1;
   private int gridRows = -1;
   private double cellWidth = -1.0D;
   private double cellHeight = -1.0D;
   /**
    * Next sprite index to hand out; reset to 0 per loadSprites, so indices are dense within one
    * load.
    */
   private int nextIndex = 0;
   public int frameCounter = 0;
   public int tickCounter = 0;
   /**
    * String table filled once by the static initializer; members refer to its entries by position.
    */
   private static final String[] strings;

   static {
      // decodes the packed string table: two blocks of length-prefixed chunks, each with its own seed
      String[] decoded = new String[47];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk's length is a fixed char constant; later lengths are read from the char
      // that follows each chunk.
      int chunkLength = '&';
      int offset = -1;
      int seed = 27;
      boolean lastBlock = false;

      while(true) {
         // Skips the length char; on the first pass this moves offset from -1 to 0.
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; index++) {
            int mask;
            // Each char is XORed with the block seed combined with one of seven masks chosen by
            // the char's position modulo 7.
            switch(index % 7) {
            case 0:
               mask = 119;
               break;
            case 1:
               mask = 8;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 68;
               break;
            case 4:
               mask = 56;
               break;
            case 5:
               mask = 11;
               break;
            default:
               mask = 48;
               break;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ mask));
         }

         // Decoded chunks are interned and stored in order, so the table's indices follow the
         // order of chunks across both blocks.
         decoded[count++] = (new String(chars)).intern();
         // Moves past the chunk; if data remains, the char there gives the next chunk's length.
         if((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         // Stops once the second block is exhausted.
         if(lastBlock) {
            break;
         }

         // Switches to the second block, which has its own seed and first chunk length.
         lastBlock = true;
         packed = "";
         packedLength = packed.length();
         chunkLength = '\t';
         offset = -1;
         seed = 61;
      }

      strings = decoded;
      NAME_CONSTANT = strings[24];
      // Boolean.parseBoolean yields true only for "true" in any case, so any other property value
      // leaves the option disabled.
      OPTION_ALLOWED = Boolean.parseBoolean(System.getProperty(strings[13], strings[29]));
      LOGGER = LogManager.getLogger();
      TEXTURE_LOCATION = new NamespacedId(strings[9]);
      ATLAS_LOCATION = new NamespacedId(strings[11]);
   }

   public TileMap(String basePath) {
      // Delegates with no listener, so writePacket will not reload sprites, and with the option
      // off.
      this(basePath, (RenderListener)null);
   }

   public TileMap(String basePath, boolean option) {
      this(basePath, (RenderListener)null, option);
   }

   public TileMap(String basePath, RenderListener listener) {
      this(basePath, listener, false);
   }

   /**
    * The option only takes effect when OPTION_ALLOWED is also true.
    */
   public TileMap(String basePath, RenderListener listener, boolean option) {
      super();
      this.animatedSprites = Lists.newArrayList();
      this.registeredSprites = Maps.newHashMap();
      this.uploadedSprites = Maps.newHashMap();
      this.missingImage = new AnimatedSprite(strings[42]);
      this.basePath = basePath;
      this.listener = listener;
      this.optionEnabled = option && OPTION_ALLOWED;
   }

   /**
    * Fills the placeholder at getAtlasSize, e.g. 4 mip levels give a 16x16 image, with only level
    * 0 set and the other mip slots left null for buildLevel to fill. It takes the next index, so
    * when called from loadSprites it follows every sprite the listener registered.
    */
   private void initMissingImage() {
      int size = this.getAtlasSize();
      int[] pixels = this.createMissingPixels(size);
      this.missingImage.setWidth(size);
      this.missingImage.setHeight(size);
      int[][] levels = new int[this.mipmapLevels + 1][];
      levels[0] = pixels;
      this.missingImage.setFrames(Lists.newArrayList(new int[][][]{levels}));
      this.missingImage.setIndex(this.nextIndex++);
   }

   @Override
   public void writePacket(ResourceSource2 resources) throws IOException {
      // Publishes the resource source through a shared static field before reloading; sprites are
      // only reloaded when a listener was supplied.
      TextureUtil.resources = resources;
      if(this.listener != null) {
         this.loadSprites(resources, this.listener);
      }

   }

   /**
    * Order matters: the registry and index counter are reset, the listener registers sprites, the
    * mipmap count is settled, the placeholder is sized from that count, and only then is the old
    * texture deleted and the atlas rebuilt.
    */
   public void loadSprites(ResourceSource2 resources, RenderListener listener) {
      this.registeredSprites.clear();
      this.nextIndex = 0;
      listener.accept(this);
      // A configured count of 4 or more is replaced by one derived from the sprites' sizes, never
      // below 4; e.g. a detected tile size of 32 gives 5.
      if(this.mipmapLevels >= 4) {
         this.mipmapLevels = this.detectMipmapLevels(this.registeredSprites, resources);
         Platform.warn(strings[40] + this.mipmapLevels);
      }

      this.initMissingImage();
      this.deleteGlTexture();
      this.buildAtlas(resources);
   }

   public void buildAtlas(ResourceSource2 resources) {
      Platform.log(strings[2] + Platform.isMultiTexture());
      // In multi-texture mode, previously uploaded sprites are reset before the maps are cleared
      // below.
      if(Platform.isMultiTexture()) {
         for(Object element : this.uploadedSprites.values()) {
            ((AnimatedSprite)element).reset();
         }
      }

      TileMapGrid.update(this);
      int maxSize = Minecraft.getMaxTextureSize();
      // Both packer dimensions are capped at the maximum texture size.
      TextureAtlasPacker packer = new TextureAtlasPacker(maxSize, maxSize, true, 0, this.mipmapLevels);
      this.uploadedSprites.clear();
      this.animatedSprites.clear();
      // Tracks the smallest side of any packed sprite; it stays at MAX_VALUE if nothing is packed.
      int minSize = Integer.MAX_VALUE;
      ReflectionUtil.callVoid(ReflectionUtil.preStitchHook, this);
      int scaledSize = this.getAtlasSize();
      // Largest mip divisor allowed so far, e.g. 4 levels start at 16; sprites whose sides are not
      // multiples of it lower it.
      int mipmapLimit = 1 << this.mipmapLevels;
      Iterator entries = this.registeredSprites.entrySet().iterator();

      while(entries.hasNext()) {
         AnimatedSprite sprite = (AnimatedSprite)((Map.Entry)entries.next()).getValue();
         NamespacedId location = new NamespacedId(sprite.getName());
         NamespacedId levelLocation = this.locationForLevel(location, 0);
         // When canLoad reports that the sprite loads itself, file reading is skipped; such a
         // sprite is packed only if shouldLoad returns false, and either way the loop continues.
         if(sprite.canLoad(resources, location)) {
            if(!sprite.shouldLoad(resources, location)) {
               minSize = Math.min(minSize, Math.min(sprite.getWidth(), sprite.getHeight()));
               packer.addSprite(sprite);
            }

            continue;
         }

         try {
            ResourcePack resource = resources.getResource(levelLocation);
            // One slot for the base image plus one per mip level; only slot 0 and explicitly
            // listed levels are read here.
            BufferedImage[] images = new BufferedImage[1 + this.mipmapLevels];
            images[0] = ImageLoader.readImage(resource.openStream());
            // With mipmaps on, the base image is resized to the atlas size, and a base width that
            // is not a power of two is reported.
            if(this.mipmapLevels > 0) {
               int width = images[0].getWidth();
               images[0] = ImageLoader2.resize(images[0], scaledSize);
               int scaledWidth = images[0].getWidth();
               if(!MathHelper.isPowerOfTwo(width)) {
                  Platform.warn(strings[34] + sprite.getName() + strings[6] + width + strings[8] + scaledWidth);
               }
            }

            // An optional attachment lists mip levels stored as separate files; when the list is
            // non-empty, both base dimensions must be powers of two, or the thrown
            // RuntimeException makes the sprite be skipped below.
            ItemFilterConfig mipmapSection = (ItemFilterConfig)resource.getAttachment(strings[35]);
            if(mipmapSection != null) {
               List levelList = mipmapSection.getSlots();
               if(!levelList.isEmpty()) {
                  int width = images[0].getWidth();
                  int height = images[0].getHeight();
                  if(MathHelper.roundUpToPowerOfTwo(width) != width || MathHelper.roundUpToPowerOfTwo(height) != height) {
                     throw new RuntimeException(strings[39]);
                  }
               }

               for(Object element : levelList) {
                  int level = ((Integer)element).intValue();
                  // Accepts only levels 1 through images.length - 2 whose slot is still empty;
                  // e.g. with 4 mip levels the array has 5 slots and levels 1 to 3 are read. A
                  // failed read is logged and the slot stays null.
                  if(level > 0 && level < images.length - 1 && images[level] == null) {
                     NamespacedId mipLocation = this.locationForLevel(location, level);

                     try {
                        images[level] = ImageLoader.readImage(resources.getResource(mipLocation).openStream());
                     } catch (IOException e) {
                        LOGGER.error(strings[1], new Object[]{Integer.valueOf(level), mipLocation, e});
                     }
                  }
               }
            }

            sprite.load(images, (ItemList)resource.getAttachment(strings[33]));
         } catch (RuntimeException e) {
            LOGGER.error(strings[19] + levelLocation, e);
            continue;
         } catch (IOException e) {
            LOGGER.error(strings[0] + levelLocation + strings[32] + e.getClass().getName());
            continue;
         }

         minSize = Math.min(minSize, Math.min(sprite.getWidth(), sprite.getHeight()));
         // lowestOneBit gives the largest power of two dividing a side, e.g. a 48x32 sprite gives
         // min(16, 32) = 16; a smaller value than the current limit is reported and becomes the
         // new limit.
         int lowestBit = Math.min(Integer.lowestOneBit(sprite.getWidth()), Integer.lowestOneBit(sprite.getHeight()));
         if(lowestBit < mipmapLimit) {
            LOGGER.warn(strings[3], new Object[]{levelLocation, Integer.valueOf(sprite.getWidth()), Integer.valueOf(sprite.getHeight()), Integer.valueOf(MathHelper.ceilLog2(mipmapLimit)), Integer.valueOf(MathHelper.ceilLog2(lowestBit))});
            mipmapLimit = lowestBit;
         }

         packer.addSprite(sprite);
      }

      // The final count is ceilLog2 of the smaller of minSize and the divisor limit, e.g. minSize
      // 8 and limit 16 give 3 levels; if nothing was packed, minSize is still MAX_VALUE and the
      // limit alone decides.
      int smallest = Math.min(minSize, mipmapLimit);
      int levels = MathHelper.ceilLog2(smallest);
      if(levels < 0) {
         levels = 0;
      }

      // The count is only ever lowered here, never raised.
      if(levels < this.mipmapLevels) {
         LOGGER.info(strings[27], new Object[]{this.basePath, Integer.valueOf(this.mipmapLevels), Integer.valueOf(levels), Integer.valueOf(smallest)});
         this.mipmapLevels = levels;
      }

      // Every registered sprite builds its mip chain, including sprites that were skipped above; a
      // failure is wrapped in a crash report naming the sprite.
      for(Object element : this.registeredSprites.values()) {
         AnimatedSprite sprite = (AnimatedSprite)element;

         try {
            sprite.buildLevel(this.mipmapLevels);
         } catch (Throwable e) {
            CrashReport2 report = CrashReport2.forThrowable(e, strings[18]);
            CrashReport section = report.addCategory(strings[4]);
            section.addDetail(strings[22], new StatusCallable2(this, sprite));
            section.addDetail(strings[41], new NamedCallTask(this, sprite));
            section.addDetail(strings[36], new NameCallable2(this, sprite));
            section.addEntry(strings[5], Integer.valueOf(this.mipmapLevels));
            throw new DetailedException(report);
         }
      }

      // The placeholder is built with the final count and packed after all registered sprites.
      this.missingImage.buildLevel(this.mipmapLevels);
      packer.addSprite(this.missingImage);

      try {
         packer.layout();
      } catch (WorldGenException e) {
         throw e;
      }

      LOGGER.info(strings[37], new Object[]{Integer.valueOf(packer.getUsedWidth()), Integer.valueOf(packer.getUsedHeight()), this.basePath});
      this.width = packer.getUsedWidth();
      this.height = packer.getUsedHeight();
      // Texture storage for the atlas id is allocated at the packed size, with one level per
      // mipmap.
      ImageLoader.allocateTexture(this.getPacketId(), this.mipmapLevels, packer.getUsedWidth(), packer.getUsedHeight());
      // Copy of the registry; names are removed as packed sprites upload, leaving only the
      // unpacked ones for the placeholder pass below.
      HashMap remaining = Maps.newHashMap(this.registeredSprites);

      for(Object element : packer.getSprites()) {
         AnimatedSprite sprite = (AnimatedSprite)element;
         String name = sprite.getName();
         remaining.remove(name);
         this.uploadedSprites.put(name, sprite);

         try {
            // Uploads frame 0 at the sprite's packed position; an upload failure becomes a crash
            // report naming the atlas path and sprite.
            ImageLoader.uploadFrames(sprite.getFrame(0), sprite.getWidth(), sprite.getHeight(), sprite.getScreenX(), sprite.getScreenY(), false, false);
         } catch (Throwable e) {
            CrashReport2 report = CrashReport2.forThrowable(e, strings[25]);
            CrashReport section = report.addCategory(strings[20]);
            section.addEntry(strings[12], this.basePath);
            section.addEntry(strings[43], sprite);
            throw new DetailedException(report);
         }

         // Only sprites with a timeline are kept for per-refresh animation.
         if(sprite.hasTimeline()) {
            this.animatedSprites.add(sprite);
         }
      }

      for(Object element : remaining.values()) {
         ((AnimatedSprite)element).copyFrom(this.missingImage);
      }

      // In multi-texture mode, every packed sprite records the atlas size and mip depth; a sprite
      // with a nextLevel companion passes the same values to it, binds its own texture and uploads
      // the companion's frame 0 there, after which the atlas location is bound again.
      if(Platform.isMultiTexture()) {
         int usedWidth = packer.getUsedWidth();
         int usedHeight = packer.getUsedHeight();

         for(Object element : packer.getSprites()) {
            AnimatedSprite sprite = (AnimatedSprite)element;
            sprite.gridX = usedWidth;
            sprite.gridY = usedHeight;
            sprite.depth = this.mipmapLevels;
            AnimatedSprite next = sprite.nextLevel;
            if(next != null) {
               next.gridX = usedWidth;
               next.gridY = usedHeight;
               next.depth = this.mipmapLevels;
               sprite.bindTexture();
               ImageLoader.uploadFrames(next.getFrame(0), next.getWidth(), next.getHeight(), next.getScreenX(), next.getScreenY(), false, true);
            }
         }

         Platform.getMinecraft().getTextureManager().bindTexture(ATLAS_LOCATION);
      }

      ReflectionUtil.callVoid(ReflectionUtil.postStitchHook, this);
      // The atlas is dumped only when the system property equals the expected table value.
      if(Platform.equal(System.getProperty(strings[46]), strings[28])) {
         ImageLoader.saveAtlas(this.basePath.replaceAll("", ""), this.getPacketId(), this.mipmapLevels, packer.getUsedWidth(), packer.getUsedHeight());
      }
   }

   /**
    * Prefixed paths get a suffix appended directly, with the level number inserted for levels
    * above 0; other paths are formatted together with basePath.
    */
   public NamespacedId locationForLevel(NamespacedId location, int level) {
      if(this.isPrefixedLocation(location)) {
         if(level == 0) {
            return new NamespacedId(location.getNamespace(), location.getPath() + strings[21]);
         }

         return new NamespacedId(location.getNamespace(), location.getPath() + strings[31] + level + strings[14]);
      }

      if(level == 0) {
         return new NamespacedId(location.getNamespace(), String.format(strings[16], new Object[]{this.basePath, location.getPath(), strings[14]}));
      }

      return new NamespacedId(location.getNamespace(), String.format(strings[44], new Object[]{this.basePath, location.getPath(), Integer.valueOf(level), strings[14]}));
   }

   /**
    * Looks only at uploaded sprites, so before a build, or for a sprite that was never packed, the
    * placeholder is returned instead of null.
    */
   public AnimatedSprite getRegisteredSprite(String name) {
      AnimatedSprite sprite = (AnimatedSprite)this.uploadedSprites.get(name);
      if(sprite == null) {
         sprite = this.missingImage;
      }

      return sprite;
   }

   /**
    * Binds the atlas and advances each animated sprite that isReservedSprite allows, noting
    * whether any has an overlay or underlay. Companion, overlay and underlay sprites are advanced
    * with their own texture bound, linked sprites pass their frameIndex on first, and the atlas is
    * bound again afterwards.
    */
   public void updateAtlas() {
      if(Platform.isMultiLayerEnabled()) {
         TextureUtil.boundTexture = this.getInfo();
      }

      // The overlay and underlay passes below run only when some allowed sprite has one, saving
      // texture binds otherwise.
      boolean hasOverlay = false;
      boolean hasUnderlay = false;
      ImageLoader.bindTexture(this.getPacketId());

      for(Object element : this.animatedSprites) {
         AnimatedSprite sprite = (AnimatedSprite)element;
         if(this.isReservedSprite(sprite)) {
            sprite.advance();
            if(sprite.overlay != null) {
               hasOverlay = true;
            }

            if(sprite.underlay != null) {
               hasUnderlay = true;
            }
         }
      }

      if(Platform.isMultiTexture()) {
         for(Object element : this.animatedSprites) {
            AnimatedSprite sprite = (AnimatedSprite)element;
            if(this.isReservedSprite(sprite)) {
               AnimatedSprite next = sprite.nextLevel;
               if(next != null) {
                  if(sprite == ImageLoader2.linkedSprite || sprite == ImageLoader2.linkedSpriteAlt) {
                     next.frameIndex = sprite.frameIndex;
                  }

                  sprite.bindTexture();
                  next.advance();
               }
            }
         }

         ImageLoader.bindTexture(this.getPacketId());
      }

      if(Platform.isMultiLayerEnabled()) {
         if(hasOverlay) {
            ImageLoader.bindTexture(this.getInfo().overlayId);

            for(Object element : this.animatedSprites) {
               AnimatedSprite sprite = (AnimatedSprite)element;
               if(sprite.overlay != null && this.isReservedSprite(sprite)) {
                  if(sprite == ImageLoader2.linkedSprite || sprite == ImageLoader2.linkedSpriteAlt) {
                     sprite.overlay.frameIndex = sprite.frameIndex;
                  }

                  sprite.overlay.advance();
               }
            }
         }

         if(hasUnderlay) {
            ImageLoader.bindTexture(this.getInfo().underlayId);

            for(Object element : this.animatedSprites) {
               AnimatedSprite sprite = (AnimatedSprite)element;
               if(sprite.underlay != null && this.isReservedSprite(sprite)) {
                  if(sprite == ImageLoader2.linkedSprite || sprite == ImageLoader2.linkedSpriteAlt) {
                     sprite.underlay.frameIndex = sprite.frameIndex;
                  }

                  sprite.underlay.advance();
               }
            }
         }

         if(hasOverlay || hasUnderlay) {
            ImageLoader.bindTexture(this.getPacketId());
         }
      }

      // Clears the shared bound-texture marker set at the start of the update.
      if(Platform.isMultiLayerEnabled()) {
         TextureUtil.boundTexture = null;
      }

   }

   /**
    * Looks a sprite up by location.toString(), so repeated calls for one location return the same
    * instance; a new sprite is registered and given the next index unless it already has one.
    */
   public AnimatedSprite getOrCreateSprite(NamespacedId location) {
      if(location == null) {
         throw new IllegalArgumentException(strings[10]);
      }

      AnimatedSprite sprite = (AnimatedSprite)this.registeredSprites.get(location.toString());
      if(sprite != null) {
         return sprite;
      }

      sprite = AnimatedSprite.open(location);
      this.registeredSprites.put(location.toString(), sprite);
      if(sprite.getIndex() < 0) {
         sprite.setIndex(this.nextIndex++);
      }

      return sprite;
   }

   @Override
   public void refresh() {
      this.updateAtlas();
   }

   public void setMipLevels(int mipmapLevels) {
      this.mipmapLevels = mipmapLevels;
   }

   public AnimatedSprite getMissingSprite() {
      return this.missingImage;
   }

   /**
    * Normalizes the name through NamespacedId before looking in the registry, which holds sprites
    * whether or not they were uploaded.
    */
   public AnimatedSprite getLoadedSprite(String name) {
      NamespacedId location = new NamespacedId(name);
      return (AnimatedSprite)this.registeredSprites.get(location.toString());
   }

   /**
    * Refuses a name that is already registered and keeps the existing sprite; the name is used as
    * the key as given, without normalizing it through NamespacedId.
    */
   public boolean putSprite(String name, AnimatedSprite sprite) {
      if(this.registeredSprites.containsKey(name)) {
         return false;
      }

      this.registeredSprites.put(name, sprite);
      if(sprite.getIndex() < 0) {
         sprite.setIndex(this.nextIndex++);
      }

      return true;
   }

   public boolean addSprite(AnimatedSprite sprite) {
      return this.putSprite(sprite.getName(), sprite);
   }

   public String getBasePath() {
      return this.basePath;
   }

   public int getMipLevels() {
      return this.mipmapLevels;
   }

   private boolean isPrefixedLocation(NamespacedId location) {
      return this.isPrefixedPath(location.getPath());
   }

   /**
    * The prefix check ignores case and matches either of two table prefixes.
    */
   private boolean isPrefixedPath(String path) {
      String lowerPath = path.toLowerCase();
      return lowerPath.startsWith(strings[23]) || lowerPath.startsWith(strings[45]);
   }

   public AnimatedSprite lookupSprite(String name) {
      NamespacedId location = new NamespacedId(name);
      return (AnimatedSprite)this.registeredSprites.get(location.toString());
   }

   /**
    * Animation of specific shared sprites is gated by their platform flags; linked sprites are
    * always animated and all others follow the general flag.
    */
   private boolean isReservedSprite(AnimatedSprite sprite) {
      if(sprite == ImageLoader2.groupOneSprite || sprite == ImageLoader2.groupOneSpriteAlt) {
         return Platform.isGroupOneAnimated();
      }

      if(sprite == ImageLoader2.groupTwoSprite || sprite == ImageLoader2.groupTwoSpriteAlt) {
         return Platform.isGroupTwoAnimated();
      }

      if(sprite == ImageLoader2.groupThreeSprite || sprite == ImageLoader2.groupThreeSpriteAlt) {
         return Platform.isGroupThreeAnimated();
      }

      if(sprite == ImageLoader2.singleSprite) {
         return Platform.isSingleAnimated();
      }

      if(sprite == ImageLoader2.linkedSprite || sprite == ImageLoader2.linkedSpriteAlt) {
         return true;
      }

      return Platform.isOtherAnimated();
   }

   public int getNextIndex() {
      return this.nextIndex;
   }

   /**
    * The tile size found at the 20 percent mark is raised to at least 16 and rounded up to a power
    * of two, and its log2 becomes the level count, never below 4; e.g. a size of 20 becomes 32 and
    * gives 5 levels.
    */
   private int detectMipmapLevels(Map sprites, ResourceSource2 resources) {
      int size = this.detectTileSize(sprites, resources, 20);
      if(size < 16) {
         size = 16;
      }

      size = MathHelper.roundUpToPowerOfTwo(size);
      if(size > 16) {
         Platform.warn(strings[38] + size);
      }

      int levels = MathHelper.ceilLog2(size);
      if(levels < 4) {
         levels = 4;
      }

      return levels;
   }

   // picks the largest width among the smallest sizes that together cover the given percentage of sprites
   private int detectTileSize(Map sprites, ResourceSource2 resources, int percent) {
      // Counts sprites per width rounded up to a power of two; sprites that load themselves, or
      // whose resource, stream or size is missing or unreadable, are not counted.
      Map counts = new HashMap();
      Iterator entries = sprites.entrySet().iterator();

      while(entries.hasNext()) {
         AnimatedSprite sprite = (AnimatedSprite)((Map.Entry)entries.next()).getValue();
         NamespacedId location = new NamespacedId(sprite.getName());
         NamespacedId levelLocation = this.locationForLevel(location, 0);
         if(sprite.canLoad(resources, location)) {
            continue;
         }

         try {
            ResourcePack resource = resources.getResource(levelLocation);
            if(resource == null) {
               continue;
            }

            InputStream stream = resource.openStream();
            if(stream == null) {
               continue;
            }

            Dimension dimension = ImageLoader2.readImageSize(stream, strings[15]);
            if(dimension == null) {
               continue;
            }

            int width = MathHelper.roundUpToPowerOfTwo(dimension.width);
            if(!counts.containsKey(Integer.valueOf(width))) {
               counts.put(Integer.valueOf(width), Integer.valueOf(1));
               continue;
            }

            int count = ((Integer)counts.get(Integer.valueOf(width))).intValue();
            counts.put(Integer.valueOf(width), Integer.valueOf(count + 1));
         } catch (Exception e) {
            // sprites whose size cannot be read are left out of the count
         }
      }

      int total = 0;
      Set keys = counts.keySet();
      TreeSet sizes = new TreeSet(keys);

      for(Object element : sizes) {
         total += ((Integer)counts.get(Integer.valueOf(((Integer)element).intValue()))).intValue();
      }

      // Walks the widths in ascending order, keeping the largest seen (at least 16), until more
      // than percent of all counted sprites is covered. E.g. 10 sprites at 8 and 90 at 32 with 20
      // percent give threshold 20: after 8 the count is 10, after 32 it is 100, so 32 is returned.
      int result = 16;
      int counted = 0;
      int threshold = total * percent / 100;

      for(Object element : sizes) {
         int size = ((Integer)element).intValue();
         counted += ((Integer)counts.get(Integer.valueOf(size))).intValue();
         if(size > result) {
            result = size;
         }

         if(counted > threshold) {
            return result;
         }
      }

      return result;
   }

   /**
    * One pixel per mip divisor, e.g. 4 levels give 16, with a floor of 8, so 2 levels also give 8.
    */
   private int getAtlasSize() {
      int size = 1 << this.mipmapLevels;
      if(size < 8) {
         size = 8;
      }

      return size;
   }

   /**
    * Builds a 16x16 ARGB image from ImageLoader.PIXELS, resizes it to size and reads it back row
    * by row into size * size ints.
    */
   private int[] createMissingPixels(int size) {
      BufferedImage image = new BufferedImage(16, 16, 2);
      image.setRGB(0, 0, 16, 16, ImageLoader.PIXELS, 0, 16);
      BufferedImage scaled = ImageLoader2.resize(image, size);
      int[] pixels = new int[size * size];
      scaled.getRGB(0, 0, size, size, pixels, 0, size);
      return pixels;
   }

   /**
    * Returns true when the atlas texture is the one currently bound.
    */
   public boolean isChanged() {
      int boundTexture = GlStateManager.getBoundTexture();
      int textureId = this.getPacketId();
      return boundTexture == textureId;
   }

   /**
    * Resets the grid and stops when no positive cell size is set; otherwise, e.g., width 256 with
    * cell size 16 gives 16 columns, each 1/16 wide in normalized coordinates.
    */
   private void layoutGrid(int width, int height) {
      this.gridColumns = -1;
      this.gridRows = -1;
      this.spriteGrid = null;
      if(this.gridCellSize <= 0) {
         return;
      }

      this.gridColumns = width / this.gridCellSize;
      this.gridRows = height / this.gridCellSize;
      this.spriteGrid = new AnimatedSprite[this.gridColumns * this.gridRows];
      this.cellWidth = 1.0D / (double)this.gridColumns;
      this.cellHeight = 1.0D / (double)this.gridRows;

      for(Object element : this.uploadedSprites.values()) {
         AnimatedSprite sprite = (AnimatedSprite)element;
         // Each sprite's bounds are shrunk by half a pixel on every side, so a sprite whose edge
         // lies exactly on a cell boundary does not claim the neighboring cell.
         double halfPixelX = 0.5D / (double)width;
         double halfPixelY = 0.5D / (double)height;
         double minX = Math.min(sprite.getLeft(), sprite.getRight()) + halfPixelX;
         double minY = Math.min(sprite.getTop(), sprite.getBottom()) + halfPixelY;
         double maxX = Math.max(sprite.getLeft(), sprite.getRight()) - halfPixelX;
         double maxY = Math.max(sprite.getTop(), sprite.getBottom()) - halfPixelY;
         int firstColumn = (int)(minX / this.cellWidth);
         int firstRow = (int)(minY / this.cellHeight);
         int lastColumn = (int)(maxX / this.cellWidth);
         int lastRow = (int)(maxY / this.cellHeight);

         // Every cell the shrunk bounds touch points to the sprite; indices outside the grid are
         // logged and skipped.
         for(int column = firstColumn; column <= lastColumn; column++) {
            if(column < 0 || column >= this.gridColumns) {
               Platform.debug(strings[7] + column + strings[26] + sprite.getName());
            } else {
               for(int row = firstRow; row <= lastRow; row++) {
                  if(row < 0 || row >= this.gridColumns) {
                     Platform.debug(strings[30] + row + strings[17] + sprite.getName());
                  } else {
                     this.spriteGrid[row * this.gridColumns + column] = sprite;
                  }
               }
            }
         }
      }
   }

   /**
    * Maps normalized coordinates to a row-major cell index, row * gridColumns + column, and
    * returns null when no grid exists or the index is negative.
    */
   public AnimatedSprite getSpriteAt(double x, double y) {
      if(this.spriteGrid == null) {
         return null;
      }

      int column = (int)(x / this.cellWidth);
      int index = (int)(y / this.cellHeight) * this.gridColumns + column;
      if(index < 0) {
         return null;
      }

      if(index <= this.spriteGrid.length) {
         return this.spriteGrid[index];
      }

      return null;
   }
}
