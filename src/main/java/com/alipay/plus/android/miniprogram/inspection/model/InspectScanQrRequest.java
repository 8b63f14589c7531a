/*
 * Request body that asks the server for the details of one inspection, identified by inspection id
 * and workspace, with a locale. It adds only these three string fields and their accessors to
 * BaseGriverRpcRequest.
 */
package com.alipay.plus.android.miniprogram.inspection.model;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcRequest;

/**
 * @Description [向服务端请求检测具体参数]
 */

public class InspectScanQrRequest extends BaseGriverRpcRequest {
    private String currentWorkspaceId;
    private String inspectionId;
    private String locale;

    public String getCurrentWorkspaceId() {
        return currentWorkspaceId;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getLocale() {
        return locale;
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
}
