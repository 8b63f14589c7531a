/*
 * Generic reply of the risk-event RPC. success stays false unless the response sets it.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode;

public class RPCBaseResult {

    /**
     * 接口请求是否成功
     */
    public boolean success = false;

    /**
     * 接口返回错误码
     */
    public String errorCode;

    /**
     * 接口返回错误信息
     */
    public String errorMsg;
}
