/*
 * Holds the SPM IDs for a popup and an FAQ link on the transfer screen. Wraps TrackerUtils to send
 * click, exposure or behaviour events with null payload and null fields.
 */
package my.com.dorrevia.ewallet.tracker;

public class TransferTracker {
    //dialog spm
    public static final String ETUNAI_POPUP_SPM = "TNGAPP.TRANSFER.MAIN.etunaiPopup";

    //faq spm
    public static final String ETUNAI_FAQ_SPM = "TNGAPP.TRANSFER.MAIN.etunaiFAQTextlink";


    /**
     * 点击事件
     */
    public static void trackClick(Object page, String spmIDs) {
        // Calls the four-argument click directly, passing null for both payload and fields.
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
