/*
 * Boots the SDK from the Application. init sets up logging, the device environment and security,
 * then the RPC layer, and in the main process only the AMCS, AMCS-lite and attribution managers.
 * The context stored by init is later read by the location helpers, so init must come before them.
 * The environment collector it registers builds an EnvironmentInfo on demand from app, OS, locale
 * and security-token data. getMobileEnvInfo copies that into a MobileEnvInfo and adds the
 * last-known location and the network type, while cookie removal and gateway switching pass
 * straight to RPCManager.
 */
package com.alipay.plus.android.tngkit.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.alipaysecuritysdk.apdid.face.Configuration;
import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.common.log.ILogger;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.utils.MiscUtils;
import com.alipay.iap.android.lbs.LBSLocation;
import com.alipay.iap.android.lbs.LBSLocationManagerProxy;
import com.alipay.iap.android.lbs.LBSLocationRequest;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.tngkit.sdk.amcs.AmcsManager;
import com.alipay.plus.android.tngkit.sdk.amcs.AttributionManager;
import com.alipay.plus.android.tngkit.sdk.amcs_lite.AmcsLiteManager;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGRPCConfig;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.common.facade.base.MobileEnvInfo;
import com.ta.utdid2.device.UTDevice;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import my.com.dorrevia.common.util.AndroidUtilsKt;

public class TNGKitManager {
    private static final        String               TAG      = "TNGKitManager";

    /**
     * Application context saved by init; getLbsInfo and getLocation read it, so they rely on init
     * having run.
     */
    private static              Context              context;

    /**
     * NOTE: Remember to call the method before calling other methods.
     */
    public static void init(Application application, TNGRPCConfig tngrpcConfig, ILogger logger,
                            APSecuritySdk.InitResultListener initResultListener, String channelId,
                            AttributionManager.AttributionConfigFetcher attributionConfigFetcher) {
        // In the main process both tngrpcConfig and attributionConfigFetcher are dereferenced, so
        // there they must be non-null.
        context = application;

        /* init logger & IAPlog **/
        initIAPLog(application, tngrpcConfig, channelId);
        // initIAPLog runs first and may return early with only an error log when the config or its
        // log product id is missing; the rest of init continues either way.
        LoggerWrapper.init(application);
        LoggerWrapper.customizeLogger(logger);

        /* init security **/
        initEnvironmentInfo(application, initResultListener);
        initSecurityGuard(application);

        /* init Rpc **/
        RPCManager.initRpc(application, tngrpcConfig);

        /* only in the main process **/
        if (MiscUtils.isMainProcess(application)) {
            /* init amcs **/
            AmcsManager.getInstance().init(application, tngrpcConfig.environment);
            /* init amcs-lite **/
            AmcsLiteManager.getInstance().init(application, tngrpcConfig.environment);
            /* init attribution **/
            AttributionManager.getInstance().initWithDelay(application,
                    attributionConfigFetcher.getConfig());
        }
    }

    public static String getAppVersion(Context applicationContext) {
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager()
                .getPackageInfo(applicationContext.getPackageName(), 0);
            // Returns the manifest versionName, or an empty string when the package lookup throws.
            String version = packageInfo.versionName;
            return version;
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "getAppVersion exception", e);
            return "";
        }
    }

    private static EnvironmentInfo getBaseEnvironmentInfo(Context applicationContext) {

        // Fixed terminal, OS and app identifiers plus the current OS release, app version and
        // locale; the token id is added by the collector in initEnvironmentInfo.
        EnvironmentInfo environmentInfo = new EnvironmentInfo();
        environmentInfo.terminalType = "APP";
        environmentInfo.osType = "android";
        environmentInfo.osVersion = Build.VERSION.RELEASE;
        environmentInfo.appVersion = getAppVersion(applicationContext);
        environmentInfo.appId = "WALLET_TNG";
        environmentInfo.locale = getLocale();

        return environmentInfo;
    }

    /**
     * Exceptions from the location lookup propagate; getMobileEnvInfo catches them and still
     * returns the other fields.
     */
    private static Map<String, String> getLbsInfo() throws Exception {
        Context applicationContext = context;

        LBSLocation location = getLocation();
        String lat = String.valueOf(location.getLatitude());
        String lon = String.valueOf(location.getLongitude());
        String nullReason = String.valueOf(location.getErrorCode());
        String timestamp = String.valueOf(location.getTime());
        Map<String, String> map = new HashMap<>();

        map.put("Latitude", lat);
        map.put("Longitude", lon);
        // The location error code is stored as text next to the coordinates and the fix time.
        map.put("LBSNullReason", nullReason);
        map.put("LBS_CHECK_IN_TIME", timestamp);

        // add network type
        map.put("mobileNetwork", AndroidUtilsKt.getNetworkType(applicationContext));
        return map;
    }

    private static String getLocale() {
        Locale locale;
        // Takes the first entry of the user's locale list on Android N and later, else the default
        // Locale, and joins language and country with a dash, e.g. ms and MY give "ms-MY".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !LocaleList.getDefault().isEmpty()) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        if (locale == null) {
            return "en_US";
        }
        String country = locale.getCountry();
        String language = locale.getLanguage();
        return language + "-" + country;
    }

    private static LBSLocation getLocation() throws Exception {
        Context applicationContext = context;
        LBSLocationRequest request = new LBSLocationRequest();
        // The config value is in minutes and is converted to milliseconds: the default 15 gives 15
        // * 60 * 1000 = 900000.
        request.cacheValidTime = ConfigCenter.getInstance()
            .getIntConfig("lbs_cache_interval", 15) * 60 * 1000;
        LBSLocation location = LBSLocationManagerProxy.getInstance()
            .getLastKnownLocation(applicationContext, request);
        return location;
    }

    public static MobileEnvInfo getMobileEnvInfo() {
        MobileEnvInfo mobileEnvInfo = new MobileEnvInfo();
        // With no environment info, an empty MobileEnvInfo is returned; otherwise the base fields
        // are copied, and location entries are merged into extendInfo, replacing any entries with
        // the same keys.
        EnvironmentInfo mobileEnv = EnvironmentInfoHost.getEnvironmentInfo();
        if (mobileEnv != null) {
            mobileEnvInfo.tokenId = mobileEnv.tokenId;
            mobileEnvInfo.clientIp = mobileEnv.clientIp;
            mobileEnvInfo.terminalType = mobileEnv.terminalType;
            mobileEnvInfo.osType = mobileEnv.osType;
            mobileEnvInfo.osVersion = mobileEnv.osVersion;
            mobileEnvInfo.appVersion = mobileEnv.appVersion;
            mobileEnvInfo.clientKey = mobileEnv.clientKey;
            try {
                Map<String, String> lbsInfo = getLbsInfo();
                if (mobileEnvInfo.extendInfo == null) {
                    mobileEnvInfo.extendInfo = new HashMap<>(lbsInfo);
                } else {
                    mobileEnvInfo.extendInfo.putAll(lbsInfo);
                }
            } catch (Exception e) {
                // A failed location lookup is only printed; the copied fields are still returned.
                e.printStackTrace();
            }
        }

        return mobileEnvInfo;

    }

    /**
     * 获取当前切换到的RPC配置
     */
    public static TNGRPCConfig getSwitchRpcConfig() {
        // Same config object the RPC layer uses for outgoing requests.
        return RPCManager.getSwitchRpcConfig();
    }

    private static void initEnvironmentInfo(Context applicationContext,
                                            APSecuritySdk.InitResultListener listener) {

        // Only the main process registers the collector or starts token generation.
        if (!MiscUtils.isMainProcess(applicationContext)) {
            return;
        }
        EnvironmentInfoHost
            .setEnvironmentInfoCollector(new EnvironmentInfoHost.IEnvironmentInfoCollector() {
                @Override
                public EnvironmentInfo getEnvironmentInfo() {
                    // Built again on every call, so app version and locale stay current; tokenId
                    // is whatever token result the security SDK holds at that moment.
                    EnvironmentInfo environmentInfo = getBaseEnvironmentInfo(applicationContext);
                    environmentInfo.tokenId = APSecuritySdk.getInstance(applicationContext)
                        .getTokenResult().apdidToken;
                    return environmentInfo;
                }
            });

        // Without a listener, the token is not initialised here, though the collector above stays
        // installed.
        if (null == listener) {
            return;
        }

        // get utdid -> get apdid token
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggerWrapper.v(TAG, "generateUtDid...");
                // The device id is fetched first because it is passed as tid to initToken, all on
                // the background thread started below.
                String deviceId = UTDevice.getUtdid(applicationContext);
                LoggerWrapper.v(TAG, "generateUtDid finish,deviceId = " + deviceId);
                APSecuritySdk securitySdk = APSecuritySdk.getInstance(applicationContext);
                // The configuration is set before initToken so the token request uses it.
                securitySdk.setConfiguration(Configuration.getConfiguration(
                        Configuration.Locale.Malaysia, 0));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tid", deviceId);
                securitySdk.initToken(params, new APSecuritySdk.InitResultListener() {
                    @Override
                    public void onResult(APSecuritySdk.TokenResult tokenResult) {
                        if (null != listener) {
                            listener.onResult(tokenResult);
                        }
                    }
                });
            }
        }, "generateUtDid").start();

    }

    /**
     * init IAPLog
     */
    private static void initIAPLog(Application application, TNGRPCConfig tngrpcConfig,
                                   String channelId) {
        // Without a config or a log product id, IAPLog is left uninitialised.
        if (tngrpcConfig == null || TextUtils.isEmpty(tngrpcConfig.iapLogProductID)) {
            LoggerWrapper.e(TAG, "initIAPLog tngrpcConfig  is null ");
            return;
        }
        String iapLogGW = tngrpcConfig.iapLogGW;
        LoggerFactory.init(application);
        // One gateway serves both log upload and log config.
        LoggerFactory.getLogContext().setLogHost(iapLogGW);
        LoggerFactory.getLogContext().setLogConfigHost(iapLogGW);
        LoggerFactory.getLogContext().setProductID(tngrpcConfig.iapLogProductID);
        LoggerFactory.getLogContext().setUserID(tngrpcConfig.userId);
        // A null channel is stored as an empty string.
        if (channelId != null) {
            LoggerFactory.getLogContext().setChannelId(channelId);
        } else {
            LoggerFactory.getLogContext().setChannelId("");
        }

        class ExtParamComparator implements Comparator<String> {

            @Override
            public int compare(String object1, String object2) {
                // Natural string order; a null on either side compares as equal.
                if (object1 == null || object2 == null) {
                    return 0;
                } else {
                    return object1.compareTo(object2);
                }
            }

        }

        LoggerFactory.getLogContext().setExtParamComparator(new ExtParamComparator());
        LoggerFactory.getLogContext().setLogAliveInterval(1800000L);//设置手机活跃日志上传间隔，30分钟
    }

    private static void initSecurityGuard(Context applicationContext) {
        SecurityGuardManager securityGuardManager;
        try {
            // A SecException here ends setup after logging its code; a non-null instance counts as
            // already initialised, so only a null result starts the async initializer.
            securityGuardManager = SecurityGuardManager.getInstance(applicationContext);
        } catch (SecException e) {
            int errorCode = e.getErrorCode();
            LoggerWrapper.e(TAG, "initSecurityGuard error code is = " + errorCode);
            return;
        }
        if (securityGuardManager != null) {
            // 初始化过了
            return;
        }

        // Initialisation is asynchronous and the listener only logs the outcome, so init returns
        // before the guard is ready.
        IInitializeComponent initializer = SecurityGuardManager.getInitializer();
        try {
            initializer.registerInitFinishListener(new IInitializeComponent.IInitFinishListener() {
                @Override
                public void onError() {
                    LoggerWrapper.e(TAG, "securityGuardManager init error");
                }

                @Override
                public void onSuccess() {
                    LoggerWrapper.e(TAG, "securityGuardManager init success");
                }
            });

            initializer.initializeAsync(applicationContext);
        } catch (SecException e) {
            int errorCode = e.getErrorCode();
            LoggerWrapper.e(TAG, "error code is = " + errorCode);
        }

    }

    /**
     * 移除 cookie
     */
    public static void removeCookie() {
        // Does nothing before an RPC config exists or when the gateway has no cookies.
        RPCManager.removeCookie();
    }

    /**
     * 切换RPC网关地址
     */
    public static void switchRpcConfig(TNGRPCConfig tngrpcConfig) {
        // RPCManager ignores a null config, leaving the current gateway in place.
        RPCManager.switchRpcConfig(tngrpcConfig);
    }
}
