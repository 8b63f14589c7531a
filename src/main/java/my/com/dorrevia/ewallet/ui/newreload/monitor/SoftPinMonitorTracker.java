/*
 * Reports soft-PIN screen events through MonitorWrapper with the biz type "SOFTPIN". Two nested
 * groups of static methods, one per screen, take the Activity on each call, so no state is kept
 * between calls. The main screen group covers page start, end and destroy, clicks, a popup
 * exposure, and three page-less request events. The result screen group covers the page lifecycle
 * and its OK click. All keys come from the private SoftPinPageKeys holder.
 */
package my.com.dorrevia.ewallet.ui.newreload.monitor;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

public class SoftPinMonitorTracker {
    private static final String bizType = "SOFTPIN";

    public static class SoftPinHomePage{
        public static void pageStart(Activity activity){
            // pageOnStart takes no biz type, while pageOnEnd below passes both the key and bizType
            // with no extra map.
            MonitorWrapper.pageOnStart(activity,SoftPinPageKeys.mainPage);
        }
        public static void pageEnd(Activity activity){
            MonitorWrapper.pageOnEnd(activity,SoftPinPageKeys.mainPage,bizType,null);
        }
        /**
         * Destroy takes only the activity, so it is the same call as
         * SoftPinResultPage.pageDestroy.
         */
        public static void pageDestroy(Activity activity){
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void clickBackBtn(Activity activity){
            MonitorWrapper.spmClick(activity,SoftPinPageKeys.backBtn,bizType,null);
        }

        public static void clickSubmitBtn(Activity activity){
            MonitorWrapper.spmClick(activity,SoftPinPageKeys.submitBtn,bizType,null);
        }

        public static void clickHowToReloadTextLink(Activity activity){
            MonitorWrapper.spmClick(activity,SoftPinPageKeys.howToReloadTextLink,bizType,null);
        }

        public static void exposeHowToReloadPopup(Activity activity){
            MonitorWrapper.spmExpose(activity,SoftPinPageKeys.howToReloadPopup,bizType,null);
        }

        public static void clickHowToReloadPopupGotIt(Activity activity){
            MonitorWrapper.spmClick(activity,SoftPinPageKeys.howToReloadPopupGotItBtn,bizType,null);
        }

        /**
         * The request events need no Activity and go through the page-less behaviour call.
         */
        public static void sendWalletTopupPinRequest(){
            MonitorWrapper.behaviour(SoftPinPageKeys.walletTopupPinRequest,bizType,null);
        }

        public static void sendWalletTopupPinRequestSuccess(){
            MonitorWrapper.behaviour(SoftPinPageKeys.walletTopupPinRequestSuccess,bizType,null);
        }

        /**
         * The error code is put even when null or empty, since HashMap accepts null values; unlike
         * the other trackers, nothing checks it with TextUtils.
         */
        public static void sendWalletTopupPinRequestFailed(String errorCode){
            HashMap<String,String> host = new HashMap<>();
            host.put("ErrorCode",errorCode);
            MonitorWrapper.behaviour(SoftPinPageKeys.walletTopupPinRequestFailed,bizType,host);
        }
    }
    /**
     * Result screen group: the same start, end and destroy pattern under the success page key,
     * plus the OK click.
     */
    public static class SoftPinResultPage{
        public static void pageStart(Activity activity){
            MonitorWrapper.pageOnStart(activity,SoftPinPageKeys.successPage);
        }
        public static void pageEnd(Activity activity){
            MonitorWrapper.pageOnEnd(activity,SoftPinPageKeys.successPage,bizType,null);
        }
        public static void pageDestroy(Activity activity){
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void clickOkBtn(Activity activity){

            MonitorWrapper.spmClick(activity,SoftPinPageKeys.successOkBtn,bizType,null);
        }

    }

    /**
     * Private nested holder; the two sibling nested classes can still read its private fields
     * because Java allows access to private members anywhere within the same top-level class.
     */
    private static class SoftPinPageKeys{
        //Main Page
        private static final String mainPage = "TNGAPP.SOFTPIN.MAIN";
        private static final String backBtn = "TNGAPP.SOFTPIN.MAIN.BackBtn";
        private static final String submitBtn = "TNGAPP.SOFTPIN.MAIN.SubmitBtn";
        private static final String howToReloadTextLink = "TNGAPP.SOFTPIN.MAIN.HowToReloadTextLink";
        private static final String howToReloadPopup = "TNGAPP.SOFTPIN.MAIN.HowToReloadPopup";
        private static final String howToReloadPopupGotItBtn = "TNGAPP.SOFTPIN.MAIN.HowToReloadPopupGotItBtn";

        private static final String walletTopupPinRequest = "TNGAPP.SOFTPIN.MAIN.WalletTopupPinRequest";
        private static final String walletTopupPinRequestSuccess = "TNGAPP.SOFTPIN.MAIN.WalletTopupPinRequestSuccess";
        private static final String walletTopupPinRequestFailed = "TNGAPP.SOFTPIN.MAIN.WalletTopupPinRequestFailed";

        //Result Page
        private static final String successPage = "TNGAPP.SOFTPIN.SUCCESS";
        private static final String successOkBtn = "TNGAPP.SOFTPIN.SUCCESS.OkBtn";
    }
}
