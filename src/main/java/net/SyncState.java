/*
 * Holds a version, timestamp and label as volatile fields, starting at "0", 0 and an empty label.
 */
package net;

public class SyncState {
  public volatile String version;
  public volatile long timestamp;
  public volatile String label;

  public SyncState() { this.version = "0";
    this.timestamp = 0L;
    this.label = ""; }
}
