/*
 * Holds event ids for the e-KYC popup and its two buttons, and forwards exposure, click and
 * page-view events to TrackerUtils with no page key and no params.
 */
package my.com.dorrevia.ewallet.tracker;

public class Etunai2020Tracker {
    /**
     * ekyc认证弹窗出现
     */
    public static final String EKYC_POPUP_EVENT = "TNGAPP.ETUNAI2020.MAIN.EkycPopup";

    /**
     * ekyc弹窗 暂不认证 按钮
     */
    public static final String EKYC_NOT_NOW_BTN_EVENT = "TNGAPP.ETUNAI2020.MAIN.EkycNotNowBtn";

    /**
     * ekyc弹窗 立即认证 按钮
     */
    public static final String EKYC_VERIFY_NOW_BTN_EVENT = "TNGAPP.ETUNAI2020.MAIN.EkycVerifyNowBtn";

    /**
     * 页面及曝光埋点
     */
    public static void trackExposure(Object pageObj, String eventId) {
        TrackerUtils.exposure(pageObj, eventId, null, null);
    }

    /**
     * 按钮点击埋点
     */
    public static void trackClick(Object pageObj, String eventId) {
        TrackerUtils.click(pageObj, eventId, null, null);
    }

    /**
     * 页面打开埋点
     *
     * @param eventId 事件ID
     */
    public static void trackPageView(String eventId) {
        // A page view is recorded as a behaviour event whose id is the given event id.
        TrackerUtils.behaviour(eventId, null, null);
    }
}
