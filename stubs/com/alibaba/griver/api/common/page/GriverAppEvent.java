// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.page;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

/** Told when a mini app starts and exits. */
public interface GriverAppEvent extends Extension {
    void onAppStart(App app);

    void onAppExit(App app);
}
