// Stand-in for the mPaaS RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.mobile.common.rpc;

/**
 * Failure of an RPC call. Codes below 1000 are client-side (2 = network unavailable), codes from
 * 1000 up are gateway statuses (resultStatus of the reply).
 */
public class RpcException extends RuntimeException {

    /** The raw reply text of a failed call; no constructor sets it, so it stays null until assigned. */
    public String responseStr;

    private final int code;
    private String msg;
    private String control;

    public RpcException(Integer code, String msg) {
        super(msg);
        this.code = code == null ? 0 : code;
        this.msg = msg;
    }

    public RpcException(Integer code, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.code = code == null ? 0 : code;
        this.msg = cause == null ? null : cause.getMessage();
    }

    public RpcException(String msg) {
        this(0, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The gateway's rate-limit "Control" object (status 1002), as JSON text. */
    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public boolean isNetworkUnavailableError() {
        return code == 2;
    }

    public boolean isServerError() {
        return code >= 1000;
    }

    @Override
    public String getMessage() {
        return msg != null ? msg : super.getMessage();
    }
}
