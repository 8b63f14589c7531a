/*
 * Empty base class with no members, extended by BaseRpcRequest and BaseRpcResult.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade;

public class ToString {
}
