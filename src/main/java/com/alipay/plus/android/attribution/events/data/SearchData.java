/*
 * Search event data combining the query, a "1" or "0" success string and the currency and item
 * list from BasePayData.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.util.List;

public class SearchData extends BasePayData {
    /**
     * 搜索词
     */
    @Required
    public String query;
    /**
     * 搜索成功or失败状态，0表示失败，1表示成功
     */
    @Required
    public String succ;

    /**
     * Sets currency and content through the parent first; content_id is not touched here and keeps
     * whatever value it had.
     */
    public void setData(boolean success, @NonNull String query, @NonNull String currency, @NonNull List<ItemInfo> content) {
        super.setData(currency, content);
        this.succ = successString(success);
        this.query = query;
    }
}
