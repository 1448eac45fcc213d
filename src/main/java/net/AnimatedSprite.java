package net;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimatedSprite {
   private final String name;
   protected List frames;
   protected int[][] blendedFrames;
   private ItemList timeline;
   protected boolean interpolated;
   protected int screenX;
   protected int screenY;
   protected int width;
   protected int height;
   private float left;
   private float right;
   private float top;
   private float bottom;
   protected int frameIndex;
   protected int elapsed;
   private static String specialTypeName;
   private static String altTypeName;
   private static final String spriteTag;
   private int index;
   public float minX;
   public float minY;
   public int gridX;
   public int gridY;
   public int textureId;
   public AnimatedSprite nextLevel;
   public boolean ready;
   public int depth;
   public AnimatedSprite overlay;
   public AnimatedSprite underlay;
   public boolean isOverlay;
   private static final String[] stringTable;

   // Decodes the string table: two encoded parts, each a sequence of length-prefixed chunks.
   static {
      String[] strings = new String[30];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = 'A';
      int pos = -1;
      int key = 120;
      boolean lastPart = false;
      while(true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         for(int k = 0; k < chars.length; k++) {
            int mask;
            switch(k % 7) {
               case 0:
                  mask = 100;
                  break;
               case 1:
                  mask = 3;
                  break;
               case 2:
                  mask = 112;
                  break;
               case 3:
                  mask = 13;
                  break;
               case 4:
                  mask = 56;
                  break;
               case 5:
                  mask = 27;
                  break;
               default:
                  mask = 10;
                  break;
            }
            chars[k] = (char)(chars[k] ^ (key ^ mask));
         }
         strings[count++] = new String(chars).intern();
         if((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if(lastPart) {
            break;
         }
         data = "";
         dataLength = "".length();
         chunkLength = '\u0002';
         pos = -1;
         key = 81;
         lastPart = true;
      }
      stringTable = strings;
      spriteTag = stringTable[4];
      specialTypeName = stringTable[1];
      altTypeName = stringTable[23];
   }

   private AnimatedSprite(AnimatedSprite source) {
      frames = Lists.newArrayList();
      index = -1;
      textureId = -1;
      nextLevel = null;
      ready = false;
      depth = 0;
      overlay = null;
      underlay = null;
      isOverlay = false;
      name = source.name;
      ready = true;
   }

   protected AnimatedSprite(String name) {
      frames = Lists.newArrayList();
      index = -1;
      textureId = -1;
      nextLevel = null;
      ready = false;
      depth = 0;
      overlay = null;
      underlay = null;
      isOverlay = false;
      this.name = name;
      if(Platform.isNextLevelEnabled()) {
         nextLevel = new AnimatedSprite(this);
      }
   }

   protected static AnimatedSprite open(NamespacedId id) {
      String name = id.toString();
      if(specialTypeName.equals(name)) {
         return new SpecialSprite(name);
      }
      if(altTypeName.equals(name)) {
         return new AltSprite(name);
      }
      return new AnimatedSprite(name);
   }

   public static void setSpecialTypeName(String name) {
      specialTypeName = name;
   }

   public static void setAltTypeName(String name) {
      altTypeName = name;
   }

   public void layout(int atlasWidth, int atlasHeight, int x, int y, boolean interpolated) {
      this.screenX = x;
      this.screenY = y;
      this.interpolated = interpolated;
      float offsetU = (float)((double)0.01F / atlasWidth);
      float offsetV = (float)((double)0.01F / atlasHeight);
      this.left = (float)x / (float)atlasWidth + offsetU;
      this.right = (float)(x + this.width) / (float)atlasWidth - offsetU;
      this.top = (float)y / atlasHeight + offsetV;
      this.bottom = (float)(y + this.height) / atlasHeight - offsetV;
      this.minX = Math.min(this.left, this.right);
      this.minY = Math.min(this.top, this.bottom);
      if(this.nextLevel != null) {
         this.nextLevel.layout(this.width, this.height, 0, 0, false);
      }
      if(this.overlay != null) {
         this.overlay.layout(atlasWidth, atlasHeight, x, y, interpolated);
      }
      if(this.underlay != null) {
         this.underlay.layout(atlasWidth, atlasHeight, x, y, interpolated);
      }
   }

   public void copyFrom(AnimatedSprite other) {
      this.screenX = other.screenX;
      this.screenY = other.screenY;
      this.width = other.width;
      this.height = other.height;
      this.interpolated = other.interpolated;
      this.left = other.left;
      this.right = other.right;
      this.top = other.top;
      this.bottom = other.bottom;
      if(this.nextLevel != null) {
         this.nextLevel.layout(this.width, this.height, 0, 0, false);
      }
   }

   public int getScreenX() {
      return this.screenX;
   }

   public int getScreenY() {
      return this.screenY;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public float getLeft() {
      return this.left;
   }

   public float getRight() {
      return this.right;
   }

   public float interpolateX(double fraction) {
      float span = this.right - this.left;
      return this.left + span * (float)fraction / 16.0F;
   }

   public float getTop() {
      return this.top;
   }

   public float getBottom() {
      return this.bottom;
   }

   public float interpolateY(double fraction) {
      float span = this.bottom - this.top;
      return this.top + span * ((float)fraction / 16.0F);
   }

   public String getName() {
      return this.name;
   }

   public void advance() {
      if(this.timeline == null) {
         return;
      }
      ++this.elapsed;
      if(this.elapsed >= this.timeline.getStackLimit(this.frameIndex)) {
         int previousFrame = this.timeline.getItemId(this.frameIndex);
         int frameCount = this.timeline.size() == 0 ? this.frames.size() : this.timeline.size();
         this.frameIndex = (this.frameIndex + 1) % frameCount;
         this.elapsed = 0;
         int currentFrame = this.timeline.getItemId(this.frameIndex);
         if(previousFrame != currentFrame && currentFrame >= 0 && currentFrame < this.frames.size()) {
            ImageLoader.uploadFrames((int[][])this.frames.get(currentFrame), this.width, this.height, this.screenX, this.screenY, false, this.ready);
         }
      } else if(this.timeline.isEnabled()) {
         this.blendFrames();
      }
   }

   // Uploads a mix of the current and the next frame, weighted by the time spent on the current one.
   private void blendFrames() {
      double weight = 1.0D - (double)this.elapsed / this.timeline.getStackLimit(this.frameIndex);
      int currentFrame = this.timeline.getItemId(this.frameIndex);
      int frameCount = this.timeline.size() == 0 ? this.frames.size() : this.timeline.size();
      int nextFrame = this.timeline.getItemId((this.frameIndex + 1) % frameCount);
      if(currentFrame == nextFrame || nextFrame < 0) {
         return;
      }
      if(nextFrame < this.frames.size()) {
         int[][] current = (int[][])this.frames.get(currentFrame);
         int[][] next = (int[][])this.frames.get(nextFrame);
         if(this.blendedFrames == null || this.blendedFrames.length != current.length) {
            this.blendedFrames = new int[current.length][];
         }

         for(int level = 0; level < current.length; ++level) {
            if(this.blendedFrames[level] == null) {
               this.blendedFrames[level] = new int[current[level].length];
            }
            if(level < next.length && next[level].length == current[level].length) {
               for(int pixel = 0; pixel < current[level].length; ++pixel) {
                  int from = current[level][pixel];
                  int to = next[level][pixel];
                  int red = (int)(((from & 0xff0000) >> 16) * weight + ((to & 0xff0000) >> 16) * (1.0D - weight));
                  int green = (int)(((from & 0xff00) >> 8) * weight + ((to & 0xff00) >> 8) * (1.0D - weight));
                  int blue = (int)((from & 0xff) * weight + (to & 0xff) * (1.0D - weight));
                  this.blendedFrames[level][pixel] = from & ~0xffffff | red << 16 | green << 8 | blue;
               }
            }
         }

         ImageLoader.uploadFrames(this.blendedFrames, this.width, this.height, this.screenX, this.screenY, false, false);
      }
   }

   public int[][] getFrame(int frame) {
      return (int[][])this.frames.get(frame);
   }

   public int getFrameCount() {
      return this.frames.size();
   }

   public void setWidth(int width) {
      this.width = width;
      if(this.nextLevel != null) {
         this.nextLevel.setWidth(this.width);
      }
   }

   public void setHeight(int height) {
      this.height = height;
      if(this.nextLevel != null) {
         this.nextLevel.setHeight(this.height);
      }
   }

   public void load(BufferedImage[] images, ItemList newTimeline) throws IOException {
      this.reset();
      int baseWidth = images[0].getWidth();
      int baseHeight = images[0].getHeight();
      this.width = baseWidth;
      this.height = baseHeight;
      int[][] levels = new int[images.length][];

      for(int level = 0; level < images.length; ++level) {
         BufferedImage image = images[level];
         if(image != null) {
            if(level > 0 && (image.getWidth() != baseWidth >> level || image.getHeight() != baseHeight >> level)) {
               throw new RuntimeException(String.format(stringTable[0], Integer.valueOf(level), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight()), Integer.valueOf(baseWidth >> level), Integer.valueOf(baseHeight >> level)));
            }
            levels[level] = new int[image.getWidth() * image.getHeight()];
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[level], 0, image.getWidth());
         }
      }

      if(newTimeline == null) {
         if(baseHeight != baseWidth) {
            throw new RuntimeException(stringTable[18]);
         }
         this.frames.add(levels);
      } else {
         int frameCount = baseHeight / baseWidth;
         int frameWidth = baseWidth;
         int frameHeight = baseWidth;
         this.height = this.width;
         if(newTimeline.size() > 0) {
            for(Integer frame : newTimeline.getItemIds()) {
               int frameId = frame;
               if(frameId >= frameCount) {
                  throw new RuntimeException(stringTable[29] + frameId);
               }
               this.ensureCapacity(frameId);
               this.frames.set(frameId, extractFrame(levels, frameWidth, frameHeight, frameId));
            }
            this.timeline = newTimeline;
         } else {
            ArrayList list = Lists.newArrayList();
            for(int frame = 0; frame < frameCount; ++frame) {
               this.frames.add(extractFrame(levels, frameWidth, frameHeight, frame));
               list.add(new IndexMask(frame, -1));
            }
            this.timeline = new ItemList(list, this.width, this.height, newTimeline.getOffset(), newTimeline.isEnabled());
         }
      }

      if(this.isOverlay) {
         return;
      }
      if(Platform.isOverlayLoadingEnabled()) {
         this.loadOverlays();
      }

      for(int frame = 0; frame < this.frames.size(); ++frame) {
         int[][] frameLevels = (int[][])this.frames.get(frame);
         if(frameLevels != null && !this.name.startsWith(stringTable[6])) {
            for(int level = 0; level < frameLevels.length; ++level) {
               this.fillAverage(frameLevels[level]);
            }
         }
      }

      if(this.nextLevel != null) {
         this.nextLevel.load(images, newTimeline);
      }
   }

   public void buildLevel(int level) {
      ArrayList list = Lists.newArrayList();

      for(int frame = 0; frame < this.frames.size(); ++frame) {
         int[][] frameLevels = (int[][])this.frames.get(frame);
         if(frameLevels != null) {
            try {
               list.add(ImageLoader.generateLevels(level, this.width, frameLevels));
            } catch (Throwable t) {
               CrashReport2 report = CrashReport2.forThrowable(t, stringTable[19]);
               CrashReport entry = report.addCategory(stringTable[25]);
               entry.addEntry(stringTable[9], Integer.valueOf(frame));
               entry.addDetail(stringTable[27], new ArrayLengthReport(this, frameLevels));
               throw new DetailedException(report);
            }
         }
      }

      this.setFrames(list);
      if(this.nextLevel != null) {
         this.nextLevel.buildLevel(level);
      }
   }

   private void ensureCapacity(int frame) {
      if(this.frames.size() <= frame) {
         for(int size = this.frames.size(); size <= frame; ++size) {
            this.frames.add(null);
         }
      }
      if(this.nextLevel != null) {
         this.nextLevel.ensureCapacity(frame);
      }
   }

   // Cuts one frame out of a vertical strip, for every mip level.
   private static int[][] extractFrame(int[][] levels, int frameWidth, int frameHeight, int frame) {
      int[][] result = new int[levels.length][];

      for(int level = 0; level < levels.length; ++level) {
         int[] pixels = levels[level];
         if(pixels != null) {
            result[level] = new int[(frameWidth >> level) * (frameHeight >> level)];
            System.arraycopy(pixels, frame * result[level].length, result[level], 0, result[level].length);
         }
      }

      return result;
   }

   public void clearFrames() {
      this.frames.clear();
      if(this.nextLevel != null) {
         this.nextLevel.clearFrames();
      }
   }

   public boolean hasTimeline() {
      return this.timeline != null;
   }

   public void setFrames(List frames) {
      this.frames = frames;
      if(this.nextLevel != null) {
         this.nextLevel.setFrames(frames);
      }
   }

   public void reset() {
      this.timeline = null;
      this.setFrames(Lists.newArrayList());
      this.frameIndex = 0;
      this.elapsed = 0;
      if(this.nextLevel != null) {
         this.nextLevel.reset();
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append(stringTable[16]).append(this.name).append('\'').append(stringTable[24]).append(this.frames.size())
            .append(stringTable[22]).append(this.interpolated).append(stringTable[11]).append(this.screenX)
            .append(stringTable[7]).append(this.screenY).append(stringTable[13]).append(this.height)
            .append(stringTable[10]).append(this.width).append(stringTable[14]).append(this.left)
            .append(stringTable[12]).append(this.right).append(stringTable[8]).append(this.top)
            .append(stringTable[15]).append(this.bottom).append('}').toString();
   }

   public boolean canLoad(ResourceSource2 source, NamespacedId id) {
      return false;
   }

   public boolean shouldLoad(ResourceSource2 source, NamespacedId id) {
      return true;
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   // Gives nearly transparent pixels the average color of the visible ones.
   private void fillAverage(int[] pixels) {
      if(pixels != null) {
         long red = 0L;
         long green = 0L;
         long blue = 0L;
         long count = 0L;

         for(int i = 0; i < pixels.length; ++i) {
            int pixel = pixels[i];
            int alpha = pixel >> 24 & 255;
            if(alpha >= 16) {
               red += (long)(pixel >> 16 & 255);
               green += (long)(pixel >> 8 & 255);
               blue += (long)(pixel & 255);
               ++count;
            }
         }

         if(count <= 0L) {
            return;
         }

         int averageRed = (int)(red / count);
         int averageGreen = (int)(green / count);
         int averageBlue = (int)(blue / count);
         int average = averageRed << 16 | averageGreen << 8 | averageBlue;

         for(int i = 0; i < pixels.length; ++i) {
            int alpha = pixels[i] >> 24 & 255;
            if(alpha <= 16) {
               pixels[i] = average;
            }
         }
      }
   }

   public double toFractionX(float u) {
      float span = this.right - this.left;
      return (u - this.left) / span * 16.0F;
   }

   public double toFractionY(float v) {
      float span = this.bottom - this.top;
      return (v - this.top) / span * 16.0F;
   }

   public void bindTexture() {
      if(this.textureId < 0) {
         this.textureId = ImageLoader.generateTextureId();
         ImageLoader.allocateTexture(this.textureId, this.depth, this.width, this.height);
         ImageLoader2.resetTextureState();
      }
      ImageLoader.bindTexture(this.textureId);
   }

   public void deleteTexture() {
      if(this.textureId >= 0) {
         ImageLoader.deleteTexture(this.textureId);
         this.textureId = -1;
      }
   }

   public float toScaledX(float u) {
      return (u - this.minX) * ((float)this.gridX / this.width);
   }

   public float toScaledY(float v) {
      return (v - this.minY) * ((float)this.gridY / this.height);
   }

   public List<int[][]> copyFrames() {
      List list = new ArrayList<>();
      list.addAll(this.frames);
      return list;
   }

   public ItemList getTimeline() {
      return this.timeline;
   }

   public void setTimeline(ItemList timeline) {
      this.timeline = timeline;
   }

   private void loadOverlays() {
      this.depth = Platform.getTextureResolver().getMipLevels();
      if(Platform.isMultiLayerEnabled()) {
         String overlayName = this.name + stringTable[28];
         NamespacedId overlayId = new NamespacedId(overlayName);
         NamespacedId resolvedId = Platform.getTextureResolver().locationForLevel(overlayId, 0);
         if(Platform.hasResource(resolvedId)) {
            try {
               AnimatedSprite sprite = new AnimatedSprite(overlayName);
               sprite.isOverlay = true;
               sprite.copyFrom(this);
               sprite.loadFromFile(resolvedId, this.depth + 1);
               sprite.buildLevel(this.depth);
               this.overlay = sprite;
            } catch (IOException e) {
               StringBuilder builder = new StringBuilder();
               Platform.log(builder.append(stringTable[21]).append(overlayName).toString());
               Platform.log(e.getClass().getName() + stringTable[5] + e.getMessage());
            }
         }
      }

      if(Platform.isMultiLayerEnabled()) {
         String underlayName = this.name + stringTable[3];
         NamespacedId underlayId = new NamespacedId(underlayName);
         NamespacedId resolvedId = Platform.getTextureResolver().locationForLevel(underlayId, 0);
         if(Platform.hasResource(resolvedId)) {
            try {
               AnimatedSprite sprite = new AnimatedSprite(underlayName);
               sprite.isOverlay = true;
               sprite.copyFrom(this);
               sprite.loadFromFile(resolvedId, this.depth + 1);
               sprite.buildLevel(this.depth);
               this.underlay = sprite;
            } catch (IOException e) {
               StringBuilder builder = new StringBuilder();
               Platform.log(builder.append(stringTable[17]).append(underlayName).toString());
               Platform.log(e.getClass().getName() + stringTable[2] + e.getMessage());
            }
         }
      }
   }

   public void loadFromFile(NamespacedId id, int levelCount) throws IOException {
      ResourcePack resource = Platform.getResource(id);
      BufferedImage image = ImageLoader.readImage(resource.openStream());
      if(this.width != image.getWidth()) {
         image = ImageLoader2.scaleToWidth(image, this.width);
      }

      ItemList metadata = (ItemList)resource.getAttachment(stringTable[26]);
      int[][] levels = new int[levelCount][];
      levels[0] = new int[image.getWidth() * image.getHeight()];
      image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[0], 0, image.getWidth());
      if(metadata == null) {
         this.frames.add(levels);
         return;
      }

      int frameCount = image.getHeight() / this.width;
      if(metadata.size() > 0) {
         Iterator iterator = metadata.getItemIds().iterator();
         while(iterator.hasNext()) {
            int frameId = (Integer)iterator.next();
            if(frameId >= frameCount) {
               throw new RuntimeException(stringTable[20] + frameId);
            }
            this.ensureCapacity(frameId);
            this.frames.set(frameId, extractFrame(levels, this.width, this.width, frameId));
         }
         this.timeline = metadata;
         return;
      }

      List list = Lists.newArrayList();
      for(int frame = 0; frame < frameCount; ++frame) {
         this.frames.add(extractFrame(levels, this.width, this.width, frame));
         list.add(new IndexMask(frame, -1));
      }
      this.timeline = new ItemList(list, this.width, this.height, metadata.getOffset(), metadata.isEnabled());
   }
}
