/*
 * Resolves by reflection how a named property of a view-model class is written, then writes a
 * string value through it. getSetter prefers a public one-argument method named "set" plus the
 * capitalised name and falls back to a public field. Callers hold the returned Method or Field as
 * an opaque setter object. setField later takes that object and a raw string, converts the string
 * to the parameter or field type with FieldDeserializer, and makes the reflective call.
 * isSetterSame compares two such setter objects.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FieldSetter {
    /**
     * Scans getMethods, which lists public methods including inherited ones, and returns the first
     * one with a matching name and exactly one parameter, so with overloads the pick depends on
     * reflection order. If no method matches, getField needs a public field; otherwise
     * NoSuchFieldException is rethrown wrapped. For example, "text" looks for setText(x), then for
     * a field named text.
     */
    public static Object getSetter(String fieldName, Class viewModelClazz) {
        if (viewModelClazz == null || TextUtils.isEmpty(fieldName)) {
            throw new RuntimeException("view model class is" + viewModelClazz + ",fieldName:" + fieldName);
        }
        try {
            String setterMethodName = getSetterMethodName(fieldName);
            if (!TextUtils.isEmpty(setterMethodName)) {
                Method[] methods = viewModelClazz.getMethods();
                for (Method method : methods) {
                    if (setterMethodName.equals(method.getName()) && method.getParameterTypes().length == 1) {
                        return method;
                    }
                }
            }
            return viewModelClazz.getField(fieldName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Upper-cases only the first character, so "textColor" gives "setTextColor". Null or empty
     * input is returned unchanged.
     */
    private static String getSetterMethodName(String fieldName) {
        if (fieldName == null || fieldName.length() == 0) {
            return fieldName;
        } else {
            char[] chars = fieldName.toCharArray();
            chars[0] = Character.toUpperCase(chars[0]);
            return "set" + new String(chars);
        }
    }

    /**
     * Two Fields match when their names and type strings agree. Two Methods match when their
     * parameter type names, names and return types agree; the parameter loop runs over m1's
     * parameter count. A Field paired with a Method, or any other objects, gives false.
     */
    public static boolean isSetterSame(Object o1, Object o2) {
        if (o1 instanceof Field && o2 instanceof Field) {
            Field f1 = (Field) o1;
            Field f2 = (Field) o2;
            if (TextUtils.equals(f1.getName(), f2.getName()) && TextUtils.equals(f1.getType().toString(), f2.getType().toString())) {
                return true;
            }
        } else if (o1 instanceof Method && o2 instanceof Method) {
            Method m1 = (Method) o1;
            Method m2 = (Method) o2;
            for (int i = 0; i < m1.getParameterTypes().length; i++) {
                if (!TextUtils.equals(m1.getParameterTypes()[i].getName(), m2.getParameterTypes()[i].getName())) {
                    return false;
                }
            }
            return TextUtils.equals(m1.getName(), m2.getName()) && TextUtils.equals(m1.getReturnType().toString(), m2.getReturnType().toString());
        }
        return false;
    }

    private static Object parseValue(String s, Class clazz) {
        return FieldDeserializer.getInstance().deserialize(clazz, s);
    }

    /**
     * Any failure in conversion or in the reflective call, including an exception thrown inside
     * the setter method, is rethrown as a RuntimeException. A setter object that is neither a
     * Method nor a Field is ignored without error.
     */
    public static void setField(BaseViewModel viewModel, Object setter, String value) {
        if (viewModel == null || setter == null) {
            throw new RuntimeException("viewModel is" + viewModel + ",setter:" + setter + ",value:" + value);
        }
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

    private static void setValue(BaseViewModel viewModel, Method method, String rawValue) throws InvocationTargetException, IllegalAccessException {
        // Uses the first parameter type, which relies on getSetter having picked only
        // one-parameter methods.
        Class parameterClazz = method.getParameterTypes()[0];
        Object value = parseValue(rawValue, parameterClazz);
        method.invoke(viewModel, value);
    }

    private static void setValue(BaseViewModel viewModel, Field field, String rawValue) throws IllegalAccessException {
        Class parameterClazz = field.getType();
        Object value = parseValue(rawValue, parameterClazz);
        field.set(viewModel, value);
    }
}
