/*
 * Turns raw tile bytes from subclasses into SDK `Tile` objects sized by `getTileWidth` and
 * `getTileHeight`. It falls back to `NO_TILE` when the data is null or any step throws.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.huawei.hms.maps.model.Tile;
import com.huawei.hms.maps.model.TileProvider;

public abstract class BaseBinaryTileProvider implements TileProvider {

    public abstract byte[] getTileData(int x, int y, int zoom);
    public abstract int getTileWidth();
    public abstract int getTileHeight();

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // Starts as `NO_TILE` so both the null-data path and the exception path return it.
        Tile tile = NO_TILE;
        try {
            byte[] tileData = getTileData(x, y, zoom);
            if (tileData != null) {
                tile = new Tile(getTileWidth(), getTileHeight(), tileData);
            }
        } catch (Exception e) {
            RVLogger.e("BaseBinaryTileProvider", e);
        }
        return tile;
    }
}
