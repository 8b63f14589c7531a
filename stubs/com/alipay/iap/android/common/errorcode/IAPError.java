// Stand-in for the A+ common SDK's error value (not in the tree): an error code and its message.
package com.alipay.iap.android.common.errorcode;

public class IAPError {

    public String errorCode;
    public String errorMessage;

    public IAPError() {
    }

    public IAPError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** An error from an exception: its class name as the code, its message as the message. */
    public IAPError(Exception exception) {
        this(exception == null ? null : exception.getClass().getSimpleName(),
                exception == null ? null : exception.getMessage());
    }

    public IAPError(IAPError error) {
        this(error == null ? null : error.errorCode, error == null ? null : error.errorMessage);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "IAPError{errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
