/*
 * Callbacks for start, stop and each event of type T.
 */
package net;

public interface Listener<T> {

    public static final ReflectiveInvoker[] handles = new ReflectiveInvoker[1];

    void onStart(Object previous);
    void onStop(Object next);
    void onEvent(T event);
}
