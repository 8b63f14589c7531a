/*
 * Shows the result screen after a bank reload, driven by a serialized result bean whose flag
 * string is "Failed", "Pending", "Successful" or "Risk". initData reads stored session values,
 * binds views, loads card drawables and then fills the screen from the intent extra, in that
 * order. A successful result also asks the server for the auto-reload status, and the answer comes
 * back through the AutoReloadStatusCallback methods. The close, done and cancel buttons and the
 * back key all leave through exitFlow. Each lifecycle step sends tracking events either to
 * ReloadCimbTracker or to a ReloadPresenter, depending on a flag read once in initData.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import com.google.gson.Gson;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.PermissionHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.GetAutoReloadBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadStatusCallback;
import my.com.dorrevia.ewallet.ui.autoreload.request.AutoReloadRequester;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadListActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbConstants;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.config.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.tracking.events.ReloadCimbTracker;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.LoadingDialog;

import org.json.JSONException;

public class ReloadCimbResultsActivity extends BaseActivity implements AutoReloadStatusCallback {

    private FontTextView titleText, resultsTitle, resultsInfo, bankCardText, tncText;
    private ImageView resultsIcon, bankIcon, autoReloadIcon;
    private View firstLine, secondLine;
    private RelativeLayout bankCardLayout;
    private CommentBottomButten doneButton, tryAgainButton, cancelButton, closeButton;
    /**
     * flag holds the result string from the bean and selects the layout, the info text style, the
     * exit path and the tracking calls; it stays null if the extra is missing. The other three are
     * read from secure storage and only used to build the auto-reload request.
     */
    private String flag, sessionId, accountId, programCode;
    private Drawable visaIcon, mcIcon;
    private LinearLayout resultsLayout;
    private LoadingDialog loadingDialog;
    /**
     * Stays false until initData reads CimbChecker, so any lifecycle callback that runs before
     * that takes the ReloadPresenter path.
     */
    private boolean useNewFlow = false;
    /**
     * Used for tracking and the auto-reload set-up step when useNewFlow is false, and for the
     * auto-reload prompt in either flow.
     */
    private ReloadPresenter helper = new ReloadPresenter();

    @Override
    @NonNull
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reloadcimbresultsactivity;
    }

    /**
     * The whole result bean travels as one serializable extra under the key "Flag", which
     * handleIntent reads back with the same key.
     */
    public static void start(Context context, ReloadCimbResultsBean cimbResults) {
        Intent intent = new Intent(context, ReloadCimbResultsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Flag", cimbResults);
        context.startActivity(intent);
    }

    private void initViews() {
        titleText = (FontTextView) findViewById(R.id.tv_title);
        resultsIcon = (ImageView) findViewById(R.id.iv_reload_results);
        resultsTitle = (FontTextView) findViewById(R.id.tv_reload_results_title);
        resultsInfo = (FontTextView) findViewById(R.id.tv_reload_results_info);
        firstLine = findViewById(R.id.line1);
        bankCardLayout = (RelativeLayout) findViewById(R.id.rlay_bankcard);
        bankIcon = (ImageView) findViewById(R.id.iv_bank);
        bankCardText = (FontTextView) findViewById(R.id.tv_bankcard);
        secondLine = findViewById(R.id.line2);
        autoReloadIcon = (ImageView) findViewById(R.id.iv_setautoreload);
        doneButton = (CommentBottomButten) findViewById(R.id.tv_reload_results_done);
        closeButton = (CommentBottomButten) findViewById(R.id.tv_reload_results_close);
        tncText = (FontTextView) findViewById(R.id.tv_reload_tnc);
        resultsLayout = (LinearLayout) findViewById(R.id.ll_reload_results);
        tryAgainButton = (CommentBottomButten) findViewById(R.id.tv_reload_results_tryagain);
        cancelButton = (CommentBottomButten) findViewById(R.id.tv_reload_results_cancel);
        loadingDialog = new LoadingDialog(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNewFlow) {
            ReloadCimbTracker.trackResume(this, flag);
            ReloadCimbTracker.TrackerResumeEvents.track(this);
        } else {
            helper.onResume(flag, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNewFlow) {
            ReloadCimbTracker.trackPause(this);
        } else {
            helper.onPause(flag, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (useNewFlow) {
            ReloadCimbTracker.trackDestroy(this);
        } else {
            helper.onDestroy(this);
        }
    }

    @Override
    protected void initData() {
        // Views must exist before handleIntent and the listener calls below use them, and the
        // drawables must be loaded first because handleIntent puts them on the card row.
        useNewFlow = CimbChecker.isNewFlowEnabled();
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        initViews();
        initDrawables();
        handleIntent();
        // The iv_setautoreload icon gets its listener later, in onAutoReloadStatus, and only when
        // it is shown.
        doneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tncText.setOnClickListener(this);
    }

    private void initDrawables() {
        visaIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_visa);
        mcIcon = ContextCompat.getDrawable(this, R.drawable.new_icon_mc);
    }

    private void handleIntent() {
        if (getIntent() != null) {
            try {
                // All parsing and view set-up sits inside the try, so any exception stops part way
                // and leaves the screen partly filled. A flag matching none of the four branches
                // leaves the default layout untouched.
                ReloadCimbResultsBean cimbResults = (ReloadCimbResultsBean) getIntent().getSerializableExtra("Flag");
                if (null == cimbResults) {
                    return;
                }
                flag = cimbResults.getFlag();
                if (TextUtils.equals("Failed", flag)) {
                    // The bean's own title and message are used only when both are non-empty; if
                    // either one is empty, both fall back to the string resources.
                    if (!TextUtils.isEmpty(cimbResults.getMsg())
                            && !TextUtils.isEmpty(cimbResults.getTitle())) {
                        showResult(R.drawable.reload_failed, cimbResults.getTitle(), cimbResults.getMsg());
                    } else {
                        showResult(R.drawable.reload_failed, getResources().getString(R.string.cimb_reload_failed_title),
                                getResources().getString(R.string.cimb_reload_failed_info));
                    }
                    if (cimbResults.isBindCardResult()) {
                        firstLine.setVisibility(View.VISIBLE);
                        String ccNo = cimbResults.getCcNo();
                        String cardIcon = cimbResults.getCardIcon();
                        // The card row needs both a card number and a brand. A brand other than
                        // the two known constants still shows the row and number, but keeps
                        // whatever image the layout gives the icon.
                        if (!TextUtils.isEmpty(ccNo) && !TextUtils.isEmpty(cardIcon)) {
                            bankCardLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.equals(ReloadConstants.MASTER_CARD, cardIcon)) {
                                bankIcon.setImageDrawable(mcIcon);
                            } else if (TextUtils.equals(ReloadConstants.VISA, cardIcon)) {
                                bankIcon.setImageDrawable(visaIcon);
                            }
                            bankCardText.setText(ReloadCimbConstants.CARD_NO_PREFIX + ccNo);
                        }
                    }
                    closeButton.setVisibility(View.GONE);
                    resultsLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("Pending", flag)) {
                    showResult(R.drawable.reload_pending,
                            getResources().getString(R.string.cimb_reload_Pending_title),
                            getResources().getString(R.string.cimb_reload_Pending_info));
                    closeButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("Successful", flag)) {
                    // The title is the unit string followed directly by the amount with no space,
                    // so a unit of "RM" and an amount of "50.00" give "RM50.00".
                    showResult(R.drawable.reload_sucess, cimbResults.getUnit() + cimbResults.getAmount(),
                            getResources().getString(R.string.cimb_reload_Successful_info));
                    resultsInfo.setPadding(0, 0, 0, TngDenstityUtils.dpToPx(this, 20.0F));
                    resultsInfo.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    if (cimbResults.isBindCardResult()) {
                        firstLine.setVisibility(View.VISIBLE);
                        String ccNo = cimbResults.getCcNo();
                        String cardIcon = cimbResults.getCardIcon();
                        if (!TextUtils.isEmpty(ccNo) && !TextUtils.isEmpty(cardIcon)) {
                            bankCardLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.equals(ReloadConstants.MASTER_CARD, cardIcon)) {
                                bankIcon.setImageDrawable(mcIcon);
                            } else if (TextUtils.equals(ReloadConstants.VISA, cardIcon)) {
                                bankIcon.setImageDrawable(visaIcon);
                            }
                            bankCardText.setText(ReloadCimbConstants.CARD_NO_PREFIX + ccNo);
                        }
                    }
                    // Only a successful result asks for the auto-reload status, so only this
                    // branch can end up showing the auto-reload icon.
                    requestAutoReload();
                    doneButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("Risk", flag)) {
                    showResult(R.drawable.account_risk, getResources().getString(R.string.cimb_reload_Risk_title),
                            getResources().getString(R.string.cimb_reload_Risk_info));
                    closeButton.setVisibility(View.VISIBLE);
                    tncText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    private void requestAutoReload() {
        AutoReloadRequester requester = new AutoReloadRequester(this);
        String params = ApiParams.buildParams(accountId, sessionId, programCode);
        requester.request(this, ApiEndpoints.autoReload, params);
    }

    /**
     * The colour and bold spans cover the fixed character range 41 to 48 of the given text. If the
     * text is shorter than 48 characters, setSpan throws, the catch swallows it, and the text
     * comes back with no styling.
     */
    public SpannableStringBuilder highlightInfo(String sourceString) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            builder.append(sourceString);
            ForegroundColorSpan bankCard = new ForegroundColorSpan(ColorUtils.getColor(this, R.color.color_2D8BDF));
            builder.setSpan(bankCard, 41, 48, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            builder.setSpan(bold, 41, 48, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }

    /**
     * Same as highlightInfo but over characters 47 to 54, and used for the Pending info text in
     * showResult.
     */
    public SpannableStringBuilder highlightPendingInfo(String sourceString) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            builder.append(sourceString);
            ForegroundColorSpan bankCard = new ForegroundColorSpan(ColorUtils.getColor(this, R.color.color_2D8BDF));
            builder.setSpan(bankCard, 47, 54, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            builder.setSpan(bold, 47, 54, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return builder;
    }

    private void showResult(int icon, String title, String info) {
        resultsIcon.setImageResource(icon);
        resultsTitle.setText(title);
        // Only a Pending result gets the styled info text and a click handler on it; the Risk
        // branch and the final else both set the plain text.
        if (TextUtils.equals("Risk", flag)) {
            resultsInfo.setText(info);
        } else if (TextUtils.equals("Pending", flag)) {
            resultsInfo.setText(highlightPendingInfo(info));
            resultsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkCallPermission();
                }
            });
        } else {
            resultsInfo.setText(info);
        }
        // The header title is the same for every result; only the icon, result title and info
        // change.
        titleText.setText(getResources().getString(R.string.cimb_reload_results));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reload_results_close:
            case R.id.tv_reload_results_done:
            case R.id.tv_reload_results_cancel:
                // Done is visible only after a Successful result, so the done event is tracked
                // only for that case, and only in the new flow, whichever of the three buttons was
                // pressed.
                if (doneButton.getVisibility() == View.VISIBLE && useNewFlow) {
                    ReloadCimbTracker.TrackerDoneEvents.track(this);
                }
                exitFlow();
                break;
            case R.id.tv_reload_results_tryagain:
                // Unlike the other buttons, this only closes the result screen and returns to the
                // activity that started it, without clearing the rest of the reload screens.
                finish();
                break;
            // This id can only arrive here after onAutoReloadStatus has shown the icon and
            // attached this activity as its listener.
            case R.id.iv_setautoreload:
                if (useNewFlow) {
                    ReloadCimbTracker.TrackerViewEvents.click(this);
                } else {
                    helper.openAutoReloadSetup(this);
                }
                AutoReloadActivity.start(this);
                break;
            case R.id.tv_reload_tnc:
                TcTermsActivity.start(this);
                break;
        }
    }

    // Failed and risk results go back to the reload flow; other results return to home.
    private void exitFlow() {
        // Failed and Risk finish every listed reload and add-card screen plus any other instance
        // of this screen, then this one. Any other flag, including a null one, clears the task and
        // starts HomeListActivity as its new root.
        if (TextUtils.equals("Failed", flag)
                || TextUtils.equals("Risk", flag)) {
            ActivityStackManager.getInstance().finishActivity(ReloadCimbListActivity.class);
            ActivityStackManager.getInstance().finishActivity(AddBankCimbCardActivity.class);
            ActivityStackManager.getInstance().finishActivity(NewReloadListActivity.class);
            ActivityStackManager.getInstance().finishActivity(NewAddBankCardActivity.class);
            ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
            finish();
        } else {
            ActivityStackManager.getInstance().finishActivity(ReloadCimbResultsActivity.class);
            Intent intent = new Intent(this, HomeListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through exitFlow so it leaves the same way as the done and close buttons,
        // not just by popping this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitFlow();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void checkCallPermission() {
        // The callback compares against this code, so it only reacts to the result of this
        // permission request.
        final int phoneCode = 111;
        if (PermissionHelper.checkAndRequest(this, "android.permission.CALL_PHONE", phoneCode,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(int requestCode) {
                        if (requestCode == phoneCode) {
                            showLoading();
                        }
                    }
                })) {
            // A true return from checkAndRequest leads straight to the loading dialog. Otherwise
            // the dialog only appears if the callback later reports this request code.
            showLoading();
        }
    }

    private void showLoading() {
        // The isFinishing check stops the dialog being shown on an activity that is closing.
        // Dismissing first keeps a second call from stacking another show on an open dialog.
        if (!isFinishing() && loadingDialog != null) {
            dismissLoading();
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        // onDestroy calls this so the dialog is not left attached to a destroyed activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAutoReloadStatus(String response) throws JSONException {
        try {
            if (!TextUtils.isEmpty(response)) {
                GetAutoReloadBean getAutoReloadBean = new Gson().fromJson(response, GetAutoReloadBean.class); //convert json into class
                if (null != getAutoReloadBean) {
                    // The set-up icon, its divider and the prompt only appear when the response
                    // has no auto-reload object. The prompt and the view event are sent whether or
                    // not useNewFlow is set.
                    if (null == getAutoReloadBean.getAutoreload()) {

                        secondLine.setVisibility(View.VISIBLE);
                        autoReloadIcon.setVisibility(View.VISIBLE);
                        autoReloadIcon.setOnClickListener(this);
                        helper.showAutoReloadPrompt(this);
                        ReloadCimbTracker.TrackerViewEvents.view(this);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAutoReloadError(String error) throws JSONException {

    }
}
