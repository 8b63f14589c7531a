/*
 * Shows a cashback popup or a fallback banner for an order, using views the caller passes in.
 * show() hides everything and wires the click listener. When the cashback switch or the
 * user-segment flag is on, it also loads the retry parameters, the cashback config and the Lottie
 * asset choice. startQuery() must follow show(), since it does nothing while queryCount is still
 * -1. Queries run on RxJava timers and TNGKitAyncTask: a SUCCESS item with an amount draws that
 * amount onto an animation frame and plays the popup, while an RPC failure or a used-up count
 * shows the banner. stop() clears the active flag and disposes the pending timer.
 */
package my.com.dorrevia.ewallet.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.sellania.android.product.microapp.URIDispatcher;
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.cashback.request.CashBackRequest;
import my.com.dorrevia.ewallet.alipay.cashback.result.CashBackResult;
import my.com.dorrevia.ewallet.alipay.cashback.rpc.CashBackFacade;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.CashbackConfig;
import my.com.dorrevia.ewallet.tracker.PaySuccessTracker;
import my.com.dorrevia.ewallet.utils.BitmapUtils;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.DynamicTextUtils;
import my.com.dorrevia.ewallet.utils.IOUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.MD5Util;
import app.environment.EnvironmentInfoHelper;
import android.animation.AnimatorListenerAdapter;
import my.com.dorrevia.ewallet.utils.SimpleObserver;

public class CashbackPromotion {
    private static final String CASHBACK_CONFIG_KEY = "cashback_config";
    private static final String CASHBACK_SWITCH_KEY = "cashback_switch";
    private static final String ON_VALUE = "ON";
    private static final String OFF_VALUE = "OFF";
    private static final String GENERAL_TYPE = "general";
    private static final String FEATURE_TYPE = "feature";
    private static final float TITLE_SMALL_SIZE = 56;
    private static final float TITLE_LARGE_SIZE = 96;
    private static final String BLUE_COLOR = "#0064FF";
    private static final int SPACING_DP = 5;
    /**
     * -1 means no parameters were loaded. loadQueryParams sets it to the number of requests
     * allowed, and queryCashback decrements it before each request.
     */
    private int queryCount = -1;
    /**
     * Seconds between retries; loadQueryParams keeps it at one or more.
     */
    private int retryInterval;
    /**
     * Seconds before the first query is sent.
     */
    private int initialDelay;
    /**
     * Computed once in the constructor, so a later change of the switch in ConfigCenter takes
     * effect only for a new instance.
     */
    public final boolean enabled;
    /**
     * Cleared by stop(); a result that arrives afterwards is dropped without showing the popup or
     * scheduling another query.
     */
    private boolean active = false;
    private Activity activity;
    /**
     * The latest scheduled timer, so stop() can cancel it; each scheduleQuery call overwrites it.
     */
    private Disposable queryDisposable;
    private CashbackConfig config;
    private String imageFolder;
    private String animationFile;
    /**
     * Amount string from the last SUCCESS item, drawn onto the popup frame by drawAmount.
     */
    private String amount;
    private LottieAnimationView animationView;
    private View gotItButton;
    private View closeButton;
    private RelativeLayout popupLayout;
    private View backgroundView;
    private View summaryButton;
    private ViewGroup bannerContainer;
    private ImageView bannerIcon;
    private TextView bannerText;
    private View overlay;
    /**
     * One listener shared by the popup buttons and the background, choosing its action by which
     * view was tapped.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == overlay) {
                return;
            }

            if (v == gotItButton) {
                LogUtils.d("Promotion, got");
                closePopup();
                PaySuccessTracker.PopupCashback.trackGotItClick(activity);
            } else if (v == summaryButton) {
                LogUtils.d("Promotion, summary");
                // The summary link opens only when the config has one, but the popup closes either
                // way.
                if (config != null && !TextUtils.isEmpty(config.summaryLink)) {
                    URIDispatcher uri = URIDispatcher.getInstance();
                    uri.dispatch(activity, config.summaryLink);
                    PaySuccessTracker.PopupCashback.trackViewSummaryClick(activity);
                }
                closePopup();
            } else if (v == closeButton) {
                closePopup();
            } else if (v == backgroundView) {
                // taps on the background are ignored
            }
        }
    };

    public CashbackPromotion(Activity activity, LottieAnimationView animationView, RelativeLayout popupLayout,
                             View background, View closeButton, View gotItButton, View summaryButton, ViewGroup bannerContainer,
                             ImageView bannerIcon, TextView bannerText, View overlay) {
        this.activity = activity;
        this.animationView = animationView;
        this.gotItButton = gotItButton;
        this.popupLayout = popupLayout;
        this.backgroundView = background;
        this.closeButton = closeButton;
        this.summaryButton = summaryButton;
        this.bannerContainer = bannerContainer;
        this.bannerIcon = bannerIcon;
        this.bannerText = bannerText;
        this.overlay = overlay;
        enabled = isCashbackEnabled();
    }

    public void show() {
        // Set first, so a result that arrives after this call is handled rather than dropped.
        active = true;
        // Also attaches clickListener to the buttons and background, so those views respond only
        // after show() has run.
        hideAll();
        // Without either flag nothing below loads: queryCount stays -1, so a later startQuery does
        // nothing, and config keeps whatever an earlier call read.
        if (enabled || ConfigCenterUtils.isUserSegmentOn()) {
            loadQueryParams();
            applyConfig();
            selectAssets();
            playAnimation();
        }

        // The banner is prepared here but stays hidden until showBanner makes its container
        // visible.
        if (config != null && config.bannerConfig != null) {
            // The icon loads only when a container view was supplied; the placeholder shows until
            // Glide finishes.
            if (!TextUtils.isEmpty(config.bannerConfig.iconURL) && bannerContainer != null) {
                Glide.with(activity)
                        .load(config.bannerConfig.iconURL)
                        .placeholder(R.drawable.ic_cashback_banner)
                        .into(bannerIcon);
            }

            SpannableString text = buildBannerText();
            if (text != null) {
                bannerText.setText(text);
                // A ClickableSpan receives taps only when the TextView uses a LinkMovementMethod.
                bannerText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void hideAll() {
        animationView.setVisibility(View.GONE);
        gotItButton.setVisibility(View.GONE);
        gotItButton.setOnClickListener(clickListener);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        backgroundView.setVisibility(View.GONE);
        popupLayout.setVisibility(View.GONE);
        summaryButton.setVisibility(View.GONE);
        summaryButton.setOnClickListener(clickListener);
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void loadQueryParams() {
        JSONObject params = DynamicTextUtils.getRayaCashBackParameterInfo();
        if (params != null) {
            // "num" is the number of requests allowed. getIntValue reads a missing key as 0, and
            // then the first timer leads straight to the banner, because the decrement gives -1.
            queryCount = params.getIntValue("num");
            // Clamped to at least one second, so a missing or zero interval becomes 1 and does not
            // retry at once.
            retryInterval = Math.max(params.getIntValue("interval"), 1);
            initialDelay = params.getIntValue("firstTime");
        }
    }

    private void applyConfig() {
        config = readConfig(activity);
    }

    /**
     * Returns null when either text is empty or the link text is not part of the full text, and
     * show() then leaves the banner text as it was.
     */
    private SpannableString buildBannerText() {
        final CashbackConfig.BannerConfig bannerConfig = config.bannerConfig;
        String fullText = bannerConfig.text;
        String linkText = bannerConfig.linkText;

        if (TextUtils.isEmpty(fullText) || TextUtils.isEmpty(linkText)) {
            return null;
        }

        // Only the first occurrence becomes clickable. For the text "Tap here now" and the link
        // "here", start is 4 and end is 8.
        final int start = fullText.indexOf(linkText);
        if (start == -1) {
            return null;
        }

        int end = start + linkText.length();
        SpannableString spannableString = new SpannableString(fullText);
        ColoredClickableSpan ss = new ColoredClickableSpan(BLUE_COLOR) {
            @Override
            public void onClick(@NonNull View widget) {
                LogUtils.d("Promotion, url=" + bannerConfig.link);
                URIDispatcher uri = URIDispatcher.getInstance();
                uri.dispatch(activity, bannerConfig.link);
                PaySuccessTracker.Banner.trackClick(activity);
            }
        };

        // Exclusive on both sides, so text inserted at either edge is not styled.
        spannableString.setSpan(ss, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The user-segment flag wins over the config's animationType.
     */
    private void selectAssets() {
        if (ConfigCenterUtils.isUserSegmentOn()) {
            imageFolder = "user_segment_images_up";
            animationFile = "GeneralCashbackUp.json";
            return;
        }

        if (config != null) {
            if (FEATURE_TYPE.equals(config.animationType)) {
                imageFolder = "images";
                animationFile = "Feature-Cashback.json";
            }
        }
        // The general assets apply only while no folder has been chosen, so a folder picked by an
        // earlier show() call stays.
        if (imageFolder == null) {
            imageFolder = "general_images";
            animationFile = "General-Cashback.json";
        }
    }

    /**
     * Only loads the animation and registers the listener; playback starts in showPopup.
     */
    private void playAnimation() {
        animationView.setImageAssetsFolder(imageFolder);
        animationView.setAnimation(animationFile);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            // When playback begins, the rest of the popup appears and the overlay stops taking
            // clicks; hideViews reverses both.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                gotItButton.setVisibility(View.VISIBLE);
                summaryButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
                popupLayout.setVisibility(View.VISIBLE);
                overlay.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Hides the popup views again and makes the overlay clickable again.
     */
    private void hideViews() {
        gotItButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        backgroundView.setVisibility(View.GONE);
        popupLayout.setVisibility(View.GONE);
        summaryButton.setVisibility(View.GONE);
        overlay.setClickable(true);
        animationView.setVisibility(View.GONE);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Needs show() first, because loadQueryParams there is what moves queryCount off -1.
     */
    public void startQuery(String payOrderId, String requestId) {
        LogUtils.d("Cashback, " + this.getClass() + ", " + payOrderId + ", " + requestId + ", queryCount = " + queryCount);
        if (queryCount == -1)
            // 接口尚未配置好，不再查询
            return;
        scheduleQuery(initialDelay, requestId, payOrderId);
    }

    private void scheduleQuery(long delay, final String requestId, final String payOrderId) {
        // The timer runs on the io scheduler and delivers onComplete on the main thread, so each
        // query starts from the main thread.
        Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets stop() cancel a timer that has not fired
                        // yet.
                        queryDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        queryCashback(requestId, payOrderId);
                    }
                });
    }

    private void queryCashback(final String requestId, final String payOrderId) {
        // Pre-decrement makes num the number of requests. With num 3, queryCount goes 2, 1, 0 over
        // three requests, and the fourth call reaches -1 and shows the banner.
        if (--queryCount >= 0) {
            TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
                @Nullable
                @Override
                public Object execute() throws Exception {
                    // consultOrder returns its result directly, and execute hands that result back
                    // through onRPCSuccess.
                    return queryRemote();
                }

                @Override
                public void onRPCSuccess(Object result) {
                    handleResult((CashBackResult) result);
                }

                @Nullable
                public CashBackResult queryRemote() {
                    PaySuccessTracker.CashbackQuery.trackApplyInfoQueryRequest();
                    return requestCashback(requestId, payOrderId);
                }

                // Tracks a query success for every result returned, even one that is then dropped
                // because stop() was called.
                public void handleResult(CashBackResult result) {
                    PaySuccessTracker.CashbackQuery.trackApplyInfoQuerySuccess();
                    LogUtils.d("Cashback, " + this.getClass() + ", result = " + result);
                    if (!active)
                        return;
                    // Passes the field's value explicitly; findSuccessBean checks active again.
                    CashBackResult.StatusAndAmoutListBean item = findSuccessBean(active, result);
                    if (item != null) {
                        handleStatus(item, requestId, payOrderId);
                    } else {
                        // Covers a failed result and no SUCCESS item, so retries keep running
                        // until the count is used up.
                        scheduleQuery(retryInterval, requestId, payOrderId);
                    }
                }

                @Override
                public void onRPCFailure(IAPError error) {
                    // Failures are not retried: the error code is tracked and the banner is shown
                    // at once.
                    PaySuccessTracker.CashbackQuery.trackApplyInfoQueryFailed(error.errorCode);
                    showBannerOnFailure();
                }
            });
        } else
            showBanner();
    }

    /**
     * Returns the first item whose applyStatus is exactly "SUCCESS", skipping null items. Returns
     * null when inactive, when the result is missing, when success is false or when the list is
     * missing.
     */
    @Nullable
    private CashBackResult.StatusAndAmoutListBean findSuccessBean(
            boolean active, CashBackResult result) {
        if (!active || result == null)
            return null;

        ArrayList<CashBackResult.StatusAndAmoutListBean> list =
                (ArrayList<CashBackResult.StatusAndAmoutListBean>) result.statusAndAmoutList;
        if (!result.success || list == null)
            return null;

        for (CashBackResult.StatusAndAmoutListBean item : list)
            if (item != null && TextUtils.equals("SUCCESS", item.applyStatus))
                return item;

        return null;
    }

    /**
     * Returns null when RPCProxyHost provides no proxy.
     */
    private CashBackResult requestCashback(final String requestId, String payOrderId) {
        CashBackFacade cashBack = RPCProxyHost.getInterfaceProxy(CashBackFacade.class);
        if (cashBack != null) {
            CashBackRequest request = new CashBackRequest();
            request.requestId = requestId;
            // Only payOrderId "_C_SCAN_B" changes the request: it is appended, so requestId "abc"
            // becomes "abc_C_SCAN_B". Otherwise payOrderId is not sent.
            if (TextUtils.equals(payOrderId, "_C_SCAN_B"))
                request.requestId = requestId + payOrderId;

            return cashBack.consultOrder(request);
        }
        return null;
    }

    /**
     * The context argument is not read; the environment info comes from EnvironmentInfoHelper
     * alone.
     */
    private static MobileEnvInfo getMobileEnvInfo(Context context) {
        return EnvironmentInfoHelper.buildMobileEnvInfo();
    }

    /**
     * On SUCCESS the popup shows only when an amount string is present, and an item without an
     * amount object leaves amount at any earlier value. FAILED and PROCESSING query again after
     * retryInterval. Any other status stops polling without showing the banner.
     */
    private void handleStatus(CashBackResult.StatusAndAmoutListBean list, String requestId, String payOrderId) {
        switch (list.applyStatus) {
            case "SUCCESS":
                if (list.amount != null) {
                    amount = list.amount.amount;
                }
                if (!TextUtils.isEmpty(amount)) {
                    showPopup();
                }
                break;
            case "FAILED":
            case "PROCESSING":
                scheduleQuery(retryInterval, requestId, payOrderId);
                break;
        }
    }

    /**
     * The user-segment assets are shown as they are, with no amount drawn. Playing the animation
     * fires the listener from playAnimation, which reveals the remaining popup views.
     */
    private void showPopup() {
        if (!ConfigCenterUtils.isUserSegmentOn()) {
            drawAmount();
        }
        closeButton.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        PaySuccessTracker.PopupCashback.trackExposure(activity);
    }

    private void drawAmount() {
        try {
            // Reads frame img_3.png from the folder chosen by selectAssets; if it cannot be
            // loaded, the popup plays with that frame unchanged.
            Bitmap oldBitmap = BitmapUtils.loadAssetBitmap(imageFolder + "/img_3.png", activity);
            if (oldBitmap == null) {
                return;
            }
            // A mutable copy is needed, because Canvas can draw only into a mutable bitmap.
            Bitmap bitmap = oldBitmap.copy(oldBitmap.getConfig(), true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            paint.setColor(Color.parseColor(BLUE_COLOR));
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf"));

            // Text sizes are in pixels. "RM" is measured at the small size and the amount at the
            // large size, matching the sizes used to draw them.
            paint.setTextSize(TITLE_SMALL_SIZE);
            float widthOfRM = paint.measureText("RM", 0, 2);
            paint.setTextSize(TITLE_LARGE_SIZE);
            float widthOfAmount = paint.measureText(amount, 0, amount.length());
            paint.setTextSize(TITLE_SMALL_SIZE);
            float spacing = TngDenstityUtils.dpToPx(activity, SPACING_DP);

            // Centres the combined width. For a 600 px image, "RM" 80 px, amount 200 px and 15 px
            // spacing, start is (600 - 295) / 2 = 152.5 and the amount begins at 247.5.
            float start = (width - (widthOfRM + widthOfAmount + spacing)) / 2;
            // Shared text baseline for both strings; a 400 px high image gives (400 - 96) / 2 =
            // 152.
            float bottom = (height - TITLE_LARGE_SIZE) / 2;

            canvas.drawText("RM", start, bottom, paint);
            paint.setTextSize(TITLE_LARGE_SIZE);
            canvas.drawText(amount, start + widthOfRM + spacing, bottom, paint);
            canvas.save();
            canvas.restore();

            // Replaces the animation's image asset with id "image_3" by the drawn copy, so the
            // amount appears when the popup plays.
            animationView.updateBitmap("image_3", bitmap);
        } catch (Exception e) {
            // Any failure, such as a missing font asset, is only logged and leaves the frame
            // without the amount.
            LogUtils.logException(e);
        }
    }

    /**
     * Cancels and clears the animation before hiding, so a popup closed mid-play does not keep
     * animating.
     */
    public void closePopup() {
        animationView.cancelAnimation();
        animationView.clearAnimation();
        hideViews();
    }

    private void showBannerOnFailure() {
        showBanner();
    }

    /**
     * Tracks a banner exposure even when no banner container was supplied.
     */
    public void showBanner() {
        LogUtils.d("Cashback, " + this.activity.getClass() + ", showBanner");
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        PaySuccessTracker.Banner.trackExposure(activity);
    }

    /**
     * Disposes only the pending timer. A request already in flight still completes, and the active
     * check drops its result.
     */
    public void stop() {
        active = false;
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
    }

    /**
     * The switch turns cashback on for everyone only when it is exactly "ON". Any other value is
     * searched, case-insensitively, for the MD5 hash of the stored mobile number, so listing a
     * user's hash turns it on for just that user. A missing switch or a missing number gives
     * false.
     */
    public static boolean isCashbackEnabled() {
        String mobileNumber = TngSecurityStorage.getString(App.getInstance(), "mobileNumber");
        String configStr = ConfigCenter.getInstance().getStringConfig("cashback_switch");
        if (configStr == null) {
            return false;
        }

        if (ON_VALUE.equals(configStr)) {
            return true;
        }

        if (TextUtils.isEmpty(mobileNumber)) {
            return false;
        }

        String md5Hash = MD5Util.md5(mobileNumber);
        return md5Hash != null && configStr.toUpperCase().contains(md5Hash.toUpperCase());
    }

    /**
     * Prefers the remote cashback_config value and falls back to the bundled cashback-config.json
     * asset only when that value is empty. Returns null when both are empty.
     */
    public static CashbackConfig readConfig(Context context) {
        String configJson = ConfigCenter.getInstance().getStringConfig(CASHBACK_CONFIG_KEY);
        if (TextUtils.isEmpty(configJson)) {
            InputStream input = IOUtils.openAsset(context, "cashback-config.json");
            configJson = IOUtils.readStreamToString(input);
        }
        if (!TextUtils.isEmpty(configJson)) {
            return JsonUtils.fromJson(configJson, CashbackConfig.class);
        } else {
            return null;
        }
    }

    /**
     * Parses the colour string once; Color.parseColor throws IllegalArgumentException for a
     * malformed one.
     */
    abstract static class ColoredClickableSpan extends ClickableSpan {
        @ColorInt
        private int color;

        ColoredClickableSpan(String color) {
            this.color = Color.parseColor(color);
        }

        /**
         * Does not call super, so the default ClickableSpan link colour and underline are replaced
         * by this colour with no underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
