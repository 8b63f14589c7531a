/*
 * Shows the user's saved auto-reload settings (trigger amount, reload amount, masked card and
 * brand) parsed from a JSON fragment argument, and lets the user switch the feature on or off.
 * getLayout looks up the views, and initData then binds the argument JSON into them, reads session
 * values from storage and creates the two presenters. A switch tap either sends the switch request
 * at once (turning on) or first asks for confirmation in a dialog (turning off). The reply returns
 * through onSwitchAutoReloadSuccess or onSwitchAutoReloadError, and both repaint the switch and
 * the info dimming from the single autoReloadEnabled flag. The edit button and the reopen dialog
 * pass the current amounts to an outside AutoReloadSettingClickListener.
 */
package my.com.dorrevia.ewallet.ui.autoreload.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.b1.FeatureToggles;
import com.iap.ac.android.gradient.c1.RegistrationTracker;
import com.iap.ac.android.gradient.g1.WebUrls;
import com.iap.ac.android.gradient.l2.ImageLoader;
import com.iap.ac.android.gradient.p2.AutoReloadPresenter;
import com.iap.ac.android.gradient.q2.SwitchAutoReloadPresenter;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.TngCardTextUtils;
import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.constant.AppConfig;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.bean.GetAutoReloadBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.SwitchAutoReloadBean;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.SwitchAutoReloadMvpView;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.KycUtils;
import my.com.dorrevia.ewallet.utils.SpmPageIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the edit button and as the view side of
 * SwitchAutoReloadPresenter, which reports the switch request result through
 * onSwitchAutoReloadSuccess or onSwitchAutoReloadError and asks for a retry through
 * againSwitchAutoReload.
 */
public class AutoReloadInfoFragment extends BaseFragment implements View.OnClickListener, SwitchAutoReloadMvpView {

    private RelativeLayout imageContainer;
    private CdpWrapView cdpWrapView;
    private SwitchCompat autoReloadSwitch;
    private ImageView cardImageView;
    private FontTextView thresholdAmountView;
    private FontTextView reloadAmountView;
    private FontTextView cardNumberView;
    private LinearLayout infoLayout;
    /**
     * Alpha for the info block while auto reload is on; disabledAlpha below dims the same block to
     * 40% while it is off.
     */
    private float enabledAlpha = 1f;
    private float disabledAlpha = 0.4f;
    private CommentBottomButton editButton;
    private Drawable visaCardDrawable;
    private Drawable masterCardDrawable;
    private AutoReloadActivity activity;
    private AutoReloadPresenter autoReloadPresenter;
    private String thresholdAmount;
    private String reloadAmount;
    private String autoReloadJson;
    private String sessionId;
    private String accountId;
    private SwitchAutoReloadPresenter switchPresenter;
    private String programCode;
    /**
     * The last confirmed on/off state, from the bound argument JSON or a server reply. Dialog
     * dismissals and error replies repaint the switch from this flag, which undoes a tap the
     * server did not confirm.
     */
    private boolean autoReloadEnabled;
    private TextView successTextView;
    private Dialog successDialog;
    private String environmentInfoJson;
    /**
     * Card numbers must be longer than this to be masked; shorter ones display as an empty string.
     */
    private static final int CARD_SUFFIX_LENGTH = 4;
    private String kycStatus;
    private Dialog closeDialog;
    private String mobileNumber;
    /**
     * Dereferenced without a null check by the edit button and by the reopen dialog's positive
     * button, so it must be set before either can be tapped.
     */
    private AutoReloadSettingClickListener settingClickListener;
    /**
     * Single-thread timer that hides the success HUD; it is replaced on each showHud call and
     * stopped in onDestroyView.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Builds the HUD dialog on first use and reuses it afterwards, only changing its text. Each
     * call starts a fresh 2-second timer that dismisses the HUD and, when
     * AppConfig.FINISH_AFTER_AUTO_RELOAD_SWITCH is set, finishes the host activity.
     */
    private void showHud(final String tip) {
        if (successDialog == null) {
            successDialog = new Dialog(activity, R.style.AlertDialogStyle);
            successDialog.setContentView(R.layout.dialog_remove_succeed);
            successTextView = successDialog.findViewById(R.id.toast_ok);
        }
        successTextView.setText(tip);
        successDialog.show();
        // Stops any earlier timer so that it cannot dismiss this newer HUD before its own 2
        // seconds have passed.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                successDialog.dismiss();
                scheduler.shutdown();
                if (AppConfig.FINISH_AFTER_AUTO_RELOAD_SWITCH) {
                    activity.finish();
                }
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * 解析切换自动充值接口返回内容
     *
     * @param responseJson 切换自动充值接口返回内容
     */
    private void applySwitchResult(final String responseJson) {
        // An empty reply changes nothing. The switch stays wherever the tap left it.
        if (TextUtils.isEmpty(responseJson)) {
            return;
        }

        SwitchAutoReloadBean bean = JsonUtils.fromJson(responseJson, SwitchAutoReloadBean.class);
        if (bean == null) {
            return;
        }

        // A reply without an autoreload object while the flag is off (the user was turning the
        // feature on) opens the reopen dialog, which offers the settings page. With the flag on,
        // nothing happens.
        SwitchAutoReloadBean.AutoreloadBean autoreloadBean = bean.getAutoreload();
        if (autoreloadBean == null) {
            if (!autoReloadEnabled) {
                showReopenDialog();
            }
            return;
        }
        // The server's value overrides the local flag here.
        autoReloadEnabled = autoreloadBean.isEnabled();
        if (autoReloadEnabled) {
            autoReloadSwitch.setChecked(true);
            showHud(MultilingualHelper.INSTANCE.getCopyWritingString("ar_info.hud.activated", getString(R.string.newActivated)));
        } else {
            showHud(MultilingualHelper.INSTANCE.getCopyWritingString("ar_info.hud.deactivated", getString(R.string.newautoReloadClosed)));
            autoReloadSwitch.setChecked(false);
        }
        // The info block is dimmed or restored only after the server-confirmed state is stored.
        updateInfoAlpha(autoReloadEnabled);
    }

    /**
     * The parameter shadows the field. Callers pass the field's current value.
     */
    private void updateInfoAlpha(boolean autoReloadEnabled) {
        if (autoReloadEnabled) {
            infoLayout.setAlpha(enabledAlpha);
        } else {
            infoLayout.setAlpha(disabledAlpha);
        }
    }

    /**
     * 隐藏卡号
     *
     * @param ccNo 卡号
     * @return 隐藏后的卡号字符串
     */
    private String maskCardNumber(final String ccNo) {
        // Example: "4111111111111111" gives "•••• •••• •••• 1111". A null or empty string, or
        // "1234" (not longer than 4), gives "".
        if (!TextUtils.isEmpty(ccNo) && ccNo.length() > CARD_SUFFIX_LENGTH) {
            return "•••• •••• •••• " + ccNo.substring(ccNo.length() - 4);
        }
        return "";
    }

    /**
     * Fills the switch, amounts, masked card number and card brand image from a GetAutoReloadBean.
     * It needs the views found in getLayout. If the JSON does not parse or has no autoreload
     * object, all views and the stored amounts stay unchanged.
     */
    private void bindAutoReloadInfo(final String json) {
        GetAutoReloadBean bean = JsonUtils.fromJson(json, GetAutoReloadBean.class);
        if (bean == null) {
            return;
        }

        GetAutoReloadBean.AutoreloadBean reload = bean.getAutoreload();
        if (reload == null) {
            return;
        }

        if (reload.isEnabled()) {
            autoReloadEnabled = true;
            autoReloadSwitch.setChecked(true);
        } else {
            autoReloadEnabled = false;
            autoReloadSwitch.setChecked(false);
        }
        updateInfoAlpha(autoReloadEnabled);
        // Keeps the amount as a string so that the edit button and the reopen dialog can pass it
        // on. The label shows it with the RM prefix after TngMoneyUtils.exceptOneHundred
        // formatting.
        thresholdAmount = String.valueOf(reload.getThresholdAmount());
        thresholdAmountView.setText(getResources().getString(R.string.view_amount_rm) + " " + TngMoneyUtils.INSTANCE.exceptOneHundred(thresholdAmount));
        reloadAmount = String.valueOf(reload.getReloadAmount());
        reloadAmountView.setText(getResources().getString(R.string.view_amount_rm) + " " + TngMoneyUtils.INSTANCE.exceptOneHundred(reloadAmount));
        cardNumberView.setText(maskCardNumber(bean.getAutoreload().getPaymentToken().getCcNo()));
        // Any card type other than the master constant, including null, shows the Visa drawable.
        if (TextUtils.equals(AutoReloadConstants.CARD_TYPE_MASTER, reload.getPaymentToken().getCardType())) {
            cardImageView.setImageDrawable(masterCardDrawable);
        } else {
            cardImageView.setImageDrawable(visaCardDrawable);
        }
    }

    /**
     * Uses a click listener rather than a checked-change listener, so the switch has already
     * flipped visually when onClick runs. Every later path either keeps that position after a
     * server confirmation or repaints it from autoReloadEnabled.
     */
    private void setupSwitchListener() {
        autoReloadSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label sent to the presenter is the target state: "Off" when the feature is
                // currently on.
                autoReloadPresenter.autoReloadMainActivateToggle(autoReloadEnabled ? "Off" : "On");
                if (autoReloadEnabled) {
                    RegistrationTracker.spmMonitorOnClick(AutoReloadInfoFragment.this, "a896.b8898.c21373.d39084", "clicked",
                            RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
                    showCloseDialog();
                } else {
                    RegistrationTracker.spmMonitorOnClick(AutoReloadInfoFragment.this, "a896.b8898.c21373.d39085", "clicked",
                            RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
                    // Turning on sends the request with no confirmation step. The captcha and
                    // token are empty here and are filled only by againSwitchAutoReload. The
                    // request carries no on/off value, so the new state comes from the server
                    // reply in applySwitchResult.
                    final String json = ApiJsonBuilder.switchAutoReloadJson(accountId, sessionId, programCode, "", environmentInfoJson, "");
                    if (switchPresenter != null) {
                        showLoading();
                        switchPresenter.switchAutoReload(activity, ApiUrls.SWITCH_AUTO_RELOAD, json);
                    }
                }
            }
        });
    }

    /**
     * 显示关闭自动充值提示框
     */
    private void showCloseDialog() {
        // The dialog and its button listeners are built once and reused. Only the dismiss listener
        // and cancel-on-outside-touch are set again on every call.
        if (closeDialog == null) {
            closeDialog = new TNGDialog.Builder(activity).customView(R.layout.reloadsr_autoreloadclosedialog, false).build();
            Window window = closeDialog.getWindow();
            // Returns without showing anything when the dialog has no window.
            if (window == null) {
                return;
            }
            // Removes the decor view padding so that the custom layout reaches the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            FontTextView autoreloadclosedialogdeactivate = closeDialog.findViewById(R.id.tv_deactivate);
            autoreloadclosedialogdeactivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is kept until the server replies. The dismiss listener is removed
                    // so the switch stays off while the request is pending.
                    closeDialog.setOnDismissListener(null);
                    // Sends the same request body as the activation path. The dialog is dismissed
                    // after the request starts, with no dismiss listener, so the switch keeps
                    // showing off.
                    final String json = ApiJsonBuilder.switchAutoReloadJson(accountId, sessionId, programCode, "", environmentInfoJson, "");
                    if (switchPresenter != null) {
                        showLoading();
                        switchPresenter.switchAutoReload(activity, ApiUrls.SWITCH_AUTO_RELOAD, json);
                    }
                    closeDialog.dismiss();
                }
            });
            // 安全提示模块
            View view_security = closeDialog.findViewById(R.id.rl_security);
            TNGTipsView ttv_security = closeDialog.findViewById(R.id.ttv_security);
            ttv_security.setDefaultContentText(MultilingualHelper.INSTANCE.getCopyWritingString("ar_info.alert.tips.deactivate_auto-reload", getString(R.string.usercard)));
            FontTextView title = closeDialog.findViewById(R.id.auto_reload_close_title_tv);
            MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.alert.title.deactivate_auto-reload", getString(R.string.auto_reload_close_title), title);
            FontTextView autoreloadClosedialogmassage = closeDialog.findViewById(R.id.auto_reload_close_msg_tv);
            MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.alert.content.deactivate_auto-reload", getString(R.string.auto_reload_close_content), autoreloadClosedialogmassage);
            MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.alert.sure.deactivate_auto-reload", getString(R.string.Deactivate), autoreloadclosedialogdeactivate);
            CommentBottomButton autoreloadclosedialogKeepit = closeDialog.findViewById(R.id.tv_keepit);
            MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.alert.cancel.deactivate_auto-reload", getString(R.string.keep_it), autoreloadclosedialogKeepit);
            // Users with completed KYC get the green tip theme only while the grayscale toggle is
            // on. That tip opens the zero-liability web page when tapped. All other users get the
            // grey theme with the close-auto-reload tip text.
            if (KycUtils.isCompletedKyc(kycStatus) && FeatureToggles.getUserTipsViewGrayscale()) {
                view_security.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFF7FDFA));
                ttv_security.setTheme(TNGTipsView.KycTheme.KYC_THEME);
                ttv_security.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegistrationTracker.spmMonitorOnClick(closeDialog, SpmPageIds.CLOSE_AUTO_RELOAD_TIPS_CLICK, "clicked", null);
                        WebViewMicroApp.Companion.splicingContainerParameters(activity, WebUrls.ZERO_LIABILITY_URL + "?from=" + SpmPageIds.ZERO_LIABILITY_FROM + "&status=COMPLETED", "Zero Liability");
                    }
                });
                // The tips string is JSON. loadTipsImage reads its imageUrl for the tip icon.
                String kyc = TngCardTextUtils.getTipsString("completeKyc");
                if (!TextUtils.isEmpty(kyc)) {
                    ttv_security.setCompleteKycStyle(kyc);
                    loadTipsImage(kyc, ttv_security);
                }
            } else {
                view_security.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_F4F5F8));
                ttv_security.setTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                String undo = TngCardTextUtils.getTipsString("closeAutoReload");
                if (!TextUtils.isEmpty(undo)) {
                    ttv_security.setUndoneKycStyle(undo);
                    loadTipsImage(undo, ttv_security);
                }
            }
            // 安全提示模块
            CommentBottomButton tv_keepit = closeDialog.findViewById(R.id.tv_keepit);
            tv_keepit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeping the feature restores the flag and the switch. The dismiss listener
                    // then sets the switch to the same value again.
                    autoReloadEnabled = true;
                    autoReloadSwitch.setChecked(true);
                    closeDialog.dismiss();
                }
            });
        }
        closeDialog.setCanceledOnTouchOutside(true);
        // Set again on every show because the deactivate button clears it. Without this,
        // cancelling the dialog later by a back press or an outside touch would leave the switch
        // off while the feature is still on.
        closeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                autoReloadSwitch.setChecked(autoReloadEnabled);
            }
        });
        closeDialog.show();
        // Logs the dialog exposure each time it is shown, not only when it is first built.
        RegistrationTracker.spmMonitorExpose(closeDialog, SpmPageIds.CLOSE_AUTO_RELOAD_DIALOG_EXPOSURE, "exposure", null);
    }

    /**
     * 显示重启自动充值设置页面提示框
     */
    private void showReopenDialog() {
        // Shown only from applySwitchResult when an activation reply lacks the autoreload object.
        // The positive button opens settings through the listener with the stored amounts. Any
        // dismissal repaints the switch from the flag, which is still false, so the switch returns
        // to off.
        DialogHelper.show(activity, getString(R.string.auto_reload_reopen_title), getString(R.string.auto_reload_reopen_content),
                getString(R.string.auto_reload_reopen_ok), getString(R.string.auto_reload_reopen_cancel), new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final TNGDialog dialog, final DialogAction which) {
                        settingClickListener.autoReloadSettingClick(thresholdAmount, reloadAmount);
                        dialog.dismiss();
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final TNGDialog dialog, final DialogAction which) {
                        dialog.dismiss();
                    }
                }, true).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                autoReloadSwitch.setChecked(autoReloadEnabled);
            }
        });
    }

    /**
     * 加载提示视图图片
     *
     * @param json       JSON字符串
     * @param tipsView   提示视图
     */
    private void loadTipsImage(final String json, final TNGTipsView tipsView) {
        // Reads imageUrl from the tip JSON and loads it into the tip's image view, with the shield
        // drawable given for both fallback images. Malformed JSON or a missing URL leaves the
        // current image in place.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject msg = jsonObject;
            String imageUrl = msg.optString("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.load(activity, imageUrl, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Repeats the switch request with the given captcha and token in the two fields that the first
     * attempts leave empty. Like the other paths, it shows loading only when the presenter exists.
     */
    @Override
    public void againSwitchAutoReload(String psCaptcha, String token) {
        final String json = ApiJsonBuilder.switchAutoReloadJson(accountId, sessionId, programCode, psCaptcha, environmentInfoJson, token);
        if (switchPresenter != null) {
            showLoading();
            switchPresenter.switchAutoReload(activity, ApiUrls.SWITCH_AUTO_RELOAD, json);
        }
    }

    @Override
    public View getLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The host must be an AutoReloadActivity, or this cast throws. The activity is also used
        // as the context for every dialog here.
        activity = (AutoReloadActivity) getActivity();
        // Inflated with no parent, so the root layout parameters from the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.autoreloadinfoactivity, null);
        visaCardDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ppu_visa_card);
        masterCardDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ppu_master_card);
        autoReloadSwitch = view.findViewById(R.id.switchcompat);
        thresholdAmountView = view.findViewById(R.id.tv_balancebelow_amount);
        reloadAmountView = view.findViewById(R.id.tv_auto_reload_amount);
        cardNumberView = view.findViewById(R.id.tv_autoreloadusing_text);
        cardImageView = view.findViewById(R.id.iv_autoreload);
        infoLayout = view.findViewById(R.id.lin_information);
        cdpWrapView =  view.findViewById(R.id.cdpwrap_auto_reload_edit);
        // The two keys choose the announcement and banner content shown in the wrap view.
        cdpWrapView.initWithAnnouncementAndBannerView("AUTORELOADEDIT_PAGE_STRIPE_ANNOUNCEMENT", "AUTORELOADEDIT_PAGE_BANNER_VIEW");
        imageContainer = view.findViewById(R.id.ray_image);
        imageContainer.setBackgroundResource(0);
        editButton = view.findViewById(R.id.btn_edit);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.button.edit",getString(R.string.edit),editButton);
        // The listener reads autoReloadEnabled when the switch is tapped, not when the listener is
        // attached, so it sees the state that initData binds later.
        setupSwitchListener();
        editButton.setOnClickListener(this);
        FontTextView switch_text_title = view.findViewById(R.id.switch_text_title);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.label.activate_auto-reload_title",getString(R.string.Enableautoreload),switch_text_title);
        FontTextView reload_your_card_desc = view.findViewById(R.id.reload_your_card_desc);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.label.activate_auto-reload_content",getString(R.string.reloadedyourcard),reload_your_card_desc);
        FontTextView tv_balancebelow = view.findViewById(R.id.tv_balancebelow);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.label.trigger_amount",getString(R.string.Whenbalanceisbelow),tv_balancebelow);
        FontTextView tv_auto_reload = view.findViewById(R.id.tv_auto_reload);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.label.auto-reload_amount",getString(R.string.AutoReloadAmounttwo),tv_auto_reload);
        FontTextView tv_autoreloadusing = view.findViewById(R.id.tv_autoreloadusing);
        MultilingualHelper.INSTANCE.setStrInMultilingual("ar_info.label.auto-reload_using",getString(R.string.AutoReloadUsingtwo),tv_autoreloadusing);
        return view;
    }

    @Override
    protected void initData() {
        // Without arguments, nothing is bound and both presenters stay null.
        Bundle dataBundle = getArguments();
        if (dataBundle == null) {
            return;
        }

        autoReloadPresenter = new AutoReloadPresenter(this);
        autoReloadJson = dataBundle.getString(AutoReloadConstants.KEY_AUTO_RELOAD_INFO);
        // Needs the views from getLayout, because bindAutoReloadInfo writes into them and sets the
        // switch.
        bindAutoReloadInfo(autoReloadJson);
        sessionId = StorageHelper.getString(getContext(), "sessionId");
        accountId = StorageHelper.getString(getContext(), "accountId");
        programCode = StorageHelper.getString(getContext(), "programCode");
        kycStatus = StorageHelper.getString(App.getInstance(), "kyc");
        mobileNumber = StorageHelper.getString(App.getInstance(), "mobileNumber");
        // Environment info is gathered once and reused by every switch request from this fragment.
        environmentInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
        switchPresenter = new SwitchAutoReloadPresenter(this);
    }

    @Override
    public void onClick(final View view) {
        // Only the edit button uses this listener. The switch has its own listener from
        // setupSwitchListener.
        switch (view.getId()) {
            case R.id.btn_edit:
                autoReloadPresenter.autoReloadMainEditBtn();
                RegistrationTracker.spmMonitorOnClick(AutoReloadInfoFragment.this, "a896.b8898.c21373.d39086", "clicked",
                        RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
                // Passes the amount strings as they were stored by bindAutoReloadInfo. They are
                // null if binding did not run or failed.
                settingClickListener.autoReloadSettingClick(thresholdAmount, reloadAmount);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs the presenter created in initData.
        autoReloadPresenter.autoReloadMainDestroy();
        RegistrationTracker.spmMonitorOnDestroy(AutoReloadInfoFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending HUD timer so that it cannot dismiss the HUD or finish the activity
        // after the view is gone.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-time tracking that spmMonitorOnStart opens in onResume.
        RegistrationTracker.spmMonitoronPause(AutoReloadInfoFragment.this, "a896.b8898", "pageEnd",
                RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume notifies the presenter, logs two exposure events and starts the page
        // tracking that onPause ends.
        autoReloadPresenter.autoReloadMainStart();
        RegistrationTracker.spmMonitorExpose(this, "a896.b8898.c21373", "exposure",
                RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
        RegistrationTracker.spmMonitorExpose(this, "a896.b8899.c21374", "exposure",
                RegistrationTracker.getTrackingTheEntryName(RegistrationTracker.ENTRY_AUTO_RELOAD));
        RegistrationTracker.spmMonitorOnStart(AutoReloadInfoFragment.this, "a896.b8898");
    }

    @Override
    public void onSwitchAutoReloadError(final String msg) throws JSONException {
        // The tap already flipped the switch, so setting it back from the unchanged flag undoes
        // the attempt. The server message is shown only when it is non-empty.
        if (autoReloadEnabled) {
            autoReloadSwitch.setChecked(true);
        } else {
            autoReloadSwitch.setChecked(false);
        }
        updateInfoAlpha(autoReloadEnabled);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onSwitchAutoReloadSuccess(final String responseJson) throws JSONException {
        // Any exception from parsing or from updating the UI is discarded, so the declared
        // JSONException is never thrown from here.
        try {
            applySwitchResult(responseJson);
        } catch (Exception ignored) {
        }
    }

    /**
     * Must be called before the user can tap edit or the reopen dialog's positive button.
     */
    public void setAutoReloadSettingClickListener(AutoReloadSettingClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    /**
     * Receives the amounts as the raw strings stored by bindAutoReloadInfo, before the display
     * formatting with the RM prefix.
     */
    public interface AutoReloadSettingClickListener {
        void autoReloadSettingClick(String thresholdAmount, String reloadAmount);
    }

}
