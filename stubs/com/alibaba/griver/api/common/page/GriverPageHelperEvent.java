// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

/** Told of each page's life: start, progress, finish, pause, resume, back, exit, destroy. */
public interface GriverPageHelperEvent extends Extension {
    void onPageStarted(Page page, String url);

    void onProgressChanged(Page page, String url, int progress);

    void onPageFinished(Page page, String url);

    void onPagePause(Page page);

    void onPageResume(Page page);

    void onPageBacked(Page page);

    void onPageExit(Page page);

    void onPageDestroy(Page page);
}
