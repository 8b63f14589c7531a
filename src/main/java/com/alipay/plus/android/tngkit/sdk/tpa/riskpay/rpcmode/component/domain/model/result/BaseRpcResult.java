/*
 * Common reply fields of the riskpay RPCs: success flag, user-facing error text, trace id and
 * extra maps. success defaults to false and every reference field to null.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.ToString;

import java.io.Serializable;
import java.util.Map;

public class BaseRpcResult extends ToString implements Serializable {

    /**
     * 错误码
     */
    public String errorCode;

    public String interaction;

    /**
     * 接口是否请求成功
     */
    public boolean success;

    /**
     * 提示用户错误的信息
     */
    public String errorMessage;

    /**
     * 错误信息的trace Id
     */
    public String traceId;

    /**
     * 扩展信息字段
     */
    public Map<String, String> extendInfo;

    /**
     * 错误信息中携带的按钮的路由
     */
    public Map<String, Object> errorActions;
}
