/*
 * Result screen shown after a reload: it reads a ReloadCimbResultsBean from the launching intent
 * and lays out the icon, texts, card row, banners and buttons to match its flag, which is one of
 * "Failed", "Successful", "Pending" or "Risk". initViews binds views, loads card drawables and
 * reads stored nationality and yield before loadResultData, which is the single entry point that
 * fills the screen. On success the GO+ section and PPU banner are chosen from remote config,
 * stored values and the bean, and may later be adjusted by an asynchronous PPU status RPC. Exit
 * buttons and the back key both go through exitResultPage, which clears reload screens differently
 * for failed or risk results than for the others.
 */
package my.com.dorrevia.ewallet.ui.ppu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.iap.ac.android.gradient.config.RemoteConfig;
import com.iap.ac.android.gradient.h5.H5Urls;
import com.iap.ac.android.gradient.monitor.reload.ReloadResultMonitor;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import com.iap.ac.android.gradient.spm.reload.ReloadResultSpm;
import com.iap.ac.android.gradient.tracker.PpuTracker;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.AnalyticsUtil;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.PPUFacade;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.request.PPUStatusRequest;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.result.PPUStatusResult;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.TitleBarCompat;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadPageRemoveListener;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.json.JSONObject;

public class ReloadPPuResultsActivity extends BaseActivity {

    private ImageView resultIcon;

    private FontTextView resultTitle;

    private FontTextView resultInfo;

    private View divider;

    private RelativeLayout bankCardLayout;

    private ImageView bankIcon;

    private ImageView ppuCardIcon;

    private FontTextView bankCardNumber;

    /**
     * Banner inviting the user to set up PPU; its visibility is decided in updateGoPlusAndBanner
     * or in the PPU status RPC callback, and an exposure is tracked only while it is visible.
     */
    private View ppuBanner;

    /**
     * GO+ section shown only on success when the money-market flag is on and the stored activation
     * value matches; it also drives the divider visibility.
     */
    private ViewGroup goPlusLayout;

    private FontTextView dailyReturnText;

    private View goPlusButton;

    private CommentBottomButton tryAgainButton;

    private CommentBottomButton cancelButton;

    private CommentBottomButton doneButton;

    private CommentBottomButton closeButton;

    private FontTextView tncText;

    /**
     * Loaded once in initViews so showBankCard can pick one by the bean's card icon value without
     * reloading.
     */
    private Drawable visaCardDrawable;

    private Drawable masterCardDrawable;

    /**
     * Stored nationality; "SGP" together with remote switches hides GO+ and possibly the PPU
     * banner.
     */
    private String nationality;

    /**
     * Stored yield text, shown with a "%" appended in the GO+ daily return line.
     */
    private String goplusYield;

    private String mobileNumber;

    /**
     * Result flag copied from the intent bean; it selects the layout in loadResultData, the
     * buttons in updateButtons, the exit path in exitResultPage and is passed to page monitoring
     * on resume.
     */
    private String resultFlag;

    /**
     * Finds every view used later and fills static labels with multilingual text, falling back to
     * the given string resources; title and info get the failure text first and are overwritten by
     * showResultView once the result is known.
     */
    private void bindResultViews() {
        resultIcon = findViewById(R.id.iv_reload_results);
        resultTitle = findViewById(R.id.tv_reload_results_title);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.label.fail_title",
                getString(R.string.cimb_reload_failed_title), resultTitle);
        resultInfo = findViewById(R.id.tv_reload_results_info);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.label.fail_content",
                getString(R.string.cimb_reload_failed_info), resultInfo);

        divider = findViewById(R.id.line1);
        bankCardLayout = findViewById(R.id.rlay_bankcard);
        bankIcon = findViewById(R.id.iv_bank);
        bankCardNumber = findViewById(R.id.tv_bankcard);
        ppuCardIcon = findViewById(R.id.iv_bank_setppu_card);

        ppuBanner = findViewById(R.id.iv_ppu_banner);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.setup",
                getString(R.string.reload_bottom_ppu_set_up_now),
                findViewById(R.id.ppu_set_up_tv));
        FontTextView ppuTitleTv = findViewById(R.id.ppu_title_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.title",
                getString(R.string.reload_bottom_ppu_title), ppuTitleTv);
        FontTextView ppuContentTv = findViewById(R.id.ppu_content_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.content",
                getString(R.string.reload_bottom_ppu_content), ppuContentTv);

        goPlusLayout = findViewById(R.id.cl_goplus);
        dailyReturnText = findViewById(R.id.tv_reload_daily_return);
        goPlusButton = findViewById(R.id.btn_goplus);

        tryAgainButton = findViewById(R.id.tv_reload_results_tryagain);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.button.try_again",
                getString(R.string.common_btn_try_again), tryAgainButton);

        cancelButton = findViewById(R.id.tv_reload_results_cancel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.button.cancel",
                getString(R.string.Cancel), cancelButton);

        doneButton = findViewById(R.id.tv_reload_results_done);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.button.done",
                getString(R.string.cimb_reload_done), doneButton);
        closeButton = findViewById(R.id.tv_reload_results_close);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.button.close",
                getString(R.string.cimb_reload_close), closeButton);

        tncText = findViewById(R.id.tv_reload_tnc);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.label.tc",
                getString(R.string.autoreload_tnctv), tncText);

        FontTextView addCardTv = findViewById(R.id.add_card_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("cardlink.label.card_added",
                getString(R.string.Cardadded), addCardTv);
        FontTextView goplusTitleTv = findViewById(R.id.tv_goplus_title);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.result_page.go_benefits_text",
                getString(R.string.reload_unlock_goplus_benefit), goplusTitleTv);
        FontTextView cashOutTv = findViewById(R.id.tv_reload_cashout);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.result_page.cash_out_anytime",
                getString(R.string.reload_cash_out_anytime), cashOutTv);
        FontTextView upgradeTitleTv = findViewById(R.id.tv_title);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.result_page.upgrade",
                getString(R.string.reload_upgrade_goplus), upgradeTitleTv);
    }

    /**
     * Asks the server whether PPU is already set and updates the banner from the answer; used only
     * for FPX flows when the hidden-config check does not skip it.
     */
    private void loadPpuStatus() {
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<PPUStatusResult>() {
            @Override
            public PPUStatusResult execute() throws Exception {
                // Runs in the async task's worker: the RPC proxy for PPUFacade sends an empty
                // status request.
                PPUFacade ppuFacade = RPCProxyHost.getInterfaceProxy(PPUFacade.class);
                PPUStatusRequest request = new PPUStatusRequest();
                return ppuFacade.checkPPUStatus(request);
            }

            @Override
            public void onRPCSuccess(PPUStatusResult result) {
                // A null result leaves the banner with whatever visibility it already has.
                if (result == null) {
                    return;
                }
                // For SGP users with both the close switch and the grayscale switch on the banner
                // is always hidden; otherwise it is shown only when PPU is not yet set.
                boolean ppuStatus = result.isSet();
                //1、sg国家且开着灰度开关的客户，不展示ppu
                if (RemoteConfig.closeSGUserStatus() && "SGP".equals(nationality) && RemoteConfig.getSgGrayscaleSwitch()) {
                    ppuBanner.setVisibility(View.GONE);
                } else {
                    //正常逻辑
                    ppuBanner.setVisibility(ppuStatus ? View.GONE : View.VISIBLE);
                }
                // Exposure is reported only if the banner ended up visible.
                ppuBannerExprosure(ppuBanner);

            }

            // Failures are ignored, so the banner keeps its current visibility.
            @Override
            public void onRPCFailure(IAPError iapError) {

            }
        });

    }

    /**
     * Drawables for the two supported card brands; an unmatched card icon leaves the bank icon
     * unchanged.
     */
    private void loadCardDrawables() {
        visaCardDrawable = ContextCompat.getDrawable(this, R.drawable.ppu_visa_card);
        masterCardDrawable = ContextCompat.getDrawable(this, R.drawable.ppu_master_card);
    }

    /**
     * Decides from the remote "app_ppu_hidden_config" JSON whether the PPU status RPC should be
     * skipped for the stored mobile number; an empty config, a missing or empty "reload_result"
     * entry, or any parse error gives false, so the call is made.
     */
    private boolean shouldSkipPpuStatus() {
        String configString = RemoteConfig.getStringConfig("app_ppu_hidden_config");
        if (TextUtils.isEmpty(configString)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(configString);
            // getString throws when the key is absent, which lands in the catch and returns false.
            String ranges = jsonObject.getString("reload_result");
            if (!TextUtils.isEmpty(ranges)) {
                // The match result of the configured ranges against the stored mobile number is
                // returned directly; true means skip the RPC.
                return RemoteConfig.patternMatching(ranges, StorageHelper.getString(this, "mobileNumber"));
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e("isNotCallPPuStatus " + e.getCause() + " " + e.getMessage());
        }
        return false;
    }

    /**
     * Opens the GO+ H5 page in the web container.
     */
    private void openBenefitsPage() {
        String url = H5Urls.GO_PLUS_URL;
        WebViewMicroApp.Companion.splicingContainerParameters(this, url);
    }

    /**
     * Leaves the result page; failed and risk results close the add-card, list and result screens,
     * while other results either let the reload task helper remove its pages or restart the home
     * screen in a fresh task.
     */
    private void exitResultPage() {
        // Finishing these three screens returns the user to whatever lies below the reload flow.
        if (TextUtils.equals("Failed", resultFlag) || TextUtils.equals("Risk", resultFlag)) {
            AppManagerHolder.getAppManager().finishActivity(AddBankPPuCardActivity.class);
            AppManagerHolder.getAppManager().finishActivity(ReloadPPuListActivity.class);
            AppManagerHolder.getAppManager().finishActivity(ReloadPPuResultsActivity.class);
            ReloadPPuResultsActivity.this.finish();
        } else {

            // When the helper's isAllReloadPageDestroy check returns true, the helper removes the
            // reload pages through the listener instead of launching home.
            if (ReloadTaskStackHelper.getInstance().isAllReloadPageDestroy()) {
                ReloadTaskStackHelper.getInstance().removeAllReloadPage(new ReloadPageRemoveListener());
            } else {
                AppManagerHolder.getAppManager().finishActivity(ReloadPPuResultsActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so home becomes the
                // only screen.
                Intent intent = new Intent(this, HomeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Reports a PPU banner exposure only when the given view is visible; callers pass the banner
     * after setting its visibility.
     */
    private void ppuBannerExprosure(@NonNull View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            PpuTracker.Banner.Exposure.exposurePPUBanner(this);
        }
    }

    /**
     * Chooses between the GO+ section and the PPU banner on success; the banner is shown when the
     * bean's isShowPPuBanner is false and hidden when it is true, except where a rule below
     * overrides it.
     */
    private void updateGoPlusAndBanner(ReloadCimbResultsBean reloadCimbResultsBean) {
        //1、sg国家且开着灰度开关的客户，不展示ppu或者GOPLUS按钮
        if (RemoteConfig.closeSGUserStatus() && "SGP".equals(nationality)) {
            goPlusLayout.setVisibility(View.GONE);
            if (RemoteConfig.getSgGrayscaleSwitch()) {
                ppuBanner.setVisibility(View.GONE);
            } else {
                //正常逻辑
                ppuBanner.setVisibility(reloadCimbResultsBean.isShowPPuBanner() ? View.GONE : View.VISIBLE);
            }
            ppuBannerExprosure(ppuBanner);
        } else {
            //Go Plus 模块
            if (RemoteConfig.getMoneyMarketFundFirstIssue()) { //判断是否开启Go Plus
                // Missing or unparsable stored values fall back to 0, which takes the
                // not-activated branch.
                int goPlus = NumberUtil.toInt(StorageHelper.getString(App.getInstance(), "goplus_activated", String.valueOf(0)), 0);
                // Only the stored value 7 shows GO+; in that case the PPU banner is hidden and no
                // banner exposure is reported.
                if (goPlus == 7) { //判断是否开通Go Plus
                    //开
                    goPlusLayout.setVisibility(View.VISIBLE);
                    ppuBanner.setVisibility(View.GONE);
                    String dailyReturnCopyWriting = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.daily",
                            getString(R.string.reload_daily_earnings_yield));
                    // The yield gets a percent sign and is inserted into the copywriting template,
                    // e.g. a stored "3.5" becomes "3.5%" inside the daily return text.
                    String textContent = new MultilingualTextBuilder(goplusYield + "%")
                            .build(dailyReturnCopyWriting);
                    dailyReturnText.setText(textContent);
                } else {
                    //没开
                    goPlusLayout.setVisibility(View.GONE);
                    ppuBanner.setVisibility(reloadCimbResultsBean.isShowPPuBanner() ? View.GONE : View.VISIBLE);
                    ppuBannerExprosure(ppuBanner);
                }
            } else {
                goPlusLayout.setVisibility(View.GONE);
                // FPX flows ask the server instead of trusting the bean, so the banner may change
                // after the screen is shown; when the hidden config says skip, the banner stays as
                // laid out.
                if (reloadCimbResultsBean.isFPXFlow()) {
                    if (!shouldSkipPpuStatus()) {
                        loadPpuStatus();
                    }
                } else {
                    ppuBanner.setVisibility(reloadCimbResultsBean.isShowPPuBanner() ? View.GONE : View.VISIBLE);
                    ppuBannerExprosure(ppuBanner);
                }
            }
        }
    }

    /**
     * Shows the masked card row for failed or successful results that carry a bound-card result
     * and have both a card number and a card icon; otherwise the row keeps its layout visibility.
     */
    private void showBankCard(ReloadCimbResultsBean reloadCimbResultsBean) {
        if ((TextUtils.equals("Failed", resultFlag)
                || TextUtils.equals("Successful", resultFlag))
                && reloadCimbResultsBean.isBindCardResult()) {
            //失败或者成功，并且有绑定的银行卡，显示银行卡
            String cardNo = reloadCimbResultsBean.getCcNo();
            String cardIcon = reloadCimbResultsBean.getCardIcon();
            if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardIcon)) {
                bankCardLayout.setVisibility(View.VISIBLE);
                // Only the two known icon constants set a drawable; any other icon leaves the
                // ImageView unchanged.
                if (TextUtils.equals(ReloadConstants.MASTER_CARD_ICON, cardIcon)) {
                    bankIcon.setImageDrawable(masterCardDrawable);
                } else if (TextUtils.equals(ReloadConstants.VISA_CARD_ICON, cardIcon)) {
                    bankIcon.setImageDrawable(visaCardDrawable);
                }
                // The bean's card number is shown after three masked groups, e.g. "1234" displays
                // as "•••• •••• •••• 1234".
                String text = "•••• •••• •••• " + cardNo;
                bankCardNumber.setText(text);
                // The PPU badge marks a card that is bound as the PPU card.
                ppuCardIcon.setVisibility(reloadCimbResultsBean.isbindPPuCard() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Makes visible the buttons for the current flag; an unknown or null flag shows none.
     */
    private void updateButtons(ReloadCimbResultsBean reloadCimbResultsBean) {
        if (TextUtils.equals("Failed", resultFlag)) {
            tryAgainButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("Successful", resultFlag)) {
            // With a PPU card bound the close button is used but relabelled with the done text, so
            // both success variants read the same while using different view ids.
            if (reloadCimbResultsBean.isbindPPuCard()) {
                MultilingualHelper.INSTANCE.setStrInMultilingual("reload_result.button.done",
                        getString(R.string.cimb_reload_done), closeButton);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                doneButton.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("Pending", resultFlag)) {
            closeButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("Risk", resultFlag)) {
            closeButton.setVisibility(View.VISIBLE);
            tncText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动ReloadPPuResultsActivity
     */
    public static void startReloadPPuResultsActivity(Context context, ReloadCimbResultsBean reloadCimbResultsBean) {
        // Starts this screen with the bean under the "Flag" extra, which loadResultData reads
        // back.
        Intent intent = new Intent(context, ReloadPPuResultsActivity.class);
        // A non-Activity context has no task to join, so Android requires NEW_TASK to start an
        // activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Flag", reloadCimbResultsBean);
        context.startActivity(intent);
    }

    /**
     * Shows the divider only when the card row or the GO+ section is visible; it must run after
     * both are decided, as loadResultData does.
     */
    private void updateDividerVisibility() {
        if (bankCardLayout.getVisibility() == View.VISIBLE
                || goPlusLayout.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the chosen icon, title and message; an icon id of 0 is passed when the flag matched
     * no case.
     */
    private void showResultView(int iconRes, String title, String info) {
        resultIcon.setImageResource(iconRes);
        resultTitle.setText(title);
        resultInfo.setText(info);
    }

    /**
     * Reads the bean and builds the whole screen for its flag; a missing intent or bean leaves the
     * screen with the default failure texts from bindResultViews and no buttons visible.
     */
    private void loadResultData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            // get flag
            ReloadCimbResultsBean flag = (ReloadCimbResultsBean) intent.getSerializableExtra("Flag");
            // With no bean the flag stays null, which also means no monitor flag on resume.
            if (flag == null) {
                return;
            }
            resultFlag = flag.getFlag();
            String title = flag.getTitle();
            String showMsg = flag.getMsg();
            int mResultResId = 0;
            // Failed results keep the bean's own title and message only when both are present; if
            // either is empty both are replaced by the default failure texts.
            if (TextUtils.equals("Failed", resultFlag)) {
                //失败
                ReloadResultMonitor.reloadFailView(getApplicationContext());
                if (TextUtils.isEmpty(showMsg) || TextUtils.isEmpty(title)) {
                    title = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.fail_title",
                            getString(R.string.cimb_reload_failed_title));
                    showMsg = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.fail_content",
                            getString(R.string.cimb_reload_failed_info));
                }
                mResultResId = R.drawable.reload_failed;
                showBankCard(flag);
            } else if (TextUtils.equals("Successful", resultFlag)) {
                //成功
                ReloadResultMonitor.reloadSuccessView(getApplicationContext(), flag.getAmount());

                // The title is the unit followed directly by the amount, e.g. "RM" and "10.00"
                // give "RM10.00".
                title = flag.getUnit() + flag.getAmount();
                showMsg = MultilingualHelper.INSTANCE.getCopyWritingString("reload_pin.label.success_title",
                        getString(R.string.cimb_reload_Successful_info));
                // The bottom padding is given in dp and converted to pixels, so the success
                // message keeps the same spacing across screen densities.
                resultInfo.setPadding(0, 0, 0, TngDensityUtil.dp2px(20));
                resultInfo.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                showBankCard(flag);
                // Must run before the analytics call below, which reads the GO+ section's
                // visibility to report whether GO+ was shown.
                updateGoPlusAndBanner(flag);
                String reloadAmount = flag.getAmount();
                // A GO+ section made visible later would not be reflected here; the value is
                // captured once.
                int nGoPlusStatus = goPlusLayout.getVisibility();
                AnalyticsUtil.addAppsFlyerReloadSuccessTrackEvent(reloadAmount, nGoPlusStatus == View.VISIBLE);
                mResultResId = R.drawable.reload_sucess;
            } else if (TextUtils.equals("Pending", resultFlag)) {
                //处理中
                ReloadResultMonitor.reloadPendingView(getApplicationContext());
                mResultResId = R.drawable.reload_pending;
                title = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.pending_title",
                        getString(R.string.cimb_reload_Pending_title));
                showMsg = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.try_content",
                        getString(R.string.cimb_reload_Pending_info));
            } else if (TextUtils.equals("Risk", resultFlag)) {
                //风控
                mResultResId = R.drawable.account_risk;
                title = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.help_title",
                        getString(R.string.cimb_reload_Risk_title));
                showMsg = MultilingualHelper.INSTANCE.getCopyWritingString("reload_result.label.help",
                        getString(R.string.reload_riskrj_content));
            }
            // Runs for every flag, including none matched, after the branch set title, message and
            // icon.
            showResultView(mResultResId, title, showMsg);
            updateDividerVisibility();
            updateButtons(flag);
        } catch (Exception e) {
        }

    }

    /**
     * Besides returning the layout, registers this screen with the reload task helper, paired with
     * removal in onDestroy, and styles the status bar.
     */
    @Override
    protected int getLayout() {
        ReloadTaskStackHelper.getInstance().addActivity(this);
        TitleBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        // Light status bar icons and drawing behind the status bar need API 23 or later, so older
        // devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return R.layout.reloadppuresultsactivity;
    }

    /**
     * Order matters: views and drawables must exist and the stored values must be read before
     * loadResultData uses them.
     */
    @Override
    protected void initViews() {
        bindResultViews();
        loadCardDrawables();
        ppuBanner.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tncText.setOnClickListener(this);
        goPlusButton.setOnClickListener(this);

        // Nationality and yield feed updateGoPlusAndBanner during loadResultData.
        nationality = StorageHelper.getString(App.getInstance(), "nationality");
        goplusYield = StorageHelper.getString(App.getInstance(), "goplus_yield");
        mobileNumber = StorageHelper.getString(this, "mobileNumber");

        loadResultData();
    }

    /**
     * Dispatches clicks for every view registered in initViews after the base class handles the
     * click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the bind-card page for PPU setup with the given entry values and tracks the
            // banner click.
            case R.id.iv_ppu_banner:
                PPUEnterHelper.openBindCardPage(this, "set-ppu", "ReloadResult");
                PpuTracker.Banner.Click.clickedPPUBanner(this);
                break;
            case R.id.tv_reload_results_done:
            case R.id.tv_reload_results_close:
            case R.id.tv_reload_results_cancel:
                // The exit only runs when isFastClick returns true; otherwise the click is
                // dropped.
                if (!ClickGuard.INSTANCE.isFastClick()) {
                    return;
                }
                // All three exit buttons are disabled so a second tap cannot start another exit
                // while this one runs.
                doneButton.setEnabled(false);
                closeButton.setEnabled(false);
                cancelButton.setEnabled(false);
                ReloadResultSpm.ExitButton.clicked(this);
                exitResultPage();
                break;
            // Try again just closes this screen, returning to the previous reload screen, unlike
            // the exit buttons which also close earlier screens.
            case R.id.tv_reload_results_tryagain:
                ReloadPPuResultsActivity.this.finish();
                break;
            case R.id.tv_reload_tnc:
                // Uses the stored terms URL, or the default terms URL when none is stored.
                String h5Url = StorageHelper.getString(this, "tcUrl", ApiUrls.DEFAULT_TC_URL);
                WebViewMicroApp.Companion.splicingContainerParameters(this, h5Url);
                break;
            case R.id.btn_goplus:
                openBenefitsPage();
                ReloadResultSpm.GoPlusButton.clicked(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the reload task helper, matching the registration in getLayout, and
        // ends page monitoring.
        ReloadTaskStackHelper.getInstance().removerActivity(this);
        ReloadResultSpm.pageMonitorDestroy(this);
        super.onDestroy();
    }

    /**
     * The back key is routed through exitResultPage so it clears reload screens like the exit
     * buttons; the superclass is not called for back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ClickGuard.INSTANCE.isFastClick()) {
                exitResultPage();
            }
            // Returns false for back whether or not the exit ran.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReloadResultSpm.pageMonitorEnd(this);
    }

    /**
     * Page monitoring starts with the current result flag, which initViews has already set, and is
     * ended in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ReloadResultSpm.pageMonitorStart(this, resultFlag);
        ReloadResultSpm.Page.exposure(this);
    }

    /**
     * This screen uses no presenter.
     */
    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
