/*
 * Persists template records in a SQLite table and keeps an in-memory map in front of it, both
 * keyed by template code, version and language. The constructor registers a helper factory for one
 * database file and then points a table manager at that file. save and delete change the map first
 * and then the table, and they log database errors instead of throwing them. get checks the map
 * first, falls back to a table query, and copies any row it finds into the map.
 */
package com.alipay.plus.android.render.component.defaults;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.database.sqlite.SQLiteOpenHelperFactory;
import com.alipay.plus.android.database.sqlite.SQLiteOpenHelperManager;
import com.alipay.plus.android.database.sqlite.SQLiteTableManager;
import com.alipay.plus.android.database.sqlite.SimpleSQLiteOpenHelper;
import com.alipay.plus.android.render.component.LocalTemplateComponent;
import com.alipay.plus.android.render.model.TemplateInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.sql.SQLException;
import java.util.List;

public class DefaultLocalTemplateComponent implements LocalTemplateComponent {

    private static final String TAG = DefaultLocalTemplateComponent.class.getSimpleName();

    /**
     * Registry key under which the helper factory is stored in SQLiteOpenHelperManager.
     */
    private static final String DATABASE_FACTORY_ID = "render_template_data";

    /**
     * The only database name the factory will build a helper for.
     */
    private static final String DATABASE_NAME = "render_template_data.db";

    private final TemplateTableManager<TemplateInfo> mTemplateTableManager;

    /**
     * Holds every record saved or read through this instance; nothing here evicts entries except
     * delete.
     */
    private final ConcurrentHashMap<String, TemplateInfo> mTemplateCache = new ConcurrentHashMap<>();

    public DefaultLocalTemplateComponent(@NonNull Context context) {
        // The factory is registered before the table manager is created and pointed at
        // DATABASE_NAME, the name it builds helpers for.
        SQLiteOpenHelperManager.getInstance().putSQLiteOpenHelperFactory(DATABASE_FACTORY_ID, new SQLiteOpenHelperFactory() {
            @Override
            public SQLiteOpenHelper create(String name, Context context) {
                if (!DATABASE_NAME.equals(name)) {
                    // Returning null for any other name keeps this factory limited to the template
                    // database.
                    return null;
                }
                // The helper is given only the TemplateInfo class as its table schema.
                return new SimpleSQLiteOpenHelper(new Class[]{TemplateInfo.class}, context, name);
            }
        });

        mTemplateTableManager = new TemplateTableManager<TemplateInfo>(TemplateInfo.class, context);
        mTemplateTableManager.setDatabase(DATABASE_NAME);
    }

    private String getCacheKey(TemplateInfo templateInfo) {
        return getCacheKey(templateInfo.templateCode, templateInfo.templateVersion, templateInfo.languageCode);
    }

    private String getCacheKey(String templateCode, String templateVersion, String languageCode) {
        // For code "banner", version "1.0" and language "en" the key is "banner_1.0_en"; a null
        // field appears as the text "null".
        return templateCode + "_" + templateVersion + "_" + languageCode;
    }

    @Override
    public void save(TemplateInfo templateInfo) {
        if (templateInfo == null) {
            LoggerWrapper.d(TAG, "Save template info into database fail, template info is null");
            return;
        }
        String cacheKey = getCacheKey(templateInfo);
        // The map is updated before the database write, so a record whose insert fails can still
        // be returned by get from this instance.
        mTemplateCache.put(cacheKey, templateInfo);
        try {
            // insertOrReplace lets a second save of the same record overwrite the stored row
            // rather than add a duplicate.
            mTemplateTableManager.insertOrReplace(templateInfo);
            LoggerWrapper.d(TAG, "Save template info into database success");
        } catch (Exception e) {
            LoggerWrapper.d(TAG, "Save template info into database error, " + e);
        }
    }

    @Override
    public void delete(TemplateInfo templateInfo) {
        if (templateInfo == null) {
            LoggerWrapper.d(TAG, "Delete template info from database fail, template info is null");
            return;
        }
        String cacheKey = getCacheKey(templateInfo);
        // The map entry is removed even if the database delete then fails.
        mTemplateCache.remove(cacheKey);
        try {
            mTemplateTableManager.delete(templateInfo.templateCode, templateInfo.templateVersion, templateInfo.languageCode);
            LoggerWrapper.d(TAG, "Delete template info from database success");
        } catch (Exception e) {
            LoggerWrapper.d(TAG, "Delete template info from database error, " + e);
        }
    }

    @Override
    public TemplateInfo get(String templateCode, String templateVersion, String language) {
        // Null or empty arguments return null at once, without touching the map or the database.
        if (TextUtils.isEmpty(templateCode) || TextUtils.isEmpty(templateVersion) || TextUtils.isEmpty(language)) {
            LoggerWrapper.d(TAG, "Get template info fail, templateCode and templateVersion and language can not be empty");
            return null;
        }

        String cacheKey = getCacheKey(templateCode, templateVersion, language);
        TemplateInfo cacheTemplateInfo = mTemplateCache.get(cacheKey);
        if (cacheTemplateInfo != null) {
            LoggerWrapper.d(TAG, "Get template info from cache success");
            return cacheTemplateInfo;
        }
        try {
            // Queries by the same three columns that make up the cache key.
            TemplateInfo templateInfo = mTemplateTableManager.get(templateCode, templateVersion, language);
            if (templateInfo != null) {
                LoggerWrapper.d(TAG, "Get template info from database success");
                // The key is rebuilt from the loaded row's own fields, not from the arguments.
                mTemplateCache.put(getCacheKey(templateInfo), templateInfo);
                return templateInfo;
            }

            // A miss in both the map and the table, or a database exception, ends in a null
            // return.
            LoggerWrapper.e(TAG, "Get template info from database fail, return null");
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "Get template info from database error, ", e);
        }
        return null;
    }

    /**
     * Adds lookups and deletes filtered by the three identifying columns on top of the generic
     * table manager.
     */
    private static class TemplateTableManager<T> extends SQLiteTableManager<T, Integer> {

        /**
         * The three placeholders are bound in order to code, version and language.
         */
        private static final String WHERE_CONDITION = "templateCode = ? AND templateVersion = ? AND languageCode = ?";

        TemplateTableManager(Class<T> clazz, Context context) {
            super(clazz, context);
        }

        void delete(String templateCode, String templateVersion, String language) {
            SQLiteDatabase writableDatabase = getReadableDatabase();
            // Removes every row matching all three values; the returned row count is not used.
            writableDatabase.delete(getTableName(), WHERE_CONDITION, new String[]{templateCode, templateVersion, language});
        }

        T get(String templateCode, String templateVersion, String language) throws SQLException {
            // If several rows match, only the first one returned is used; no matches gives null.
            List<T> resultList = get(WHERE_CONDITION, new String[]{templateCode, templateVersion, language}, null, null);
            if (resultList != null && resultList.size() > 0) {
                return resultList.get(0);
            }
            return null;
        }

    }

}
