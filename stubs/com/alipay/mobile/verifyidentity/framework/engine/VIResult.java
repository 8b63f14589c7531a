// Stand-in for the verify-identity (VI) SDK class (not in the tree); the outcome of a verification.
package com.alipay.mobile.verifyidentity.framework.engine;

/**
 * The final result of a verification: 1000 success, 1001 failure, 1003 cancelled by the user,
 * 2002 verification not passed, 3000 account locked.
 */
public class VIResult {
    public static final int SUCCESS = 1000;
    public static final int FAIL = 1001;
    public static final int CANCEL = 1003;
    public static final int NOT_PASSED = 2002;
    public static final int ACCOUNT_LOCKED = 3000;

    private int result;
    private int code;
    private String message;
    private String verifyId;
    private String bizResponseData;

    public VIResult(int result) {
        this.result = result;
        this.code = result;
    }

    public VIResult(int result, String message) {
        this(result);
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public String getBizResponseData() {
        return bizResponseData;
    }

    public void setBizResponseData(String bizResponseData) {
        this.bizResponseData = bizResponseData;
    }

    @Override
    public String toString() {
        return "VIResult{result=" + result + ", code=" + code + ", message='" + message + "', verifyId='" + verifyId + "'}";
    }
}
