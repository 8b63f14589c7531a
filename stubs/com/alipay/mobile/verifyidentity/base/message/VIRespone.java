// Stand-in for the verify-identity (VI) SDK class (not in the tree); what a product hands back.
package com.alipay.mobile.verifyidentity.base.message;

/**
 * A product's outcome: 1000 passed, 1001 failed, 1003 cancelled. responseMessage is the server's
 * last answer; a nextStep in it makes the engine run that product next.
 */
public class VIRespone {
    private int result;
    private String verifyId;
    private Message message;
    private Message responseMessage;

    public VIRespone(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(Message responseMessage) {
        this.responseMessage = responseMessage;
    }
}
