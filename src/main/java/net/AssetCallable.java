package net;

import java.util.concurrent.Callable;

class AssetCallable implements Callable<String> {
        final Client2 minecraft;

        AssetCallable(Client2 mineIn) {
            this.minecraft = mineIn;
        }

        @Override
        public String call() throws Exception {
            return Client2.getInfoString(this.minecraft);
        }

    }
