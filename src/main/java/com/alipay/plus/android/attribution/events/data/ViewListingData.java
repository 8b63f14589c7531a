/*
 * Listing event data combining a list index, a "1" or "0" success string and the currency and item
 * list from BasePayData.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.util.List;

/**
 * 列表数据
 */
public class ViewListingData extends BasePayData {
    /**
     * 列表成功or失败状态，0表示失败，1表示成功
     */
    @Required
    public String succ;
    /**
     * 列表索引
     */
    @Required
    public String index;

    /**
     * Fills currency and content through the parent, then succ and index; content_id is not set by
     * this method.
     */
    public void setData(boolean success, @NonNull String index, @NonNull String currency, @NonNull List<ItemInfo> content) {
        super.setData(currency, content);
        this.succ = successString(success);
        this.index = index;
    }
}
