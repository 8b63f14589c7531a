/*
 * Handles the page's showSharePanel call by reading strMessage, strURL and strImage, tracking the
 * share, and opening a share intent through ShareCompat. With no image, the joined text is shared
 * directly. When strImage is set, the image is first loaded as a bitmap through ImageLoadFactory,
 * written as a PNG under the app's external pictures directory, exposed through FileProvider, and
 * shared together with the text. handleEvent never uses bridgeContext, so the page receives no
 * bridge result from this plugin.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;

import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.tracker.BaseTracker;
import my.com.dorrevia.ewallet.utils.FileUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 一个共享Native通道的插件，包含用于分享出去的方法传递内容
 */
public class SharePanelH5Plugin extends H5SimplePlugin {
    private static final String LOG_TAG = "SharePanelH5Plugin";
    private static final String SHOW_SHARE_PANEL_ACTION = "showSharePanel";

    /**
     * 加载分享通道Plugin插件时，将其需要处理的Action加入到过滤器中
     * @param filter h5事件过滤器
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(SHOW_SHARE_PANEL_ACTION);
    }

    /**
     * 处理本插件需要实现的action事件
     * @param event h5事件
     * @param bridgeContext h5事件处理结果通知
     * @return 是否处理了本事件action
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin   " + action);
        if (SHOW_SHARE_PANEL_ACTION.equals(action)) {
            H5Log.d(LOG_TAG, "handle " + LOG_TAG + " action");
            shareFromEvent(event);
            // True is returned even when shareFromEvent stops early because the event, activity or
            // params are missing; those cases share nothing and report nothing.
            return true;
        } else {
            return false;
        }

    }

    /**
     * 为通用的文字分享和图带文本分享提供链接
     * @param event h5事件
     */
    private void shareFromEvent(H5Event event) {
        if (event == null) {
            return;
        }
        Activity activity = event.getActivity();
        if (activity == null) {
            return;
        }
        JSONObject param = event.getParam();
        if (null == param) {
            return;
        }
        // Absent keys come back as null and are handled by the null checks below.
        final String strMessage = param.getString("strMessage");
        final String strURL = param.getString("strURL");
        final String strImage = param.getString("strImage");
        LogUtils.debug("strMessage=" + strMessage + ",strURL="
                + strURL + ",strImage=" + strImage);

        // Share panel information
        BaseTracker.trackShare("TNGAPP.BASE.SHAREPANEL.Info",
                strMessage, strURL, strImage);
        // Message and URL are joined with a space and trimmed. For example, "Hi" with a null URL
        // gives "Hi " and then "Hi"; both null gives an empty string.
        String text = TextUtils.join(" ", new String[]{strMessage == null ? "" : strMessage, strURL == null ? "" : strURL}).trim();

        // isEmpty treats null and "" alike, so an empty strImage falls back to a text-only share.
        if (TextUtils.isEmpty(strImage)) {
            shareText(activity, text);
        } else {
            shareImage(activity, strImage, text);
        }
    }

    /**
     * 实现文本信息分享
     * @param activity 上下文参数
     * @param text 需要分享的文字
     */
    private void shareText(Activity activity, String text) {
        ShareCompat.IntentBuilder.from(activity)
                .a("text/plain")
                .b((CharSequence) text)
                .d();

        // The share-panel event is tracked once per text share, right after the builder chain.
        BaseTracker.trackEvent(activity,"TNGAPP.BASE.SHAREPANEL");
    }

    /**
     * 实现图片下载和文本同时分享
     * @param activity 上下文参数
     * @param imageUrl 图片url地址
     * @param text h5页面传递过来的文本信息
     */
    private void shareImage(final Activity activity, String imageUrl, final String text) {
        // Sharing happens only in onResourceReady. loadBitmapTarget catches and logs its own
        // exceptions, and this target overrides no failure callback, so a failed load shares and
        // tracks nothing.
        ImageLoadFactory.loadIntoTarget(activity, imageUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The PNG URI is computed inside the callback, so the file is written before the
                // builder chain continues.
                ShareCompat.IntentBuilder.from(activity)
                        .a("image/png")
                        .a(saveBitmapToUri(activity, resource))
                        .b((CharSequence) text)
                        .d();

                BaseTracker.trackEvent(activity,"TNGAPP.BASE.SHAREPANEL");
            }
        });
    }

    /**
     * 将Glide下载的图片，转化为可读URI
     * @param context 上下文参数
     * @param bitmap 传入的图片位图
     * @return 可以读取的URI形式
     */
    private Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        Uri imageUri = null;
        File outputStream = null;
        try {
            // The millisecond timestamp gives each share its own file, named
            // share_panel_<millis>.png; nothing here deletes earlier files.
            outputStream = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_panel_" + System.currentTimeMillis() + ".png");
            FileUtils.saveBitmapToFile(bitmap, outputStream);
            // getUriForFile maps the file to a content URI under this authority, so receiving apps
            // read it through the provider instead of a file path.
            imageUri = FileProvider.getUriForFile(context, "my.com.dorrevia.ewallet.fileprovider", outputStream);
        } catch (IOException e) {
            // After an IOException the message is logged and imageUri stays null, so the method
            // returns null.
            LogUtils.error(e.getMessage());
        }
        return imageUri;
    }

}
