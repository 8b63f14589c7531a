/*
 * Serializable base for RPC requests, holding the app id and workspace id as public fields that
 * the getters and setters read and write directly.
 */
package com.alipay.miniprogram.common.model.net.request;

import java.io.Serializable;

public class MiniProgramRpcRequest implements Serializable {

    public String appId;
    public String workspaceId;

    public String getAppId() {
        return appId;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }
}
