/*
 * Adds the required currency and item list for payment-style events; subclasses set both through
 * this setData before their own fields.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.util.List;

/**
 * 基础数据，请使用子类
 */
public abstract class BasePayData extends StdEventData {
    /**
     * 内容对象列表
     */
    @Required
    public List<ItemInfo> content;
    /**
     * 货币类型
     */
    @Required
    public String currency;

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setData(@NonNull String currency, @NonNull List<ItemInfo> content) {
        this.currency = currency;
        this.content = content;
    }
}
