/*
 * Sends a raw JSON RPC through the SimpleRpcService proxy from RPCProxyHost and returns the
 * response text unchanged. sendRpc builds the headers, toHeaderMap turns them into non-empty
 * strings, and doExecuteRpc attaches them, fills in an empty request and runs the call
 * synchronously. getString and getValue read typed values with a default to fall back on.
 */
package my.com.dorrevia.ewallet.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LocaleUtil;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class AblRpcUtil {
	public static final String TAG = "AblRpcUtil";
	private AblRpcUtil() {
	}

	/**
	 * @ 发送abl rpc请求
	 */
	public static String sendRpc(Context context, String operationType, String requestData) throws RpcException {
		// Blocks and may throw RpcException, so it must run off the main thread, as AblRpcHelper
		// arranges.
		JSONObject header = new JSONObject();
		header.put("abl-clientId", "YOUR_ABL_CLIENT_ID");
		// reqMsgId is copied from the request body; when it cannot be found it is "", and
		// toHeaderMap then leaves the header out.
		header.put("reqMsgId", extractReqMsgId(requestData));
		boolean isMultilingualOn = ConfigCenterUtils.isMultilingualOn();
		// Accept-Language is sent only when the config flag is on, using the saved locale.
		if (isMultilingualOn) {
			header.put("Accept-Language", LocaleUtil.getSavedLocale(context));
		}
		return doExecuteRpc(operationType, requestData, null, false, header, false, 30000);
	}

	/**
	 * Expects a JSON array whose first element holds _requestBody.header.reqMsgId; for example
	 * [{"_requestBody":{"header":{"reqMsgId":"m1"}}}] gives "m1", while a JSONException at any
	 * level or a missing key gives "".
	 */
	private static String extractReqMsgId(String requestBody) {
		String reqMsgId = "";
		try {
			JSONArray jsonArray = new JSONArray(requestBody);
			org.json.JSONObject jsonObject = jsonArray.getJSONObject(0);
			org.json.JSONObject body = jsonObject.getJSONObject("_requestBody");
			org.json.JSONObject header = body.getJSONObject("header");
			reqMsgId = header.optString("reqMsgId");
		} catch (JSONException e) {
		}
		return reqMsgId;
	}

	private static String doExecuteRpc(final String operationType, String requestData, String securityId,
			boolean checkToken, JSONObject headers, boolean gwPath, int timeout) throws RpcException {
		SimpleRpcService service = RPCProxyHost.getInterfaceProxy(SimpleRpcService.class);
		Map<String, String> headerMap = toHeaderMap(headers);
		if (headerMap != null && !headerMap.isEmpty()) {
			RPCProxyHost.addHeaders(service, headerMap);
		}
		// An empty request or "[]" becomes "[{}]", so the gateway always gets one parameter
		// object; reqMsgId was already read from the original text.
		if (TextUtils.isEmpty(requestData) || TextUtils.equals("[]", requestData)) {
			requestData = "[{}]";
		}
		LogUtils.info(TAG + "  请求参数" + operationType + requestData);
		return service.executeRPC(operationType, requestData);
	}

	private static Map<String, String> toHeaderMap(JSONObject header) {
		// Values go through getString, so non-string values and empty strings are dropped; for
		// example {"a":"x","b":"","c":5} gives {a=x}.
		if (header == null || header.isEmpty())
			return new HashMap<String, String>();
		Map<String, String> headers = new HashMap<String, String>();
		for (String key : header.keySet()) {
			String value = getString(header, key);
			if (!TextUtils.isEmpty(value))
				headers.put(key, value);
		}
		return headers;
	}

	/**
	 * Get String with default value "";
	 */
	public static String getString(final JSONObject data, String key) {
		return getString(data, key, "");
	}

	/**
	 * Get String with the given default value; a null default becomes "".
	 */
	public static String getString(final JSONObject data, String key, String defaultValue) {
		if (defaultValue == null)
			defaultValue = "";
		return getValue(data, key, defaultValue);
	}

	/**
	 * Get Object by key and default value
	 */
	public static <T> T getValue(final JSONObject createParams, String key, T defaultValue) {
		// Returns defaultValue when the object is null or empty, the default is null, the key is
		// absent, the value is null, or the value's class is not the default's class or a
		// subclass; for example, default "" with value 5 returns "".
		if (createParams == null || createParams.isEmpty())
			return defaultValue;
		if (defaultValue == null)
			return defaultValue;
		if (!createParams.containsKey(key))
			return defaultValue;
		Object v = createParams.get(key);
		if (v == null)
			return defaultValue;
		if (!defaultValue.getClass().isAssignableFrom(v.getClass()))
			return defaultValue;
		return (T) v;
	}
}
