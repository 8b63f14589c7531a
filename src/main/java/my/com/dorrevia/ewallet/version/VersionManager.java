/*
 * Polls the server for version data on a background thread every five seconds and launches the
 * update activity when a newer build is reported. pollVersion builds a request config from the
 * stored login, session and content-version values and sends it only while the network is
 * connected. handleResponse parses the reply, drops it if the current page is excluded, stores
 * both version strings and posts MSG_VERSION_CHECK. handleMessage sets taskExecuted, which ends
 * the loop. It then checks the mandatory version before the latest version against
 * AppVersion.versionCode. setExcludedActivities must be called before the first response arrives.
 */
package my.com.dorrevia.ewallet.version;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealVersionListerner;
import my.com.dorrevia.ewallet.api.net.NetworkUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.AppVersion;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.AppversionModel;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class VersionManager {

     /**
      * Version strings from the last accepted reply, parsed with Integer.valueOf in handleMessage;
      * an empty or null value skips that check.
      */
     String mandatoryVersion;

     String latestVersion;
     public Application application;
    /**
     * Matched against TopActivityProvider's current page name; it must be non-null by the time
     * handleResponse runs.
     */
    private List excludedActivities;// 定义的名单内的Activity 不做弹框处理
    /**
     * Once true, the polling loop stops and later replies are ignored. It is volatile because the
     * polling thread reads it while the handler's thread writes it.
     */
    public volatile boolean taskExecuted;

    private static VersionManager instance;

    public static final int MSG_VERSION_CHECK = 0;

    private VersionManager(Application app) {
        this.application = app;
    }

    /**
     * Lazy singleton: the first caller's Application is kept and later arguments are ignored.
     * Creating the instance also creates handler, which binds to the calling thread's looper, so
     * the first call needs a thread that has one.
     */
    public static VersionManager getInstance(Application app) {
        if (instance == null) {
            instance = new VersionManager(app);
        }
        return instance;
    }


    public void setExcludedActivities(List list) {
        excludedActivities = list;
    }


    /**
     * Each call starts another thread; two calls run two loops that share the same flag.
     */
    public void startPolling() {
        PollingTask pollingTask = new PollingTask();
        new Thread(pollingTask).start();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            LogUtils.info("VersionManager   handleMessage executeTaskFalg " + taskExecuted);
            // The flag check lets only the first queued MSG_VERSION_CHECK act, even if several
            // replies posted before it was set.
            if (msg.what == MSG_VERSION_CHECK && !taskExecuted) {
                // The flag is set before the comparison, so the first accepted reply ends polling
                // even when no update is needed.
                taskExecuted = true;
                // Mandatory is checked first. For example, mandatory 120, latest 130 and installed
                // 110 starts the mandatory dialog; with mandatory 100 the optional check runs
                // instead and starts the optional one.
                if (!TextUtils.isEmpty(mandatoryVersion) && Integer.valueOf(mandatoryVersion) > AppVersion.versionCode) {
                    VersionDialigActivity.start(application, VersionDialigActivity.MANDATORY_UPDATE);
                } else if (!TextUtils.isEmpty(latestVersion) &&
                        Integer.valueOf(latestVersion) > Integer.valueOf(AppVersion.versionCode)) {
                    VersionDialigActivity.start(application, VersionDialigActivity.OPTIONAL_UPDATE);
                }


            }
        }
    };


    class PollingTask implements Runnable {

        @Override
        public void run() {
            pollVersion();
        }
    }

    public void pollVersion() {
        // The flag is read once per pass, after the previous request was handed off, so replies
        // can still arrive after it turns true; handleResponse drops them.
        while (!taskExecuted) {
            try {
                Thread.sleep(1000 * 5);
            } catch (InterruptedException e) {

            }
            LogUtils.info("VersionManager  ---- 开启定时任务 ："+taskExecuted);
            String loginId = TngSecurityStorage.getStringOrDefault(application, "loginId", "");
            String sessionId = TngSecurityStorage.getStringOrDefault(application, "sessionId", "");
            String contentVersion = TngSecurityStorage.getStringOrDefault(application, "contentVersion", "1");
            String systemConfig = ApiService.buildConfigJson("android", contentVersion, ApiUrl.APP_VERSION, loginId, sessionId, false, false);
            // The config is built before the network check. Offline passes skip the request and
            // sleep again, so polling keeps retrying every five seconds.
            if (!NetworkUtils.isNetworkConnected(application)) {
                continue;
            }
            // Only handleData acts on the reply. Error and loading callbacks do nothing, and the
            // loop simply tries again on its next pass.
            ApiManager.getInstance().sendRequestType2(application, ApiUrl.CHECK_VERSION, systemConfig, new BaseDealVersionListerner() {

                @Override
                protected void handleData(String response) throws JSONException {
                    handleResponse(response);
                }

                @Override
                protected void handleError(String bizExceptionCode, String msg) throws JSONException {

                }

                @Override
                public void showLoading() {

                }

                @Override
                public void hideLoading() {

                }
            });
        }

    }


    public void handleResponse(String jsonString) throws JSONException {
        AppversionModel appversionModel = JsonUtils.fromJson(jsonString, AppversionModel.class);
        // A null model returns without touching the flag, so polling continues.
        if (appversionModel == null) {
            return;
        }
        String currentActivityName = TopActivityProvider.getInstance().getCurrentPage();
        // Replies that come while an excluded page is on top are discarded, not deferred; a later
        // poll tries again.
        if (excludedActivities.contains(currentActivityName)) {
            return;
        }

        LogUtils.info("VersionManager  ---- executeMas ："+taskExecuted);
        if (taskExecuted) {
            return;
        }

        mandatoryVersion = appversionModel.mandatory_update_version;
        latestVersion = appversionModel.version;

        // Posting hands the decision to the handler's thread, where the flag is set and the
        // activity is started.
        handler.sendEmptyMessage(MSG_VERSION_CHECK);

    }


}
