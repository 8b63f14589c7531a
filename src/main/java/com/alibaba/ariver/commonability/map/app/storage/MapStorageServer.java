/*
 * Keeps one map camera per process. It is cached in memory and written to private
 * SharedPreferences, as JSON under "c" with its save time under "ct". getCamera answers from
 * memory first; otherwise it loads the stored value on a background executor. setCamera replaces
 * the camera and schedules a write only when the camera is null or its position changed.
 * cameraSaveTime of -1 marks that nothing is stored, which lets later reads skip the load.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapCamera;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the camera in memory and persists it to SharedPreferences; camera updates are made under
 * this instance's lock.
 */
public class MapStorageServer {

    public static final MapStorageServer INSTANCE = new MapStorageServer();

    private volatile H5MapCamera camera;
    private long cameraSaveTime;
    /**
     * Raised on each sync request, so a queued write can tell whether a newer one has superseded
     * it.
     */
    private AtomicLong syncToken = new AtomicLong();

    public void getCamera(final H5DataCallback<H5MapCamera> callback) {
        if (callback == null) {
            return;
        }
        RVLogger.d("RVMap:MapStorageServer","getCamera");
        if(camera != null) {
            // The callback may run on the caller's thread here, or on an executor thread after a
            // load.
            callback.callback(camera);
            return;
        }

        // -1 marks that nothing is stored
        if (cameraSaveTime == -1) {
            callback.callback(null);
            return;
        }

        try {
            ExecutorUtils.runNotOnMain(ExecutorType.NORMAL, new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = ProcessUtils.getContext();

                        SharedPreferences sharedPreferences = context
                                .getSharedPreferences("h5map_sp_storage_10997112", Context.MODE_PRIVATE);
                        String content = sharedPreferences.getString("c", null);
                        if (content == null) {
                            cameraSaveTime = -1;
                            callback.callback(null);
                            return;
                        }

                        H5MapCamera result = JSON.parseObject(content,H5MapCamera.class);
                        // The lock lets a camera set by setCamera during the load win over the
                        // older stored one.
                        synchronized (MapStorageServer.this) {
                            if (camera == null) {
                                camera = result;
                                cameraSaveTime = sharedPreferences.getLong("ct", -1);
                            } else {
                                RVLogger.d("RVMap:MapStorageServer","getCamera result by setCamera");
                                cameraSaveTime = sharedPreferences
                                        .getLong("ct", -1);
                            }
                        }
                        callback.callback(camera);
                    } catch (Throwable t) {
                        // A read or parse failure is treated as nothing stored, and the callback
                        // gets whatever camera is now in memory.
                        cameraSaveTime = -1;
                        callback.callback(camera);
                    }
                }
            });
        } catch (Throwable t) {
            // Reached if scheduling the load throws; the callback gets null.
            callback.callback(null);
            return;
        }
    }

    public synchronized void setCamera(H5MapCamera newCamera, final H5DataCallback<Boolean> callback) {
        if (callback == null) {
            callback.callback(Boolean.FALSE);
            return;
        }
        RVLogger.d("RVMap:MapStorageServer","setCamera");
        boolean needSave = false;
        // Only latitude and longitude are compared, so a change in zoom alone updates memory but
        // writes nothing.
        if (camera == null || newCamera == null) {
            needSave = true;
        } else {
            if (camera.latitude != newCamera.latitude
                    || camera.longitude != newCamera.longitude) {
                needSave = true;
            }
        }
        camera = newCamera;
        if (needSave) {
            syncCameraToSharedPreferences();
        }
        // Reports TRUE as soon as memory is updated; the write runs later and its failure is only
        // logged.
        callback.callback(Boolean.TRUE);
    }

    protected void syncCameraToSharedPreferences() {
        // With requests 1, 2 and 3 queued, the checks against the current token let only request 3
        // write.
        final long token = syncToken.incrementAndGet();

        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    // a newer sync request supersedes this one
                    if (token != syncToken.get()) {
                        return;
                    }

                    long time = System.currentTimeMillis();
                    // The camera is read when the task runs, not when it was scheduled, so the
                    // latest value is saved.
                    String content = JSON.toJSONString(camera);

                    Context context = ProcessUtils.getContext();
                    SharedPreferences sharedPreferences = context
                            .getSharedPreferences("h5map_sp_storage_10997112", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("c", content);
                    editor.putLong("ct", time);
                    // apply commits asynchronously and reports no failure, so cameraSaveTime is
                    // set without confirming the disk write.
                    editor.apply();

                    cameraSaveTime = time;
                    RVLogger.d("RVMap:MapStorageServer","sync done");
                }catch (Throwable t){
                    RVLogger.e("RVMap:MapStorageServer",t);
                }
            }
        });
    }
}
