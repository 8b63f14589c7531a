/*
 * Checks whether the current page has a key in its app's per-page launch parameters. Both methods
 * take the page path from the URL fragment, cut off any query after '?', look that path up in
 * pageLaunchParams, and return false at the first missing link. isPageConfigSet also requires the
 * value, read as a string, to be non-empty.
 */
package com.alibaba.griver.ui.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.H5UrlHelper;

public class PageConfigUtil {
    
    public static boolean isInPageConfig(Page page, String key) {
        // A page without an app, a missing AppConfigModel or an unparsable URL all give false.
        if (page == null || page.getApp() == null) {
            return false;
        }
        
        AppConfigModel appConfig = page.getApp().getData(AppConfigModel.class);
        Uri uri = H5UrlHelper.parseUrl(page.getPageURI());
        if (appConfig == null || uri == null) {
            return false;
        }
        JSONObject pageLaunchParams = appConfig.getPageLaunchParams();
        String pagePath = uri.getFragment();
        // indexOf > 0 trims only a query that follows some path, e.g. 'pages/index?x=1' becomes
        // 'pages/index', while a fragment starting with '?' is kept whole.
        if (!TextUtils.isEmpty(pagePath) && pagePath.indexOf('?') > 0) {
            pagePath = pagePath.substring(0, pagePath.indexOf('?'));
        }
        // A key that is present counts as set here even when its value is null or empty.
        if(TextUtils.isEmpty(pagePath) || pageLaunchParams == null || !pageLaunchParams.containsKey(pagePath) ||
                pageLaunchParams.getJSONObject(pagePath) == null ||
                !pageLaunchParams.getJSONObject(pagePath).containsKey(key)) {
            GriverLogger.d("PageConfigUtil", pagePath + " not set " + key);
            return false;
        }
        return true;
    }

    public static boolean isPageConfigSet(Page page, String key) {
        if (page == null || page.getApp() == null) {
            return false;
        }

        AppConfigModel appConfig = page.getApp().getData(AppConfigModel.class);
        Uri uri = H5UrlHelper.parseUrl(page.getPageURI());
        if (appConfig == null || uri == null) {
            return false;
        }
        JSONObject pageLaunchParams = appConfig.getPageLaunchParams();
        String pagePath = uri.getFragment();
        if (!TextUtils.isEmpty(pagePath) && pagePath.indexOf('?') > 0) {
            pagePath = pagePath.substring(0, pagePath.indexOf('?'));
        }
        // Unlike isInPageConfig, a key whose value is null or an empty string counts as not set.
        if(TextUtils.isEmpty(pagePath) || pageLaunchParams == null || !pageLaunchParams.containsKey(pagePath) ||
                pageLaunchParams.getJSONObject(pagePath) == null ||
                !pageLaunchParams.getJSONObject(pagePath).containsKey(key) ||
                TextUtils.isEmpty(pageLaunchParams.getJSONObject(pagePath).getString(key))) {
            GriverLogger.d("PageConfigUtil", pagePath + " not set " + key);
            return false;
        }
        return true;
    }

}
