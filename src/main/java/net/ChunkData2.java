/*
 * Pairs a public byte array with a separate public int length; neither is set or checked here.
 */
package net;

public class ChunkData2 {
   public byte[] data;
   public int length;
}
