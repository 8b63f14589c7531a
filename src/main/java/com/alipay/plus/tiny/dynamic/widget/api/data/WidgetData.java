/*
 * Provider response pairing a widget with a nullable clearCacheFlag; WidgetDataManager treats null
 * or false as update cache.
 */
package com.alipay.plus.tiny.dynamic.widget.api.data;

public class WidgetData {
    public Widget   widget;
    /**
     * 为 true 时清理缓存，否则更新缓存
     */
    public Boolean  clearCacheFlag;

    public WidgetData() {

    }

    public WidgetData(Widget widget, Boolean clearCacheFlag) {
        this.widget = widget;
        this.clearCacheFlag = clearCacheFlag;
    }

}
