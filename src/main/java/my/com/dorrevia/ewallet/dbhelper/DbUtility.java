/*
 * Builds one inbox row from a title and content and inserts it through the content resolver at
 * InboxDataHelper.CONTENT_URI. The row also gets the current UTC timestamp, the next value from
 * SelfGrowthIdUtils, an unread flag of 0 and the stored login id, and the stored "Inboxtng" flag
 * is then set to true.
 */
package my.com.dorrevia.ewallet.dbhelper;

import android.content.ContentValues;
import android.content.Context;

import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper;
import my.com.dorrevia.ewallet.ui.newinbox.helper.SelfGrowthIdUtils;

public class DbUtility {
    /**
     * These strings match InboxOpenHelper.InboxTable, including the capital C in "Content", so the
     * values land in the columns that table creates.
     */
    public final static String TITLE_COLUMN      = "title";
    public final static String CONTENT_COLUMN    = "Content";
    public final static String TIME_COLUMN       = "time";
    public final static String COUNT_COLUMN      = "count";
    public final static String IS_READ_COLUMN    = "isread";
    public final static String LOGIN_ID_COLUMN   = "loginId";

    public static void insertInboxMessage(Context context, String title, String content) {

        ContentValues values = new ContentValues();
        values.put(TITLE_COLUMN, title);
        values.put(CONTENT_COLUMN, content);
        values.put(TIME_COLUMN, TngTimeUtils.getCurrentUtcTimestamp());
        values.put(COUNT_COLUMN, SelfGrowthIdUtils.nextSelfGrowthId(context));
        values.put(IS_READ_COLUMN, 0);
        values.put(LOGIN_ID_COLUMN, TngSecurityStorage.getString(context, "loginId"));

        // Only the insert is skipped on a null context; the storage and id calls above and the
        // flag write below still receive it.
        if (null != context)
            context.getContentResolver().insert(InboxDataHelper.CONTENT_URI, values);

        TngSecurityStorage.putBoolean(context, "Inboxtng", true);
    }
}
