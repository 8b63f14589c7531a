/*
 * Sends reload-flow analytics through MonitorWrapper and writes each payload to LogUtils as well.
 * All page, exposure, click and API events share one static parameter map, trackParams.
 * startTracking resets the map to a new trackId plus the entry value, and every later event sends
 * whatever the map holds at that moment. API events add their own keys, send, then remove them, so
 * those keys do not reach other events. Page click and exposure events leave keys such as amount,
 * reloadMethod and reloadChannel in place for later events until the next startTracking.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.monitor;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.UUID;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbConstant;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Desc: reloadCIMB埋点
 */
public class ReloadCimbEventTracker {

    /**
     * The same instance is passed to every MonitorWrapper call, so any key present at send time is
     * reported with that event.
     */
    private static HashMap<String, String> trackParams = new HashMap<>();

    /**
     * Most codes are built in layers: an element code extends its section code, which extends its
     * page code. For example, reloadHomeNextBtn adds one segment to reloadHomeFullPage, which adds
     * one to reloadHomePage.
     */
    private static final class SpmCodes {

        public static final String reloadHomePage = "a896.b7976";
        public static final String methodContainerPage = "a896.b8992";
        public static final String reloadHomeFullPage = "a896.b7976.c19161";
        public static final String reloadHomeNextBtn = "a896.b7976.c19161.d34754";
        public static final String autoReloadSuccessPage = "a896.b8995";
        public static final String autoReloadFailPage = "a896.b8996";
        public static final String successFullPage = "a896.b8995.c21519";
        public static final String failFullPage = "a896.b8996.c21520";
        public static final String autoReloadBanner = "a896.b8995.c21522";
        public static final String autoReloadBannerClick = "a896.b8995.c21522.d39376";

        public static final String doneOrCloseBtn = "a896.b10017.c23970.d44666";
        public static final String addCardReloadFullPage = "a896.b8993.c21515";
        public static final String addCardReloadNowBtn = "a896.b8993.c21515.d39355";
        public static final String addCardCheckedSaveFavorite = "a896.b8993.c21515.d39354";
        public static final String addCardReloadPage = "a896.b8993";

        public static final String addCardPanel = "a896.b8992.c21513";
        public static final String addCardPanelCheckedSave = "a896.b8992.c21513.d39350";
        public static final String cardListSubView = "a896.b8992.c21517";
        public static final String createCardBtn = "a896.b8992.c21517.d39358";
        public static final String favouriteItemView = "a896.b8992.c21517.d39357";
        public static final String bankListSubView = "a896.b8992.c21518";
        public static final String addCardPanelReloadNowBtn = "a896.b8992.c21513.d39351";

        /**
         * This is not an SPM code. It is the value reported in place of an empty result, status or
         * pay brand.
         */
        public static final String defaultErrorResult = "error";
    }

    static {
        // Gives trackId a key before startTracking runs. The trackParams initializer has already
        // run here because static initializers execute in source order.
        trackParams.put("trackId","");
    }

    /**
     * Clears every key, including ones left by earlier events such as amount or reloadMethod, then
     * sets a fresh random trackId. Every event after this call is grouped under the new id.
     */
    public static void startTracking(String entryParam) {
        trackParams.clear();
        trackParams.put("EventTrack", "codeOrigin");
        trackParams.put("trackId", UUID.randomUUID().toString());
        trackParams.put("ENTRY", entryParam);
    }

    /**
     * Declared before its static block so the map exists when that block fills it. The keys are
     * bank names as passed to FpxChannelBtn.trackClick.
     */
    private static HashMap<String, String> bankSpmCodes = new HashMap<>();

    static {
        // Each value is an element code under the bankListSubView section code.
        bankSpmCodes.put("AmBank", "a896.b8992.c21518.d39365");
        bankSpmCodes.put("Maybank", "a896.b8992.c21518.d39360");
        bankSpmCodes.put("Bank Muamalat", "a896.b8992.c21518.d39371");
        bankSpmCodes.put("Affin Bank Berhad", "a896.b8992.c21518.d39366");
        bankSpmCodes.put("Public Bank", "a896.b8992.c21518.d39361");
        bankSpmCodes.put("OCBC Bank", "a896.b8992.c21518.d39372");
        bankSpmCodes.put("Alliance Bank", "a896.b8992.c21518.d39367");
        bankSpmCodes.put("RHB Bank", "a896.b8992.c21518.d39362");
        bankSpmCodes.put("Standard Chartered Bank", "a896.b8992.c21518.d39373");
        bankSpmCodes.put("Bank Kerjasama Rakyat", "a896.b8992.c21518.d39368");
        bankSpmCodes.put("Hong Leong Bank", "a896.b8992.c21518.d39363");
        bankSpmCodes.put("UOB", "a896.b8992.c21518.d39374");
        bankSpmCodes.put("KFH", "a896.b8992.c21518.d39369");
        bankSpmCodes.put("Bank Islam", "a896.b8992.c21518.d39364");
        bankSpmCodes.put("BSN", "a896.b8992.c21518.d39375");
        bankSpmCodes.put("CIMB Bank", "a896.b8992.c21518.d39359");
        bankSpmCodes.put("HSBC", "a896.b8992.c21518.d39370");
    }

    /**
     * <P>接口请求/响应埋点</P>
     */
    public static final class ApiMonitoring {

        public static final class PayBinApi {

            /**
             * bean must not be null, since both the card type and the cashier order id are read
             * from it.
             */
            public static void trackRequest(AddCardBean bean) {
                request(getCardType(bean), bean.getCashierOrderId());
            }

            public static void trackResponse(AddCardBean bean, String result) {
                // A null or empty result is sent as the error placeholder, so the response event
                // always carries a result value.
                String resultStr = TextUtils.isEmpty(result) ? SpmCodes.defaultErrorResult : result;
                response(getCardType(bean), bean.getCashierOrderId(), resultStr);
            }

            //SC:没有卡号(已保存的卡), BCC:新卡并保存, CC:新卡不保存
            private static String getCardType(AddCardBean bean) {
                // The card number is tested first, so getSaveCard is only read when a number is
                // present.
                return TextUtils.isEmpty(bean.getBankCardNo()) ? "SC" : bean.getSaveCard() ? "BCC" : "CC";
            }

            private static void request(String type, String cashierOrderId) {
                trackParams.put("type", type);
                trackParams.put("cashierOrderId", cashierOrderId);
                MonitorWrapper.behaviour("payBinApiRequest", trackParams);
                LogUtils.info("ApiMonitoring.PayBinApi.request.payBinApiRequest " + trackParams.toString());
                // Removing the keys after sending keeps type and cashierOrderId out of the page
                // events that share the map.
                trackParams.remove("type");
                trackParams.remove("cashierOrderId");
            }

            private static void response(String type, String cashierOrderId, String result) {
                trackParams.put("type", type);
                trackParams.put("cashierOrderId", cashierOrderId);
                trackParams.put("result", result);
                MonitorWrapper.behaviour("payBinApiResponse", trackParams);
                LogUtils.info("ApiMonitoring.PayBinApi.request.payBinApiResponse " + trackParams.toString());
                trackParams.remove("cashierOrderId");
                trackParams.remove("type");
                trackParams.remove("result");
            }
        }

        public static final class DeleteAutoReloadCardApi {

            public static void trackRequest(String origin, String channelIndex) {
                trackParams.put("origin", origin);
                trackParams.put("channelIndex", channelIndex);
                MonitorWrapper.behaviour("deleteAutoReloadCardApiRequest", trackParams);
                LogUtils.info("ApiMonitoring.DeleteAutoReloadCardApi.request.deleteAutoReloadCardApiRequest " + trackParams.toString());
                trackParams.remove("origin");
                trackParams.remove("channelIndex");
            }

            /**
             * Uses the same put, send, remove pattern as PayBinApi, with an empty result replaced
             * by the error placeholder.
             */
            public static void trackResponse(String origin, String channelIndex, String result) {
                trackParams.put("origin", origin);
                trackParams.put("channelIndex", channelIndex);
                if (TextUtils.isEmpty(result)) {
                    trackParams.put("result", SpmCodes.defaultErrorResult);
                } else {
                    trackParams.put("result", result);
                }
                MonitorWrapper.behaviour("deleteAutoReloadCardApiResponse", trackParams);
                LogUtils.info("ApiMonitoring.DeleteAutoReloadCardApi.request.deleteAutoReloadCardApiResponse " + trackParams.toString());
                trackParams.remove("origin");
                trackParams.remove("channelIndex");
                trackParams.remove("result");
            }
        }

        public static final class QueryResultApi {

            /**
             * Zero means no polling round has been recorded since the last onPollingEnd; any other
             * value is the wall-clock start in milliseconds.
             */
            public static long pollingStartTime;
            /**
             * Counts the onPolling calls and is reset together with the start time.
             */
            static int pollingCount;

            //每次轮询调用，首次记录开始时间
            public static void onPolling() {
                // Only the first call after a reset stores the time, so the duration covers the
                // whole polling run.
                if (pollingStartTime == 0L) {
                    pollingStartTime = System.currentTimeMillis();
                }
                pollingCount++;
            }

            public static void onPollingEnd(String processingStatus) {
                // Example: the first onPolling at 10000 ms, two more calls, and the end at 13500
                // ms give duration 3500 and polling_count 3. If onPolling never ran, the start is
                // still 0 and the duration is the full current time in milliseconds.
                long duration = System.currentTimeMillis() - pollingStartTime;
                trackParams.put("duration", String.valueOf(duration));
                trackParams.put("polling_count", String.valueOf(pollingCount));
                if (TextUtils.isEmpty(processingStatus)) {
                    trackParams.put("processingStatus", SpmCodes.defaultErrorResult);
                } else {
                    trackParams.put("processingStatus", processingStatus);
                }
                MonitorWrapper.behaviour("reload_sr_moto_polling_finish", trackParams);
                LogUtils.info("ApiMonitoring.QueryResultApi.pollingEnd.reload_sr_moto_polling_finish " + trackParams.toString());
                trackParams.remove("duration");
                trackParams.remove("polling_count");
                trackParams.remove("processingStatus");
                // Resetting here lets the next polling run start its own timer on its first
                // onPolling call.
                pollingStartTime = 0L;
                pollingCount = 0;
            }
        }

        public static final class CardBinApi {

            /**
             * Only payBrand is added and then removed, and an empty brand is sent as the error
             * placeholder.
             */
            public static void trackResponse(String payBrand) {
                if (TextUtils.isEmpty(payBrand)) {
                    trackParams.put("payBrand", SpmCodes.defaultErrorResult);
                } else {
                    trackParams.put("payBrand", payBrand);
                }
                MonitorWrapper.behaviour("CardBinApiResponse", trackParams);
                LogUtils.info("ApiMonitoring.CardBinApi.response.CardBinApiResponse " + trackParams.toString());
                trackParams.remove("payBrand");
            }
        }
    }

    public static final class ReloadHomePage {

        public static void startPageMonitor(Activity activity) {
            LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.pageMonitorStart :\u66f4\u65b0trackId ==" + trackParams.toString());
            MonitorWrapper.pageOnStart(activity, SpmCodes.reloadHomePage);
        }

        public static void endPageMonitor(Activity activity) {
            LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.pageMonitorEnd ==" + trackParams.toString());
            // The page-end event carries the current trackParams, so amount, ab_test or
            // allowAmount put before the page ends are included.
            MonitorWrapper.pageOnEnd(activity, SpmCodes.reloadHomePage, null, trackParams);
        }

        public static void destroyPageMonitor(Activity activity) {
            LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.pageMonitorDestroy==" + trackParams.toString());
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static final class FullPage {
            //C19161:整个充值主页面
            public static void trackExpose(Activity activity) {
                MonitorWrapper.spmExpose(activity, SpmCodes.reloadHomeFullPage, null, trackParams);
                LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.FullPage.exposure== " + trackParams.toString());
            }
        }

        public static final class Events {
            public static void onMaximumAmountError(String maximumReloadAmount) {
                // allowAmount is not removed, so later events also carry it until startTracking
                // clears it.
                trackParams.put("allowAmount", maximumReloadAmount);
                MonitorWrapper.behaviour("onMaximumAmountError", trackParams);
                LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.Events.onMaximumAmountError== " + trackParams.toString());
            }
        }

        public static final class NextBtn {
            //D34754:点击充值金额后的下一步按钮
            public static void trackClick(Activity activity,String amount, String ab_test) {
                //reload带的参数
                trackParams.put("amount", amount);
                // amount and ab_test stay in the map, so the same values go out with later events
                // until the next startTracking.
                trackParams.put("ab_test", ab_test);
                MonitorWrapper.spmClick(activity, SpmCodes.reloadHomeNextBtn, null, trackParams);
                LogUtils.info("ReloadCimbEventTracker.ReloadHomePage.NextBtn.clicked== " + trackParams.toString());
            }
        }
    }

    public static final class ResultPage {

        /**
         * Reset on each startPageMonitor call, so a result other than Successful or Failed skips
         * tracking for that result page only.
         */
        private static boolean pageTrackable = true;
        private static String pageSpmCode;
        private static String pageId;

        static boolean isTrackable(){
            return pageTrackable;
        }

        /**
         * Picks the page id and whole-page SPM code from the result text. The match is exact, so a
         * differently cased value such as "SUCCESSFUL" makes the page untrackable.
         */
        public static void startPageMonitor(Activity activity,String paySuccessOrFail) {

            pageTrackable = true;
            if(TextUtils.equals(ReloadCimbConstant.statusSuccessful,paySuccessOrFail)){
                pageId = SpmCodes.autoReloadSuccessPage;
                pageSpmCode = SpmCodes.successFullPage;
            }else if(TextUtils.equals(ReloadCimbConstant.statusFailed,paySuccessOrFail)){
                pageId = SpmCodes.autoReloadFailPage;
                pageSpmCode = SpmCodes.failFullPage;
            }else {
                // pageId and pageSpmCode keep their earlier values here, but they are not used
                // while pageTrackable is false.
                pageTrackable = false;
            }

            if(pageTrackable){
                MonitorWrapper.pageOnStart(activity, pageId);
            }
        }

        /**
         * Uses the pageId chosen by the latest startPageMonitor call.
         */
        public static void endPageMonitor(Activity activity) {
            if(pageTrackable) {
                MonitorWrapper.pageOnEnd(activity, pageId, null, trackParams);
            }
        }

        public static void destroyPageMonitor(Activity activity){
            if(pageTrackable) {
                MonitorWrapper.pageOnDestroy(activity);
            }
        }

        public static final class FullPage {
            //C21519:充值成功结果页整个页面
            //C21520:充值失败结果页整个页面
            public static void trackExpose(Activity activity) {
                // Skipped for the same results that skip the page events, so no exposure is sent
                // with a stale SPM code.
                if(isTrackable()){
                    MonitorWrapper.spmExpose(activity, pageSpmCode, null, trackParams);
                }
            }
        }

        public static final class AutoReloadBanner {
            //C21522:Auto Reload Service View
            public static void trackExpose(Activity activity) {
                // Unlike FullPage, the banner and the Done button events are sent whatever the
                // result was.
                MonitorWrapper.spmExpose(activity, SpmCodes.autoReloadBanner, null, trackParams);
            }

            //D39376:点击引导这个View
            public static void trackClick(Activity activity) {
                MonitorWrapper.spmClick(activity, SpmCodes.autoReloadBannerClick, null, trackParams);
            }
        }

        public static final class DoneOrCloseBtn {
            //D44666:结果页点击"Done"/“OK” 按钮
            public static void trackClick(Activity activity) {
                MonitorWrapper.spmClick(activity, SpmCodes.doneOrCloseBtn, null, trackParams);
            }
        }
    }

    public static final class AddCardAndReloadPage {

        /**
         * Start, end and destroy run with no trackable check, unlike ResultPage.
         */
        public static void startPageMonitor(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmCodes.addCardReloadPage);
        }

        public static void endPageMonitor(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmCodes.addCardReloadPage, null, trackParams);
        }

        public static void destroyPageMonitor(Activity activity){
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static final class FullPage {
            //C21515:Add Card And Reload页面整个view
            public static void trackExpose(Activity activity) {
                MonitorWrapper.spmExpose(activity, SpmCodes.addCardReloadFullPage, null, trackParams);
                LogUtils.info("AddCardAndReloadPage.FullPage.exposure " + trackParams.toString());
            }
        }

        public static final class ReloadNowBtn {
            //D39355:充值按钮点击
            public static void trackClick(Activity activity,boolean isChecked) {
                // checkedSaveFavoriteCard stays in the map afterwards, so other events report the
                // last checkbox state until startTracking.
                trackParams.put("checkedSaveFavoriteCard",String.valueOf(isChecked));
                MonitorWrapper.spmClick(activity, SpmCodes.addCardReloadNowBtn, null, trackParams);
                LogUtils.info("AddCardAndReloadPage.FullPage.ReloadNowBtn " + trackParams.toString());
            }
        }

        public static final class CheckedSaveFavoriteCard {
            //D39354:充值按钮点击--复选框是否勾选
            public static void trackClick(Activity activity,boolean isChecked) {
                trackParams.put("checkedSaveFavoriteCard",String.valueOf(isChecked));
                MonitorWrapper.spmClick(activity, SpmCodes.addCardCheckedSaveFavorite, null, trackParams);
                LogUtils.info("AddCardAndReloadPage.FullPage.CheckedSaveFavoriteCard " + trackParams.toString());
            }
        }
    }

    /**
     * <P>Method Container页面</P>
     */
    public static final class MethodContainerPage{

        public static void startPageMonitor(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmCodes.methodContainerPage);
        }

        public static void endPageMonitor(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmCodes.methodContainerPage, null, trackParams);
        }

        public static void trackPageDestroy(Activity activity){
            // Destroy goes through EventTracking.destroyPage rather than
            // MonitorWrapper.pageOnDestroy, which the other page classes call.
            EventTracking.destroyPage(activity);
        }

        public static final class AddCardAndReloadPanel{

            //C21513
            public static void trackExpose(Activity activity) {
                // Sets the new-card method and drops any bank or favourite channel left from an
                // earlier click, so the exposure is not tagged with another method's channel.
                trackParams.put("reloadMethod",ReloadCimbConstant.payToolNewCard);
                trackParams.remove("reloadChannel");
                MonitorWrapper.spmExpose(activity, SpmCodes.addCardPanel, null, trackParams);
                LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.exposure " + trackParams.toString());
            }

            public static final class ReloadNowBtn{

                //D39351
                public static void trackClick(Activity activity,boolean isChecked) {
                    trackParams.put("checkedSaveFavoriteCard",String.valueOf(isChecked));
                    // Makes the same map changes as trackExpose, so the click is tagged NEW_CARD
                    // even if another sub-view was exposed since.
                    trackParams.remove("reloadChannel");
                    trackParams.put("reloadMethod",ReloadCimbConstant.payToolNewCard);
                    MonitorWrapper.spmClick(activity, SpmCodes.addCardPanelReloadNowBtn, null, trackParams);
                    LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.ReloadNowBtn.ReloadNowBtn " + trackParams.toString());
                }
            }

            public static final class CheckedSaveFavoriteCard{

                //D39350
                public static void trackClick(Activity activity,boolean isChecked) {
                    // Leaves reloadMethod and reloadChannel as they are.
                    trackParams.put("checkedSaveFavoriteCard",String.valueOf(isChecked));
                    MonitorWrapper.spmClick(activity, SpmCodes.addCardPanelCheckedSave, null, trackParams);
                    LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.CheckedSaveFavoriteCard " + trackParams.toString());
                }
            }
        }

        public static final class CardListSubView{

            //C21517
            public static void trackExpose(Activity activity) {
                // Switches reloadMethod to FAVOURITE_CARD and clears the previous channel;
                // FavouriteItemView sets a new channel on click.
                trackParams.remove("reloadChannel");
                trackParams.put("reloadMethod","FAVOURITE_CARD");
                MonitorWrapper.spmExpose(activity, SpmCodes.cardListSubView, null, trackParams);
                LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.CardListSubView.exposure " + trackParams.toString());
            }

            public static final class FavouriteItemView{
                //D39357
                public static void trackClick(Activity activity,String reloadChannelStr) {
                    // The channel stays in the map until another sub-view exposure removes it or
                    // startTracking clears it.
                    trackParams.put("reloadChannel", reloadChannelStr);
                    MonitorWrapper.spmClick(activity, SpmCodes.favouriteItemView, null, trackParams);
                    LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.CardListSubView.ReloadBtn.clicked "+trackParams.toString());
                }
            }

            public static final class CreateCardBtn{
                //D39358
                public static void trackClick(Activity activity) {
                    // Sent with whatever reloadMethod and reloadChannel are current at the click.
                    MonitorWrapper.spmClick(activity, SpmCodes.createCardBtn, null, trackParams);
                    LogUtils.info("MethodContainerPage.AddCardAndReloadPanel.CardListSubView.ReloadBtn.CreateCardBtn " + trackParams.toString());
                }
            }

        }

        public static final class BankListSubView{

            //C21518
            public static void trackExpose(Activity activity) {
                // reloadChannel is removed here; FpxChannelBtn sets it when a bank is
                // clicked.
                trackParams.remove("reloadChannel");
                // FPX is written as a literal here, while the new-card panel uses the pay tool
                // constant.
                trackParams.put("reloadMethod","FPX");
                MonitorWrapper.spmExpose(activity, SpmCodes.bankListSubView, null, trackParams);
                LogUtils.info("MethodContainerPage.BankListSubView.exposure " + trackParams.toString());
            }

            public static final class FpxChannelBtn{
                //D39359,D39360,D39361,D39362,D39363,D39364,D39365,D39366,D39367,D39368,D39369,D39370,D39371,D39372,D39373,D39374,D39375
                public static void trackClick(Activity activity, String reloadChannelStr) {
                    trackParams.put("reloadChannel", reloadChannelStr);
                    // The SPM code is looked up by bank name, and a name not among the keys gives
                    // null as the code. Example: "Maybank" maps to the code ending in d39360.
                    MonitorWrapper.spmClick(activity, bankSpmCodes.get(reloadChannelStr), null, trackParams);
                    LogUtils.info("MethodContainerPage.BankListSubView.FpxChannelBtn.clicked "+bankSpmCodes.get(reloadChannelStr)+trackParams.toString());
                }
            }
        }
    }


}
