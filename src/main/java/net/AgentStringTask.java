/*
 * Callable that, when called, turns the held player's session id into a string with
 * String.valueOf.
 */
package net;

import java.util.concurrent.Callable;

class AgentStringTask implements Callable<String> {
    final PlayerData player;

    AgentStringTask(PlayerData player) {
        this.player = player;
    }

    @Override
    public String call() throws Exception {
        return String.valueOf(this.player.getSessionId());
    }
}
