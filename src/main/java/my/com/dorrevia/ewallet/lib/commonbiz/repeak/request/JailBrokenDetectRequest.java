/*
 * Carries the three string inputs of the detection call (terminal type, terminal id and token id)
 * on top of whatever BaseRpcRequest holds. Each field stays null until its setter runs.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.repeak.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class JailBrokenDetectRequest extends BaseRpcRequest {

    /**
     * Fixed stream identity for Java serialization; changing it stops earlier serialized forms of
     * this class from reading back.
     */
    private static final long serialVersionUID = -2422725022085698850L;

    /**
     * 终端类型
     **/
    private String terminalType;

    /**
     * Terminal Id
     */
    private String tid;

    /**
     * token id
     **/
    private String tokenId;

    public String getTerminalType() {
        return terminalType;
    }

    public String getTid() {
        return tid;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
