/*
 * Chainable custom map style settings, forwarded to an SDK node built by the context's factory.
 * They cover an on/off switch, a style id, and local paths for the China, overseas, extra and
 * texture style files. Setters return this whether or not a node exists, and isEnable reports
 * false when there is none.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCustomMapStyleOptions extends RVMapSDKNode<ICustomMapStyleOptions> {

    public RVCustomMapStyleOptions(MapSDKContext sdkContext) {
        super(sdkContext);

        if (sdkContext == null) {
            RVLogger.w("RVCustomMapStyleOptions", "sdk context is null for default");
            // A null context skips the factory lookup, so the logged warning is the only trace of
            // it.
            return;
        }

        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(sdkContext);
        try {
            // Any Throwable from building the SDK node is logged and swallowed, so this step does
            // not throw and the node may stay unset.
            mSDKNode = factory != null ? factory.newCustomMapStyleOptions() : null;
        } catch (Throwable e) {
            RVLogger.e("RVCustomMapStyleOptions", e);
        }
    }

    /**
     * 返回是否开启
     *
     * @return boolean
     */
    public boolean isEnable() {
        if (mSDKNode != null) {
            // Without a node, the custom style is reported as disabled.
            return mSDKNode.isEnable();
        }
        return false;
    }

    /**
     * 设置是否开启
     *
     * @param enable 是否开启
     */
    public RVCustomMapStyleOptions setEnable(boolean enable) {
        if (mSDKNode != null) {
            mSDKNode.setEnable(enable);
        }
        return this;
    }

    /**
     * 设置海外地区自定义地图样式文件本地缓存路径
     *
     * @param overseaPath 自定义地图样式文件本地缓存路径
     */
    public RVCustomMapStyleOptions setStyleDataOverseaPath(String overseaPath) {
        if (mSDKNode != null) {
            // Paths and ids are passed through unchecked; null or empty values go to the SDK as
            // given.
            mSDKNode.setStyleDataOverseaPath(overseaPath);
        }
        return this;
    }

    /**
     * 设置中国地区自定义地图样式文件本地缓存路径
     *
     * @param stylePath 自定义地图样式文件本地缓存路径
     */
    public RVCustomMapStyleOptions setStyleDataPath(String stylePath) {
        if (mSDKNode != null) {
            mSDKNode.setStyleDataPath(stylePath);
        }
        return this;
    }

    /**
     * 设置自定义地图样式附加配置文件本地缓存路径（言有素材）
     *
     * @param extraPath 自定义地图样式附加配置文件本地缓存路径
     */
    public RVCustomMapStyleOptions setStyleExtraPath(String extraPath) {
        if (mSDKNode != null) {
            mSDKNode.setStyleExtraPath(extraPath);
        }
        return this;
    }

    /**
     * 设置自定义地图 id
     *
     * @param styleId 自定义地图 id
     */
    public RVCustomMapStyleOptions setStyleId(String styleId) {
        if (mSDKNode != null) {
            // Like the other setters, this is dropped when no node exists, and the caller cannot
            // tell from the return value whether it took effect.
            mSDKNode.setStyleId(styleId);
        }
        return this;
    }

    /**
     * 设置自定义地图贴图文件本地缓存路径
     *
     * @param texturePath 自定义地图贴图文件本地缓存路径
     */
    public RVCustomMapStyleOptions setStyleTexturePath(String texturePath) {
        if (mSDKNode != null) {
            mSDKNode.setStyleTexturePath(texturePath);
        }
        return this;
    }
}
