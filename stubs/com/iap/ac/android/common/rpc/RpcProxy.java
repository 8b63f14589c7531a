// Stand-in for the A+ common RPC SDK's proxy interface (proprietary, not served).
package com.iap.ac.android.common.rpc;

/** Makes the client of an @OperationType interface. */
public interface RpcProxy {
    <T> T getInterfaceProxy(Class<T> rpcInterface);
}
