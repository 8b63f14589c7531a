/*
 * Maps an Integer field to a SQLite INTEGER column, reading it with getInt and writing the Integer
 * into ContentValues; callers share one instance from getInstance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class IntegerType implements FieldType<Integer> {
    private static IntegerType INSTANCE = new IntegerType();


    private IntegerType(){}

    public static IntegerType getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer readValue(Cursor cursor, int colIndex) {
        return readInteger(cursor,colIndex);
    }

    public Integer readInteger(Cursor cursor, int cellIndex) {
        return cursor.getInt(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            // A null value is skipped, so the column is left out of contentValues instead of being
            // set to NULL.
            contentValues.put(columnName, (Integer) value);
        }
    }
}
