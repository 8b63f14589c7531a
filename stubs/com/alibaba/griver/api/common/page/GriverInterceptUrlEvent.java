// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.page;

import com.alibaba.ariver.kernel.api.extension.Extension;

/** The event point URL interceptors are registered under. */
public interface GriverInterceptUrlEvent extends Extension {
}
