/*
 * Preloads mini-program resources from per-appId manifest configs and answers cache lookups
 * through a ResourceManager that holds one ManifestResourceHandle per appId. init runs once: it
 * loads the global preload config, installs a system-info proxy and a logger, starts
 * ResourceManager with the configured cache sizes and pushes the 304, link-pages and SSR switches.
 * It then preloads each configured appId for the SdkInit moment and subscribes to config changes
 * that refresh capacities, switches and the configs of added or modified appIds. Each preload is
 * gated by the appId's fire-moment map, and at SDK init also by an allowlist, then posted to the
 * main thread with the configured delay. The static initialized flag and globalConfig are shared
 * by most methods, so init must run before the preload entry points that read globalConfig.
 */
package com.alibaba.griver.base.manifest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.ReflectUtils;
import com.alibaba.griver.base.manifest.amcs.ManifestConfig;
import com.alibaba.griver.base.manifest.proxy.ManifestSystemInfoProxy;
import com.alibaba.griver.base.utils.StringUtils;
import com.iap.ac.config.lite.ConfigCenter;
import com.iap.ac.config.lite.listener.sectionconfig.ChangedDetails;
import com.iap.android.container.resource.ResourceManager;
import com.iap.android.container.resource.log.Logger;
import com.iap.android.container.resource.manifest.GlobalConfig;
import com.iap.android.container.resource.manifest.ManifestResourceDowngrade;
import com.iap.android.container.resource.manifest.impl.ManifestResourceCache;
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle;
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig;
import com.iap.android.container.resource.manifest.model.ResourceResponseContent;
import com.iap.android.container.resource.protocol.IConfigResourceCache;
import com.iap.android.container.resource.protocol.IResourceCache;
import com.iap.android.container.resource.protocol.IResourceHandle;
import com.iap.android.container.resource.proxy.ResourceProxyManager;
import com.iap.android.container.resource.proxy.SystemInfoProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MpManifestPreloadManager {

    private static final String TAG = "MpManifestPreloadManager";

    /**
     * Shared instance; the field is not final, so it can be reassigned.
     */
    public static MpManifestPreloadManager INSTANCE = new MpManifestPreloadManager();
    /**
     * Checked once at class load by reflection; when false, init returns before any
     * ResourceManager call and isFeatureEnable stays false.
     */
    public static final boolean resourceManagerPresent = ReflectUtils.classExist("com.iap.android.container.resource.ResourceManager");
    /**
     * Set at the start of init, before any check, so a disabled, skipped or failed init is never
     * retried; volatile so isFeatureEnable reads the latest value from any thread.
     */
    public static volatile boolean initialized = false;
    /**
     * Null until init runs, then replaced on every ManifestConfig change;
     * startManifestPreloadOnSdkInit and preloadChangedAppIds read it without a null check.
     */
    public static GlobalManifestPreloadConfig globalConfig;
    
    /** 
     * AppIds that have a preload config; filled lazily on the first lookup.
     */
    public final Set<String> cacheEnabledAppIds = new HashSet<>();

    /**
     * Builds the escaped resource cache record string for the given page.
     * @param pagePath page path
     * @param page Instances of a mini program running
     * @return resource cache record string
     */
    @Nullable
    public synchronized String assembleCacheRecord(String pagePath, Page page) {
        if (page == null) {
            return null;
        }
        App app = page.getApp();
        if (app == null) {
            return null;
        }

        String appId = app.getAppId();
        if (appId == null) {
            return null;
        }

        // The record comes from the page's own data when the page has one, so the setters below
        // update that stored record.
        ManifestCachePageRecord cachePageRecord = getOrCreateCacheRecord(page);

        // Enabled only if the feature is on, the appId's current config is enabled and the appId
        // is among the configured appIds.
        boolean isEntryEnabled = canUseCache(appId, pagePath);
        cachePageRecord.setEnabled(isEntryEnabled);

        ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
        cachePageRecord.setRemoteQuickType(handle.getRemoteQuickType().getValue());
        cachePageRecord.setDownloadedManifestCacheNumber(handle.getManifestDownloadedCount());

        IResourceCache resourceCache = ResourceManager.getInstance().getResourceCache();
        // Only a ManifestResourceCache exposes the version and capacity figures; with any other
        // cache type those fields keep whatever the record already held.
        if (resourceCache instanceof ManifestResourceCache) {
            ManifestResourceCache manifestResourceCache = (ManifestResourceCache) resourceCache;
            cachePageRecord.setManifestVersion(manifestResourceCache.getManifestVersionByUrl(pagePath));
            cachePageRecord.setMemoryCapacity(manifestResourceCache.getMemoryCapacity());
            cachePageRecord.setDiskCapacity(manifestResourceCache.getDiskCapacity());
            cachePageRecord.setCurrentMemoryUsage(manifestResourceCache.getCurrentMemoryUsage());
            cachePageRecord.setCurrentDiskUsage(manifestResourceCache.getCurrentDiskUsage());
        }

        GriverLogger.d(TAG, "assembleCacheRecord: " + cachePageRecord);

        return cachePageRecord.toEscapedString();
    }

    public final void startManifestPreloadOnSdkInit() {
        if (!globalConfig.getEnable()) {
            GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip startManifestPreloadOnSdkInit");
            return;
        }
        // Every appId with a per-appId config is handled, not only the ones on the SDK-init
        // allowlist; the allowlist is checked later inside manifestPreloadByAppId.
        Map<String, ManifestPreloadConfig> allMpConfig = ManifestConfig.INSTANCE.getAllMpConfig();
        for (Map.Entry<String, ManifestPreloadConfig> entry : allMpConfig.entrySet()) {
            String appId = entry.getKey();

            // The handle gets its config here even when the preload itself is skipped, so later
            // cache lookups can read it.
            updateAndPreloadByAppId(appId, entry.getValue(), FireMoment.SdkInit);

            ManifestResourceHandle handle = getOrCreateResourceHandle(appId);

            // One observer is created and registered per configured appId each time this method
            // runs.
            ManifestResourceLoadObserver observer = new ManifestResourceLoadObserver(appId);
            handle.registerObserver(observer);
        }

        // Runs after the loop, so configured cache removals apply after the handles have their new
        // configs.
        removeConfiguredResourceCache();
    }

    public boolean canUseCache(String appId, String pagePath) {
        boolean featureEnable = isFeatureEnable();
        boolean entryEnabled = false;
        if (featureEnable) {
            ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
            ManifestPreloadConfig config = handle.getCurrentConfig();
            // A null config counts as disabled, so an appId whose handle never received a config
            // cannot use the cache.
            if (config != null && config.getEnable() && isAppIdCacheEnabled(appId)) {
                entryEnabled = true;
            }
        }

        return entryEnabled;
    }

    /**
     * Returns the cache record attached to the page.
     *
     * @param page Instances of a mini program running
     * @return The page's cache record, or a new one if the page has none.
     */
    @NonNull
    public synchronized ManifestCachePageRecord getOrCreateCacheRecord(Page page) {
        ManifestCachePageRecord cachePageRecord = null;
        if (page != null) {
            // A null page, or a page that returns no record, falls through to a fresh record
            // below.
            cachePageRecord = page.getData(ManifestCachePageRecord.class, true);
        }
        if (cachePageRecord == null) {
            // This record is created here and not attached to the page, so changes to it are not
            // stored on the page.
            cachePageRecord = new ManifestCachePageRecord();
        }
        return cachePageRecord;
    }

    /**
     * Obtain resource cache.
     *
     * @param appId application ID
     * @param url   request resource address
     * @return Resource cache
     */
    @Nullable
    public ResourceResponseContent getResourceCache(String appId, String url) {
        if (isFeatureEnable()) {
            ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
            // The handle is created and registered on first use, so a lookup for an unknown appId
            // still leaves a handle behind.
            return handle.getResourceContent(url);
        }
        return null;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Any Throwable from setup or registration is logged and swallowed; initialized stays
        // true, so the rest of setup is not attempted again.
        try {
            globalConfig = ManifestConfig.INSTANCE.getGlobalPreloadConfig();
            if (!globalConfig.getEnable()) {
                GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip init");
                return;
            }

            GriverLogger.d(TAG, "globalManifestPreloadConfig : " + globalConfig);

            if (!resourceManagerPresent) {
                GriverLogger.d(TAG, "com.iap.android.container.resource.ResourceManager not exist, skip init");
                return;
            }

            // Proxies are installed before ResourceManager.Companion.init so the library uses them
            // from the start.
            ResourceProxyManager.INSTANCE.set(SystemInfoProxy.class, new ManifestSystemInfoProxy());
            Logger.INSTANCE.setLoggerProxy(new LoggerImpl());

            ResourceManager.Companion.init(context, null, null,
                    globalConfig.getNewCacheMemorySizeB(), globalConfig.getNewCacheDiskSizeB(), null);

            ResourceManager.getInstance().updateConfig(
                    new GlobalConfig(globalConfig.isEnable304Cache(), globalConfig.isEnableLinkPages(), globalConfig.isEnableSSR()));

            // Runs only after ResourceManager is started and configured, because it creates
            // handles and registers them there.
            startManifestPreloadOnSdkInit();

            // Each change of the "ManifestConfig" section reloads the global config, applies new
            // capacities and switches, then preloads added and modified keys; deleted keys are not
            // acted on.
            ConfigCenter.getInstance("PelnevanAppContainer").addSectionConfigListener("ManifestConfig", (sectionName, jsonObject, changedDetails) -> {
                GriverLogger.d(TAG, "amcs config changed, sectionName: " + sectionName +
                        ", jsonObject: " + jsonObject +
                        ", changedDetails.addedKeys: " + changedDetails.addedKeys +
                        ", changedDetails.deletedKeys: " + changedDetails.deletedKeys +
                        ", changedDetails.modifiedKeys: " + changedDetails.modifiedKeys);
                globalConfig = ManifestConfig.INSTANCE.getGlobalPreloadConfig();
                updateCacheCapacities(globalConfig.getNewCacheMemorySizeB(), globalConfig.getNewCacheDiskSizeB());
                ResourceManager.getInstance().updateConfig(
                        new GlobalConfig(globalConfig.isEnable304Cache(), globalConfig.isEnableLinkPages(), globalConfig.isEnableSSR()));
                preloadChangedAppIds(collectChangedAppIds(changedDetails));
            });
        } catch (Throwable e) {
            GriverLogger.e(TAG, "init manifest preload error", e);
        }
    }

    public boolean isFeatureEnable() {
        // Reads the global config fresh on each call instead of the cached globalConfig field, so
        // a disabled flag takes effect at once; the cheap flags are checked first and
        // short-circuit the lookup.
        return resourceManagerPresent && initialized && ManifestConfig.INSTANCE.getGlobalPreloadConfig().getEnable();
    }

    public void manifestPreloadByAppId(String appId, FireMoment fireMoment) {
        GriverLogger.d(TAG, "start manifestPreloadByAppId appId: " + appId + ", fireMoment: " + fireMoment);
        
        ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
        ManifestPreloadConfig manifestPreloadConfig = handle.getCurrentConfig();
        if (manifestPreloadConfig == null) {
            GriverLogger.d(TAG, "appId:" + appId + " currentConfig is null, skip manifestPreloadByAppId");
            return;
        }
        
        // The map's keys are fire-moment values and its values are delays; a moment missing from
        // the map is never preloaded.
        Map<String, Long> fireMomentConfig = manifestPreloadConfig.getFireMomentConfig();
        if (!isFireMomentConfigured(fireMomentConfig, fireMoment)) {
            GriverLogger.d(TAG, "appId:" + appId + " fileMoment: " + fireMoment +
                    " is not in fireMomentConfig: " + fireMomentConfig + ", skip manifestPreloadByAppId");
            return;
        }
        
        // When SDK is just initialized, allow preload only if the appId is in the allowlist.
        if (fireMoment == FireMoment.SdkInit) {
            List<String> appIdList = globalConfig.getSdkInitMiniprograms();
            if (appIdList == null || appIdList.isEmpty()) {
                // No appId in the allowlist, skip.
                GriverLogger.d(TAG, "manifestPreloadByAppId skipped, allowedAppIdListInSdkInit is empty");
                return;
            }

            if (!appIdList.contains(appId)) {
                // Current appId is not in the allowlist, skip.
                GriverLogger.w(TAG, "manifestPreloadByAppId skipped, appId: " + appId + " is not in list: " + appIdList);
                return;
            }
        }

        // The preload runs on the main thread after the delay from getFireMomentDelay; a delay of
        // 0 posts it with no wait.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                handle.manifestPreload();
            }
        }, getFireMomentDelay(manifestPreloadConfig, fireMoment));
    }

    public void preloadWithLinkPages(String appId, String linkPageInfo) {
        ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
        handle.preloadWithLinkPages(linkPageInfo);
    }

    @NonNull
    public final synchronized ManifestResourceHandle getOrCreateResourceHandle(String appId) {
        // Synchronized so two threads asking for the same new appId cannot both create and
        // register a handle.
        IResourceHandle resourceHandle = ResourceManager.getInstance().getHandle(appId);
        if (resourceHandle == null) {
            resourceHandle = new ManifestResourceHandle(appId);

            Map<String, IResourceHandle> resourceHandles = new HashMap<String, IResourceHandle>();
            resourceHandles.put(appId, resourceHandle);

            ResourceManager.getInstance().addResourceHandles(resourceHandles);
        }

        // Any handle already registered for the appId is cast to ManifestResourceHandle; a handle
        // of another type would throw ClassCastException here.
        return (ManifestResourceHandle) resourceHandle;
    }

    public final void preloadChangedAppIds(Collection<String> maybeAppIdChangedList) {
        // Unlike init and the change listener, only globalConfig's enable switch is checked, not
        // resourceManagerPresent.
        if (!globalConfig.getEnable()) {
            GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip");
            return;
        }

        if (maybeAppIdChangedList == null) {
            GriverLogger.d(TAG, "maybeAppIdChangedList is null, skip");
            return;
        }

        // Changed keys are not all appIds; keys that aren't are skipped
        for (String key : maybeAppIdChangedList) {
            if (!StringUtils.isAppId(key)) {
                GriverLogger.d(TAG, "maybeAppIdChangedList key: " + key + " isn't appId, skip");
                continue;
            }
            // Null when the appId has no config, for example after its entry was removed;
            // updateAndPreloadByAppId then skips it.
            ManifestPreloadConfig manifestPreloadConfig = ManifestConfig.INSTANCE.getMpConfigByAppId(key);
            updateAndPreloadByAppId(key, manifestPreloadConfig, FireMoment.OnConfigChange);
        }

        // Runs once after all keys are handled, even if no key was an appId.
        removeConfiguredResourceCache();
    }

    public final void updateAndPreloadByAppId(String appId, ManifestPreloadConfig manifestPreloadConfig, FireMoment fireMoment) {
        if (manifestPreloadConfig == null) {
            GriverLogger.d(TAG, "appId:" + appId + " in fireMoment: " + fireMoment + " config is null, skip updateAndPreloadManifestByAppId");
            return;
        }

        // The config is stored on the handle first because manifestPreloadByAppId reads its
        // fire-moment map from the handle's current config.
        updateHandleConfig(appId, manifestPreloadConfig);
        manifestPreloadByAppId(appId, fireMoment);
    }

    public final Set<String> collectChangedAppIds(ChangedDetails changedDetails) {
        // A set, so a key that is both added and modified is preloaded once; for example added {a}
        // and modified {a, b} give {a, b}.
        Set<String> maybeAppIdChangedList = new HashSet<>();
        if (changedDetails != null) {
            // Deleted keys are left out, so a removed appId keeps its handle and last config.
            Set<String> addedKeys = changedDetails.addedKeys;
            if (!addedKeys.isEmpty()) {
                maybeAppIdChangedList.addAll(addedKeys);
            }

            Set<String> modifiedKeys = changedDetails.modifiedKeys;
            if (!modifiedKeys.isEmpty()) {
                maybeAppIdChangedList.addAll(modifiedKeys);
            }
        }
        return maybeAppIdChangedList;
    }

    public final boolean isFireMomentConfigured(Map<String, Long> fireMomentConfig, FireMoment fireMoment) {
        if (fireMomentConfig == null || fireMomentConfig.isEmpty()) {
            return false;
        }
        // Only key presence counts, so a moment mapped to 0 or a negative delay is still allowed
        // and runs without delay.
        return fireMomentConfig.containsKey(fireMoment.getValue());
    }

    public final void updateCacheCapacities(int memoryCacheCapacity, int diskCacheCapacity) {
        // Values come straight from the global config's memory and disk sizes; both caches are
        // resized on every config change, even when the sizes are unchanged.
        IConfigResourceCache configResourceCache = ResourceManager.getInstance().getResourceCache();

        configResourceCache.updateMemoryCacheCapacity(memoryCacheCapacity);
        configResourceCache.updateDiskCacheCapacity(diskCacheCapacity);
    }

    // Remove the caches listed in the global remove-cache config
    public final void removeConfiguredResourceCache() {
        // Does nothing before init has loaded globalConfig or when no remove-cache config is set.
        if (globalConfig != null && globalConfig.getRemoveCacheConfig() != null) {
            ManifestResourceDowngrade.INSTANCE.removeResourceCache(globalConfig.getRemoveCacheConfig());
        }
    }

    public final synchronized boolean isAppIdCacheEnabled(String appId) {
        // Returns false while the feature is off, without touching the set.
        if (isFeatureEnable()) {
            // Refilled from the config whenever the appId is missing, so appIds added by a later
            // config change are picked up; appIds no longer configured stay in the set.
            if (!cacheEnabledAppIds.contains(appId)) {
                cacheEnabledAppIds.addAll(ManifestConfig.INSTANCE.getAllMpConfig().keySet());
            }
            return cacheEnabledAppIds.contains(appId);
        }

        return false;
    }

    /**
     * Returns the delay mapped to this fire moment only when it is positive; for example a delay
     * of 500 is returned as 500, while a missing key, 0 or -1 all give 0.
     */
    public final long getFireMomentDelay(@Nullable ManifestPreloadConfig manifestPreloadConfig, FireMoment fireMoment) {
        if (manifestPreloadConfig != null) {
            Map<String, Long> fireMomentConfig = manifestPreloadConfig.getFireMomentConfig();
            if (fireMomentConfig != null && !fireMomentConfig.isEmpty()) {
                Long fireMomentDelay = fireMomentConfig.get(fireMoment.getValue());
                if (fireMomentDelay != null && fireMomentDelay > 0) {
                    return fireMomentDelay;
                }
            }
        }

        return 0L;
    }
    
    public final void updateHandleConfig(String appId, ManifestPreloadConfig manifestPreloadConfig) {
        // Creates and registers the handle if needed, so a config can arrive before any preload or
        // lookup for the appId.
        ManifestResourceHandle handle = getOrCreateResourceHandle(appId);
        handle.updateConfig(manifestPreloadConfig);
    }

}
