// Stand-in for the A+ database SDK's helper factory (not in the tree): makes the open helper of a
// database name it knows, null for other names.
package com.alipay.plus.android.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public interface SQLiteOpenHelperFactory {
    SQLiteOpenHelper create(String name, Context context);
}
