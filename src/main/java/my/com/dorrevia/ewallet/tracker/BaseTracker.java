/*
 * Thin wrappers over TrackerUtils. Exposure and click calls pass no page key and no params, and a
 * share is sent as a behaviour event that carries its details as params.
 */
package my.com.dorrevia.ewallet.tracker;

import androidx.collection.ArrayMap;

import java.util.Map;

public class BaseTracker {

    /**
     * 分享面板 事件id
     */
    public static final String SHARE_PANEL_EVENT = "TNGAPP.BASE.SHAREPANEL";

    /**
     * 分享面板 事件id
     */
    public static final String SHARE_PANEL_INFO_EVENT = "TNGAPP.BASE.SHAREPANEL.Info";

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
     * 分享事件 埋点
     */
    public static void trackShare(String sharePlatform, String message, String url, String imageUrl) {
        // The share platform string itself serves as the event id, with no page key. message, url
        // and imageUrl are sent under the keys Message, URL and ImageLink.
        Map<String, String> param = new ArrayMap<>();
        param.put("Message", message);
        param.put("URL", url);
        param.put("ImageLink", imageUrl);
        TrackerUtils.behaviour(sharePlatform, null, param);
    }

}
