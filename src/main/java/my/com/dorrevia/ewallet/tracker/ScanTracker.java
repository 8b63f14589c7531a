/*
 * Holds the SPM IDs for a popup on the scan screen and its two buttons. Thin wrappers send click,
 * exposure or behaviour events through TrackerUtils with no payload and no extra fields.
 */
package my.com.dorrevia.ewallet.tracker;

/**
 * <pre>
 * <b>注</b>:扫一扫数据埋点
 * </pre>
 */
public class ScanTracker {
    /**
     * 弹窗query code spmID
     */
    public static final String ETUNAI_POPUP_SPM = "TNGAPP.SCAN.MAIN.etunaiPopup";
    /**
     * 弹窗query code 了解更多 spmID
     */
    public static final String ETUNAI_LEARN_MORE_SPM = "TNGAPP.SCAN.MAIN.etunaiLearnMoreBtn";
    /**
     * 弹窗query code 好的 spmID
     */
    public static final String ETUNAI_GOT_IT_SPM = "TNGAPP.SCAN.MAIN.etunaiGotItBtn";

    /**
     * 点击事件
     */
    public static void trackClick(Object page, String spmIDs) {
        // Both nulls go to the four-argument overload, so the debug log shows bizCode=null and
        // params=null.
        TrackerUtils.click(page, spmIDs, null, null);
    }


    /**
     * 曝光事件
     */
    public static void trackExposure(Object page, String spmIDs) {
        TrackerUtils.exposure(page, spmIDs, null, null);
    }

    /**
     * 行为事件
     */
    public static void trackBehaviour(String eventID) {
        TrackerUtils.behaviour(eventID, null, null);
    }
}
