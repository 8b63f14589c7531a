/*
 * Sends analytics events for the prepaid top-up flow through MonitorWrapper, grouped into one
 * nested static holder per screen or popup. Each holder pairs its own page name with event IDs
 * from the private TrackingIds constants. Page lifecycle calls go to pageOnStart, pageOnEnd and
 * pageOnDestroy, taps go to spmClick, popup display goes to spmExpose, and purchase-request
 * outcomes go to behaviour. The classes keep no state, so screens only need to call the start, end
 * and destroy methods in step with their Activity lifecycle. Extra details travel as a small
 * string map, or null when there are none.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.monitor;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

public class PrepaidEventTracker {

    /**
     * Event IDs used by all the holders below. Element IDs extend their page ID with a dotted
     * suffix. Page-level IDs feed lifecycle and exposure calls, and the suffixed ones feed clicks
     * and behaviours.
     */
    private static class TrackingIds {
        public static final String prepaidMainPage = "TNGAPP.PREPAID.MAIN";
        public static final String mainBackBtn = "TNGAPP.PREPAID.MAIN.BackBtn";
        public static final String mainPhoneNumberInput = "TNGAPP.PREPAID.MAIN.PhoneNumberInput";
        public static final String mainContactBtn = "TNGAPP.PREPAID.MAIN.ContactBtn";
        public static final String mainRecentNumbersLink = "TNGAPP.PREPAID.MAIN.RecentNumbersTextLink";
        public static final String mainOperatorTab = "TNGAPP.PREPAID.MAIN.OperatorTab";
        public static final String mainAmountTab = "TNGAPP.PREPAID.MAIN.AmountTab";
        public static final String mainOperatorBtn = "TNGAPP.PREPAID.MAIN.OperatorBtn";
        public static final String mainAmountBtn = "TNGAPP.PREPAID.MAIN.AmountBtn";
        public static final String mainSubmitBtn = "TNGAPP.PREPAID.MAIN.SubmitBtn";
        public static final String mainWalletPurchaseRequest = "TNGAPP.PREPAID.MAIN.WalletPurchaseRequest";
        public static final String mainWalletPurchaseRequestSuccess = "TNGAPP.PREPAID.MAIN.WalletPurchaseRequestSuccess";
        public static final String mainWalletPurchaseRequestFailed = "TNGAPP.PREPAID.MAIN.WalletPurchaseRequestFailed";
        public static final String recentNumberPage = "TNGAPP.PREPAID.RECENT_NUMBER";
        public static final String recentNumberBackBtn = "TNGAPP.PREPAID.RECENT_NUMBER.BackBtn";
        public static final String recentNumberList = "TNGAPP.PREPAID.RECENT_NUMBER.PhoneNumberList";
        public static final String recentNumberBtn = "TNGAPP.PREPAID.RECENT_NUMBER.PhoneNumberBtn";
        public static final String leavePopupPage = "TNGAPP.PREPAID.MAIN_LEAVE_POPUP";
        public static final String leavePopupLeaveNowBtn = "TNGAPP.PREPAID.MAIN_LEAVE_POPUP.LeaveNowBtn";
        public static final String leavePopupContinueBtn = "TNGAPP.PREPAID.MAIN_LEAVE_POPUP.ContinueBtn";
        public static final String successPage = "TNGAPP.PREPAID.SUCCESS";
        public static final String successDoneBtn = "TNGAPP.PREPAID.SUCCESS.DoneBtn";
    }

    /**
     * Events for the main top-up screen: its lifecycle, each input control, and the outcome of the
     * wallet purchase request.
     */
    public static class PrepaidHome {

        /**
         * Sent with every event of this holder except pageOnStart and pageOnDestroy, which take no
         * page name.
         */
        private static final String pageName = "TNG_PREPAID_MAIN";

        /**
         * Call when the screen becomes visible. It pairs with trackPageEnd, which closes the same
         * page ID.
         */
        public static void trackPageStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, TrackingIds.prepaidMainPage);
        }

        public static void trackPageEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, TrackingIds.prepaidMainPage, pageName, null);
        }

        /**
         * Passes only the Activity, with no page ID or name, unlike the start and end calls.
         */
        public static void trackPageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void trackBackClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainBackBtn, pageName, null);
        }

        public static void trackPhoneNumberInputClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainPhoneNumberInput, pageName, null);
        }

        public static void trackContactClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainContactBtn, pageName, null);
        }

        public static void trackRecentNumbersClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainRecentNumbersLink, pageName, null);
        }

        public static void trackOperatorTabClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainOperatorTab, pageName, null);
        }

        public static void trackAmountTabClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainAmountTab, pageName, null);
        }

        /**
         * One event ID covers every operator button, and the chosen operator is told apart by the
         * value under the key "operator".
         */
        public static void trackOperatorSelected(Activity activity, String operator) {
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("operator", operator);

            MonitorWrapper.spmClick(activity, TrackingIds.mainOperatorBtn, pageName, inputParams);
        }

        /**
         * The amount is passed as a string under "amount", so one event ID covers every amount
         * button.
         */
        public static void trackAmountSelected(Activity activity, String amount) {
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("amount", amount);

            MonitorWrapper.spmClick(activity, TrackingIds.mainAmountBtn, pageName, inputParams);
        }

        public static void trackSubmitClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.mainSubmitBtn, pageName, null);
        }

        /**
         * Purchase-request events use behaviour rather than spmClick and need no Activity, so they
         * can be sent from code that holds no screen reference.
         */
        public static void trackWalletPurchaseRequest() {
            MonitorWrapper.behaviour(TrackingIds.mainWalletPurchaseRequest, pageName, null);
        }

        public static void trackWalletPurchaseRequestSuccess() {
            MonitorWrapper.behaviour(TrackingIds.mainWalletPurchaseRequestSuccess, pageName, null);
        }

        /**
         * The error code goes under the key "ErrorCode". A null code is still put into the
         * HashMap, which accepts null values.
         */
        public static void trackWalletPurchaseRequestFailed(String errorCode) {
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("ErrorCode", errorCode);

            MonitorWrapper.behaviour(TrackingIds.mainWalletPurchaseRequestFailed, pageName, inputParams);
        }
    }

    /**
     * Events for the recent-numbers screen: the same lifecycle trio as the main screen plus list
     * and item events.
     */
    public static class RecentNumberPage {

        private static final String pageName = "TNGAPP_PREPAID_RECENT_NUMBER";

        public static void trackPageStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, TrackingIds.recentNumberPage);
        }

        public static void trackPageEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, TrackingIds.recentNumberPage, pageName, null);
        }

        public static void trackPageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void trackBackClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.recentNumberBackBtn, pageName, null);
        }

        /**
         * Reports the list size as a behaviour event. The int is turned into a string by
         * concatenation, so 3 becomes "3".
         */
        public static void trackNumberListShown(Activity activity, int count) {
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("count", "" + count);

            MonitorWrapper.behaviour(TrackingIds.recentNumberList, pageName, inputParams);

        }

        /**
         * The item value is sent as a string under "item", so 0 becomes "0".
         */
        public static void trackPhoneNumberClick(Activity activity, int item) {
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("item", "" + item);

            MonitorWrapper.spmClick(activity, TrackingIds.recentNumberBtn, pageName, inputParams);
        }
    }

    /**
     * Events for the popup shown when leaving the main screen. It has no lifecycle methods, so its
     * display is reported through an exposure event instead.
     */
    public static class PrePaidHomePopup {

        private static final String pageName = "TNGAPP_PREPAID_MAIN_LEAVE_POPUP";

        public static void trackLeavePopupExpose(Activity activity) {
            MonitorWrapper.spmExpose(activity, TrackingIds.leavePopupPage, pageName, null);
        }

        public static void trackLeaveNowClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.leavePopupLeaveNowBtn, pageName, null);
        }

        public static void trackContinueClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.leavePopupContinueBtn, pageName, null);
        }

    }

    /**
     * Events for the success screen: lifecycle plus its Done button.
     */
    public static class PrePaidSuccessPage {

        private static final String pageName = "TNGAPP_PREPAID_SUCCESS";

        public static void trackPageStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, TrackingIds.successPage);
        }

        public static void trackPageEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, TrackingIds.successPage, pageName, null);
        }

        public static void trackPageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void trackDoneClick(Activity activity) {
            MonitorWrapper.spmClick(activity, TrackingIds.successDoneBtn, pageName, null);
        }
    }
}
