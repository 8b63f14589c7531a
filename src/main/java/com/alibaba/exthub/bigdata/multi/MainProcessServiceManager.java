/*
 * Handles the main-process side of big-data transfer, and in a lite process it keeps the binding
 * to the main process. In the main process, isEncode caches buffers and close, read and openFd
 * serve that cache. In a lite process, initService binds BigDataMainService and installs the
 * wrapped binder as the handler that decodeBigData reads through. It also asks the main service to
 * start this process's lite service by name. When that binding drops, the handler is cleared, and
 * if the restart flag is set, initService is retried after one second.
 */
package com.alibaba.exthub.bigdata.multi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.exthub.bigdata.BigDataAIDLMainService;
import com.alibaba.exthub.bigdata.BigDataTool;
import com.alibaba.exthub.bigdata.model.BigDataHandler;
import com.alibaba.exthub.bigdata.model.BigDataMainPkgModel;
import com.alibaba.exthub.bigdata.model.BigDataModel;
import com.alibaba.exthub.bigdata.service.BigDataLiteService;
import com.alibaba.exthub.bigdata.service.BigDataMainService;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * 管理AIDLService的启动、状态查询等
 */

public class MainProcessServiceManager extends BaseProcessService implements BigDataHandler, BigDataProcessController {

    /**
     * Volatile so that the double-checked lock in instance() publishes a fully built object.
     */
    private static volatile MainProcessServiceManager instance;

    private static final String logTag = BigDataTool.TAG + "MainProcessServiceManager";
    public static MainProcessServiceManager instance() {
        if (instance == null) {
            synchronized (MainProcessServiceManager.class) {
                if (instance == null) {
                    instance = new MainProcessServiceManager();
                }
            }
        }
        return instance;
    }
    private MainProcessServiceManager() {}
    @Override
    protected boolean isDecode(JSONObject jsonObject) {
        // Decoding happens only in a lite process that has a handler; the lite key is not checked
        // because there is a single handler.
        return getBigDataHandler("") != null && !ProcessUtils.isMainProcess() && jsonObject != null && jsonObject.containsKey("__exthub_bigData_path__");
    }

    @Override
    protected boolean isEncode(byte[] buffer) {
        // Same limits as the lite check, but allowed only in the main process.
        return isOpen && ProcessUtils.isMainProcess() && buffer != null && buffer.length <= maxData && buffer.length >= minData && mBigDataModelCache.size() <= maxNumber;
    }

    @Override
    protected BigDataHandler getBigDataHandler(String liteService) {
        // The name is ignored because this class keeps one handler field.
        return mBigdataHandler;
    }

    @Override
    public void initService() {
        // With isOpen false nothing is bound, so the lite process gets no handler here and
        // decodeBigData returns envelopes unchanged.
        if (!isOpen) {
            ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.initService 0");
            return;
        }
        // The main process does not bind to itself, and an existing handler means no new binding
        // is made.
        if (ProcessUtils.isMainProcess() || mBigdataHandler!=null) {
            return;
        }
        ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.initService 1");

        bindService(BigDataMainService.class, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                BigDataAIDLMainService bigDataAIDLService = BigDataAIDLMainService.Stub.asInterface(iBinder);
                mBigdataHandler = new BigDataMainPkgModel(bigDataAIDLService);
                // The main service is asked to start this process's lite service by name; an empty
                // name skips the call, and a RemoteException is only logged.
                String liteServiceName = BigDataLiteService.getCurrentLiteService();
                try {
                    if (!TextUtils.isEmpty(liteServiceName)) {
                        bigDataAIDLService.startLiteProcessService(liteServiceName);
                    }
                } catch (RemoteException e) {
                    ExtHubLogger.e(logTag, e);
                }

                ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.startService.onServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clearing the handler makes isDecode false, so envelopes pass through until a
                // reconnect, and it lets initService bind again.
                mBigdataHandler = null;
                ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.startService.onServiceDisconnected");
                restartService();
            }
        });
    }

    @Override
    public void close(String id) {
        //多进程以主进程的close为准，Lite进程关闭不处理
        if (TextUtils.isEmpty(id) || mBigdataHandler == null || !ProcessUtils.isMainProcess()) {
            return;
        }
        // The model is removed before closing, so read and openFd return -1 or null for this id
        // afterwards.
        BigDataModel model = mBigDataModelCache.remove(id);
        ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.close.main: " + id + " size: " + mBigDataModelCache.size());
        if (model != null) {
            model.close(id);
        }
    }

    @Override
    public int read(String id) {
        // -1 signals an empty id, no handler, a lite process, or an id not in the cache.
        if (TextUtils.isEmpty(id) || mBigdataHandler == null) {
            return -1;
        }
        if (!ProcessUtils.isMainProcess()) {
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
        if (TextUtils.isEmpty(id) || mBigdataHandler == null) {
            return null;
        }
        if (!ProcessUtils.isMainProcess()) {
            return null;
        }
        ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.openFd.main: " + id + " size: " + mBigDataModelCache.size());
        final BigDataModel model = this.mBigDataModelCache.get(id);
        if (model != null) {
            ParcelFileDescriptor parcelFileDescriptor = model.openFd(id);
            ExtHubLogger.d("ExthubBigData, BigDataModel.openFd,id: " + id);
            // A null descriptor drops the entry, so later calls for this id get -1 or null.
            if (parcelFileDescriptor == null) {
                this.mBigDataModelCache.remove(id);
            }
            return parcelFileDescriptor;
        }
        return null;
    }

    /**
     * Restart初始化，需要配置开启restart情况下才restart
     */
    public void restartService() {
        // Restart happens only when the restart config flag is set, and that flag defaults to
        // false.
        if (!this.isRestart) {
            return;
        }
        //延时1000ms
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper after 1000 ms, so initService runs on the main thread and
        // binds again only if the handler is still null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ExtHubLogger.d("ExthubBigData, Main ProcessServiceManager.restartService");
                initService();
            }
        }, 1000);
    }
}
