// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's service registry. No host registers services here, so a type gets one instance of
 * its DefaultImpl class (when it can be made), else null.
 */
public final class RVProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private RVProxy() {
    }

    public static <T> T get(Class<T> type) {
        return get(type, false);
    }

    /** nullable: the engine's "may be absent" flag; either way a type with no DefaultImpl gets null. */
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
