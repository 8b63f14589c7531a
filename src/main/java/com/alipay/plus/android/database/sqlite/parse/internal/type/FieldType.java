/*
 * Contract for each column type: read from a Cursor, name the SQL type, write ContentValues.
 */
package com.alipay.plus.android.database.sqlite.parse.internal.type;

import android.content.ContentValues;
import android.database.Cursor;

public interface FieldType<T> {
    T readValue(Cursor cursor, int colIndex);

    String getSqlType();

    void putValue(ContentValues contentValues, String columnName, Object value);
}
