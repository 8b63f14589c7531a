/*
 * Shows the result of binding a card for reload: failed, successful or pending. The state comes
 * from the flag inside a ReloadCimbResultsBean passed as the serializable extra Flag. initViews
 * reads stored session values, binds views and loads the two card icons, then applies the bean and
 * wires the buttons; the icons must load first because the success branch uses them. The failed
 * state shows cancel and try-again buttons, the others a single close button. Close, cancel and
 * back all go through handleExit, and pause, resume and destroy report to ReloadTrackingHelper
 * with the current flag.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.constant.AppConfig;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.ReloadTrackingHelper;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.LoadingDialog;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

public class ReloadCimbBindResultsActivity extends BaseActivity {

    private FontTextView pageTitleView;
    private ImageView resultImage;
    private FontTextView titleView;
    private FontTextView infoView;
    private View divider1;
    private RelativeLayout bankCardLayout;
    private ImageView bankIcon;
    private FontTextView bankCardText;
    private View divider2;
    private ImageView setAutoReloadIcon;
    CommentBottomButton closeButton;

    LinearLayout resultInfoLayout;
    CommentBottomButton bindCardResultCancel;
    CommentBottomButton bindCardResultTryAgain;

    private String sessionId;
    private String accountId;
    private String programCode;

    /**
     * The bean's state string, kept after applyResultFromIntent so showResult, handleExit and the
     * tracker callbacks can branch on it; it stays null when the extra is missing, which sends
     * handleExit to its last branch.
     */
    private String flag;

    private Drawable visaIcon;
    private Drawable mcIcon;
    private LoadingDialog loadingDialog;

    private ReloadTrackingHelper tracker = new ReloadTrackingHelper();

    private void bindViews() {
        pageTitleView = findViewById(R.id.tv_title);
        resultImage = findViewById(R.id.iv_reload_results_bind);
        titleView = findViewById(R.id.tv_reload_results_bind_title);
        infoView = findViewById(R.id.tv_reload_results_bind_info);
        divider1 = findViewById(R.id.line1);
        bankCardLayout = findViewById(R.id.rlay_bankcard);
        bankIcon = findViewById(R.id.iv_bank);
        bankCardText = findViewById(R.id.tv_bankcard);
        divider2 = findViewById(R.id.line2);
        setAutoReloadIcon = findViewById(R.id.iv_setautoreload);
        closeButton = findViewById(R.id.tv_reload_results_close);

        resultInfoLayout = findViewById(R.id.ll_reload_bindcard_results);
        bindCardResultCancel = findViewById(R.id.tv_reload_results_bindcard_cancel);
        bindCardResultTryAgain = findViewById(R.id.tv_reload_results_bindcard_tryagain);

        // Created once here, so showLoading2 and dismissLoading can rely on it after bindViews.
        loadingDialog = new LoadingDialog(this);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Skips a finishing activity, because showing a dialog on a window that is going away can
     * fail; any showing instance is dismissed before it is shown again.
     */
    private void showLoading2() {
        if (!isFinishing() && loadingDialog != null) {
            dismissLoading();
            loadingDialog.show();
        }
    }

    private void applyResultFromIntent() {
        if (getIntent() != null) {
            try {
                // A missing bean returns early; an extra of another type throws
                // ClassCastException, which the catch below swallows, leaving the layout defaults.
                ReloadCimbResultsBean bean = (ReloadCimbResultsBean) getIntent().getSerializableExtra("Flag");
                if (bean == null) {
                    return;
                }

                flag = bean.getFlag();

                if (TextUtils.equals("Failed", flag)) {
                    // The title and message from the bean are used only when both are non-empty;
                    // if either is missing, both fall back to the copy-key strings.
                    if (!TextUtils.isEmpty(bean.getMsg()) && !TextUtils.isEmpty(bean.getTitle())) {
                        showResult(R.drawable.card_failed, bean.getTitle(), bean.getMsg());
                    } else {
                        showResult(R.drawable.card_failed, MultilingualHelper.multilingualText.getCopyWritingString("reload_result.label.add_card_fail_title", this.getString(R.string.cimb_reload_results_Added_Failed_title)),
                                MultilingualHelper.multilingualText.getCopyWritingString("reload_result.label.add_card_try", this.getString(R.string.cimb_reload_results_Added_Failed_info)));
                    }
                    resultInfoLayout.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                } else if (TextUtils.equals("Successful", flag)) {
                    String showCcNo = MultilingualHelper.multilingualText.getCopyWritingString("reload_result.label.success_content", this.getString(R.string.cimb_reload_results_Added_Successful_info));
                    showResult(R.drawable.card_sucess,MultilingualHelper.multilingualText.getCopyWritingString("reload.result_page.title.all_set", this.getString(R.string.cimb_reload_results_Added_Successful_title)), showCcNo);
                    String showText = bean.getCcNo();
                    String cardIcon = bean.getCardIcon();
                    // The masked card row appears only when both the digits and the icon name are
                    // present; an icon name matching neither ICON_MC nor ICON_VISA leaves bankIcon
                    // as the layout set it while the number still shows.
                    if (!TextUtils.isEmpty(showText) && !TextUtils.isEmpty(cardIcon)) {
                        divider1.setVisibility(View.VISIBLE);
                        bankCardLayout.setVisibility(View.VISIBLE);

                        if (TextUtils.equals(ReloadConstants.ICON_MC, cardIcon)) {
                            bankIcon.setImageDrawable(mcIcon);
                        } else if (TextUtils.equals(ReloadConstants.ICON_VISA, cardIcon)) {
                            bankIcon.setImageDrawable(visaIcon);
                        }

                        // Three groups of four bullets come before the digits from the bean, so
                        // with ccNo 1234 the row reads •••• •••• •••• 1234.
                        bankCardText.setText("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + showText);
                    }
                    MultilingualHelper.multilingualText.setStrInMultilingual("reload_result.button.done", this.getString(R.string.done), closeButton);
                    resultInfoLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);

                } else if (TextUtils.equals("Pending", flag)) {
                    showResult(R.drawable.card_pending, MultilingualHelper.multilingualText.getCopyWritingString("reload_result.label.sr_pending_title", this.getString(R.string.cimb_reload_results_Added_Pending_title)),
                            MultilingualHelper.multilingualText.getCopyWritingString("reload_result.label.sr_contact_content", this.getString(R.string.cimb_reload_results_Added_Pending_info)));
                    resultInfoLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

        }
    }

    private void loadCardIcons() {
        visaIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_visa);
        mcIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_mc);
    }

    private void setClickListeners() {
        // The activity itself listens to all three buttons, and onClick below dispatches by view
        // id.
        closeButton.setOnClickListener(ReloadCimbBindResultsActivity.this);
        bindCardResultCancel.setOnClickListener(this);
        bindCardResultTryAgain.setOnClickListener(this);
    }

    /**
     * The bean travels as a Serializable extra under the key Flag, which applyResultFromIntent
     * reads back.
     */
    public static void startReloadCimbBindResultsActivity(Context context, ReloadCimbResultsBean bean) {
        Intent intent = new Intent(context, ReloadCimbBindResultsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Flag", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        ReloadTaskStackHelper.getInstance().addActivity(this);
        return R.layout.reloadcimbbindresultsactivity;
    }

    /**
     * Styles the fixed range 55 to 62, end exclusive, and showResult uses it only for the pending
     * message. Text shorter than 62 characters makes setSpan throw, and the catch returns the
     * unstyled text.
     */
    public SpannableStringBuilder getSpannableProcessingString(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            builder.append(text);
            //设置颜色
            builder.setSpan(new ForegroundColorSpan(ColorUtils.getTextColor(this, R.color.color_2D8BDF)), 55, 62, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置字体
            builder.setSpan(new StyleSpan(Typeface.BOLD), 55, 62, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }

    @Override
    protected void initViews() {
        sessionId = StorageHelper.getString(this, "sessionId");
        accountId = StorageHelper.getString(this, "accountId");
        programCode = StorageHelper.getString(this, "programCode");
        bindViews();
        // Must come before applyResultFromIntent, whose success branch puts these drawables on
        // bankIcon.
        loadCardIcons();
        applyResultFromIntent();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reload_results_close:
            case R.id.tv_reload_results_bindcard_cancel:
                handleExit();
                break;
            // Try again only finishes this screen, returning to whatever is beneath it; close and
            // cancel go through handleExit instead.
            case R.id.tv_reload_results_bindcard_tryagain:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        tracker.reloadBindResultPageOnDestroy(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through handleExit, and returning false without calling super means the
        // default back handling is not started from this key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume pass flag as it stands, which is null if the intent carried no bean.
        tracker.reloadBindResultPageOnPause(flag, this);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.reloadBindResultOnResume(flag, this);
    }

    private void handleExit() {
        // Closes this screen by class through the app manager; the tracker event and the
        // reloadDone update run after that call returns.
        AppManagerHolder.getAppManager().finishActivity(ReloadCimbBindResultsActivity.class);
        // Success records the done button and leaves reloadDone alone. Failure records cancel and,
        // like pending or an unknown flag, sets reloadDone when reloadFlag is on.
        if (TextUtils.equals("Successful", flag)) {
            tracker.reloadBindResultSuccessPageButtonDoneClick(this);
        } else if (TextUtils.equals("Failed", flag)) {
            tracker.reloadBindResultFailPageCancelButtonClick(this);

            //Reload ongoing auto reload flag
            if (AppConfig.reloadFlag) {
                AppConfig.reloadDone = true;
            }
        } else {
            //Reload ongoing auto reload flag
            if (AppConfig.reloadFlag) {
                AppConfig.reloadDone = true;
            }
        }
    }

    private void showResult(int resultImageId, String title, String info) {
        resultImage.setImageResource(resultImageId);
        titleView.setText(title);
        // applyResultFromIntent sets flag before it calls this, which is what lets only the
        // pending text be styled and clickable.
        if (TextUtils.equals("Pending", flag)) {
            infoView.setText(getSpannableProcessingString(info));
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPendingInfoClicked();
                }
            });
        } else {
            infoView.setText(info);
        }
        pageTitleView.setText(getResources().getString(R.string.cimb_reload_results_Added));
    }

    private void onPendingInfoClicked() {
        showLoading2();
    }
}
