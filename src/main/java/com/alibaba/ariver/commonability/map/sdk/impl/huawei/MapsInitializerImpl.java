/*
 * Backs IMapsInitializer with HMS. Its initialize method calls the static HMS
 * MapsInitializer.initialize with the given Context and logs any Exception instead of throwing it.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.content.Context;

import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.huawei.hms.maps.MapsInitializer;

public class MapsInitializerImpl extends HWMapSDKNode<MapsInitializer> implements IMapsInitializer<MapsInitializer> {

    public MapsInitializerImpl() {
        // No HMS object is wrapped; initialization goes through the static MapsInitializer method,
        // so the base node stays null.
        super(null);
    }

    @Override
    public void setTextureViewDestroyAsync(boolean async) {

    }

    @Override
    public void setCommonMapsInitialize() {

    }

    @Override
    public void setExceptionLogger(IExceptionLogger exceptionLogger) {

    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public void loadWorldVectorMap(boolean enable) {

    }

    @Override
    public void loadWorldGridMap(boolean enable) {

    }

    @Override
    public void setDownloadCoordinateConvertLibrary(boolean isDownload) {

    }

    @Override
    public boolean isMapBox() {
        return false;
    }

    @Override
    public void disableCachedMapDataUpdate(boolean disable) {

    }

    @Override
    public void initialize(Context context) {
        try {
            // Only Exception is caught, unlike the Throwable caught in MapViewImpl, so an Error
            // still propagates to the caller.
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            RVLogger.e("MapsInitializerImpl", e);
        }
    }
}
