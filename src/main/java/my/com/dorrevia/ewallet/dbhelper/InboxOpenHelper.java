/*
 * Declares the SQLite database "inbox.db" at schema version 1 with a single table, t_inbox, whose
 * column names come from InboxTable. onCreate builds the table when the file is first opened.
 * onUpgrade is empty, so raising the version number passed to super leaves an existing table and
 * its rows as they are.
 */
package my.com.dorrevia.ewallet.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class InboxOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "t_inbox";

    public InboxOpenHelper(Context context) {
        super(context, "inbox.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except _id is declared text, so under SQLite type affinity an integer
        // written to isread or count is stored in its text form.
        sqLiteDatabase
                .execSQL("create table " + TABLE_NAME + "(" + InboxTable._ID
                        + " integer primary key autoincrement,"
                        + InboxTable.TITLE + " text,"
                        + InboxTable.CONTENT + " text,"
                        + InboxTable.TIME + " text,"
                        + InboxTable.COUNT + " text,"
                        + InboxTable.LOGIN_ID + " text,"
                        + InboxTable.MSG_TYPE + " text,"
                        + InboxTable.MERCHANT_ORDER_ID + " text,"
                        + InboxTable.IS_READ + " text)"
                );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * _ID is inherited from BaseColumns. msgtype and merchantOrderId have no counterpart among
     * DbUtility's constants, so rows inserted there leave them null.
     */
    public static class InboxTable implements BaseColumns {
        public static final String TITLE   = "title";
        public static final String CONTENT = "Content";
        public static final String TIME    = "time";
        public static final String COUNT   = "count";
        public static final String IS_READ = "isread";
        public static final String LOGIN_ID = "loginId";
        public static final String MSG_TYPE = "msgtype";
        public static final String MERCHANT_ORDER_ID = "merchantOrderId";
    }


}
