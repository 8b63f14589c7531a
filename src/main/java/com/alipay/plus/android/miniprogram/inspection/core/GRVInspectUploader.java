/*
 * Drives a report upload as a chain of steps: fetch upload params for selected snapshots that
 * still lack a file key, upload each pending image, then send the recorder's report JSON. Each
 * step skips ahead when its work is already done, so a retry after a partial failure redoes only
 * what is missing. The isUploading flag blocks overlapping runs: it is set when a run starts and
 * cleared on each failure and when the report RPC answers. Results reach the caller through
 * GRVInspectManager's handlers, from RPC callbacks or from the network executor thread.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;
import com.alibaba.griver.inspection.R;
import com.alipay.plus.android.miniprogram.inspection.rpc.GRVAftsParam;
import com.alipay.plus.android.miniprogram.inspection.rpc.GRVAftsParamInfo;
import com.alipay.plus.android.miniprogram.inspection.rpc.GRVAftsParamList;
import com.alipay.plus.android.miniprogram.inspection.rpc.GRVInspectProcessor;
import com.alipay.plus.android.miniprogram.inspection.rpc.InspectRpcResultListener;

import java.util.ArrayList;
import java.util.List;

public class GRVInspectUploader {

    private final static String TAG = "GRVInspectUploader";

    private final GRVInspectRecorder recorder;

    /**
     * Latest param list returned by the RPC; setImageUploadParams reads it right after it is
     * stored.
     */
    private GRVAftsParamList aftsParamList;

    /**
     * True from the start of a run until it fails or the report RPC answers; an upload call made
     * during that time fails with NATIVE_UPLOAD_IMAGE_IS_LOADING.
     */
    private boolean isUploading = false;

    private final String inspectionId;

    public GRVInspectUploader(String inspectionId, GRVInspectRecorder recorder) {
        this.inspectionId = inspectionId;
        this.recorder = recorder;
    }

    /**
     * First step of a run. Pending images are selected records with an empty file key; if there
     * are none the run goes straight to the report, and if every pending image already holds a
     * param it goes straight to image upload.
     */
    private void getImageParamsStep(GRVInspectReportCallback callback) {
        if (isUploading) {
            String errorCode = "NATIVE_UPLOAD_IMAGE_IS_LOADING";
            String errorMessage = GriverEnv.getApplicationContext().getString(R.string.pelnevan_inspect_uploading);
            GRVInspectManager.handleReportFailed(callback, errorCode, errorMessage);
            return;
        }

        isUploading = true;

        // Both lists are filled together, one entry per pending record.
        ArrayList<String> fileNameList = new ArrayList<String>();
        ArrayList<GRVSnapshotRecord> imageList = new ArrayList<GRVSnapshotRecord>();

        if (recorder != null
                && recorder.getSelectRecords() != null
                && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord item : recorder.getSelectRecords()) {
                if (!TextUtils.isEmpty(item.getPageSnapshotFileKey())) {
                    continue;
                }
                String fileName = item.getFileName();
                fileNameList.add(fileName);
                imageList.add(item);
            }
        }

        // Also reached with a null or empty selection; the report then carries an empty
        // pageSnapshots array.
        if (fileNameList.isEmpty()) {
            GriverLogger.d(TAG, "inspection upload images success already, jump report");
            uploadReportStep(callback);
            return;
        }

        // count pending images that still lack upload params
        int paramCount = 0;
        for (GRVSnapshotRecord item : imageList) {
            if (item.getParam() != null) {
                continue;
            }
            paramCount++;
        }

        // Example: three pending images, two with params and one without, give paramCount 1, so
        // params are fetched; the request still names all three pending files, not only the one
        // lacking a param.
        if (paramCount == 0) {
            GriverLogger.d(TAG, "inspection AFTS PARAM get already, jump uploadImage");
            uploadImageStep(callback);
            return;
        }
        GriverLogger.d(TAG, "inspection getAFTSParam start");
        GRVInspectProcessor processor = new GRVInspectProcessor();
        processor.getAFTSParam(inspectionId, fileNameList, new InspectRpcResultListener<GRVAftsParamList>() {
            @Override
            public void onResultFailed(String errorCode, String errMessage) {
                // Clearing the flag before notifying lets the caller start a new run at once.
                isUploading = false;
                String error = "inspection getAFTSParam fail: errorCode: " + errorCode + " errMessage: " + errMessage;
                GriverLogger.d(TAG, error);

                String errorMessage = errMessage;
                // For error code 10104 the server message is replaced by a localized string; other
                // codes keep the server message.
                if (String.valueOf(10104).equals(errorCode)) {
                    errorMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.pelnevan_inspect_rpc_error);
                }

                GRVInspectManager.handleAFTSFailed(callback, errorCode, errorMessage);
            }

            @Override
            public void onResultSuccess(GRVAftsParamList result) {
                GriverLogger.d(TAG, "inspection getAFTSParam success");
                aftsParamList = result;
                // An empty or null data list ends the run as a failure and resets isUploading.
                if (aftsParamList.getData() == null || aftsParamList.getData().isEmpty()) {
                    isUploading = false;
                    String errorCode = "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED";
                    String errorMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.pelnevan_inspect_rpc_error);
                    GRVInspectManager.handleAFTSFailed(callback, errorCode, errorMessage);
                    return;
                }
                setImageUploadParams(callback);
            }
        });
    }

    /**
     * Matches returned infos to selected records by file name. A record with several matches ends
     * up with the last match's param, and a record with no match keeps the param it had. Clearing
     * the file key makes each matched record pending again, so it is uploaded in the next step.
     */
    private void setImageUploadParams(GRVInspectReportCallback callback) {
        List<GRVAftsParamInfo> aftsParamInfoList = aftsParamList.getData();
        if (recorder != null
                && recorder.getSelectRecords() != null
                && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord item : recorder.getSelectRecords()) {
                for (GRVAftsParamInfo info : aftsParamInfoList) {
                    GRVAftsParam param = info.getUploadParams();
                    if (TextUtils.equals(item.getFileName(), info.getFileName())) {
                        item.setPageSnapshotFileKey(null);
                        item.setParam(param);
                    }
                }
            }
        }

        uploadImageStep(callback);
    }

    /**
     * Runs the uploads one after another on the network executor, so the caller returns at once;
     * the selection is copied into a new list first, so the loop walks that copy while the records
     * themselves are shared.
     */
    private void uploadImageStep(final GRVInspectReportCallback callback) {
        if (recorder != null) {
            isUploading = true;
            GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<GRVSnapshotRecord> uploadList = new ArrayList<GRVSnapshotRecord>(recorder.getSelectRecords());
                        for (GRVSnapshotRecord item : uploadList) {
                            // Records that already hold a file key, from this run or an earlier
                            // one, are not sent again.
                            if (!TextUtils.isEmpty(item.getPageSnapshotFileKey())) {
                                continue;
                            }
                            GRVInspectImageUploadTask uploadTask = new GRVInspectImageUploadTask(item);
                            uploadTask.uploadImage();
                        }
                        // The tally covers the whole selection, not only the records uploaded in
                        // this pass.
                        Pair<Integer, Integer> resultPair = checkImageFileKeys();
                        int successCnt = resultPair.first;
                        int failCnt = resultPair.second;

                        // Success needs at least one selected record and a file key on every one;
                        // e.g. three selected with counts (2, 1) fail, and an empty selection with
                        // (0, 0) fails too.
                        if (successCnt > 0 && failCnt == 0) {
                            // The report step then runs on this executor thread, and isUploading
                            // stays set until the report RPC answers.
                            uploadReportStep(callback);
                        } else {
                            isUploading = false;
                            String resultCode = "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED";
                            String resultMsg = GriverEnv.getApplicationContext().getResources().getString(R.string.pelnevan_inspect_rpc_error);
                            GRVInspectManager.handleUploadImageFailed(callback, resultCode, resultMsg);
                        }
                    } catch (Exception e) {
                        // An unexpected exception ends the run with the same error code and
                        // message as an incomplete upload.
                        GriverLogger.e(TAG, "execute upload task: " + e.getMessage(), e);
                        isUploading = false;
                        String errorCode = "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED";
                        String errorMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.pelnevan_inspect_rpc_error);
                        GRVInspectManager.handleUploadImageFailed(callback, errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Last step; the report lists only selected records that have file keys. Both the success path
     * and the failure path clear isUploading before notifying the caller.
     */
    private void uploadReportStep(final GRVInspectReportCallback callback) {
        JSONObject reportData = recorder.getReport();
        GriverLogger.d(TAG, "inspection upload report start");
        GRVInspectProcessor processor = new GRVInspectProcessor();
        processor.uploadReport(reportData, new InspectRpcResultListener<BaseGriverRpcResult>() {
            @Override
            public void onResultFailed(String errorCode, String errMessage) {
                isUploading = false;
                String error = "inspection upload report fail: errorCode: " + errorCode + " errMessage: " + errMessage;
                GriverLogger.d(TAG, error);

                String errorMessage = errMessage;
                if (String.valueOf(10104).equals(errorCode)) {
                    errorMessage = GriverEnv.getApplicationContext().getResources().getString(R.string.pelnevan_inspect_rpc_error);
                }

                GRVInspectManager.handleReportFailed(callback, errorCode, errorMessage);
            }

            @Override
            public void onResultSuccess(BaseGriverRpcResult result) {
                GriverLogger.d(TAG, "inspection upload report success");
                isUploading = false;
                GRVInspectManager.handleReportSuccess(callback);
            }
        });
    }

    /**
     * Returns (success, fail) counts of selected records with and without a file key; a null
     * recorder or an empty selection gives (0, 0).
     */
    public Pair<Integer, Integer> checkImageFileKeys() {

        int successCnt = 0;
        int failCnt = 0;

        if (recorder != null
                && recorder.getSelectRecords() != null
                && !recorder.getSelectRecords().isEmpty()) {
            for (GRVSnapshotRecord record : recorder.getSelectRecords()) {
                String fileKey = record.getPageSnapshotFileKey();
                if (TextUtils.isEmpty(fileKey)) {
                    failCnt += 1;
                } else {
                    successCnt += 1;
                }
            }
        }

        return new Pair<Integer, Integer>(successCnt, failCnt);
    }

    public boolean isUploading() {
        return isUploading;
    }

    /**
     * Entry point; the result comes back only through the callback, possibly later and on another
     * thread.
     */
    public void upload(GRVInspectReportCallback callback) {
        getImageParamsStep(callback);
    }

}
