// Stand-in for the verify-identity (VI) SDK class (not in the tree); one step of a verification.
package com.alipay.mobile.verifyidentity.base.message;

import java.io.Serializable;

/**
 * What a product is started with: the verification id, the step to run (the product's name) and
 * the step's data from the server, plus the server's last verify code and message.
 */
public class Message implements Serializable {
    private String verifyId;
    private String nextStep;
    private String data;
    private String verifyCode;
    private String verifyMessage;

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyMessage() {
        return verifyMessage;
    }

    public void setVerifyMessage(String verifyMessage) {
        this.verifyMessage = verifyMessage;
    }
}
