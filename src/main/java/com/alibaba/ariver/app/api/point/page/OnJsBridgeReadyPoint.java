/*
 * Extension point, marked @AutoExtension, that is called with a page once that page's JavaScript
 * bridge is ready.
 */
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.AutoExtension;
import com.alibaba.ariver.kernel.api.extension.Extension;

@AutoExtension
public interface OnJsBridgeReadyPoint extends Extension {

    /**
     * when js bridge ready
     */
    void OnJsBridgeReady(Page page);
}
