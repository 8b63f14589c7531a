/*
 * Handles the lite-process side of big-data transfer, and in the main process it keeps the
 * registry of lite-process binders. In a lite process, isEncode lets buffers be cached and
 * replaced by an envelope tagged with liteServiceName, and close, read and openFd serve that
 * cache. In the main process, startLiteProcessService binds a lite service by class name and
 * stores its wrapped binder. isDecode and getBigDataHandler then use that map to pick the handler
 * named in an incoming envelope. One instance per process is shared through instance().
 */
package com.alibaba.exthub.bigdata.multi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.exthub.bigdata.BigDataAIDLLiteService;
import com.alibaba.exthub.bigdata.model.BigDataHandler;
import com.alibaba.exthub.bigdata.model.BigDataLitePkgModel;
import com.alibaba.exthub.bigdata.model.BigDataModel;
import com.alibaba.exthub.bigdata.service.BigDataLiteService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONObject;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * 管理Lite进程的AIDL通信Service
 * 1、启动并绑定Lite进程的Service
 * 2、继承BaseProcessService的基本封装
 */
public class LiteProcessServiceManager extends BaseProcessService implements BigDataHandler, BigDataProcessController {

    private String liteServiceName;

    /**
     * Volatile so that the double-checked lock in instance() publishes a fully built object.
     */
    private static volatile LiteProcessServiceManager instance;

    public static LiteProcessServiceManager instance() {
        if (instance == null) {
            synchronized (LiteProcessServiceManager.class) {
                if (instance == null) {
                    instance = new LiteProcessServiceManager();
                }
            }
        }
        return instance;
    }

    private LiteProcessServiceManager() {}

    /**
     * Pairs a lite service class name with the handler that wraps its binder.
     */
    private static class LiteProcessInfo {
        private String processName;
        private BigDataHandler handler;

        private LiteProcessInfo(String processName, BigDataLitePkgModel handler) {
            this.processName = processName;
            this.handler = handler;
        }
    }
    /**
     * Keyed by lite service class name; entries are added only in onServiceConnected and removed
     * on disconnect or on a new start for the same name.
     */
    private Map<String, LiteProcessInfo> liteProcessInfos = new ConcurrentHashMap<>();
    @Override
    protected boolean isDecode(JSONObject jsonObject) {
        // Lite envelopes are decoded only in the main process, and only when that lite service is
        // currently connected.
        if (!ProcessUtils.isMainProcess()) {
            return false;
        }
        if (jsonObject == null || !jsonObject.containsKey("__exthub_bigData_path__") || !jsonObject.containsKey("__exthub_bigData_lite__")) {
            return false;
        }
        String liteService = JSONUtils.getString(jsonObject, "__exthub_bigData_lite__");
        return getBigDataHandler(liteService) != null;
    }

    @Override
    protected boolean isEncode(byte[] buffer) {
        // Encoding runs only outside the main process. With the default limits, a buffer of 0 to
        // 5,242,880 bytes passes, and because the check is <=, a cache already holding 50 models
        // still accepts one more.
        return isOpen && !ProcessUtils.isMainProcess() && buffer != null && buffer.length <= maxData && buffer.length >= minData && mBigDataModelCache.size() <= maxNumber;
    }

    @Override
    protected BigDataHandler getBigDataHandler(String liteService) {
        // A lite process has one handler, set through setBigDataHandler, so the name is ignored
        // there.
        if (!ProcessUtils.isMainProcess()) {
            return mBigdataHandler;
        }
        // A name that has not connected yet, or was removed on disconnect, yields null.
        LiteProcessInfo liteProcessInfo = liteProcessInfos.get(liteService);
        if (liteProcessInfo == null) {
            return null;
        }
        return liteProcessInfo.handler;
    }

    @Override
    public String getClassName() {
        // Null until initService runs in a lite process, and always null in the main process;
        // realEncodeBigData stores this value in each model.
        return liteServiceName;
    }

    @Override
    public void initService() {
        if (!ProcessUtils.isMainProcess()) {
            liteServiceName = BigDataLiteService.getCurrentLiteService();
        }
    }

    public void startLiteProcessService(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        ExtHubLogger.d("ExthubBigData, startLiteProcessService: " + className);
        // Dropping the old entry first means isDecode rejects envelopes for this name until the
        // new binding connects.
        liteProcessInfos.remove(className);
        try {
            // A Class.forName failure is caught below and logged, leaving no entry for the name.
            bindService(Class.forName(className), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
                    // The wrapped stub becomes the handler that realDecodeBigData reads through
                    // for envelopes naming this class.
                    BigDataAIDLLiteService bigDataAIDLLiteService = BigDataAIDLLiteService.Stub.asInterface(iBinder);
                    LiteProcessInfo liteProcessInfo = new LiteProcessInfo(className, new BigDataLitePkgModel(bigDataAIDLLiteService));
                    liteProcessInfos.put(className, liteProcessInfo);
                    ExtHubLogger.d("ExthubBigData, Lite ProcessServiceManager.startService.onServiceConnected: " + liteProcessInfos.size());
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    liteProcessInfos.remove(className);
                    ExtHubLogger.d("ExthubBigData, Lite ProcessServiceManager.startService.onServiceDisconnected: " + liteProcessInfos.size());
                }
            });
        } catch (Throwable t) {
            ExtHubLogger.e(TAG, t);
        }
    }

    @Override
    public void close(String id) {
        //主进程以主进程的close为准
        if (TextUtils.isEmpty(id) || ProcessUtils.isMainProcess() || mBigdataHandler == null) {
            return;
        }
        // Only the lite process that holds the model closes it; the entry is removed first, so
        // later read and openFd calls for the id get -1 or null.
        BigDataModel model = mBigDataModelCache.remove(id);

        ExtHubLogger.d("ExthubBigData, Lite ProcessServiceManager.close.main: " + id + ",size: " + mBigDataModelCache.size());
        if (model != null) {
            model.close(id);
        }
    }

    @Override
    public int read(String id) {
        // -1 signals an empty id, the main process, no handler, or an id not in the cache.
        if (TextUtils.isEmpty(id) || ProcessUtils.isMainProcess() || mBigdataHandler == null) {
            return -1;
        }
        BigDataModel model = mBigDataModelCache.get(id);
        if (model != null) {
            return model.read(id);
        }
        return -1;
    }

    @Override
    public ParcelFileDescriptor openFd(String id) {
        if (TextUtils.isEmpty(id) || ProcessUtils.isMainProcess() || mBigdataHandler == null) {
            return null;
        }
        ExtHubLogger.d("ExthubBigData, Lite ProcessServiceManager.openFd.main: " + id + ",size: " + mBigDataModelCache.size());
        final BigDataModel model = this.mBigDataModelCache.get(id);
        if (model != null) {
            ParcelFileDescriptor parcelFileDescriptor = model.openFd(id);
            // A null descriptor drops the entry, so later reads or openFd calls for this id get -1
            // or null.
            if (parcelFileDescriptor == null) {
                this.mBigDataModelCache.remove(id);
            }
            return parcelFileDescriptor;
        }
        return null;
    }

}
