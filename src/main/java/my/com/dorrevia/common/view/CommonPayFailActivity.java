/*
 * Abstract payment-failure screen. onCreate sets the layout, and initViews binds the shared views
 * into protected fields, labels the cancel and try-again buttons, and registers this activity as
 * their click listener. It then hands off to the subclass's initView. onClick routes by view id to
 * abstract hooks, and the getters expose views to subclasses and other code.
 */
package my.com.dorrevia.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.UpgradeView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

import org.jetbrains.annotations.NotNull;

public abstract class CommonPayFailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Protected view fields are null until initViews runs inside onCreate.
     */
    protected CommonTitleView commonTitleView;

    protected ImageView ivFail;

    protected FontTextView ftvFailTitle;

    protected FontTextView ftvFailMessage;

    protected FontTextView btnLeft;

    protected FontTextView btnRight;

    protected FontTextView btnTNC;

    protected LinearLayout viewExtendFail;

    /**
     * Returns this activity itself, typed as a plain Activity.
     */
    @NotNull
    public Activity getActivity() {
        return this;
    }

    @Override
    @NonNull
    protected EdgeToEdgeConfig getDefaultEdgeConfig() {
        // Seven-argument edge config that uses the tngd_F0F0F0 colour resource.
        return new EdgeToEdgeConfig(null, false, true, null, R.color.tngd_F0F0F0, true, true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_activity_pay_fail);
        initViews();
    }

    private void initViews() {
        commonTitleView = (CommonTitleView) findViewById(R.id.common_title_view);
        ivFail = findViewById(R.id.iv_fail);
        ftvFailTitle = findViewById(R.id.ftv_fail_title);
        ftvFailMessage = findViewById(R.id.ftv_fail_message);

        btnLeft = findViewById(R.id.btn_left);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.result.button.cancel", getString(R.string.common_btn_cancel), btnLeft);
        btnRight = findViewById(R.id.btn_right);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.result.button.try_again", getString(R.string.common_btn_try_again), btnRight);
        btnTNC = findViewById(R.id.btn_tnc);
        viewExtendFail = findViewById(R.id.view_extend_fail);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnTNC.setOnClickListener(this);

        // Called last, so the subclass sees every field bound and the default labels already set.
        initView();
    }

    protected abstract void initView();

    protected abstract void clickLeftBtn();

    protected abstract void clickRightBtn();

    protected abstract void clickFailInfo();

    protected abstract void clickTNC();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            clickRightBtn();
        } else if (v.getId() == R.id.btn_left) {
            clickLeftBtn();
        } else if (v.getId() == R.id.ftv_fail_message) {
            clickFailInfo();
        } else if (v.getId() == R.id.btn_tnc) {
            clickTNC();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public CommonTitleView getCommonTitleView() {
        return commonTitleView;
    }

    public LinearLayout getViewExtendFail() {
        return viewExtendFail;
    }

    public ImageView getIvFail() {
        return ivFail;
    }

    /**
     * Looked up on every call from the UI library's R ids rather than cached in a field.
     */
    @NotNull
    public UpgradeView getUpgradeTierView() {
        return findViewById(my.com.dorrevia.ewallet.library.ui.R.id.upgrade_view);
    }
}
