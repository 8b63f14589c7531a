/*
 * Holds the upload parameters for one file: a bizKey, a massToken, a public flag and an upload
 * URL, each reached through a plain getter and setter. It is Serializable with a fixed
 * serialVersionUID, and @Keep stops code shrinking from removing or renaming it.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GRVAftsParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String bizKey;
    private String massToken;
    private boolean isPublic;
    private String uploadUrl;

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getMassToken() {
        return massToken;
    }

    public void setMassToken(String massToken) {
        this.massToken = massToken;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
