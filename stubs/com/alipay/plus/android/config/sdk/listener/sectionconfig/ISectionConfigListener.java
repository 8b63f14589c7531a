// Stand-in for the A+ remote-config (AMCS) SDK interface (not in the tree): told when a section changes.
package com.alipay.plus.android.config.sdk.listener.sectionconfig;

import com.alibaba.fastjson.JSONObject;

public interface ISectionConfigListener {

    /** The section's new value (null when it was removed) and the keys that changed in it. */
    void onConfigChanged(String section, JSONObject config, ChangedDetails changedDetails);
}
