/*
 * Holds the outcome of the RPC alongside the BaseRpcResult parent fields: a status flag plus a
 * title and a message for that status. It is a plain holder with getters and setters and no logic.
 */
package my.com.dorrevia.common.jailbrkendetect;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class JailBrokenDetectResult extends BaseRpcResult {

    private static final long serialVersionUID = 1350276095550036818L;

    /**
     * A boxed Boolean, so it reads as null when the response never set it; unboxing it into a
     * primitive boolean would then throw.
     */
    private Boolean checkStatusFlag;
    private String statusTitle;
    private String statusMessage;

    public Boolean getCheckStatusFlag() {
        return checkStatusFlag;
    }

    public void setCheckStatusFlag(Boolean checkStatusFlag) {
        this.checkStatusFlag = checkStatusFlag;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

}
