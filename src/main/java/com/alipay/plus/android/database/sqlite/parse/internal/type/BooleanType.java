/*
 * Maps a Boolean field to a SQLite INTEGER column, reading the number back as true or false and
 * writing the Boolean into ContentValues. A null value is not written, and callers share one
 * instance from getInstance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class BooleanType implements FieldType<Boolean> {
    private static BooleanType INSTANCE = new BooleanType();

    private BooleanType(){}

    public static BooleanType getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean readValue(Cursor cursor, int colIndex) {
        return readBoolean(cursor, colIndex);
    }

    public Boolean readBoolean(Cursor cursor, int cellIndex) {
        // Any nonzero number reads as true: 0 gives false, while 1 or 5 give true.
        return cursor.getInt(cellIndex) != 0;
    }

    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            contentValues.put(columnName, (Boolean) value);
        }
    }
}
