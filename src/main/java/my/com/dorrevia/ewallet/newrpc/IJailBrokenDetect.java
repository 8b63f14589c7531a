/*
 * Entry point for the jailbroken-device check: it takes a tid and tokenId and returns an
 * RpcExecutor typed to JailBrokenRequest, JailBrokenResult and JailBrokenTask.
 */
package my.com.dorrevia.ewallet.newrpc;

import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor;

public interface IJailBrokenDetect {
    RpcExecutor<JailBrokenRequest, JailBrokenResult, JailBrokenTask> check(String tid,
                                                                           String tokenId);
}
