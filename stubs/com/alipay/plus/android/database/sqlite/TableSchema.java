// Part of the stand-in for the A+ database SDK (not in the tree): the table of an
// @IAPDatabaseTable class, read from its @IAPDatabaseField fields with the tree's FieldType mappers.
package com.alipay.plus.android.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.alipay.plus.android.database.annotation.IAPDatabaseField;
import com.alipay.plus.android.database.annotation.IAPDatabaseTable;
import com.alipay.plus.android.database.sqlite.parse.internal.type.BooleanType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.ByteArrayType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.ByteType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.DoubleType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.FieldType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.FloatType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.IntegerType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.LongType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.ShortType;
import com.alipay.plus.android.database.sqlite.parse.internal.type.StringType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class TableSchema {

    final String tableName;
    final List<Field> fields = new ArrayList<>();
    final List<FieldType<?>> types = new ArrayList<>();
    final List<String> columns = new ArrayList<>();

    TableSchema(Class<?> clazz) {
        IAPDatabaseTable table = clazz.getAnnotation(IAPDatabaseTable.class);
        tableName = table != null && table.tableName().length() > 0 ? table.tableName() : clazz.getSimpleName();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                IAPDatabaseField column = field.getAnnotation(IAPDatabaseField.class);
                if (column == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                types.add(typeOf(field.getType()));
                columns.add(column.columnName().length() > 0 ? column.columnName() : field.getName());
            }
        }
    }

    private static FieldType<?> typeOf(Class<?> type) {
        if (type == String.class) return StringType.getInstance();
        if (type == int.class || type == Integer.class) return IntegerType.getInstance();
        if (type == long.class || type == Long.class) return LongType.getInstance();
        if (type == boolean.class || type == Boolean.class) return BooleanType.getInstance();
        if (type == double.class || type == Double.class) return DoubleType.getInstance();
        if (type == float.class || type == Float.class) return FloatType.getInstance();
        if (type == short.class || type == Short.class) return ShortType.getInstance();
        if (type == byte.class || type == Byte.class) return ByteType.getInstance();
        if (type == byte[].class) return ByteArrayType.getInstance();
        throw new IllegalArgumentException("Unsupported column type " + type);
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName).append("` (");
        List<String> unique = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            IAPDatabaseField column = fields.get(i).getAnnotation(IAPDatabaseField.class);
            if (i > 0) sql.append(", ");
            sql.append('`').append(columns.get(i)).append("` ").append(types.get(i).getSqlType());
            if (column.generatedId()) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            } else if (!column.canBeNull()) {
                sql.append(" NOT NULL");
            }
            if (column.uniqueCombo()) unique.add('`' + columns.get(i) + '`');
        }
        if (!unique.isEmpty()) {
            sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", unique)).append(')');
        }
        return sql.append(')').toString();
    }

    ContentValues toValues(Object item) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getAnnotation(IAPDatabaseField.class).generatedId()) {
                continue;
            }
            types.get(i).putValue(values, columns.get(i), fields.get(i).get(item));
        }
        return values;
    }

    <T> T fromCursor(Class<T> clazz, Cursor cursor) throws Exception {
        T item = clazz.getDeclaredConstructor().newInstance();
        for (int i = 0; i < fields.size(); i++) {
            int index = cursor.getColumnIndex(columns.get(i));
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            fields.get(i).set(item, types.get(i).readValue(cursor, index));
        }
        return item;
    }
}
