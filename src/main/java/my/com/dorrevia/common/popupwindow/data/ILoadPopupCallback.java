package my.com.dorrevia.common.popupwindow.data;

import com.alibaba.fastjson.JSONObject;

/**
 * 加载弹窗数据回调
 */
public interface ILoadPopupCallback {

    /**
     * 加载完成
     * @param result 加载弹窗信息，如果为NULL，则判定加载失败
     */
    void loadComplete(JSONObject result);
}
