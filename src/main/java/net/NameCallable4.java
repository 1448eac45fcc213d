/*
 * Supplies BlendState.getInfo() as a Callable result; call never reads the stored owner.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable4 implements Callable<String> {
    final Minecraft owner;

    NameCallable4(final Minecraft owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        return BlendState.getInfo();
    }
}
