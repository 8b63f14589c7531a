/*
 * Request body that submits an inspection report. It carries workspace and inspection ids, the
 * locale, a performance JSON object, an array of page snapshots, a risk ranking string and two
 * version strings, and adds only plain fields and accessors to BaseGriverRpcRequest.
 */
package com.alipay.plus.android.miniprogram.inspection.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcRequest;

/**
 * @Description [提交检测报告]
 */

public class InspectReportRequest extends BaseGriverRpcRequest {
    private String currentWorkspaceId;
    private String inspectionId;
    private String locale;
    /**
     * A JSONObject shaped like the root from GRVPerfRecord.getPerformance, with basicInfo and
     * performanceData keys, fits this field.
     */
    private JSONObject pagePerformance;
    private JSONArray pageSnapshots;
    /**
     * Held as free-form text; nothing in this class restricts its values.
     */
    private String riskRanking;
    private String runtimeSdkVersion;
    private String targetAppVersion;

    public String getCurrentWorkspaceId() {
        return currentWorkspaceId;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getLocale() {
        return locale;
    }

    public JSONObject getPagePerformance() {
        return pagePerformance;
    }

    public JSONArray getPageSnapshots() {
        return pageSnapshots;
    }

    public String getRiskRanking() {
        return riskRanking;
    }

    public String getRuntimeSdkVersion() {
        return runtimeSdkVersion;
    }

    public String getTargetAppVersion() {
        return targetAppVersion;
    }

    public void setCurrentWorkspaceId(String currentWorkspaceId) {
        this.currentWorkspaceId = currentWorkspaceId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Both JSON setters store the given object itself, so edits made to it after setting still
     * reach this request.
     */
    public void setPagePerformance(JSONObject pagePerformance) {
        this.pagePerformance = pagePerformance;
    }

    public void setPageSnapshots(JSONArray pageSnapshots) {
        this.pageSnapshots = pageSnapshots;
    }

    public void setRiskRanking(String riskRanking) {
        this.riskRanking = riskRanking;
    }

    public void setRuntimeSdkVersion(String runtimeSdkVersion) {
        this.runtimeSdkVersion = runtimeSdkVersion;
    }

    public void setTargetAppVersion(String targetAppVersion) {
        this.targetAppVersion = targetAppVersion;
    }
}
