// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.page;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.Extension;

/** Told when a page could not be started. */
public interface GriverStartPageFailedExtension extends Extension {
    void startFailed(Throwable throwable, Context context);
}
