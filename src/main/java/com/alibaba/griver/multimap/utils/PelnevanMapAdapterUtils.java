/*
 * Picks the night-mode map style raw resource for the active SDK, Google or Huawei.
 */
package com.alibaba.griver.multimap.utils;

import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.griver.multimap.R;

public class PelnevanMapAdapterUtils {
    public static int getNightTheme(){
        if (AdapterUtil.checkGoogleMapEnabled()){
            return R.raw.pelnevan_g_map_style_json_night;
        } else {
            return R.raw.pelnevan_hw_map_style_json_night;
        }
    }

}
