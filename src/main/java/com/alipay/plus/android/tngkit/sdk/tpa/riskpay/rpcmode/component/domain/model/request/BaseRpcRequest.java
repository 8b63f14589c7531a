/*
 * Common request fields for the riskpay RPCs: per-call context, environment info and extra
 * parameters, all null until a caller sets them.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.request;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.ToString;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.base.MobileEnvInfo;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.rpc.MobileRpcContext;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization of an instance also needs the objects in rpcContext, envInfo and extParams to
 * be serializable.
 */
public class BaseRpcRequest extends ToString implements Serializable {

    /**
     * Rpc当次上下文
     */
    public MobileRpcContext rpcContext;

    /**
     * 环境请求参数
     */
    public MobileEnvInfo envInfo;

    /**
     * 扩展参数
     */
    public Map<String, String> extParams;
}
