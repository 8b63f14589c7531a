// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

/** Asked before a page loads or navigates to a URL; true from onStartUrlNavigation means handled. */
public interface GriverUrlNavigationEvent extends Extension {
    boolean allowLoadUrl(Page page, String url);

    boolean onStartUrlNavigation(Page page, String url);
}
