/*
 * Maps a String field to a SQLite TEXT column, reading it with getString and writing the String
 * into ContentValues; callers share one instance from getInstance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class StringType implements FieldType<String> {
    private static StringType INSTANCE = new StringType();


    private StringType(){}

    public static StringType getInstance() {
        return INSTANCE;
    }

    @Override
    public String readValue(Cursor cursor, int colIndex) {
        return readString(cursor,colIndex);
    }

    public String readString(Cursor cursor, int cellIndex) {
        return cursor.getString(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "TEXT";
    }


    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        // A null string is skipped, so the column is left out of contentValues instead of being
        // set to NULL.
        if (value!=null) {
            contentValues.put(columnName, (String) value);
        }
    }

}
