/*
 * Adapts Google's static MapsInitializer to the IMapsInitializer interface; no SDK object is
 * wrapped, so the base node is null. Only initialize does real work, and the version and map-box
 * queries return fixed answers.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.content.Context;

import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.google.android.gms.maps.MapsInitializer;

public class MapsInitializerImpl extends GoogleMapSDKNode<MapsInitializer> implements IMapsInitializer<MapsInitializer> {

    public MapsInitializerImpl(){
        super(null);
    }

    @Override
    public String getVersion() {
        // This is a fixed string and is not read from the Google SDK.
        return "1.0.0";
    }

    @Override
    public boolean isMapBox() {
        return false;
    }

    @Override
    public void loadWorldVectorMap(boolean loadWorldVectorMap) {

    }

    @Override
    public void loadWorldGridMap(boolean loadWorldGridMap) {

    }

    @Override
    public void disableCachedMapDataUpdate(boolean toDisable) {

    }

    @Override
    public void setCommonMapsInitialize() {

    }

    @Override
    public void setDownloadCoordinateConvertLibrary(boolean loadDownloadCoordinateConvertLibrary) {

    }

    @Override
    public void setTextureViewDestroyAsync(boolean asyncEnable) {

    }

    @Override
    public void initialize(Context context) {
        // Only Exception is caught here, unlike the MapView wrapper, which catches Throwable, so
        // an Error thrown by the SDK still propagates.
        try{
            MapsInitializer.initialize(context);
        }catch (Exception e){
            RVLogger.e(MapsInitializerImpl.class.getSimpleName(), e);
        }
    }

    @Override
    public void setExceptionLogger(IExceptionLogger exceptionLogger) {

    }

}
