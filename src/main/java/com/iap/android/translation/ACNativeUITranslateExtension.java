/*
 * Starts and ends the native-screen translation scan with the mini app's lifecycle. On app start,
 * the decor view of the active page's activity is registered with that app's ACTranslateTask. On
 * app exit, the task's registered views are cleared and the task is dropped from the per-app map.
 * The page enter, resume and exit hooks and the node methods take no action, so this class
 * registers a view only at app start.
 */
package com.iap.android.translation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.app.api.point.page.PageResumePoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.griver.api.common.page.GriverAppEvent;
import com.alibaba.griver.base.common.env.GriverEnv;

import java.lang.ref.WeakReference;

public class ACNativeUITranslateExtension implements GriverAppEvent, NodeAware<Page>, PageEnterPoint, PageResumePoint, PageExitPoint {

    /**
     * Prefers the activity held by the page's context and falls back to the top activity that
     * GriverEnv tracks through a weak reference; the result is null when neither is available.
     */
    private Activity getActivity(Page page) {
        Activity context = null;

        PageContext pageContext = page != null ? page.getPageContext() : null;
        if (pageContext != null) {
            context = pageContext.getActivity();
        }

        if (context == null) {
            context = GriverEnv.getTopActivity() != null ? (Activity) GriverEnv.getTopActivity().get() : null;
        }

        if (context == null) {
            context = GriverEnv.getTopActivity() != null ? (Activity) GriverEnv.getTopActivity().get() : null;
        }
        return context;
    }

    public void setNode(WeakReference<Page> weakReference) {

    }

    public Class<Page> getNodeType() {
        return null;
    }

    public void onAppExit(App app) {

        // Skipped for an app without an id, since getInstance would then return the shared
        // fallback instance rather than this app's own.
        if (app == null || TextUtils.isEmpty(app.getAppId())) {
            return;
        }
        ACTranslateTask.getInstance(app).clearTraverseTask();

    }

    public void onAppStart(App app) {
        if (app == null || TextUtils.isEmpty(app.getAppId())) {
            return;
        }

        Page page = app.getActivePage();
        Activity context = getActivity(page);
        // With no activity or window there is no view tree to scan, so nothing is registered.
        if (context != null && context.getWindow() != null) {
            View rootView = context.getWindow().getDecorView();
            ACTranslateTask.getInstance(app).addTraverseTask(rootView);
        }
    }

    public void onPageEnter(Page page) {

    }

    public void onPageResume(Page page) {

    }

    public void onPageExit(Page page) {

    }

    public void onInitialized() {
    }

    public void onFinalized() {
    }
}
