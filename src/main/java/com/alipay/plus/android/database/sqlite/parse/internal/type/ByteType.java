/*
 * Maps a Byte field to a SQLite INTEGER column, reading an int and narrowing it, and writing the
 * Byte into ContentValues. A null value is skipped, and callers share one instance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class ByteType implements FieldType<Byte>{
    private static ByteType INSTANCE = new ByteType();

    private ByteType(){}

    public static ByteType getInstance() {
        return INSTANCE;
    }

    @Override
    public Byte readValue(Cursor cursor, int colIndex) {
        return readByte(cursor,colIndex);
    }

    public Byte readByte(Cursor cursor, int cellIndex) {
        // The cast keeps only the low 8 bits, so a stored 300 reads back as 44 and a stored 200 as
        // -56.
        return (byte) cursor.getInt(cellIndex);
    }

    @Override
    public String getSqlType() {
        return "INTEGER";
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        if (value!=null) {
            contentValues.put(columnName, (Byte) value);
        }
    }
}
