/*
 * Tracks language-related events through TrackerUtils, with the language as the only param. Each
 * method builds a new one-entry map keyed language and passes it on with the caller's event id and
 * page key, for which MAIN_PAGE_KEY and POPUP_PAGE_KEY are defined here.
 */
package my.com.dorrevia.ewallet.tracker;

import androidx.collection.ArrayMap;

import java.util.Map;

public class MultilingualTracker {

    public static final String DEFAULT_LANGUAGE_EVENT = "TNGAPP.MULTILINGUAL.MAIN.DefaultLanguage";
    public static final String CHANGE_LANGUAGE_EVENT = "TNGAPP.MULTILINGUAL.MAIN.ChangeLanguage";

    public static final String MAIN_PAGE_KEY = "MULTILINGUAL_MAIN";

    /**
     * 切换语言弹框 出现
     */
    public static final String POPUP_EVENT = "TNGAPP.MULTILINGUAL.POPUP";

    /**
     * 弹框左侧取消按钮 事件id
     */
    public static final String CANCEL_BTN_EVENT = "TNGAPP.MULTILINGUAL.POPUP.CancelBtn";
    public static final String POPUP_PAGE_KEY = "MULTILINGUAL_POPUP";

    /**
     * 页面打开埋点
     *
     * @param eventId 事件ID
     * @param language 语言
     */
    public static void trackPageView(String eventId, String pageKey, String language) {
        // A page view is sent as a behaviour event and has no page object.
        Map<String, String> param = new ArrayMap<>();
        param.put("language", language);
        TrackerUtils.behaviour(eventId, pageKey, param);
    }

    /**
     * 按钮点击埋点
     *
     * @param eventId 事件ID
     */
    public static void trackClick(Object pageObj, String eventId, String pageKey, String language) {
        Map<String, String> param = new ArrayMap<>();
        param.put("language", language);
        // The page object, event id and page key pass through unchanged; only the language is
        // wrapped.
        TrackerUtils.click(pageObj, eventId, pageKey, param);
    }

    /**
     * 页面加载埋点
     */
    public static void trackExposure(Object pageObj, String eventId, String pageKey, String language) {
        Map<String, String> param = new ArrayMap<>();
        param.put("language", language);
        // Exposure counterpart of trackClick, taking the same four arguments.
        TrackerUtils.exposure(pageObj, eventId, pageKey, param);
    }

}
