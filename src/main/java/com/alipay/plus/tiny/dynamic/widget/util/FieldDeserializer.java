/*
 * Converts a raw string into a value of a requested Java type for FieldSetter, which uses it to
 * fill view-model fields and setter arguments. One shared instance is held. Strings pass through
 * unchanged, numbers and int arrays go through ParseUtil, and other non-primitive types are parsed
 * as JSON by fastjson.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import com.alibaba.fastjson.JSON;

/**
 * 字段反序列化器
 */
public class FieldDeserializer {

    private static final FieldDeserializer sInstance = new FieldDeserializer();

    private FieldDeserializer() {

    }

    public static FieldDeserializer getInstance() {
        return sInstance;
    }

    /**
     * Picks a branch by exact class identity. Primitive types other than int and float, such as
     * boolean or long, fall through and yield null. For Integer[], a null from parseIntArray (one
     * bad item) also leaves null; otherwise "[1, 2]" becomes {1, 2} boxed.
     */
    public Object deserialize(Class clazz, String rawValue) {
        Object fieldValue = null;
        if (clazz == String.class) {
            fieldValue = rawValue;
        } else if (clazz == int.class || clazz == Integer.class) {
            fieldValue = ParseUtil.parseInt(rawValue);
        } else if (clazz == float.class || clazz == Float.class) {
            fieldValue = ParseUtil.parseFloat(rawValue);
        } else if (clazz == int[].class) {
            fieldValue = ParseUtil.parseIntArray(rawValue);
        } else if (clazz == Integer[].class) {
            int[] values = ParseUtil.parseIntArray(rawValue);
            if (values != null) {
                Integer[] boxed = new Integer[values.length];
                for (int i = 0; i < values.length; i++) {
                    boxed[i] = values[i];
                }
                fieldValue = boxed;
            }
        } else if (!clazz.isPrimitive()) {
            fieldValue = JSON.parseObject(rawValue, clazz);
        } else {
            //ignore
        }
        return fieldValue;
    }

}
