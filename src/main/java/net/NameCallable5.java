/*
 * Callable that returns the string from BlendState.getInfo() on each call, keeping the Minecraft
 * instance passed to its constructor.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable5 implements Callable<String> {

    final Minecraft owner;

    NameCallable5(Minecraft owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        return BlendState.getInfo();
    }

}
