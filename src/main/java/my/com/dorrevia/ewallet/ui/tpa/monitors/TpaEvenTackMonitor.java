/*
 * Reports page and button SPM events through MonitorWrapper for the QR code screen and three
 * payment result screens, using SPM ids kept in the private SpmIds class. A screen calls its start
 * method on appearing and the matching end method, with the same id, on leaving. Destroy methods
 * take no id, so every destroy here makes the same pageOnDestroy call. Click methods report a
 * button id with no extra parameters.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

public class TpaEvenTackMonitor {
    public static final class ShowQrCodePage {
        public static void startShowQrPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmIds.showQrPageSpm);
        }

        public static void endShowQrPage(Activity activity) {
            // Must pass the same id as startShowQrPage so the start and end pair up. The two nulls
            // mean no extra parameters.
            MonitorWrapper.pageOnEnd(activity, SpmIds.showQrPageSpm, null, null);
        }

        public static void destroyShowQrPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void clickShowQrButton1(Activity activity) {
            // Both nulls leave the click with no extra parameters. Button2 differs only in the id
            // it sends.
            MonitorWrapper.spmClick(activity, SpmIds.showQrButton1Spm, null, null);
        }

        public static void clickShowQrButton2(Activity activity) {
            MonitorWrapper.spmClick(activity, SpmIds.showQrButton2Spm, null, null);
        }
    }

    public static final class PaymentResultPage {
        /**
         * Each numbered start/end pair uses the SpmIds field with the same number, so the
         * resultPage1 methods always report resultPage1Spm.
         */
        public static void startResultPage1(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmIds.resultPage1Spm);
        }

        public static void endResultPage1(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmIds.resultPage1Spm, null, null);
        }

        public static void destroyResultPage1(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void startResultPage2(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmIds.resultPage2Spm);
        }

        public static void endResultPage2(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmIds.resultPage2Spm, null, null);
        }

        public static void destroyResultPage2(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void startResultPage3(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmIds.resultPage3Spm);
        }

        public static void endResultPage3(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmIds.resultPage3Spm, null, null);
        }

        public static void destroyResultPage3(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        /**
         * The only click reported for the result screens. It is independent of which numbered
         * result page is active.
         */
        public static void clickResultButton(Activity activity) {
            MonitorWrapper.spmClick(activity, SpmIds.resultButtonSpm, null, null);
        }
    }

    /**
     * Private, so callers can reach these ids only through the wrappers above. Editing a page id
     * changes both its start and end events.
     */
    private static final class SpmIds {
        public static final String showQrPageSpm = "a1390.b12084";
        public static final String showQrButton1Spm = "a1390.b12084.c28993.d55670";
        public static final String showQrButton2Spm = "a1390.b12084.c28993.d56889";
        public static final String resultPage1Spm = "a1390.b12289";
        public static final String resultPage2Spm = "a1390.b12086";
        public static final String resultPage3Spm = "a1390.b12085";
        public static final String resultButtonSpm = "a1390.b12086.c28994.d55671";
    }
}
