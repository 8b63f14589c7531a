// Stand-in for the A+ common SDK's checked exception (not in the tree): carries an IAPError.
package com.alipay.iap.android.common.errorcode;

public class IAPException extends Exception {

    private final IAPError error;

    public IAPException(IAPError error) {
        super(error == null ? null : error.errorCode + ": " + error.errorMessage);
        this.error = error;
    }

    public IAPError getError() {
        return error;
    }
}
