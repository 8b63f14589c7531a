/*
 * Gathers analytics key names, page names and spm codes, plus static helpers that either write a
 * BehaviourLog into the log context from LoggerFactory or pass page and spm events to
 * MonitorWrapper. Most builder methods return a fresh HashMap of extension parameters, which
 * callers then hand to logParams, logSeedParams, endPage, trackClick or trackExposure. The
 * builders read mutable static state at call time: trackId, trackIdFallback, defaultEntry and the
 * shared notificationParams map. So what they emit depends on earlier calls such as startTracking,
 * resetTracking and trackNotificationClick. None of this shared state is guarded by
 * synchronization, so calls from more than one thread can interleave their updates.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;
import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static and there are no instance fields, so every caller in the process reads
 * and writes the same maps and strings through this class.
 */
public class EventTracking {

    private static final String LOG_TAG = "EventTracking";
    /**
     * Key for the entry point of an event, used by logEntryWithChannel and by every builder that
     * puts ENTRY. The notification map stores the literal "ENTRY", which is the same key, so
     * during a merge a notification entry replaces the caller's ENTRY value.
     */
    public static final String ENTRY_KEY = "ENTRY";

    public static final String NOTIFICATION_ARRIVED_KEY = "KEY_NOTIFICATION_ARRIVED";
    public static final String NOTIFICATION_CLICK_KEY = "KEY_NOTIFICATION_CLICK";
    public static final String NOTIFICATION_PAGE_OPEN_KEY = "KEY_NOTIFICATION_PAGE_OPEN";
    public static final String SCHEME_KEY = "SCHEME";
    public static final String USER_NOTIFICATION_STATUS_KEY = "USER_NOTIFICATION_STATUS";
    /**
     * Unlike most keys here this one is lower case with an underscore, and
     * buildNotificationStatusParams stores its value under it exactly as given.
     */
    public static final String NOTIFICATION_STATUS_KEY = "notification_status";
    public static final String SECURITY_CHECK_VALUE = "Security_Check";

    /**
     * The three keys buildDeviceParams fills, one for each of its arguments, in the same order as
     * its parameters.
     */
    public static final String APDID_TOKEN_KEY = "ApdidToken";
    public static final String STATUS_FLAG_KEY = "StatusFlag";
    public static final String DEVICE_ID_KEY = "DeviceId";

    public static final String AUTORELOAD_RELOAD_HOME_VALUE = "AUTORELOAD_RELOAD_HOME";
    public static final String AUTORELOAD_HOMEPAGE_REMINDER_VALUE = "AUTORELOAD_HOMEPAGE_REMINDER";


    public static final String AUTORELOAD_RELOAD_IPAYSUCCESS_VALUE = "AUTORELOAD_RELOAD_IPAYSUCCESS";
    public static final String AUTORELOAD_RFID_HOME_VALUE = "AUTORELOAD_RFID_HOME";
    public static final String AUTORELOAD_TRANSFER_HOME_VALUE = "AUTORELOAD_TRANSFER_HOME";

    public static String currentPageName = "";
    public static String currentPageId = "";
    public static Map<String, String> pageParams;
    public static Map<String, String> pageExtraParams;


    /**
     * Shared with buildCostParams, which stores the outcome string under it. SUCCESS_VALUE and
     * FAILED_VALUE below are the two ready-made values for it.
     */
    public static final String RESULT_KEY = "result";

    public static final String RELOAD_SR_HOME = "RELOAD_SR_HOME";
    public static final String RELOAD_TPA_INSUFFICIENT_BALANCE = "RELOAD_TPA_INSUFFICIENTBALANCE";
    public static final String RELOAD_CARDLINK_ADD_CARD_SUCCESS = "RELOAD_CARDLINK_ADDCARDSUCCESS";
    public static final String RELOAD_HOMEPAGE_CLICKED = "RELOAD_HOMEPAGE_CLICKED";
    public static final String RELOAD_SCAN_INSUFFICIENT_BALANCE = "RELOAD_SCAN_INSUFFICIENTBALANCE";

    public static final String RELOAD_REGISTRATION_SUCCESS = "RELOAD_REGISTRATION_SUCCESS";
    public static final String RELOAD_R2_REGISTRATION_SUCCESS = "RELOAD_R2REGISTRATION_SUCCESS";
    public static final String RELOAD_TRANSFER_PREFIX = "RELOAD_TRANSFER_";
    public static final String RELOAD_TRANSIT_INSUFFICIENT = "RELOAD_TRANSIT_INSUFFICIENT";
    public static final String RELOAD_TRANSIT_PENDING = "RELOAD_TRANSIT_PENDING";
    public static final String RELOAD_POSTPAID_INSUFFICIENT_BALANCE = "RELOAD_POSTPAID_INSUFFICIENTBALANCE";
    public static final String RELOAD_PAYBILLS_INSUFFICIENT_BALANCE = "RELOAD_PAYBILLS_INSUFFICIENTBALANCE";
    public static final String RELOAD_PAYBILLS_INSUFFICIENT_BALANCE_ALT = "RELOAD_PAYBILLS_INSUFFICIENTBALANCE";

    public static final String HOME_RFID_CLICK = "C_HomePage_RFID";

    /**
     * Event type words. trackNotificationClick passes CLICKED along with its own arguments when it
     * forwards the click.
     */
    public static final String EXPOSURE = "exposure";
    public static final String CLICKED = "clicked";
    public static final String PAGE_START = "pageStart";
    public static final String PAGE_END = "pageEnd";
    public static final String FORGOT_PIN = "forgotPin";

    /**
     * Each spm code is two to four dot-separated segments. The constant name repeats the digits of
     * each segment in order. A constant ending in _ALT or _ALT2 holds exactly the same string as
     * its base name, so whichever name a caller picks, the same code is sent.
     */
    public static final String SPM_895_8982_21498_39328 = "a895.b8982.c21498.d39328";
    public static final String SPM_895_7995_19195 = "a895.b7995.c19195";
    public static final String SPM_895_7990_19190_34808 = "a895.b7990.c19190.d34808";

    public static final String SPM_895_8983_21499_39329 = "a895.b8983.c21499.d39329";
    public static final String SPM_895_7993_19193 = "a895.b7993.c19193";
    public static final String SPM_895_7990_19190 = "a895.b7990.c19190";
    public static final String SPM_895_7994_19194 = "a895.b7994.c19194";
    public static final String SPM_895_8984_21500_39330 = "a895.b8984.c21500.d39330";
    public static final String SPM_895_7993_19193_34810 = "a895.b7993.c19193.d34810";

    public static final String SPM_895_7992_19191 = "a895.b7992.c19191";
    public static final String SPM_895_7990_19190_34807 = "a895.b7990.c19190.d34807";
    public static final String SPM_895_7994_19194_34812 = "a895.b7994.c19194.d34812";
    public static final String SPM_895_7993_19193_34810_ALT = "a895.b7993.c19193.d34810";
    public static final String SPM_895_7992_19191_34809 = "a895.b7992.c19191.d34809";
    public static final String SPM_895_7990_19190_34807_ALT = "a895.b7990.c19190.d34807";
    public static final String SPM_895_7994_19194_34812_ALT = "a895.b7994.c19194.d34812";
    public static final String SPM_895_7993_19193_34811 = "a895.b7993.c19193.d34811";
    public static final String SPM_895_7992_19191_34809_ALT = "a895.b7992.c19191.d34809";
    public static final String SPM_895_7990_19190_34808_ALT = "a895.b7990.c19190.d34808";
    public static final String SPM_895_7993_19193_34811_ALT = "a895.b7993.c19193.d34811";
    public static final String SPM_895_7996_19196_34814 = "a895.b7996.c19196.d34814";
    public static final String SPM_895_7995_19195_34813 = "a895.b7995.c19195.d34813";
    public static final String SPM_895_7995_19195_34813_ALT = "a895.b7995.c19195.d34813";
    public static final String SPM_895_7997_19197 = "a895.b7997.c19197";
    public static final String SPM_895_7997_19197_34815 = "a895.b7997.c19197.d34815";
    public static final String SPM_895_7996_19196 = "a895.b7996.c19196";
    public static final String SPM_895_7997_19197_34815_ALT = "a895.b7997.c19197.d34815";
    public static final String SPM_895_7996_19196_34814_ALT = "a895.b7996.c19196.d34814";
    public static final String SPM_895_7990 = "a895.b7990";
    public static final String SPM_895_7994 = "a895.b7994";
    public static final String SPM_895_7992 = "a895.b7992";
    public static final String SPM_895_7995 = "a895.b7995";
    public static final String SPM_895_7993 = "a895.b7993";
    public static final String SPM_895_7997 = "a895.b7997";
    public static final String SPM_895_7996 = "a895.b7996";
    public static final String SPM_895_8983 = "a895.b8983";
    public static final String SPM_895_8983_21499 = "a895.b8983.c21499";
    public static final String SPM_895_8984_21501_39331 = "a895.b8984.c21501.d39331";
    public static final String SPM_895_8982 = "a895.b8982";
    public static final String SPM_895_8984 = "a895.b8984";
    public static final String SPM_895_8982_21498 = "a895.b8982.c21498";

    public static final String HOME_PROMOTIONS_PREFIX = "C_HomePage_Promotions_";
    public static final String PROMOTION_H5_PREFIX = "PROMOTION_H5_";
    public static final String PROMOTION_CARDLINK_GUIDE = "PROMOTION_CARDLINK_GUIDE";
    public static final String PROMOTION_REGISTER_GUIDE = "PROMOTION_REGISTER_GUIDE";
    public static final String PROMOTION_CARDLINK_CARDLIST = "PROMOTION_CARDLINK_CARDLIST";
    public static final String PROMOTION_MAG_PREFIX = "PROMOTION_MAG_";

    public static final String BILLER_LIST_PAGE = "TNGAPP.BILLS.MAIN.BillerList";
    public static final String SPM_1030_9050_21667_39732 = "a1030.b9050.c21667.d39732";
    public static final String SPM_1025_9049 = "a1025.b9049";

    public static final String HOME_LOW_BALANCE_EXPOSURE = "E_HomePage_LowBalance";
    public static final String HOME_LOW_BALANCE_CLICK = "C_HomePage_LowBalance";
    public static final String HOME_PAGE_NAME = "Home";
    public static final String SPM_896_7977_19167_34759 = "a896.b7977.c19167.d34759";
    public static final String SPM_896_7977_19167_34776 = "a896.b7977.c19167.d34776";
    public static final String SPM_896_7977_19167_34764 = "a896.b7977.c19167.d34764";
    public static final String SPM_896_7977_19167_34766 = "a896.b7977.c19167.d34766";
    public static final String SPM_896_7977_19167_34769 = "a896.b7977.c19167.d34769";
    public static final String SPM_896_7977_19167_34761 = "a896.b7977.c19167.d34761";
    public static final String SPM_896_7977_19167_34772 = "a896.b7977.c19167.d34772";

    public static final String POSTPAID_SERVICE_SELECT = "Postpaid_Service_Select";
    public static final String SPM_896_7977_19166 = "a896.b7977.c19166";
    public static final String SPM_896_7987_19187_34803 = "a896.b7987.c19187.d34803";
    public static final String SPM_896_7982_19184_34799 = "a896.b7982.c19184.d34799";
    public static final String SPM_896_7976_19161_34754 = "a896.b7976.c19161.d34754";
    public static final String SPM_896_7981_19183_34797 = "a896.b7981.c19183.d34797";
    public static final String SPM_896_7979_19173_34783 = "a896.b7979.c19173.d34783";

    public static final String POSTPAID_ACCOUNT_INPUT = "Postpaid_Account_Input";
    public static final String SPM_896_7976_19161_34755 = "a896.b7976.c19161.d34755";

    public static final String POSTPAID_ENTER_PIN = "Postpaid_Enter_Pin";
    public static final String SPM_896_7977_19167_34774 = "a896.b7977.c19167.d34774";
    public static final String SPM_896_7977_19167_34763 = "a896.b7977.c19167.d34763";
    public static final String SPM_896_7980_19175_34788 = "a896.b7980.c19175.d34788";
    public static final String SPM_896_7977_19167_34767 = "a896.b7977.c19167.d34767";
    public static final String SPM_896_7977_19167_34768 = "a896.b7977.c19167.d34768";
    public static final String SPM_896_7977_19166_34784 = "a896.b7977.c19166.d34784";

    public static final String POSTPAID_SUCCESS = "Postpaid_Success";
    public static final String SPM_896_7977_19167_34762 = "a896.b7977.c19167.d34762";
    public static final String SPM_896_7977_19167_34773 = "a896.b7977.c19167.d34773";
    public static final String SPM_896_7977_19167_34773_ALT = "a896.b7977.c19167.d34773";
    public static final String SPM_896_7977_19167_34768_ALT = "a896.b7977.c19167.d34768";
    public static final String SPM_896_7977_19167_34762_ALT = "a896.b7977.c19167.d34762";
    public static final String SPM_896_7977_19167_34767_ALT = "a896.b7977.c19167.d34767";
    public static final String SPM_896_7977_19167_34763_ALT = "a896.b7977.c19167.d34763";
    public static final String SPM_896_7977_19167_34772_ALT = "a896.b7977.c19167.d34772";
    public static final String SPM_896_7977_19167_34774_ALT = "a896.b7977.c19167.d34774";
    public static final String SPM_896_7977_19166_34758 = "a896.b7977.c19166.d34758";
    public static final String SPM_896_7977_19167_34769_ALT = "a896.b7977.c19167.d34769";
    public static final String SPM_896_7977_19167_34761_ALT = "a896.b7977.c19167.d34761";
    public static final String SPM_896_7988_19188_34805 = "a896.b7988.c19188.d34805";
    public static final String SPM_896_7988_19188 = "a896.b7988.c19188";
    public static final String SPM_896_7988_19188_34805_ALT = "a896.b7988.c19188.d34805";
    public static final String SPM_896_7989_19189_34806 = "a896.b7989.c19189.d34806";
    public static final String SPM_896_7989_19189_34806_ALT = "a896.b7989.c19189.d34806";
    public static final String SPM_896_7977_19167_34760 = "a896.b7977.c19167.d34760";
    public static final String SPM_896_7977_19166_34758_ALT = "a896.b7977.c19166.d34758";
    public static final String SPM_896_7977_19167_34765 = "a896.b7977.c19167.d34765";
    public static final String SPM_896_7977_19167_34765_ALT = "a896.b7977.c19167.d34765";
    public static final String SPM_896_7977_19167_34770 = "a896.b7977.c19167.d34770";
    public static final String SPM_896_7977_19167_34770_ALT = "a896.b7977.c19167.d34770";
    public static final String SPM_896_7977_19167_34760_ALT = "a896.b7977.c19167.d34760";
    public static final String SPM_896_7977_19167_34771 = "a896.b7977.c19167.d34771";
    public static final String SPM_896_7977_19167 = "a896.b7977.c19167";
    public static final String SPM_896_7986_19186 = "a896.b7986.c19186";
    public static final String SPM_896_7981_19183_34797_ALT = "a896.b7981.c19183.d34797";
    public static final String SPM_896_7976_19161 = "a896.b7976.c19161";
    public static final String SPM_896_7985_19185 = "a896.b7985.c19185";
    public static final String SPM_896_7984_19182 = "a896.b7984.c19182";
    public static final String SPM_896_7988 = "a896.b7988";
    public static final String SPM_896_7989 = "a896.b7989";
    public static final String SPM_896_7976 = "a896.b7976";
    public static final String SPM_896_7981 = "a896.b7981";
    public static final String SPM_896_7979 = "a896.b7979";
    public static final String SPM_896_7977_19166_34784_ALT = "a896.b7977.c19166.d34784";
    public static final String SPM_896_7980_19175_34788_ALT = "a896.b7980.c19175.d34788";
    public static final String SPM_896_7977_19167_34764_ALT = "a896.b7977.c19167.d34764";
    public static final String SPM_896_7977_19166_34784_ALT2 = "a896.b7977.c19166.d34784";
    public static final String SPM_896_7977_19167_34776_ALT = "a896.b7977.c19167.d34776";
    public static final String SPM_896_7977_19167_34759_ALT = "a896.b7977.c19167.d34759";
    public static final String SPM_896_7987_19187_34803_ALT = "a896.b7987.c19187.d34803";
    public static final String SPM_896_7982_19184 = "a896.b7982.c19184";
    public static final String SPM_896_7984_19182_34796 = "a896.b7984.c19182.d34796";
    public static final String SPM_896_7986_19186_34801_ALT = "a896.b7986.c19186.d34801";
    public static final String SPM_896_7985_19185_34800 = "a896.b7985.c19185.d34800";
    public static final String SPM_896_7980_19175 = "a896.b7980.c19175";
    public static final String SPM_896_7987_19187_34804 = "a896.b7987.c19187.d34804";
    public static final String SPM_896_7976_19161_34754_ALT = "a896.b7976.c19161.d34754";
    public static final String SPM_896_7982_19184_34798 = "a896.b7982.c19184.d34798";
    public static final String SPM_896_7984_19182_34796_ALT = "a896.b7984.c19182.d34796";
    public static final String SPM_896_7985_19185_34800_ALT = "a896.b7985.c19185.d34800";
    public static final String SPM_896_7979_19173 = "a896.b7979.c19173";
    public static final String SPM_896_7987_19187_34804_ALT = "a896.b7987.c19187.d34804";
    public static final String SPM_896_7982_19184_34798_ALT = "a896.b7982.c19184.d34798";
    public static final String SPM_896_7976_19161_34755_ALT = "a896.b7976.c19161.d34755";
    public static final String SPM_896_7986_19186_34802_ALT = "a896.b7986.c19186.d34802";
    public static final String SPM_896_7981_19183 = "a896.b7981.c19183";
    public static final String SPM_896_7982 = "a896.b7982";
    public static final String SPM_896_7977 = "a896.b7977";
    public static final String SPM_896_7980 = "a896.b7980";
    public static final String SPM_896_7986 = "a896.b7986";
    public static final String SPM_896_7987 = "a896.b7987";
    public static final String SPM_896_7985 = "a896.b7985";
    public static final String SPM_896_7984 = "a896.b7984";
    public static final String SPM_896_8899_21374_39087 = "a896.b8899.c21374.d39087";
    public static final String SPM_896_8892_21365 = "a896.b8892.c21365";
    public static final String SPM_896_8898_21373_39084 = "a896.b8898.c21373.d39084";
    public static final String SPM_896_8891_21363_39077 = "a896.b8891.c21363.d39077";
    public static final String SPM_896_8901_21376_39089 = "a896.b8901.c21376.d39089";
    public static final String SPM_896_8896_21371 = "a896.b8896.c21371";
    public static final String SPM_896_8900 = "a896.b8900";
    public static final String SPM_896_8899_21374 = "a896.b8899.c21374";
    public static final String SPM_896_8892 = "a896.b8892";
    public static final String SPM_896_8894_21368_39555 = "a896.b8894.c21368.d39555";
    public static final String SPM_896_8893_21367_39556 = "a896.b8893.c21367.d39556";
    public static final String SPM_896_8895_21370 = "a896.b8895.c21370";
    public static final String SPM_896_8902 = "a896.b8902";
    public static final String SPM_896_8902_21377_39091 = "a896.b8902.c21377.d39091";
    public static final String SPM_896_8892_21365_39080 = "a896.b8892.c21365.d39080";
    public static final String SPM_896_8898_21373_39085 = "a896.b8898.c21373.d39085";
    public static final String SPM_896_7981_21364 = "a896.b7981.c21364";
    public static final String SPM_896_8897 = "a896.b8897";
    public static final String SPM_896_7985_21362 = "a896.b7985.c21362";
    public static final String SPM_896_8900_21375 = "a896.b8900.c21375";
    public static final String SPM_896_8892_21369 = "a896.b8892.c21369";
    public static final String SPM_896_8898_21373_39086 = "a896.b8898.c21373.d39086";
    public static final String SPM_896_7981_21364_39078 = "a896.b7981.c21364.d39078";
    public static final String SPM_896_7985_21362_39076 = "a896.b7985.c21362.d39076";
    public static final String SPM_896_8902_21377 = "a896.b8902.c21377";
    public static final String SPM_896_8897_21372 = "a896.b8897.c21372";
    public static final String SPM_896_8900_21375_39088 = "a896.b8900.c21375.d39088";
    public static final String SPM_896_8892_21369_39083 = "a896.b8892.c21369.d39083";
    public static final String SPM_896_8899 = "a896.b8899";
    public static final String SPM_896_7976_19161_39079 = "a896.b7976.c19161.d39079";
    public static final String SPM_896_8891 = "a896.b8891";
    public static final String SPM_896_8902_21377_39090 = "a896.b8902.c21377.d39090";
    public static final String SPM_896_8898 = "a896.b8898";
    public static final String SPM_896_8901 = "a896.b8901";
    public static final String SPM_896_8895 = "a896.b8895";
    public static final String SPM_896_8891_21363 = "a896.b8891.c21363";
    public static final String SPM_896_8898_21373 = "a896.b8898.c21373";
    public static final String SPM_896_8901_21376 = "a896.b8901.c21376";
    public static final String SPM_896_8896 = "a896.b8896";

    public static final String POSTPAID_FAILED = "Postpaid_Failed";



    public static final String BILLS_MAIN_PAGE = "TNGAPP.BILLS.MAIN";

    /**
     * Extension keys written by logAmountSelection and logInputAmount. Operator is shared by both,
     * and each method adds one amount key of its own.
     */
    public static final String OPERATOR_KEY = "Operator";
    public static final String SELECT_AMOUNT_KEY = "SelectAmount";
    public static final String INPUT_AMOUNT_KEY = "InputAmount";

    public static final String PREPAID_SERVICE_SELECT = "Prepaid_Service_Select";
    public static final String PREPAID_SELECT_AMOUNT = "Prepaid_Select_Amount";
    public static final String PREPAID_ENTER_PIN = "Prepaid_Enter_Pin";
    public static final String PREPAID_SUCCESS = "Prepaid_Success";
    public static final String PREPAID_FAILED = "Prepaid_Failed";

    public static final String HOME_SCAN_CLICK = "C_HomePage_Scan";
    public static final String HOME_PAY_CLICK = "C_HomePage_Pay";
    public static final String HOME_TRANSFER_CLICK = "C_HomePage_Transfer";
    public static final String HOME_RELOAD_WALLET_CLICK = "C_HomePage_ReloadWallet";
    public static final String HOME_TRANSACTION_HISTORY_CLICK = "C_HomePage_TransactionHistory";
    public static final String HOME_USER_PROFILE_CLICK = "C_HomePage_Userprofile";
    public static final String HOME_TNG_CARD_CLICK = "C_HomePage_TngCard";
    public static final String HOME_PREPAID_CLICK = "C_HomePage_Prepaid";
    public static final String HOME_POSTPAID_CLICK = "C_HomePage_PostPaid";
    public static final String HOME_TRANSIT_CLICK = "C_HomePage_Transit";
    public static final String HOME_BILLS_CLICK = "C_HomePage_Bills";
    public static final String HOME_MOVIES_CLICK = "C_HomePage_Movies";
    public static final String HOME_FLIGHT_CLICK = "C_HomePage_Flight";

    public static final String SPM_1025_9044_21656_47981 = "a1025.b9044.c21656.d47981";
    public static final String SPM_897_10685_25607_48087 = "a897.b10685.c25607.d48087";
    public static final String SPM_897_10685_25607 = "a897.b10685.c25607";

    public static final String SPM_1191_10312_24606_45860 = "a1191.b10312.c24606.d45860";

    public static final String PAY_GN_EDU_POPUP = "TNGAPP.PAY.MAIN.GnEduPopup";
    public static final String PAY_GN_EDU_LEARN_MORE_BTN = "TNGAPP.PAY.MAIN.GnEduLearnMoreBtn";
    public static final String PAY_GN_EDU_GOT_IT_BTN = "TNGAPP.PAY.MAIN.GnEduGotItBtn";
    public static final String PAY_MAIN_BURGER_BTN = "TNGAPP.PAY.MAIN.BurgerBtn";
    public static final String PAY_MAIN_BACK_BTN = "TNGAPP.PAY.MAIN.BackBtn";

    public static final String PAY_GN_MAIN_BURGER_BTN ="TNGAPP.PAY.GN_MAIN.BurgerBtn";
    public static final String PAY_GN_MAIN_CLOSE_BTN ="TNGAPP.PAY.GN_MAIN.CloseBtn";;
    public static final String PAY_GN_MAIN_REGION_BTN ="TNGAPP.PAY.GN_MAIN.RegionBtn";
    public static final String PAY_GN_MAIN_EKYC_POPUP ="TNGAPP.PAY.GN_MAIN.ekycPopup";
    public static final String PAY_GN_MAIN_EKYC_NOT_NOW_BTN ="TNGAPP.PAY.GN_MAIN.ekycPopupNotNowBtn";
    public static final String PAY_GN_MAIN_EKYC_UPGRADE_BTN ="TNGAPP.PAY.GN_MAIN.ekycPopupUpgradeAccBtn";;
    public static final String PAY_GN_MAIN_REGION_DROPDOWN ="TNGAPP.PAY.GN_MAIN.RegionDropDown";
    public static final String PAY_GN_MAIN_REGION_DROPDOWN_CLOSE_BTN ="TNGAPP.PAY.GN_MAIN.RegionDropDownCloseBtn";
    public static final String PAY_GN_MAIN_REGION_DROPDOWN_SELECT_BTN ="TNGAPP.PAY.GN_MAIN.RegionDropDownSelectBtn";
    public static final String PAY_GN_MAIN_BURGER_POPUP = "TNGAPP.PAY.GN_MAIN.BurgerPopup";
    public static final String PAY_GN_MAIN_BURGER_CLOSE_BTN = "TNGAPP.PAY.GN_MAIN.BurgerCloseBtn";
    public static final String PAY_GN_MAIN_BURGER_REFRESH_CODE_BTN = "TNGAPP.PAY.GN_MAIN.BurgerRefreshCodeBtn";
    public static final String PAY_GN_MAIN_BURGER_SUSPEND_BTN = "TNGAPP.PAY.GN_MAIN.BurgerSuspendServiceBtn";
    public static final String PAY_GN_MAIN_BURGER_ABOUT_BTN = "TNGAPP.PAY.GN_MAIN.BurgerAboutBtn";
    public static final String PAY_GN_PAYMENT_RESULT_PAGE = "TNGAPP.PAY.GN_PAYMENT_RESULT";
    public static final String PAY_GN_PAYMENT_RESULT_DONE_BTN = "TNGAPP.PAY.GN_PAYMENT_RESULT.DoneBtn";

    /**
     * Keys used by the reload builders. buildReloadMethodParams puts the method key under
     * reloadMethodSelection and the method value under reloadMethod. buildReloadChannelParams also
     * uses reloadMethod, but for the channel name.
     */
    public static final String RELOAD_METHOD_SELECTION_KEY = "reloadMethodSelection";
    public static final String RELOAD_CHANNEL_KEY = "reloadChannel";
    public static final String RELOAD_METHOD_KEY = "reloadMethod";
    public static final String FAVORITE_CARD_VALUE = "FAVORITE_CARD";
    public static final String NEW_CARD_VALUE = "NEW_CARD";
    public static final String FPX_VALUE = "FPX";
    public static final String SOFT_PIN_VALUE = "SOFT_PIN";
    public static final String TIME_COST_KEY = "timeCost";

    /**
     * Keys of the timing map made by buildCostParams. The values are plain strings, so callers
     * must format durations and timestamps themselves before passing them in.
     */
    public static final String COST_NAME_KEY = "costName";
    public static final String COST_TIME_KEY = "costTime";
    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String SUCCESS_VALUE = "success";
    public static final String FAILED_VALUE = "failed";

    public static final String GROUP_ID_KEY = "groupId";
    /**
     * Same string as RELOAD_CHANNEL_KEY. Every method in this class uses this name, so both
     * constants end up naming the same map key.
     */
    public static final String RELOAD_CHANNEL_KEY_ALT = "reloadChannel";
    public static final String MOBILE_NUMBER_CHANNEL_KEY = "mobileNumberChannel";

    public static final String SPM_1025_9042 = "a1025.b9042";
    public static final String SPM_1025_9044 = "a1025.b9044";
    public static final String SPM_1031_9046 = "a1031.b9046";
    public static final String SPM_1025_9041 = "a1025.b9041";
    public static final String SPM_1025_9041_21652 = "a1025.b9041.c21652";

    /**
     * Key under which the builders store a tracking id. Some builders take the value from trackId
     * and others from trackIdFallback, so choose the builder to match the id you want.
     */
    public static final String TRACK_ID_KEY = "track_id";
    /**
     * Set to the entry value by startTracking and set back to the empty string by resetTracking,
     * in step with trackId.
     */
    public static String trackingEntry = "";
    public static String trackingExtra = "";
    public static String trackingSeed = "";
    public static String trackingTag = "";
    /**
     * Read as the track_id value by buildAbTestParams, buildTimedTrackParams and buildTrackParams.
     * Nothing in this class assigns it, so these builders send whatever it holds when called,
     * which is the empty string until some code sets it.
     */
    public static String trackIdFallback = "";

    public static final String SCAN_PAGE = "TNGAPP.SCAN";
    public static final String SCAN_MAIN_PAGE = "TNGAPP.SCAN.MAIN";

    public static final String SPM_896_7977_19167_34766_ALT = "a896.b7977.c19167.d34766";
    public static final String REGISTRATION = "registration";
    public static final String CHANGE_MOBILE = "changeMobile";

    public static final String SPM_895_8984_21500 = "a895.b8984.c21500";
    public static final String SPM_895_8984_21501 = "a895.b8984.c21501";

    /**
     * Unlike its neighbours this field is not final, so any caller can reassign it, and every
     * later reader anywhere in the process sees the new value.
     */
    public static String TRANSFER_TYPE = "TRANSFER";
    public static final String TRANSFER_MAIN_PAGE = "TNGAPP.TRANSFER.MAIN";
    public static final String TRANSFER_DETAILS_PAGE = "TNGAPP.TRANSFER.DETAILS";
    public static final String TRANSFER_LOADING_PAGE = "TNGAPP.TRANSFER.LOADING";
    public static final String TRANSFER_ANGPOW20_PAGE = "TNGAPP.TRANSFER.ANGPOW20";
    public static final String TRANSFER_ANGPOW20_SUCCESS_PAGE = "TNGAPP.TRANSFER.ANGPOW20SUCCESS";
    public static final String TRANSFER_ANGPOW20_FAILED_PAGE = "TNGAPP.TRANSFER.ANGPOW20FAILED";
    public static final String TRANSFER_SUCCESS_PAGE = "TNGAPP.TRANSFER.SUCCESS";
    public static final String TRANSFER_ANGPOW20_OPEN_BTN = "TNGAPP.TRANSFER.ANGPOW20.OpenBtn";
    public static final String TRANSFER_ANGPOW20_SUCCESS_GOT_IT_BTN = "TNGAPP.TRANSFER.ANGPOW20SUCCESS.GotItBtn";
    public static final String TRANSFER_ANGPOW20_FAILED_GOT_IT_BTN = "TNGAPP.TRANSFER.ANGPOW20FAILED.GotItBtn";
    public static final String TRANSFER_SCAN_DETAILS_PAGE = "TNGAPP.TRANSFER.SCANDETAILS";

    //SPM CODE
    public static final String SPM_1025_9043 = "a1025.b9043";
    public static final String SPM_1031_9046_21660 = "a1031.b9046.c21660";
    public static final String SPM_1025_9043_21654_39713 = "a1025.b9043.c21654.d39713";
    public static final String SPM_1025_9041_21652_39711 = "a1025.b9041.c21652.d39711";
    public static final String SPM_1025_9044_21656 = "a1025.b9044.c21656";
    public static final String SPM_1025_9042_21653_39712 = "a1025.b9042.c21653.d39712";
    public static final String SPM_1025_9042_21653_39714 = "a1025.b9042.c21653.d39714";
    public static final String SPM_1031_9046_21660_39722 = "a1031.b9046.c21660.d39722";
    public static final String SPM_1031_9046_21661 = "a1031.b9046.c21661";
    public static final String SPM_1031_9046_21661_39723 = "a1031.b9046.c21661.d39723";
    public static final String SPM_1025_9043_21654 = "a1025.b9043.c21654";
    public static final String SPM_1030_9050_21667_39731 = "a1030.b9050.c21667.d39731";
    public static final String SPM_1025_9049_21666 = "a1025.b9049.c21666";
    public static final String SPM_1030_9050_21667 = "a1030.b9050.c21667";
    public static final String SPM_1030_9051_21668_39733 = "a1030.b9051.c21668.d39733";
    public static final String SPM_896_7987_19187 = "a896.b7987.c19187";
    public static final String SPM_896_7986_19186_34801 = "a896.b7986.c19186.d34801";
    public static final String SPM_896_7986_19186_34802 = "a896.b7986.c19186.d34802";
    public static final String SPM_896_7979_19173_34783_ALT = "a896.b7979.c19173.d34783";
    public static final String SPM_1030_9054_21676_39755 = "a1030.b9054.c21676.d39755";
    public static final String SPM_1030_9054_21674 = "a1030.b9054.c21674";
    public static final String SPM_1030_9054_21676_39756 = "a1030.b9054.c21676.d39756";
    public static final String SPM_1030_9054_21676 = "a1030.b9054.c21676";
    public static final String SPM_1030_9054_21676_39751 = "a1030.b9054.c21676.d39751";
    public static final String SPM_1030_9054_21676_39752 = "a1030.b9054.c21676.d39752";
    public static final String SPM_1030_9054_21676_39754 = "a1030.b9054.c21676.d39754";
    public static final String SPM_1030_9054 = "a1030.b9054";
    public static final String SPM_1030_9054_21676_39757 = "a1030.b9054.c21676.d39757";
    public static final String SPM_1030_9051 = "a1030.b9051";
    public static final String SPM_1025_9049_21666_39730 = "a1025.b9049.c21666.d39730";
    public static final String SPM_1030_9051_21668 = "a1030.b9051.c21668";
    public static final String SPM_1030_9050 = "a1030.b9050";

    /**
     * Read by buildDefaultEntryParams each time that method is called. It starts as the empty
     * string, so that map carries an empty ENTRY until someone assigns this field.
     */
    public static String defaultEntry = "";

    /**
     * Builds one BehaviourLog with the operator and the chosen amount as extension parameters and
     * the seed as its seed id, then appends it to the log context from LoggerFactory. Nothing is
     * checked first, so empty or null arguments are passed on unchanged.
     */
    public static void logAmountSelection(Context context, String amount,
                                          String operator, String seed) {
        BehaviourLog behaviourLog = new BehaviourLog(context);
        behaviourLog.putExtParam(OPERATOR_KEY, operator);
        behaviourLog.putExtParam(SELECT_AMOUNT_KEY, amount);
        behaviourLog.setSeedID(seed);
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * Same as logAmountSelection except that the amount goes under InputAmount rather than
     * SelectAmount. That key is the only thing that tells the two events apart.
     */
    public static void logInputAmount(Context context, String amount,
                                          String operator, String seed) {
        BehaviourLog behaviourLog = new BehaviourLog(context);
        behaviourLog.putExtParam(OPERATOR_KEY, operator);
        behaviourLog.putExtParam(INPUT_AMOUNT_KEY, amount);
        behaviourLog.setSeedID(seed);
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * The smallest form of event: a BehaviourLog with only a seed id, no biz type and no extension
     * parameters.
     */
    public static void logSeed(Context context, String seed) {
        BehaviourLog behaviourLog = new BehaviourLog(context);
        behaviourLog.setSeedID(seed);
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * Like logSeed, but also adds the operator as the Operator extension parameter.
     */
    public static void logSeedWithOperator(Context context, String seed,
                                           String operator) {
        BehaviourLog behaviourLog = new BehaviourLog(context);
        behaviourLog.putExtParam(OPERATOR_KEY, operator);
        behaviourLog.setSeedID(seed);
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * Sets the biz type and seed id only, with no extension parameters, unlike the entry variants
     * below.
     */
    public static void logBizType(Context context, String seed, String bizType) {
        BehaviourLog behaviourLog = new BehaviourLog(context);
        behaviourLog.setBizType(bizType);
        behaviourLog.setSeedID(seed);
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    /**
     * Calls logEntryWithChannel with a null channel, so the same guard on entryValue applies, and
     * the reloadChannel parameter is given null.
     */
    public static void logEntry(Context context, String seed, String bizType,
                                String entryValue) {
        logEntryWithChannel(context, seed, bizType, entryValue, null);
    }

    /**
     * Nothing is logged when entryValue is null or empty, because TextUtils.isEmpty is true for
     * both. The channel is not checked, so a present entry with a null or empty channel is still
     * logged.
     */
    public static void logEntryWithChannel(Context context, String seed, String bizType,
                                           String entryValue, String channel) {
        if (!TextUtils.isEmpty(entryValue)) {
            BehaviourLog behaviourLog = new BehaviourLog(context);
            behaviourLog.setBizType(bizType);
            behaviourLog.setSeedID(seed);
            behaviourLog.putExtParam(ENTRY_KEY, entryValue);
            behaviourLog.putExtParam(RELOAD_CHANNEL_KEY_ALT, channel);
            LoggerFactory.getLogContext().appendLog(behaviourLog);
        }
    }

    /**
     * The guard here is on channel rather than on an entry value. A null or empty channel means no
     * log at all, while seed and bizType are passed on unchecked.
     */
    public static void logMobileNumberChannel(Context context, String seed, String bizType,
                                              String channel) {
        if (!TextUtils.isEmpty(channel)) {
            BehaviourLog behaviourLog = new BehaviourLog(context);
            behaviourLog.setBizType(bizType);
            behaviourLog.setSeedID(seed);
            behaviourLog.putExtParam(MOBILE_NUMBER_CHANNEL_KEY, channel);
            LoggerFactory.getLogContext().appendLog(behaviourLog);
        }
    }

    /**
     * Clears the shared notification map and fills it with ENTRY, tag and bizId, then sends a
     * click through trackClick. These entries stay in the map after this method returns. Every
     * later endPage, trackClick and trackExposure call merges them in, overriding any ENTRY the
     * caller gave, until clearNotificationParams runs or this method runs again.
     */
    public static void trackNotificationClick(Object o, String bizId, String spmId) {
        notificationParams.clear();
        notificationParams.put("ENTRY", "notification");
        notificationParams.put("tag", "0806");
        notificationParams.put("bizId", bizId);
        EventTracking.trackClick(o, spmId, CLICKED, getNotificationParams());
    }


    /**
     * Shared state behind the notification merge. It is written only by trackNotificationClick and
     * clearNotificationParams, and read through getNotificationParams and mergeNotificationParams.
     */
    private static final Map<String, String> notificationParams = new HashMap<>();

    /**
     * Returns a copy, so a caller that changes the returned map does not change the shared
     * notification entries.
     */
    private static Map<String, String> getNotificationParams() {
        return new HashMap<>(notificationParams);
    }

    /**
     * Always returns a new map and never modifies the caller's map. The caller's entries go in
     * first and the notification entries second, so on a shared key the notification wins.
     * Example: a caller map {ENTRY=home, x=1} merged with {ENTRY=notification, tag, bizId} gives
     * {ENTRY=notification, x=1, tag, bizId}. A null caller map gives just the notification
     * entries, and if both are empty the result is an empty, non-null map.
     */
    private static Map<String, String> mergeNotificationParams(Map<String, String> map) {
        HashMap<String, String> merged = new HashMap<>();
        if (map != null) {
            merged.putAll(map);
        }
        merged.putAll(notificationParams);
        return merged;
    }

    /**
     * Call this once a notification flow is over. Until then, every merged page end, click and
     * exposure keeps carrying the notification ENTRY, tag and bizId.
     */
    public static void clearNotificationParams() {
        notificationParams.clear();
    }

    /**
     * Forwards straight to MonitorWrapper without merging notification entries, since the page
     * start call here takes no parameter map.
     */
    public static void startPage(Object caller, String name) {
        MonitorWrapper.pageOnStart(caller, name);
    }

    /**
     * The params map may be null. It is merged with any notification entries into a new map before
     * being forwarded, so the caller's map is left unchanged.
     */
    public static void endPage(Object caller, String lastPageName, String currentPageName, Map<String, String> params) {
        MonitorWrapper.pageOnEnd(caller, lastPageName, currentPageName, mergeNotificationParams(params));
    }

    /**
     * Forwards only the caller object. No parameters are merged or sent.
     */
    public static void destroyPage(Object caller) {
        MonitorWrapper.pageOnDestroy(caller);
    }

    /**
     * Sends an spm click. The caller's params are merged with any notification entries first, with
     * notification keys overriding the caller's keys.
     */
    public static void trackClick(Object caller, String monitorUrl, String spm, Map<String, String> params) {
        MonitorWrapper.spmClick(caller, monitorUrl, spm, mergeNotificationParams(params));
    }

    /**
     * Same merge as trackClick, but sent as an spm exposure.
     */
    public static void trackExposure(Object caller, String monitorUrl, String spm, Map<String, String> params) {
        MonitorWrapper.spmExpose(caller, monitorUrl, spm, mergeNotificationParams(params));
    }

    /**
     * track_id comes from trackIdFallback rather than trackId. ab_test is added only when
     * abTestValue is non-empty, while ENTRY is always put, even when it is null. Example: ("home",
     * "") gives {track_id=<fallback>, ENTRY=home}, with no ab_test key.
     */
    public static Map<String, String> buildAbTestParams(String entryValue, String abTestValue) {
        Map<String, String> map = new HashMap<>();
        map.put(TRACK_ID_KEY, trackIdFallback);
        if (!TextUtils.isEmpty(abTestValue)) {
            map.put("ab_test", abTestValue);
        }
        map.put(ENTRY_KEY, entryValue);
        return map;
    }

    /**
     * Session id for the current tracked flow. startTracking sets it, resetTracking empties it,
     * and buildEntryChannelParams reads it.
     */
    public static String trackId = "";

    /**
     * Each call makes a new random UUID, so calling again starts a new session and drops the old
     * id. Call this before buildEntryChannelParams or buildReloadMethodParams, or they will send
     * an empty track_id.
     */
    public static void startTracking(String entryValue) {
        trackId = UUID.randomUUID().toString();
        EventTracking.trackingEntry = entryValue;
    }

    /**
     * After this call, buildEntryChannelParams sends an empty track_id until startTracking runs
     * again.
     */
    public static void resetTracking() {
        trackId = "";
        EventTracking.trackingEntry = "";
    }

    /**
     * Reads trackId at build time, so a map built before startTracking or after resetTracking
     * holds an empty track_id. A map built earlier keeps its old id even after a reset.
     */
    public static Map<String, String> buildEntryChannelParams(String entryValue, String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put(ENTRY_KEY, entryValue);
        params.put(RELOAD_CHANNEL_KEY_ALT, channelId);
        params.put(TRACK_ID_KEY, trackId);
        return params;
    }

    /**
     * The base map is built first and then updated. methodKey goes under reloadMethodSelection,
     * and the channelId put by buildEntryChannelParams stays under reloadChannel. ENTRY and
     * track_id are kept as they were.
     */
    public static Map<String, String> buildReloadMethodParams(String entryValue, String channelId,
                                                               String methodKey, String methodValue) {
        Map<String, String> params = buildEntryChannelParams(entryValue, channelId);
        params.put(RELOAD_METHOD_SELECTION_KEY, methodKey);
        // methodValue goes under reloadMethod, a key the base map does not have, so the result has
        // five keys. Example: ("home", "c1", "k", "v") gives {ENTRY=home, reloadChannel=c1,
        // track_id=<trackId>, reloadMethodSelection=k, reloadMethod=v}.
        params.put(RELOAD_METHOD_KEY, methodValue);
        return params;
    }

    /**
     * Builds a one-key map under mobileNumberChannel. Unlike logMobileNumberChannel it has no
     * empty check, so a null or empty name is stored as given.
     */
    public static Map<String, String> buildMobileNumberChannelParams(String channelName) {
        Map<String, String> params = new HashMap<>();
        params.put(MOBILE_NUMBER_CHANNEL_KEY, channelName);
        return params;
    }

    /**
     * The time value is the epoch time in milliseconds as a decimal string, taken when the map is
     * built rather than when it is logged. A map built early and logged later carries the earlier
     * time.
     */
    public static Map<String, String> buildTimedTrackParams(String entryValue) {
        Map<String, String> params = new HashMap<>();
        params.put(TRACK_ID_KEY, trackIdFallback);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put(ENTRY_KEY, entryValue);
        return params;
    }

    /**
     * Same as buildTimedTrackParams but without the time key, so it has only track_id from
     * trackIdFallback and ENTRY.
     */
    public static Map<String, String> buildTrackParams(String entryValue) {
        Map<String, String> params = new HashMap<>();
        params.put(TRACK_ID_KEY, trackIdFallback);
        params.put(ENTRY_KEY, entryValue);
        return params;
    }

    /**
     * params must not be null, because params.size() is called on it before anything else and a
     * null map throws a NullPointerException. An empty map still appends a log with only the seed
     * id. Use logSeedParams when the map may be null.
     */
    public static void logParams(Context context, String seedId, Map<String, String> params) {
        BehaviourLog log = new BehaviourLog(context);
        if (params.size() != 0) {
            for (String key : params.keySet()) {
                log.putExtParam(key, params.get(key));
            }
        }
        log.setSeedID(seedId);
        LoggerFactory.getLogContext().appendLog(log);
    }

    /**
     * The channel name goes under reloadMethod, not under a separate name key, and no ENTRY or
     * track_id is added. Merge this map with another if those are needed.
     */
    public static Map<String, String> buildReloadChannelParams(String channelId, String channelName) {
        Map<String, String> params = new HashMap<>();
        params.put(RELOAD_CHANNEL_KEY_ALT, channelId);
        params.put(RELOAD_METHOD_KEY, channelName);
        return params;
    }

    /**
     * Five keys, each stored exactly as given. Nothing is computed here, so costTime is not
     * derived from startTime and endTime, and the caller must keep the three consistent.
     */
    public static Map<String, String> buildCostParams(String costName, String costTime,
                                                      String result, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put(COST_NAME_KEY, costName);
        params.put(COST_TIME_KEY, costTime);
        params.put(RESULT_KEY, result);
        params.put(START_TIME_KEY, startTime);
        params.put(END_TIME_KEY, endTime);
        return params;
    }

    /**
     * Starts from the buildCostParams map and adds groupId, so the result has six keys. A null
     * groupId is stored as given.
     */
    public static Map<String, String> buildCostGroupParams(String costName, String costTime,
                                                           String result, String startTime, String endTime, String groupId) {
        Map<String, String> params = buildCostParams(costName, costTime, result, startTime, endTime);
        params.put(GROUP_ID_KEY, groupId);
        return params;
    }

    /**
     * Safe to call with a null params map, which gives a log with only the seed id. The seed id is
     * set before the entries are copied, the reverse of logParams, but the appended log is the
     * same.
     */
    public static void logSeedParams(Context context, String seedId, Map<String, String> params) {
        BehaviourLog log = new BehaviourLog(context);
        log.setSeedID(seedId);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                log.putExtParam(entry.getKey(), entry.getValue());
            }
        }
        LoggerFactory.getLogContext().appendLog(log);
    }

    /**
     * Stores the three arguments unchanged under ApdidToken, StatusFlag and DeviceId. None of them
     * are checked for null or empty.
     */
    public static Map<String, String> buildDeviceParams(String apdid, String status, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put(APDID_TOKEN_KEY, apdid);
        params.put(STATUS_FLAG_KEY, status);
        params.put(DEVICE_ID_KEY, deviceId);
        return params;
    }

    /**
     * The simplest entry map, with a single ENTRY key and no track_id.
     */
    public static Map<String, String> buildEntryParams(String entryValue) {
        Map<String, String> params = new HashMap<>();
        params.put(ENTRY_KEY, entryValue);
        return params;
    }

    /**
     * Changes the given map in place and returns that same map, so the caller's map gains ENTRY or
     * has its ENTRY replaced. A null map is swapped for a new one, so the returned value is never
     * null.
     */
    public static Map<String, String> attachEntry(Map<String, String> map, String entryValue) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(ENTRY_KEY, entryValue);
        return map;
    }

    /**
     * Behaves exactly like attachEntry: it also changes the given map in place, replaces any
     * existing ENTRY, and turns null into a new map.
     */
    public static Map<String, String> attachEntryValue(Map<String, String> map, String entryValue) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(ENTRY_KEY, entryValue);
        return map;
    }

    /**
     * Reads defaultEntry at call time, so the value depends on the last assignment to that field,
     * and is empty until one happens.
     */
    public static Map<String, String> buildDefaultEntryParams() {
        Map<String, String> params = new HashMap<>();
        params.put(ENTRY_KEY, defaultEntry);
        return params;
    }

    /**
     * A null or empty schemeValue is stored as the empty string, so the SCHEME value is never
     * null. Any other value is stored unchanged.
     */
    public static Map<String, String> buildSchemeParams(String schemeValue) {
        Map<String, String> params = new HashMap<>();
        params.put(SCHEME_KEY, TextUtils.isEmpty(schemeValue) ? "" : schemeValue);
        return params;
    }

    /**
     * Unlike buildSchemeParams there is no empty check, so a null statusValue is stored as null
     * under notification_status.
     */
    public static Map<String, String> buildNotificationStatusParams(String statusValue) {
        Map<String, String> params = new HashMap<>();
        params.put(NOTIFICATION_STATUS_KEY, statusValue);
        return params;
    }
}
