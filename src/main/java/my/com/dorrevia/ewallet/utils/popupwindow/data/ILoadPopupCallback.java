/*
 * Receives loaded popup configuration as JSON, or null when unavailable.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.data;

import com.alibaba.fastjson.JSONObject;

public interface ILoadPopupCallback {
    void onLoaded(JSONObject data);
}
