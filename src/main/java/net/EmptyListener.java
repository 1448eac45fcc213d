/*
 * A Handler that ignores every accept and apply call, never reports ready, and returns a new
 * NamedTag built from an empty string.
 */
package net;

final class EmptyListener implements Handler {
    @Override
    public void accept(StateHistory unused) {
        //NO-OP
    }

    @Override
    public ChatComponent getResult() {
        return new NamedTag("");
    }

    @Override
    public void apply(float value, int index) {
        //NO-OP
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
