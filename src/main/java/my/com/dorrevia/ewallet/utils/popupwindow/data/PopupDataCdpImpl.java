/*
 * Fetches the "COMMON_POPUP" space from CdpDataManager asynchronously and merges the top-level
 * keys of each content item's data JSON into one object for the callback. A failed fetch or a
 * parse error delivers null instead.
 */
package my.com.dorrevia.ewallet.utils.popupwindow.data;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.util.List;
import java.util.Set;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 将 spaceId 下的所有内容合并为一个 JSON
 *
 */
public class PopupDataCdpImpl extends PopupDataManager {

    private static final String SPACE_NAME = "COMMON_POPUP";

    @Override
    public  void loadPopup(final ILoadPopupCallback callback) {
        CdpDataManager.getInstance().getSpaceInfo(SPACE_NAME, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                try {
                    JSONObject result = new JSONObject();
                    // A null cdpSpaceInfo makes this read throw, and the catch below then reports
                    // null.
                    List<CdpContentInfo> cdpContentInfos = cdpSpaceInfo.cdpContentInfos;
                    // An empty or missing content list still produces an empty object rather than
                    // null.
                    if (cdpSpaceInfo != null && cdpContentInfos != null && cdpContentInfos.size() > 0) {
                        for (CdpContentInfo info: cdpContentInfos) {
                            // Items whose data parses to null or to an object without keys are
                            // skipped.
                            JSONObject data = JSONObject.parseObject(info.data);
                            Set<String> keys = data == null ? null : data.keySet();
                            if (keys == null || keys.size() <= 0) continue;
                            for (String key: keys) {
                                // Later items overwrite earlier ones on key clashes: {"a":1} then
                                // {"a":2,"b":3} gives {"a":2,"b":3}.
                                result.put(key, data.get(key));
                            }
                        }
                    }
                    callback.onLoaded(result);
                } catch (Exception e) {
                    LogUtils.debug("parse data fail=" + e.getMessage());
                    callback.onLoaded(null);
                }
            }

            @Override
            public void onFailure(IAPError cdpError) {
                // Failures are logged and reported as null, never retried.
                LogUtils.debug("get cdp data fail=" + cdpError);
                callback.onLoaded(null);
            }
        });


    }


}
