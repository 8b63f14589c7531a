/*
 * Builds bitmap descriptors from a Bitmap, an Android resource id or a View through the SDK
 * factory for a context, and wraps each result in an RVBitmapDescriptor. Resource loads can go
 * through a process-wide cache of up to 20 bitmaps held by soft references, so their memory can be
 * reclaimed under pressure. Whether that cache is used is read once from config. Every method
 * returns null when there is no factory or when the factory yields no descriptor.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.lang.ref.SoftReference;

/**
 * IBitmapDescriptor 工厂类
 *
 */
public class RVBitmapDescriptorFactory {

    /**
     * -1 means the config has not been read yet; after the first read, 1 enables and 0 disables
     * the resource bitmap cache.
     */
    private static int bitmapCacheFlag = -1;//初始状态

    /**
     * L1 缓存相关
     */
    private static final LruCache<Integer, SoftReference<Bitmap>> resourceBitmapCache = new LruCache<>(20);

    private static IBitmapDescriptorFactory getBitmapDescriptorFactory(MapSDKContext sdkContext){
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(sdkContext);
        if (factory != null) {
            return factory.staticBitmapDescriptorFactory();
        }
        return null;
    }

    /**
     * 从 Bitmap 生成 BitmapDescriptor
     */
    public static RVBitmapDescriptor fromBitmap(MapSDKContext sdkContext, Bitmap bitmap) {
        IBitmapDescriptorFactory factory = getBitmapDescriptorFactory(sdkContext);
        if (factory != null) {
            IBitmapDescriptor descriptor = factory.fromBitmap(bitmap);
            if (descriptor != null) {
                return new RVBitmapDescriptor(descriptor);
            }
        }
        return null;
    }

    /**
     * 从 Resource 资源生成 BitmapDescriptor
     */
    public static RVBitmapDescriptor fromResource(MapSDKContext sdkContext, int resourceId){
        IBitmapDescriptorFactory factory = getBitmapDescriptorFactory(sdkContext);
        if (factory != null) {
            boolean cacheEnabled = isBitmapCacheEnabled();
            Bitmap bitmap = null;
            if (cacheEnabled) {
                // A cache hit needs both a live soft reference and a bitmap that has not been
                // recycled; otherwise the resource is loaded again.
                SoftReference<Bitmap> sf = resourceBitmapCache.get(resourceId);
                if (sf != null) {
                    bitmap = sf.get();
                }
            }
            if (bitmap == null || bitmap.isRecycled()) {
                IBitmapDescriptor descriptor = factory.fromResource(resourceId);
                if (descriptor != null) {
                    if (cacheEnabled) {
                        Bitmap b = descriptor.getBitmap();
                        if (b != null) {
                            // Stores the result of Bitmap.createBitmap on the loaded bitmap,
                            // replacing any stale entry for the same resource id.
                            resourceBitmapCache.put(resourceId, new SoftReference<>(Bitmap.createBitmap(b)));
                        }
                    }

                    return new RVBitmapDescriptor(descriptor);
                }
            } else {
                // On a cache hit, the descriptor is built from the cached bitmap instead of
                // loading the resource again.
                IBitmapDescriptor descriptor = factory.fromBitmap(bitmap);
                if (descriptor != null) {
                    return new RVBitmapDescriptor(descriptor);
                }
            }
        }
        return null;
    }

    /**
     * 从 View 生成 BitmapDescriptor
     */
    public static RVBitmapDescriptor fromView(MapSDKContext sdkContext, View view) {
        IBitmapDescriptorFactory factory = getBitmapDescriptorFactory(sdkContext);
        if (factory != null) {
            IBitmapDescriptor descriptor = factory.fromView(view);
            if (descriptor != null) {
                return new RVBitmapDescriptor(descriptor);
            }
        }
        return null;
    }

    private static boolean isBitmapCacheEnabled(){
        // Read lazily on first use; the config value defaults to true, so the cache is on unless
        // it is configured off.
        if (bitmapCacheFlag == -1) {
            //默认操作打开图片缓存
            bitmapCacheFlag = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_res_bmp_cache", true)
                                ? 1 : 0;
        }
        return bitmapCacheFlag == 1 ? true : false;
    }

}
