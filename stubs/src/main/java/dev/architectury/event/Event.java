package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Architectury's Event: listeners in registration order; the invoker calls each of them. */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            // Every listener runs and null is returned; an Architectury result event stops at the
            // first listener whose result interrupts.
            for (T listener : new ArrayList<>(listeners)) method.invoke(listener, args);
            return null;
        });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public boolean isRegistered(T listener) {
        return listeners.contains(listener);
    }

    public T invoker() {
        return invoker;
    }
}
