/*
 * Gathers cache statistics for a page. Request and cache-hit counters are AtomicIntegers, and hits
 * are split between HTML and other web assets; the flags, version and capacity or usage figures
 * are plain fields set from outside. The counters only rise through the add methods, and none of
 * them resets. toEscapedString gives an encoded JSON form for logging, while toString gives a
 * readable one.
 */
package com.alibaba.griver.base.manifest;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.griver.base.manifest.utils.LogFormatUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class ManifestCachePageRecord {

    public Boolean enabled;//是否开启
    public String remoteQuickType;

    /**
     * The counters are final AtomicIntegers, so concurrent increments are not lost. The plain int
     * and long fields have no such guarantee.
     */
    public final AtomicInteger requestNumber = new AtomicInteger(0);//请求次数
    public final AtomicInteger cacheUsedNumber = new AtomicInteger(0);
    public final AtomicInteger htmlCacheUsedNumber = new AtomicInteger(0);
    public final AtomicInteger webAssetsCacheUsedNumber = new AtomicInteger(0);
    public int downloadedManifestCacheNumber;
    /**
     * This is written only for HTML hits, and toString leaves it out.
     */
    public String lastCacheUsedSource;
    public String manifestVersion;

    public long memoryCapacity;
    public long diskCapacity;
    public long currentMemoryUsage;
    public long currentDiskUsage;

    public void addRequestNumber() {
        requestNumber.addAndGet(1);
    }

    /**
     * Each call bumps cacheUsedNumber and exactly one sub-counter, so cacheUsedNumber stays equal
     * to html plus web-assets hits as long as only this method changes them. A web-asset hit
     * leaves lastCacheUsedSource at the source of the last HTML hit.
     */
    public void addCacheUsedNumber(boolean isHtml, String assetsFrom) {
        cacheUsedNumber.addAndGet(1);
        if (isHtml) {
            htmlCacheUsedNumber.addAndGet(1);
            this.lastCacheUsedSource = assetsFrom;
        } else {
            webAssetsCacheUsedNumber.addAndGet(1);
        }

    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getRemoteQuickType() {
        return remoteQuickType;
    }

    public void setRemoteQuickType(String remoteQuickType) {
        this.remoteQuickType = remoteQuickType;
    }

    public int getRequestNumber() {
        return requestNumber.get();
    }

    public int getCacheUsedNumber() {
        return cacheUsedNumber.get();
    }

    public int getHtmlCacheUsedNumber() {
        return htmlCacheUsedNumber.get();
    }

    public int getWebAssetsCacheUsedNumber() {
        return webAssetsCacheUsedNumber.get();
    }

    public int getDownloadedManifestCacheNumber() {
        return downloadedManifestCacheNumber;
    }

    public void setDownloadedManifestCacheNumber(int downloadedManifestCacheNumber) {
        this.downloadedManifestCacheNumber = downloadedManifestCacheNumber;
    }

    public String getManifestVersion() {
        return manifestVersion;
    }

    public void setManifestVersion(String manifestVersion) {
        this.manifestVersion = manifestVersion;
    }

    public long getMemoryCapacity() {
        return memoryCapacity;
    }

    public void setMemoryCapacity(long memoryCapacity) {
        this.memoryCapacity = memoryCapacity;
    }

    public long getDiskCapacity() {
        return diskCapacity;
    }

    public void setDiskCapacity(long diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    public long getCurrentMemoryUsage() {
        return currentMemoryUsage;
    }

    public void setCurrentMemoryUsage(long currentMemoryUsage) {
        this.currentMemoryUsage = currentMemoryUsage;
    }

    public long getCurrentDiskUsage() {
        return currentDiskUsage;
    }

    public void setCurrentDiskUsage(long currentDiskUsage) {
        this.currentDiskUsage = currentDiskUsage;
    }

    /**
     * The bean is serialized with fastjson, and the JSON is then passed through
     * LogFormatUtils.encodeLogExtraParamValue. ManifestResourceLoadObserver applies the same
     * encoding to its event content.
     */
    public String toEscapedString() {
        return LogFormatUtils.encodeLogExtraParamValue(JSON.toJSONString(this));
    }

    @NonNull
    @Override
    public String toString() {
        // AtomicInteger.toString prints the current value, so the counters appear as plain
        // numbers.
        return "ManifestCachePageRecord{" +
                "enabled=" + enabled +
                ", remoteQuickType='" + remoteQuickType + '\'' +
                ", requestNumber=" + requestNumber +
                ", cacheUsedNumber=" + cacheUsedNumber +
                ", htmlCacheUsedNumber=" + htmlCacheUsedNumber +
                ", webAssetsCacheUsedNumber=" + webAssetsCacheUsedNumber +
                ", downloadedManifestCacheNumber=" + downloadedManifestCacheNumber +
                ", manifestVersion='" + manifestVersion + '\'' +
                ", memoryCapacity=" + memoryCapacity +
                ", diskCapacity=" + diskCapacity +
                ", currentMemoryUsage=" + currentMemoryUsage +
                ", currentDiskUsage=" + currentDiskUsage +
                '}';
    }
}
