/*
 * Request payload for the jailbroken-device RPC, carrying the tid, terminal type and token id as
 * public fields.
 */
package my.com.dorrevia.ewallet.newrpc;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class JailBrokenRequest extends RpcRequest {

    private static final long serialVersionUID = -2422725022085698850L;

    public String tid;
    public String terminalType;
    public String tokenId;

}
