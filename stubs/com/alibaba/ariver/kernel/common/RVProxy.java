// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's service registry: what the host set for a type, else one instance of the type's
 * DefaultImpl class (when it can be made), else null.
 */
public final class RVProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private RVProxy() {
    }

    public static <T> void set(Class<T> type, T impl) {
        if (impl == null) {
            PROXIES.remove(type);
        } else {
            PROXIES.put(type, impl);
        }
    }

    public static <T> T get(Class<T> type) {
        return get(type, false);
    }

    /** nullable: the engine's flag for "may be absent"; the stand-in answers null either way. */
    public static <T> T get(Class<T> type, boolean nullable) {
        Object impl = PROXIES.get(type);
        if (impl == null) {
            DefaultImpl defaultImpl = type.getAnnotation(DefaultImpl.class);
            if (defaultImpl != null) {
                try {
                    impl = Class.forName(defaultImpl.value()).getDeclaredConstructor().newInstance();
                    PROXIES.put(type, impl);
                } catch (Exception | LinkageError e) {
                    impl = null;
                }
            }
        }
        return type.cast(impl);
    }
}
