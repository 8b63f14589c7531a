/*
 * Builds a Google Maps TileOverlayOptions created in the constructor, adapting this module's tile
 * provider interfaces into providers the Google SDK accepts. Each builder method returns this for
 * chaining. A tile source is attached in one of two ways: through URLs with the UrlTileProvider
 * adapter, or as raw tile bytes with a BaseBinaryTileProvider adapter. Passing null to either
 * overload clears the provider.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.URL;

public class TileOverlayOptionsImpl extends GoogleMapSDKNode<TileOverlayOptions> implements ITileOverlayOptions<TileOverlayOptions> {

    public TileOverlayOptionsImpl() {
        super(new TileOverlayOptions());
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheDir(String diskCacheDir) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheEnabled(boolean diskCacheEnabled) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> diskCacheSize(int diskCacheSize) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memCacheSize(int memCacheSize) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> memoryCacheEnabled(boolean memoryCacheEnabled) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setZoomSeparationEnabled(boolean zoomSeparationEnabled) {
        //TODO: GoogleMap 不支持该参数，暂时空实现
        return this;
    }

    /**
     * Tile width and height are read once, when the UrlTileProvider is built, and passed to its
     * constructor. A later change in the source provider's size is not picked up; only getTileUrl
     * is delegated on every tile request.
     */
    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(IUrlTileProvider urlTileProvider) {
        if (null != urlTileProvider) {
            UrlTileProvider provider = new UrlTileProvider(urlTileProvider.getTileWidth(), urlTileProvider.getTileHeight()) {
                @Override
                public URL getTileUrl(int x, int y, int zoom) {
                    return urlTileProvider.getTileUrl(x, y, zoom);
                }
            };
            mSDKNode.tileProvider(provider);
        } else {
            // A null argument sets no provider on the options, and also clears any provider set by
            // an earlier call.
            mSDKNode.tileProvider(null);
        }
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> zIndex(float zIndex) {
        mSDKNode.zIndex(zIndex);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> tileProvider(IBinaryTileProvider binaryTileProvider) {
        if (null != binaryTileProvider) {
            // Unlike the URL adapter, this one delegates getTileWidth and getTileHeight on every
            // call as well, so the size always comes from the wrapped provider at the moment it is
            // asked.
            BaseBinaryTileProvider binaryTileProvider1 = new BaseBinaryTileProvider() {
                @Override
                public byte[] getTileData(int x, int y, int zoom) {
                    // Returns whatever bytes the wrapped provider gives for the tile at x, y and
                    // zoom, with no copying or checking here.
                    return binaryTileProvider.getTileData(x, y, zoom);
                }

                @Override
                public int getTileHeight() {
                    return binaryTileProvider.getTileHeight();
                }

                @Override
                public int getTileWidth() {
                    return binaryTileProvider.getTileWidth();
                }
            };
            mSDKNode.tileProvider(binaryTileProvider1);
        } else {
            mSDKNode.tileProvider(null);
        }
        return this;
    }
}
