/*
 * Callable that returns the canonical class name of the held codec; call never reads the stored
 * host context.
 */
package net;

import java.util.concurrent.Callable;

class ClassNameTask implements Callable<String> {
    final Codec value;
    final Host context;

    ClassNameTask(Host context, Codec value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public String call() throws Exception {
        return this.value.getClass().getCanonicalName();
    }
}
