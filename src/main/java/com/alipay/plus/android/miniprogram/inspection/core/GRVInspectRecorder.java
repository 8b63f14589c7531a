/*
 * Collects one inspection's data and turns it into the report JSON: snapshot records, the subset
 * selected for reporting, one performance record and a risk level. GRVInspectUploader reads the
 * selected records, fills in their file keys and params, then calls getReport. clearCacheDir
 * resets the collected records at once and deletes the app's snapshot cache directory later on the
 * IO executor.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;

import java.io.File;
import java.util.ArrayList;

public class GRVInspectRecorder {
    private final static String TAG = "GRVInspectRecorder";
    /**
     * Appended to the app cache directory, followed by the appId, to form the per-app directory
     * that clearCacheDir deletes.
     */
    private final static String REVIEW_CAPTURE_PATH = "/pelnevan/inspection";
    /**
     * Holds every added record, while selectRecords is a separately set subset that is uploaded
     * and reported; this list is final and never null.
     */
    private final ArrayList<GRVSnapshotRecord> records;
    private final String inspectionId;

    private final String appId;
    private String riskLevel;

    private ArrayList<GRVSnapshotRecord> selectRecords;

    private GRVPerfRecord perfRecord;

    public GRVInspectRecorder(String inspectionId, String appId) {
        this.inspectionId = inspectionId;
        this.appId = appId;
        records = new ArrayList<GRVSnapshotRecord>();
    }

    /**
     * Example: a cache dir ".../cache" and appId "A1" give ".../cache/pelnevan/inspection/A1".
     */
    private static File getAllCacheDir(String appId) {
        String dirPath = GriverEnv.getApplicationContext().getCacheDir().getAbsolutePath()
                + REVIEW_CAPTURE_PATH + File.separator + appId;
        return new File(dirPath);
    }

    /**
     * Lists only selected records with a non-empty file key, i.e. images already uploaded; a null
     * or empty selection yields an empty array, not null.
     */
    private JSONArray getSnapshots() {
        JSONArray cachedImages = new JSONArray();
        if (getSelectRecords() == null || getSelectRecords().isEmpty()) {
            return cachedImages;
        }
        for (GRVSnapshotRecord item : getSelectRecords()) {
            if (TextUtils.isEmpty(item.getPageSnapshotFileKey())) {
                continue;
            }
            JSONObject element = new JSONObject();
            element.put("pagePath", item.getPagePath());
            element.put("pageSnapshotFileKey", item.getPageSnapshotFileKey());
            cachedImages.add(element);
        }

        return cachedImages;
    }

    public void addPerformanceRecord(GRVPerfRecord perfRecord) {
        this.perfRecord = perfRecord;
    }

    /**
     * Null records are dropped silently; the same record added twice is kept twice.
     */
    public void addSnapshotRecord(GRVSnapshotRecord record) {
        if (records == null || record == null) {
            return;
        }
        records.add(record);
    }

    /**
     * The in-memory reset happens on the caller's thread, while the directory deletion runs later
     * on the IO executor and only logs failures; selectRecords and riskLevel are left untouched.
     */
    public void clearCacheDir() {
        if (records != null) {
            records.clear();
        }
        if (perfRecord != null) {
            perfRecord = null;
        }

        GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheDir = getAllCacheDir(appId);
                    String cacheDirPath = cacheDir.getAbsolutePath();
                    FileUtils.delete(cacheDirPath);
                    GriverLogger.d(TAG, "clear image cache: " + cacheDirPath);
                } catch (Exception e) {
                    GriverLogger.e(TAG, "clear image cache failed: " + e.getMessage(), e);
                }
            }
        });
    }

    public GRVPerfRecord getPerfRecord() {
        return perfRecord;
    }

    /**
     * Returns the live list, so callers' changes affect the recorder directly.
     */
    public ArrayList<GRVSnapshotRecord> getRecords() {
        return records;
    }

    /**
     * pagePerformance is omitted when no performance record is set, whereas riskRanking is put
     * even when it is null.
     */
    public JSONObject getReport() {
        JSONObject data = new JSONObject();
        data.put("inspectionId", inspectionId);
        data.put("pageSnapshots", getSnapshots());
        if (perfRecord != null) {
            data.put("pagePerformance", perfRecord.getPerformance());
        }
        data.put("riskRanking", riskLevel);
        return data;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public ArrayList<GRVSnapshotRecord> getSelectRecords() {
        return selectRecords;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * The list is stored as given; the uploader iterates it and sets file keys and params on its
     * elements.
     */
    public void setSelectRecords(ArrayList<GRVSnapshotRecord> selectRecords) {
        this.selectRecords = selectRecords;
    }
}
