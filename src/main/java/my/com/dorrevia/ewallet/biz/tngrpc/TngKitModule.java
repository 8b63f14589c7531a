/*
 * Configures and starts TNGKit with the production gateway, app and logging settings, the stored
 * account id, the environment sign key, an HTTP-backed RPC proxy and the logout interceptor. The
 * custom monitor is installed first, and ExceptionMonitor starts only after TNGKitManager.init
 * returns. The APSecuritySdk token is forwarded to EkycModule when its callback fires.
 */
package my.com.dorrevia.ewallet.biz.tngrpc;

import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.tngkit.sdk.TNGKitManager;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGEnvironment;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGRPCConfig;
import com.alipay.plus.android.transit.integration.tng.TngRpcProxy;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.api.TNGKitLog;
import my.com.dorrevia.ewallet.api.TNGMonitor;
import my.com.dorrevia.ewallet.api.TransitTngHttpProxy;
import my.com.dorrevia.ewallet.biz.ekyc.EkycModule;
import my.com.dorrevia.ewallet.growthmap.ExceptionMonitor;
import my.com.dorrevia.ewallet.growthmap.attribution.AttributionBizConfigFetcher;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.AppPreSetInfoHelper;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

public class TngKitModule {
    public static void initTngKit(App context){
        MonitorWrapper.customizeMonitor(new TNGMonitor());
        TNGRPCConfig config = new TNGRPCConfig();
        // gwUrl, appId, workspaceId and appKey repeat the values Http2Module gives the mPaaS SDK;
        // keep the two files in step.
        config.gwUrl = "https://mpaasgw.example/mgw.htm";
        config.appId = "YOUR_MPAAS_APP_ID";
        config.workspaceId = "PROD";
        config.version = "2.0";
        config.tenantId = "YOUR_TENANT_ID";
        config.appKey = "YOUR_MPAAS_APP_KEY";
        config.iapLogGW = "https://mdap.example";
        config.iapLogProductID = "YOUR_IAP_LOG_PRODUCT_ID";
        config.iapLogVersion = "1.7.15";
        config.environment = TNGEnvironment.fromString("prod");
        // Runs before the store channel is read further down through the same helper.
        AppPreSetInfoHelper.cachePresetInfo(context);
        String accountId = TngSecurityStorage.getString(context, "accountId");
        LogUtils.info("App  ----- 账户："+accountId);
        // TextUtils.isEmpty covers both null and "", so a missing account leaves userId at its
        // default.
        if(!TextUtils.isEmpty(accountId)) {
            config.userId = accountId;
        }
        config.authCode = WalletSecurityManager.getSignKeyForEnv(context);
        /**
         * 设置 RPC 代理
         */
        config.irpcProxy = new TngRpcProxy(new TransitTngHttpProxy(context));
        /**
         * 设置拦截器
         */
        config.tngrpcWithModleInterceptor = new TngrpcLogoutInterceptor();
        String storeChannel = AppPreSetInfoHelper.getStoreChannel(context);
        TNGKitManager.init(context, config,new TNGKitLog(), new APSecuritySdk.InitResultListener(){
            @Override
            public void onResult(APSecuritySdk.TokenResult tokenResult) {
                // Hands the device token from the security SDK's init result to EkycModule.
                EkycModule.setApdidToken(tokenResult.apdidToken);
            }
        }, storeChannel, new AttributionBizConfigFetcher());
        ExceptionMonitor.init();
    }
}
