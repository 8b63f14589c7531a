/*
 * Pairs one file name with the GRVAftsParam that holds its upload parameters. GRVAftsParamList
 * carries a list of these as the fetch result, and like its nested object this class is
 * Serializable and kept by @Keep.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GRVAftsParamInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fileName;
    private GRVAftsParam uploadParams;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public GRVAftsParam getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(GRVAftsParam uploadParams) {
        this.uploadParams = uploadParams;
    }
}
