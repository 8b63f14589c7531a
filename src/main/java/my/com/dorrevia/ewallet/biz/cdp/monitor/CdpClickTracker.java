/*
 * Maps a page banner tag to a pair of analytics keys and sends them as a click or exposure event.
 * cdpBehaviour is the public entry point: it drops calls with an empty tag or a null page object,
 * matches the tag in a switch, and picks a log key and a section label from the nested constant
 * holders. It passes them to trackSpm, which logs the event and forwards it to MonitorWrapper's
 * spmClick or spmExpose according to the TrackerType. The nested classes hold only string
 * constants, grouped by business area.
 */
package my.com.dorrevia.ewallet.biz.cdp.monitor;

import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.Map;

import my.com.dorrevia.common.util.LogUtil;

public class CdpClickTracker {

    public static String PROFILE_PAGE_REDDOT_KEY = "PROFILE_PAGE_REDDOT";
    public static String HOME_PAGE_CORNERMARK_KEY = "HOME_PAGE_CORNERMARK";

    /**
     * Chooses which MonitorWrapper call trackSpm makes. The description also appears in the log
     * line, and the code is only exposed through getCode.
     */
    public enum TrackerType {
        CLICK(0, "spmClick"),
        EXPOSE(1, "spmExpose");

        private int code;
        private String description;


        TrackerType(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }


    /**
     * The extra map is forwarded unchanged, and cdpBehaviour always passes null. A TrackerType
     * constant added without a matching case would reach default and send nothing.
     */
    private static void trackSpm(TrackerType type, Object pageObj, String logKey, String sec, Map<String, String> map) {
        LogUtil.logger.e("wq " + type.getDescription() + " " + pageObj);
        switch (type) {
            case CLICK:
                MonitorWrapper.spmClick(pageObj, logKey, sec, map);
                break;
            case EXPOSE:
                MonitorWrapper.spmExpose(pageObj, logKey, sec, map);
                break;
            default:
                break;
        }
    }

    /**
     * An unmatched tag also sends nothing, because the switch has no default. Some cases use a
     * literal tag and others use a constant whose value is the tag itself. For those, the tag
     * string is reported unchanged as the log key.
     */
    public static void cdpBehaviour(TrackerType type, Object pageObj, String tagName){
        if(TextUtils.isEmpty(tagName) || pageObj == null)return;
        switch (tagName){
            case "RELOAD_PAGE_BANNER_VIEW":
                trackSpm(type, pageObj, FundingBannerKeys.FUNDING_MAIN_BANNER_VIEW, FundingBannerKeys.FUNDING_LABEL, null);
                break;
            case "BILLS_PAGE_BANNER_VIEW":
                trackSpm(type, pageObj, BillsBannerKeys.BILLS_MAIN_BANNER_VIEW, BillsBannerKeys.BILLS_LABEL, null);
                break;
            case "PREPAID_PAGE_BANNER_VIEW":
                // PREPAID uses its own label constant, but its value equals
                // BillsBannerKeys.BILLS_LABEL, so the prepaid and bills banners share a section
                // label.
                trackSpm(type, pageObj, PrepaidBannerKeys.PREPAID_MAIN_BANNER_VIEW, PrepaidBannerKeys.BILLS_LABEL_PREPAID, null);
                break;
            // The same constant serves as both case label and log key, so this tag is sent as its
            // own log key.
            case PostpaidBannerKeys.POSTPAID_BANNER_VIEW:
                trackSpm(type, pageObj, PostpaidBannerKeys.POSTPAID_BANNER_VIEW, PostpaidBannerKeys.POSTPAID_LABEL, null);
                break;
            case "RFID_PAGE_NOTAG_BANNER_VIEW":
                trackSpm(type, pageObj, RfidBannerKeys.RFID_MAIN_BANNER_VIEW, RfidBannerKeys.RFID_LABEL, null);
                break;
            case "TNGCARD_PAGE_NOCARD_BANNER_VIEW":
                trackSpm(type, pageObj, TollBannerKeys.TOLL_CARD_NO_CARD_BANNER_VIEW, TollBannerKeys.TOLL_LABEL, null);
                break;
            // This tag selects TOLL_CARD_ADDED_BANNER_VIEW. That constant's value is the text of
            // the next case's tag, which maps to a different key, TOLL_CARD_MAIN_BANNER_VIEW.
            case "ADDTNGCARD_PAGE_BANNER_VIEW":
                trackSpm(type, pageObj, TollBannerKeys.TOLL_CARD_ADDED_BANNER_VIEW, TollBannerKeys.TOLL_LABEL, null);
                break;
            case "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW":
                trackSpm(type, pageObj, TollBannerKeys.TOLL_CARD_MAIN_BANNER_VIEW, TollBannerKeys.TOLL_LABEL, null);
                break;
            case AutoReloadBannerKeys.AUTORELOAD_EDIT_BANNER_VIEW:
                trackSpm(type, pageObj, AutoReloadBannerKeys.AUTORELOAD_EDIT_BANNER_VIEW, AutoReloadBannerKeys.AUTO_RELOAD_LABEL, null);
                break;
            case AutoReloadBannerKeys.AUTORELOAD_SET_BANNER_VIEW:
                trackSpm(type, pageObj, AutoReloadBannerKeys.AUTORELOAD_SET_BANNER_VIEW, AutoReloadBannerKeys.AUTO_RELOAD_LABEL, null);
                break;
        }
    }

    /******************************BILLS*********************************/
    static class PrepaidBannerKeys{
        static final String PREPAID_MAIN_BANNER_VIEW = "TNGAPP.PREPAID.MAIN.BannerView";
        static final String BILLS_LABEL_PREPAID = "BILLS";
    }

    /******************************POSTPAID*********************************/
    static class PostpaidBannerKeys{
        /**
         * Used as a case label in cdpBehaviour, so it must stay a static final String initialised
         * with a literal for the switch to compile.
         */
        static final String POSTPAID_BANNER_VIEW = "POSTPAID_PAGE_BANNER_VIEW";
        static final String POSTPAID_LABEL = "POSTPAID";
    }

    /******************************BILLS*********************************/
    static class BillsBannerKeys{
        static final String BILLS_MAIN_BANNER_VIEW = "TNGAPP.BILLS.MAIN.BannerView";
        static final String BILLS_LABEL = "BILLS";
    }


    /******************************RFID*********************************/
    static class RfidBannerKeys{
        static final String RFID_MAIN_BANNER_VIEW = "TNGAPP.RFID.MAIN.BannerView";
        static final String RFID_LABEL = "RFID";
    }

    /******************************TOLL*********************************/

    static class TollBannerKeys{
        static final String TOLL_CARD_NO_CARD_BANNER_VIEW = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.BannerView";
        static final String TOLL_CARD_ADDED_BANNER_VIEW = "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW";
        static final String TOLL_CARD_MAIN_BANNER_VIEW = "TNGAPP.TOLL.TNG_CARD_MAIN.BannerView";
        static final String TOLL_LABEL = "TOLL";

    }

    /******************************AUTO RELOAD*********************************/

    static class AutoReloadBannerKeys{
        /**
         * Like the postpaid key, this and the next constant are case labels and log keys at once,
         * so they must remain compile-time constants.
         */
        static final String AUTORELOAD_EDIT_BANNER_VIEW = "AUTORELOADEDIT_PAGE_BANNER_VIEW";
        static final String AUTORELOAD_SET_BANNER_VIEW = "AUTORELOADSET_PAGE_BANNER_VIEW";
        static final String AUTO_RELOAD_LABEL = "AUTO_RELOAD";
    }

    /******************************FUNDING*********************************/
    static class FundingBannerKeys{
        static final String FUNDING_MAIN_BANNER_VIEW = "TNGAPP.FUNDING.MAIN.BannerView";
        static final String FUNDING_LABEL = "FUNDING";
    }

}
