package com.alipay.iap.android.aplog.rpc;

import java.io.Serializable;
import java.util.Map;

/**
 * The common fields of a logging RPC result: whether it succeeded, the error code and message, the
 * trace id and extra info.
 */
public class BaseRpcResult extends ToString implements Serializable {

    public String errorCode;

    public String interaction;

    public boolean success;

    public String errorMessage;

    public String traceId;

    public Map<String, String> extendInfo;

    public Map<String, Object> errorActions;
}
