/*
 * Holds the reply of the detection call: a check flag plus a message string and a title string,
 * added to the fields of BaseRpcResult.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.repeak.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class JailBrokenDetectResult extends BaseRpcResult {
    private static final long serialVersionUID = 1350276095550036818L;

    /**
     * Service excuting result flag
     */
    private Boolean checkStatusFlag;

    /**
     * status message
     */
    private String statusMessage;

    /**
     * status messsage title
     * */
    private String statusTitle;

    /**
     * Returns the boxed Boolean as stored, so callers get null rather than false when the reply
     * left the flag unset. Unboxing that null directly throws NullPointerException.
     */
    public Boolean getCheckStatusFlag() {
        return checkStatusFlag;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setCheckStatusFlag(Boolean checkStatusFlag) {
        this.checkStatusFlag = checkStatusFlag;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }
}
