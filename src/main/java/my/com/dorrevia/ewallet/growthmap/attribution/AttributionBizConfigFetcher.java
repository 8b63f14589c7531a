/*
 * Builds the attribution SDK configuration each time getConfig is called. It sets fixed
 * identifiers and endpoints, and takes the channel from preset app info or from app-store
 * detection. It then reads a standard-event token from the SecurityGuard static data store,
 * choosing one of two stored entries depending on the signing-certificate check. An empty token or
 * any thrown error is reported as a monitor behaviour event and becomes an empty string, so
 * getConfig does not fail because of the token.
 */
package my.com.dorrevia.ewallet.growthmap.attribution;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.utils.MiscUtils;
import com.alipay.plus.android.tngkit.sdk.amcs.AttributionManager;

import java.util.HashMap;

import my.com.dorrevia.common.util.AppPreSetInfoHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

public class AttributionBizConfigFetcher implements AttributionManager.AttributionConfigFetcher {
    private static final String TAG = "AttributionBizConfigFetcher";

    @Override
    public AttributionManager.AttributionConfig getConfig() {
        // The application instance serves as the Context for both the preset-info helper and the
        // SecurityGuard lookup below.
        Context context = App.getInstance();
        AttributionManager.AttributionConfig attributionConfig = new AttributionManager.AttributionConfig();
        attributionConfig.amcsAppId = "YOUR_AMCS_APP_ID";  // AMCS 申请到的 appId
        attributionConfig.tenantId = "YOUR_TENANT_ID"; // 产品对应的租户信息
        attributionConfig.appId = "YOUR_APP_ID"; // 客户端申请到的 appId
        attributionConfig.gatewayUrl = "https://gateway.example/mgw.htm"; // 请求地址
        attributionConfig.workspaceId = "PROD"; // 工作空间

        String preSetInfo = AppPreSetInfoHelper.INSTANCE.getAppPreSetInfo(context);
        // Preset info wins whenever it has any text; only a null or empty value falls back to
        // channel detection.
        if(TextUtils.isEmpty(preSetInfo)) {
            attributionConfig.appChannel = AppPreSetInfoHelper.getAppStoreChannel(context);  // 检测渠道值
        } else {
            attributionConfig.appChannel = preSetInfo;
        }

        String stdEventAppToken = "";
        if (TextUtils.isEmpty(stdEventAppToken)) {
            // The token comes from secure storage; a failed read yields an empty string, never
            // null.
            stdEventAppToken = getStdEventAppToken(context);
        }
        attributionConfig.stdEventAppToken = stdEventAppToken; // 标准事件token
        attributionConfig.stdEventBizId = "YOUR_STD_EVENT_BIZ_ID"; // 标准事件BizId
        attributionConfig.stdEventReportUrl = "https://ap-southeast-3.polaris.aliyuncs.com";
        attributionConfig.initDelayTime = 4000;  // SDK 初始化延迟
        return attributionConfig;
    }

    private static String getStdEventAppToken(Context context) {
        LoggerWrapper.i(TAG, "call getStdEventAppToken");
        // The secret name chooses between two stored entries according to the result of the
        // signing-certificate check.
        String secertName = WalletSecurityManager.isSigningCertValid(context) ? "0335_1" : "0335";
        try {
            SecurityGuardManager mSecurityGuardManager = SecurityGuardManager.getInstance(context);
            IStaticDataStoreComponent mIStaticDataStoreComponent = mSecurityGuardManager.getStaticDataStoreComp();
            // When no store component is available, the method falls through to the final empty
            // return without reporting anything.
            if (null != mIStaticDataStoreComponent) {
                // 获取安全存储的数据，名字必须和配置的key对应
                String extraData = mIStaticDataStoreComponent.getExtraData("IAPDTTrackerAppToken", secertName);
                if (TextUtils.isEmpty(extraData)) {
                    reportAppTokenFailure("app token is empty");
                    return "";
                }
                // Only an MD5 digest of the token is logged, so logs can show which token was read
                // without holding its value.
                LoggerWrapper.i(TAG, "app token md5 = " + MiscUtils.md5(extraData));
                return extraData;
            }
        } catch (Throwable e) {
            String errorMessage = e.toString();
            // SecException carries an error code beyond its message, so the code is appended to
            // the reported text.
            if (e instanceof SecException) {
                errorMessage = errorMessage + " " + ((SecException) e).getErrorCode();
            }
            LoggerWrapper.e(TAG, "Cannot getSecurityExtraData!", e);
            reportAppTokenFailure(errorMessage);
        }
        return "";
    }

    /**
     * Sends a one-entry map under a single event name, used both for an empty token and for a
     * thrown error.
     */
    private static void reportAppTokenFailure(String errorMessage) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("errorMessage", errorMessage);
        MonitorWrapper.behaviour("attribution_app_token_get_fail", map);
    }
}
