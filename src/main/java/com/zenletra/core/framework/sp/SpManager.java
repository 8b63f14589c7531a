package com.zenletra.core.framework.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.logger.Logger;

import java.util.Map;

/**
 * 提供持久化的本地缓存功能，基于SharedPreferences实现。
 */
public class SpManager {
    private static final String TAG = "SpManager";
    private static String fileName = "ifaa_sp.xml";

    private static Context context;
    /**
     * Opened lazily on first use; after that, setSpFileName has no effect.
     */
    static SharedPreferences preferences = null;

    static {
        // The context is captured once when the class loads; the environment must already hold it
        // by then.
        EnvironmentCompat.getInstance();
        context = EnvironmentCompat.getContext();
    }

    private static Editor getEditor() {
        return getPreferences().edit();
    }

    public static Map<String, ?> allPrefs() {
        return getPreferences().getAll();
    }

    private static SharedPreferences getPreferences() {
        if (preferences != null) {
            return preferences;
        }

        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences;
    }

    /**
     * Full key is namespace + "_" + key, e.g. "com/zenletra/core_device" and "id" give
     * "com/zenletra/core_device_id".
     */
    private static String makeKey(String namespace, String key) {
        return namespace + "_" + key;
    }

    /**
     * 读取一个项目的值
     *
     * @param namespace 命名空间
     * @param key 存储的key
     * @return 返回boolean类型的值
     */
    public static boolean getBooleanData(String namespace, String key) {
        // Errors, such as a value stored under another type, are logged and yield the default
        // false.
        boolean result = false;
        try {
            result = getPreferences().getBoolean(makeKey(namespace, key), false);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return result;
    }

    /**
     * 读取一个项目的值
     *
     * @param namespace 命名空间
     * @param key 存储的key
     * @return 返回int类型的值
     */
    public static int getIntData(String namespace, String key) {
        // -1 stands for both "missing" and "read failed", so a stored -1 cannot be told apart from
        // those.
        int result = -1;
        try {
            result = getPreferences().getInt(makeKey(namespace, key), -1);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return result;
    }

    /**
     * 读取一个项目的值
     *
     * @param namespace 命名空间
     * @param key 存储的key
     * @return 返回long类型的值
     */
    public static final long getLongData(String namespace, String key) {
        long result = -1L;
        try {
            result = getPreferences().getLong(makeKey(namespace, key), -1L);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return result;
    }

    /**
     * 读取一个项目的值
     *
     * @param namespace 命名空间
     * @param key 存储的key
     * @return 返回String类型的值
     */
    public static final String getStringData(String namespace, String key) {
        // Missing or failing reads give "", never null, unless null was stored.
        String result = "";
        try {
            result = getPreferences().getString(makeKey(namespace, key), "");
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return result;
    }

    /**
     * 保存一个项目的值
     *
     * @param namespace 命名空间
     * @param key 存储的key
     * @param data 要存储的String值
     * @return 存储是否成功
     */
    public static final boolean putData(String namespace, String key, String data) {
        try {
            Editor editor = getEditor();
            editor.putString(makeKey(namespace, key), data);
            // apply() writes to disk asynchronously, so true means the edit was queued, not that
            // it was persisted.
            editor.apply();
            return true;
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * 移除一个项目的值
     *
     * @param namespace 命名空间
     * @param key 要移除的key
     */
    public static final void removeData(String namespace, String key) {
        try {
            Editor editor = getEditor();
            editor.remove(makeKey(namespace, key));
            editor.apply();
        } catch (Exception e) {
            Logger.error(TAG, e, "removeData");
        }
    }

    /**
     * 设置使用的 FileName
     * @param fileName 文件名
     */
    public static void setSpFileName(String fileName) {
        // Must be called before the first read or write to take effect.
        SpManager.fileName = fileName;
    }

    /**
     * 保存一个项目的值
     *
     * @param namespace 命名空间
     * @param key 要存储的key
     * @param data 要存储的long类型的值
     * @return 是否存储成功
     */
    public static boolean putData(String namespace, String key, long data) {
        try {
            Editor editor = getEditor();
            editor.putLong(makeKey(namespace, key), data);
            editor.apply();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * 保存一个项目的值
     *
     * @param namespace 命名空间
     * @param key 要存储的key
     * @param data 要存储的int类型的值
     * @return 是否存储成功
     */
    public static boolean putData(String namespace, String key, int data) {
        try {
            Editor editor = getEditor();
            editor.putInt(makeKey(namespace, key), data);
            editor.apply();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * 保存一个项目的值
     *
     * @param namespace 命名空间
     * @param key 要存储的key
     * @param data 要存储的boolean类型的值
     * @return 是否存储成功
     */
    public static boolean putData(String namespace, String key, boolean data) {
        try {
            Editor editor = getEditor();
            editor.putBoolean(makeKey(namespace, key), data);
            editor.apply();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }
}
