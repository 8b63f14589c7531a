// Stand-in for stringpool.StringPool, the string-hiding runtime that the UI kit's classes read
// their literals from (the real pool is generated at build time and decodes them). This
// stand-in decodes nothing: get(n) gives only the number it was given, as text, and load(cls, n)
// sets each still-empty static String field of cls to that number and the field's index.
package stringpool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class StringPool {
    private StringPool() {
    }

    public static String get(int n) {
        return String.valueOf(n);
    }

    public static boolean load(Class<?> cls, int n) {
        if (cls == null) {
            return false;
        }
        int index = 0;
        for (Field field : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || field.getType() != String.class) {
                continue;
            }
            String value = n + "." + index++;
            try {
                field.setAccessible(true);
                if (field.get(null) == null) {
                    field.set(null, value);
                }
            } catch (Exception ignored) {
                // A field that can't be written stays empty.
            }
        }
        return true;
    }
}
