/*
 * Subclass of BaseRpcRequest that declares no fields or methods of its own.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request;

public class WalletBaseRequest extends BaseRpcRequest {


}
