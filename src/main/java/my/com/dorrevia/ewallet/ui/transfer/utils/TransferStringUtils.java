/*
 * Holds shared string constants for the transfer screens and chooses the name shown for a contact,
 * which AToZSort also uses as its sort key.
 */
package my.com.dorrevia.ewallet.ui.transfer.utils;

import android.text.TextUtils;

import my.com.dorrevia.ewallet.model.ContactBean;

public class TransferStringUtils {

    public static final String EMPTY_VALUE = "";

    public static final String RECENT_NAME = "Recent";

    public static final String DEFAULT_USER_NAME = "Acme Pay User";


    /**
     * Result codes stored as strings; these fields are not final, so any code can reassign them at
     * runtime.
     */
    public static String CODE_1001 = "1001";

    public static String CODE_1003 = "1003";

    public static String CODE_1004 = "1004";

    public static String CODE_1005 = "1005";

    public static String CODE_1006 = "1006";

    public static String CODE_2000 = "2000";

    public static String CODE_2001 = "2001";

    public static String CODE_2002 = "2002";

    public static String CODE_2003 = "2003";

    public static String CODE_2006 = "2006";

    public static String CODE_1008 = "1008";

    public static String CODE_3000 = "3000";

    //获取显示的名称
    public static String getDisplayName(ContactBean data) {
        String name = EMPTY_VALUE;
        // A null contact yields the empty string rather than null.
        if (data == null) {
            return name;
        }

        // The first non-empty field wins, in the order locationname, tngfullname, tngphone.
        // Example: an empty locationname and a tngfullname of 'Ali' give 'Ali'.
        if (!TextUtils.isEmpty(data.locationname)) {
            name = data.locationname;
            return name;
        }

        if (!TextUtils.isEmpty(data.tngfullname)) {
            name = data.tngfullname;
            return name;
        }

        // tngphone is returned without a check, so the result is null or empty when all three
        // fields are unset.
        name = data.tngphone;
        return name;
    }

}
