/*
 * Holds the shared page behind several payment result screens and the Hilt wiring those screens
 * rely on. The constructor registers a context listener that calls inject(), which each generated
 * Hilt base overrides, and the component manager is built lazily under a lock. onCreate inflates
 * the binding, sets the shared texts and the Done click, and lets initData bind the result. Only
 * after that does PaymentSuccessPromoPageDelegate query promotions, reading the request id, biz
 * type and PPU flag from the bean implDataToView stored. Done and the back key both go to
 * closePage, which a subclass replaces to navigate elsewhere.
 */
package my.com.dorrevia.payment.tpa;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.common.view.PpuBannerView;
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.bean.PaySuccess;
import my.com.dorrevia.payment.api.constant.PaymentConstantKt;
import my.com.dorrevia.payment.databinding.PaymentCommonPaySuccessBinding;
import my.com.dorrevia.payment.tpa.i18n.PaymentCommonPaySuccessActivityI18N;
import my.com.dorrevia.promo.tracker.PaymentSuceessPromoPageTrackerKt;
import my.com.dorrevia.promo.ui.IAllPromoPage;
import my.com.dorrevia.promo.ui.IPaymentPromoPage;
import my.com.dorrevia.promo.ui.PaymentSuccessPromoPageDelegate;
import my.com.dorrevia.promo.ui.view.PaymentSuccessLoyaltyEnrollBanner;
import my.com.dorrevia.promo.ui.view.PromoCashbackCertificateBannerView;

/**
 * Base of the payment module's result pages (Near Me and TPA PPU success, DuitNow merchant
 * pending): shows the payment result given under "Success_Parcelize" in the
 * payment_common_pay_success layout. Subclasses fill the page in initData, mostly through
 * implDataToView; Back and Done both end in closePage. It holds the Hilt component of the page,
 * whose generated base overrides inject() to inject the subclass. Under the result it shows the
 * promotions the payment earned (PaymentSuccessPromoPageDelegate: points, banners, a voucher to
 * redeem) in the payment_banner_success views.
 */
public abstract class PaymentCommonPaySuccessActivity extends BaseActivity
        implements GeneratedComponentManagerHolder, IAllPromoPage, IPaymentPromoPage {

    /**
     * volatile, so the double-checked creation in getActivityComponentManager gives other threads
     * a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set in onCreate only under a Hilt application and cleared in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    protected PaymentCommonPaySuccessBinding binding;
    /**
     * Created only when the result carries detail rows; otherwise it stays null.
     */
    protected CommonPaySuccessAdapter paySuccessAdapter;
    /** The result shown, whose promotions the page asks for. */
    private PaySuccess promoBean = new PaySuccess();

    /**
     * The listener runs when the activity's context becomes available, inside super.onCreate, so
     * injected fields are set before bindViews calls getI18n. The generated bases register a
     * second listener for the same inject(), and their injected flag makes the two calls inject
     * once.
     */
    protected PaymentCommonPaySuccessActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /** Overridden by each page's generated Hilt base, which injects the page. */
    protected void inject() {
    }

    /**
     * The lock is taken only while no manager exists. The second null check stops two threads that
     * both saw null from each creating one.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager<?> componentManager() {
        return getActivityComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so view models this page asks for can be built by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under an application that is not a Hilt component holder, the holder is never fetched,
        // and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
        // The binding must exist before bindViews and initData write to it. Promotions are queried
        // last, so promoBean already holds the shown result and not the empty starting one.
        binding = PaymentCommonPaySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initData();
        new PaymentSuccessPromoPageDelegate(this, this, this).queryPromotions();
    }

    private void bindViews() {
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.type",
                ResourceHelper.getString2(R.string.ppu_paid), binding.ftvPaymentType);
        getI18n().setI18N(binding);
        binding.ftvDone.setOnClickListener(v -> onDoneClick());
    }

    /** The texts of the page; a page with its own injected texts returns those. */
    protected PaymentCommonPaySuccessActivityI18N getI18n() {
        // A new default instance on every call; pages with injected texts override this.
        return new PaymentCommonPaySuccessActivityI18N();
    }

    /**
     * Fills the page from the result; by default the one under "Success_Parcelize".
     */
    protected void initData() {
        implDataToView(extractSuccessBean());
    }

    /** Never null: a missing extra gives an empty result. */
    protected PaySuccess extractSuccessBean() {
        // A missing intent or extra gives null here, which becomes an empty PaySuccess, so
        // subclasses can read its fields without a null check.
        PaySuccess bean = getIntent() == null ? null
                : getIntent().getParcelableExtra(PaymentConstantKt.SUCCESS_PARCELIZE);
        return bean == null ? new PaySuccess() : bean;
    }

    public void implDataToView(PaySuccess successBean) {
        if (successBean == null) {
            return;
        }
        // Stored first, so getRequestId, providBizType and canShowPpuBanner describe the result
        // now on screen.
        promoBean = successBean;
        binding.ftvUnit.setText(successBean.currency);
        binding.ftvSuccessMoney.setText(successBean.amount);
        // A filled blue button gets white text, a bordered one blue text.
        binding.ftvDone.setBackgroundResource(successBean.isBlueBtu
                ? my.com.dorrevia.common.R.drawable.btn_blue_bg : my.com.dorrevia.common.R.drawable.btn_border_blue);
        binding.ftvDone.setTextColor(ContextCompat.getColor(this, successBean.isBlueBtu
                ? my.com.dorrevia.common.R.color.whites : my.com.dorrevia.common.R.color.color_0064FF));
        binding.llRatelimitPendingBanner.setVisibility(
                successBean.isDisplayRateLimitPendingBanner ? View.VISIBLE : View.GONE);
        // With no detail rows, the list gets no layout manager or adapter.
        if (successBean.paySuccessBeans != null) {
            paySuccessAdapter = new CommonPaySuccessAdapter();
            binding.rvPayDetail.setLayoutManager(new LinearLayoutManager(this));
            binding.rvPayDetail.setAdapter(paySuccessAdapter);
            paySuccessAdapter.setList(successBean.paySuccessBeans);
        }
    }

    /**
     * The promotion delegate draws into these views, all from the shared layout's payment_banner
     * and loyalty views, so subclasses need not supply them.
     */
    @Override
    public PaymentSuccessLoyaltyEnrollBanner getLoyaltyEnrollBannerView() {
        return binding.paymentBanner.loyaltyEnrollBanner;
    }

    @Override
    public ImageView getLoyaltyMultiplierView() {
        return binding.ivLoyaltyMultiplier;
    }

    @Override
    public TextView getLoyaltyPointsView() {
        return binding.tvLoyaltyPoints;
    }

    @Override
    public PromoCashbackCertificateBannerView getCashbackCertificateBannerView() {
        return binding.paymentBanner.cashbackBanner;
    }

    @Override
    public PpuBannerView getPpuBannerView() {
        return binding.paymentBanner.ivPpuBanner;
    }

    @Override
    public ComposeView getBannerComposeView() {
        return binding.paymentBanner.composeViewBanner;
    }

    @Override
    public String getPaymentType() {
        // Every page of this base reports its promotions as an offline payment.
        return PaymentSuceessPromoPageTrackerKt.PROMO_PAYMENT_TYPE_OFFLINE;
    }

    @Override
    public String getRequestId() {
        return promoBean.requestId;
    }

    @Override
    public String providBizType() {
        return promoBean.bizType;
    }

    @Override
    public boolean canShowPpuBanner() {
        return promoBean.isDisplayPPuBanner;
    }

    @Override
    public boolean supportLoyalty() {
        // Every page of this base asks for loyalty promotions.
        return true;
    }

    /**
     * By default it only finishes. Overriding it changes both Done and the back key.
     */
    protected void closePage() {
        finish();
    }

    protected void onDoneClick() {
        closePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closePage, so a page's override applies to the back key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            // Returns without calling super, so the default back handling in onKeyDown is skipped;
            // other keys still go to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate ran outside a Hilt application, since the holder is fetched only
        // there.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
