package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for a view (ui.interfaces.*View) or a repository callback in data tests: records every
 * call by method name, and by "name:first argument" when that argument is a String or a number.
 */
final class CallRecorder implements InvocationHandler {

    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) {
        if (m.getDeclaringClass() == Object.class) {
            return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? hashCode() : "CallRecorder";
        }
        Object[] args = a == null ? new Object[0] : a;
        calls.put(m.getName(), args);
        if (args.length > 0 && (args[0] instanceof String || args[0] instanceof Number)) {
            calls.put(m.getName() + ":" + args[0], args);
        }
        return null;
    }

    boolean has(String call) {
        return calls.containsKey(call);
    }

    /** Runs the main looper until call was made; returns its first argument (or null). */
    <T> T await(String call) {
        return arg(call, 0);
    }

    @SuppressWarnings("unchecked")
    <T> T arg(String call, int i) {
        try {
            TestNuoApplication.await(() -> calls.containsKey(call));
        } catch (AssertionError e) {
            throw new AssertionError("no " + call + " among " + calls.keySet());
        }
        Object[] args = calls.get(call);
        return args.length > i ? (T) args[i] : null;
    }

    void clear() {
        calls.clear();
    }
}
