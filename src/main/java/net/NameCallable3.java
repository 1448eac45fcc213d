/*
 * Callable that, when called, returns the name read from a PlayerData through PlayerData.peekName.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable3 implements Callable<String> {

    final PlayerData data;

    NameCallable3(PlayerData nbtpackettabcomplete) {
        this.data = nbtpackettabcomplete;
    }

    @Override
    public String call() throws Exception {
        return PlayerData.peekName(this.data);
    }
}
