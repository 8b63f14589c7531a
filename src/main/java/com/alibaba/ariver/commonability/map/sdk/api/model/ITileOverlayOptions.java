/*
 * Chainable tile overlay options that configure memory and disk caching, stacking order and zoom
 * separation. They also set the source of tiles, which is either raw bytes or URLs from one of the
 * two provider interfaces nested here.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.net.URL;

public interface ITileOverlayOptions<T> extends IMapSDKNode<T> {

    /**
     * 设置是否进行磁盘缓存
     *
     * @param enabled true: 进行磁盘缓存; false: 不进行磁盘缓存
     */
    ITileOverlayOptions<T> diskCacheEnabled(boolean enabled);

    /**
     * 设置磁盘缓存目录
     *
     * @param dir 传入磁盘缓存目录
     */
    ITileOverlayOptions<T> diskCacheDir(String dir);

    /**
     * 设置磁盘缓存个数
     *
     * @param size 磁盘最大允许缓存文件个数
     */
    ITileOverlayOptions<T> diskCacheSize(int size);

    /**
     * 设置是否支持内存缓存
     *
     * @param enabled true:支持内存缓存; false:不支持
     */
    ITileOverlayOptions<T> memoryCacheEnabled(boolean enabled);

    /**
     * 设置内存缓存的大小
     *
     * @param size 内存最大允许缓存大小
     */
    ITileOverlayOptions<T> memCacheSize(int size);

    ITileOverlayOptions<T> tileProvider(IBinaryTileProvider provider);

    ITileOverlayOptions<T> tileProvider(IUrlTileProvider provider);

    ITileOverlayOptions<T> zIndex(float zIndex);

    /**
     *
     * @param enabled 是否开启分级显示
     */
    ITileOverlayOptions<T> setZoomSeparationEnabled(boolean enabled);

    /**
     * Supplies the tile bytes for a given x, y and zoom, along with the pixel width and height of
     * its tiles.
     */
    interface IBinaryTileProvider {
        int getTileHeight();

        byte[] getTileData(int x, int y, int zoom);

        int getTileWidth();
    }

    /**
     * Supplies the URL for a given tile x, y and zoom, along with the width and height of its
     * tiles.
     */
    interface IUrlTileProvider {
        int getTileHeight();

        URL getTileUrl(int x, int y, int zoom);

        int getTileWidth();
    }
}
