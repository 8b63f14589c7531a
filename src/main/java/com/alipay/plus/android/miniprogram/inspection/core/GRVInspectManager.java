/*
 * Runs an inspection session for a running mini program. It captures the active page as a
 * screenshot and saves a full-size JPEG and a one-third thumbnail under a per-app, per-inspection
 * cache folder. Each saved shot is kept in a recorder, the user picks images through a selection
 * activity, and performance timings are gathered before the uploader sends the report. The app,
 * appId and inspectionId are fixed at construction, and the recorder and uploader are created
 * together there. With the no-argument constructor these stay null, so most calls do nothing or
 * report a failure. Report outcomes are posted back through the static handle* methods on the UI
 * executor.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.view.CollectPerformanceCallback;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;
import com.alibaba.griver.base.common.utils.AppInfoUtils;
import com.alibaba.griver.base.common.utils.H5UrlHelper;
import com.alibaba.griver.base.stagemonitor.GriverStageMonitorManager;
import com.alibaba.griver.base.stagemonitor.impl.GriverFullLinkStageMonitor;
import com.alibaba.griver.base.t2.T2Store;
import com.alibaba.griver.base.t2.T2Utils;
import com.alibaba.griver.inspection.R;
import com.alipay.plus.android.miniprogram.inspection.rpc.GRVInspectProcessor;
import com.alipay.plus.android.miniprogram.inspection.rpc.InspectRpcResultListener;
import com.alipay.plus.android.miniprogram.inspection.ui.GRVInspectDialog;
import com.alipay.plus.android.miniprogram.inspection.ui.PelnevanInspectResultActivity;
import com.alipay.plus.android.miniprogram.inspection.ui.PelnevanInspectSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inspection manager
 */
@Keep
public class GRVInspectManager {

    /**
     * request code of the image selection activity
     */
    public static final int REQUEST_CODE_IMAGE = 9;
    /**
     * Log tag shared by every log call here, including the static helpers and background tasks.
     */
    private static final String TAG = "GRVInspectManager";
    //inspection cache path
    private static final String REVIEW_CAPTURE_PATH = "/pelnevan/inspection";
    /**
     * Null only when built with the no-argument constructor; the activity launchers, rpcScanCode,
     * showConfigDialog and collectT1 check it before use.
     */
    private final App app;
    private String appId;
    /**
     * Read from the app's start parameters under "inspection_id" and may be null; it is used for
     * the scan RPC, the recorder, the uploader and the cache folder name.
     */
    private String inspectionId;
    /**
     * Holds snapshot records, the user's selection, the risk level and the performance record; the
     * uploader is given this same instance.
     */
    private GRVInspectRecorder recorder;
    private GRVInspectUploader uploader;
    /**
     * Set by startSelectImage so the host can forward the selection activity's result via
     * getActivityResultListener; null until then.
     */
    private ActivityResultListener activityResultListener;

    /**
     * Leaves app, recorder and uploader null, so getters return null, checkUploadResult gives (0,
     * 0) and submitInspect reports NATIVE_APP_IS_NULL.
     */
    public GRVInspectManager() {
        app = null;
    }

    public GRVInspectManager(App app) {
        this.app = app;
        this.appId = app.getAppId();
        // A missing key leaves inspectionId null, which later makes rpcScanCode fail with code
        // "2".
        this.inspectionId = BundleUtils.getString(app.getStartParams(), "inspection_id");
        GriverLogger.d(TAG, "inspection appId: " + appId);
        GriverLogger.d(TAG, "inspectionId: " + inspectionId);
        if (recorder == null) {
            // The uploader is built on the recorder just created, so snapshots and performance
            // added to the recorder later are held by the object the uploader was given.
            recorder = new GRVInspectRecorder(inspectionId, appId);
            uploader = new GRVInspectUploader(inspectionId, recorder);
        }
    }

    public ActivityResultListener getActivityResultListener() {
        return activityResultListener;
    }

    /**
     * Returns null rather than an empty list when there is no recorder.
     */
    public List<GRVSnapshotRecord> getSelectImages() {
        if (recorder != null) {
            return recorder.getSelectRecords();
        }
        return null;
    }

    /**
     * Returns the recorder's full list of captured records, or null without a recorder.
     */
    public ArrayList<GRVSnapshotRecord> getAllImages() {
        if (recorder != null) {
            return recorder.getRecords();
        }
        return null;
    }

    public boolean isUploading() {
        return uploader != null && uploader.isUploading();
    }

    /**
     * Stores the risk level, makes sure a performance record exists, then starts the upload; the
     * callback hears the outcome either from the uploader or from the failure path below.
     */
    public void submitInspect(String riskLevel, GRVInspectReportCallback callback) {
        if (recorder == null || uploader == null) {
            // The failure is posted on the UI executor, so the callback runs later, not inside
            // this call.
            handleReportFailed(callback, "NATIVE_APP_IS_NULL", GriverEnv.getApplicationContext().getString(R.string.pelnevan_inspect_rpc_error));
            return;
        }
        recorder.setRiskLevel(riskLevel);
        // Performance is collected only once per recorder, so a retry reuses the first record
        // instead of measuring again.
        if (recorder.getPerfRecord() == null) {
            // The T1 map is filled further in place by collectT2 and converted only when next()
            // fires.
            final Map<String, String> perfMap = collectT1();
            collectT2(perfMap, new CollectT2Callback() {
                @Override
                public void next() {
                    GRVPerfRecord perfRecord = new GRVPerfRecord().convert2Performance(perfMap);
                    recorder.addPerformanceRecord(perfRecord);
                    GriverLogger.d(TAG, perfRecord.getPerformance().toJSONString());
                    // Upload starts only after T2 collection has signalled next(), which ties the
                    // report to the finished performance data.
                    startUploadStep(callback);
                }
            });
        } else {
            startUploadStep(callback);
        }
    }

    private void startUploadStep(GRVInspectReportCallback callback) {
        if (uploader != null) {
            uploader.upload(callback);
        }
    }

    /**
     * Ignored while an upload is running; otherwise resubmits with the risk level stored by the
     * last submitInspect.
     */
    public void retry(GRVInspectReportCallback callback) {
        if (recorder != null && uploader != null && !uploader.isUploading()) {
            submitInspect(recorder.getRiskLevel(), callback);
        }
    }

    /**
     * Without an uploader this returns (0, 0); otherwise it returns the uploader's count pair for
     * image file keys.
     */
    public Pair<Integer, Integer> checkUploadResult() {
        if (uploader != null) {
            return uploader.checkImageFileKeys();
        }
        return new Pair<>(0, 0);
    }

    public void clearCacheFile() {
        if (recorder != null) {
            recorder.clearCacheDir();
        }
    }

    /**
     * A manager without an app does nothing here, and the listener is not called at all.
     */
    public void rpcScanCode(InspectRpcResultListener<BaseGriverRpcResult> resultListener) {
        if (app != null) {
            if (!TextUtils.isEmpty(inspectionId)) {
                new GRVInspectProcessor().scanQrCode(inspectionId, resultListener);
            } else if (resultListener != null) {
                // Reports code "2" without a network call when no inspection id was supplied.
                resultListener.onResultFailed(String.valueOf(2), "inspectionId is null");
            }
        }
    }

    /**
     * Captures from the given app's activity, but the resulting record goes into this manager's
     * recorder. Every early failure reports code "-1" with the localized snapshot-failure text.
     */
    public void saveSnapshot(App app, final Callback callback) {
        String snapshotFailTips = GriverEnv.getApplicationContext().getString(R.string.pelnevan_inspect_snapshot_fail);
        if (app == null || app.getActivePage() == null) {
            if (callback != null) {
                callback.onFail("-1", snapshotFailTips);
            }
            return;
        }
        // Only pages with a non-empty path can be recorded, since the path is stored on the
        // record.
        final String pagePath = getPagePath(app.getActivePage());
        if (TextUtils.isEmpty(pagePath)) {
            if (callback != null) {
                callback.onFail("-1", snapshotFailTips);
            }
            return;
        }
        // Capture needs a real Activity window; any other context type fails here.
        if (app.getAppContext() == null || !(app.getAppContext().getContext() instanceof Activity)) {
            if (callback != null) {
                callback.onFail("-1", snapshotFailTips);
            }
            return;
        }
        Bitmap bitmap = captureScreen((Activity) app.getAppContext().getContext());
        if (bitmap == null) {
            if (callback != null) {
                callback.onFail("-1", snapshotFailTips);
            }
            return;
        }
        // Both names share one millisecond stamp: with time 12345 the files are snapshot_12345.jpg
        // and snapshot_12345_thumbnail.jpg in the same folder.
        String localPath = getLocalFileDir();
        long time = System.currentTimeMillis();
        String fileName = "snapshot_" + time + ".jpg";
        String thumbnailFileName = "snapshot_" + time + "_thumbnail.jpg";
        final String localPagePath = localPath + File.separator + fileName;
        final String localPageThumbPath = localPath + File.separator + thumbnailFileName;
        final GRVSnapshotRecord record = new GRVSnapshotRecord();
        record.setPagePath(pagePath);
        record.setLocalFilePath(localPagePath);
        record.setLocalThumbFilePath(localPageThumbPath);
        record.setFileName(fileName);
        // The record reaches the recorder only after both files are written, and this inner
        // callback is run on the main thread by saveBitmapToLocal.
        saveBitmapToLocal(bitmap, localPagePath, localPageThumbPath, new Callback() {

            @Override
            public void onSuccess() {
                if (recorder != null) {
                    recorder.addSnapshotRecord(record);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * Opens the result screen with the caller's bundle as extras; any launch exception is logged
     * and swallowed.
     */
    public void openResultActivity(Activity activity, Bundle bundle) {
        try {
            if (app == null || activity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, PelnevanInspectResultActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            GriverLogger.e(TAG, "open inspection result fail " + e.getMessage());
        }
    }


    /**
     * Launches the selection screen with request code 9 and the app's start token. The listener is
     * installed right after launch and takes effect only if the host activity passes its result
     * through getActivityResultListener.
     */
    public void startSelectImage(Activity activity, final ActivityResultListener listener) {
        if (app == null || activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PelnevanInspectSelectActivity.class);
        intent.putExtra("key_start_token", app.getStartToken());
        activity.startActivityForResult(intent, REQUEST_CODE_IMAGE);
        this.activityResultListener = new ActivityResultListener() {
            @Override
            public void onActivityResult(ArrayList<GRVSnapshotRecord> data) {
                // The recorder's selection is replaced by the returned list before the caller's
                // listener sees it.
                recorder.setSelectRecords(data);
                if (listener != null) {
                    listener.onActivityResult(data);
                }
            }
        };
    }


    /**
     * Shows the settings dialog only when the app runs in an Activity that is not finishing.
     */
    public void showConfigDialog() {
        if (app != null && app.getAppContext() != null && app.getAppContext().getContext() instanceof Activity) {
            Activity activity = ((Activity) app.getAppContext().getContext());
            GRVInspectDialog dialog = new GRVInspectDialog(activity, app);
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Reads the decor view's drawing cache and crops off the top of the visible frame. For a
     * 1080x2400 decor with a frame top of 80, the result is 1080x2320, starting at row 80. Any
     * exception, such as a null cache, yields null.
     */
    private static Bitmap captureScreen(Activity activity) {
        try {
                    //获取view
                    View view = activity.getWindow().getDecorView();
                    //开启View的绘图缓存。
                    view.buildDrawingCache();
                    int statusBarHeight = 0;
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    //查找状态栏高度
                    statusBarHeight = r.top;
                    //开启View的绘图缓存。
                    view.setDrawingCacheEnabled(true);
                    Bitmap screenShot = view.getDrawingCache();
                    //将图片裁剪状态栏高度
                    Bitmap cacheBitmap = Bitmap.createBitmap(screenShot, 0, statusBarHeight, screenShot.getWidth(), screenShot.getHeight() - statusBarHeight);
                    //清空绘图缓存
                    view.setDrawingCacheEnabled(false);
                    //释放资源。
                    view.destroyDrawingCache();
                    return cacheBitmap;
                }  catch (Exception e) {
                    GriverLogger.e(TAG,e);
                    return null;
                }
    }

    /**
     * Scales and writes both images on the IO executor, then reports success or failure on the
     * main thread. The original bitmap is recycled in the finally block, so callers must not use
     * it after this call.
     */
    private static void saveBitmapToLocal(final Bitmap originBitmap, final String localPagePath, final String localPageThumbPath, final Callback callback) {
        if (originBitmap == null || TextUtils.isEmpty(localPagePath) || TextUtils.isEmpty(localPageThumbPath)) {
            return;
        }
        GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                FileOutputStream thumbFos = null;
                Bitmap scaleThumbBitmap = null;
                Bitmap scaleBitmap = null;
                try {
                    // The thumbnail is one third of each side: 1080x2320 becomes 360x773.
                    scaleThumbBitmap = scaleBitmap(originBitmap, (float) 1 / 3);
                    // The main image is shrunk only when a side exceeds 2000. For 1080x2320 the
                    // scale is min(2000/1080, 2000/2320), about 0.862, giving roughly 931x2000.
                    scaleBitmap = scaleBitmap(originBitmap, 2000, 2000);
                    final File file = new File(localPagePath);
                    // Writing goes to nanoTime-suffixed temp files that are renamed at the end, so
                    // the final path only appears once the write has completed.
                    File tempFile = new File(file.getAbsolutePath() + "." + System.nanoTime());
                    final File thumbFile = new File(localPageThumbPath);
                    File tempThumbFile = new File(thumbFile.getAbsolutePath() + "." + System.nanoTime());
                    File parentFile = file.getParentFile();
                    // Creates the per-app, per-inspection folder, which need not exist before the
                    // first snapshot.
                    FileUtils.mkdirs(parentFile.getAbsolutePath(), true);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    } else {
                        tempFile.createNewFile();
                    }
                    if (tempThumbFile.exists()) {
                        tempThumbFile.delete();
                    } else {
                        tempThumbFile.createNewFile();
                    }
                    fos = new FileOutputStream(tempFile);
                    thumbFos = new FileOutputStream(tempThumbFile);
                    // Both images are JPEG at quality 75, matching the .jpg names chosen in
                    // saveSnapshot.
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                    scaleThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 75, thumbFos);
                    tempFile.renameTo(file);
                    tempThumbFile.renameTo(thumbFile);
                    GriverLogger.d(TAG, "inspection capture save success:" + file.getAbsolutePath());
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final IOException e) {
                    GriverLogger.e(TAG, "inspection capture save failed", e);
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail("-1", e.getMessage());
                            }
                        }
                    });
                } catch (final OutOfMemoryError error) {
                    GriverLogger.e(TAG, "OutOfMemoryError", error);
                    ExecutorUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail("-1", error.getMessage());
                            }
                        }
                    });
                } finally {
                    try {
                        // All three bitmaps are released here on every path, since the scaled
                        // copies are separate allocations from the capture.
                        if (!originBitmap.isRecycled())
                            originBitmap.recycle();
                        if (scaleThumbBitmap != null && !scaleThumbBitmap.isRecycled())
                            scaleThumbBitmap.recycle();
                        if (scaleBitmap != null && !scaleBitmap.isRecycled())
                            scaleBitmap.recycle();
                    } catch (Exception e) {
                        GriverLogger.e(TAG, "bitmap release error");
                    }
                    IOUtils.closeQuietly(fos);
                    IOUtils.closeQuietly(thumbFos);
                }
            }
        });
    }

    /**
     * Keeps the aspect ratio by using the smaller of the two ratios; a scale of 1 leaves the size
     * unchanged.
     */
    private static Bitmap scaleBitmap(Bitmap originBitmap, int maxWidth, int maxHeight) {
        if (originBitmap == null) {
            return null;
        }
        float scale = 1;
        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();
        if (w > maxHeight || h > maxHeight) {
            scale = Math.min((float) maxWidth / w, (float) maxHeight / h);
        }
        return scaleBitmap(originBitmap, scale);
    }

    /**
     * Applies a uniform scale with filtering through a Matrix; a null source gives null.
     */
    private static Bitmap scaleBitmap(Bitmap originBitmap, float targetScale) {
        if (originBitmap == null) {
            return null;
        }
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(targetScale, targetScale);
        return Bitmap.createBitmap(originBitmap, 0, 0, originWidth, originHeight, matrix, true);
    }

    /**
     * For ordinary pages, the route is taken from the URI fragment with any query removed, so a
     * fragment of pages/home/index?id=1 becomes pages/home/index. Embedded pages, and URIs without
     * a fragment, keep the full page URI.
     */
    private String getPagePath(Page page) {
        if (page != null) {
            String pagePath = page.getPageURI();
            Uri uri = H5UrlHelper.parseUrl(pagePath);
            boolean isEmbedded = (page.isUseForEmbed() || AppInfoUtils.isEmbeddedApp(page));
            if (uri != null && !isEmbedded && !TextUtils.isEmpty(uri.getFragment())) {
                pagePath = uri.getFragment();
                // The index check is greater than zero, so a fragment that starts with "?" is kept
                // whole.
                if (!TextUtils.isEmpty(pagePath) && pagePath.indexOf("?") > 0) {
                    pagePath = pagePath.substring(0, pagePath.indexOf("?"));
                }
            }
            return pagePath;
        }
        return null;
    }


    /**
     * Gives <cacheDir>/pelnevan/inspection/<appId>/<inspectionId>. A null inspectionId becomes the
     * literal segment "null".
     */
    private String getLocalFileDir() {
        // The app's cache directory is used, so the files are private to the app and need no
        // storage permission.
        String cacheDir = GriverEnv.getApplicationContext().getCacheDir().getAbsolutePath();
        return cacheDir + REVIEW_CAPTURE_PATH + File.separator + appId + File.separator + inspectionId;
    }

    /**
     * Builds the T1 part of the performance map from the app's full-link stage monitor, found by
     * the app's monitor token. It returns an empty HashMap without an app or monitor, and
     * collectT2 then adds T2 keys to the returned map.
     */
    private Map<String, String> collectT1() {
        if (app == null) {
            return new HashMap<>();
        }
        String token = GriverFullLinkStageMonitor.getMonitorToken(app);
        GriverFullLinkStageMonitor monitor = (GriverFullLinkStageMonitor) GriverStageMonitorManager.getInstance().getStageMonitor(token);
        if (monitor != null) {
            return monitor.parsePerformanceMap(app);
        }
        return new HashMap<>();
    }

    /**
     * Uses the first alive page's T2 store once its performance data is processed. Every branch
     * here, including a throw inside afterProcess, ends by calling next(), so submission still
     * proceeds without T2 data.
     */
    private void collectT2(final Map<String, String> perfMap, final CollectT2Callback collectT2Callback) {
        if (app.getAlivePageCount() > 0) {
            final Page page = app.getPageByIndex(0);
            if (page != null) {
                T2Utils.collectPerformanceWhenDestroy(page, new CollectPerformanceCallback() {
                    @Override
                    public void afterProcess() {
                        try {
                            T2Store store = page.getData(T2Store.class);
                            if (store != null && store.getExtraJsT2MapStr() != null) {
                                JSONObject t2_obj = store.getExtraJsT2MapStr();
                                // Store values are wall-clock millis; parseElapsedRealtime moves
                                // them onto the elapsedRealtime base, and a missing key becomes
                                // "0".
                                perfMap.put("jst2_start", String.valueOf(parseElapsedRealtime(JSONUtils.getString(t2_obj, "N_ST", ""))));
                                perfMap.put("jst2_t2_render", String.valueOf(parseElapsedRealtime(store.getUcJsT2())));
                                perfMap.put("jst2_fp", String.valueOf(parseElapsedRealtime(JSONUtils.getString(t2_obj, "P_FP", ""))));
                                perfMap.put("jst2_fcp", String.valueOf(parseElapsedRealtime(JSONUtils.getString(t2_obj, "P_FCP", ""))));
                                if (t2_obj.containsKey("P_LCP")) {
                                    String lcpValue = t2_obj.getString("P_LCP");
                                    // P_LCP holds a comma-separated list, and only its first value
                                    // is used as the LCP time.
                                    String[] lcpValueArr = lcpValue.split(",");
                                    if (lcpValueArr.length > 0) {
                                        perfMap.put("jst2_lcp", String.valueOf(parseElapsedRealtime(lcpValueArr[0])));
                                    }
                                }
                                perfMap.put("jst2_t2_stop_reason", store.getUcJsT2State());
                                perfMap.put("jst2_version", t2_obj.getString("G_VER"));
                                if (t2_obj.containsKey("ERR_WS")) {
                                    String wsData = t2_obj.getString("ERR_WS");
                                    String[] wsDataArr = wsData.split(",");
                                    // ERR_WS needs at least five comma-separated fields, and its
                                    // first five are mapped; a shorter value adds none of the ws
                                    // keys.
                                    if (wsDataArr.length > 4) {
                                        perfMap.put("jst2_ws_type", wsDataArr[0]);
                                        perfMap.put("jst2_ws_time", wsDataArr[1]);
                                        perfMap.put("jst2_ws_appx_state", wsDataArr[2]);
                                        perfMap.put("jst2_ws_check_time", wsDataArr[3]);
                                        perfMap.put("jst2_ws_scan", wsDataArr[4]);
                                    }
                                }
                                // The page path is stored under "path", replacing any value T1 put
                                // there.
                                perfMap.put("path", getPagePath(page));
                                collectT2Callback.next();
                            } else {
                                collectT2Callback.next();
                            }
                        } catch (Throwable throwable) {
                            collectT2Callback.next();
                        }
                    }
                });
            } else {
                collectT2Callback.next();
            }
        } else {
            collectT2Callback.next();
        }
    }

    /**
     * Converts wall-clock millis to milliseconds since boot by subtracting (now minus
     * elapsedRealtime). With now 10,000,000 and elapsed 600,000 the offset is 9,400,000, so
     * 9,450,000 becomes 50,000. Empty, unparsable or pre-boot values give 0.
     */
    private static long parseElapsedRealtime(String value) {
        long timeDelta = 0L;
        try {
            timeDelta = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            if (TextUtils.isEmpty(value)) {
                return 0L;
            }
            long result = Long.parseLong(value);
            long time = result - timeDelta;
            if (time < 0) {
                return 0;
            }
            return time;
        } catch (Throwable throwable) {
            GriverLogger.e(TAG, "T2Utils#parseElapsedRealtime parse error", throwable);
        }
        return 0L;
    }

    /**
     * Continuation signal used by collectT2 so that submitInspect can wait for asynchronous T2
     * data.
     */
    public interface CollectT2Callback {
        void next();
    }

    /**
     * Outcome of a snapshot save; the failures in this class use code "-1".
     */
    public interface Callback {
        void onSuccess();

        void onFail(final String errorCode, final String errorMessage);
    }

    /**
     * Like the three handlers below, posts the outcome on the UI executor and does nothing for a
     * null callback.
     */
    public static void handleUploadImageFailed(final GRVInspectReportCallback callback, final String errorCode, final String errorMsg) {
        if (callback != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadImageFailed(errorCode, errorMsg);
                }
            });
        }
    }


    /**
     * Failures of this kind reach the callback as onGetParamFailed.
     */
    public static void handleAFTSFailed(final GRVInspectReportCallback callback, final String errorCode, final String errorMsg) {
        if (callback != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetParamFailed(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Also used directly by submitInspect when no recorder or uploader exists.
     */
    public static void handleReportFailed(final GRVInspectReportCallback callback, final String errorCode, final String errorMsg) {
        if (callback != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    callback.onReportFailed(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Delivers a completed report to the callback's onSuccess on the UI thread.
     */
    public static void handleReportSuccess(final GRVInspectReportCallback callback) {
        if (callback != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Receives the records chosen in the selection screen; the wrapper made by startSelectImage
     * stores them in the recorder first.
     */
    public interface ActivityResultListener {
        void onActivityResult(ArrayList<GRVSnapshotRecord> data);
    }

}
