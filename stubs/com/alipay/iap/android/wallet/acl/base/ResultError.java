// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.base;

/** Why a service call failed: a numeric code (for example 1001 user cancel, 2001 pending agreement) and its description. */
public class ResultError {
    private final int errorCode;
    private final String errorDesc;

    public ResultError(int errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorDesc() { return errorDesc; }

    @Override
    public String toString() {
        return "ResultError{errorCode=" + errorCode + ", errorDesc='" + errorDesc + "'}";
    }
}
