package com.alibaba.ariver.app.api.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Proxy for window and bar metrics; the annotation names the implementation used when no other is
 * registered.
 */
@Keep
@DefaultImpl("com.alipay.mobile.nebulax.integration.base.proxy.WindowInfoProxyImpl")
public interface WindowInfoProxy extends Proxiable {

    /**
     * Get the windows' height in "px" or "dp"
     *
     * @param context
     * @param startParams
     * @param page
     * @param node
     * @return
     */
    int getWindowHeight(Context context, App startParams, Page page, Bundle node);

    /**
     * Get the windows' width in "px"
     *
     * @param page
     * @param context
     * @return
     */
    int getWindowWidth(Page page, Context context);

    /**
     * Get status bar height
     *
     * @param context
     * @return
     */
    int getStatusBarHeight(Context context);

    /**
     * Get tabBar's height
     *
     * @param app
     * @param context
     * @return
     */
    int getTabBarHeight(App app, Context context);

    /**
     * Get titleBar's height
     *
     * @param context
     * @param app
     * @return
     */
    int getTitleBarHeight(Context context, App app);

    /**
     * Get screen info's top
     *
     * @param info
     * @param app
     * @param page
     * @param context
     * @return
     */
    int getScreenTop(Bundle info, App app, Page page, Context context);

    /**
     * Get half screen offset y
     *
     * @param app
     * @param page
     * @param context
     * @return
     */
    int getHalfScreenOffsetY(App app, Page page, Context context);

    /**
     * Get transparent title mode
     *
     * @param appOrPageInfo
     * @param app
     * @param page
     * @return
     */
    boolean getTransparentTitle(Bundle appOrPageInfo, App app, Page page);

}
