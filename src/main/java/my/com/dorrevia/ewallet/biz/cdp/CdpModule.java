/*
 * Connects the CDP content SDK to the app and fetches content for given space codes. init starts
 * RenderManager and CdpDataManager with the current language and installs on CdpUiDelegateHost the
 * image loader (Glide through ImageLoadUtils) and the click handler used by CDP views. Each fetch
 * method first asks CdpLoadSpaceCodeManager whether its space code is enabled, then requests the
 * space info asynchronously from CdpDataManager and hands the result to a caller callback. For the
 * home and profile spaces, toCornerMark turns each content's JSON into a CdpCornerMark.
 * setCdpPopupView builds a CdpLayout for a space code.
 */
package my.com.dorrevia.ewallet.biz.cdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.cdp.ui.delegate.ClickService;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.alipay.plus.android.render.RenderManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ImageLoadUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.biz.cdp.monitor.CdpClickTracker;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileRedDotHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class CdpModule {

    /**
     * Receives the content list of a space exactly as the SDK returned it, unfiltered, from
     * getHighlightCdpInfo.
     */
    public interface BannerCallBack<T> {
        void onSuccess(List<CdpContentInfo> cdpContentInfos);

        void onFail(IAPError error);
    }

    /**
     * Used by getEKYCCdpSpaceInfo. onSuccess gets a content id, not the content itself.
     */
    public interface EKYCCDPCallback {
        void onSuccess(String result);

        void onFail(IAPError error);
    }

    /**
     * Parses the corner mark JSON held in the "text" field of the content data.
     */
    private static CdpCornerMark toCornerMark(CdpContentInfo contentInfo) {
        // The data field is a JSON object whose text value is itself a JSON string, so it is
        // parsed twice. Example: data {"text":"{\"name\":\"a\",\"type\":\"b\",\"text\":\"New\"}"}
        // gives a mark with name a, type b and text New. Keys missing in the inner object become
        // empty strings through optString.
        String contentId = contentInfo.contentId;
        String data = contentInfo.data;
        LogUtil.logger.i("CdpModule data == " + data + "  contentId = " + contentId);

        String text = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                text =  jsonObject.optString("text");
            }
        } catch (JSONException e) {
            LogUtil.logger.e(e);
        }

        // text stays null or empty if data was empty, could not be parsed, or had no text key. Any
        // of these, or an inner string that does not parse, makes the method return null.
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);

                CdpCornerMark cornerMark = new CdpCornerMark();
                cornerMark.name = jsonObject.optString("name");
                cornerMark.type = jsonObject.optString("type");
                cornerMark.text = jsonObject.optString("text");
                cornerMark.contentId = contentId;
                // Every new mark starts as not clicked.
                cornerMark.isOnClick = false;
                return cornerMark;
            } catch (JSONException e) {
                LogUtil.logger.e(e);
            }
        }
        return null;
    }

    /**
     * Reports the outcome through callback, except when context is null, where it returns without
     * calling callback at all. An empty URL, or an exception thrown while starting the load,
     * reports failure at once. Otherwise Glide's listener reports the outcome later.
     */
    private static void loadCdpImage(Context context, String url, ImageView imageView, Callback callback) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callback.onFail();
            return;
        }

        try {
            ImageLoadUtils.loadWithListenerAndTransform(context, url, false, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            callback.onFail();
                            // Returning false lets Glide carry on with its normal handling, so the
                            // target view still receives the error or the loaded drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            callback.onSuccess();
                            return false;
                        }
                    }, null, 0, 0, imageView);
        } catch (Exception e) {
            callback.onFail();
        }
    }

    /**
     * The language is read once at call time, so both SDK managers keep this locale until
     * setLocale is called on them again.
     */
    public static void init(final Context context) {
        RenderManager.getInstance().init(context);
        CdpDataManager.getInstance().init(context);

        final String languageKey = MultilingualHelper.INSTANCE.getCurrentLangTypeStr();
        RenderManager.getInstance().setLocale(languageKey);
        CdpDataManager.getInstance().setLocale(languageKey);

        // Bridges the SDK's image requests to loadCdpImage and turns its no-argument result into
        // the SDK callback carrying the URL. A null SDK callback is tolerated.
        CdpUiDelegateHost.getInstance().setImageService(new ImageService() {
            @Override
            public void loadImage(Context context, final String url, final ImageView imageView, final CallBack callback) {
                loadCdpImage(context, url, imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess(url);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (callback != null) {
                            callback.onFail(url);
                        }
                    }
                });
            }
        });

        // On a tap, the action URL is opened in the web container only when the context is an
        // Activity. The click tracking event is recorded in every case.
        CdpUiDelegateHost.getInstance().setClickService(new ClickService() {
            @Override
            public void onClick(Context context, String spaceCode, String contentId, String actionUrl) {
                LogUtil.logger.e("zk spaceCode" + spaceCode + " contentId" + contentId + " url" + actionUrl);
                if (context instanceof Activity) {
                    WebViewMicroApp.Companion.splicingContainerParameters((Activity) context, actionUrl);
                }
                CdpClickTracker.cdpBehaviour(CdpClickTracker.TrackerType.CLICK, context, spaceCode);
            }
        });
    }

    /**
     * Does nothing when the space code is disabled. The new CdpLayout is not kept or added to a
     * view hierarchy by this method, and the listener is set only after createView has been
     * called.
     */
    public static void setCdpPopupView(Activity context, String spaceCode, @Nullable CdpLayout.CdpViewListener cdpViewListener) {
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode))) {
            return;
        }
        CdpLayout cdpLayout = new CdpLayout(context);
        cdpLayout.createView(spaceCode);
        if (cdpViewListener != null) {
            cdpLayout.setCdpViewListener(cdpViewListener);
        }
    }

    public static void setCdpPopupView(Activity context, String spaceCode) {
        setCdpPopupView(context, spaceCode, null);
    }

    /**
     * Fetches the home-page corner-mark space. No callback fires when the space is disabled or
     * when the SDK returns a null info or a null content list. Only an SDK failure reaches
     * onFailCdpSpaceInfo.
     */
    public static void getCdpSpaceInfo(CdpSpaceInfoCallback onCdpSpaceInfoCallback) {
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable(CdpClickTracker.HOME_PAGE_CORNERMARK_KEY))) {
            return;
        }
        CdpDataManager.getInstance().getSpaceInfo(CdpClickTracker.HOME_PAGE_CORNERMARK_KEY, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                if (cdpSpaceInfo == null) {
                    return;
                }

                List<CdpContentInfo> infoList = cdpSpaceInfo.cdpContentInfos;
                if (infoList == null) {
                    return;
                }

                // Null items and items toCornerMark cannot parse are skipped, so the list handed
                // on may be empty.
                ArrayList<CdpCornerMark> array = new ArrayList<>();
                for (CdpContentInfo item : infoList) {
                    if (item == null) {
                        continue;
                    }

                    CdpCornerMark cdpCornerMark = toCornerMark(item);
                    if (cdpCornerMark != null) {
                        array.add(cdpCornerMark);
                    }
                }
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onSuccessCdpSpaceInfo(array);
                }
            }

            @Override
            public void onFailure(IAPError iapError) {
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onFailCdpSpaceInfo(iapError);
                }
            }
        });
    }

    /**
     * Reports the content id of the first "SHOW_CDD" content whose text is "true".
     */
    public static void getEKYCCdpSpaceInfo(EKYCCDPCallback onCdpSpaceInfoCallback) {
        // A disabled space returns without calling the callback. Unlike getHighlightCdpInfo, no
        // failure is reported in that case.
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable("SHOW_CDD"))) {
            return;
        }
        CdpDataManager.getInstance().getSpaceInfo("SHOW_CDD", new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                LogUtil.logger.i("+++" + cdpSpaceInfo);
                if (cdpSpaceInfo == null) {
                    return;
                }

                List<CdpContentInfo> infoList = cdpSpaceInfo.cdpContentInfos;
                if (infoList == null) {
                    return;
                }

                // Items are checked in list order, and the first whose data has text exactly
                // "true" wins and ends the scan. An item with malformed JSON is logged and skipped
                // without ending the scan. If nothing matches, no callback is made.
                for (CdpContentInfo item : infoList) {
                    if (item == null || TextUtils.isEmpty(item.data)) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(item.data);
                        String text = jsonObject.optString("text");
                        if (TextUtils.equals(text, "true")) {
                            if (onCdpSpaceInfoCallback != null) {
                                onCdpSpaceInfoCallback.onSuccess(item.contentId);
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        LogUtil.logger.e(e);
                    }
                }
            }

            @Override
            public void onFailure(IAPError iapError) {
                LogUtil.logger.i("+++onFailure" + iapError);
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onFail(iapError);
                }
            }
        });
    }

    /**
     * Unlike most other fetchers, a disabled space is reported as a failure with a null error.
     */
    public static void getHighlightCdpInfo(String spaceCode, BannerCallBack bannerCallBack) {
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode))) {
            bannerCallBack.onFail(null);
            return;
        }
        CdpDataManager.getInstance().getSpaceInfo(spaceCode, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                // A null info gives no callback. A non-null info passes its content list on
                // unchanged, even when that list is null.
                if (cdpSpaceInfo == null) {
                    return;
                }
                bannerCallBack.onSuccess(cdpSpaceInfo.cdpContentInfos);
            }

            @Override
            public void onFailure(IAPError iapError) {
                if (bannerCallBack != null) {
                    bannerCallBack.onFail(iapError);
                }
            }
        });
    }

    /**
     * getCdpSpaceInfo and getProfileSpaceInfo call onSuccessCdpSpaceInfo, and
     * getSpaceCodePopupInfo calls onSuccessCdpSpacePopupInfo. All three may call
     * onFailCdpSpaceInfo, and getSpaceCodePopupInfo passes a null error for a disabled space.
     */
    public interface CdpSpaceInfoCallback {
        void onSuccessCdpSpaceInfo(@NotNull ArrayList<CdpCornerMark> cdpCornerMarks);

        void onSuccessCdpSpacePopupInfo(@NotNull CdpSpaceInfo cdpSpaceInfo);

        void onFailCdpSpaceInfo(IAPError error);
    }

    /**
     * Passes the whole space info on without parsing corner marks. A disabled space gives
     * onFailCdpSpaceInfo with null, and a null info gives no callback.
     */
    public static void getSpaceCodePopupInfo(String spaceCode, CdpSpaceInfoCallback onCdpSpaceInfoCallback) {
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable(spaceCode))) {
            onCdpSpaceInfoCallback.onFailCdpSpaceInfo(null);
            return;
        }
        CdpDataManager.getInstance().getSpaceInfo(spaceCode, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                if (cdpSpaceInfo == null) {
                    return;
                }

                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onSuccessCdpSpacePopupInfo(cdpSpaceInfo);
                }
            }

            @Override
            public void onFailure(IAPError iapError) {
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onFailCdpSpaceInfo(iapError);
                }
            }
        });
    }

    /**
     * Collects the profile page corner marks whose red dot should be shown.
     */
    public static void getProfileSpaceInfo(CdpSpaceInfoCallback onCdpSpaceInfoCallback) {
        // Follows the same flow as getCdpSpaceInfo for the profile red-dot space, including the
        // silent return when the space is disabled.
        if (!(CdpLoadSpaceCodeManager.Companion.isEnable(CdpClickTracker.PROFILE_PAGE_REDDOT_KEY))) {
            return;
        }
        CdpDataManager.getInstance().getSpaceInfo(CdpClickTracker.PROFILE_PAGE_REDDOT_KEY, new CdpGetSpaceInfoCallback() {
            @Override
            public void onSuccess(@Nullable CdpSpaceInfo cdpSpaceInfo) {
                if (cdpSpaceInfo == null) {
                    return;
                }

                List<CdpContentInfo> infoList = cdpSpaceInfo.cdpContentInfos;
                if (infoList == null) {
                    return;
                }

                ArrayList<CdpCornerMark> array = new ArrayList<>();
                for (CdpContentInfo item : infoList) {
                    if (item == null) {
                        continue;
                    }
                    CdpCornerMark cdpCornerMark = toCornerMark(item);
                    // A parsed mark is kept only if ProfileRedDotHelper.isMarkAllowed accepts it
                    // against ALL_MARK_NAMES. Null marks are dropped before that check.
                    if (cdpCornerMark != null && ProfileRedDotHelper.isMarkAllowed(ProfileRedDotHelper.ALL_MARK_NAMES, cdpCornerMark)) {
                        array.add(cdpCornerMark);
                    }
                }
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onSuccessCdpSpaceInfo(array);
                }
            }

            @Override
            public void onFailure(IAPError iapError) {
                if (onCdpSpaceInfoCallback != null) {
                    onCdpSpaceInfoCallback.onFailCdpSpaceInfo(iapError);
                }
            }
        });
    }

    /**
     * No-argument result passed from loadCdpImage back to the image-service adapter installed in
     * init.
     */
    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
