/*
 * Reports page lifecycle events for the QR code, payment result and payment failed screens to
 * MonitorWrapper, keyed by the page names in PageNames. A screen calls its start method when it
 * appears, its end method when it leaves, and a destroy method when it is torn down. Start and end
 * must pass the same page name so they pair up. Every destroy method makes the same call, because
 * pageOnDestroy takes only the activity.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

public class GNTpaEvenTackMonitor {
    public static final class ShowQrCodePage {
        public static void startShowQrPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageNames.mainPage);
        }

        public static void endShowQrPage(Activity activity) {
            // Both nulls mean no extra parameters are attached to the page end.
            MonitorWrapper.pageOnEnd(activity, PageNames.mainPage, null, null);
        }

        public static void destroyShowQrPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }
    }

    public static final class PaymentResultPage {
        public static void destroyResultPage(Activity activity){
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void startResultPage(Activity activity){
            MonitorWrapper.pageOnStart(activity, PageNames.paymentResultPage);
        }

        public static void endResultPage(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, PageNames.paymentResultPage, null, null);
        }

        /**
         * Identical to destroyResultPage and the two failed-page destroy methods, since
         * pageOnDestroy is given no page name.
         */
        public static void destroyPaymentPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void startFailedPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageNames.paymentFailedPage);
        }

        public static void destroyFailedPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void destroyFailedResultPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }
    }


    /**
     * Private, so these names can only be reported through the wrappers above. Changing a value
     * changes what both the start and the end of that page report.
     */
    private static final class PageNames {
        public static final String mainPage = "TNGAPP.PAY.MAIN";
        public static final String paymentResultPage = "TNGAPP.PAY.GN_PAYMENT_RESULT";
        public static final String paymentFailedPage = "TNGAPP.PAY.GN_PAYMENT_FAILED";

    }
}
