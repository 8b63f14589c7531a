/*
 * OkHttp Dns that OkhttpBridge installs only when a helper class can be loaded by name. Otherwise
 * createIfAvailable returns null and the client keeps its default resolver. Lookups themselves go
 * straight to the system resolver.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.imobile.network.quake.Quake;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HelperDnsResolver implements Dns {

    private HelperDnsResolver(){
    }

    public static HelperDnsResolver createIfAvailable(){
        if(isHelperAvailable()){
            return new HelperDnsResolver();
        }
        return null;
    }

    /**
     * A missing class is logged and reported as false rather than thrown.
     */
    private static boolean isHelperAvailable(){
        try {
            Class.forName("com.alipay.imobile.network.quake.iprank.AlipayDNSHelper");
            return true;
        } catch (ClassNotFoundException e) {
            LoggerWrapper.e(Quake.TAG,e.getMessage(),e);
            return false;
        }
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        return Dns.SYSTEM.lookup(host);
    }
}
