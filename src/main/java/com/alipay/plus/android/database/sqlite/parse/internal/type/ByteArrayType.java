/*
 * Maps a byte[] field to a SQLite BLOB column, reading the raw bytes from the cursor and writing
 * the array into ContentValues; callers share one instance from getInstance.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public class ByteArrayType implements FieldType<byte[]>{
    private static ByteArrayType INSTANCE = new ByteArrayType();
    private ByteArrayType(){}
    public static ByteArrayType getInstance() {
        return INSTANCE;
    }

    @Override
    public byte[] readValue(Cursor cursor, int colIndex) {
        return readBytes(cursor,colIndex);
    }

    @Override
    public void putValue(ContentValues contentValues, String columnName, Object value) {
        // A null array is skipped, so the column is left out of contentValues instead of being set
        // to NULL.
        if (value!=null) {
            contentValues.put(columnName, (byte[]) value);
        }
    }

    @Override
    public String getSqlType() {
        return "BLOB";
    }

    public byte[] readBytes(Cursor cursor, int cellIndex) {
        return cursor.getBlob(cellIndex);
    }
}
