// Stand-in for the Quake RPC SDK's URLConnection transport (not in the tree): holds the socket
// factory its connections are to use (Tlsv12Compat.applyTls12ToQuake).
package com.alipay.imobile.network.quake.transport.http;

import javax.net.ssl.SSLSocketFactory;

public class UrlTransport {

    final SSLSocketFactory sslSocketFactory;

    public UrlTransport(Object config, SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }
}
