/*
 * Builds an RPC request carrying one key and a JSON parameter map prefilled with device and client
 * details. Instances come only from getRequest, which sets the key list and merges the device
 * fields through addParameters. Callers may merge more parameters later, and a later value
 * replaces an earlier one under the same name.
 */
package com.alipay.miniprogram.common.model.net.request;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.miniprogram.common.MiniProgramEnv;
import com.alipay.miniprogram.common.utils.PackageUtils;
import com.alipay.miniprogram.common.utils.instance.MiniInstance;

import java.util.Arrays;
import java.util.List;

public class MiniProgramAmcsRpcRequest extends MiniProgramRpcRequest {
    public List<String> keys;
    public JSONObject parameters;

    private MiniProgramAmcsRpcRequest() {
    }

    /**
     * Collects the instance id, device model, OS release, client version and a fixed system type;
     * an empty product version falls back to "1.0".
     */
    private static JSONObject buildParams() {
        String clientVersion = PackageUtils.getProductVersion();
        if (TextUtils.isEmpty(clientVersion)) {
            clientVersion = "1.0";
        }
        JSONObject param = new JSONObject();
        param.put("utdid", MiniInstance.instanceId(MiniProgramEnv.getApplication()));
        param.put("mobileModel", Build.MODEL);
        param.put("osVersion", Build.VERSION.RELEASE);
        param.put("clientVersion", clientVersion);
        param.put("systemType","ANDROID");
        return param;
    }

    /**
     * Creates the map on first use, so a null or empty argument only ensures the map exists.
     */
    public void addParameters(JSONObject mParam){
        if(parameters == null){
            parameters = new JSONObject();
        };

        if(mParam!=null && mParam.size() > 0){
            parameters.putAll(mParam);
        }
    }

    public static MiniProgramAmcsRpcRequest getRequest(String key) {
        MiniProgramAmcsRpcRequest request = new MiniProgramAmcsRpcRequest();
        request.keys = Arrays.asList(key);
        JSONObject params = buildParams();
        request.addParameters(params);

        return request;
    }
}
