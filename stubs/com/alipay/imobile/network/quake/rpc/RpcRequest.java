// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.rpc;

import com.alipay.imobile.network.quake.Request;

/** A request made by an RPC interface proxy; it names the protocol that encodes it. */
public class RpcRequest extends Request {

    private String protocolName;
    private boolean skipRequestSerialize;

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    /** True when params already is the JSON text to send (SimpleRpcService). */
    public boolean isSkipRequestSerialize() {
        return skipRequestSerialize;
    }

    public void setSkipRequestSerialize(boolean skipRequestSerialize) {
        this.skipRequestSerialize = skipRequestSerialize;
    }
}
