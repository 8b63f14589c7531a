/*
 * Wires the mPaaS network SDK's pluggable services to app-supplied implementations and then
 * obtains the core HTTP manager. init stores the App in a static field and installs one default
 * bean per factory: app info, logger, device info, storage, monitoring and security. The app-info
 * and security providers read that static field each time they are called, so init must run before
 * the SDK asks them for anything. The logger forwards to android.util.Log, storage keeps values in
 * an in-memory map, and monitoring records go to MonitorWrapper and LoggerWrapper.
 */
package my.com.dorrevia.ewallet.biz.tngrpc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import android.util.Log;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.mobile.common.netsdkextdepend.appinfo.DefaultAppInfoManager;
import com.alipay.mobile.common.netsdkextdepend.deviceinfo.DefaultDeviceInfoManager;
import com.alipay.mobile.common.netsdkextdepend.monitorinfo.DefaultMonitorInfoManager;
import com.alipay.mobile.common.netsdkextdepend.security.DefaultSecurityManager;
import com.alipay.mobile.common.netsdkextdepend.storager.DefaultStorageManager;
import com.alipay.mobile.common.netsdkextdependapi.appinfo.AppInfoManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoManagerAdapter;
import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerAdapter;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorInfoManager;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorInfoManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorLoggerModel;
import com.alipay.mobile.common.netsdkextdependapi.security.SecurityManagerFactory;
import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.storager.StorageManagerFactory;
import com.alipay.mobile.common.transport.http.inner.CoreHttpManager;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.ta.utdid2.device.UTDevice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

public class Http2Module {

    public static void init(App appContext){
        // Assigned before any provider is installed, so AppInfoProvider and WalletSecurityProvider
        // do not read a null context once init has run.
        Http2Module.appContext = appContext;
        AppInfoManagerFactory.getInstance().setDefaultBean(new AppInfoProvider());
        // Same gateway URL as TNGRPCConfig.gwUrl in TngKitModule; changing one without the other
        // points the two stacks at different gateways.
        ReadSettingServerUrl.getInstance().setCustGwURL("https://mpaasgw.example/mgw.htm");
        LoggerManagerFactory.getInstance().setDefaultBean(createLoggerAdapter());
        DeviceInfoManagerFactory.getInstance().setDefaultBean(createDeviceInfoAdapter(appContext));
        StorageManagerFactory.getInstance().setDefaultBean(createStorageManager(appContext));
        MonitorInfoManagerFactory.getInstance().setDefaultBean(createMonitorInfoManager(appContext));
        SecurityManagerFactory.getInstance().setDefaultBean(new WalletSecurityProvider());
        // Obtained after every default bean above is set; the returned instance is not kept here.
        CoreHttpManager.getInstance(appContext.getApplicationContext());
    }

    /**
     * mPaaS h2部分日志使用
     */
    @NonNull
    private static LoggerManagerAdapter createLoggerAdapter() {
        // Maps each SDK log level to the matching Log method, with s as the tag and s1 as the
        // message; the Throwable-only overloads log an empty message with the stack trace.
        return new LoggerManagerAdapter() {
            @Override
            public void info(String s, String s1) {
                Log.i(s,s1);
            }

            @Override
            public void verbose(String s, String s1) {
                Log.v(s,s1);
            }

            @Override
            public void debug(String s, String s1) {
                Log.d(s,s1);
            }

            @Override
            public void warn(String s, String s1) {
                Log.w(s,s1);
            }

            @Override
            public void warn(String s, Throwable throwable) {
                Log.w(s,"",throwable);
            }

            @Override
            public void warn(String s, String s1, Throwable throwable) {
                Log.w(s,s1, throwable);
            }

            @Override
            public void error(String s, String s1) {
                Log.e(s,s1);
            }

            @Override
            public void error(String s, Throwable throwable) {
                Log.e(s,"",throwable);
            }

            @Override
            public void error(String s, String s1, Throwable throwable) {
                Log.e(s,s1, throwable);
            }

            @Override
            public void printInfo(String s,String s1) {
                Log.i(s,s1);
            }

            @Override
            public void printError(String s,Throwable throwable) {
                Log.e(s,"", throwable);
            }
        };
    }

    /**
     * 各设备标识目前都返回utdid
     */
    @NonNull
    private static DeviceInfoManagerAdapter createDeviceInfoAdapter(final Context context) {
        // Overrides only the four identifier getters, each querying UTDevice with the captured
        // context on every call; any other device info comes from DefaultDeviceInfoManager.
        return new DefaultDeviceInfoManager() {
            @Override
            public String getDeviceId() {
                return UTDevice.getUtdid(context);
            }

            @Override
            public String getClientId() {
                return UTDevice.getUtdid(context);
            }

            @Override
            public String getImei() {
                return UTDevice.getUtdid(context);
            }

            @Override
            public String getImsi() {
                return UTDevice.getUtdid(context);
            }
        };
    }

    /**
     * mPaaS 存储机制，仅保存在内存中
     */
    @NonNull
    private static DefaultStorageManager createStorageManager(final Context context) {
        // The map belongs to this one anonymous instance, so its contents are shared by all SDK
        // callers and are lost when the process ends.
        return new DefaultStorageManager() {
            Map<String, Serializable> store = new HashMap<String, Serializable>();
            @Override
            public boolean saveSerializable(String s, Serializable serializable,long endTime) {
                try {
                    store.put(s,serializable);
                } catch (Throwable exception){
                    Log.e("APP", "[saveSerializable] Exception = " + exception.toString());
                    return false;
                }
                return true;
            }
            @Override
            public Serializable getSerializable(String s) {
                return store.get(s);
            }

            @Override
            public boolean remove(String s) {
                // Reports true whether or not the key was present.
                store.remove(s);
                return true;
            }
        };
    }

    /**
     * record 上报性能日志，isTraficConsumeAccept 始终返回 true
     */
    private static MonitorInfoManager createMonitorInfoManager(Context context) {
        return new DefaultMonitorInfoManager(){

            @Override
            public void record(MonitorLoggerModel model) {
                // A null model is dropped without logging.
                if (model == null) {
                    return;
                }
                // The model's sub-type goes to MonitorWrapper.performance under the fixed name
                // performance along with its ext params, and is also the LoggerWrapper tag for the
                // model's toString.
                MonitorWrapper.performance("performance",
                        model.getSubType(), model.getExtParams());
                LoggerWrapper.i(model.getSubType(), model.toString());
            }

            @Override
            public boolean isTraficConsumeAccept(String s) {
                return true;
            }
        };
    }

    /**
     * 返回当前应用的 versionName，获取失败时返回空串
     */
    private static String getAppVersion(Context context) {
        // Starts as the empty string and is replaced only when getPackageInfo3 returns a non-null
        // PackageInfo.
        String version = "";
        PackageInfo pi = getPackageInfo3(context);
        if (pi != null) {
            version = pi.versionName;
        }
        return version;
    }
    /**
     * Looks up this app's own package with the GET_CONFIGURATIONS flag; any exception is printed
     * and null is returned, which getAppVersion turns into an empty version.
     */
    private static PackageInfo getPackageInfo3(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Set only by init and read by AppInfoProvider and WalletSecurityProvider whenever the SDK
     * calls them.
     */
    private static Context appContext;

    /**
     * Supplies app identity to the SDK: the version is read from the package manager on every
     * call, while the mPaaS app id, key, workspace and debuggable flag are fixed values.
     */
    private static class AppInfoProvider extends DefaultAppInfoManager {
        @Override
        public String getProductVersion() {
            return getAppVersion(appContext);
        }

        // mPaaS appid
        @Override
        public String getAppIdForMPaaS() {
            return "YOUR_MPAAS_APP_ID";
        }

        // mPaaS appKey
        @Override
        public String getAppKeyForMPaaS() {
            return "YOUR_MPAAS_APP_KEY";
        }

        // 区分环境的信息
        @Override
        public String getWorkspaceIdForMPaaS() {
            // Matches the workspaceId set in TngKitModule's TNGRPCConfig.
            return "PROD";
        }

        // app是否可调试
        @Override
        public boolean isDebuggable() {
            return false;
        }

    }

    /**
     * 签名用callback
     */
    private static class WalletSecurityProvider extends DefaultSecurityManager {
        /**
         * Ignores the SignRequest and returns the same environment sign key that TngKitModule
         * stores in config.authCode, read through appContext.
         */
        @Override
        public String getAuthCodeForSecurityGuard(SignRequest request) {
            return WalletSecurityManager.getSignKeyForEnv(appContext);
        }
    }
}
