// Stand-in for the Quake RPC SDK interface (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.protocol;

import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.Response;

import java.util.Map;

/** Turns a request into body and headers and a reply into a Response; registered by name in Quake. */
public interface Protocol {

    String getRequestDataJson(Request request);

    Map<String, String> getExternalInfo(Request request);

    /** Extra headers computed from the final body, or null. */
    Map<String, String> beforeSendRequest(String operationType, byte[] requestBody);

    Response<Object> deserialize(Request request, NetworkResponse response);
}
