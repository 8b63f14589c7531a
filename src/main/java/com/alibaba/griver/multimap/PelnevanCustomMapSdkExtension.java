/*
 * Extension point reporting which map SDK, Google or HuaWei, to use.
 */
package com.alibaba.griver.multimap;

import com.alibaba.griver.api.common.GriverExtension;

public interface PelnevanCustomMapSdkExtension extends GriverExtension {

    enum MapSdk {
        Google,
        HuaWei
    }

    MapSdk getMapSdk();

}
