/*
 * Wraps a Minecraft instance in a Callable whose call() returns Minecraft.getInfoString for that
 * instance.
 */
package net;

import java.util.concurrent.Callable;

class AssetCallable implements Callable<String> {
        final Minecraft minecraft;

        AssetCallable(Minecraft mineIn) {
            this.minecraft = mineIn;
        }

        @Override
        public String call() throws Exception {
            return Minecraft.getInfoString(this.minecraft);
        }

    }
