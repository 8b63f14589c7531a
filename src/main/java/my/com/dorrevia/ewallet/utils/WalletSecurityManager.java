/*
 * Wraps the Security Guard SDK for two jobs: initSecurityGuard starts its asynchronous
 * initialization with an instance of this class as the finish listener, and signInput signs a
 * string through the secure signature component. The sign key comes from getSignKeyForEnv, which,
 * for the fixed production build type, chooses between two keys by comparing the MD5 of the app's
 * first signing certificate with a fixed lowercase hex digest. SecException failures are logged;
 * signing then returns an empty string, and the certificate check returns false on any failure.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Instances serve only as the finish listener for asynchronous initialization and log its outcome.
 */
public class WalletSecurityManager implements IInitializeComponent.IInitFinishListener {

    @Override
    public void onSuccess() {
        LogUtils.info("监听成功");
    }

    @Override
    public void onError() {
        LogUtils.info("监听失败");
    }

    /**
     * 初始化服务
     */
    public static void initSecurityGuard(Context context) {
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            // Without a manager instance, initialization is skipped with no log.
            if (securityGuardManager == null) {
                return;
            }
            IInitializeComponent initializeComponent = SecurityGuardManager.getInitializer();
            // The listener is registered before initializeAsync starts, so it is in place when
            // initialization finishes.
            initializeComponent.registerInitFinishListener(new WalletSecurityManager());
            initializeComponent.initializeAsync(context);
        } catch (SecException e) {
            LogUtils.info(e + "初始化无限保镖" + e.getErrorCode());
        }
    }

    /**
     * 签名
     */
    public static String signInput(Context context, String inputData) {
        // Returned unchanged when no signature component is available or signing throws.
        String atlasInput = "";
        SecurityGuardManager securityGuardManager;
        try {
            securityGuardManager = SecurityGuardManager.getInstance(context);
        } catch (SecException e) {
            e.printStackTrace();
            LogUtils.info("sgmgr=" + e.getMessage());
            return "";
        }
        ISecureSignatureComponent signComp = securityGuardManager.getSecureSignatureComp();
        if (signComp != null) {
            HashMap<String, String> mapInput = new HashMap<String, String>();
            mapInput.put("INPUT", inputData);

            SecurityGuardParamContext paramContext = new SecurityGuardParamContext();
            paramContext.appKey = "intimate";
            paramContext.paramMap = mapInput;
            paramContext.requestType = 3;
            try {
                // The sign key is looked up on each call, so it reflects the signing-certificate
                // check at that moment.
                atlasInput = signComp.signRequest(paramContext, getSignKeyForEnv(context));
            } catch (SecException e) {
                e.printStackTrace();
                LogUtils.info("sign=" + e.getMessage());
            }
            // A null result is not logged but is still returned to the caller.
            if (atlasInput != null) {
                LogUtils.info("sign=" + atlasInput);
            }
        }
        return atlasInput;
    }

    /**
     * 获取安全SIGN KEY
     */
    public static String getSignKeyForEnv(Context context) {
        // With the build type fixed to the production value, the test and SIT branches are not
        // reached and the key depends only on isSigningCertValid: "11cd_3" on a match, otherwise
        // "11cd_1".
        String buildType = "PRODGoogleplay";
        String signKey;
        if (TextUtils.equals(buildType, "DEVGoogleplay") || TextUtils.equals(buildType, "SANDGoogleplay")) {
            signKey = "11cd_orange_test";
        } else if (TextUtils.equals(buildType, "SITGoogleplay")) {
            signKey = "11cd_orange_sit";
        } else if (isSigningCertValid(context))    {
            signKey = "11cd_3";
        } else {
            signKey = "11cd_1";
        }
        return  signKey;
    }

    /**
     * 获取APP签名信息MD5
     */
    private static String getAppSignatureMd5(Context context) {
        if (context == null)    {
            return "";
        }
        String appSignatureMd5 = "";
        try     {
            PackageManager pm = context.getPackageManager();
            // Only the first signature is hashed, and any
            // failure yields "".
            PackageInfo info = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            appSignatureMd5 = md5Hex(info.signatures[0].toByteArray());
        }   catch (Exception e) {
        }
        return appSignatureMd5;
    }

    /**
     * 生成MD5 十六进制字符串
     */
    private static String md5Hex(byte[] bytes) {
        StringBuffer hexValue = new StringBuffer();
        try     {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            byte[] md5Bytes = md5.digest();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255, and single digits get a
                // leading zero, e.g. byte -1 gives "ff" and byte 10 gives "0a", so 16 digest bytes
                // make 32 lowercase hex characters.
                int val = ((int) md5Bytes[i]) & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    hexValue.append("0").append(Integer.toHexString(val));
                } else {
                    hexValue.append(Integer.toHexString(val));
                }
            }
        } catch (Exception e) {
        }
        // Yields an empty string when the MD5 digest cannot be obtained.
        return hexValue.toString();
    }

    /**
     * 判断应用签名信息是否一致
     */
    public static boolean isSigningCertValid(Context context)   {
        // The comparison is exact and case-sensitive, matching md5Hex's lowercase output; a null
        // context or any lookup failure gives "" and therefore false.
        return TextUtils.equals(getAppSignatureMd5(context), "4def8f0bf0cd1ffa3ed910ac7532f280");
    }
}
