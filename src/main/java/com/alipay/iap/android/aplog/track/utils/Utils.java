/*
 * Gathers every interface a class implements, whether declared directly, inherited through
 * superclasses, or reached through superinterfaces. Each appears once, in discovery order, and
 * null input returns null.
 */
package com.alipay.iap.android.aplog.track.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class Utils {
    public static List<Class<?>> getAllInterfaces(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        LinkedHashSet<Class<?>> hashSet = new LinkedHashSet<>();
        collectInterfaces(cls, hashSet);
        return new ArrayList<>(hashSet);
    }

    private static void collectInterfaces(Class<?> cls, HashSet<Class<?>> hashSet) {
        Class<?> current = cls;
        while (current != null) {
            // A class's own interfaces and their superinterfaces are listed depth-first, before
            // those of its superclass.
            for (Class<?> iface : current.getInterfaces()) {
                // add returns false for an interface already seen, so shared superinterfaces are
                // walked only once. For an interface, getSuperclass is null, which ends the inner
                // loop.
                if (hashSet.add(iface)) {
                    collectInterfaces(iface, hashSet);
                }
            }
            current = current.getSuperclass();
        }
    }
}
