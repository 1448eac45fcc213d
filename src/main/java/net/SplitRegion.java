package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class SplitRegion
{
  private final int offsetX;
  private final int offsetY;
  private final int sizeX;
  private final int sizeY;
  private List children;
  private SpriteRect owner;

  public SplitRegion(final int offsetX, final int offsetY, final int sizeX, final int sizeY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.sizeX = sizeX;
    this.sizeY = sizeY;
  }

  public SpriteRect getOwner() {
    return this.owner;
  }

  public int getOffsetX() {
    return this.offsetX;
  }

  public int getOffsetY() {
    return this.offsetY;
  }

  public boolean place(final SpriteRect rect) {
    if (this.owner != null || rect.getWidth() > this.sizeX || rect.getHeight() > this.sizeY) return false;
    if (rect.getWidth() == this.sizeX && rect.getHeight() == this.sizeY) {
      this.owner = rect;
      return true;
    }
    if (this.children == null) {
      (this.children = Lists.newArrayListWithCapacity(1)).add(new SplitRegion(this.offsetX, this.offsetY, rect.getWidth(), rect.getHeight()));
      final int remainingX = this.sizeX - rect.getWidth();
      final int remainingY = this.sizeY - rect.getHeight();
      // the space left over is split into a region to the right and one below
      if (remainingY > 0 && remainingX > 0) {
        final int rightExtent = Math.max(this.sizeY, remainingX);
        final int belowExtent = Math.max(this.sizeX, remainingY);
        if (rightExtent >= belowExtent) {
          this.children.add(new SplitRegion(this.offsetX, this.offsetY + rect.getHeight(), rect.getWidth(), remainingY));
          this.children.add(new SplitRegion(this.offsetX + rect.getWidth(), this.offsetY, remainingX, this.sizeY));
        }
        else {
          this.children.add(new SplitRegion(this.offsetX + rect.getWidth(), this.offsetY, remainingX, rect.getHeight()));
          this.children.add(new SplitRegion(this.offsetX, this.offsetY + rect.getHeight(), this.sizeX, remainingY));
        }
      }
      else if (remainingX == 0) {
        this.children.add(new SplitRegion(this.offsetX, this.offsetY + rect.getHeight(), rect.getWidth(), remainingY));
      }
      else if (remainingY == 0) {
        this.children.add(new SplitRegion(this.offsetX + rect.getWidth(), this.offsetY, remainingX, rect.getHeight()));
      }
    }

    for (final Object child : this.children) {
      if (((SplitRegion)child).place(rect)) return true;
    }
    return false;
  }

  public void collectLeaves(final List list) {
    if (this.owner != null) {
      list.add(this);
    }
    else {
      if (this.children == null) return;
      final Iterator iterator = this.children.iterator();

      while (iterator.hasNext()) {
        ((SplitRegion)iterator.next()).collectLeaves(list);
      }
    }
  }

  public String toString() {
    return new StringBuilder().append(SplitRegion.strings[0]).append(this.offsetX).append(SplitRegion.strings[1]).append(this.offsetY).append(SplitRegion.strings[3]).append(this.sizeX).append(SplitRegion.strings[4]).append(this.sizeY).append(SplitRegion.strings[6]).append(this.owner).append(SplitRegion.strings[5]).append(this.children).append('}').toString();
  }

  private static final String extraString;
  private static final String[] strings;

  // decodes the string table, which is stored in two parts with their own keys
  static {
    final String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char segmentLength = '\r';
    int key = 125;
    boolean lastPart = false;
    int i = -1;
    while (true) {
      ++i;
      final char[] charArray = data.substring(i, i + segmentLength).toCharArray();
      for (int j = 0; j < charArray.length; ++j) {
        int mask;
        switch (j % 7) {
          case 0: {
            mask = 31;
            break;
          }
          case 1: {
            mask = 16;
            break;
          }
          case 2: {
            mask = 77;
            break;
          }
          case 3: {
            mask = 65;
            break;
          }
          case 4: {
            mask = 42;
            break;
          }
          case 5: {
            mask = 63;
            break;
          }
          default: {
            mask = 42;
            break;
          }
        }
        charArray[j] = (char)(charArray[j] ^ (key ^ mask));
      }
      decoded[count++] = new String(charArray).intern();
      if ((i += segmentLength) < dataLength) {
        segmentLength = data.charAt(i);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u000b';
      key = 87;
      lastPart = true;
      i = -1;
    }
    strings = decoded;
    extraString = SplitRegion.strings[2];
  }
}
