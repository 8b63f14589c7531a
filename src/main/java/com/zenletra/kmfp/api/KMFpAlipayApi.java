/*
 * Static entry points over the KM fingerprint product and applet managers: they query user status,
 * enrollment, device identifiers and secure data, and decide whether KM fingerprint can be used.
 * isKMFpOpen stores its decision in kmFpStateCache. _setForceKM clears that cache, so a changed
 * force flag is re-evaluated on the next isKMFpOpen call. getSecDataModel flattens the
 * multi-product secure data report into one OldSecData record for product type 1 with a KM
 * protocol.
 */
package com.zenletra.kmfp.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.utils.DeviceUtil;
import com.zenletra.core.framework.product.IBioProduct;
import com.zenletra.core.framework.product.IProduct;
import com.zenletra.core.framework.sp.DataCache;
import com.zenletra.core.inject.IFAAInterfaceHolder;
import com.zenletra.core.protocol.model.AppletInfo;
import com.zenletra.core.protocol.model.AppletType;
import com.zenletra.core.protocol.model.DeviceProdInfo;
import com.zenletra.core.protocol.model.IFAAProductInfo;
import com.zenletra.core.protocol.model.ProtocolType;
import com.zenletra.core.protocol.model.SecDataInfo;
import com.zenletra.kmfp.km.processor.JNIInterface;
import com.zenletra.kmfp.manager.AppletManager;
import com.zenletra.kmfp.manager.ProductManager;

public class KMFpAlipayApi {

    private static final String FORCE_KM_KEY = "ForceKM";
    private static final String TAG = "KMFpAlipayApi";
    /**
     * Tri-state cache for isKMFpOpen: -1 means not yet computed, 0 means false and 1 means true.
     */
    private static int kmFpStateCache = -1;

    public static boolean _isForceKM() {
        // The flag is stored as an int, and any positive stored value means forced.
        return DataCache.defaultInstance.loadInt(FORCE_KM_KEY) > 0;
    }

    public static void _setForceKM(boolean isForce) {
        DataCache.defaultInstance.saveData(FORCE_KM_KEY, isForce ? 1 : 0);
        // Invalidates the cached decision so that isKMFpOpen recomputes it with the new flag.
        kmFpStateCache = -1;
    }

    /**
     * 获取用户信息
     */
    public static int checkUserStatus(String userToken) {
        // The token is set on the product before the status is read, so the status belongs to that
        // token; a product that is not an IBioProduct yields 0.
        IProduct product = ProductManager.getInstance().getProduct(1, AppletType.IFAA_KM);
        if (product instanceof IBioProduct) {
            IBioProduct bioProduct = (IBioProduct) product;
            bioProduct.setUserToken(userToken);
            return bioProduct.getUserStatus();
        }
        return 0;
    }


    public static String getAaid() {
        return JNIInterface.getAaid();
    }


    public static String getDeviceId() {
        return AppletManager.getInstance().getApplet(2).getDeviceUuid();
    }


    public static @Nullable
    OldSecData getSecDataModel(String userToken) {
        SecDataInfo secDataInfo = ProductManager.getInstance().getSecData(userToken);
        // Without product entries there is nothing to report.
        if (secDataInfo.productInfos == null) {
            return null;
        }
        IFAAProductInfo productInfo = null;
        // When several entries match, the last matching one wins; the same holds for the applet
        // and device loops below.
        for (IFAAProductInfo check : secDataInfo.productInfos) {
            if (check.productType == 1) {
                if (ProtocolType.isKM(check.protocolType)) {
                    productInfo = check;
                }
            }
        }

        AppletInfo appletInfo = null;
        for (AppletInfo check : secDataInfo.appletInfos) {
            if (check.appletType == AppletType.IFAA_KM) {
                appletInfo = check;
            }
        }

        DeviceProdInfo deviceProdInfo = null;
        for (DeviceProdInfo check : secDataInfo.deviceProdInfos) {
            if (check.productType == 1) {
                deviceProdInfo = check;
            }
        }

        // All three parts are required, and a missing one gives null rather than a partial record.
        if (productInfo == null || appletInfo == null || deviceProdInfo == null) {
            return null;
        }

        final OldSecData result = new OldSecData();
        result.aaid = appletInfo.aaid;
        result.productType = productInfo.productType;
        result.status = productInfo.status;
        result.deviceId = appletInfo.deviceId;
        result.protocolType = productInfo.protocolType;
        // The record version is fixed at 1, and enroll is converted from a boolean to 0 or 1.
        result.version = 1;
        result.protocolVersion = productInfo.protocolVersion;
        result.enroll = deviceProdInfo.enroll ? 1 : 0;
        result.phoneModel = secDataInfo.deviceInfo.phoneModel;
        return result;
    }

    /**
     * 是否已录入指纹
     */
    public static int hasEnroll() {
        IProduct product = ProductManager.getInstance().getProduct(1, AppletType.IFAA_KM);
        if (product instanceof IBioProduct) {
            IBioProduct bioProduct = (IBioProduct) product;
            return bioProduct.hasEnroll() ? 1 : 0;
        }
        return 0;
    }

    // 指纹是否可用
    public static boolean isKMFpOpen() {
        // The switch is checked before the cache, so turning it off takes effect even when a true
        // result is cached.
        if (!ConfigUtils.isKMOpen()) {
            return false;
        }
        if (kmFpStateCache != -1) {
            return kmFpStateCache > 0;
        }
        // Below Android M (API 23), KM fingerprint is reported unavailable and that result is
        // cached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            kmFpStateCache = 0;
            return false;
        }
        // Forcing skips the hardware and IFAA support checks.
        if (_isForceKM()) {
            kmFpStateCache = 1;
            return true;
        }
        // 优先检查KM是否存在指纹头
        if (!DeviceUtil.isKmFpHardwareDetected()) {
            kmFpStateCache = 0;
            return false;
        }
        // 2.0支持
        if (IFAAInterfaceHolder.getInstance().isSupport2_0()) {
            kmFpStateCache = 0;
            return false;
        }
        // 1.0支持
        if (IFAAInterfaceHolder.getInstance().isSupport1_O()) {
            kmFpStateCache = 0;
            return false;
        }
        if (DeviceUtil.isKmFpHardwareDetected()) {
            kmFpStateCache = 1;
            return true;
        }
        kmFpStateCache = 0;
        return false;
    }

    public static void startBioManager(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the settings screen be started from a context that is
            // not an activity; a failure to launch is only logged.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

}
