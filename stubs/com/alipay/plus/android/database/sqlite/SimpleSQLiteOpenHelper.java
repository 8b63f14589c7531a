// Stand-in for the A+ database SDK's open helper (not in the tree): creates a table for each
// @IAPDatabaseTable class; a version change drops and recreates them.
package com.alipay.plus.android.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SimpleSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    private final Class[] tableClasses;

    public SimpleSQLiteOpenHelper(Class[] tableClasses, Context context, String name) {
        super(context, name, null, VERSION);
        this.tableClasses = tableClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : tableClasses) {
            db.execSQL(new TableSchema(clazz).createSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : tableClasses) {
            db.execSQL("DROP TABLE IF EXISTS `" + new TableSchema(clazz).tableName + "`");
        }
        onCreate(db);
    }
}
