package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

import java.util.List;

/**
 * Card data callback
 *
 */
public interface DataCallback {

    /**
     * 返回数据
     *
     * @param data 卡片数据
     */
    void onDataReturn(List<Widget> data);
}
