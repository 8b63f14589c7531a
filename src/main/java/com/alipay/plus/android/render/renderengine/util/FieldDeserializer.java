/*
 * Converts a string into a value of the requested class. Strings pass through unchanged, and int,
 * float and int-array types go through ParseUtil. Integer[] is boxed from the parsed int array,
 * other primitives give null, and every other class is parsed as JSON by fastjson. One eagerly
 * created shared instance is exposed through getInstance.
 */
package com.alipay.plus.android.render.renderengine.util;

import com.alibaba.fastjson.JSON;

public class FieldDeserializer {
    private static final FieldDeserializer sInstance = new FieldDeserializer();

    private FieldDeserializer() {

    }

    public static FieldDeserializer getInstance(){
        return sInstance;
    }


    public Object deserialize(Class clz,final String value){
        if (clz == String.class) {
            return value;
        } else if (clz == int.class || clz == Integer.class) {
            return ParseUtil.parseInt(value);
        } else if (clz == float.class || clz == Float.class) {
            return ParseUtil.parseFloat(value);
        } else if (clz == int[].class) {
            return ParseUtil.parseIntArray(value);
        } else if (clz == Integer[].class) {
            // parseIntArray returns null when any element is not an integer, and that case falls
            // through to the final null.
            int[] ints = ParseUtil.parseIntArray(value);
            if (ints != null) {
                Integer[] boxed = new Integer[ints.length];
                for (int i = 0; i < ints.length; i++) {
                    boxed[i] = ints[i];
                }
                return boxed;
            }
        } else if (clz.isPrimitive()) {
            // other primitive types are not supported
        } else {
            return JSON.parseObject(value, clz);
        }
        return null;
    }

}
