/*
 * Shows a banner whose image URL comes from remote config and caches the image in the app cache
 * directory under a name derived from the MD5 of the URL. loadBanner sizes the view, then shows
 * the cached file if it exists, or else shows the placeholder and starts a background download.
 * The downloading map, keyed by URL, is shared between loadBanner and the download threads. A
 * download does not update the view that triggered it; the image appears on a later loadBanner
 * call that finds the cached file.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.app.Application;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.config.sdk.ConfigCenter;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.ewallet.utils.MD5Util;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ReloadBannerHelper {

    /**
     * Static, and set only after the URL passes validation and no download for it is flagged, so
     * it holds the last URL this helper went on to show or fetch.
     */
    public static String currentImageUrl;

    /**
     * An entry exists only while a download thread for that URL runs; the success, non-success and
     * exception paths of the thread each remove it.
     */
    private ConcurrentHashMap<String, Boolean> downloading = new ConcurrentHashMap<>();

    private static final String bannerImageUrlConfigKey = "reload_select_banner_image_url";

    private static ReloadBannerHelper instance;

    private static final String logTag = "ReloadSelectAmount";

    /**
     * Height divided by width: a view measured 1080 px wide gets a height of (int)(1080 * 0.3125)
     * = 337 px.
     */
    private static final float BANNER_ASPECT_RATIO = 0.3125f;

    private ReloadBannerHelper(){

    }

    /**
     * Lazily creates the single shared instance, taking the lock only while the instance is still
     * null.
     */
    public static ReloadBannerHelper getInstance(){
        if (instance == null){
            synchronized (ReloadBannerHelper.class){
                if (instance == null){
                    instance = new ReloadBannerHelper();
                }
            }
        }
        return instance;
    }

    @MainThread
    public void loadBanner(ImageView imageView, @DrawableRes int placeholderId){
        Application application = (Application) imageView.getContext().getApplicationContext();
        fixAspectRatio(imageView);

        String imageUrl = ConfigCenter.getInstance().getStringConfig(bannerImageUrlConfigKey);
        // A missing or malformed config value falls back to the placeholder and starts no
        // download.
        if (!(imageUrl != null && URLUtil.isValidUrl(imageUrl))){
            LoggerWrapper.e(logTag, "image url is not valid " + imageUrl);
            showPlaceholder(imageView, placeholderId);
            return;
        }

        if (isDownloading(imageUrl)){
            LoggerWrapper.w(logTag, "image url is downloading " + imageUrl);
            showPlaceholder(imageView, placeholderId);
            return;
        }

        // Hashing gives a file name that does not depend on the characters in the URL, and a new
        // URL maps to a new file, so a changed banner is fetched again instead of reusing the old
        // one.
        String imageKey = "banner_image_url_" + MD5Util.md5(imageUrl);
        currentImageUrl =imageUrl;
        File file = new File(application.getCacheDir(), imageKey);
        // Only the final file name is checked; the .tmp file written during a download never
        // matches it.
        if (file.exists() && file.isFile()){
            showCachedImage(imageView, file);
        } else {
            showPlaceholder(imageView, placeholderId);
            downloadImage(imageUrl, file);
        }
    }

    private boolean isDownloading(String imageUrl){
        Boolean isDownloading = downloading.get(imageUrl);
        return (isDownloading != null && isDownloading);
    }

    /**
     * The flag is put before the thread starts, so the thread's removal of it always comes after
     * it is set.
     */
    private void downloadImage(final String imageUrl, final File file){
        if (isDownloading(imageUrl)){
            return;
        }

        final Request request = new Request.Builder().url(imageUrl).get().build();
        LoggerWrapper.i(logTag, "downloading image " + imageUrl);

        downloading.put(imageUrl, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    // Runs synchronously on this worker thread, using the client from ApiManager.
                    response = ApiManager.getClient().newCall(request).execute();
                    if (response.isSuccessful()){
                        // The body is written to a temporary file and moved to the final cache
                        // file only once complete, so an exception mid-write leaves no partial
                        // file for loadBanner to show as cached.
                        File tempFile = new File(file.getPath() + ".tmp");
                        BufferedSink sink = Okio.buffer(Okio.sink(tempFile));
                        try {
                            sink.writeAll(response.body().source());
                        } finally {
                            sink.close();
                        }
                        tempFile.renameTo(file);
                        downloading.remove(imageUrl);
                    } else {
                        downloading.remove(imageUrl);
                        LoggerWrapper.i(logTag, "download image error " + response.message());
                    }
                } catch (Throwable error){
                    LoggerWrapper.i(logTag, "download image error ", error);
                    downloading.remove(imageUrl);
                } finally {
                    // Closes the body on every path, including failed responses and exceptions, so
                    // the connection is released.
                    if (response != null && response.body() != null){
                        response.body().close();
                    }
                }
            }
        }).start();
    }

    private void showPlaceholder(ImageView imageView, @DrawableRes int placeholderId){
        if (imageView != null){
            ImageLoadUtils.load(imageView.getContext(), placeholderId, imageView);
        }
    }

    private void showCachedImage(ImageView imageView, @NonNull File imageFile){
        if (imageView != null){
            ImageLoadUtils.load(imageView.getContext(), imageFile, imageView);
        }
    }

    /**
     * The measured width is known only after layout, so the height is set from a global layout
     * listener that unregisters itself on its first call and runs once.
     */
    private void fixAspectRatio(final ImageView imageView){
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = imageView.getMeasuredWidth();
                params.height = (int) (screenWidth * ReloadBannerHelper.BANNER_ASPECT_RATIO);
                imageView.setLayoutParams(params);
            }
        });

        // Applied before layout; the listener applies the params again once the height is
        // computed.
        imageView.setLayoutParams(params);
    }
}
