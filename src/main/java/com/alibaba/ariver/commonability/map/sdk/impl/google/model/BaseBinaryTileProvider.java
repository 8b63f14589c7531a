/*
 * Turns a subclass's raw tile bytes into Google Maps tiles: getTile asks getTileData for the bytes
 * and wraps them with the subclass's width and height, falling back to TileProvider.NO_TILE.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

public abstract class BaseBinaryTileProvider implements TileProvider {
    @Override
    public Tile getTile(int x, int y, int zoom) {
        Tile nullTile = NO_TILE;
        // A null byte array or any exception from the subclass produces NO_TILE, and the exception
        // is logged rather than thrown to the map.
        try {
            byte[] data = getTileData(x, y, zoom);
            if (data != null) {
                return new Tile(getTileWidth(), getTileHeight(), data);
            }
        } catch (Exception e) {
            RVLogger.e("BaseBinaryTileProvider", e);
        }
        return nullTile;
    }

    public abstract byte[] getTileData(int x, int y, int zoom);
    public abstract int getTileWidth();
    public abstract int getTileHeight();
}
