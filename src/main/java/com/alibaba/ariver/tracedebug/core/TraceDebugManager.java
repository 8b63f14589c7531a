/*
 * Runs one trace-debug session for a mini app. The constructor reads the start parameters, clears
 * the cache if asked, builds the reporter and native perf monitor, and seeds both startup base
 * times from the current clock. init(Page) picks a WebSocket URL, may start the perf monitor,
 * gathers device info, shows the panel and connects on an executor. The manager is also the
 * channel callback. On connect it gives the channel to the reporter and sends device info.
 * Incoming JSON is dispatched by its "type" field, and on close the engine is uninstalled for the
 * app. exitTraceDebug tears down the monitor, channel and view references.
 */
package com.alibaba.ariver.tracedebug.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.NetworkUtil;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.tracedebug.bean.DeviceInfo;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TraceDebugManager implements TraceDebugWSChannelCallback {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugManager.class.getSimpleName();

    private App                        mApp;
    private TraceDebugViewManager      mViewManager;
    private TraceDebugNativePerfMonitor mNativePerfMonitor;
    private TraceDebugWSChannel        mWSChannel;
    private TraceDataReporter mReporter;
    private DeviceInfo                       mDeviceInfo;
    private TraceDebugMode                         mTraceDebugMode;
    /**
     * Set from td_webSocket or forceSetWebSocketAddr; when non-empty, init uses it as-is and never
     * builds a URL from mChannelId.
     */
    private String                           mExtWebSocketUrl;
    private boolean                        mClearCache;
    private boolean                        mHidePanel;
    private String                           mChannelId;

    public TraceDebugManager(App app, TraceDebugMode mode) {
        mApp = app;

        mTraceDebugMode = mode;
        // scheme webSocket > channelId
        mExtWebSocketUrl = mApp.getStartParams().getString("td_webSocket", null);
        // Only the exact string "true" turns a flag on; "TRUE", "1" or an absent key all leave it
        // false.
        mClearCache = mApp.getStartParams().getString("td_clearCache", "false").equals("true");
        mHidePanel = mApp.getStartParams().getString("td_hidePanel", "false").equals("true");
        mChannelId = app.getStartParams().getString("channelId", null);

        // The extension point may yield null, so every use of debugPoint in the constructor is
        // guarded.
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (mClearCache && debugPoint != null){
            debugPoint.clearCache(app);
        }
        mReporter = new TraceDataReporter(mApp);
        mNativePerfMonitor = new TraceDebugNativePerfMonitor(mApp, mReporter);

        // Both base times start at the same instant; init may replace the tiny-app one from the
        // extension point, and initialTraceDebug replaces the appx one.
        long base = System.currentTimeMillis();
        mReporter.setAppxStartupBaseTime(base);
        mReporter.setTinyAppStartupBaseTime(base);
        if (debugPoint != null){
            // onInit runs only after the reporter exists and its base times are set, so the
            // extension receives a ready reporter.
            debugPoint.onInit(mApp, mReporter, mTraceDebugMode);
        }
    }

    private interface IdeCommand {
        String HEARTBEAT = "heartBeat";
        String GETDEVICEINFO = "getDeviceInfo";
        String DISCONNECT = "disconnect";
        String REFRESH = "refresh";
    }

    /**
     * A message with no "type" key or an unknown type is ignored; a null type makes the String
     * switch throw NullPointerException, which onMessage catches and reports as a parse error.
     */
    private void parseIDECommand(JSONObject jsonObject) {
        if (jsonObject.containsKey("type")) {
            String c = jsonObject.getString("type");
            switch (c) {
                case IdeCommand.HEARTBEAT:
                    sendHeatBeatRsp();
                    break;
                case IdeCommand.GETDEVICEINFO:
                    sendDeviceInfo();
                    break;
                case IdeCommand.DISCONNECT:
                    mWSChannel.close();
                    break;

                case IdeCommand.REFRESH:
                    sendNullData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills mDeviceInfo from the AppModel (app data first, then an app-info lookup by app id), the
     * reporter base times, the config page count, network type, a plugin model's appxVersion and
     * the host package label and version; anything unavailable keeps DeviceInfo's defaults.
     */
    private void prepareDeviceInfo() {
        AppModel appModel = mApp.getData(AppModel.class);
        if (appModel == null){
            appModel = RVProxy.get(RVAppInfoManager.class).getAppModel(
                    AppInfoQuery.make(mApp.getAppId()));
        }
        mDeviceInfo = DeviceInfo.getDeviceInfo();
        if (appModel != null) {
            mDeviceInfo.setAppId(appModel.getAppId());
            mDeviceInfo.setAppName(appModel.getAppInfoModel().getName());
            mDeviceInfo.setAppVersion(appModel.getAppVersion());
            mDeviceInfo.setAppHome(appModel.getAppInfoModel().getMainUrl());

            mDeviceInfo.setPackageSize(appModel.getAppInfoModel().getPackageSize());
            mDeviceInfo.setPackageUrl(appModel.getAppInfoModel().getPackageUrl());
            mDeviceInfo.setSubPackages(appModel.getAppInfoModel().getSubPackages());

            mDeviceInfo.setNewPackageSize(appModel.getAppInfoModel().getNewPackageSize());
            mDeviceInfo.setNewPackageUrl(appModel.getAppInfoModel().getNewPackageUrl());
            mDeviceInfo.setNewSubPackages(appModel.getAppInfoModel().getNewSubPackages());
        }

        mDeviceInfo.setStartTime(mReporter.getAppxStartupBaseTime());
        mDeviceInfo.setBaseTime(mReporter.getTinyAppStartupBaseTime());

        AppConfigModel configModel = mApp.getData(AppConfigModel.class);
        if (configModel != null) {
            mDeviceInfo.setConfigPageNum(configModel.getPages().size());
        }

        AppContext appContext = mApp.getAppContext();
        if (appContext != null) {
            try {
                Context context = appContext.getContext().getApplicationContext();
                mDeviceInfo.setDevNetworkType(NetworkUtil.getDetailNetworkType(context));

                AppModel pluginModel = null;
                // The appxRouteFramework start parameter, compared case-insensitively with "YES",
                // selects which plugin app model is queried for appxVersion.
                if ("YES".equalsIgnoreCase(BundleUtils.getString(mApp.getStartParams(), "appxRouteFramework"))) {
                    pluginModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make("68687209"));
                } else {
                    pluginModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make("66666692"));
                }

                if (pluginModel != null) {
                    if (pluginModel.getExtendInfos().containsKey("appxVersion")) {
                        mDeviceInfo.setAppxVersion(pluginModel.getExtendInfos().getString("appxVersion"));
                    }
                }

                String packageName = context.getPackageName();
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);

                // 确定name
                String name = null;

                // 1/2 通过ApplicationInfo.labelRes
                if (info.applicationInfo.labelRes != 0) {
                    name = context.getResources().getString(info.applicationInfo.labelRes);
                } else {
                    // 2/2 通过ApplicationInfo.nonLocalizedLabel
                    CharSequence cs = info.applicationInfo.nonLocalizedLabel;
                    if (cs != null) {
                        name = cs.toString();
                    }
                }

                // A null or empty label leaves the client name as DeviceInfo set it.
                if (!TextUtils.isEmpty(name)) {
                    mDeviceInfo.setClientName(name);
                }

                // 确定version
                String version = info.versionName;
                mDeviceInfo.setClientVersion(version);
            } catch (PackageManager.NameNotFoundException e) {
                // The lookup is for the app's own package; on failure only the fields set before
                // the throw are kept.
                e.printStackTrace();
            }
        }

        RVLogger.d(TAG, "mDeviceInfo: " + mDeviceInfo.toString());
    }

    /**
     * Sends whatever mDeviceInfo holds; init calls prepareDeviceInfo before creating the channel,
     * so the connect callback sends filled info.
     */
    private void sendDeviceInfo() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.getDeviceInfo, mDeviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendHeatBeatRsp() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.heartBeat, "message from android client");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh command is answered with a null payload under the refresh protocol type.
     */
    private void sendNullData() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.refresh, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNativePerfMonitor() {
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "startNativePerfMonitor...");
            mNativePerfMonitor.start();
        }
    }

    private void stopNativePerfMonitor() {
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "stopNativePerfMonitor...");
            mNativePerfMonitor.stop();
        }
    }

    /**
     * Both URL sources are cleared, so a later init returns early at the empty-URL check unless
     * forceSetWebSocketAddr supplies a new address.
     */
    protected void exitTraceDebug() {
        RVLogger.d(TAG, "exitTraceDebug...");
        stopNativePerfMonitor();
        if (mWSChannel != null){
            RVLogger.d(TAG, "close channel...");
            mWSChannel.close();
        }
        mNativePerfMonitor = null;
        mWSChannel = null;
        mExtWebSocketUrl = null;
        mChannelId = null;
        mViewManager = null;
    }

    /**
     * Takes effect only before the channel exists, because init returns at once once mWSChannel is
     * set.
     */
    public void forceSetWebSocketAddr(String pWsUrl){
        RVLogger.d(TAG, "force set ws addr: " + pWsUrl);
        mExtWebSocketUrl = pWsUrl;
    }

    public TraceDataReporter getReporter(){
        return mReporter;
    }

    protected void init(Page page) {
        App app = page.getApp();
        // Makes init run its setup once: only the first page with a usable URL opens a channel.
        if (mWSChannel != null){
            return;
        }
        String wsUrl = null;
        //优先级 scheme参数传递 > channelId
        if (!TextUtils.isEmpty(mExtWebSocketUrl)){
            wsUrl = mExtWebSocketUrl;
        } else if (!TextUtils.isEmpty(mChannelId)){
            wsUrl = String.format("wss://openchannel.alipay.com/group/connect/%s?scene=tinyAppDebug&roleType=TINYAPP&roleId=%s",
                    mChannelId, app.getAppId());
        }

        if (TextUtils.isEmpty(wsUrl)){
            RVLogger.d(TAG, "init ws...wsUrl is null, return");
            return;
        }
        RVLogger.d(TAG, "init...");
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        long startTime = debugPoint.getTinyAppStartupBaseTime(page);
        // A non-positive time from the extension falls back to the appx base time, which is the
        // constructor clock unless initialTraceDebug changed it.
        if (startTime <= 0) {
            startTime = mReporter.getAppxStartupBaseTime();
        }
        mReporter.setTinyAppStartupBaseTime(startTime);
        RVLogger.d(TAG, "setTinyAppStartupBaseTime: " + startTime);

        // Native perf sampling runs only in TRACE_DEBUG mode; NET_DEBUG and EXPERIENCE_DEBUG skip
        // it.
        if(mTraceDebugMode == TraceDebugMode.TRACE_DEBUG){
            startNativePerfMonitor();
        }
        prepareDeviceInfo();

        mWSChannel = new TraceDebugWSChannel(app.getAppId(), this);
        mViewManager = new TraceDebugViewManager(app, mTraceDebugMode);
        if (!mHidePanel){
            mViewManager.showTraceDebugPanel();
        }
        RVLogger.d(TAG, "start open channel connect, mWebSocketUrl: " + wsUrl);
        final Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", page.getRender().getUserAgent());
        final String url = wsUrl;
        // The connect runs off the caller's thread; a failure is only logged, and mWSChannel stays
        // non-null, so later init calls will not retry.
        ExecutorUtils.execute(ExecutorType.SYNC, new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d(TAG, "connect: " + url);
                    mWSChannel.connect(url, headers);
                } catch (Exception e) {
                    RVLogger.e(TAG, "trace debug connect error!", e);
                }
            }
        });

    }

    /**
     * Only the appx base time is replaced; the tiny-app base time set in init stays as it was.
     */
    protected void initialTraceDebug(long originTime) {
        mReporter.setAppxStartupBaseTime(originTime);
        RVLogger.d(TAG, "on initialTraceDebug, appx: " + mReporter.getAppxStartupBaseTime() + ", client: " + mReporter.getTinyAppStartupBaseTime());
    }

    public boolean isWSConnected(){
        return mWSChannel != null && mWSChannel.isConnected();
    }

    @Override
    public void onChannelConnected(String id) {
        RVLogger.d(TAG, "onChannelConnected id: " + id);
        mReporter.setChannel(mWSChannel);
        if (!mHidePanel){
            // The first toggle after the panel is shown switches it from connecting to connected.
            mViewManager.toggleTraceDebugPanelStatus();
        }
        sendDeviceInfo();
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (debugPoint != null){
            debugPoint.onStart(mReporter, mTraceDebugMode);
        }
    }

    @Override
    public void onConnectClosed(String id) {
        RVLogger.d(TAG, "onConnectClosed id:" + id);
        // The panel is not touched once the app has exited; the engine is uninstalled for the app
        // in either case.
        if (!mHidePanel && !mApp.isExited()){
            mViewManager.toggleTraceDebugPanelStatus();
        }
        RVProxy.get(TraceDebugEngine.class).uninstall(mApp);
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (debugPoint != null){
            debugPoint.onStop();
        }
    }

    @Override
    public void onConnectError(String id, int errorCode, String errorMessage) {
        RVLogger.e(TAG, "onConnectError id:" + id + " ,error:" + errorCode + " ,errorMessage:" + errorMessage);
    }

    @Override
    public void onMessage(byte[] bytes){
        // The bytes are decoded with the platform default charset and handled like a text frame.
        onMessage(new String(bytes));
    }

    @Override
    public void onMessage(String message){
        RVLogger.e(TAG, "onMessage message:" + message);
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            RVLogger.d(TAG, jsonObject.toJSONString());
            parseIDECommand(jsonObject);
        } catch (Exception e){
            // Any parse or dispatch failure is reported as error code 1 through onConnectError,
            // which only logs it.
            onConnectError("", 1, String.format("data parse error, message=%s", message));
        }
    }
}
