/*
 * Copies a video named by a bundled-resource URL, a user-storage URL or an http(s) URL into the
 * device's shared video collection, and reports the outcome through a bridge callback. The
 * UI-thread entry method checks the path and the page, records the app id and a weak activity
 * reference, and can first show a confirmation dialog before it hands off to doSaveVideo.
 * doSaveVideo starts a VideoSaveRunner on the urgent executor, asking for write-storage permission
 * first below Android Q. The runner opens an input stream, writes it through MediaStore or to a
 * plain file, and posts the response on the main thread. An atomic flag lets one save run at a
 * time per instance, and each finishing path clears it.
 */
package com.alibaba.griver.image.jsapi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.dialog.CreateDialogParam;
import com.alibaba.ariver.app.api.point.dialog.DialogPoint;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.griver.api.common.storage.GriverVideoFilePathExtension;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.AOMPFileTinyAppUtils;
import com.alibaba.griver.base.common.utils.AndroidVersionUtils;
import com.alibaba.griver.base.common.utils.FileCache;
import com.alibaba.griver.base.common.utils.H5FileUtil;
import com.alibaba.griver.base.common.utils.H5ResourceHandlerUtil;
import com.alibaba.griver.base.common.utils.PermissionUtils;
import com.alibaba.griver.base.common.utils.TinyAppFileUtils;
import com.alibaba.griver.base.utils.MimeTypeUtil;
import com.alibaba.griver.image.photo.utils.PhotoUtil;
import com.alibaba.griver.ui.loading.GriverLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class SaveVideoToAlbumBridgeExtension implements BridgeExtension {
    public static final String TAG = "SaveVideoToAlbumBridgeExtension";
    /**
     * Err code when user cancels the op.
     */
    public static final int ERROR_CODE_USER_CANCEL = 11;

    /**
     * Error code when the local file not found.
     */
    public static final int ERROR_CODE_NOT_FOUND = 12;

    public static final String MSG_USER_CANCEL = "User cancelled";
    public static final String MSG_FILE_NO_FOUND = "Source video file not found.";
    /**
     * Limit on the whole display name, meaning base name plus dot plus extension; a longer derived
     * name is dropped and a timestamp is used instead. For example, a 67-character base name plus
     * ".mp4" gives 71, which is over 70.
     */
    public static final int FILE_NAME_MAX_LENGTH = 70;
    /**
     * A URL with this prefix is resolved to a local file in the app's per-user cache, built by
     * getFileCache.
     */
    private static final String PATH_PREFIX_USR = "https://usr/";
    /**
     * Used on Q and above only when MimeTypeUtil finds no MIME type for the extension.
     */
    private static final String MIME_DEFAULT = "video/mp4";
    /**
     * Used whenever MimeTypeMap finds no extension in the source path or URL.
     */
    private static final String EXT_DEFAULT = "mp4";
    /**
     * Removed from resolved local paths so they can be opened through File and FileInputStream.
     */
    private static final String FILE_SCHEME = "file://";
    /**
     * True from the moment a call is accepted until the save finishes or is refused; a second call
     * during that window gets UNKNOWN_ERROR at once.
     */
    private final AtomicBoolean syncControl = new AtomicBoolean(false);
    /**
     * Held weakly so it does not keep the activity reachable; run() drops the response when the
     * reference has been cleared.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Created lazily on the UI executor and then reused by later saves of this instance, so it
     * stays bound to the activity it was first made with.
     */
    private GriverLoadingDialog loadingDialog;
    /**
     * Overwritten on each call that passes validation; getFileCache reads it when it builds the
     * cache.
     */
    private String mAppId;
    /**
     * Built on the first save of a usr URL and kept from then on.
     */
    private FileCache mCache;

    @Override
    public Permission permit() {
        //no special permissions required
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * The checks run in a fixed order: the busy flag, an empty path, parent-directory segments,
     * and then page, app, page context and activity. Each rejection after the flag is set clears
     * it again, so later calls are not blocked. When showActionSheet is true, which is the
     * default, the save starts only from the dialog's positive button. Otherwise it starts at
     * once. In both cases the flag stays set until the runner or the permission step finishes.
     */
    @ThreadType(ExecutorType.UI)
    @ActionFilter
    public void saveVideoToPhotosAlbum(@BindingApiContext ApiContext apiContext,
                                       @BindingNode(Page.class) Page page,
                                       @BindingParam(value = "filePath") String filePath,
                                       @BindingParam(value = "showLoading", booleanDefault = true) boolean showLoading,
                                       @BindingParam(value = "showActionSheet", booleanDefault = true) boolean showActionSheet,
                                       @BindingCallback BridgeCallback callback) {
        // A save already in flight makes this call fail without touching the flag, so the running
        // save still owns it.
        if (syncControl.get()) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // The flag is claimed before validation, so every early return below has to reset it.
        syncControl.set(true);
        if (TextUtils.isEmpty(filePath)) {
            syncControl.set(false);
            GriverLogger.w(TAG, "Path is null");
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }

        // Paths that TinyAppFileUtils reports as containing parent-directory segments are refused
        // before any resolution happens.
        if (TinyAppFileUtils.containsRelativeParentPath(filePath)) {
            syncControl.set(false);
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            GriverLogger.w(TAG, "Path invalid :" + filePath);
            return;
        }

        if (page == null || page.getApp() == null
                || page.getPageContext() == null || page.getPageContext().
                getActivity() == null) {
            syncControl.set(false);
            GriverLogger.w(TAG, "page|context invalid");
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // Both values are replaced on each accepted call; the runner later reads the activity
        // reference to decide whether to answer.
        mAppId = page.getApp().getAppId();
        this.activityWeakReference = new WeakReference<>(page.getPageContext().getActivity());

        GriverLogger.d(TAG, "js start filePath=" + filePath + " showLoading=" + showLoading + " showActionSheet=" + showActionSheet);
        if (showActionSheet) {
            CreateDialogParam dialogParam = new CreateDialogParam("", GriverEnv.getResources().
                    getString(R.string.pelnevan_image_save_to_phone),
                    GriverEnv.getResources().getString(R.string.pelnevan_confirm),
                    GriverEnv.getResources().getString(R.string.pelnevan_cancel), "");

            // Confirming follows the same path as a call with showActionSheet false, and the flag
            // stays set while it does.
            dialogParam.positiveListener = (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                doSaveVideo(page, filePath, showLoading, callback);
            };
            dialogParam.negativeListener = (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                GriverLogger.d(TAG, "saveVideo user cancel");
                syncControl.set(false);
                callback.sendBridgeResponse(BridgeResponse.newError(ERROR_CODE_USER_CANCEL, MSG_USER_CANCEL));
            };
            // Cancelling the dialog ends the call just like the negative button. The cast tells
            // the compiler which listener type this lambda implements.
            dialogParam.cancelListener = (DialogInterface.OnCancelListener) (dialog) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                GriverLogger.d(TAG, "saveVideo user cancel");
                syncControl.set(false);
                callback.sendBridgeResponse(BridgeResponse.newError(ERROR_CODE_USER_CANCEL, MSG_USER_CANCEL));
            };
            DialogPoint dialogPoint = ExtensionPoint.as(DialogPoint.class).create();
            Dialog dialog = dialogPoint.createDialog(page.getPageContext().getActivity(), dialogParam);
            // With no dialog to show, nothing could ever clear the flag, so the call is failed
            // right away.
            if (dialog != null) {
                dialog.show();
            } else {
                syncControl.set(false);
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            }
        } else {
            doSaveVideo(page, filePath, showLoading, callback);
        }
    }

    /**
     * On Q and above no permission is requested and the runner starts at once. Below Q, the code
     * checks WRITE_EXTERNAL_STORAGE and, if it is missing, requests it with request code 2002. A
     * grant starts the runner; a denial clears the flag and answers with error 15, "No album
     * access rights". In every case the copy itself runs on the URGENT executor, off the UI
     * thread.
     */
    private void doSaveVideo(Page page, String filePath, boolean showLoading, BridgeCallback callback) {
        if (AndroidVersionUtils.isQAndAbove()) {
            GriverExecutors.getExecutor(ExecutorType.URGENT).execute(new VideoSaveRunner(page, filePath, showLoading, callback));
            return;
        }
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtils.hasPermission(permissions)) {
            PermissionUtils.requestPermissions(permissions, 2002,
                    (requestCode, permissions1, grantResults) -> {
                        if (PermissionUtils.positivePermissionsResult(grantResults)) {
                            GriverExecutors.getExecutor(ExecutorType.URGENT).execute(new VideoSaveRunner(page, filePath, showLoading, callback));
                        } else {
                            // With no callback the flag is still cleared, so later calls are not
                            // rejected as busy.
                            if (callback != null) {
                                syncControl.set(false);
                                GriverLogger.d(TAG, "saveVideo permission denied");
                                callback.sendBridgeResponse(BridgeResponse.newError(15, "No album access rights"));
                            } else {
                                syncControl.set(false);
                            }
                        }
                    });
            return;
        }
        GriverExecutors.getExecutor(ExecutorType.URGENT).execute(new VideoSaveRunner(page, filePath, showLoading, callback));
    }

    /**
     * Built once from the application context, the current mAppId and the user id from
     * AOMPFileTinyAppUtils; every later call returns that same instance.
     */
    private FileCache getFileCache() {
        if (mCache == null) {
            RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
            String userId = AOMPFileTinyAppUtils.getUserId();
            mCache = new FileCache(environmentService.getApplicationContext(), mAppId, userId);
        }
        return mCache;
    }

    public static String getFileNameFromUrl(String url) {
        String filename = "";
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf('#');
            if (index > 0) {
                url = url.substring(0, index);
            }
            index = url.lastIndexOf('?');
            if (index > 0) {
                url = url.substring(0, index);
            }
            index = url.lastIndexOf('/');
            if (index >= 0) {
                url = url.substring(index + 1);
            }
            if (!TextUtils.isEmpty(url)) {
                index = url.lastIndexOf('.');
                if (index > 0) {
                    filename = url.substring(0, index);
                }
            }
        }
        return filename;
    }

    /**
     * One runner is created per save. As an inner class it reads and clears the outer syncControl
     * and uses the outer activity reference, loading dialog and file cache. filePath stays null
     * unless saveToAlbum takes the below-Q branch.
     */
    public class VideoSaveRunner implements Runnable {
        String url;
        BridgeCallback callback;
        Page page;
        boolean showLoading;
        String filePath;
        String toastPath;

        /**
         * The requested path arrives as the second argument and is stored in url, not in filePath.
         */
        public VideoSaveRunner(Page page, String url, boolean showLoading, BridgeCallback callback) {
            this.url = url;
            this.callback = callback;
            this.page = page;
            this.showLoading = showLoading;
        }

        /**
         * Runs on the URGENT executor and blocks there for the whole copy. The flag is cleared
         * before the response is posted, so the page may start another save as soon as it hears
         * back. The response is sent on the main thread and dropped if the activity has gone; the
         * flag is cleared in both cases.
         */
        @Override
        public void run() {
            // The loading dialog is shown only when the page still has an activity to attach it
            // to.
            if (showLoading && page != null && page.getPageContext() != null && page.getPageContext().getActivity() != null) {
                showLoading(page.getPageContext().getActivity());
            }
            BridgeResponse bridgeResponse = saveToAlbum();
            if (showLoading) {
                dismissLoading();
            }
            syncControl.set(false);
            ExecutorUtils.runOnMain(() -> {
                if (activityWeakReference == null || activityWeakReference.get() == null) {
                    return;
                }
                if (callback != null) {
                    callback.sendBridgeResponse(bridgeResponse);
                }
            });
        }

        /**
         * Posted to the UI executor because it is called from the background thread. The dialog
         * cannot be cancelled, and the key listener consumes BACK by returning true, so the user
         * cannot close it while the copy runs. It is not shown over a finishing activity.
         */
        public final void showLoading(Activity activity) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new GriverLoadingDialog(activity);
                    loadingDialog.setMessage(GriverEnv.getResources().getString(R.string.pelnevan_loading));
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                }
                if (!activity.isFinishing()) {
                    loadingDialog.show();
                }
            });
        }

        /**
         * Also posted to the UI executor; it does nothing when the dialog was never created or is
         * already hidden.
         */
        public final void dismissLoading() {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
        }

        /**
         * First asks the page's ResourceLoadPoint for the URL. If that yields a resource, its
         * stream is returned, even if the stream is null, and the network is not tried. Otherwise
         * it opens a URLConnection with 10 * 1000 ms connect and read timeouts. Any throwable is
         * logged and turns into null, which saveToAlbum reports as UNKNOWN_ERROR. The caller
         * closes the stream.
         */
        public final InputStream loadStream(String url) {
            if (page != null) {
                // get resource
                ResourceLoadContext resourceLoadContext =
                        ResourceLoadContext.newBuilder()
                                .originUrl(url)
                                .build();
                Resource resource = ExtensionPoint.as(ResourceLoadPoint.class).node(page)
                        .create().load(resourceLoadContext);
                if (resource != null) {
                    return resource.getStream();
                }
            }
            try {
                GriverLogger.d(TAG, "load response from net");
                URL httpUrl = new URL(url);
                URLConnection connection = httpUrl.openConnection();
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                GriverLogger.d(TAG, "load response length " + connection.getContentLength());
                return connection.getInputStream();
            } catch (Throwable t) {
                GriverLogger.e(TAG, "load response exception:" + t.getMessage(), t);
            }
            return null;
        }

        public final BridgeResponse saveToAlbum() {
            InputStream inputStream = null;
            String fileNameFromUrl = null;
            String extension = null;
            FileOutputStream fileOutputStream = null;
            try {
                if (url.startsWith("https://resource/")) {
                    String localPath = H5ResourceHandlerUtil.apUrlToFilePath(url);
                    if (!TextUtils.isEmpty(localPath) && localPath.startsWith(FILE_SCHEME)) {
                        localPath = localPath.replaceAll(FILE_SCHEME, "");
                    }
                    if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                        return BridgeResponse.newError(ERROR_CODE_NOT_FOUND, MSG_FILE_NO_FOUND);
                    }
                    inputStream = new FileInputStream(localPath);
                    String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(localPath);
                    extension = TextUtils.isEmpty(extensionFromUrl) ? EXT_DEFAULT : extensionFromUrl;
                    fileNameFromUrl = getFileNameFromUrl(localPath);
                    // For example, a base name of "holiday" with "mp4" gives "holiday.mp4", which
                    // is 11 characters and is kept.
                    if (TextUtils.isEmpty(fileNameFromUrl) || (fileNameFromUrl + "." + extension).length() > FILE_NAME_MAX_LENGTH) {
                        fileNameFromUrl = null;
                    }

                } else if (url.startsWith(PATH_PREFIX_USR)) {
                    String usrPath = null;
                    // Without an app there is no path, and the empty check below turns that into
                    // ERROR_CODE_NOT_FOUND.
                    if (page.getApp() != null) {
                        usrPath = AOMPFileTinyAppUtils.usrPathToLocalPath(url, page.getApp(),
                                getFileCache());
                    }
                    if (TextUtils.isEmpty(usrPath)) {
                        return BridgeResponse.newError(ERROR_CODE_NOT_FOUND, MSG_FILE_NO_FOUND);
                    }
                    if (usrPath.startsWith(FILE_SCHEME)) {
                        usrPath = usrPath.replaceAll(FILE_SCHEME, "");
                    }
                    if (!new File(usrPath).exists()) {
                        return BridgeResponse.newError(ERROR_CODE_NOT_FOUND, MSG_FILE_NO_FOUND);
                    }
                    inputStream = new FileInputStream(usrPath);
                    String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(usrPath);
                    extension = TextUtils.isEmpty(extensionFromUrl) ? EXT_DEFAULT : extensionFromUrl;
                    fileNameFromUrl = getFileNameFromUrl(usrPath);
                    if (TextUtils.isEmpty(fileNameFromUrl) || (fileNameFromUrl + "." + extension).length() > FILE_NAME_MAX_LENGTH) {
                        fileNameFromUrl = null;
                    }
                } else if (url.startsWith("http")) {
                    // Both the name and the extension come from the URL text itself, before any
                    // connection is made.
                    String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                    extension = TextUtils.isEmpty(extensionFromUrl) ? EXT_DEFAULT : extensionFromUrl;
                    fileNameFromUrl = getFileNameFromUrl(url);
                    GriverLogger.d(TAG, "http fileNameFromUrl:" + fileNameFromUrl);
                    if (TextUtils.isEmpty(fileNameFromUrl) || (fileNameFromUrl + "." + extension).length() > FILE_NAME_MAX_LENGTH) {
                        fileNameFromUrl = null;
                    }
                    inputStream = loadStream(url);
                }
                // save
                if (inputStream == null) {
                    return BridgeResponse.UNKNOWN_ERROR;
                }
                // The output row is created through the ContentResolver, so no file path is ever
                // built in this branch.
                if (AndroidVersionUtils.isQAndAbove()) {
                    ContentResolver contentResolver = GriverEnv.getApplicationContext().getContentResolver();
                    ContentValues values = new ContentValues();
                    if (TextUtils.isEmpty(fileNameFromUrl)) {
                        // When no usable name was derived, the name is the current millisecond
                        // time plus the extension.
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + extension);
                    } else {
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileNameFromUrl + "." + extension);
                    }

                    // The MIME type is derived from the same extension, and video/mp4 is used when
                    // no type is found.
                    String mimeType = MimeTypeUtil.getMimeTypeByExtension(extension);
                    values.put(MediaStore.Video.Media.MIME_TYPE, mimeType == null ? MIME_DEFAULT : mimeType);
                    String saveFilePath = RVProxy.get(GriverVideoFilePathExtension.class).getSaveVideoFilePathAboveQ();
                    GriverLogger.d(TAG, "getSaveVideoFilePathAboveQ: " + saveFilePath);
                    // An empty or rejected path falls back to "/pelnevan/", giving a RELATIVE_PATH
                    // of "DCIM/pelnevan/". A configured path is appended directly after "DCIM", so
                    // it needs a leading and a trailing slash.
                    if (TextUtils.isEmpty(saveFilePath) || TinyAppFileUtils.containsRelativeParentPath(saveFilePath)) {
                        saveFilePath = "/pelnevan/";
                    }
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + saveFilePath);

                    OutputStream outputStream = null;

                    // The MediaStore row is created first, and the bytes are copied into it
                    // afterwards.
                    Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    // When insert returns null, no row exists, so there is nothing to clean up.
                    if (insertUri == null) {
                        return BridgeResponse.UNKNOWN_ERROR;
                    }
                    try {
                        outputStream = contentResolver.openOutputStream(insertUri);
                        if (outputStream != null) {
                            GriverLogger.d(TAG, "path: " + insertUri);
                            byte[] buf = IOUtils.getBuf(1024);
                            int len = 0;
                            // Copies through a buffer borrowed from IOUtils, which is handed back
                            // after the loop.
                            while ((len = inputStream.read(buf)) > 0) {
                                outputStream.write(buf, 0, len);
                            }
                            IOUtils.returnBuf(buf);
                            outputStream.flush();
                        } else {
                            return BridgeResponse.UNKNOWN_ERROR;
                        }
                    } catch (IOException e) {
                        GriverLogger.e(TAG, "save video exception:" + e.getMessage(), e);
                        IOUtils.closeQuietly(outputStream);
                        contentResolver.delete(insertUri, null, null);
                        return BridgeResponse.UNKNOWN_ERROR;
                    } finally {
                        IOUtils.closeQuietly(outputStream);
                    }
                    return BridgeResponse.SUCCESS;
                } else {
                    // Below Q, the target is a plain file path built from a configurable
                    // directory.
                    String saveFilePath = RVProxy.get(GriverVideoFilePathExtension.class).getSaveVideoFilePath();
                    GriverLogger.d(TAG, "getSaveVideoFilePath: " + saveFilePath);
                    // The fallback is the external storage root plus "/DCIM/pelnevan/". The file
                    // name is appended directly, so a configured path must end with a separator.
                    if (TextUtils.isEmpty(saveFilePath) || TinyAppFileUtils.containsRelativeParentPath(saveFilePath)) {
                        saveFilePath = "/" + Environment.DIRECTORY_DCIM + "/pelnevan/";
                        saveFilePath = Environment.getExternalStorageDirectory() + saveFilePath;
                    }


                    // The name is appended directly to saveFilePath; the fallback gives a path
                    // such as <external root>/DCIM/pelnevan/clip.mp4.
                    if (TextUtils.isEmpty(fileNameFromUrl)) {
                        filePath = saveFilePath + System.currentTimeMillis() + "." + extension;
                    } else {
                        filePath = saveFilePath + fileNameFromUrl + "." + extension;
                    }
                    File file = new File(filePath);
                    GriverLogger.d(TAG, "filePath " + filePath);
                    // Bytes are written only when H5FileUtil.create reports success for the target
                    // path.
                    if (H5FileUtil.create(filePath)) {
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buf = IOUtils.getBuf(1024);
                        int len = 0;
                        while ((len = inputStream.read(buf)) > 0) {
                            fileOutputStream.write(buf, 0, len);
                        }
                        IOUtils.returnBuf(buf);

                        fileOutputStream.flush();
                        // The scanner is told about the path, with a generic video type, after the
                        // data is flushed. The output stream is closed in the outer finally block.
                        PhotoUtil.notifyScanner(filePath, "video/*");
                        return BridgeResponse.SUCCESS;
                    } else {
                        GriverLogger.w(TAG, "failed to create file " + filePath);
                        return BridgeResponse.UNKNOWN_ERROR;
                    }
                }

            } catch (Throwable t) {
                GriverLogger.e(TAG, "save video exception:" + t.getMessage(), t);
                return BridgeResponse.UNKNOWN_ERROR;
            } finally {
                // Runs on every return path. On Q and above, fileOutputStream is still null, so
                // only the input is closed.
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(fileOutputStream);
            }
        }
    }
}
