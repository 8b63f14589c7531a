/*
 * Holds global manifest preload settings as a plain bean: a master switch, the app ids preloaded
 * at SDK init, a cache-removal downgrade config, cache sizes and three feature flags. Cache sizes
 * are stored in megabytes, and the getters ending in SizeB convert them to bytes. No validation is
 * done, so values are kept exactly as they are set.
 */
package com.alibaba.griver.base.manifest;

import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig;

import java.util.List;

public class GlobalManifestPreloadConfig {

    /**
     * This is a boxed Boolean that defaults to true, so setEnable(null) is accepted and getEnable
     * then returns null rather than a flag.
     */
    public Boolean enable = true;
    public List<String> sdkInitMiniprograms;

    public ManifestPreloadConfig.DowngradeConfig removeCacheConfig;

    /**
     * Both sizes are whole megabytes. They stay 0 until set, and 0 gives 0 bytes from the SizeB
     * getters.
     */
    public int newCacheDiskSizeMB;
    public int newCacheMemorySizeMB;

    /**
     * By default the 304 cache and SSR are off and link pages are on.
     */
    public boolean enable304Cache = false;

    public boolean enableLinkPages = true;

    public boolean enableSSR = false;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public List<String> getSdkInitMiniprograms() {
        return sdkInitMiniprograms;
    }

    public void setSdkInitMiniprograms(List<String> sdkInitMiniprograms) {
        this.sdkInitMiniprograms = sdkInitMiniprograms;
    }

    public ManifestPreloadConfig.DowngradeConfig getRemoveCacheConfig() {
        return removeCacheConfig;
    }

    public void setRemoveCacheConfig(ManifestPreloadConfig.DowngradeConfig removeCacheConfig) {
        this.removeCacheConfig = removeCacheConfig;
    }

    /**
     * The result is computed in int arithmetic. For example, 5 MB gives 5 * 1024 * 1024 = 5242880
     * bytes, but any value of 2048 or more exceeds Integer.MAX_VALUE and wraps: 2048 yields
     * -2147483648.
     */
    public int getNewCacheDiskSizeB() {
        return newCacheDiskSizeMB * 1024 * 1024;
    }

    public void setNewCacheDiskSizeMB(int newCacheDiskSizeMB) {
        this.newCacheDiskSizeMB = newCacheDiskSizeMB;
    }

    public int getNewCacheDiskSizeMB() {
        return newCacheDiskSizeMB;
    }

    public void setNewCacheMemorySizeMB(int newCacheMemorySizeMB) {
        this.newCacheMemorySizeMB = newCacheMemorySizeMB;
    }

    /**
     * This uses the same int megabyte-to-byte conversion as the disk size, with the same wrap at
     * 2048 MB and above.
     */
    public int getNewCacheMemorySizeB() {
        return newCacheMemorySizeMB * 1024 * 1024;
    }

    public int getNewCacheMemorySizeMB() {
        return newCacheMemorySizeMB;
    }

    public boolean isEnable304Cache() {
        return enable304Cache;
    }

    public void setEnable304Cache(boolean enable304Cache) {
        this.enable304Cache = enable304Cache;
    }

    public boolean isEnableLinkPages() {
        return enableLinkPages;
    }

    public void setEnableLinkPages(boolean enableLinkPages) {
        this.enableLinkPages = enableLinkPages;
    }

    public boolean isEnableSSR() {
        return enableSSR;
    }

    public void setEnableSSR(boolean enableSSR) {
        this.enableSSR = enableSSR;
    }

    @Override
    public String toString() {
        // The sizes are printed in megabytes, not in the converted byte values.
        return "GlobalManifestPreloadConfig{" + "enable=" + enable + ", sdkInitMiniprograms=" + sdkInitMiniprograms + ", removeCacheConfig=" + removeCacheConfig + ", newCacheDiskSizeMB=" + newCacheDiskSizeMB + ", newCacheMemorySizeMB=" + newCacheMemorySizeMB + ", enable304Cache=" + enable304Cache + ", enableLinkPages=" + enableLinkPages + ", enableSSR=" + enableSSR + '}';
    }
}
