/*
 * Request body asking the server for the parameters needed to upload snapshot files. It lists the
 * file names under an inspection id, a workspace and a locale, on top of the fields inherited from
 * BaseGriverRpcRequest.
 */
package com.alipay.plus.android.miniprogram.inspection.model;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcRequest;

import java.util.List;

/**
 * @Description [请求上传快照文件所需的AFTS参数]
 */
public class InspectAFTSParamRequest extends BaseGriverRpcRequest {
    private String bizType;
    private String currentWorkspaceId;
    private List<String> fileNames;
    private String inspectionId;
    private String locale;

    public String getBizType() {
        return bizType;
    }

    public String getCurrentWorkspaceId() {
        return currentWorkspaceId;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getLocale() {
        return locale;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCurrentWorkspaceId(String currentWorkspaceId) {
        this.currentWorkspaceId = currentWorkspaceId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list alter this
     * request.
     */
    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
