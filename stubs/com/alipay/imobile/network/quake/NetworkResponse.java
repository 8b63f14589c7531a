// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake;

import java.util.Map;

/** The raw HTTP reply: status, body bytes and headers (one value per name). */
public class NetworkResponse {

    private final int statusCode;
    private final byte[] data;
    private final Map<String, String> extData;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> extData) {
        this.statusCode = statusCode;
        this.data = data;
        this.extData = extData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getExtData() {
        return extData;
    }
}
