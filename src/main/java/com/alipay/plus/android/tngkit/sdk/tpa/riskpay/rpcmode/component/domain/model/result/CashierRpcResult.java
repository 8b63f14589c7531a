/*
 * Result of the cashierMain, cashierPay and cashierPayQuery calls. It adds an order id, bizType
 * and an Object-valued attributes map to BaseRpcResult.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result;

import java.io.Serializable;
import java.util.Map;

public class CashierRpcResult extends BaseRpcResult implements Serializable {

    /**
     * 收银台cashierOrderId
     */
    public String cashierOrderId;

    /**
     * 返回自动路由类型
     */
    public String bizType;

    /**
     * 动态路由参数
     */
    public Map<String, Object> attributes;
}
