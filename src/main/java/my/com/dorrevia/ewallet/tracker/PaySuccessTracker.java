/*
 * Tracks the cashback popup, the pay-success banner and the cashback info query through
 * TrackerUtils. The event ids are private, so callers go through the nested static methods only.
 * Popup and banner events use the three-argument exposure and click calls with the page or button
 * object, the event id and an empty map, and the query events use the two-argument behaviour call.
 * Only the failed query adds a param.
 */
package my.com.dorrevia.ewallet.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付成功 相关埋点
 */
public class PaySuccessTracker {

    /**
     * 抽屉
     */
    public static class PopupCashback {
        /**
         * 抽屉事件 事件Id
         */
        private static final String POPUP_EVENT = "TNGAPP.CASHBACK.POPUP";

        /**
         * 抽屉的GotItBTN 事件id
         */
        private static final String GOT_IT_BTN_EVENT = "TNGAPP.CASHBACK.POPUP.GotItBtn";

        /**
         * 抽屉的ViewSummaryBTN 事件id
         */
        private static final String VIEW_SUMMARY_BTN_EVENT = "TNGAPP.CASHBACK.POPUP.ViewSummaryBtn";

        /**
         * 抽屉 曝光
         */
        public static void trackExposure(Object pageObj) {
            // A new empty map on each call, so no state is shared between events.
            TrackerUtils.exposure(pageObj, POPUP_EVENT, new HashMap<>());
        }

        /**
         * 抽屉 GotItBTN 点击
         */
        public static void trackGotItClick(Object btnObj) {
            // The button object, not the page, is passed as the click target.
            TrackerUtils.click(btnObj, GOT_IT_BTN_EVENT, new HashMap<>());
        }

        /**
         * 抽屉 ViewSummaryBTN 点击
         */
        public static void trackViewSummaryClick(Object btnObj) {
            TrackerUtils.click(btnObj, VIEW_SUMMARY_BTN_EVENT, new HashMap<>());
        }
    }

    /**
     * 支付成功 banner埋点
     */
    public static class Banner {
        /**
         * 支付成功banner 事件id
         */
        private static final String BANNER_EVENT = "TNGAPP.CASHBACK.BANNER";

        /**
         * 支付成功banner Get促销 按钮 事件id
         */
        private static final String BANNER_BUTTON_EVENT = "TNGAPP.CASHBACK.BANNER.BannerBtn";

        /**
         * banner 曝光
         */
        public static void trackExposure(Object pageObj) {
            TrackerUtils.exposure(pageObj, BANNER_EVENT, new HashMap<>());
        }

        /**
         * btn 点击
         */
        public static void trackClick(Object btnObj) {
            // Banner clicks go to BANNER_BUTTON_EVENT, while the exposure above uses BANNER_EVENT.
            TrackerUtils.click(btnObj, BANNER_BUTTON_EVENT, new HashMap<>());
        }
    }

    /**
     * 返现详情查询 埋点
     */
    public static class CashbackQuery {
        /**
         * 营销引擎参与查询请求 实体
         */
        private static final String APPLY_INFO_QUERY_REQUEST_EVENT = "TNGAPP.CASHBACK.POPUP.ApplyInfoQueryRequest";

        /**
         * 营销引擎参与查询请求结果success 实体
         */
        private static final String APPLY_INFO_QUERY_SUCCESS_EVENT = "TNGAPP.CASHBACK.POPUP.ApplyInfoQueryRequestSuccess";

        /**
         * 营销引擎参与查询请求结果failed 实体
         */
        private static final String APPLY_INFO_QUERY_FAILED_EVENT = "TNGAPP.CASHBACK.POPUP.ApplyInfoQueryRequestFailed";

        /**
         * 返现信息查询请求
         */
        public static void trackApplyInfoQueryRequest() {
            // Request, success and failure are separate event ids rather than one id with a status
            // param.
            TrackerUtils.behaviour(APPLY_INFO_QUERY_REQUEST_EVENT, new HashMap<>());
        }

        /**
         * 返现信息查询请求 success
         */
        public static void trackApplyInfoQuerySuccess() {
            TrackerUtils.behaviour(APPLY_INFO_QUERY_SUCCESS_EVENT, new HashMap<>());
        }

        /**
         * 返现信息查询请求 failed
         */
        public static void trackApplyInfoQueryFailed(String errorCode) {
            Map<String, String> map = new HashMap<>();
            // ErrorCode is the only param and holds the caller's string unchanged; HashMap accepts
            // a null code here as well.
            map.put("ErrorCode", errorCode);
            TrackerUtils.behaviour(APPLY_INFO_QUERY_FAILED_EVENT, map);
        }
    }

}
