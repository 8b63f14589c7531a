/*
 * Fills two tables at class load: primitive types to wrapper classes, and wrapper classes back to
 * primitives. It also offers makeAccessible, which turns off access checks on a reflective member
 * only in a narrow case. That case is a public member declared in a class that has none of the
 * public, private or protected modifier bits set.
 */
package com.alipay.iap.android.aplog.track.utils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class PrimitiveWrappers {

    private static final Map<Class<?>, Class<?>> primitiveToWrapper
            = new HashMap<Class<?>, Class<?>>();

    /**
     * Maps wrapper classes to their corresponding primitive types.
     */
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive
            = new HashMap<Class<?>, Class<?>>();

    static {
        primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        primitiveToWrapper.put(Byte.TYPE, Byte.class);
        primitiveToWrapper.put(Character.TYPE, Character.class);
        primitiveToWrapper.put(Short.TYPE, Short.class);
        primitiveToWrapper.put(Integer.TYPE, Integer.class);
        primitiveToWrapper.put(Long.TYPE, Long.class);
        primitiveToWrapper.put(Double.TYPE, Double.class);
        primitiveToWrapper.put(Float.TYPE, Float.class);
        // void maps to itself, so the loop's equality test skips it and leaves the reverse table
        // with 8 entries and no entry for void.
        primitiveToWrapper.put(Void.TYPE, Void.TYPE);
        for(Class<?> primitive : primitiveToWrapper.keySet()) {
            Class<?> wrapper = primitiveToWrapper.get(primitive);
            if (!primitive.equals(wrapper)) {
                wrapperToPrimitive.put(wrapper, primitive);
            }
        }
    }

    /**
     * Checks the low three bits, which hold Modifier.PUBLIC (1), PRIVATE (2) and PROTECTED (4). A
     * package-private class gives true, and a public class (modifier 1) gives false.
     */
    private static boolean isMultipleOfEight(int modifiers) {
        return (modifiers & 0x7) == 0;
    }

    /**
     * Returns true only if it actually enabled access. Null input, an already accessible member, a
     * non-public member, a class with any access bit set, or a SecurityException all return false.
     */
    static boolean makeAccessible(AccessibleObject accessibleObject) {
        if (accessibleObject == null || accessibleObject.isAccessible()) {
            return false;
        }
        Member member = (Member) accessibleObject;
        if (accessibleObject.isAccessible()) {
            return false;
        }
        if (Modifier.isPublic(member.getModifiers())
                && isMultipleOfEight(member.getDeclaringClass().getModifiers())) {
            try {
                accessibleObject.setAccessible(true);
                return true;
            } catch (SecurityException se) {
                // ignore
            }
        }
        return false;
    }
}
