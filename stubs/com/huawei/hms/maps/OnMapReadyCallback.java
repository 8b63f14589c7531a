// Stand-in for HMS Map Kit (Huawei's own repository, not served); only the members the app calls. Without Map Kit no tiles are drawn: the map keeps its camera, markers and settings.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
