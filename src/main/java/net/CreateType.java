package net;

/**
 * How a chunk answers a request for a tile entity that it does not hold yet.
 */
public enum CreateType {
   IMMEDIATE,
   QUEUED,
   CHECK;
}
