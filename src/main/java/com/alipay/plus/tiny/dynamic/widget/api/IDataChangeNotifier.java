/*
 * Callback for reporting changed card data, either as only the changed fields or as the complete
 * card data.
 */
package com.alipay.plus.tiny.dynamic.widget.api;

import com.alibaba.fastjson.JSONObject;

public interface IDataChangeNotifier {

    /**
     * 通知卡片数据已变化，请求刷新，参数为变化数据
     * @param changeData
     */
    public void changeViewData(JSONObject changeData);

    /**
     * 通知卡片数据已变化，请求刷新，参数为变化总数据
     * @param cardData
     */
    public void changeCardData(JSONObject cardData);
}
