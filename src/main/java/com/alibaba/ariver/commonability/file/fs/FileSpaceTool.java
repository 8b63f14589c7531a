/*
 * Keeps a cached byte total for an app's user file area so writes can be checked against a quota
 * without scanning the disk each time. The first canWrite call schedules a scan on the IO executor
 * of the resolved user root plus a per-app cache directory, and lets the write through. Until that
 * scan sets the ready flag, every write is allowed and updateFileSpaceCache ignores sizes. After
 * that, canWrite compares the running total plus the new size with the limit, and callers add
 * written sizes through updateFileSpaceCache. A whitelist read from config in the constructor
 * decides what enableNewFileSpaceCache returns.
 */
package com.alibaba.ariver.commonability.file.fs;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils;
import com.alibaba.ariver.commonability.file.FileCache;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

@Keep
public class FileSpaceTool {
    private static final String TAG = "FileSpaceTool";
    /**
     * Running total in bytes; it is atomic because the IO-thread scan and the calling threads both
     * update it.
     */
    private AtomicLong totalUsrFileSize = new AtomicLong(0);
    /**
     * Read and written together with currentSaveFileDir under the lock on this instance in
     * getTempFileString, so the app id and its directory stay paired.
     */
    private volatile String lastAppId;
    private volatile String currentSaveFileDir;
    /**
     * Cleared by the first canWrite call and set back to true when the user root cannot be
     * resolved, so the next canWrite retries the scan.
     */
    private volatile boolean isFirstWriteUsr = true;
    /**
     * Set after the scan finishes, including when the scan threw; none of the methods here sets it
     * back to false.
     */
    private volatile boolean isTotalUsrFileCacheReady = false;
    /**
     * App ids that get the new cache; the entry "all" matches every app. It stays null if reading
     * or parsing the config throws.
     */
    private JSONArray mNewFileSizeCacheList = null;

    public static final String PATH_ROOT = "https://usr";
    public static final String SHARED_PATH_ROOT = "https://shared";
    public static final String FILE_RESOURCE = "https://resource/";

    public FileSpaceTool() {
        try {
            // The default "[]" parses to an empty list, so no app is enabled unless the config
            // names it.
            String fileSizeCacheList = ConfigService.getString("ta_fs_new_file_size_cache_enable_wl", "[]");
            mNewFileSizeCacheList = JSONUtils.parseArray(fileSizeCacheList);
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * Clears the total but leaves the ready flag as it is, so later updates accumulate from zero.
     */
    public void cacheSetZero() {
        RVLogger.d(TAG, "cacheSetZero...");
        totalUsrFileSize.set(0);
    }

    /**
     * Example after the scan is ready: a total of 9 MB plus writeSize 2 MB against maxUsrSize 10
     * MB gives 11 > 10, so false; 1 MB gives exactly 10, which is allowed because the test uses
     * <=.
     */
    public boolean canWrite(final ApiContext apiContext, long writeSize, long maxUsrSize) {
        if (isFirstWriteUsr) {
            isFirstWriteUsr = false;

            calculateUsrFileSpace(apiContext);//Never calculated, go ahead to calculate.
            return true;
        }
        if (!isTotalUsrFileCacheReady) {
            // The cache is not ready, just let it go.
            RVLogger.d(TAG, "is not ready");
            return true;
        }
        return totalUsrFileSize.get() + writeSize <= maxUsrSize;
    }

    /**
     * Sizes reported before the scan is ready are dropped; the scan counts whatever is on disk
     * when it reads each file. A negative writeSize lowers the total.
     */
    public void updateFileSpaceCache(long writeSize) {
        if (isTotalUsrFileCacheReady) {
            long totalSize = totalUsrFileSize.addAndGet(writeSize);
            RVLogger.d(TAG, "updateFileSpaceCache：" + totalSize + "" + totalSize / 1024 / 1024 + "MB， writeSize：" + writeSize);
        } else {
            RVLogger.d(TAG, "updateFileSpaceCache, is not ready");
        }
    }

    private void calculateUsrFileSpace(final ApiContext apiContext) {
        final String checkableRoot = ConversionPathTool.usrPathToLocalPath(PATH_ROOT, apiContext);
        // Returning before scheduling anything leaves the ready flag false, so writes keep passing
        // unchecked until a later canWrite resolves the root.
        if (checkableRoot == null) {
            isFirstWriteUsr = true;
            RVLogger.d(TAG, "usr dir is null");
            return;
        }
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(new Runnable() {
            // Holds the sum on the Runnable. If the cache-directory step throws, the user-root
            // size already stored is what gets published.
            long totalSize = 0;

            @Override
            public void run() {
                RVLogger.d(TAG, "begin calculateUsrFileSpace ");
                try {
                    File usrFile = new File(checkableRoot);
                    totalSize = getFileSize(usrFile);
                    String tempFiles = getTempFileString(apiContext);
                    if (!TextUtils.isEmpty(tempFiles)) {
                        totalSize += getFileSize(new File(tempFiles));
                    }
                    RVLogger.d(TAG, "first calculateUsrFileSpace end，" + checkableRoot + " totalSize：" + totalSize);
                } catch (Exception e) {
                    RVLogger.d(TAG, "calculateUsrFileSpace exception: " + e);
                }
                // The total is stored before the volatile ready flag is written, so a thread that
                // sees the flag as true also sees this total.
                totalUsrFileSize.getAndSet(totalSize);
                isTotalUsrFileCacheReady = true;
            }
        });
    }

    /**
     * Recursive sum of file lengths. Entries that are neither files nor directories count as 0,
     * and a directory whose listFiles returns null adds nothing.
     */
    private long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        } else if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    size += getFileSize(subFile);
                }
            }
            return size;
        }
        return 0;
    }

    /**
     * Returns the extra directory whose size the scan adds; "" skips it when there is no config
     * service or when the config value is exactly "true".
     */
    private String getTempFileString(ApiContext apiContext) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        if (configService == null) {
            return "";
        }
        String enable = configService.getConfig("FSManager_File_SIZE_Callback", "");

        if (TextUtils.equals(enable, "true")) {
            return "";
        }

        String appId = AOMPFileTinyAppUtils.appIdForPluginAndTinyApp(apiContext);
        String lastAppId;
        String lastSaveFileDir;
        // Snapshots the pair under the lock so the app id and directory are read consistently.
        synchronized (FileSpaceTool.this) {
            lastAppId = FileSpaceTool.this.lastAppId;
            lastSaveFileDir = FileSpaceTool.this.currentSaveFileDir;
        }

        // Reuses the stored directory only for the same app id with a non-empty path; otherwise it
        // builds a FileCache for this app and user and stores the new pair.
        if (TextUtils.equals(appId, lastAppId) && !TextUtils.isEmpty(lastSaveFileDir)) {
            return lastSaveFileDir;
        } else {
            RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
            String userId = AOMPFileTinyAppUtils.getUserId();
            FileCache fileCache = new FileCache(environmentService.getApplicationContext(), appId, userId);
            String saveDir = fileCache.getCacheDir(apiContext.getAppContext());
            synchronized (FileSpaceTool.this) {
                FileSpaceTool.this.lastAppId = appId;
                FileSpaceTool.this.currentSaveFileDir = saveDir;
            }
            return saveDir;
        }
    }

    private boolean hadClean(String appId, final ApiContext apiContext) {
        // Always returns true, so the check in enableNewFileSpaceCache never rejects.
        return true;
    }

    /**
     * Whether the new file space cache applies to the given url, based on the configured app whitelist.
     *
     * @param url the original url
     */
    public boolean enableNewFileSpaceCache(ApiContext apiContext, String url) {
        // Only urls starting with PATH_ROOT or FILE_RESOURCE qualify; for example, a url under
        // SHARED_PATH_ROOT returns false here.
        if (apiContext == null || apiContext.getAppId() == null
                || url == null
                || !(url.startsWith(FileSpaceTool.PATH_ROOT)
                || url.startsWith(FileSpaceTool.FILE_RESOURCE))) {
            return false;
        }
        if (!hadClean(apiContext.getAppId(), apiContext)) {
            return false;
        } else {
            String subAppId = apiContext.getAppId();
            if (!TextUtils.isEmpty(subAppId)) {
                // An app qualifies if its id or "all" is in the whitelist; a null whitelist
                // disables the cache for every app.
                if (mNewFileSizeCacheList != null && (mNewFileSizeCacheList.contains(subAppId) || mNewFileSizeCacheList.contains("all"))) {
                    RVLogger.d(TAG, "it's in new file space way, " + mNewFileSizeCacheList);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
