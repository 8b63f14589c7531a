/*
 * Base screen for a successful payment that shows the amount, currency, a detail list and a Done
 * button, and hosts an a_2 instance tied to the banner and animation views. initViews binds the
 * fixed views, calls the subclass's initData, and only then looks up the banner and animation
 * views and builds a_2. Any bean passed to implDataToView during initData is therefore already in
 * successBean when the requireCashback decision is made. Once created, a_2 receives onPause,
 * onResume and onDestroy from the matching lifecycle methods. Done and the back key both end in
 * closePage, which subclasses can override.
 */
package my.com.dorrevia.ewallet.ui.paymentresults;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.j1.a_2;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.TitleBarCompat;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseSuccessBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaViewModelSucceedBean;

public abstract class CommonPaySuccessActivity extends BaseActivity {

    public static final String PAY_SUCCESS_RESULT = "pay_Success_result";
    protected ImageView ivSuccess;
    protected FontTextView ftvUnit;
    protected FontTextView ftvSuccessMoney;
    protected FontTextView ftvPaymentType;
    protected RecyclerView rvPayDetail;
    protected LinearLayout llSuccessExtend;
    protected FontTextView ftvDone;
    private LottieAnimationView animationView;
    private ViewGroup bannerGroup;
    private ImageView bannerIcon;
    private TextView bannerContent;
    /**
     * Stays null when the layout lacks the banner group or the animation view, and every lifecycle
     * forwarder checks for that.
     */
    private a_2 cashbackController;
    protected CommonPaySuccessAdapter paySuccessAdapter;
    /**
     * Set by implDataToView and read in initViews to choose the request id passed to
     * requireCashback.
     */
    private BaseSuccessBean successBean;
    protected FontTextView tvSuccessTips;
    private View popupView;
    private View gotItView;
    private View summaryView;
    private RelativeLayout animationLayout;
    private ConstraintLayout viewLayout;

    /**
     * Binds the views that implDataToView writes to, so it must run before any subclass data is
     * shown.
     */
    private void bindViews() {
        ivSuccess = findViewById(R.id.iv_success);
        ftvUnit = findViewById(R.id.ftv_unit);
        ftvSuccessMoney = findViewById(R.id.ftv_success_money);
        ftvPaymentType = findViewById(R.id.ftv_payment_type);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.type", ResourceHelper.getString2(R.string.ppu_paid), ftvPaymentType);
        rvPayDetail = findViewById(R.id.rv_pay_detail);
        llSuccessExtend = findViewById(R.id.ll_success_extend);
        ftvDone = findViewById(R.id.ftv_done);
        tvSuccessTips = findViewById(R.id.tv_success_tips);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.reload_tips", ResourceHelper.getString2(R.string.ppu_cashier_card_pay_tips), tvSuccessTips);
    }

    protected abstract void initData();

    /**
     * Single exit point for Done and the back key; the default just finishes the activity.
     */
    protected void closePage() {
        finish();
    }

    @Override
    protected void initViews() {
        bindViews();
        // Runs before the banner setup below, so the subclass's data, and with it successBean, is
        // in place when the request id is picked.
        initData();
        animationView = findViewById(R.id.lav_animation);
        bannerGroup = findViewById(R.id.ll_banner);
        bannerIcon = findViewById(R.id.iv_banner_icon);
        bannerContent = findViewById(R.id.tv_banner_content);
        gotItView = findViewById(R.id.view_got_it);
        summaryView = findViewById(R.id.view_summary);
        animationLayout = findViewById(R.id.layout_animation);
        popupView = findViewById(R.id.view_popup);
        viewLayout = findViewById(R.id.view_layout);

        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.done", ResourceHelper.getString2(R.string.pay_success_done), ftvDone);
        ftvDone.setOnClickListener(v -> {
            onDoneClick();
        });


        LogUtil.INSTANCE.v("Cashback " + this.getClass() + "bannerGroup = " + bannerGroup);
        // If either view is missing from the layout, no a_2 is made and the lifecycle forwarders
        // do nothing.
        if (bannerGroup != null && animationView != null) {
            cashbackController = new a_2(this,
                    animationView,
                    animationLayout,
                    popupView,
                    viewLayout,
                    gotItView,
                    summaryView,
                    bannerGroup,
                    bannerIcon,
                    bannerContent,
                    ftvDone);
            cashbackController.onCreate();

            // The request goes out only when one of the two checks on c is true and the bean is a
            // SmeViewModelSucceedBean or a TpaViewModelSucceedBean, whose requestId is passed
            // along. Any other bean, or no bean, sends nothing, and the first argument is always
            // an empty string.
            if (c.isCashbackSwitchEnabled() || c.grayUserSegmentation()) {
                if (this.successBean instanceof SmeViewModelSucceedBean) {
                    cashbackController.requireCashback("",
                            ((SmeViewModelSucceedBean) this.successBean).requestId);
                } else if (this.successBean instanceof TpaViewModelSucceedBean) {
                    cashbackController.requireCashback("",
                            ((TpaViewModelSucceedBean) this.successBean).requestId);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        // Like the failure screen, getLayout tints the title bar and sets light status bar icons
        // on API 23 and later before returning the layout id.
        TitleBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_common_pay_success;
    }


    public <T extends BaseSuccessBean> void implDataToView(T baseSuccessBean) {
        if (baseSuccessBean == null) {
            return;
        }
        // Kept for the requireCashback choice in initViews, which only sees it if this runs inside
        // initData.
        successBean = baseSuccessBean;
        ftvUnit.setText(baseSuccessBean.getCurrency());
        ftvSuccessMoney.setText(baseSuccessBean.getAmount());
        // isBlueBtu picks a filled blue background with white text, or a blue-bordered background
        // with blue text.
        ftvDone.setBackgroundResource(baseSuccessBean.isBlueBtu() ? R.drawable.btn_blue_bg : R.drawable.btn_border_blue);
        ftvDone.setTextColor(ContextCompat.getColor(CommonPaySuccessActivity.this, baseSuccessBean.isBlueBtu() ? R.color.whites : R.color.color_0064FF));

        // The detail list is wired only when the bean has rows; otherwise the RecyclerView gets no
        // new adapter and paySuccessAdapter keeps its previous value.
        if (baseSuccessBean.getPaySuccessBeans() != null) {
            paySuccessAdapter = new CommonPaySuccessAdapter(CommonPaySuccessActivity.this, baseSuccessBean.getPaySuccessBeans());
            rvPayDetail.setLayoutManager(new LinearLayoutManager(this));
            rvPayDetail.setAdapter(paySuccessAdapter);
        }
    }

    protected void onDoneClick() {
        closePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to closePage and super.onKeyDown is skipped, so the default back handling does
        // not run, and returning false reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // a_2 is paused before the activity itself and, in onDestroy, destroyed before
        // super.onDestroy, while resuming happens after super.onResume.
        if (cashbackController != null) {
            cashbackController.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cashbackController != null) {
            cashbackController.onResume();
        }
    }


    @Override
    protected void onDestroy() {
        if (cashbackController != null) {
            cashbackController.onDestroy();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

}
