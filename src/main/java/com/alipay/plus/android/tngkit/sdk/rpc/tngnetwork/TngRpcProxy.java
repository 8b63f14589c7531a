/*
 * Gives RPCProxyHost proxies for RPC interfaces whose calls run through TngRpcInvocationHandler
 * over the supplied transport; it returns null when the class or the transport is null.
 */
package com.alipay.plus.android.tngkit.sdk.rpc.tngnetwork;

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;

import java.lang.reflect.Proxy;

public class TngRpcProxy implements RPCProxyHost.IRPCProxy {
    private ITngWalletHttp walletHttp;

    public TngRpcProxy(ITngWalletHttp walletHttp){
        this.walletHttp = walletHttp;
    }




    @Override
    public <T> T getInterfaceProxy(Class<T> aClass) {
        T result = null;
        if (aClass != null && this.walletHttp != null) {
            Object proxy = Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{aClass}, new TngRpcInvocationHandler(this.walletHttp,aClass));
            // Guards the unchecked cast to T before the proxy is returned.
            if (aClass.isInstance(proxy)) {
                result = (T) proxy;
            }
        }
        return result;
    }
}
