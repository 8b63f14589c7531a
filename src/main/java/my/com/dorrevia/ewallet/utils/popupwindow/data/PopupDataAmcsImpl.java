/*
 * Loads popup config synchronously from ConfigCenter: the "PopConfig" object inside section
 * "CommonPop" goes to the callback, and null goes when the section is absent.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.data;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.ConfigCenter;

public class PopupDataAmcsImpl extends PopupDataManager{

    private static final String SECTION_NAME = "CommonPop";
    private static final String SECTION_CONFIG_KEY = "PopConfig";

    @Override
    public void loadPopup(ILoadPopupCallback loadPopupCallback) {
        if (loadPopupCallback == null) {
            throw new NullPointerException("Please check 'loadPopupCallback == null' ");
        }
        JSONObject amcsObject = ConfigCenter.getInstance().getSectionConfig(SECTION_NAME);
        if (amcsObject == null) {
            loadPopupCallback.onLoaded(null);
            return;
        }
        // fastjson returns null for a missing key, so the callback can also receive null here.
        loadPopupCallback.onLoaded(amcsObject.getJSONObject(SECTION_CONFIG_KEY));
    }
}
