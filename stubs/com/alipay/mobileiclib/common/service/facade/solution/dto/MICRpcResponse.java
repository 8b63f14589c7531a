// Stand-in for the verify-identity (VI) SDK's server reply (not in the tree).
package com.alipay.mobileiclib.common.service.facade.solution.dto;

import com.alipay.mobile.verifyidentity.base.message.Message;

/**
 * The server's answer to a verification call: whether the current step passed, whether the whole
 * verification is finished, the next step (product) to run and its data, and the codes behind
 * a failure.
 */
public class MICRpcResponse {
    private boolean success = true;
    private boolean verifySuccess;
    private boolean finish;
    private String verifyId;
    private String nextStep;
    private String data;
    private String verifyCode;
    private String verifyMessage;
    private String sysErrCode;
    private String sysErrMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }

    public void setVerifySuccess(boolean verifySuccess) {
        this.verifySuccess = verifySuccess;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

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

    public String getSysErrCode() {
        return sysErrCode;
    }

    public void setSysErrCode(String sysErrCode) {
        this.sysErrCode = sysErrCode;
    }

    public String getSysErrMsg() {
        return sysErrMsg;
    }

    public void setSysErrMsg(String sysErrMsg) {
        this.sysErrMsg = sysErrMsg;
    }

    /** The step this reply describes, as the Message a product is started with. */
    public Message convertToMessage() {
        Message message = new Message();
        message.setVerifyId(verifyId);
        message.setNextStep(nextStep);
        message.setData(data);
        message.setVerifyCode(verifyCode);
        message.setVerifyMessage(verifyMessage);
        return message;
    }
}
