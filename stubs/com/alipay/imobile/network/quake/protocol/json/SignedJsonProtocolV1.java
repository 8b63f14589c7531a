// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.protocol.json;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.Response;
import com.alipay.imobile.network.quake.cache.Cache;
import com.alipay.imobile.network.quake.exception.ClientException;
import com.alipay.imobile.network.quake.exception.ServerException;
import com.alipay.imobile.network.quake.protocol.Protocol;
import com.alipay.imobile.network.quake.rpc.RpcRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Signed JSON wire format: the body is the JSON array of the call's params, the external info goes
 * out as headers, and the request is signed with the app key. Replies are the envelope
 * {"resultStatus":1000,"result":...}; any other status is a ServerException.
 */
public class SignedJsonProtocolV1 implements Protocol {

    public SignedJsonProtocolV1(Context context) {
    }

    @Override
    public String getRequestDataJson(Request request) {
        Object params = request.getParams();
        boolean asIs = request instanceof RpcRequest && ((RpcRequest) request).isSkipRequestSerialize();
        String json = params == null ? "[]" : asIs ? params.toString()
                : JSON.toJSONString(params, SerializerFeature.DisableCircularReferenceDetect);
        return json.startsWith("[") ? json : "[" + json + "]";
    }

    /** The request's external info plus its Operation-Type, as a new mutable map. */
    @Override
    public Map<String, String> getExternalInfo(Request request) {
        Map<String, String> headers = new HashMap<>();
        if (request != null) {
            headers.putAll(request.getExternalInfo());
            if (request.getActionType() != null) {
                headers.put("Operation-Type", request.getActionType());
            }
        }
        return headers;
    }

    @Override
    public Map<String, String> beforeSendRequest(String operationType, byte[] requestBody) {
        return null;
    }

    /**
     * Headers that sign the request: Ts, SignType and Sign = hex digest over app key, operation
     * type, timestamp and body. Quake adds them to every request sent with this protocol.
     */
    public Map<String, String> getSignHeaders(String operationType, byte[] requestBody) {
        QuakeConfig config = Quake.instance().getConfig();
        String algorithm = config.getSignType() == null ? "sha256" : config.getSignType().getAlgorithm();
        String ts = String.valueOf(System.currentTimeMillis());
        Map<String, String> headers = new HashMap<>();
        headers.put("Ts", ts);
        headers.put("SignType", algorithm);
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.replace("sha", "SHA-"));
            digest.update((config.getAppKey() + "&" + operationType + "&" + ts + "&").getBytes(StandardCharsets.UTF_8));
            digest.update(requestBody);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            headers.put("Sign", hex.toString());
        } catch (Exception e) {
            throw new ClientException(9, e);
        }
        return headers;
    }

    @Override
    public Response<Object> deserialize(Request request, NetworkResponse response) {
        try {
            String text = new String(response.getData(), parseCharset(response.getExtData(), "UTF-8"));
            JSONObject root = JSON.parseObject(text);
            int status = root.getIntValue("resultStatus");
            if (status != 1000) {
                String tips = root.getString("Tips");
                ServerException e = new ServerException(status, tips == null || tips.isEmpty() ? root.getString("Memo") : tips);
                e.responseStr = text;
                return Response.error(e);
            }
            if (request.getResponseType() == null || request.getResponseType() == void.class) {
                return null;
            }
            String result = root.getString("result");
            Object value = request.getResponseType() == String.class ? result : JSON.parseObject(result, request.getResponseType());
            return Response.success(value, parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ClientException(10, e));
        }
    }

    /** The charset named in the Content-Type header, else the given default. */
    protected String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }

    protected Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.responseHeaders = response.getExtData();
        return entry;
    }
}
