/*
 * Base screen for a failed payment that binds the result views, lets the subclass fill them in and
 * routes clicks back to the subclass. initViews binds the views and then calls the subclass's
 * initData. Subclasses show data by passing a BaseFailedBean to implDataToView, which sets the
 * title, message, terms link and buttons, so bindViews must have run first. Clicks on the title,
 * message and both buttons pass through onClick to the abstract clickView, while the terms link
 * opens the stored terms URL in a web container.
 */
package my.com.dorrevia.ewallet.ui.paymentresults;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;

public abstract class CommonPayFailureActivity extends BaseActivity {

    public static final String PAY_FAILURE_RESULT = "pay_failure_result";
    protected ImageView ivFail;
    private FontTextView ftvFailTitle;
    private FontTextView ftvFailMessage;
    protected LinearLayout llFailExtend;
    private FontTextView btnLeft;
    private FontTextView btnRight;
    private FontTextView btnTnc;

    private void bindViews() {
        ivFail = (ImageView) $(R.id.iv_fail);
        ftvFailTitle = (FontTextView) $(R.id.ftv_fail_title);
        ftvFailMessage = (FontTextView) $(R.id.ftv_fail_message);
        llFailExtend = (LinearLayout) $(R.id.ll_fail_extend);
        btnLeft = (FontTextView) $(R.id.btn_left);
        btnRight = (FontTextView) $(R.id.btn_right);
        btnTnc = (FontTextView) $(R.id.btn_tnc);
        MultilingualHelper.INSTANCE.setStrInMultilingual("profile.item.term.conditions", ResourceHelper.getString2(R.string.tc), btnTnc);

        // btnTnc is not registered here; its listener is set in implDataToView, so it does nothing
        // until data arrives.
        ftvFailTitle.setOnClickListener(this);
        ftvFailMessage.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    /**
     * Shows only the buttons whose text is non-empty, and null counts as empty. Both empty hides
     * both and both set shows both. For example, cancel "Cancel" with done "" shows only the left
     * button, labelled Cancel.
     */
    private void updateButtons(String isCancel, String done) {
        if (TextUtils.isEmpty(isCancel) && TextUtils.isEmpty(done)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(isCancel) && !TextUtils.isEmpty(done)) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(isCancel);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(done);
        } else if (!TextUtils.isEmpty(isCancel)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(isCancel);
        } else if (!TextUtils.isEmpty(done)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(done);
        }
    }

    @Override
    protected void initViews() {
        bindViews();
        initData();
    }

    @Override
    protected int getLayout() {
        // getLayout also styles the status bar before returning the layout id.
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        // The light status bar flag exists from API 23, hence the check; the layout-fullscreen
        // flag lets content draw behind the status bar.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_common_pay_fail;
    }

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the subclass handles the view in clickView.
        super.onClick(v);
        clickView(v);
    }

    protected abstract void clickView(View v);

    public <T extends BaseFailedBean> void implDataToView(T baseFailedBean) {
        // A null bean leaves the views as they were.
        if (baseFailedBean == null) {
            return;
        }
        ftvFailTitle.setText(baseFailedBean.getPaymentErrorTitle());
        ftvFailMessage.setText(baseFailedBean.getPaymentErrorMessage());

        // Visibility follows isDisplayTC, but the listener is attached either way.
        btnTnc.setVisibility(baseFailedBean.isDisplayTC() ? View.VISIBLE : View.GONE);
        btnTnc.setOnClickListener(v -> {
            // The terms URL is read from storage key tcUrl, with ApiUrls.TC_URL as the default
            // value.
            String tc = StorageHelper.getString(CommonPayFailureActivity.this, "tcUrl", ApiUrls.TC_URL);
            WebViewMicroApp.Companion.splicingContainerParameters(CommonPayFailureActivity.this, tc);


        });

        updateButtons(baseFailedBean.getCancelText(), baseFailedBean.getDoneText());
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
