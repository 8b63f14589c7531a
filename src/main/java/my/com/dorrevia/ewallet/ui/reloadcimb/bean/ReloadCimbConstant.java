/*
 * Shared string and int constants for the reload flow: status values, pay tool type codes compared
 * with channel data, extra keys and request codes, display strings and an order id.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

/**
 * Desc: reloadCIMB 常量类
 */
public class ReloadCimbConstant {

    public final static String statusProcessing = "processing";//reloading
    public final static String statusRedirect = "redirect";//reloading
    public final static String statusFail = "fail";//reload fail
    public final static String statusSuccess = "success";//reload success
    public final static String payToolNewCard = "NEW_CARD";//empty card
    public final static String payToolNetBanking= "NET_BANKING";//fpx
    public final static String payToolSavedCard = "SAVED_CARD";//favourite card
    /**
     * The three request codes (this default, add card and reload) all have distinct values.
     */
    public final static int defaultRequestCode = 9999;//default
    public final static String extraRequestCode = "request_code";//extra_request_code
    public final static String addCardListKey = "addcardlist";//addcard list key
    public final static String cashierOrderIdKey = "cashierorderidstr";//CashierOrderId key
    public final static int requestCodeAddCard = 10001;//add card
    public final static int requestCodeReload = 10002;//reload
    /**
     * Three groups of four bullet characters, each group followed by a space.
     */
    public static final String maskedCardNumber = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 ";
    /**
     * These capitalised status values differ from the lower-case ones above. ResultPage in
     * ReloadCimbEventTracker compares statusSuccessful and statusFailed exactly, so case matters.
     */
    public static final String statusSuccessful = "Successful";
    public static final String statusFailed = "Failed";
    public static final String statusRisk = "Risk";//风控
    public static final String statusFlag = "Flag";//风控
    public static final String statusPending = "Pending";
    public static final String statusReject = "REJECT";//风控
    public static final String statusVerification = "VERIFICATION";//风控
    public static final String riskLevelAPlus = "A+";
    public static final String defaultOrderId = "AE13112168000964";
}
