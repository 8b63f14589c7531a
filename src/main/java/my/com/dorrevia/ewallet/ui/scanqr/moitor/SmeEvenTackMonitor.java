/*
 * Records page views and one click for the QR scan, amount entry and payment result screens by
 * passing fixed SPM strings to MonitorWrapper. Each nested class groups the calls for one screen.
 * A page's start and end calls pass the same SPM, while destroy takes only the activity.
 */
package my.com.dorrevia.ewallet.ui.scanqr.moitor;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

public class SmeEvenTackMonitor {

    /**
     * Private holder of the SPM strings, so other classes cannot pass an arbitrary SPM and must go
     * through the screen methods below.
     */
    private static final class PageIds {
        // 扫码页面埋点
        public static final String SCAN_PAGE_SPM = "a1391.b12087";

        // 输入金额页面
        public static final String INPUT_AMOUNT_PAGE_SPM = "a1391.b12088";
        // 输入金额点击的菜单spm
        public static final String INPUT_AMOUNT_CLICK_SPM = "a1391.b12088.c29540.d56888";

        // 支付结果页面spm
        public static final String PAYMENT_RESULT_SPM = "a1391.b12288";
        // 支付其它状态页面spm
        public static final String PAYMENT_OTHER_SPM = "a1391.b12090";
        // 三方导流spm
        public static final String PAYMENT_THIRD_SPM = "a1391.b12091";
    }

    public static final class ScanPage {

        public static void startPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageIds.SCAN_PAGE_SPM);
        }

        public static void endPage(Activity activity) {
            // The two trailing nulls mean no extra parameters are attached to the page-end event.
            MonitorWrapper.pageOnEnd(activity, PageIds.SCAN_PAGE_SPM, null, null);
        }

        public static void destroyPage(Activity activity) {
            // Destroy carries no SPM, so this call is identical in every screen class here.
            MonitorWrapper.pageOnDestroy(activity);
        }
    }

    public static final class InputAmountPage {
        public static void startPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageIds.INPUT_AMOUNT_PAGE_SPM);
        }

        public static void endPage(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, PageIds.INPUT_AMOUNT_PAGE_SPM, null, null);
        }

        public static void destroyPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void clickAmountInput(Activity activity) {
            // The click SPM begins with the input-amount page SPM and adds two more segments,
            // which ties the click to that page.
            MonitorWrapper.spmClick(activity, PageIds.INPUT_AMOUNT_CLICK_SPM, null, null);
        }

    }

    public static final class SmePaymentResult {

        public static void startResultPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageIds.PAYMENT_RESULT_SPM);
        }

        public static void endResultPage(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, PageIds.PAYMENT_RESULT_SPM, null, null);
        }

        public static void destroyResultPage(Activity activity) {
            // destroyResultPage, destroyOtherPage and destroyThirdPage make the same call and
            // differ only in name.
            MonitorWrapper.pageOnDestroy(activity);
        }

        //支付其它结果
        public static void startOtherPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageIds.PAYMENT_OTHER_SPM);
        }

        public static void endOtherPage(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, PageIds.PAYMENT_OTHER_SPM, null, null);
        }

        public static void destroyOtherPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        //三方导流页面
        public static void startThirdPage(Activity activity) {
            MonitorWrapper.pageOnStart(activity, PageIds.PAYMENT_THIRD_SPM);
        }

        public static void endThirdPage(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, PageIds.PAYMENT_THIRD_SPM, null, null);
        }

        public static void destroyThirdPage(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }
    }

}
