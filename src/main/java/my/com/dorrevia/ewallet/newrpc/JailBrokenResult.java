/*
 * Result of the jailbroken-device RPC: a boxed, therefore nullable, Boolean status flag plus a
 * status title and message.
 */
package my.com.dorrevia.ewallet.newrpc;

import my.com.dorrevia.common.internal.rpccore.RpcResult;

public class JailBrokenResult extends RpcResult {

    private static final long serialVersionUID = 1350276095550036818L;

    public Boolean checkStatusFlag;

    public String statusMessage;

    public String statusTitle;

}
