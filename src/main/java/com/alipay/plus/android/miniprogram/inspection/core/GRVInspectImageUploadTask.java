/*
 * Uploads one snapshot record's local JPEG as a single multipart/form-data POST and writes the
 * outcome back onto that record. The body is a boundary preamble, then the raw file bytes, then a
 * closing boundary, and Content-Length is computed from all three before sending. On success the
 * server-side id becomes the record's page snapshot file key. A failing HTTP status or a non-zero
 * statusCode in the JSON body clears the record's upload param instead, and exceptions are only
 * logged.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.network.HttpRequest;
import com.alibaba.griver.api.common.network.HttpResponse;
import com.alibaba.griver.api.common.network.UploadRequest;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.network.GriverTransport;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GRVInspectImageUploadTask {

    private final static String TAG = "GRVInspectImageUploadTask";

    /**
     * The record is both input (local path, file name, upload param) and output (file key or
     * cleared param); the task keeps no other state.
     */
    private final GRVSnapshotRecord record;

    public GRVInspectImageUploadTask(GRVSnapshotRecord record) {
        this.record = record;
    }

    /**
     * Runs synchronously on the calling thread and can block for up to the 60 second timeout;
     * GRVInspectUploader calls it from its network executor.
     */
    public void uploadImage() {
        FileInputStream inputFileStream = null;
        try {
            // A fresh UUID per call serves as the boundary; its 36 characters fix the length of
            // the closing bytes below.
            String boundary = UUID.randomUUID().toString();
            String uploadUrl = record.getParam().getUploadUrl();
            File file = new File(record.getLocalFilePath());

            byte[] start = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\""
                    + record.getFileName() + "\"\r\n" + "Content-Type: image/jpeg\r\n\r\n")
                    .getBytes("UTF-8");

            // Example: with a 36-character boundary, "\r\n--" + boundary + "--\r\n" is 2 + 2 + 36
            // + 2 + 2 = 44 bytes.
            byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.setMethod("POST");
            httpRequest.setUrl(uploadUrl);

            Map<String, String> head = new HashMap<>();
            // The declared length must match preamble + file + closing bytes exactly, e.g. a
            // 100-byte preamble, a 50,000-byte image and the 44-byte end give 50144; the file size
            // is read here, before the stream is opened.
            head.put("Content-Length", String.valueOf(start.length + file.length() + end.length));
            head.put("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (record.getParam() != null) {
                head.put("x-mass-token", record.getParam().getMassToken());
                head.put("x-mass-biztype", record.getParam().getBizKey());
                head.put("x-mass-public", String.valueOf(record.getParam().isPublic()));
            }
            httpRequest.setHeaders(head);

            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.setHeaders(start);
            uploadRequest.setEnds(end);
            // The stream is opened only after the headers are built and is closed in the finally
            // block on every exit, including the early returns below.
            inputFileStream = new FileInputStream(file);
            uploadRequest.setInputStream(inputFileStream);
            httpRequest.setUploadRequest(uploadRequest);
            httpRequest.setTimeout(60 * 1000);

            GriverLogger.d(TAG, "inspection upload image start");
            HttpResponse httpResponse = GriverTransport.request(httpRequest);
            if (null != httpResponse) {
                int statusCode = httpResponse.getStatusCode();
                GriverLogger.d(TAG, "inspection upload image statusCode: " + statusCode);
                InputStream responseStream = httpResponse.getInputStream();
                String result = null;
                try {
                    // A read failure is logged and leaves result null; the HTTP status check below
                    // still runs.
                    result = IOUtils.read(responseStream);
                    GriverLogger.d(TAG, "upload image result: " + result);
                } catch (Throwable e) {
                    GriverLogger.e(TAG, "upload image failed: " + e.getMessage(), e);
                }
                // A failing status is enough, whatever the body: an empty body with a 2xx status
                // falls through to JSON parsing instead.
                if (statusCode < 200 || statusCode >= 300) {
                    // failing status: drop the upload param
                    GriverLogger.d(TAG, "upload image failed: token overdue");
                    record.setParam(null);
                    return;
                }

                // Reached only with a 2xx status; the body's own statusCode is then checked
                // separately from the HTTP status.
                JSONObject jsonObject = JSONUtils.parseObject(result);
                int resultCode = JSONUtils.getInt(jsonObject, "statusCode");
                if (resultCode != 0) {
                    //token过期
                    String errorStr = "upload image failed: token overdue";
                    GriverLogger.d(TAG, errorStr);
                    // With its param cleared, the record is counted as lacking params on the
                    // uploader's next run, so fresh params are fetched for it.
                    record.setParam(null);
                    return;
                }

                // Without a data object the record keeps its param but gets no file key, so the
                // uploader counts it as failed.
                JSONObject data = JSONUtils.getJSONObject(jsonObject, "data", null);
                if (data != null) {
                    String pageSnapshotFileKey = JSONUtils.getString(data, "id");
                    record.setPageSnapshotFileKey(pageSnapshotFileKey);
                }
            }

        } catch (Exception e) {
            // Any exception here, for example when the local file cannot be opened, is logged and
            // leaves the record as it was.
            GriverLogger.e(TAG, "upload image failed: " + e.getMessage(), e);
        } finally {
            GriverLogger.d(TAG, "inspection upload image end");
            IOUtils.closeQuietly(inputFileStream);
        }
    }
}
