/*
 * Collects behaviour events as JSON records, batches them and uploads each batch through
 * TransitClientLogUploadRpcFacade, keeping batches in a LogCache directory across failures and
 * restarts. behaviour builds a record and appends it to currentLogBuffer; once seven records are
 * waiting, flush wraps the buffer in a LogEntry on diskQueue and a fresh buffer starts.
 * LogHandlerThread, started by initialize, takes entries, loads file-only entries from the cache,
 * uploads them, then deletes the file on success or writes one on failure. Nothing is uploaded
 * until initialize runs with a non-null context, and close stops the thread after the entry its
 * own flush queues.
 */
package com.alipay.plus.android.common.log.xflush;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitClientLogUploadRpcFacade;
import com.alipay.ap.mobileprod.biz.transit.rpc.request.TransitClientLogUploadRequest;
import com.alipay.iap.android.common.log.IMonitor;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.utils.NetworkUtils;
import com.alipay.plus.android.common.log.xflush.cache.LogCache;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only behaviour and flush act on IMonitor calls; performance and aliveReport do nothing.
 */
public class XflushLogHelper implements IMonitor {

    private static final String TAG = "XflushLog";

    // 缓存最多7条日志，攒够7条才发一次日志
    private final static int MAX_ITEM_NUM_SINGLE_REQUEST = 7;
    // 本地缓存的日志总数量
    private final static int MAX_ITEM_NUM_LOCAL_CACHE = 500;
    // 一个文件最多存储的日志条数
    private final static int MAX_ITEM_NUM_SINGLE_FILE = 50;
    // 日志硬盘缓存默认为2M
    private static final int DEFAULT_DISK_USAGE_BYTES = 2 * 1024 * 1024;
    // 单次网络日志失败之后，日志最多重试的次数
    private static final int MAX_EXCEPTION_TIMES = 2;
    // 发送请求的最小时间间隔（1小时）
    private static final long MIN_TIME_INTERVAL_FOR_REQUEST = 60 * 60 * 1000L;
    /**
     * Created by instance() and set back to null by close(), so instance() after close builds a
     * new helper with an empty queue.
     */
    private static XflushLogHelper instance;
    private static String phoneModel = Build.MODEL;
    private static String osVersion = Build.VERSION.RELEASE;
    // os current language
    private static String currentLanguage = Locale.getDefault().getDisplayLanguage();
    private final String LOG_CACHE_DIR = "iap_transit_monitor_log";
    /**
     * Batches waiting for upload, shared by the calling thread and LogHandlerThread; flush,
     * initialize and the retry path add to it, and take() in the handler blocks while it is empty.
     */
    private final LinkedBlockingDeque<LogEntry> diskQueue;
    /**
     * When false, behaviour drops events and the handler deletes the cache file of each entry it
     * takes instead of uploading it.
     */
    private boolean isLogEnabled = true;
    private Context appContext;
    private LogCache logDiskCache;
    /**
     * Records not yet queued; flush puts this same array into the LogEntry without clearing it,
     * and behaviour and initialize assign a new array right after their flush calls.
     */
    private JSONArray currentLogBuffer;
    private volatile boolean threadIsAlive = true;
    /**
     * Cache file key the current buffer was reloaded from in initialize; flush gives it to the
     * entry so a successful upload deletes that file, and behaviour resets it to null for each new
     * buffer.
     */
    private String bufferFileName = null;
    private Thread handleThread;
    private final int maxLogIndex = 10;

    private XflushLogHelper() {
        MonitorWrapper.customizeMonitor(this);
        currentLogBuffer = new JSONArray();
        diskQueue = new LinkedBlockingDeque<LogEntry>();
    }

    /**
     * Runs after the seed is set; network type is added only once initialize has stored a context,
     * and a JSONException is logged and skips the remaining fields.
     */
    private void appendPostfixInfo(JSONObject jsonLog) {
        try {
            jsonLog.put(LogConstants.LOG_KEY_EXT_PARAM1, "-");
            jsonLog.put(LogConstants.LOG_KEY_EXT_PARAM2, "-");
            jsonLog.put(LogConstants.LOG_KEY_EXT_PARAM3, "-");
            jsonLog.put(LogConstants.LOG_KEY_EXT_PARAM4, "-");
            jsonLog.put(LogConstants.LOG_KEY_OS_TYPE, LogConstants.LOG_VALUE_OS_VERSION_ANDROID);
            jsonLog.put(LogConstants.LOG_KEY_OS_VERSION, osVersion);
            if (appContext != null) {
                jsonLog.put(LogConstants.LOG_KEY_NETWORK_TYPE,
                    NetworkUtils.getNetworkType(appContext));
            }
            jsonLog.put(LogConstants.LOG_KEY_PHONE_MODEL, phoneModel);
            jsonLog.put(LogConstants.LOG_KEY_LANGUAGE, currentLanguage);
        } catch (JSONException jsonException) {
            LoggerWrapper.e(TAG, "", jsonException);
        }
    }

    private void appendPrefixInfo(JSONObject jsonLog) {
        try {
            jsonLog.put(LogConstants.LOG_KEY_LOG_HEADER, LogConstants.LOG_VALUE_LOG_HEADER);
            if (appContext != null) {
                // getAppVersion returns null when the lookup fails, and org.json removes a key put
                // with a null value, so the version field is then absent.
                jsonLog.put(LogConstants.LOG_KEY_APP_VERSION, getAppVersion(appContext));
            }
            jsonLog.put(LogConstants.LOG_KEY_DEVICE_ID, "-");
            String userId = UserInfoManager.instance().getUserId();
            jsonLog.put(LogConstants.LOG_KEY_USER_ID, !TextUtils.isEmpty(userId) ? userId : "-");
            jsonLog.put(LogConstants.LOG_KEY_LOG_TYPE, LogConstants.LOG_VALUE_LOG_TYPE_APP);
            jsonLog.put(LogConstants.LOG_KEY_MODULE, LogConstants.LOG_VALUE_MODULE_NAME);
            jsonLog.put(LogConstants.LOG_KEY_BEHAVIOR_ID, LogConstants.LOG_VALUE_BEHAVIOR_ID_BEHAVIOR);
        } catch (JSONException jsonException) {
            LoggerWrapper.e(TAG, "", jsonException);
        }
    }

    /**
     * Returns the package versionName, or null after logging any exception from the package
     * lookup.
     */
    private static String getAppVersion(Context context) {
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception exception) {
            LoggerWrapper.e("EnvironmentInfoHost", "", exception);
        }
        return appVersion;
    }

    public static XflushLogHelper instance() {
        if (instance == null) {
            instance = new XflushLogHelper();
        }
        return instance;
    }

    /**
     * Writes the entry's records under its key, assigning the current time in millis when it has
     * none, and marks it saved on success; returns false when the cache is gone, the entry is
     * null, already saved or empty.
     */
    private boolean saveLogEntry(LogEntry logEntry) {
        boolean hasSaved = false;
        if (logDiskCache != null && logEntry != null && !logEntry.hasSavedInFile) {
            JSONArray logContent = logEntry.logsContent;
            if (logContent != null && logContent.length() > 0) {
                String logFileKey = logEntry.logFileKey;
                String logValue = logEntry.logsContent.toString();
                if (TextUtils.isEmpty(logFileKey)) {
                    logFileKey = String.valueOf(System.currentTimeMillis());
                    logEntry.logFileKey = logFileKey;
                }
                hasSaved = logDiskCache.writeLog(logFileKey, logValue);
                logEntry.hasSavedInFile = hasSaved;
            }
        }
        return hasSaved;
    }

    /**
     * Synchronized so records from callers and from the handler's delete-failure report are
     * appended one at a time; empty seed ids and calls while disabled are dropped.
     */
    @Override
    public synchronized void behaviour(String seedId, Map<String, String> params) {
        if (!isLogEnabled) {
            return;
        }
        if (TextUtils.isEmpty(seedId)) {
            return;
        }
        long time = System.currentTimeMillis();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeFormat = simpleDateFormat.format(new Date(time));
            // Caller params go in first, so the time, prefix, seed and postfix fields put
            // afterwards replace any caller value with the same key.
            JSONObject jsonLog = (params == null) ? new JSONObject() : new JSONObject(params);

            jsonLog.put(LogConstants.LOG_KEY_TIME, timeFormat);
            appendPrefixInfo(jsonLog);
            jsonLog.put(LogConstants.LOG_KEY_SEED_ID, seedId);
            appendPostfixInfo(jsonLog);
            // The buffer is handed off only when a record arrives and seven are already waiting:
            // the eighth call queues records one to seven and starts a new buffer holding record
            // eight, so batches queued here hold seven records.
            if (currentLogBuffer.length() >= MAX_ITEM_NUM_SINGLE_REQUEST) {
                flush();
                currentLogBuffer = new JSONArray();
                bufferFileName = null;
                currentLogBuffer.put(jsonLog);
            } else {
                currentLogBuffer.put(jsonLog);
            }
        } catch (Exception exception) {
            LoggerWrapper.e(TAG, "", exception);
        }
    }

    @Override
    public void performance(String category, String key, String value, Map<String, String> params) {

    }

    @Override
    public void aliveReport() {

    }

    /**
     * Clears the flag before flushing so the handler, woken by the queued buffer, uploads it and
     * then leaves its loop to save what remains.
     */
    public void close() {
        threadIsAlive = false;
        flush();
        instance = null;
    }

    /**
     * Queues whatever the buffer holds, even nothing; the handler skips an entry that has neither
     * records nor a file key.
     */
    @Override
    public void flush() {
        LoggerWrapper.d(TAG, String.format("flush buffer with logFileKey %s", bufferFileName));
        LogEntry logEntry = new LogEntry();
        logEntry.logsContent = currentLogBuffer;
        if (bufferFileName != null) {
            logEntry.logFileKey = bufferFileName;
        }
        diskQueue.add(logEntry);
    }

    /**
     * Needs a non-null context; with null it does nothing and no handler thread starts.
     */
    public void initialize(Context context) {
        if (context != null) {
            appContext = context;
            try {
                logDiskCache = new LogCache(context, LOG_CACHE_DIR, DEFAULT_DISK_USAGE_BYTES);
                String[] fileNames = logDiskCache.resolveAllFileName();
                // The most recently modified file is reloaded as the live buffer so new events
                // append to it until it holds seven records.
                String lastModifyFile = logDiskCache.resolveLastModifiedFileName();
                String logFileContent = logDiskCache.readLog(lastModifyFile);
                if (!TextUtils.isEmpty(logFileContent)) {
                    // Queues any records buffered before initialize so they are not lost when the
                    // buffer is replaced.
                    flush();
                    currentLogBuffer = new JSONArray(logFileContent);
                    bufferFileName = lastModifyFile;
                }
                LoggerWrapper.d(
                    TAG,
                    String.format("find %d log cache files",
                        (fileNames == null) ? 0 : fileNames.length));
                if (fileNames != null) {
                    // Every other cached file is queued as a content-less entry marked as saved;
                    // the handler reads it only when taken, and a failed upload does not write it
                    // again.
                    for (String fileName : fileNames) {
                        if (fileName != null && !fileName.equals(lastModifyFile)) {
                            LoggerWrapper.d(TAG, String.format("log cache file : %s", fileName));
                            LogEntry logEntry = new LogEntry();
                            logEntry.logFileKey = fileName;
                            logEntry.hasSavedInFile = true;
                            diskQueue.add(logEntry);
                        }
                    }
                }
            } catch (Exception e) {
                LoggerWrapper.e(TAG, "", e);
            }

            if (handleThread == null) {
                handleThread = new LogHandlerThread();
                handleThread.start();
            }
        }
    }


    public void setLogEnabled(boolean enabled) {
        isLogEnabled = enabled;
    }

    /**
     * One batch: logsContent is null for entries that exist only as a cache file, logFileKey names
     * that file, and exceptionTimes counts failed attempts.
     */
    private class LogEntry {

        JSONArray logsContent;
        boolean hasSavedInFile = false;
        String logFileKey = null;
        int exceptionTimes = 0;

    }

    private class LogHandlerThread extends Thread {

        @Override
        public void run() {
            // Without a disk cache the thread ends immediately and queued entries are never
            // uploaded.
            if (logDiskCache != null) {
                LoggerWrapper.d(TAG, "start log handler thread, wait 5s");
                try {
                    // Waits five seconds before the first take; an interrupt only ends the wait
                    // early.
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException interruptedException) {

                }
                LoggerWrapper.d(TAG, "start handle log");
                while (threadIsAlive) {
                    LogEntry logEntry = null;
                    try {
                        LoggerWrapper.d(TAG, "take a log entry");
                        logEntry = diskQueue.take();
                        String logFileKey = logEntry.logFileKey;
                        JSONArray logsContent = logEntry.logsContent;
                        if (!isLogEnabled) {
                            if (!TextUtils.isEmpty(logFileKey)) {
                                logDiskCache.removeLog(logFileKey);
                            }
                            continue;
                        }

                        // Entries with no records are either empty buffers, skipped when keyless,
                        // or cache files loaded now; a missing, empty or unparsable file is
                        // deleted and the entry dropped.
                        if (logsContent == null || logsContent.length() == 0) {
                            if (TextUtils.isEmpty(logFileKey)) {
                                continue;
                            }
                            String logs = logDiskCache.readLog(logFileKey);
                            if (TextUtils.isEmpty(logs)) {
                                logDiskCache.removeLog(logFileKey);
                                continue;
                            }
                            try {
                                logsContent = new JSONArray(logs);
                                logEntry.logsContent = logsContent;
                            } catch (JSONException jsonException) {
                            }
                            if (logsContent == null || logsContent.length() <= 0) {
                                logDiskCache.removeLog(logFileKey);
                                continue;
                            }
                        }

                        LoggerWrapper.d(TAG, "start upload log");
                        String logInfo = logsContent.toString();
                        TransitClientLogUploadRpcFacade rpcInvoker = RPCProxyHost
                                .getInterfaceProxy(TransitClientLogUploadRpcFacade.class);

                        if (rpcInvoker == null) {
                            // Handled like a failed call: the entry is retried once, then
                            // written to disk.
                            throw new IllegalStateException("rpc proxy unavailable");
                        }

                        TransitClientLogUploadRequest logUploadRequest = new TransitClientLogUploadRequest();
                        logUploadRequest.logInfo = logInfo;
                        BaseServiceResult baseServiceResult = rpcInvoker.upload(logUploadRequest);
                        LoggerWrapper.d(
                            TAG,
                            String.format("response of rpc, success=%b, code=%s, msg=%s",
                                baseServiceResult.success, baseServiceResult.errorCode,
                                baseServiceResult.errorMessage));
                        if (baseServiceResult.success) {
                            // On success the cache file is deleted, with one more attempt if the
                            // first fails; a second failure is reported through behaviour, which
                            // adds a record to the current buffer.
                            if (logEntry.hasSavedInFile || !TextUtils.isEmpty(logFileKey)) {
                                boolean rst = logDiskCache.removeLog(logFileKey);
                                LoggerWrapper.d(TAG, "result for delete log is:" + rst);
                                if (!rst) {
                                    rst = logDiskCache.removeLog(logFileKey);
                                }
                                if (!rst) {
                                    LoggerWrapper.d(TAG, "delete log twice failed");
                                    XflushLogHelper.this
                                            .behaviour(LogConstants.SEED_ID_LOG_DELETE_FAILED, null);
                                }
                            }
                        } else {
                            // On a reported failure an entry not yet on disk is written under its
                            // key or a new time-based key; the entry is not queued again, so the
                            // file is sent only after a later initialize picks it up.
                            if (!logEntry.hasSavedInFile) {
                                LoggerWrapper.d(TAG,
                                    "upload failed, save log content to cache");
                                String targetFileKey = TextUtils.isEmpty(logFileKey) ? String
                                    .valueOf(System.currentTimeMillis()) : logFileKey;
                                logDiskCache.writeLog(targetFileKey, logInfo);
                            }
                        }
                    } catch (Exception e) {
                        // With MAX_EXCEPTION_TIMES 2, the first exception sets exceptionTimes to 1
                        // and re-queues the entry at the tail; the second sets it to 2 and
                        // saveLogEntry writes it to disk. A null entry means take() itself failed.
                        if (logEntry != null) {
                            logEntry.exceptionTimes += 1;
                            if (logEntry.exceptionTimes < MAX_EXCEPTION_TIMES) {
                                diskQueue.add(logEntry);
                            } else {
                                saveLogEntry(logEntry);
                            }
                        }
                        LoggerWrapper.e(TAG, "", e);
                    }
                }

                LoggerWrapper.d(TAG, "thread interrupt, save logs to cache");
                // After close, every queued entry not already on disk is written through
                // saveLogEntry, which skips empty buffers.
                for (LogEntry entry : diskQueue) {
                    if (entry.hasSavedInFile) {
                        continue;
                    }
                    saveLogEntry(entry);
                }
                // close log disk cache
                logDiskCache.close();
                logDiskCache = null;
            }
        }

    }

}
