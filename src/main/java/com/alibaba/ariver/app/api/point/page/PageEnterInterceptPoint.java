/*
 * Extension point marked @AutoExtension that is given a page and the load parameters of its main
 * document, and returns a boolean that may intercept entering the page.
 */
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.api.annotation.AutoExtension;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * An extension point which can intercept page entering
 */
@AutoExtension
public interface PageEnterInterceptPoint extends Extension {
    boolean interceptLoadMainDoc(Page page, LoadParams params);
}
