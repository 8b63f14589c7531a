/*
 * Coordinates on-demand installation of dynamic-feature modules for the process through a
 * singleton. startInstall runs only when the proxy implementation class exists and
 * com.android.vending (the Play Store) is the installer. It then allows one confirmation dialog,
 * subscribes to config changes and calls scheduleInstall, whose delayed runnable creates the proxy
 * lazily and starts the install. Session status then reaches onStateUpdated through
 * DynamicFeatureStateListener, which notifies the host extension and reports monitor events. The
 * fields proxy, sessionId, installRunnable, scheduledInstall and the two flags are shared between
 * the executor threads, the main thread and the config callback.
 */
package com.alibaba.griver.core.dynamicfeature;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.monitor.MonitorMap;
import com.alibaba.griver.base.common.utils.ReflectUtils;
import com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus;
import com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy;
import com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PelnevanDynamicFeatureManager {
    public static final String TAG = "PelnevanDynamicFeatureManager";
    public DynamicFeatureManagerProxy proxy;
    /**
     * Set to true by hasUninstalledModules and never cleared here, so once it is set,
     * compatiblePreInstall skips the module check.
     */
    public boolean preInstallRequired = false;

    /**
     * Generated once per process, so the same id marks the hidden WebView in every activity and
     * lets compatiblePreInstall detect one it has already added.
     */
    public static final int WEB_VIEW_ID = View.generateViewId();

    public static class PelnevanDynamicFeatureManagerInner {
        public static PelnevanDynamicFeatureManager sInstance = new PelnevanDynamicFeatureManager();
    }

    public static PelnevanDynamicFeatureManager getInstance() {
        return PelnevanDynamicFeatureManagerInner.sInstance;
    }

    /**
     * Recorded by the install listener's onSuccess. The config-change handler uses it to cancel
     * the running session.
     */
    public int sessionId;
    public ScheduledFuture<?> scheduledInstall;
    public Runnable installRunnable;
    /**
     * Set when the scheduled runnable starts the install, and used by reportInstallSuccess to
     * compute the cost.
     */
    public long installStartTime = 0;
    /**
     * Set to true by startInstall and cleared by the first onPreStart that shows the dialog, so
     * later prompts in the process confirm without asking.
     */
    public boolean showInstallDialog = false;

    private PelnevanDynamicFeatureManager() {
    }

    /**
     * The cost is the time elapsed since start. For example, a start of 1000 and a current time of
     * 4500 report "3500".
     */
    public final void reportInstallSuccess(long start) {
        String template = "mini_dynamic_feature_download";
        MonitorMap extra = new MonitorMap.Builder()
                .append("status", "success")
                .cost(String.valueOf(System.currentTimeMillis() - start))
                .build();
        GriverMonitor.event(template, "PelnevanAppContainer", extra);
    }

    public final void reportInstallError(int code, String message) {
        String template = "mini_dynamic_feature_download";
        MonitorMap extra = new MonitorMap.Builder()
                .append("status", "error")
                .append("errorCode", String.valueOf(code))
                .append("errorMessage", message)
                .build();
        GriverMonitor.event(template, "PelnevanAppContainer", extra);
    }

    @NonNull
    public final DynamicFeatureManagerProxy createInstallProxy(Context context) {
        DynamicFeatureManagerProxy proxy = new DynamicFeatureManagerProxyImpl();
        PelnevanDynamicFeatureExtension extension = RVProxy.get(PelnevanDynamicFeatureExtension.class, true);
        proxy.setInstallStateUpdateListener(new DynamicFeatureStateListener(this, extension, context));
        return proxy;
    }

    /**
     * Only INSTALLED, FAILED and CANCELED are handled, and any other status is only logged. Each
     * handled case notifies the extension before reporting the monitor event.
     */
    public final void onStateUpdated(PelnevanDynamicFeatureExtension extension, Context context, int sessionId, InstallSessionEnumStatus status, InstallErrorEnumCode error, List installModules) {
        RVLogger.d(TAG, "stateUpdate state=" + status);
        switch (status) {
            case INSTALLED:
                if (extension != null) {
                    extension.onUpdate(status, installModules);
                }
                // Refresh app info so that the newly installed split can be loaded.
                SplitInstallHelper.updateAppInfo(context);
                reportInstallSuccess(installStartTime);
                break;
            case FAILED:
                if (extension != null) {
                    extension.onUpdate(status, installModules);
                }
                reportInstallError(error.getCode(), error.getMessage());
                break;
            case CANCELED:
                if (extension != null) {
                    extension.onUpdate(status, installModules);
                }
                // A cancel is reported as error code 1000, the same code used when the user
                // cancels the dialog.
                reportInstallError(1000, "startInstall onCanceled");
                break;
        }
    }

    /**
     * Does nothing but log when the list is null or empty. Otherwise it replaces installRunnable
     * and scheduledInstall, which the config-change handler then cancels.
     */
    public final void scheduleInstall(List<String> moduleNames, long delayTime, final Context context) {
        if (moduleNames != null && !moduleNames.isEmpty()) {
            installRunnable = ()-> {
                // The proxy is created lazily on the executor thread the first time it is needed,
                // unless hasUninstalledModules has already created it.
                if(proxy == null) {
                    proxy = createInstallProxy(context);
                }
                try {
                    RVLogger.d(TAG, "startInstall moduleNames=" + moduleNames);
                    installStartTime = System.currentTimeMillis();
                    proxy.startInstall(context, moduleNames, new DynamicFeatureManagerProxy.DynamicFeatureInstallListener() {
                        @Override
                        public void onAlreadyInstalled(@Nullable InstallModuleType module) {
                            // A null module is ignored before the extension is asked.
                            if (module == null) return;

                            PelnevanDynamicFeatureExtension extension = RVProxy.get(PelnevanDynamicFeatureExtension.class, true);
                            if (extension != null) {
                                extension.onAlreadyInstalled(module);
                            }
                            RVLogger.d(TAG, "startInstall onAlreadyInstalled " + module);
                        }

                        @Override
                        public void onPreStart(@NonNull DynamicFeatureManagerProxy.InstallConfirmListener installConfirmListener,
                                @NonNull List<? extends InstallModuleType> modules) {
                            PelnevanDynamicFeatureExtension extension = RVProxy.get(PelnevanDynamicFeatureExtension.class, true);
                            // The dialog is shown only while showInstallDialog is set and an
                            // extension exists. The UI work is posted to the main thread, and the
                            // flag is cleared first so that concurrent prompts do not open a
                            // second dialog.
                            if (showInstallDialog && extension != null) {
                                showInstallDialog = false;
                                ExecutorUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            extension.showDialog(new PelnevanDynamicFeatureExtension.DynamicFeatureDialogCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    // Confirmation runs on the NETWORK executor so that
                                                    // the install does not continue on the main thread
                                                    // that delivered the click.
                                                    ExecutorUtils.execute(ExecutorType.NETWORK, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            installConfirmListener.onConfirm();
                                                            RVLogger.d(TAG, "startInstall dialog onConfirm");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCancel() {
                                                    RVLogger.d(TAG, "startInstall dialog onCancel");
                                                    reportInstallError(1000, "startInstall dialog onCancel");
                                                }
                                            }, modules);
                                        } catch (Exception ex) {
                                            RVLogger.e(TAG, "startInstall dialog error ", ex);
                                            // If the host's dialog throws, the install is never
                                            // confirmed, and the failure is reported as
                                            // UNKNOWN_ERROR.
                                            reportInstallError(InstallErrorEnumCode.UNKNOWN_ERROR.getCode(), ex.getMessage());
                                        }
                                    }
                                });
                            } else {
                                // With no dialog to show, the install is confirmed at once.
                                installConfirmListener.onConfirm();
                                RVLogger.d(TAG, "startInstall not show dialog");
                            }
                        }

                        @Override
                        public void onSuccess(int sessionId) {
                            PelnevanDynamicFeatureManager.this.sessionId = sessionId;
                            RVLogger.d(TAG, "startInstall onSuccess sessionId=" + sessionId);
                        }

                        @Override
                        public void onFailure(@NonNull InstallErrorEnumCode e) {
                            RVLogger.e(TAG, "startInstall onFailure e " + e);
                        }

                        @Override
                        public void onCanceled() {
                            RVLogger.d(TAG, "startInstall onCanceled");
                        }
                    });
                } catch (Throwable e) {
                    RVLogger.e("startInstall error ", e);
                    reportInstallError(InstallErrorEnumCode.UNKNOWN_ERROR.getCode(), e.getMessage());
                }
            };
            // The delay is in milliseconds and comes from config.getDelayTime(), which is never
            // negative.
            scheduledInstall = GriverExecutors.getScheduledExecutor().schedule(installRunnable, delayTime, TimeUnit.MILLISECONDS);
        } else {
            RVLogger.d(TAG, "startInstall moduleNames is empty");
        }
    }

    /**
     * Returns false when the proxy implementation class is missing. Otherwise it returns true at
     * the first allowed module that is not installed. For example, with [myweb, map] and only
     * myweb installed, it stops at map and sets preInstallRequired.
     */
    public final boolean hasUninstalledModules(Context context) {
        if (!ReflectUtils.classExist("com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl")) {
            return false;
        }

        List<String> modules = PelnevanDynamicFeatureConfig.getInstance().canUserDynamicFeatureModules();

        if (proxy == null) {
            proxy = createInstallProxy(context);
        }

        if (modules != null && !modules.isEmpty()) {
            for (int i = 0; i < modules.size(); i++) {
                if (!proxy.hasInstalledModulesByName(context, modules.get(i))) {
                    preInstallRequired = true;
                    return true;
                }
            }
        }

        return false;
    }

    public void compatiblePreInstall(Activity activity) {
        // A cached preInstallRequired avoids checking the modules again. The decor view is cast to
        // FrameLayout, and if that or the WebView setup fails, the error is only logged.
        if (preInstallRequired || hasUninstalledModules(activity.getApplicationContext())) {
            try {
                final FrameLayout viewGroup = (FrameLayout) activity.getWindow().getDecorView();
                // The id check limits each activity window to one WebView, which is 1x1, has a
                // plain WebViewClient and is inserted at index 0 under the other content.
                if (viewGroup.findViewById(WEB_VIEW_ID) == null) {
                    WebView webView = new WebView(activity);
                    webView.loadUrl("about:blank");
                    webView.setWebViewClient(new WebViewClient());
                    webView.setId(WEB_VIEW_ID);

                    FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(1, 1);
                    viewGroup.addView(webView, 0, newParams);
                    RVLogger.d(TAG, " compatiblePreInstall add WebView " + activity.getClass().getName());
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, " compatiblePreInstall add WebView error ", e);
            }
        }
    }
    // 是否使用动态加载bundle（安装特定商店，才使用动态加载）
    public boolean isUseDynamicFeature(Context context, String type) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (!ReflectUtils.classExist("com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl") ||
                !"com.android.vending".equals(installerPackageName)) {
            return false;
        }

        if(proxy == null) {
            return false;
        }
        List<String> list = proxy.getInstalledModules(context);
        return  list.contains(type);
    }

    public void startInstall(final Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        RVLogger.d(TAG, "installerPackageName=" + installerPackageName);
        if (ReflectUtils.classExist("com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl") && "com.android.vending".equals(installerPackageName)) {
            try {
                // Allows at most one confirmation dialog for the installs scheduled from this
                // call.
                showInstallDialog = true;
                PelnevanDynamicFeatureConfig config = PelnevanDynamicFeatureConfig.getInstance();
                // When the remote config changes, the pending work is withdrawn and the install is
                // rescheduled with the new modules and delay. The running session is cancelled
                // through the proxy using the last recorded sessionId.
                config.setOnChangeListener(new PelnevanDynamicFeatureConfig.OnChangeListener() {
                    @Override
                    public void onChange(String newKey) {
                        GriverExecutors.getScheduledExecutor().remove(installRunnable);
                        if(scheduledInstall != null) {
                            // cancel(true) also interrupts the runnable if it is already running.
                            scheduledInstall.cancel(true);
                        }

                        if(proxy != null) {
                            proxy.cancelInstall(context, sessionId);
                        }
                        scheduleInstall(config.canUserDynamicFeatureModules(), config.getDelayTime(), context);
                    }
                });
                scheduleInstall(config.canUserDynamicFeatureModules(), config.getDelayTime(), context);
            } catch (Throwable exception) {
                RVLogger.e(TAG, "startInstall, just print ", exception);
            }
        }
    }
}
