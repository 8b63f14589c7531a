/*
 * Gathers values shared across the reload module: numeric pay-type codes, string keys, payment and
 * polling status strings, remote-config switch names, and request and result codes. A few fields
 * act as process-wide mutable state (reloadFlag, cachedReloadInfo, currentPayType). Most fields
 * are not final, so any code can reassign them while the app runs. ReloadBuryingPoint reads the
 * POLLING_* keys, the polling event name and PAYMENT_SUCCESS from here.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

public class ReloadConstant {

    /**
     * The type codes are not contiguous: 0 to 5, then 8, 19 and 23. Compare them by value rather
     * than assuming a range. FIXED_AMOUNT sits in the same block with value 10.
     */
    public static int AUTO_RELOAD_TYPE = 0;
    public static int RPP_TYPE = 1;
    public static int CIMB_TYPE = 2;
    public static int MOTO_TYPE = 3;
    public static int PREPAID_CARD_TYPE = 4;
    public static int RRN_TYPE = 5;
    public static int CENAS_TYPE = 8;
    public static int ACC_TYPE = 19;
    public static int CASH_TYPE = 23;
    public static int FIXED_AMOUNT = 10;

    public static String RELOAD_AMOUNT_KEY = "RELOADAMOUNT";
    public static String RELOAD_CREATE_CARD_KEY = "RELOADCREATCARD";
    public static String VISA = "VISA";
    public static String MASTERCARD = "MASTERCARD";

    public static String PAYMENT_SUCCESS = "PAYMENT_SUCCESS";
    public static String PAYMENT_FAILED = "PAYMENT_FAILED";
    public static String RISKED_FAILED = "RISKED_FAILED";
    public static String ACCEPTED = "ACCEPTED";
    public static String RELOAD_REQUEST_DATA_KEY = "RELOADREQUSETDATA";

    /**
     * A static, mutable flag shared by the whole process. It starts false and keeps its last value
     * until the process ends or some code resets it.
     */
    public static boolean reloadFlag = false;
    public static String SR_ADD_CARD_SWITCH = "reload_sr2_add_card";
    public static final String SR_SERVER_REPORT_SYNC_SWITCH = "reload_sr_server_report_sync_switch";
    public static String SR_AUTO_RELOAD_UI_SWITCH = "reload_sr2_autoreload_ui";
    /** The config listing who gets the new reload flow (ReloadNewFlowGrayscaleHelper: ON, OFF or MD5s of numbers). */
    public static final String NEW_FLOW_GRAYSCALE_CONFIG_KEY = "reload_new_flow_grayscale";

    /**
     * Starts as an empty string, not null, so reading it before anything is cached yields "".
     */
    public static String cachedReloadInfo = "";

    /**
     * Also starts as "". It is presumably set from the NEW_CARD, FAVORITE_CARD, FPX or WEBVIEW
     * strings below, but it is not restricted to them.
     */
    public static String currentPayType = "";
    public static String NEW_CARD = "NEW_CARD";
    public static String FAVORITE_CARD = "FAVORITE_CARD";
    public static String FPX = "FPX";
    public static String WEBVIEW = "WEBVIEW";

    // 轮询结束埋点事件
    public static String POLLING_FINISH_EVENT = "reload_sr_moto_polling_finish";

    public static String POLLING_COUNT_KEY = "polling_count";

    public static String DURATION_KEY = "duration";

    public static String POLLING_RESULT_KEY = "polling_result";

    /**
     * SUCCESS is upper case while FAIL and PENDING are lower case. String equality checks against
     * these are case-sensitive, so "success" matches none of them.
     */
    public static String SUCCESS = "SUCCESS";

    public static String FAIL = "fail";

    public static String PENDING = "pending";

    public static String RC = "rc";

    /**
     * This request code and the result code below form a pair used when starting a screen for a
     * result and reading it back.
     */
    public static final int RELOAD_REQUEST_CODE = 8888;

    public static final int RELOAD_RESULT_CODE = 1000;

    public static final int CARD_SUFFIX_LENGTH = 4;
}
