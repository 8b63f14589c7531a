package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.rpc;

import java.io.Serializable;

/**
 * The context of one RPC call, carried by {@code BaseRpcRequest.rpcContext}.
 */
public class MobileRpcContext implements Serializable {
}
