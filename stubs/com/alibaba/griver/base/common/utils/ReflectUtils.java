// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.utils;

/** Reflection helpers of the container. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static boolean classExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
