package net;

import java.util.concurrent.Callable;

/**
 * Lazily returns the text of the wrapped object.
 *
 */
class DelegatingCallable implements Callable<String> {
  final ayv owner;
  final as7 task;

  DelegatingCallable(ayv owner, as7 subject) {
    this.owner = owner;
    this.task = subject;
  }

  @Override
  public String call() throws Exception {
    return task.b_3();
  }

}
