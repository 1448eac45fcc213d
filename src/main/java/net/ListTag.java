package net;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

public class ListTag extends Tag {
   private List<Tag> tags = Lists.newArrayList();
   private byte elementType = 0;

   @Override
   void write(DataOutput output) throws IOException {
      this.elementType = this.tags.isEmpty() ? 0 : this.tags.get(0).getType();
      output.writeByte(this.elementType);
      output.writeInt(this.tags.size());
      for (Tag tag : this.tags) {
         tag.write(output);
      }
   }

   @Override
   void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(296L);
      if (depth > 512) {
         throw new RuntimeException("List tag nested deeper than 512");
      }
      this.elementType = input.readByte();
      int count = input.readInt();
      if (this.elementType == 0 && count > 0) {
         throw new IOException("List tag without element type");
      }
      budget.consume(32L * count);
      this.tags = Lists.newArrayListWithCapacity(count);
      for (int i = 0; i < count; ++i) {
         Tag tag = Tag.create(this.elementType);
         if (tag == null) {
            throw new IOException("Unknown tag type " + this.elementType);
         }
         tag.read(input, depth + 1, budget);
         this.tags.add(tag);
      }
   }

   @Override
   public byte getType() {
      return 9;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("[");
      for (int i = 0; i < this.tags.size(); ++i) {
         if (i > 0) {
            builder.append(',');
         }
         builder.append(i).append(':').append(this.tags.get(i));
      }
      return builder.append(']').toString();
   }

   /** Adds the tag; the first element fixes the element type and tags of another type are left out. */
   public void add(Tag tag) {
      if (tag.getType() == 0) {
         return;
      }
      if (this.elementType == 0) {
         this.elementType = tag.getType();
      } else if (this.elementType != tag.getType()) {
         return;
      }
      this.tags.add(tag);
   }

   public void set(int index, Tag tag) {
      if (tag.getType() == 0 || index < 0 || index >= this.tags.size()) {
         return;
      }
      if (this.elementType == 0) {
         this.elementType = tag.getType();
      } else if (this.elementType != tag.getType()) {
         return;
      }
      this.tags.set(index, tag);
   }

   public Tag remove(int index) {
      return this.tags.remove(index);
   }

   @Override
   public boolean isEmpty() {
      return this.tags.isEmpty();
   }

   public Tag get(int index) {
      return index >= 0 && index < this.tags.size() ? this.tags.get(index) : new EndTag();
   }

   public NBTTagCompound getCompound(int index) {
      Tag tag = this.get(index);
      return tag.getType() == 10 ? (NBTTagCompound)tag : new NBTTagCompound();
   }

   public int[] getIntArray(int index) {
      Tag tag = this.get(index);
      return tag.getType() == 11 ? ((IntArrayTag)tag).getInts() : new int[0];
   }

   public double getDouble(int index) {
      Tag tag = this.get(index);
      return tag.getType() == 6 ? ((NumericTag)tag).asDouble() : 0.0D;
   }

   public float getFloat(int index) {
      Tag tag = this.get(index);
      return tag.getType() == 5 ? ((NumericTag)tag).asFloat() : 0.0F;
   }

   public String getString(int index) {
      Tag tag = this.get(index);
      return tag.getType() == 8 ? tag.getValue() : tag.toString();
   }

   public int size() {
      return this.tags.size();
   }

   public int getElementType() {
      return this.elementType;
   }

   @Override
   public Tag copy() {
      ListTag copied = new ListTag();
      copied.elementType = this.elementType;
      for (Tag tag : this.tags) {
         copied.tags.add(tag.copy());
      }
      return copied;
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         ListTag list = (ListTag)other;
         if (this.elementType == list.elementType) {
            return this.tags.equals(list.tags);
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.tags.hashCode();
   }
}
