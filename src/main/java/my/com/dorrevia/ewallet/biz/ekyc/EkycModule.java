/*
 * Wires eKYC into the H5 container. registerPlugins adds the HummerIdentity and HummerFoundation
 * plugins to the H5Service plugin manager, and setApdidToken gives ApSecurityService a static
 * device token.
 */
package my.com.dorrevia.ewallet.biz.ekyc;

import androidx.annotation.Nullable;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.ap.drabelio.hummer.api.HummerIdentity;
import com.ap.drabelio.hummer.h5.HummerFoundation;

import my.com.dorrevia.ewallet.App;

public class EkycModule {
    private static final String TAG = "EkycModule";

    public static void registerPlugins() {
        H5PluginManager pluginManager = ((H5Service)H5Utils.findServiceByInterface(H5Service.class.getName())).getPluginManager();
        pluginManager.register(new HummerIdentity());
        pluginManager.register(new HummerFoundation());
        LoggerWrapper.i(TAG, "registered eKYC H5 Plugin");
    }

    public static void setApdidToken(@Nullable String ekycApdidToken) {
        // A null argument falls back to the token from the APSecuritySdk instance for the
        // application. Any non-null value, even an empty one, is passed on unchanged.
        ApSecurityService.setStaticApDidToken(ekycApdidToken == null ? APSecuritySdk.getInstance(App.getInstance()).getApdidToken() :ekycApdidToken);
    }
}
