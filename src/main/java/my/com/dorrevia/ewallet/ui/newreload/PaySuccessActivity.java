/*
 * Serves as the base screen shown after a successful payment, leaving the detail rows, click
 * actions and a cashback-eligibility hook to subclasses. initViews binds the views and fills the
 * detail list once from getDetailItems. It then builds a CashbackPromotion over the animation,
 * popup and banner views and shows it at once. The promotion follows the activity lifecycle: it
 * resumes after the base onResume, pauses before the base onPause and stops before the base
 * onDestroy. Subclasses call trackCashback to start a cashback query and dismissCashbackPopup to
 * close its popup.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.os.Build;
import android.support.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.PaySuccessAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.CashbackPromotion;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public abstract class PaySuccessActivity extends BaseActivity {

    /**
     * Protected views are left for subclasses to fill; the private views are only handed to the
     * cashback promotion or the detail list.
     */
    protected FontTextView unitView;
    protected FontTextView successMoneyView;
    protected FontTextView paymentTypeView;
    protected FontTextView doneButton;
    private RecyclerView detailRecyclerView;
    private PaySuccessAdapter detailAdapter;
    private LottieAnimationView animationView;
    private ViewGroup bannerContainer;
    private ImageView bannerIcon;
    protected ImageView bannerImage;
    private TextView bannerContent;
    private View dismissPopView;
    private View toCashBackSummaryView;
    private ConstraintLayout itemLayout;
    /**
     * Created in initViews. The lifecycle overrides, trackCashback and dismissCashbackPopup all
     * dereference it, so they rely on initViews having run.
     */
    private CashbackPromotion cashbackPromotion;
    private RelativeLayout animationLayout;
    private View popupView;

    @Override
    protected int getContentLayoutId() {
        // From API 23 the content draws behind the status bar with dark status icons; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        unitView = (FontTextView) findViewById(R.id.ftv_unit);
        successMoneyView = (FontTextView) findViewById(R.id.ftv_success_money);
        doneButton = (FontTextView) findViewById(R.id.ftv_done);
        detailRecyclerView = (RecyclerView) findViewById(R.id.rv_pay_detail);
        bannerImage = (ImageView) findViewById(R.id.iv_tpa_succeed_banner);
        paymentTypeView = findViewById(R.id.ftv_payment_type);
        animationView = findViewById(R.id.lav_animation);
        animationView.loop(true);
        bannerContainer = findViewById(R.id.ll_banner);
        bannerIcon = findViewById(R.id.iv_banner_icon);
        bannerContent = findViewById(R.id.tv_banner_content);
        itemLayout = findViewById(R.id.view_item);
        animationLayout = findViewById(R.id.layout_animation);
        popupView = findViewById(R.id.view_popup);
        dismissPopView = findViewById(R.id.view_dismiss_pop);
        toCashBackSummaryView = findViewById(R.id.view_to_cash_back_summary);

        // Only these two views route clicks to onClick below.
        doneButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        initRecyclerView();
        cashbackPromotion =
                new CashbackPromotion(this, animationView, animationLayout, popupView, itemLayout,
                        dismissPopView, toCashBackSummaryView, bannerContainer, bannerIcon,
                        bannerContent, doneButton);
        // show must run before onResume, which also uses cashbackPromotion.
        cashbackPromotion.show();

        // enabled is read after show(), and either it or the user-segment config switch is enough
        // to call the hook.
        if (cashbackPromotion.enabled || ConfigCenterUtils.isUserSegmentOn()) {
            onCashbackEligible();
        }
    }

    private void initRecyclerView() {
        // getDetailItems is called only here, so the rows are fixed once initViews has run.
        detailAdapter = new PaySuccessAdapter(this, getDetailItems());
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailRecyclerView.setAdapter(detailAdapter);
    }

    protected abstract void onDoneClicked();

    protected abstract void onBannerClicked();

    protected abstract void onCashbackEligible();

    protected abstract List<PaySuccessBean> getDetailItems();

    @Override
    public void onClick(View v) {
        // The base handling runs first, and ids other than the two below are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ftv_done:
                onDoneClicked();
                break;
            case R.id.iv_tpa_succeed_banner:
                onBannerClicked();
                break;
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    protected void trackCashback(String trackingType, String exceptId) {
        // Logs the concrete subclass and arguments before handing them to the promotion's query.
        LogUtils.d("Cashback, " + getClass() + ", " + trackingType + ", " + exceptId);
        cashbackPromotion.startQuery(trackingType, exceptId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cashbackPromotion.onResume();
    }

    @Override
    protected void onPause() {
        // The promotion pauses before the base class does, mirroring onResume, which resumes it
        // after.
        cashbackPromotion.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cashbackPromotion.stop();
        super.onDestroy();
    }

    protected void dismissCashbackPopup() {
        cashbackPromotion.closePopup();
    }
}
