/*
 * One entry in an event's content list: business item ID, quantity and unit price, all set
 * together by setData.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.io.Serializable;

/**
 * 内容对象数据结构
 */
public class ItemInfo implements Serializable {
    /**
     * 业务侧的商品ID
     */
    @Required
    public String item_id;
    /**
     * 商品数量
     */
    @Required
    public int number;
    /**
     * 商品价格
     */
    @Required
    public double price;

    /**
     * Parameters come as id, price, number, while the fields are declared id, number, price, so
     * callers must pass price before quantity.
     */
    public void setData(@NonNull String item_id, double price, int number) {
        this.item_id = item_id;
        this.price = price;
        this.number = number;
    }

}
