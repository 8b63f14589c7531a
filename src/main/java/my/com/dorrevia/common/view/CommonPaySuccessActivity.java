/*
 * Base screen for a successful payment. onCreate loads the shared layout and calls initViews,
 * which binds the views, sets localized labels, routes Done taps to the subclass and fills the
 * detail list; the status-bar inset is applied after that. Subclasses supply the detail rows, an
 * ad event tracker and the Done action. When initGoogleAds is called, it starts the ad SDK through
 * AdManager, observes the view model's native ad and inflates each ad into the placeholder frame.
 * The activity owns the ad it shows: nativeAd is destroyed when a newer ad replaces it, and again
 * in onDestroy.
 */
package my.com.dorrevia.common.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig;
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker;
import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.manager.AdManager;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter;
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public abstract class CommonPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views from common_activity_pay_success, bound with findViewById in initViews. They stay null
     * until onCreate has run initViews, and subclasses can fill or restyle them after calling
     * super.initViews.
     */
    protected ImageView sharedResultImage;
    protected TextView ftvAddFavourite;
    protected ImageView addFavoriteImage;

    protected ImageView ivSuccessIcon;
    protected FontTextView ftvSuccessMoneyTitle;
    protected FontTextView ftvUnit;
    protected FontTextView ftvSuccessMoney;
    protected FontTextView ftvDone;
    private RecyclerView rvPayDetail;
    protected FontTextView ftvSuccessMessage;
    protected ImageView ivTpaSucceedBanner;
    protected FontTextView ftvPaymentType;
    protected ImageView imPaymentQuickIcon;

    protected FontTextView ftvSuccessTitle;
    protected FontTextView closeDoneBtn;
    protected LinearLayout shareReceiptParent;
    protected View divider;

    private GoogleAdsViewModel googleAdsviewModel;
    /**
     * The native ad currently shown in the placeholder, or null before the first ad arrives.
     * Whoever stores a new ad here destroys the old one first.
     */
    private NativeAd nativeAd;
    /**
     * Spacer whose height StatusBarCompat sets in setupInsetForStatusBar, unless the contingency
     * flag skips that step.
     */
    private View virtualStatusBar;

    /**
     * Releases the ad held in nativeAd and is called from onDestroy. An ad that is replaced while
     * the screen lives is destroyed in the observer instead.
     */
    private void destroyAds() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * The layout manager and adapter are set before the decoration is built from the adapter's
     * list, and the rows from paySuccessData are set last.
     */
    private void initListData() {
        CommonPaySuccessAdapter paySuccessAdapter = new CommonPaySuccessAdapter();
        rvPayDetail.setLayoutManager(new LinearLayoutManager(this));
        rvPayDetail.setAdapter(paySuccessAdapter);
        // An override of getItemDecoration may return null, and then no divider is added.
        RecyclerView.ItemDecoration divider = getItemDecoration(paySuccessAdapter.getData());
        if (divider != null) {
            rvPayDetail.addItemDecoration(divider);
        }
        paySuccessAdapter.setList(paySuccessData());
    }

    /**
     * Replaces the base edge-to-edge defaults with one fixed configuration for this screen.
     */
    @NonNull
    @Override
    protected EdgeToEdgeConfig getDefaultEdgeConfig() {
        return new EdgeToEdgeConfig(null, false, true, null, null, true, true);
    }

    /**
     * Adds a bottom offset of 32 dp after each row and a divider in color DEDEDE. Each row chooses
     * its divider through the getShowDivider flag of the bean at that position, so the list must
     * hold an item for each drawn position.
     */
    @Nullable
    protected RecyclerView.ItemDecoration getItemDecoration(@NonNull List<PaySuccessBean> datas) {
        return LineDividerItemDecoration.Builder.Companion.newBuilder()
                .setColor(R.color.tngd_DEDEDE)
                .setItemOffsetBottom(TngDensityUtil.dp2px(32))
                .setShowDividerAtPosition(position -> datas.get(position).getShowDivider())
                .build(this);
    }

    /**
     * Creates the ad view model, waits for AdManager to finish SDK initialization, then subscribes
     * to ads and requests one.
     */
    protected void initGoogleAds() {
        googleAdsviewModel = new ViewModelProvider(this).get(GoogleAdsViewModel.class);
        AdManager.INSTANCE.initializeIfNeeded(
                this,
                completed -> {
                    // If initialization did not complete, no observer is attached and no ad is
                    // loaded. The callback expects a return value, so null is returned on both
                    // paths.
                    if (!completed) {
                        return null;
                    }
                    googleAdsviewModel
                            .getGoogleAdsData()
                            .observe(
                                    this,
                                    mNativeAd -> {
                                        // An ad that arrives while the activity is finishing or
                                        // being recreated is destroyed at once and never shown.
                                        if (isFinishing() || isChangingConfigurations()) {
                                            mNativeAd.destroy();
                                        } else {
                                            // Only one ad is held at a time; the previous one is
                                            // released before the new one takes its place.
                                            if (nativeAd != null) {
                                                nativeAd.destroy();
                                            }
                                            this.nativeAd = mNativeAd;
                                            FrameLayout frameLayout =
                                                    findViewById(R.id.fl_adplaceholder);
                                            // Inflating with attachToRoot false uses the frame
                                            // only for layout params; the view is added by hand
                                            // after it is filled.
                                            NativeAdView adView =
                                                    (NativeAdView)
                                                            getLayoutInflater()
                                                                    .inflate(
                                                                            R.layout
                                                                                    .google_ads_p2p_success_layout,
                                                                            frameLayout,
                                                                            false);
                                            populateNativeAdView(frameLayout, mNativeAd, adView);
                                            // Clearing the frame first means a later ad replaces
                                            // the earlier view instead of stacking below it.
                                            frameLayout.removeAllViews();
                                            frameLayout.addView(adView);
                                        }
                                    });
                    // p2p_success is the placement key passed to the view model. The tracker comes
                    // from the subclass, which may be asked for one more than once.
                    googleAdsviewModel.loadAds(this, "p2p_success", googleAdsTracker());
                    return null;
                });
    }

    /**
     * Fills the media, headline and body assets, wires the close button, and finally registers the
     * ad with its view.
     */
    private void populateNativeAdView(
            FrameLayout frameLayout, NativeAd nativeAd, NativeAdView adView) {
        setMediaView(adView, R.id.ad_media, nativeAd.getMediaContent());
        setTextView(adView, R.id.ad_headline, nativeAd.getHeadline());
        setTextView(adView, R.id.ad_body, nativeAd.getBody());
        ImageView closeAdView = adView.findViewById(R.id.close_ad_view);
        ViewUtils.onThrottleClick(
                closeAdView,
                view -> {
                    // Closing only removes the ad view from the frame and reports the click. The
                    // ad itself stays in nativeAd until it is replaced or the activity is
                    // destroyed.
                    frameLayout.removeAllViews();
                    googleAdsTracker().onCloseAdsClicked();
                });
        adView.setNativeAd(nativeAd);
    }

    /**
     * A layout with no view for resId is left as it is. Null content hides the media view;
     * otherwise the view is registered as the ad's media view and given the content.
     */
    private void setMediaView(NativeAdView adView, int resId, MediaContent content) {
        MediaView adMediaView = adView.findViewById(resId);
        if (adMediaView == null) {
            return;
        }
        if (content == null) {
            adMediaView.setVisibility(View.GONE);
        } else {
            adMediaView.setVisibility(View.VISIBLE);
            adView.setMediaView(adMediaView);
            adMediaView.setMediaContent(content);
            // Each image child that the media view adds later is set to adjust its bounds, so the
            // image keeps its aspect ratio.
            adMediaView.setOnHierarchyChangeListener(
                    new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ((ImageView) child).setAdjustViewBounds(true);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                            // no-op
                        }
                    });
        }
    }

    /**
     * Same pattern for text: a missing view is skipped and a null value hides it. An empty string
     * keeps the view visible with no text.
     */
    private void setTextView(NativeAdView adView, int resId, String value) {
        TextView textView = adView.findViewById(resId);
        if (textView == null) {
            return;
        }
        if (value == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /**
     * Subclasses that override this must call super, because only this method binds the views and
     * fills the list. It relies on setContentView having already run.
     */
    @CallSuper
    protected void initViews() {
        ivSuccessIcon = findViewById(R.id.iv_success_icon);
        ftvSuccessMoneyTitle = findViewById(R.id.ftv_success_money_title);
        ftvUnit = findViewById(R.id.ftv_unit);
        // The currency before the amount; a page with its own currency sets it after.
        TNGLanguageStoreManager.Companion.setStrInMultilingual("gn_tpa.textview.rm", getString(R.string.RM), ftvUnit);
        ftvSuccessMoney = findViewById(R.id.ftv_success_money);
        ftvDone = findViewById(R.id.ftv_done);
        // i10 multilingual
        TNGLanguageStoreManager.Companion.setStrInMultilingual(
                "p2p_money.pay_result.button.done",
                getString(R.string.pay_success_done),
                ftvDone);
        rvPayDetail = findViewById(R.id.rv_pay_detail);
        ftvSuccessTitle = findViewById(R.id.ftv_success_title);
        ivTpaSucceedBanner = findViewById(R.id.iv_tpa_succeed_banner);
        imPaymentQuickIcon = findViewById(R.id.payment_quick_icon);
        ftvSuccessMessage = findViewById(R.id.ftv_success_message);
        ftvPaymentType = findViewById(R.id.ftv_payment_type);

        shareReceiptParent = findViewById(R.id.shareReceiptParent);
        virtualStatusBar = findViewById(R.id.virtualStatusBar);
        // The share-receipt row starts hidden, and a subclass that offers sharing has to show it.
        shareReceiptParent.setVisibility(View.GONE);
        closeDoneBtn = findViewById(R.id.closeDoneBtn);
        sharedResultImage = findViewById(R.id.sharedResultImage);
        divider = findViewById(R.id.divider);
        // i10 multilingual
        TNGLanguageStoreManager.Companion.setStrInMultilingual(
                "p2p_money.pay_result.button.done",
                getString(R.string.pay_success_done),
                closeDoneBtn);
        // i10 multilingual
        TNGLanguageStoreManager.Companion.setStrInMultilingual(
                "tpa_ppu_.pay_result.type",
                getString(R.string.pay_success_paid),
                ftvPaymentType);
        ftvAddFavourite = findViewById(R.id.ftv_add_favourite);
        addFavoriteImage = findViewById(R.id.addFavoriteImage);

        // Only the Done text view is wired to onClick here; closeDoneBtn gets its label but no
        // listener.
        ftvDone.setOnClickListener(this);
        // This runs last, after rvPayDetail is bound. paySuccessData is called during onCreate, so
        // a subclass must be able to build its rows at that point.
        initListData();
    }

    private void setupInsetForStatusBar() {
        // When the config center's contingency flag is on, the spacer keeps its height from the
        // layout.
        if (AMCSConfigCenterUtilsKt.getPaySuccessStatusBarContingency()) return;

        StatusBarCompat.setVirtualStatusBarHeight(virtualStatusBar, this);
    }

    /**
     * Rows for the detail list, set once during initViews.
     */
    protected abstract List<PaySuccessBean> paySuccessData();

    /**
     * Tracker passed to each ad load and notified on each close tap.
     */
    protected abstract BaseGoogleAdEventTracker googleAdsTracker();

    /**
     * 点done干什么
     *
     * <p>子类实现干啥
     */
    protected abstract void clickDone();

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks from any other view routed to this listener are ignored unless a subclass
        // overrides onClick.
        if (v.getId() == R.id.ftv_done) {
            clickDone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views. The inset runs after that,
        // because it needs virtualStatusBar.
        setContentView(R.layout.common_activity_pay_success);
        initViews();
        setupInsetForStatusBar();
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the base class tears down the activity.
        destroyAds();
        super.onDestroy();
        // 确保在 activity 死亡时尝试显示指纹权限弹窗
        DeepLinkHelper.INSTANCE.navigateToEnableDeviceBiometricForAfterPaymentEntry();
    }

    /**
     * Adds nothing to the base onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
