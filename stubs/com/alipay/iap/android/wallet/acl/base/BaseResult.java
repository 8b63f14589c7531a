// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.base;

/** A service result; it has an error once resultError is set. */
public class BaseResult {
    private ResultError resultError;

    public ResultError getResultError() { return resultError; }

    public void setResultError(ResultError resultError) { this.resultError = resultError; }

    public boolean isHasError() { return resultError != null; }
}
