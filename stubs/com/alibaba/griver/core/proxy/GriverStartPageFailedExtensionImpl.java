// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.proxy;

import android.content.Context;

import com.alibaba.griver.api.common.page.GriverStartPageFailedExtension;

/** The container's own handling of a page that failed to start: nothing beyond the report. */
public class GriverStartPageFailedExtensionImpl implements GriverStartPageFailedExtension {
    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public void startFailed(Throwable throwable, Context context) {
    }
}
