/*
 * Sends click-tracking events for two buttons on the payment result page. Each call passes a fixed
 * SPM id to MonitorWrapper.spmClick with no extra parameters, and the nested classes group the
 * calls by page and button.
 */
package my.com.dorrevia.ewallet.utils;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

public class RaYaCashBackEventTracker {

    /**
     * SPM 埋点 id
     */
    private static final class SpmCodes {
        /**
         * The ids are passed through unchanged, one per button below.
         */
        public static final String toSummaryBtnSpm = "a864.b11125.c26599.d50191";
        public static final String showPopBtnSpm = "a864.b11125.c26600.d50192";
    }

    public static final class paymentResultPage {

        public static final class toSummaryBtn {
            public static void trackClick(Activity activity) {
                String spmId = SpmCodes.toSummaryBtnSpm;
                MonitorWrapper.spmClick(activity, spmId, null, null);
            }
        }

        public static final class showPopBtn {
            public static void trackClick(Activity activity) {
                String spmId = SpmCodes.showPopBtnSpm;
                MonitorWrapper.spmClick(activity, spmId, null, null);
            }
        }
    }
}
