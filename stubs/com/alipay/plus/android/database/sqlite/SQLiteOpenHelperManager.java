// Stand-in for the A+ database SDK's helper registry (not in the tree): one open helper per
// database name, made by the first registered factory that knows the name.
package com.alipay.plus.android.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class SQLiteOpenHelperManager {

    private static final SQLiteOpenHelperManager INSTANCE = new SQLiteOpenHelperManager();

    private final Map<String, SQLiteOpenHelperFactory> factories = new LinkedHashMap<>();
    private final Map<String, SQLiteOpenHelper> helpers = new LinkedHashMap<>();

    public static SQLiteOpenHelperManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putSQLiteOpenHelperFactory(String id, SQLiteOpenHelperFactory factory) {
        factories.put(id, factory);
    }

    public synchronized SQLiteOpenHelper getSQLiteOpenHelper(String name, Context context) {
        SQLiteOpenHelper helper = helpers.get(name);
        if (helper != null) {
            return helper;
        }
        for (SQLiteOpenHelperFactory factory : factories.values()) {
            helper = factory.create(name, context.getApplicationContext());
            if (helper != null) {
                helpers.put(name, helper);
                return helper;
            }
        }
        throw new IllegalStateException("No SQLiteOpenHelperFactory for database " + name);
    }
}
