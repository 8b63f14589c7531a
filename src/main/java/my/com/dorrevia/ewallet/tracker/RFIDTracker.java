/*
 * Builds click-tracking helpers for a set of RFID screens: a top-level tracker, a main-page
 * tracker, a history tracker and its detail and result trackers. Each is a PageTracker with its
 * own page and content SPM strings. All of them draw on one static parameter map, whose "track_id"
 * each new RFIDTracker replaces with a fresh random UUID. The static factories give each nested
 * tracker a copy of that map taken at creation, so build an RFIDTracker first if later screens
 * should carry its track_id; otherwise their map is empty. Clicks go out through
 * TrackerUtils.click.
 */
package my.com.dorrevia.ewallet.tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.home.moniter.PageTracker;

/**
 * <pre>
 * <b>注</b>:数据埋点
 * </pre>
 */
public class RFIDTracker extends PageTracker {
    private static final String SPM_ID = "a897.HomePage.Services.RFID";

    /**
     * Shared by every instance and every factory below, so the track_id a factory copies is
     * whichever RFIDTracker was built last.
     */
    private static Map<String, String> baseParams = new HashMap<>();

    public RFIDTracker(Object page) {
        // The super call receives the same map object that the next two lines clear and refill,
        // and the page and content SPM passed here are empty strings.
        super(page, "", "", baseParams);
        baseParams.clear();
        // A new random UUID per instance, so events from screens created afterwards through the
        // factories share one id.
        baseParams.put("track_id", UUID.randomUUID().toString());
    }

    /**
     * Sends the static map itself, so the track_id sent is the one set by the most recently built
     * RFIDTracker.
     */
    public void trackClick() {
        TrackerUtils.click(page, SPM_ID, baseParams);
    }

    public static MainPage createMainPage(Object page) {
        // Copies the map so that a later RFIDTracker replacing track_id does not alter this page's
        // parameters.
        return new MainPage(page, new HashMap<>(baseParams));
    }

    public static class MainPage extends PageTracker {
        private static final String PAGE_SPM = "Rfid.MainPage";
        private static final String CONTENT_SPM = "Rfid.MainPage.Content";
        private static final String LIST_ITEM_SPM = "Rfid.MainPage.List.Item";

        private MainPage(Object page, Map<String, String> baseParams) {
            super(page, PAGE_SPM, CONTENT_SPM, baseParams);

        }

        public void trackListItem(String rfidTagID, String vehicleRegNo) {
            // Copies params before adding the tag ID and registration number, so params itself is
            // left unchanged for later clicks.
            Map<String, String> param = new HashMap<>(params);
            param.put("rfidTagID", rfidTagID);
            param.put("vehicleRegNo", vehicleRegNo);
            TrackerUtils.click(page, LIST_ITEM_SPM, param);
        }

        public static History createHistory(Object page) {
            // Copies the outer static map rather than this page's params, so the history page
            // carries whatever track_id is current at this call.
            return new History(page, new HashMap<>(RFIDTracker.baseParams));
        }

        public static class History extends PageTracker {
            private static final String PAGE_SPM = "Rfid.History";
            private static final String CONTENT_SPM = "Rfid.History.Content";
            private static final String SUBMIT_SPM = "Rfid.History.Header.Submit";
            private static final String LIST_ITEM_SPM = "Rfid.History.List.Item";

            private History(Object page, Map<String, String> baseParams) {
                super(page, PAGE_SPM, CONTENT_SPM, baseParams);
            }

            public void trackSubmitClick() {
                TrackerUtils.click(page, SUBMIT_SPM, params);
            }

            public void trackListItem(String txnType) {
                // Same copy-then-add step as the main page list item, here keyed by txnType.
                Map<String, String> param = new HashMap<>(params);
                param.put("txnType", txnType);
                TrackerUtils.click(page, LIST_ITEM_SPM, param);
            }

            public static HistoryResult createHistoryResult(Object page) {
                return new HistoryResult(page, new HashMap<>(RFIDTracker.baseParams));
            }

            public static HistoryDetail createHistoryDetail(Object page) {
                return new HistoryDetail(page, new HashMap<>(RFIDTracker.baseParams));
            }

            public static class HistoryDetail extends PageTracker {
                private static final String PAGE_SPM = "Rfid.HistoryDetail";
                private static final String CONTENT_SPM = "Rfid.HistoryDetail.Content";

                private HistoryDetail(Object page, Map<String, String> baseParams) {
                    super(page, PAGE_SPM, CONTENT_SPM, baseParams);
                }
            }

            public static class HistoryResult extends PageTracker {
                private static final String PAGE_SPM = "Rfid.HistoryResult";
                private static final String CONTENT_SPM = "Rfid.HistoryResult.Content";
                private static final String SUBMIT_SPM = "Rfid.HistoryResult.Bottom.Submit";


                private HistoryResult(Object page, Map<String, String> baseParams) {
                    super(page, PAGE_SPM, CONTENT_SPM, baseParams);
                }

                public void trackSubmitClick() {
                    TrackerUtils.click(page, SUBMIT_SPM, params);
                }
            }
        }
    }
}
