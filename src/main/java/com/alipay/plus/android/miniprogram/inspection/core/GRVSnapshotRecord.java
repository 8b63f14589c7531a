/*
 * Serializable holder for one captured page snapshot. It stores the file name, the local paths of
 * the full image and its thumbnail, the page path, the upload parameters, a file key and a checked
 * flag.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

import com.alipay.plus.android.miniprogram.inspection.rpc.GRVAftsParam;

import java.io.Serializable;

/**
 * @Description [记录页面快照数据]
 */
public class GRVSnapshotRecord implements Serializable {

    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String localFilePath;
    private String localThumbFilePath;
    private String pagePath;
    /**
     * Held by reference, and when non-null its type must itself be serializable, or serializing
     * the whole record fails.
     */
    private GRVAftsParam param;
    /**
     * Defaults to true, so a new record counts as checked until setChecked(false) is called.
     */
    private boolean checked = true;
    private String pageSnapshotFileKey;

    public String getFileName() {
        return fileName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getLocalThumbFilePath() {
        return localThumbFilePath;
    }


    public String getPagePath() {
        return pagePath;
    }

    public String getPageSnapshotFileKey() {
        return pageSnapshotFileKey;
    }

    public GRVAftsParam getParam() {
        return param;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setLocalThumbFilePath(String localThumbFilePath) {
        this.localThumbFilePath = localThumbFilePath;
    }


    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setPageSnapshotFileKey(String pageSnapshotFileKey) {
        this.pageSnapshotFileKey = pageSnapshotFileKey;
    }

    public void setParam(GRVAftsParam param) {
        this.param = param;
    }
}
