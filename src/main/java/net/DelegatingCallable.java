/*
 * Defers reading an item's display name until call() runs, so callers can hand the text around as
 * a Callable.
 */
package net;

import java.util.concurrent.Callable;

/**
 * Lazily returns the text of the wrapped object.
 *
 */
class DelegatingCallable implements Callable<String> {
  final EntityLabelRenderer owner;
  final ItemStack task;

  DelegatingCallable(EntityLabelRenderer owner, ItemStack subject) {
    this.owner = owner;
    this.task = subject;
  }

  @Override
  public String call() throws Exception {
    // getDisplayName() is called on each call(), not cached at construction.
    return task.getDisplayName();
  }

}
