package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result;

/**
 * WalletBaseResult基类
 */
public class WalletBaseResult extends BaseRpcResult {


}
