/*
 * Global map SDK setup: initialize with a Context, toggle world map and cache options, and report
 * failures through IExceptionLogger, whose downloader callback passes a type and status code.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

public interface IMapsInitializer<T> extends IMapSDKNode<T> {

    void disableCachedMapDataUpdate(boolean disable);

    String getVersion();

    void initialize(Context context);

    boolean isMapBox();

    void loadWorldGridMap(boolean grid);

    void loadWorldVectorMap(boolean isVector);

    void setCommonMapsInitialize();

    void setDownloadCoordinateConvertLibrary(boolean enable);

    void setExceptionLogger(IExceptionLogger exceptionLogger);

    void setTextureViewDestroyAsync(boolean enable);

    interface IExceptionLogger {

        void onDownloaderException(int type, int statusCode);

        void onException(Throwable throwable);
    }
}
