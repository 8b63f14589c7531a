/*
 * Shows the result screen after a reload, a card binding, or both. start() puts a
 * ReloadRequestBean.BodyBean into the intent, and initViews looks up the views and calls
 * bindReloadData. That method reads the body back and sets visibility and text from the
 * auto-reload state, the reload type and the card brand. Click handling, resume logging and pause
 * logging all branch on the static ReloadConstants.IS_AUTO_RELOAD flag, which onDestroy resets
 * along with REF_ID. Back presses are ignored, so the done button or the auto-reload icon are the
 * only ways out.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsLogger;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.ReloadTracker;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.AutoReloadAddBankCardActivity;

/**
 * reload 充值成功 Activity
 */
public class ReloadSuccessActivity extends BaseActivity {

    private RelativeLayout bankCardLayout;
    private ImageView autoReloadIcon;
    private FontTextView doneButton;
    private ImageView bankIcon;
    private FontTextView bankCardText;
    private FontTextView amountText, addBankCardTitle, titleText;
    private FontTextView reloadedText;

    private View firstDivider, secondDivider;

    /**
     * Both drawables are loaded in initViews before bindReloadData runs, which then shows one of
     * them per card brand.
     */
    private Drawable visaIcon, mcIcon;

    /**
     * These codes are compared with getReloadType(), and any other value, null included, falls to
     * the plain-reload branch.
     */
    private String reloadTypeBcc = "BCC";
    private String reloadTypeBc = "BC";
    
    private ReloadRequestBean.BodyBean reloadBody;

    @Override
    protected int getLayoutId() {
        return R.layout.reloadsuccessactivity;
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        visaIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_visa);
        mcIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_mc);

        amountText = (FontTextView) findViewById(R.id.tv_money);
        bankCardLayout = (RelativeLayout) findViewById(R.id.rlay_bankcard);
        autoReloadIcon = (ImageView) findViewById(R.id.iv_setautoreload);
        doneButton = (FontTextView) findViewById(R.id.btn_done);
        bankIcon = (ImageView) findViewById(R.id.iv_bank);
        bankCardText = (FontTextView) findViewById(R.id.tv_bankcard);
        firstDivider = findViewById(R.id.line1);
        secondDivider = findViewById(R.id.line2);
        reloadedText = (FontTextView) findViewById(R.id.tv_reloaded);
        addBankCardTitle = (FontTextView) findViewById(R.id.tv_addbankcardtitle);
        titleText = (FontTextView) findViewById(R.id.tv_title);

        // Any exception while switching the dividers to software layers is swallowed, so the rest
        // of the setup still runs.
        try {
            firstDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            secondDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            // 设置软件渲染失败时忽略
        }

        // This must come after every findViewById above, since bindReloadData writes to these view
        // fields without null checks.
        bindReloadData();

        autoReloadIcon.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        logAppActivation();

    }

    private void bindReloadData() {

        // With no intent or no body, the screen keeps the visibility and text defined in the
        // layout XML.
        if (getIntent() == null) {
            return;
        }

        reloadBody = (ReloadRequestBean.BodyBean) getIntent().getSerializableExtra(ReloadConstants.EXTRA_RELOAD_BODY);

        if (reloadBody == null) {
            return;
        }

        // 是否已经设置过自动充值
        if (reloadBody.isIsAutoReloadEnabled()) {
            // 已经设置过自动充值，隐藏分割线
            firstDivider.setVisibility(View.GONE);
        } else {
            // 未设置过自动充值，自动充值图标显示
            firstDivider.setVisibility(View.VISIBLE);
            // The auto-reload prompt appears only for users without auto-reload. The reload-type
            // branch below can still change firstDivider: an enabled user with type "BCC" ends up
            // with it VISIBLE.
            autoReloadIcon.setVisibility(View.VISIBLE);
            Analytics.logExposure(this, "a896.b8995.c21522", "exposure", Analytics.createParams(Analytics.EVENT_PARAMS));
        }

        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfo = reloadBody.getReloadInfo();
        if (reloadInfo != null) {
            int amount = reloadInfo.getAmount();

            // The int amount goes through String.valueOf into AmountFormatter and is prefixed with
            // the RM string and a space.
            amountText.setText(getResources().getString(R.string.RM) + " " + AmountFormatter.format(String.valueOf(amount)));

            // reload类型
            String reloadType = reloadInfo.getReloadType();
            // "BCC" shows the card row and keeps the amount and reloaded text. "BC" is binding
            // only: it hides the amount and reloaded text, shows the add-card title and retitles
            // the screen. Any other type hides the card row and divider.
            if (TextUtils.equals(reloadTypeBcc, reloadType)) {
                // 绑卡充值 - 充值成功和绑定银行卡信息都显示
                bankCardLayout.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(reloadTypeBc, reloadType)) {
                // 绑卡 - 绑定银行卡信息
                bankCardLayout.setVisibility(View.VISIBLE);
                firstDivider.setVisibility(View.VISIBLE);
                reloadedText.setVisibility(View.GONE);
                addBankCardTitle.setVisibility(View.VISIBLE);
                amountText.setVisibility(View.GONE);
                titleText.setText(getResources().getString(R.string.addcard));
            } else {
                // 充值 - 充值成功信息显示
                bankCardLayout.setVisibility(View.GONE);
                firstDivider.setVisibility(View.GONE);
            }
        }

        ReloadRequestBean.BodyBean.CardInfoBean cardInfo = reloadBody.getCardInfo();
        if (cardInfo != null) {
            // 卡信息
            String cardNo = cardInfo.getCardNo();
            String cardBrand = cardInfo.getCardBrand();

            // The card number and icon are set even when the reload-type branch has hidden the
            // card row.
            bankCardText.setText(cardNo);
            // Only an exact CARD_BRAND_MC match gets the MC icon, so every other brand, null
            // included, shows the Visa drawable.
            if (TextUtils.equals(ReloadConstants.CARD_BRAND_MC, cardBrand)) {
                bankIcon.setImageDrawable(mcIcon);
            } else {
                bankIcon.setImageDrawable(visaIcon);
            }
        }

    }

    /**
     * Called from initViews, so each time this screen is created it activates Facebook app events
     * for the application and logs the standard achievement-unlocked event.
     */
    public void logAppActivation() {
        AppEventsLogger.activateApp(getApplication());
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("fb_mobile_achievement_unlocked");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_done:
                // In the auto-reload flow, both add-card screens are closed through the stack
                // manager before this one finishes, so the user lands on whatever lies beneath
                // them.
                if (ReloadConstants.IS_AUTO_RELOAD) {
                    // 自动充值-完成
                    Analytics.logClick(this, "a896.b10017.c23970.d44666", "clicked", Analytics.createParams(Analytics.EVENT_PARAMS));

                    ActivityStackManager.getInstance().finishActivity(NewAutoReloadAddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(AutoReloadAddBankCardActivity.class);

                    finish();

                } else {
                    // 充值-完成
                    Intent intent = new Intent(this, HomeListActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so the reload
                    // screens behind this one are removed and home becomes the root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.iv_setautoreload:
                Analytics.logClick(this, "a896.b8995.c21522.d39376", "clicked", Analytics.createParams(Analytics.EVENT_PARAMS));
                // This screen finishes after launching auto-reload setup so it is not left in the
                // back stack.
                AutoReloadActivity.start(this);
                finish();
                break;
        }
    }

    /**
     * The empty override swallows the back key, which forces the user to leave through the
     * buttons.
     */
    @Override
    public void onBackPressed() {
        // 不响应
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag decides which page the exposure and page name are logged under; onPause tests
        // the same flag, so each page-start pairs with its pageEnd.
        if (ReloadConstants.IS_AUTO_RELOAD) {
            Analytics.logExposure(this, "a896.b10017.c23970", "exposure", ReloadTracker.buildTrackingParams(Analytics.EVENT_PARAMS, ReloadConstants.REF_ID, ReloadConstants.REF_TYPE));
            Analytics.setPage(this, "a896.b10017");
        } else {
            Analytics.logExposure(this, "a896.b8995.c21519", "exposure", ReloadTracker.buildTrackingParams(Analytics.EVENT_PARAMS, ReloadConstants.REF_ID, ReloadConstants.REF_TYPE));
            Analytics.setPage(this, "a896.b8995");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ReloadConstants.IS_AUTO_RELOAD) {
            Analytics.logEvent(this, "a896.b10017", "pageEnd", ReloadTracker.buildTrackingParams(Analytics.EVENT_PARAMS, ReloadConstants.REF_ID, ReloadConstants.REF_TYPE));
        } else {
            Analytics.logEvent(this, "a896.b8995", "pageEnd", ReloadTracker.buildTrackingParams(Analytics.EVENT_PARAMS, ReloadConstants.REF_ID, ReloadConstants.REF_TYPE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared static state is reset here, on every exit path, so the next screen to enter
        // the reload flow starts in plain-reload mode with an empty REF_ID.
        ReloadConstants.IS_AUTO_RELOAD = false;
        ReloadConstants.REF_ID = "";
        Analytics.release(this);
    }

    public static void start(Context context, ReloadRequestBean.BodyBean body) {
        Intent intent = new Intent(context, ReloadSuccessActivity.class);
        intent.putExtra(ReloadConstants.EXTRA_RELOAD_BODY, body);
        // A context that is not an Activity cannot start an activity without NEW_TASK, for example
        // the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
