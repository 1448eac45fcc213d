/*
 * Callback interface for chat, warning, error and progress messages, plus a finish signal.
 */
package net;

public interface ChatListener {
    public void onChat(String message);

    public void onWarning(String message);

    public void onError(String message);

    public void onProgress(int progress);

    public void onFinish();
}
