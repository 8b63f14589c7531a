/*
 * Assembles the fingerprint products available on the device and the security data reported about
 * them. On the first getInstance call, the constructor reads the context and initProducts runs. It
 * wraps the KeyMaster applet in a GeneralFingerProduct and the classic mock applet in an
 * IFAAMockFingerProduct, caching each one that reports support in a ProductCache. getSecData then
 * combines cached app and device info, the AppletManager applet infos, per-device fingerprint
 * status and every product's info for a user token. selfDetectApplet runs a detection task on the
 * KeyMaster applet through the shared ExecuteEngine.
 */
package com.zenletra.kmfp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.utils.DeviceUtil;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.engine.ExecuteEngine;
import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.framework.product.FingerProduct;
import com.zenletra.core.framework.product.IBioProduct;
import com.zenletra.core.framework.product.ICallback;
import com.zenletra.core.framework.product.IProduct;
import com.zenletra.core.protocol.model.AppInfo;
import com.zenletra.core.protocol.model.AppletType;
import com.zenletra.core.protocol.model.DeviceInfo;
import com.zenletra.core.protocol.model.DeviceProdInfo;
import com.zenletra.core.protocol.model.IFAAProductInfo;
import com.zenletra.core.protocol.model.SecDataInfo;
import com.zenletra.kmfp.classic.IFAAMockFingerProduct;
import com.zenletra.kmfp.finger.GeneralFingerProduct;
import com.zenletra.kmfp.finger.KMasterDetectTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductManager {
    private AppletManager appletManager;
    private Context context;
    private AppInfo appInfo;
    private DeviceInfo deviceInfo;
    private static ProductManager instance;

    private ProductCache productCache;

    ProductManager() {
        // getInstance is called before getContext, so the shared environment exists before its
        // context is read.
        EnvironmentCompat.getInstance();
        this.context = EnvironmentCompat.getContext();
        initProducts();
    }

    private List<IFAAProductInfo> getProductInfos(String userToken) {
        return this.productCache.collectProductInfos(userToken);
    }

    /**
     * If the fingerprint hardware check fails, the cache stays empty and every lookup returns null
     * or an empty list. Each applet is wrapped in its own try block, so a failure building one
     * product still lets the other be added.
     */
    private void initProducts() {
        this.productCache = new ProductCache();
        appletManager = AppletManager.getInstance();

        if (!DeviceUtil.isKmFpHardwareDetected())
            return;
        try {
            // Type 2 is AppletManager.KM_APPLET_TYPE, and type 1 below is CLASSIC_APPLET_TYPE.
            IApplet applet = appletManager.getApplet(2);
            if (applet != null) {
                GeneralFingerProduct product = new GeneralFingerProduct(applet);
                if (product.isSupport()) {
                    this.productCache.putProduct(product);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            IApplet applet = appletManager.getApplet(1);
            if (applet != null) {
                IFAAMockFingerProduct product = new IFAAMockFingerProduct(applet);
                if (product.isSupport()) {
                    this.productCache.putProduct(product);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static synchronized ProductManager getInstance() {
        if (instance == null) {
            instance = new ProductManager();
        }
        return instance;
    }

    public List<IProduct> allProducts() {
        return this.productCache.allProducts();
    }

    /**
     * The AppInfo is cached on the first call even if the package lookup fails. In that case later
     * calls return it with its fields unset.
     */
    public AppInfo getAppInfo() {
        if (appInfo != null) {
            return this.appInfo;
        }
        this.appInfo = new AppInfo();

        PackageInfo pinfo = null;
        try {
            PackageManager pm = this.context.getPackageManager();
            pinfo = pm.getPackageInfo(this.context.getPackageName(), 0);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        if (pinfo != null) {
            // Concatenating with the empty string turns a null versionName into the text null
            // instead of leaving the field null.
            this.appInfo.appVersion = ("" + pinfo.versionName);
            this.appInfo.packageName = pinfo.packageName;
            this.appInfo.sdkVersion = "1.0";
        }
        return this.appInfo;
    }

    public DeviceInfo getDeviceInfo() {
        if (this.deviceInfo != null) {
            return this.deviceInfo;
        }
        DeviceInfo info = new DeviceInfo();
        info.osType = "Android";
        info.osVersion = ("" + Build.VERSION.SDK_INT);
        // Any nonzero result from the root check counts as rooted.
        info.root = DeviceUtil.isDeviceRooted() != 0;
        info.phoneModel = Build.MODEL;
        this.deviceInfo = info;
        return info;
    }

    /**
     * Reports at most one entry, for product type 1. With a single product that one is used, and
     * with two the one whose applet type is AppletType.IFAA_CLASSIC is chosen. With any other
     * count the list is empty.
     */
    public List<DeviceProdInfo> getDeviceProdInfos() {
        List<DeviceProdInfo> deviceProdInfos = new ArrayList<DeviceProdInfo>();
        List<IProduct> productList = this.productCache.getProductsByType(1);

        if (productList == null)
            return deviceProdInfos;
        IBioProduct
                fingerProduct;
        if (productList.size() == 1) {
            // The cast assumes every product of type 1 is a FingerProduct.
            fingerProduct = (FingerProduct) productList.get(0);
            DeviceProdInfo deviceProdInfo = new DeviceProdInfo();
            deviceProdInfo.hwType = fingerProduct.getHwType();
            deviceProdInfo.enroll = fingerProduct.hasEnroll();
            deviceProdInfo.productType = 1;
            deviceProdInfos.add(deviceProdInfo);
        }
        if (productList.size() == 2) {
            IProduct product = this.productCache.findBioProduct(1, AppletType.IFAA_CLASSIC);
            if (product != null) {
                fingerProduct = (FingerProduct) product;
                DeviceProdInfo deviceProdInfo = new DeviceProdInfo();
                deviceProdInfo.hwType = fingerProduct.getHwType();
                deviceProdInfo.enroll = fingerProduct.hasEnroll();
                deviceProdInfo.productType = 1;
                deviceProdInfos.add(deviceProdInfo);
            }
        }

        return deviceProdInfos;
    }

    /**
     * The presence check comes first because findBioProduct expects the type's list to exist.
     */
    public IProduct getProduct(int productType, int appletType) {
        if (this.productCache.getProductsByType(productType) == null)
            return null;
        return this.productCache.findBioProduct(productType, appletType);
    }

    public List<IProduct> getProductByType(int productType) {
        return this.productCache.getProductsByType(productType);
    }

    public SecDataInfo getSecData(String userToken) {
        SecDataInfo secDataInfo = new SecDataInfo();

        secDataInfo.appInfo = getAppInfo();
        secDataInfo.deviceInfo = getDeviceInfo();
        Map appletInfos = appletManager.getAppletInfos();
        if (appletInfos != null) {
            // The map's values are copied into a new list, so later changes to the manager's map
            // do not alter this result.
            secDataInfo.appletInfos = new ArrayList(appletInfos.values());
        }
        secDataInfo.deviceProdInfos = getDeviceProdInfos();

        // This call also stores userToken on each cached product.
        secDataInfo.productInfos = getProductInfos(userToken);

        return secDataInfo;
    }

    /**
     * Only the KeyMaster applet type is handled. For other types, or when that applet was not
     * kept, the method returns without running a task or calling the callback.
     */
    public void selfDetectApplet(int appletType, final BaseRequest request, final ICallback<BaseRequest, BaseResponse> callback) {
        if (appletType != AppletType.IFAA_KM) {
            return;
        }
        final IApplet applet = this.appletManager.getApplet(appletType);
        if (applet != null) {
            final ExecuteEngine engine = ExecuteEngine.getInstance();
            KMasterDetectTask task = new KMasterDetectTask();
            task.setEngine(engine);
            task.setRequest(request);
            task.setApplet(applet);
            task.setCallback(callback);

            engine.execute(task);
        }
    }
}
