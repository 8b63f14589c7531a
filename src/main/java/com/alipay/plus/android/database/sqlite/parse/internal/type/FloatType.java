/*
 * Maps a Float field to a SQLite REAL column, reading it with getFloat and writing the Float into
 * ContentValues. A null value is skipped, and callers share one instance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class FloatType implements FieldType<Float> {
    private static FloatType INSTANCE = new FloatType();

    private FloatType(){}

    public static FloatType getInstance() {
        return INSTANCE;
    }

    @Override
    public Float readValue(Cursor cursor, int colIndex) {
        return readFloat(cursor,colIndex);
    }

    public Float readFloat(Cursor cursor, int cellIndex) {
        // getFloat narrows the stored REAL to single precision, so a value with more digits than a
        // float holds reads back rounded.
        return cursor.getFloat(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "REAL";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            contentValues.put(columnName, (Float) value);
        }
    }
}
