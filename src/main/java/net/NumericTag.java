/*
 * Abstract base for tags that hold a number readable as six primitive types.
 */
package net;

public abstract class NumericTag extends Tag {
   public abstract long asLong();
   
   public abstract int asInt();
   
   public abstract short asShort();
   
   public abstract byte asByte();
   
   public abstract double asDouble();
   
   public abstract float asFloat();
}
