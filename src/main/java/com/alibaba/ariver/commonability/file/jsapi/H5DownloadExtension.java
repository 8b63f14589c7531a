/*
 * Serves two bridge actions that let a web page download a file, usually an APK, and hand it to
 * the system package installer. Both actions go through handleDownload, which checks the request
 * and stores its URL, params, activity and domain-trust flag in instance fields. It then either
 * installs a file already on disk whose MD5 matches, or asks the user (or, in one case, skips
 * asking) before startDownload passes the work to H5ProcessUtil. A WalletDownloadCallback reports
 * progress, cancel, finish and failure back to the page, and on finish either installs at once or
 * shows an install dialog. Finished APK paths are kept per page and deleted when that page exits,
 * unless DelayDeletePkgUtils marks them to keep; install receivers are unregistered when the
 * extension is finalized.
 */
package com.alibaba.ariver.commonability.file.jsapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.commonability.file.R;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.file.ZExternalFile;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.schedule.BaseScheduleBroadcastReceiverWrapper;
import com.alipay.mobile.framework.service.ext.download.DownloadRequest;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.filecache.DiskUtil;
import com.alipay.mobile.nebula.provider.H5ConfigProvider;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.util.H5DomainUtil;
import com.alipay.mobile.nebula.util.H5FileUtil;
import com.alipay.mobile.nebula.util.H5NetworkUtil;
import com.alipay.mobile.nebula.util.H5SecurityUtil;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.wallet.H5WalletWrapper;
import com.alipay.mobile.nebula.webview.APWebBackForwardList;
import com.alipay.mobile.nebulaappproxy.ipc.handler.H5ProcessUtil;
import com.alipay.mobile.nebulaappproxy.ipc.handler.NebulaDownloadCallback;
import com.alipay.mobile.nebulabiz.model.PkgDownloadInfo;
import com.alipay.mobile.nebulabiz.utils.ChannelCheckUtils;
import com.alipay.mobile.nebulabiz.utils.DelayDeletePkgUtils;
import com.alipay.mobile.nebulabiz.utils.NebulaBiz;
import com.alipay.mobile.nebulax.integration.base.api.INebulaPage;
import com.alipay.mobile.nebulax.integration.base.config.ConfigUtils;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Also registers itself as a PageExitPoint on each page it serves, so onPageExit can clean up that
 * page's downloads. State for a single request lives in fields, so a later request overwrites what
 * an earlier one set.
 */
@Keep
public class H5DownloadExtension extends SimpleBridgeExtension implements PageExitPoint {
    public static final String TAG = "H5DownloadExtension";
    /**
     * Last download-confirmation dialog that was created; onFinalized cancels it if it is still
     * showing.
     */
    private AUNoticeDialog downloadDialog;
    /**
     * Last install-confirmation dialog that was created; onFinalized cancels it if it is still
     * showing.
     */
    private AUNoticeDialog installDialog;
    /**
     * URL of the most recent request. startDownload reads this field instead of taking an
     * argument, and the dialog's positive button restores it before starting.
     */
    private String url;
    /**
     * True when the requesting page's URL is on an internal domain or on the configured white
     * list. When true, a Wi-Fi request with preventAlert downloads without a dialog, an existing
     * file with matching MD5 is reused, and a finished APK opens the installer without asking.
     */
    private boolean isAliOrWhiteDomains;
    /**
     * Most recently created install receiver; the list below holds every receiver that was
     * registered.
     */
    private BroadcastReceiver mInstalledReceiver;
    /**
     * Every receiver passed to registerReceiver, so onFinalized can unregister them all.
     */
    private final List<BroadcastReceiver> mInstalledReceivers = new ArrayList<>();
    /**
     * Held weakly so a pending download does not keep the activity alive; onFinished reads it to
     * show the install dialog.
     */
    private WeakReference<Activity> mWeakRefActivity;

    public static final String BROADCAST_PACKAGE_ADDED = "android.intent.action.PACKAGE_ADDED";

    /**
     * Read again from config on each downloadApp call, with true as the default.
     */
    private boolean checkUrlIsApk;

    /**
     * Request JSON of the most recent handleDownload call; onCancel in the callback writes to this
     * shared object and sends it.
     */
    private JSONObject params;

    /**
     * Keyed by the page's hashCode as a string; holds the finished APK file paths to delete when
     * that page exits.
     */
    private Map<String,List<String>> downloadApkUrlMap = new ConcurrentHashMap<>();
    /**
     * Same key; holds the URLs that startDownload has started from that page. onPageExit drops the
     * entry.
     */
    private Map<String,List<String>> downloadingUrlMap = new ConcurrentHashMap<>();

    /**
     * Shared by every callback this extension creates, so progress throttling applies across
     * downloads, not to each download separately.
     */
    private AtomicLong lastNotifyProgressTimeStamp = new AtomicLong(0);

    /**
     * Chooses the directory from two config switches, checked in order. Any value of
     * h5_useNebulaCommonDir other than "no", including unset, selects the common disk download
     * dir. Failing that, any value of h5_disable_openplatform_download_dir other than "yes"
     * selects the DownloadRequest default. Only when both switches are set does it build the
     * openplatform downloads folder on external storage.
     */
    private String getDownloadDir(){
        String downloadDir ;
        if (!TextUtils.equals(H5WalletWrapper.getConfig("h5_useNebulaCommonDir"), "no")) {
            downloadDir = DiskUtil.getDownloadDir(H5Utils.getContext());
        } else if (!TextUtils.equals(H5WalletWrapper.getConfig("h5_disable_openplatform_download_dir"), "yes")) {
            downloadDir = DownloadRequest.getDefaultDownloadDir();
        } else {
            ZExternalFile zExternalFile;
            zExternalFile = new ZExternalFile(LoggerFactory.getLogContext().getApplicationContext(),"com.alipay.android.phone.openplatform", "downloads");
            RVLogger.d(TAG, "getDownloadDir "+zExternalFile.getAbsolutePath());
            downloadDir = zExternalFile.getAbsolutePath();
        }
        RVLogger.d(TAG,"kkkkpeck download path: " + downloadDir);
        return downloadDir;
    }

    /**
     * file exist? md5 correct?
     * in order to download again ,if apk is bad
     */
    private boolean isApkAvailable(String fileName, String md5) {
        // Uses the same getDownloadDir result that handleDownload uses to build install paths.
        String path = getDownloadDir();
        File tmpFile = new File(path, fileName);
        boolean exist = tmpFile.exists();
        if (exist) {
            String fileMD5 = H5FileUtil.getFileMD5(tmpFile.getAbsolutePath());
            RVLogger.d(TAG, fileName + "  exist, local file md5=" + fileMD5 + ",target md5=" + md5);
            // TextUtils.equals is true for two nulls, so a request without md5 matches only if
            // getFileMD5 also returns null.
            return TextUtils.equals(md5, fileMD5);
        } else {
            return exist;
        }

    }

    /**
     * white domains
     */
    private boolean isWhiteDomains(String url) {
        // Uses the process-cached config value, and reduces the page URL to its domain suffix
        // before matching it against that list.
        String downPluginWhiteDomains = H5WalletWrapper.getConfigWithProcessCache("h5_downloadPluginWhiteDomains");
        String urlDomain = H5DomainUtil.getNewDomainSuffix(url);
        return H5DomainUtil.isSomeDomainInternal(urlDomain, downPluginWhiteDomains);
    }

    /**
     * Sends one behaviour log event at level 1. Extra key/values are copied only when the Behavor
     * already has a non-null ext map. Any exception is logged and becomes false, so a logging
     * failure cannot break the download flow.
     */
    private boolean markEvent(String behaviourPro, String seedId,
                              String userCaseId, Map<String,String> map) {
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro(behaviourPro);
            behavor.setLoggerLevel(1);
            behavor.setSeedID(seedId);
            behavor.setUserCaseID(userCaseId);
            if (map != null) {
                Map extParams = behavor.getExtParams();
                if (extParams != null) {
                    extParams.putAll(map);
                }
            }
            LoggerFactory.getBehavorLogger().event("event", behavor);
            return true;
        } catch (Exception e) {
            RVLogger.d(TAG, "upload event info error!");
        }
        return false;
    }

    /**
     * Opens the system installer for a local APK through a content URI from the file provider,
     * with read permission granted. It starts from the application context, which is why NEW_TASK
     * is set: a non-activity context needs it. If the provider is missing or returns a null URI it
     * returns silently; a missing installer activity is only logged.
     */
    private void processInstallApk(String path) {
        RVLogger.d(TAG, "apk path " + path);
        Intent apkInstallIntent = new Intent(Intent.ACTION_VIEW);
        apkInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        H5NebulaFileProvider fileProvider = (H5NebulaFileProvider) H5Utils.getProvider(H5NebulaFileProvider.class.getName());
        if(fileProvider == null) {
            RVLogger.e(TAG, "H5NebulaFileProvider == null, return");
            return;
        }
        Uri uri = fileProvider.getUriForFile(new File(path));
        RVLogger.d(TAG, "uri : " + uri);
        if (uri != null) {
            apkInstallIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            apkInstallIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                LoggerFactory.getLogContext().getApplicationContext().startActivity(apkInstallIntent);
            } catch (ActivityNotFoundException ex) {
                RVLogger.e(TAG, "exception detail", ex);
            }
        }
    }

    /**
     * App download action: takes the URL from downloadUrl, applies the .apk check and registers an
     * install receiver. It is refused with a failed status when
     * ChannelCheckUtils.isGooglePlayChannel() is true.
     */
    @ActionFilter
    @ThreadType(value = ExecutorType.UI)
    public void downloadApp(@BindingApiContext ApiContext apiContext,
                            @BindingRequest JSONObject params,
                            @BindingNode(Page.class) Page page,
                            @BindingCallback BridgeCallback bridgeCallback) {
       if(!ChannelCheckUtils.isGooglePlayChannel()){
           handleDownload(apiContext, params, page, bridgeCallback, true);
       } else {
           JSONObject res = new JSONObject();
           res.put("errorMsg","not supported");
           res.put("status","failed");
           RVLogger.e(TAG, "Not support install pkg on google play channel branch");
           bridgeCallback.sendJSONResponse(res);
       }
    }

    /**
     * Page download action behind the same channel gate: uses the url param, skips the .apk check
     * and the install receiver, and lets a dismissed dialog close a page that has no history.
     */
    @ActionFilter
    @ThreadType(value = ExecutorType.UI)
    public void h5PageDownload(@BindingApiContext ApiContext apiContext,
                               @BindingRequest JSONObject params,
                               @BindingNode(Page.class) Page page,
                               @BindingCallback BridgeCallback bridgeCallback) {
        if(!ChannelCheckUtils.isGooglePlayChannel()){
            handleDownload(apiContext, params, page, bridgeCallback, false);
        } else {
            JSONObject res = new JSONObject();
            res.put("errorMsg","not supported");
            res.put("status","failed");
            RVLogger.e(TAG, "Not support install pkg on google play channel");
            bridgeCallback.sendJSONResponse(res);
        }
    }

    /**
     * Shared path for both actions. Only the .apk and fileName checks answer with a failed status.
     * An empty url, a missing apiContext, a missing or finishing activity, or a page that is not
     * an INebulaPage with an app all return silently. Otherwise WalletDownloadCallback answers
     * later; the already-downloaded path and a cancelled dialog send no response.
     */
    public void handleDownload(ApiContext apiContext,
                               JSONObject params,
                               Page page,
                               BridgeCallback bridgeCallback,
                               boolean isDownloadApp) {
        boolean preventAlert = H5Utils.getBoolean(params, "preventAlert", false);
        String url = JSONUtils.getString(params, "url");
        if(isDownloadApp) {
            // App downloads replace the url param with downloadUrl.
            url = JSONUtils.getString(params, "downloadUrl");
            checkUrlIsApk = ConfigUtils.getBooleanConfig("ta_downloadApp_checkIsApk",true);
            if (checkUrlIsApk && !url.endsWith(".apk")) {
                JSONObject res = new JSONObject();
                res.put("errorMsg","仅支持apk文件下载");
                res.put("status","failed");
                bridgeCallback.sendJSONResponse(res);
                return;
            }
        }
        String fileName = JSONUtils.getString(params, "fileName");
        // Rejects a fileName that fails the path check before it is ever joined to the download
        // dir; with no callback it just returns.
        if(!H5SecurityUtil.pathSecurityCheck(fileName)){
            if (bridgeCallback != null) {
                JSONObject res = new JSONObject();
                res.put("errorMsg","fileName is illegal");
                res.put("status","failed");
                bridgeCallback.sendJSONResponse(res);
                return;
            }
            return;
        }
        String md5 = JSONUtils.getString(params, "md5");
        if (!TextUtils.isEmpty(url) && apiContext != null) {
            final Activity activity = apiContext.getActivity();
            if (activity != null && !activity.isFinishing()
                && page instanceof INebulaPage && page.getApp() != null) {
                // Registers this extension on the page's exit point once; the contains check stops
                // repeated downloads from the same page adding it twice.
                if (!page.getApp().getExtensionManager().getExtensionByPoint(page,PageExitPoint.class).contains(this)){
                    page.getApp().getExtensionManager().registerExtensionByPoint(page,PageExitPoint.class, this);
                }
                final H5Page h5Page = (H5Page) page;
                // Stored for startDownload and the callbacks to read; the next request replaces
                // both values.
                this.url = url;
                this.params = params;
                H5ConfigProvider h5ConfigProvider = (H5ConfigProvider) H5Utils.getProvider(H5ConfigProvider.class.getName());
                // If the provider is missing or the page URL is empty, the trust flag keeps
                // whatever the previous request set.
                if (h5ConfigProvider!= null && !TextUtils.isEmpty(h5Page.getUrl())) {
                    isAliOrWhiteDomains = h5ConfigProvider.isAliDomains(h5Page.getUrl()) || isWhiteDomains(h5Page.getUrl());
                }
                mWeakRefActivity = new WeakReference<Activity>(activity);

                RVLogger.d(TAG,"handleDownload fileurl "+url+ " pageUrl"+page.getPageURI()+" fileName "+ fileName+" isAliOrWhiteDomains "+isAliOrWhiteDomains);
                // A URL already in progress only gets a toast: no callback response and no event.
                if (H5ProcessUtil.isDownloading(url)) {
                    showToast(R.string.downloading, h5Page);
                    RVLogger.d(TAG, "file downloading!");
                    return;
                }
                // Logged before the reuse check, so every accepted request is recorded, including
                // one that ends in a direct install.
                uploadDownLoadAppEvent(BundleUtils.getString(h5Page.getParams(), "appId"), page.getPageURI(), url, fileName);
                // An existing file is reused only for trusted pages whose MD5 matches; untrusted
                // pages always go through the dialog.
                if (isAliOrWhiteDomains && isApkAvailable(fileName, md5)) {
                    RVLogger.d(TAG, "file already downloaded!");
                    // For delay-delete URLs this records both the URL and the full local path, the
                    // same record startDownload saves with only the URL.
                    if(DelayDeletePkgUtils.isDelayDeletePkgUrl(url)) {
                        String localPath = getDownloadDir() + "/" + fileName;
                        RVLogger.d("DelayDeletePkgUtils", "delay delete pkg  has exit ,record it. url=" + url + " path=" + localPath);
                        PkgDownloadInfo info = new PkgDownloadInfo();
                        info.url = url;
                        info.path = getDownloadDir() + "/" + fileName;
                        DelayDeletePkgUtils.saveDelayDeletePkgInfo(info);
                    }
                    if(isDownloadApp) {
                        // Registered before the installer starts, so an install that completes
                        // quickly is still seen.
                        registerInstallReceiver(h5Page, params, url);
                    }
                    processInstallApk(getDownloadDir() + "/" + fileName);
                    return;
                }
                // The dialog, or the direct download, comes first; the fileDownload event then
                // fires straight away, whether or not the user later confirms.
                showAlertDialog(h5Page, activity, bridgeCallback, fileName, isDownloadApp, preventAlert);
                params.put("status", "fileDownload");
                //notify callback
                h5Page.sendEvent("H5_FILE_DOWNLOAD", params);
                // Registered before the user confirms, so each accepted app request adds a new
                // receiver.
                if(isDownloadApp) {
                    registerInstallReceiver(h5Page, params, url);
                }
            }
        }
    }

    @Override
    public void onFinalized() {
        // Cancels dialogs still showing. The receiver list is cleared afterwards so the same
        // receivers are not unregistered again.
        super.onFinalized();
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.cancel();
        }
        if (installDialog != null && installDialog.isShowing()) {
            installDialog.cancel();
        }
        // Every receiver registered by registerInstallReceiver is unregistered.
        for (BroadcastReceiver receiver : mInstalledReceivers) {
            H5Utils.getContext().unregisterReceiver(receiver);
        }
        mInstalledReceivers.clear();
    }

    @Override
    public void onPageExit(Page page) {
        // Drops this page's entries, keyed by its hashCode string, and deletes each finished APK
        // on the IO executor, except paths that DelayDeletePkgUtils says to keep.
        if(page instanceof INebulaPage){
            H5Page h5Page = (H5Page)page;
            downloadingUrlMap.remove(h5Page.hashCode()+"");

            List<String> pkgList = downloadApkUrlMap.get(h5Page.hashCode()+"");
            if(pkgList!=null&&!pkgList.isEmpty()){
                for (String pkg:pkgList) {
                    if(DelayDeletePkgUtils.isDelayDeletePkgPath(pkg)) {
                        RVLogger.d("DelayDeletePkgUtils", pkg + " pkg is delay delete pkg, on page closed  not delete it");
                    } else {
                        RVLogger.d(TAG, "delete "+pkg);
                        final String path = pkg;
                        final Runnable deleteRunnable = new Runnable() {
                            @Override
                            public void run() {
                                H5FileUtil.delete(path);
                            }
                        };
                        // Deletion runs on the IO executor, not the calling thread; path is copied
                        // into a final local for the anonymous Runnable.
                        H5Utils.getExecutor("IO").execute(deleteRunnable);
                    }
                }
            }
            downloadApkUrlMap.remove(h5Page.hashCode()+"");
        }
    }

    /**
     * Does nothing when params has no packageName. Each call creates and registers a new
     * PACKAGE_ADDED receiver; the package data scheme is needed because that broadcast carries the
     * package as a package: URI.
     */
    private void registerInstallReceiver(final H5Page h5Page, final JSONObject params, final String url) {
        String packageName = JSONUtils.getString(params, "packageName");
        if (!TextUtils.isEmpty(packageName)) {
            mInstalledReceiver = new BaseScheduleBroadcastReceiverWrapper("job_feature_46000213.0101", false) {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // The data string looks like "package:com.example.app"; the prefix is stripped
                    // only for the delay-delete check.
                    String pkgName = intent.getDataString();
                    RVLogger.d(TAG, "downloadApp onReceived PACKAGE_ADDED, pkgName is "+pkgName);
                    if (pkgName != null && pkgName.startsWith("package:") && (pkgName.length() > "package:".length())) {
                        // The delay-delete info is cleared before the page check, so this still
                        // happens after the page has gone.
                        if(DelayDeletePkgUtils.isDelayDeletePkgName(pkgName.substring("package:".length()))) {
                            RVLogger.d("DelayDeletePkgUtils", "receive delayDeletePkg installed message. now to remove it. pkg=" + pkgName);
                            DelayDeletePkgUtils.removeDelayDeletePkgInfo();
                        }
                    }
                    if (h5Page == null || h5Page.getBridge() == null) {
                        RVLogger.d(TAG, "downloadApp onReceived PACKAGE_ADDED, page already exit");
                        return;
                    }
                    // Only the package named in this request's params sends the web event; any
                    // other installed package is ignored.
                    if (("package:" + packageName).equals(pkgName)) {
                        JSONObject response = new JSONObject();
                        response.put("packageName", packageName);
                        response.put("url", url);
                        h5Page.getBridge().sendDataWarpToWeb("downloadAppOnInstall", response, null);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BROADCAST_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
            // Registered on H5Utils.getContext(), the same context that onFinalized unregisters
            // from.
            H5Utils.getContext().registerReceiver(mInstalledReceiver, intentFilter);
            mInstalledReceivers.add(mInstalledReceiver);
        }
    }


    /**
     * Downloads without asking only on Wi-Fi with a trusted page and preventAlert set. Off Wi-Fi
     * it always asks, using the Wi-Fi warning text. isFromJsapi is the isDownloadApp flag.
     */
    private void showAlertDialog(H5Page h5Page, Activity activity, BridgeCallback bridgeCallback, String fileName, boolean isFromJsapi, boolean preventAlert) {
        if (H5NetworkUtil.getInstance().getNetworkType() == H5NetworkUtil.Network.NETWORK_WIFI) {
            if (isAliOrWhiteDomains && (preventAlert)) {
                //start download directly
                RVLogger.d(TAG, "preventAlert true");
                startDownload(fileName, h5Page, bridgeCallback);
            } else {
                String tipsText = NebulaBiz.getResources().getString(R.string.whetherdownload) + fileName + "?";
                showRealDownloadDialog(h5Page, activity, bridgeCallback, fileName, tipsText, isFromJsapi, true);
            }
        } else {
            String tipsText = NebulaBiz.getResources().getString(R.string.wifidownload) + fileName + "?";
            showRealDownloadDialog(h5Page, activity, bridgeCallback, fileName, tipsText, isFromJsapi, false);
        }
    }


    private void showRealDownloadDialog(final H5Page h5Page, final Activity activity, final BridgeCallback bridgeCallback,
                                        final String fileName, String tipsText, final boolean isFromJsapi, boolean isWifi) {
        String title = NebulaBiz.getResources().getString(R.string.download);
        // Untrusted pages get the warning title and text, with the not-Wi-Fi prefix put in front
        // when off Wi-Fi; trusted pages keep the caller's tips text.
        if (!isAliOrWhiteDomains) {
            title = NebulaBiz.getResources().getString(R.string.h5_download_warn_title);
            tipsText = NebulaBiz.getResources().getString(R.string.h5_download_warn, fileName);
            if (!isWifi) {
                tipsText = NebulaBiz.getResources().getString(R.string.h5_download_warn_not_wifi) + tipsText;
            }
        }
        // Takes copies of url and the trust flag now, because another request may overwrite the
        // fields while this dialog is open.
        final String downloadUrl = url;
        final boolean downloadTrusted = isAliOrWhiteDomains;
        downloadDialog = new AUNoticeDialog(activity, title, tipsText,
                NebulaBiz.getResources().getString(R.string.ok), NebulaBiz.getResources().getString(R.string.cancel), false);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RVLogger.d(TAG, "showRealDownloadDialog dialog dismissed.");
                if(!isFromJsapi){// not call from jsapi, finish page when dismiss.
                    // Exits only when the web view's history is empty or unavailable. Both buttons
                    // dismiss the dialog, so this runs after a confirm as well as a cancel.
                    if(h5Page != null && h5Page.getWebView() != null){
                        APWebBackForwardList webForwardList = h5Page.getWebView().copyBackForwardList();
                        if (webForwardList == null||webForwardList.getSize()==0) {
                            h5Page.exitPage();
                        }
                    }
                }
            }
        });
        downloadDialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public void onClick() {
                RVLogger.d(TAG, "showRealDownloadDialog user cancel download from dialog");
                downloadDialog.dismiss();
            }
        });
        downloadDialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                RVLogger.d(TAG, "showRealDownloadDialog user start download from dialog");
                // Restored before startDownload, which reads url, and before the callback is
                // created, since the callback copies the trust flag when constructed.
                url = downloadUrl;
                isAliOrWhiteDomains = downloadTrusted;
                startDownload(fileName, h5Page, bridgeCallback);
                // Dismissing after the start triggers the dismiss listener, which may exit an
                // empty page that started a page download.
                downloadDialog.dismiss();
            }
        });
        downloadDialog.show();
    }


    /**
     * Posts to the activity's UI thread so it works whatever thread the caller is on. If the
     * activity is null, for example a cleared weak reference, nothing is shown.
     */
    public void showInstallDialog(final Activity activity, final String filePath) {
        final String title = NebulaBiz.getResources().getString(R.string.install);
        final String install = NebulaBiz.getResources().getString(R.string.h5_install_warn);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    installDialog = new AUNoticeDialog(activity, title, install,
                            NebulaBiz.getResources().getString(R.string.ok), NebulaBiz.getResources().getString(R.string.cancel), false);
                    installDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            RVLogger.d(TAG, "onFinish dialog dismissed.");
                        }
                    });
                    installDialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                        @Override
                        public void onClick() {
                            RVLogger.d(TAG, "onFinish user cancel install from dialog");
                            installDialog.dismiss();
                        }
                    });
                    installDialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick() {
                            RVLogger.d(TAG, "onFinish user start install from dialog");
                            // A confirm hands the path to processInstallApk, which reports nothing
                            // back to the page.
                            processInstallApk(filePath);
                            installDialog.dismiss();
                        }
                    });
                    installDialog.show();
                }
            });
        }
    }
    /**
     * Uses the instance field url, not an argument, so callers set it to the request's URL
     * first.
     */
    public void startDownload(String fileName, final H5Page h5Page, final BridgeCallback bridgeCallback) {
        showToast(R.string.startdownload, h5Page);
        String appId = BundleUtils.getString(h5Page.getParams(),"appId");
        // The callback is built here, so it captures the trust flag as it stands at this moment.
        H5ProcessUtil.download(fileName, url, new WalletDownloadCallback(h5Page, bridgeCallback), appId);

        // Appends to this page's list, creating the list on the first download; keyed by the
        // page's hashCode string, like downloadApkUrlMap.
        List<String> urlList = downloadingUrlMap.get(h5Page.hashCode()+"");
        if(urlList == null){
            urlList = new ArrayList<>();
            urlList.add(url);
            downloadingUrlMap.put(h5Page.hashCode()+"",urlList);
        } else {
            urlList.add(url);
        }


        // Records only the URL now; onFinished adds the local path to the same record.
        if(DelayDeletePkgUtils.isDelayDeletePkgUrl(url)) {
            RVLogger.d("DelayDeletePkgUtils", "start download  delay delete pkg ,record it .url=" + url);
            PkgDownloadInfo pkgDownloadInfo = new PkgDownloadInfo();
            pkgDownloadInfo.url =url;
            DelayDeletePkgUtils.saveDelayDeletePkgInfo(pkgDownloadInfo);
        }
    }

    /**
     * Inner class: reads params from the enclosing extension when events arrive, not the value
     * it had when the download began. The trust flag is taken when the callback is created.
     */
    public class WalletDownloadCallback extends NebulaDownloadCallback {
        private H5Page mH5Page;
        private BridgeCallback bridgeCallback;
        private final boolean mIsAliOrWhiteDomains = isAliOrWhiteDomains;

        public WalletDownloadCallback(H5Page h5Page, BridgeCallback bridgeCallback) {
            mH5Page = h5Page;
            this.bridgeCallback = bridgeCallback;
        }

        @Override
        public void onPrepare(DownloadRequest downloadRequest) {

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, int i) {
            // Without a request, page or bridge there is no update; the skip is only logged.
            if (null != downloadRequest && null != mH5Page && mH5Page.getBridge() != null) {
                long curtime = System.currentTimeMillis();
                // notify the page at most once every 500 ms
                if (curtime - lastNotifyProgressTimeStamp.get() > 500) {
                    // With curtime 1000 and a stored 400, 600 > 500 passes. Because the stamp is
                    // shared, another download's update at 900 blocks this one until after 1400.
                    lastNotifyProgressTimeStamp.getAndSet(curtime);
                    JSONObject o = new JSONObject();
                    o.put("url", downloadRequest.getDownloadUrl());
                    o.put("progress", i);
                    RVLogger.d(TAG, "notify progress: " + i);
                    mH5Page.getBridge().sendDataWarpToWeb("downloadAppOnProgress",o,null);
                }
            } else {
                RVLogger.d(TAG, "don't notify progress: " + i);
            }
        }

        @Override
        public void onCancel(DownloadRequest downloadRequest) {
            // The toast is shown even when there is no page.
            NebulaBiz.showToast(NebulaBiz.getResources().getString(R.string.canceldownload), Toast.LENGTH_SHORT, mH5Page);
            if (mH5Page != null) {
                // Writes cancel into the shared params of the latest request, so that one object
                // is both the response and the event payload.
                params.put("status", "cancel");
                if(bridgeCallback != null){
                    bridgeCallback.sendJSONResponse(params);
                }
                mH5Page.sendEvent("H5_FILE_DOWNLOAD", params);
            }
        }

        @Override
        public void onFinished(DownloadRequest downloadRequest, String s) {
            RVLogger.d(TAG, " onFinish "+s);
            NebulaBiz.showToast(NebulaBiz.getResources().getString(R.string.downloadsuccess), Toast.LENGTH_SHORT, mH5Page);

            if (!TextUtils.isEmpty(s)) {
                if (s.trim().toLowerCase().endsWith(".apk")) {
                    if (mH5Page != null) {
                        JSONObject param = new JSONObject();
                        // Names this request's own URL; the extension field is the fallback.
                        param.put("url", downloadRequest != null ? downloadRequest.getDownloadUrl() : url);
                        // apkSize is sent as a string.
                        param.put("apkSize", "" + H5FileUtil.size(s));
                        param.put("status", "success");
                        if(bridgeCallback != null){
                            bridgeCallback.sendJSONResponse(param);
                        }
                        //notify H5
                        mH5Page.sendEvent("H5_DOWNLOAD_APK_RESULT", param);
                    }
                    // Trusted downloads go straight to the installer; others show a confirmation
                    // on the activity held weakly from the latest request.
                    if (mIsAliOrWhiteDomains) {
                        processInstallApk(s);
                    } else {
                        if (mWeakRefActivity != null) {
                            Activity activity = mWeakRefActivity.get();
                            showInstallDialog(activity, s);
                        }
                    }

                    if(mH5Page != null){
                        // Records the path for deletion when this page exits; put is repeated so
                        // that a newly created list gets stored.
                        List<String> pkgList = downloadApkUrlMap.get(mH5Page.hashCode()+"");
                        if(pkgList == null){
                            pkgList = new ArrayList<>();
                        }
                        pkgList.add(s);
                        downloadApkUrlMap.put(mH5Page.hashCode()+"",pkgList);
                    }
                    // Fills in the local path on the record that startDownload saved with only the
                    // URL; if no record is found, nothing is saved.
                    if(downloadRequest != null && DelayDeletePkgUtils.isDelayDeletePkgUrl(downloadRequest.getDownloadUrl())){
                        PkgDownloadInfo pkgDownloadInfo = DelayDeletePkgUtils.getDelayDeletePkgInfo();
                        if(pkgDownloadInfo != null) {
                            RVLogger.d("DelayDeletePkgUtils","delay delete pkg download finished, recode it local path="+s);
                            pkgDownloadInfo.path = s;
                            DelayDeletePkgUtils.saveDelayDeletePkgInfo(pkgDownloadInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(DownloadRequest downloadRequest, int i, String s) {
            NebulaBiz.showToast(NebulaBiz.getResources().getString(R.string.downloadfail), Toast.LENGTH_SHORT, mH5Page);
            if (mH5Page != null) {
                JSONObject param = new JSONObject();
                // errorMsg carries the downloader's message; the int code is not passed on.
                param.put("errorMsg", s);
                param.put("status", "failed");
                if(bridgeCallback != null){
                    bridgeCallback.sendJSONResponse(param);
                }
                //notify H5
                mH5Page.sendEvent("H5_DOWNLOAD_APK_RESULT", param);
            }
        }
    }

    /**
     * Any failure, including a missing resource, is logged rather than thrown, so a toast cannot
     * abort the download flow.
     */
    private void showToast(int strId, H5Page h5Page) {
        try {
            String text = NebulaBiz.getResources().getString(strId);
            NebulaBiz.showToast(text, Toast.LENGTH_SHORT, h5Page);
        } catch (Throwable th) {
            RVLogger.e(TAG, "showToast(): throwable:", th);
        }
    }

    /**
     * Collects the source app, page and download URLs, the file name and ABI details, then passes
     * them to markEvent. An exception while building the map is logged and gives false;
     * handleDownload ignores the return value.
     */
    private boolean uploadDownLoadAppEvent(String appId, String pageUrl, String downloadUrl, String fileName){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("source",appId);
            map.put("pageUrl",pageUrl);
            map.put("downloadUrl",downloadUrl);
            map.put("fileName",fileName);
            map.put("runtimeAbi", DeviceInfo.getInstance().getRunningAbi());
            map.put("supportedAbis", TextUtils.join(",", DeviceInfo.getInstance().getSupportedAbis()));
            markEvent("AccountSecurity", "downloadAppCall", "UC-SECURITY-230531-01", map);
            return true;
        }catch (Exception e){
            RVLogger.d(TAG, "upload event info error!");
        }
        return false;
    }

}
