/*
 * Static key-value store backed by a security-guard dynamic data store, with app SharedPreferences
 * kept only as a legacy source. The typed getters and setters all pass into get and put, which
 * choose the storage call from the runtime class of the value or default: String, Integer,
 * Boolean, Float or Long. A read that throws SecException falls back to migrateValueFromPrefs,
 * which moves the preference value into the secure component and deletes it from preferences. The
 * component and the preferences are cached in static fields once created; while the component is
 * unavailable, reads return the default and writes are dropped.
 */
package my.com.dorrevia.ewallet.lib.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

public final class TngSecurityStorage {

    private static final String PREFS_NAME ="LyLock";
    private static SharedPreferences sharedPreferences = null;
    private static IDynamicDataStoreComponent dataStoreComponent = null;

    /**
     * The private constructor throws, so the class cannot be instantiated even through reflection.
     */
    private TngSecurityStorage() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The cached field stays null while security-guard setup fails, so each later call tries
     * getInstance again.
     */
    private static IDynamicDataStoreComponent getDataStoreComponent(Context context) {
        if (null != dataStoreComponent) {
            return dataStoreComponent;
        }

        try {
            SecurityGuardManager guardManager = SecurityGuardManager.getInstance(context);
            // locate DynamicDataStore component
            dataStoreComponent = guardManager.getDynamicDataStoreComp();
        } catch (SecException e) {
        }

        return dataStoreComponent;
    }

    /**
     * Cached from the first context passed in; later contexts reuse the same instance.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    public static boolean getBoolean(@NonNull Context context, @NonNull String key) {
        return getBooleanOrDefault(context, key, false);
    }

    public static boolean getBooleanOrDefault(@NonNull Context context, @NonNull String key, @NonNull boolean value) {
        return get(context, key, value);
    }

    public static void putBoolean(@NonNull Context context, @NonNull String key, boolean value) {
        put(context, key, value);
    }

    /**
     * The -1 default is what comes back when storage cannot be reached, or when the value falls
     * back to preferences that hold no entry.
     */
    public static int getInt(@NonNull Context context, @NonNull String key) {
        return getIntOrDefault(context, key, -1);
    }

    public static int getIntOrDefault(@NonNull Context context, @NonNull String key, @NonNull int value) {
        return get(context, key, value);
    }

    public static void putInt(@NonNull Context context, @NonNull String key, int value) {
        put(context, key, value);
    }

    public static String getStringOrDefault(@NonNull Context context, @NonNull String key, @NonNull String value) {
        return get(context, key, value);
    }

    public static String getString(@NonNull Context context, @NonNull String key) {
        return getStringOrDefault(context, key, "");
    }

    public static void putString(@NonNull Context context, @NonNull String key, String value) {
        put(context, key, value);
    }

    /**
     * Get any data from security storage
     *
     * @param value   default data
     * @param <T>     data type
     * @return the data
     */
    public static <T> T get(Context context, String key, T value) {
        return getValue(context, key, value);
    }

    public static <T> void put(Context context, String key, T value) {
        putValue(context, key, value);
    }

    /**
     * A null default is returned unchanged because its class decides which typed call to use; the
     * same default also comes back when the component is missing.
     */
    private static <T> T getValue(Context context, String key, T value) {
        if (context == null || TextUtils.isEmpty(key) || value == null) {
            return value;
        }

        IDynamicDataStoreComponent component = getDataStoreComponent(context);
        if (component == null) {//security-guard init failed
            return value;
        }
        try {
            return getValueFromComponent(component, key, value);
        } catch (SecException e) {
            // On SecException the value is looked up in preferences instead and moved across.
            return migrateValueFromPrefs(context, key, value, component);
        }
    }

    private static <T> void putValue(Context context, String key, T value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // A null value or an empty string deletes the key instead of storing it; a value of any
        // other unsupported type is not stored.
        if (value == null) {
            removeFromComponent(context, key);
            return;
        }
        if (value instanceof String && TextUtils.isEmpty(value + "")) {
            removeFromComponent(context, key);
            return;
        }
        IDynamicDataStoreComponent component = getDataStoreComponent(context);
        if (component == null) {//security-guard init failed
            return;
        }
        try {
            putValueToComponent(component, key, value);
        } catch (SecException e) {
        }
    }

    /**
     * The preference entry is removed before anything is written, so the legacy value is read at
     * most once even if the component write fails. When the key is absent, the default comes back
     * and, unless it is an empty string, is written to the component; for example, an Integer
     * default of -1 is stored as -1.
     */
    private static <T> T migrateValueFromPrefs(Context context, String key, Object value, IDynamicDataStoreComponent component) {
        Object valuePrefs = getValueFromPrefs(context, key, value);
        removeFromPrefs(context, key);
        if (valuePrefs == null) {
            return (T) valuePrefs;
        }
        try {
            if (valuePrefs instanceof String && TextUtils.isEmpty(valuePrefs + "")) {
                return (T) valuePrefs;
            }
            if (component != null) {
                putValueToComponent(component, key, valuePrefs);
            }
        } catch (SecException ex) {
        }
        return (T) valuePrefs;
    }

    /**
     * Get data from SharedPreferences
     */
    private static <T> T getValueFromPrefs(Context context, String key, T value) {
        SharedPreferences prefs = getSharedPreferences(context);
        // Dispatches on the default's type; any other type returns the default without reading
        // preferences.
        if (value instanceof String) {
            return (T) prefs.getString(key, (String) value);
        } else if (value instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) value));
        } else if (value instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) value));
        } else if (value instanceof Float) {
            return (T) Float.valueOf(prefs.getFloat(key, (Float) value));
        } else if (value instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) value));
        }
        return value;
    }

    /**
     * Store data to Security Component
     */
    private static <T> void putValueToComponent(IDynamicDataStoreComponent component, String key, T value) throws SecException {
        if (value instanceof String) {
            // Strings use the DDpEx call with the same trailing 0 argument as the string read and
            // remove calls.
            component.putStringDDpEx(key, (String) value, 0);
        } else if (value instanceof Integer) {
            component.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            component.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            component.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            component.putLong(key, (Long) value);
        }
    }

    /**
     * Get data from Security Component
     */
    private static <T> T getValueFromComponent(IDynamicDataStoreComponent component, String key, T value) throws SecException {
        if (value instanceof String) {
            return (T) component.getStringDDpEx(key, 0);
        } else if (value instanceof Integer) {
            return (T) Integer.valueOf(component.getInt(key));
        } else if (value instanceof Boolean) {
            return (T) Boolean.valueOf(component.getBoolean(key));
        } else if (value instanceof Float) {
            return (T) Float.valueOf(component.getFloat(key));
        } else if (value instanceof Long) {
            return (T) Long.valueOf(component.getLong(key));
        }
        return value;
    }

    private static void removeFromPrefs(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return;
        }
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removal always uses the string call, whatever type was stored; if it throws, the key is
     * removed from preferences instead, and nothing happens when the component is missing.
     */
    private static void removeFromComponent(Context context, String key) {
        IDynamicDataStoreComponent component = getDataStoreComponent(context);
        if (component != null) {
            try {
                component.removeStringDDpEx(key, 0);
            } catch (SecException e) {
                removeFromPrefs(context, key);
            }
        }
    }
}
