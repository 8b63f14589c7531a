/*
 * Shows the outcome of an auto-reload setup in one of three states: successful, failed or risk.
 * The state comes from a TYPE string extra that one of three static starters puts in the intent.
 * initViews reads that extra once and fills the image, title, info text and action button from
 * multilingual copy keys, with string resources as fallbacks; the terms view is shown only for the
 * risk state. The action button and the back key both read the shared static AppConfig.reloadFlag:
 * when it is clear, a successful result opens AutoReloadActivity, and when it is set, leaving
 * marks AppConfig.reloadDone true. The screen registers with ReloadTaskStackHelper in getLayout
 * and unregisters in onDestroy.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.c1.b;
import com.iap.ac.android.gradient.c1.e;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.constant.AppConfig;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

public class AutoReloadCimbResultActivity extends BaseActivity {

    private FontTextView titleView;
    private ImageView resultImage;
    private CommentBottomButton actionButton;
    private FontTextView infoView;
    private FontTextView tncView;

    /**
     * Holds the TYPE extra read in initViews, and the click listener and onBackPressed compare it
     * later; it stays null when the intent is null, so no success branch is taken.
     */
    private String resultType;
    /**
     * These three are the only values the starters write under TYPE_KEY; any other value leaves
     * the views with their layout defaults.
     */
    private static final String TYPE_SUCCESSFUL = "Successful";
    private static final String TYPE_FAILED = "Failed";
    private static final String TYPE_RISK = "Risk";
    private static final String TYPE_KEY = "TYPE";
    private static final String TITLE_TEXT_KEY = "titleText";
    private static final String MONEY_KEY = "money";
    private static final String ERROR_MSG_KEY = "errorMsg";

    /**
     * Looks up the five views from activity_autoreloadcimbresult, so it must run before initViews
     * touches any of them; it also sets the terms text, which initViews then hides unless the
     * result is risk.
     */
    private void bindViews() {
        resultImage = findViewById(R.id.iv_autoreload_results);
        titleView = findViewById(R.id.tv_autoreload_results_title);
        infoView = findViewById(R.id.tv_autoreload_results_info);
        actionButton = findViewById(R.id.tv_autoreload_results);
        tncView = findViewById(R.id.tv_autoreload_tnc);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.label.tc", this.getString(R.string.autoreload_tnctv), tncView);
    }

    /**
     * A null context makes this a no-op. A non-Activity context, such as the application context,
     * has no task to join, so FLAG_ACTIVITY_NEW_TASK is added; without it Android refuses
     * startActivity from such a context.
     */
    public static void startAutoReloadAccountRiskActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadCimbResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TYPE_KEY, TYPE_RISK);
        context.startActivity(intent);
    }

    /**
     * Applies the same null and task checks as the risk starter and adds the error message extra
     * next to the type.
     */
    public static void startAutoReloadFailActivity(Context context, String errorMsg) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadCimbResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ERROR_MSG_KEY, errorMsg);
        intent.putExtra(TYPE_KEY, TYPE_FAILED);
        context.startActivity(intent);
    }

    /**
     * Applies the same checks as the other starters; money is stored under MONEY_KEY, which
     * initViews reads, and again under AutoReloadConstants.EXTRA_MONEY.
     */
    public static void startAutoReloadSuccessActivity(Context context,String money) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AutoReloadCimbResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MONEY_KEY, money);
        intent.putExtra(TYPE_KEY, TYPE_SUCCESSFUL);
        intent.putExtra(AutoReloadConstants.EXTRA_MONEY, money);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Registers this screen with the reload task stack as a side effect of the layout lookup;
        // onDestroy removes it, so the two calls must stay paired.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.activity_autoreloadcimbresult;
    }

    /**
     * Colours and bolds the fixed range 41 to 48, end exclusive, which is seven characters: a
     * 60-character text gets characters 41 to 47 styled. Text shorter than 48 characters makes
     * setSpan throw, and the catch then returns the builder holding the unstyled text.
     */
    public SpannableStringBuilder getSpannableString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            builder.append(text);
            //设置颜色
            builder.setSpan(new ForegroundColorSpan(ColorUtils.getTextColor(this, R.color.color_2D8BDF)), 41, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置字体
            builder.setSpan(new StyleSpan(Typeface.BOLD), 41, 48, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The light status bar flag exists only from API 23, hence the version check;
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initViews() {
        bindViews();
        // With no intent the method returns right after bindViews, so no click listeners are
        // attached and the terms view keeps its layout visibility.
        if (getIntent() == null) {
            return;
        }
        // Hidden first so that only the risk branch below shows it again.
        tncView.setVisibility(View.GONE);
        resultType = getIntent().getStringExtra(TYPE_KEY);
        if (TextUtils.equals(resultType, TYPE_SUCCESSFUL)) {
            //track
            b.a.autoReloadSuccessView(getApplicationContext());
            String money = getIntent().getStringExtra(MONEY_KEY);
            resultImage.setImageResource(R.drawable.reload_sucess);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.ar_success_title", this.getString(R.string.AllSet), titleView);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.button.done", this.getString(R.string.done), actionButton);
            String copyWriting = MultilingualHelper.multilingualText.getCopyWritingString("reload.label.ar_success_content", this.getString(R.string.Youcanchecksetting));
            // Copy comes from the multilingual key with the string resource as fallback, and
            // MultilingualTextBuilder fills it with the amount read above.
            infoView.setText(new MultilingualTextBuilder(money).build(copyWriting));
        } else if (TextUtils.equals(resultType, TYPE_FAILED)) {
            //track
            b.a.autoReloadFailView(getApplicationContext());
            String errorMsg = getIntent().getStringExtra(ERROR_MSG_KEY);
            resultImage.setImageResource(R.drawable.reload_failed);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.ar_unsuccessful_title", this.getString(R.string.cimb_autoreload_results_failed_new), titleView);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.button.close", this.getString(R.string.CLOSE), actionButton);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.ar_unsuccessful_content", this.getString(R.string.cimb_fail_context_new), infoView);
        } else if (TextUtils.equals(resultType, TYPE_RISK)) {
            //track
            b.a.autoReloadRiskView(getApplicationContext());
            resultImage.setImageResource(R.drawable.account_risk);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload.label.ar_unable_to_procees_title", this.getString(R.string.cimb_autoreload_results_failed_Risk), titleView);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.button.close", this.getString(R.string.CLOSE), actionButton);
            tncView.setVisibility(View.VISIBLE);
            MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.label.risk_content", this.getString(R.string.cimb_reload_Risk_info), infoView);
        }
        // Picks between two identifier strings for e.spmMonitorOnClick: one for success, the other
        // for every other type, including null.
        if (TextUtils.equals(resultType, TYPE_SUCCESSFUL)) {
            e.spmMonitorOnClick(this, "a896.b8893.c21367.d39556", "clicked", e.getTrackingTheEntryName(e.p3));
        } else {
            e.spmMonitorOnClick(this, "a896.b8894.c21368.d39555", "clicked", e.getTrackingTheEntryName(e.p3));
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Success with reloadFlag clear sends the user back to AutoReloadActivity. Every
                // other case just closes, first setting reloadDone when reloadFlag is set.
                // onBackPressed repeats this same decision, so a change here belongs there too.
                if (TextUtils.equals(resultType, TYPE_SUCCESSFUL) && !AppConfig.reloadFlag) {
                    AutoReloadActivity.startAutoReloadActivity(AutoReloadCimbResultActivity.this);
                    finish();
                } else {
                    if (AppConfig.reloadFlag) {
                        AppConfig.reloadDone = true;
                    }
                    finish();
                }
            }
        });

        tncView.setOnClickListener(v -> {
            // The terms URL stored under tcUrl is used, with ApiUrls.TC_URL passed as the default
            // for when nothing is stored.
            String tcUrl = StorageHelper.getString(AutoReloadCimbResultActivity.this, "tcUrl", ApiUrls.TC_URL);
            WebViewMicroApp.Companion.splicingContainerParameters(this, tcUrl);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and applies the same reloadFlag rules as the action
        // button, including opening AutoReloadActivity for an unflagged success.
        if (TextUtils.equals(resultType, TYPE_SUCCESSFUL)) {
            if (!AppConfig.reloadFlag) {
                AutoReloadActivity.startAutoReloadActivity(this);
            } else {
                AppConfig.reloadDone = true;
            }
            finish();
        } else {
            if (AppConfig.reloadFlag) {
                AppConfig.reloadDone = true;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters what getLayout registered, before super.onDestroy runs.
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        e.spmMonitorOnDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
