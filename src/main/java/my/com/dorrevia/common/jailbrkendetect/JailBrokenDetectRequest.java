/*
 * Holds the terminal type, device ID and token ID for an RPC request, alongside whatever the
 * BaseRpcRequest parent carries. Each value is a plain string that a setter assigns and a getter
 * returns, with no checks, defaults or derived values.
 */
package my.com.dorrevia.common.jailbrkendetect;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class JailBrokenDetectRequest extends BaseRpcRequest {

    /**
     * Fixed serialization ID, so serialized forms of this request stay compatible while the class
     * shape is unchanged.
     */
    private static final long serialVersionUID = -2422725022085698850L;

    /**
     * 终端类型
     */
    private String               terminalType;

    /**
     * 设备ID
     */
    private String               tid;

    /**
     * Token ID
     */
    private String               tokenId;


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
