/*
 * Resolves a template attribute name to a reflective target on a view model class, then later
 * writes a string value through it. getSetter prefers a public one-argument method named set plus
 * the capitalised key, and falls back to a public field of that exact name. The Method or Field it
 * returns is later passed back to setField, which converts the string to the parameter or field
 * type with FieldDeserializer. Every reflective failure is rethrown as an unchecked
 * RuntimeException.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.text.TextUtils;

import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FieldSetter {
    public static Object getSetter(String key, Class clazz) {

        if(clazz == null|| TextUtils.isEmpty(key)){
            throw new RuntimeException("view model class is" + clazz+",fieldName:" + key);
        }

        try {
            String setMethodName = getSetterMethodName(key);

            if(!TextUtils.isEmpty(setMethodName)) {
                Method[] methods = clazz.getMethods();
                for (Method method : methods) {
                    // Only the name and argument count are checked, so with overloaded setters
                    // whichever one getMethods lists first is used; getMethods and getField see
                    // only public members, inherited ones included.
                    if (setMethodName.equals(method.getName()) && method.getParameterTypes().length == 1) {
                        return method;
                    }
                }
            }

            return clazz.getField(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String getSetterMethodName(String fieldName) {
        if(fieldName != null && fieldName.length() != 0) {
            char[] chars = fieldName.toCharArray();
            // Only the first character changes, so for example fontSize becomes setFontSize.
            chars[0] = Character.toUpperCase(chars[0]);
            fieldName = "set" + new String(chars);
        }
        return fieldName;
    }


    private static Object parseValue(String valueStr, Class type){
        return FieldDeserializer.getInstance().deserialize(type, valueStr);
    }

    public static void setField(BaseViewModel viewModel, Object setter, String value) {
        // An empty value is rejected like a null one, so a field cannot be cleared through this
        // path; a setter that is neither a Method nor a Field is ignored.
        if(viewModel == null || setter == null || TextUtils.isEmpty(value)) throw new RuntimeException("viewModel is" + viewModel+",setter:" + setter+",value:" + value);

        try {
            if (setter instanceof Method) {
                setValue(viewModel, (Method) setter, value);
            } else if (setter instanceof Field) {
                setValue(viewModel, (Field) setter, value);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void setValue(BaseViewModel viewModel, Method setter, String value) throws InvocationTargetException, IllegalAccessException {
        // If the string does not convert and deserialize returns null for a primitive parameter,
        // invoke throws IllegalArgumentException, which setField wraps.
        Object val = parseValue(value, setter.getParameterTypes()[0]);
        setter.invoke(viewModel, val);
    }

    private static void setValue(BaseViewModel viewModel, Field field, String value) throws IllegalAccessException {
        Object val = parseValue(value, field.getType());
        field.set(viewModel, val);
    }




}
