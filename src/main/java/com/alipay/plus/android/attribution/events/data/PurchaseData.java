/*
 * Purchase event data that adds a total value and a list of order IDs to the currency and item
 * list from BasePayData.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.util.List;

public class PurchaseData extends BasePayData {
    /**
     * 总金额
     */
    @Required
    public double value;
    /**
     * 订单号
     */
    @Required
    public List<String> ids;

    /**
     * Fills the inherited currency and content through the parent setData first, then value and
     * ids; the list references are stored as given.
     */
    public void setData(double value, @NonNull List<String> ids, @NonNull String currency, @NonNull List<ItemInfo> content) {
        super.setData(currency, content);
        this.value = value;
        this.ids = ids;
    }
}
