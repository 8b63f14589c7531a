// Stand-in for the Quake RPC SDK's client interface (not in the tree): the transport registry that
// Tlsv12Compat.applyTls12ToQuake uses.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.transport.http.UrlTransport;

public interface IQuake {

    /** Registers a transport under a name. */
    void a(String name, UrlTransport transport);

    /** Selects the registered transport of that name for later requests. */
    void d(String name);
}
