/*
 * Dispatches events to listener methods found by reflection. onStart scans a listener's declared
 * methods for the Dispatch annotation and stores one ReflectiveInvoker for each match, keyed by
 * the annotated event class. onEvent looks up the event's exact runtime class and calls the stored
 * invokers in registration order. onStop removes a listener's invokers, and a static flags array
 * is set when the class loads and may be replaced during onStart.
 */
package net;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleEventBus<T> implements Listener<T> {
    /**
     * Maps an event class to its invokers in registration order; lists stay in the map even after
     * onStop empties them.
     */
    private final Map<Class<?>, List<ReflectiveInvoker>> handlers = new HashMap();
    private static String[] flags;

    static {
        if (getFlags() == null) {
            setFlags(new String[5]);
        }
    }

    public SimpleEventBus() {
    }

    @Override
    public void onStart(Object listener) {
        // Only methods declared on the listener's own class are seen, so inherited handlers are
        // not registered.
        Method[] methods = listener.getClass().getDeclaredMethods();

        for (int i = 0; i < methods.length; ++i) {
            Method method = methods[i];
            Dispatch annotation = method.getAnnotation(Dispatch.class);
            if (annotation != null) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                int paramCount = parameterTypes.length;
                Class eventType = annotation.value();
                // Accepts methods with no parameters, or with one parameter whose type is exactly
                // the annotated class; a method taking a supertype of that class is skipped
                // without notice.
                if (paramCount <= 1 && (paramCount != 1 || eventType == parameterTypes[0])) {
                    ReflectiveInvoker invoker = new ReflectiveInvoker(listener, method);
                    // Registering the same listener twice adds its invokers twice, so each event
                    // then reaches it twice.
                    if (this.handlers.containsKey(eventType)) {
                        this.handlers.get(eventType).add(invoker);
                    } else {
                        this.handlers.put(eventType, new ArrayList(Arrays.asList(new ReflectiveInvoker[]{invoker})));
                    }
                }
            }
        }

        if (Entity2.checkPending() != null) {
            setFlags(new String[3]);
        }
    }

    @Override
    public void onStop(Object listener) {
        // Matches the listener by identity, not by equals.
        for (List<ReflectiveInvoker> handlers : this.handlers.values()) handlers.removeIf(e -> e.target == listener);
    }

    @Override
    public void onEvent(T event) {
        // Lookup uses the exact runtime class, so an event of a subclass does not reach handlers
        // registered for its parent.
        List list = this.handlers.get(event.getClass());
        if (list != null) {
            // Iterating over a copy lets handlers register or remove listeners during dispatch
            // without disturbing this loop; such changes apply from the next event.
            list = new ArrayList(list);
            for (int i = 0; i < list.size(); ++i) {
                try {
                    ReflectiveInvoker invoker = (ReflectiveInvoker) list.get(i);
                    Method method = invoker.method;
                    Object target = invoker.target;
                    if (invoker.noParams) {
                        method.invoke(target);
                    } else {
                        method.invoke(target, event);
                    }
                } catch (Exception e) {
                    // A failing handler only prints its stack trace, and the remaining handlers
                    // still run.
                    e.printStackTrace();
                }
            }

        }
    }

    public static void setFlags(String[] flags) {
        SimpleEventBus.flags = flags;
    }

    public static String[] getFlags() {
        return flags;
    }
}
