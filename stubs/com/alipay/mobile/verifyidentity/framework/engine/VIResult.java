// Stand-in for the verify-identity SDK's engine result (com.alipay.mobile.verifyidentity, not
// available): the result code (1000 = verified), message and ids the app reads.
package com.alipay.mobile.verifyidentity.framework.engine;

public class VIResult {
    private int result;
    private String code;
    private String message;
    private String verifyId;
    private String bizResponseData;

    public VIResult(int result) {
        this.result = result;
    }

    public VIResult(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getVerifyId() { return verifyId; }
    public void setVerifyId(String verifyId) { this.verifyId = verifyId; }
    public String getBizResponseData() { return bizResponseData; }
    public void setBizResponseData(String bizResponseData) { this.bizResponseData = bizResponseData; }
}
