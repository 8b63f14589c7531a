// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension;

import java.lang.reflect.Proxy;

/**
 * Calls the extensions that implement a point on a node. No host registers extensions for the
 * points the app calls here, so, as in the engine with none registered, a call on the point does
 * nothing and gives the type's empty value; a point the container serves itself (its DefaultImpl)
 * gets that.
 */
public final class ExtensionPoint<T extends Extension> {
    private final Class<T> type;

    private ExtensionPoint(Class<T> type) {
        this.type = type;
    }

    public static <T extends Extension> ExtensionPoint<T> as(Class<T> type) {
        return new ExtensionPoint<>(type);
    }

    public ExtensionPoint<T> node(Object node) {
        return this;
    }

    public T create() {
        // A point with a DefaultImpl (the container's own, e.g. its dialogs) is served by that.
        com.alibaba.ariver.kernel.api.annotation.DefaultImpl defaultImpl =
                type.getAnnotation(com.alibaba.ariver.kernel.api.annotation.DefaultImpl.class);
        if (defaultImpl != null) {
            try {
                return type.cast(Class.forName(defaultImpl.value()).getDeclaredConstructor().newInstance());
            } catch (Exception | LinkageError ignored) {
                // as with none registered
            }
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returned = method.getReturnType();
            if (returned == boolean.class) {
                return false;
            }
            return returned.isPrimitive() && returned != void.class ? 0 : null;
        }));
    }
}
