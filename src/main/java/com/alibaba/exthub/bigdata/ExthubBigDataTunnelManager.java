/*
 * Passes large payloads between processes. encode, delete and isOpen go to
 * MainProcessServiceManager when running in the main process and to LiteProcessServiceManager
 * otherwise, while decode uses the opposite test. getExtraInfo builds the context JSON that encode
 * accepts. isBigData tells whether a reply holds a big-data descriptor rather than the payload
 * itself; a descriptor is a JSON object that has the BigDataModel.SHARE_PATH key.
 */
package com.alibaba.exthub.bigdata;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.exthub.bigdata.model.BigDataModel;
import com.alibaba.exthub.bigdata.multi.LiteProcessServiceManager;
import com.alibaba.exthub.bigdata.multi.MainProcessServiceManager;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONObject;

public class ExthubBigDataTunnelManager {

    public static final String CALLFROM_MAIN = "main";
    public static final String CALLFROM_LITE = "lite";
    public static final String BIZTYPE_JSAPI = "jsapi_call";

    public static final String PLUGIN_TYPE = "plugin";
    public static final String EXTENSION_TYPE = "extension";

    /**
     * Lazily created singleton; volatile lets the double-checked locking in instance() publish a
     * fully built object to other threads.
     */
    private volatile static ExthubBigDataTunnelManager sInstance = null;

    private ExthubBigDataTunnelManager() {

    }

    public static ExthubBigDataTunnelManager instance() {
        if (sInstance == null) {
            synchronized (ExthubBigDataTunnelManager.class) {
                if (sInstance == null) {
                    sInstance = new ExthubBigDataTunnelManager();
                }
            }
        }
        return sInstance;
    }

    public byte[] decode(byte[] id) {
        if (!ProcessUtils.isMainProcess()) {
            return MainProcessServiceManager.instance().decodeBigData(id);
        } else {
            return LiteProcessServiceManager.instance().decodeBigData(id);
        }
    }

    public void delete(byte[] id) {
        if (ProcessUtils.isMainProcess()) {
            MainProcessServiceManager.instance().delete(id);
        } else {
            LiteProcessServiceManager.instance().delete(id);
        }
    }

    /**
     * Same as the two-argument encode, with an empty extra-info object rather than null.
     */
    public byte[] encode(byte[] bytes) {
        return encode(bytes, new JSONObject());
    }

    public byte[] encode(byte[] bytes, JSONObject extraInfo) {
        if (ProcessUtils.isMainProcess()) {
            return MainProcessServiceManager.instance().encodeBigData(bytes, extraInfo);
        } else {
            return LiteProcessServiceManager.instance().encodeBigData(bytes, extraInfo);
        }
    }

    /**
     * Packs the call context into a fresh JSON object for use as encode's extraInfo; nothing is
     * validated, so null arguments pass straight into it.
     */
    public JSONObject getExtraInfo(String biztype, String ipcFrom, String jsapiName, String appId, String type) {
        JSONObject extraInfo = new JSONObject();
        extraInfo.put("ipcFrom", ipcFrom);
        extraInfo.put("jsapiName", jsapiName);
        extraInfo.put("biztype", biztype);
        extraInfo.put("appId", appId);
        extraInfo.put("type", type);
        ExtHubLogger.d("ExthubBigData, MainProcessServiceManager.getExtraInfo: " + extraInfo.toString());
        return extraInfo;
    }

    /**
     * A null object gives false; otherwise only the presence of the path key written by
     * BigDataModel.getEncode decides.
     */
    public boolean isBigData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.containsKey(BigDataModel.SHARE_PATH);
    }

    public boolean isOpen() {
        if (ProcessUtils.isMainProcess()) {
            return MainProcessServiceManager.instance().isOpen();
        } else {
            return LiteProcessServiceManager.instance().isOpen();
        }
    }

    /**
     * Parses the raw reply bytes first, so the answer depends on whatever
     * JSONUtils.unmarshallJSONObject returns; a null parse result gives false.
     */
    public boolean isBigData(byte[] replyData) {
        JSONObject jsonObject = JSONUtils.unmarshallJSONObject(replyData);
        return isBigData(jsonObject);
    }
}
