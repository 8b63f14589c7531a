/*
 * Moves large byte payloads between processes. On the sending side, encodeBigData caches the bytes
 * in a BigDataModel under a generated id and returns the model's encoded form. On the receiving
 * side, decodeBigData parses a JSON envelope, picks a BigDataHandler and reads the bytes back by
 * id. Subclasses decide through isEncode, isDecode and getBigDataHandler which process may do
 * which step. Limits come from one static config load copied into every instance, and the cache
 * map is the state that the encode path shares with handler calls such as close, read and openFd.
 */
package com.alibaba.exthub.bigdata.multi;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.exthub.bigdata.BigDataTool;
import com.alibaba.exthub.bigdata.model.BigDataHandler;
import com.alibaba.exthub.bigdata.model.BigDataModel;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;

public abstract class BaseProcessService {
    protected static final String TAG = "BaseProcessService";
    /**
     * Handler used to reach the other process; set through setBigDataHandler, and setting it to
     * null closes and drops every cached model.
     */
    protected BigDataHandler mBigdataHandler;
    //最小值
    protected long minData = 0;
    //最大缓存数量
    protected int maxNumber = 50;
    //数据最大值
    protected long maxData = 2 * 1024 * 1024;

    /**
     * Static config snapshot, read once per process and copied into each new instance by the
     * constructor.
     */
    private static boolean configLoaded = false;
    private static boolean configOpen;
    private static int configMaxData;
    private static boolean configRestart;
    private static int configMaxNumber;
    private static int configMinData;

    protected boolean isOpen;
    protected boolean isRestart;

    /**
     * Models created by realEncodeBigData, keyed by their generated id; entries leave through
     * close, delete, a null descriptor from openFd, or a bulk close when no handler is available.
     */
    protected Map<String, BigDataModel> mBigDataModelCache = new ConcurrentHashMap<>();

    private static void loadConfig() {
        if (configLoaded) {
            return;
        }
        // The flag is set before reading, so any later call, including one from another subclass
        // instance, returns at once with the same values.
        configLoaded = true;

        // Keys missing from the config fall back to the defaults given in each call below.
        JSONObject config = RVProxy.get(RVConfigService.class).getConfigJSONObject("ta_exthub_big_data_multi_process");
        configOpen = JSONUtils.getBoolean(config, "isOpen", true);
        configRestart = JSONUtils.getBoolean(config, "restart", false);
        configMaxNumber = JSONUtils.getInt(config, "max_number", 50);
        int Kb = 1024;
        // min and max are configured in kilobytes: the default max of 5 * 1024 KB becomes 5 * 1024
        // * 1024 = 5,242,880 bytes, and the default min of 0 allows any size from zero.
        configMinData = JSONUtils.getInt(config, "min",  0) * Kb;
        configMaxData = JSONUtils.getInt(config, "max", 5 * Kb) * Kb;
    }

    public BaseProcessService() {
        loadConfig();
        isOpen = configOpen;
        minData = configMinData;
        maxData = configMaxData;
        maxNumber = configMaxNumber;
        isRestart = configRestart;
    }

    /**
     * Closes each cached model with its own key, skipping empty keys, then empties the map. A
     * Throwable is logged rather than thrown, but it ends the loop and skips the clear.
     */
    private void closeAllModels() {
        try {
            ExtHubLogger.d("ExthubBigData, BaseProcessService.closeAll");
            Set<String> keys = mBigDataModelCache.keySet();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    BigDataModel bigDataModel = mBigDataModelCache.get(key);
                    if (bigDataModel != null) {
                        bigDataModel.close(key);
                    }
                }
            }
            mBigDataModelCache.clear();
        } catch (Throwable throwable) {
            ExtHubLogger.e(TAG, throwable);
        }
    }

    /**
     * Decides whether a parsed envelope should be turned back into bytes in the current process.
     */
    protected abstract boolean isDecode(JSONObject jsonObject);

    protected abstract boolean isEncode(byte[] buffer);
    /**
     * Returns the handler for the named lite service, or null when none is available; the encode
     * path passes an empty name.
     */
    protected abstract BigDataHandler getBigDataHandler(String liteService);

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Starts the service, then binds it with BIND_AUTO_CREATE. Each step has its own try, so a
     * failed start still attempts the bind.
     */
    protected void bindService(Class cls, ServiceConnection serviceConnection) {
        Intent intent = new Intent(LoggerFactory.getLogContext().getApplicationContext(), cls);
        try {
            LoggerFactory.getLogContext().getApplicationContext().startService(intent);
        } catch (Throwable throwable) {
            ExtHubLogger.d("ExthubBigData, encodeBigData startService fail,  cls: " + getClass().getSimpleName());
            ExtHubLogger.e(TAG, throwable);
        }
        try {
            LoggerFactory.getLogContext().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            ExtHubLogger.d("ExthubBigData, encodeBigData bindService fail,  cls: " + getClass().getSimpleName());
            ExtHubLogger.e(TAG, throwable);
        }
    }

    /**
     * 解码大数据
     */
    public byte[] decodeBigData(byte[] buffer) {
        // A null buffer is returned unchanged.
        if (buffer == null) {
            return buffer;
        }
        final JSONObject jb = JSONUtils.unmarshallJSONObject(buffer);
        // Payloads that are not JSON, are empty, or are rejected by the subclass are returned
        // untouched.
        if (jb != null && !jb.isEmpty() && isDecode(jb) ) {
            // The lite-service name chooses which remote handler serves the id; subclasses whose
            // getBigDataHandler ignores the name get their single handler.
            String liteService = JSONUtils.getString(jb, "__exthub_bigData_lite__");
            return realDecodeBigData(buffer, jb, getBigDataHandler(liteService));
        }
        return buffer;
    }

    /**
     * Lite删除缓存
     */
    public void delete(byte[] buffer) {
        // Only removes the cache entry for the envelope's path id; unlike close, the model itself
        // is not closed here.
        if (!isOpen || buffer == null) {
            return;
        }
        final JSONObject jb = JSONUtils.unmarshallJSONObject(buffer);
        if (jb != null) {
            String id = JSONUtils.getString(jb, "__exthub_bigData_path__");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            ExtHubLogger.d("ExthubBigData, BaseProcessService.delete");
            mBigDataModelCache.remove(id);
        }
    }

    /**
     * 编码大数据
     */
    public byte[] encodeBigData(byte[] buffer, final JSONObject extraInfo) {
        // Buffers the subclass will not encode are sent raw.
        if (!isEncode(buffer)) {
            return buffer;
        }

        //关闭处理
        BigDataHandler bigdataHandler = getBigDataHandler("");
        // Without a handler, every cached model is closed and the cache cleared before the raw
        // buffer is returned; these are the same steps as closeAllModels but without its
        // try/catch.
        if (bigdataHandler == null) {
            if (!mBigDataModelCache.isEmpty()) {
                for (String key : mBigDataModelCache.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    BigDataModel bigDataModel = mBigDataModelCache.get(key);
                    if (bigDataModel != null) {
                        bigDataModel.close(key);
                    }
                }
            }
            mBigDataModelCache.clear();
            return buffer;
        }
        // getClassName supplies the lite-service name stored in the model; it is empty unless a
        // subclass overrides it.
        return realEncodeBigData(buffer, getClassName(), extraInfo);
    }

    /**
     * 设置大数据接口类
     */
    public void setBigDataHandler(BigDataHandler bigDataHandler) {
        mBigdataHandler = bigDataHandler;
        // A null handler closes and drops every cached model.
        if (bigDataHandler == null) {
            closeAllModels();
        }
    }

    /**
     * Lite 进程调用
     */
    public String getClassName() {
        return "";
    }

    /**
     * 解码数据
     */
    protected byte[] realDecodeBigData(byte[] buffer, JSONObject jb, BigDataHandler handler) {
        // Nothing is decoded without a handler, a non-empty path id and a positive length; in that
        // case the envelope bytes are returned as they came.
        if (handler != null) {
            String id = JSONUtils.getString(jb, "__exthub_bigData_path__");
            int data_len = JSONUtils.getInt(jb, "__exthub_bigData_len__");

            JSONObject extraInfo = JSONUtils.getJSONObject(jb, "__exthub_bigData_extraInfo__", new JSONObject());
            if (!TextUtils.isEmpty(id) && data_len > 0) {
                // From here on, every failure returns null rather than the envelope, because
                // buffer is cleared before allocation.
                buffer = null;
                byte[] buf = null;
                try {
                    // Allocating the full length can throw OutOfMemoryError, which the Throwable
                    // catch turns into buf == null.
                    buf = new byte[data_len];
                } catch (Throwable t) {
                    ExtHubLogger.e(TAG, t);
                }
                if (buf == null) {
                    ExtHubLogger.d("ExthubBigData, decodeBigData fail oom");
                    //发送错误日志
                    try {
                        // On allocation failure the id is closed on the handler and a failure
                        // event with cost -1 is reported.
                        handler.close(id);
                    } catch (Throwable t) {
                        ExtHubLogger.e(TAG, t);
                    }
                    BigDataTool.sendEventId(extraInfo, data_len, false, -1);
                    return null;
                }
                long start = System.currentTimeMillis();
                // readData fills buf through the handler; on success the event carries the elapsed
                // milliseconds.
                if (BigDataTool.readData(buf, handler, id)) {
                    buffer = buf;
                    long cost = System.currentTimeMillis() - start;
                    BigDataTool.sendEventId(extraInfo, data_len, true, cost);
                    ExtHubLogger.d("ExthubBigData, decodeBigData success ,data_len: " + data_len + " ,cls: " + this.getClass().getSimpleName());
                    return buffer;
                } else {
                    // A failed read leaves buffer null, so the method returns null; the handler is
                    // not closed on this path.
                    BigDataTool.sendEventId(extraInfo, data_len, false, -1);
                }
            }
        }
        return buffer;
    }

    /**
     * 编码数据
     */
    protected byte[] realEncodeBigData(byte[] buffer, String liteService, JSONObject extraInfo) {
        // The id is derived from the buffer by BigDataTool; if an id repeats, put replaces the
        // earlier entry without closing it.
        String id = BigDataTool.generatorFDId(buffer);
        final BigDataModel model = new BigDataModel(id, buffer, liteService, extraInfo);
        mBigDataModelCache.put(id, model);
        ExtHubLogger.d("ExthubBigData, encodeBigData success, data_len: " + buffer.length + " cls: " + this.getClass().getSimpleName());
        // The caller sends this encoded form in place of the raw bytes, and the cached model
        // serves later read or openFd calls for this id.
        return model.getEncode();
    }
}
