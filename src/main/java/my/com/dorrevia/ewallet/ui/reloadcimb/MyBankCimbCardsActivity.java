/*
 * Shows the signed-in user's saved bank cards and payment channels, and lets the user remove one
 * or go on to add a new one. Session values and three presenters are set up once in initViews, and
 * the list is fetched again on every onResume through ChannelPresenter. Removing a card goes
 * through a cached confirm dialog and then removeChannel, which picks one of three server paths
 * from the channel's ExtendInfo. Presenter callbacks come back into the interface methods at the
 * end of the class, and they hide progress, refresh the list and may chain a second call. The
 * reloadAfterAdd flag links a finished removal to opening the add-card screen.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.mvp.AutoReloadView;
import my.com.dorrevia.ewallet.lib.common.units.ConnectionChecker;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.ApiRequests;
import my.com.dorrevia.ewallet.ui.autoreload.request.AutoReloadCardPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.BindCardPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.presenter.ChannelPresenter;
import my.com.dorrevia.ewallet.ui.reloadcimb.adapter.ChannelAdapter2;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.util.CimbChecker;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelRemoveCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ChannelsCallback;
import my.com.dorrevia.ewallet.ui.reloadcimb.callback.ReloadCimbListener;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.utils.TrackingIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面名称：查询用户绑定的渠道列表
 */
public class MyBankCimbCardsActivity extends BaseActivity implements AutoReloadView, AddCardCallback, ApiRequests, ReloadCimbListener {

    private CommonTitleView titleView;
    private SwipeMenuRecyclerView bankListView;

    /**
     * Handles delete-card, add-favourite-card and personal-info requests, with this activity as
     * its view and as every callback it takes.
     */
    private AutoReloadCardPresenter cardPresenter;

    /**
     * Session values read from TngSecurityStorage in loadSessionData and used to build every
     * request body; they are not read again after that.
     */
    private String programCode;
    private String sessionId;
    private String accountId;
    private String loginId;
    private Gson gson;
    private String envInfo;
    private String mobileNumber;

    /**
     * Every channel shown in the list. It is replaced (not refilled) on each load and then handed
     * to the adapter through setData.
     */
    private ArrayList<Channels> channelList = new ArrayList<>();
    /**
     * The user's saved channels from the last successful load. openAddCard passes this list to the
     * CIMB add-card screen; onMaxCardsReached leaves it unchanged.
     */
    private ArrayList<Channels> savedChannels = new ArrayList<>();

    private ImageView bannerImage;
    /**
     * Both dialogs are built on first use and then reused, so their button listeners read
     * selectedChannel when clicked instead of capturing a card.
     */
    private Dialog autoReloadDialog;
    private Dialog removeCardDialog;

    private ChannelPresenter channelPresenter;
    private ChannelAdapter2 channelAdapter;
    private FontTextView maxCardsText;

    // when set, the add-card screen is opened once the removal has finished
    private boolean reloadAfterAdd = false;
    private BindCardPresenter bindPresenter;
    /**
     * The card last tapped in the list; the buttons of the cached remove and auto-reload dialogs
     * act on it.
     */
    private Channels selectedChannel;
    /**
     * Raw KYC value; StringUtils.isKycCompleted decides which tips theme the screen and both
     * dialogs use.
     */
    private String kycState;
    private TNGTipsView securityTipsView;
    private int tipsMarginPx;

    @Override
    protected int getLayoutId() {
        return R.layout.mybankcimbcardsactivity;
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Order matters: loadSessionData must run before initSecurityTips, which reads kycState
        // and mobileNumber. setupRecyclerView must create channelAdapter before onResume calls
        // loadChannels.
        titleView = findViewById(R.id.commontitleview);
        bankListView = findViewById(R.id.banklist_recyclerview);
        bannerImage = findViewById(R.id.iv_reload_banner);
        maxCardsText = findViewById(R.id.tv_MaximumCards);
        securityTipsView = findViewById(R.id.ttv_security);
        tipsMarginPx = TngDenstityUtils.dp2px(this, 8.0F);
        loadSessionData();
        initSecurityTips();
        setupRecyclerView();
        initTitleView();
    }

    private void initSecurityTips() {
        // The KYC theme needs both a completed KYC and the "user_tips_view_grayscale" flag on for
        // this mobile number; if either fails, the no-KYC theme and the "myBankCard" text are
        // used.
        boolean kycStatus = StringUtils.isKycCompleted(kycState) && FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale");
        if (kycStatus) {
            securityTipsView.applyTheme(TNGTipsView.KycTheme.KYC_THEME);
            securityTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick(MyBankCimbCardsActivity.this, TrackingIds.SECURITY_TIPS_CLICK, "clicked", null);
                    showSecurityHintDialog();
                }
            });
            // The same config string is given both to the tips view and to loadTipsImage, which
            // parses it as JSON to look for an image URL.
            String myTexts = ConfigStrings.get("completeKyc");
            LogUtils.log(getClass().getName() + ".initSecurity.completeKyc: "+ myTexts);
            if (!TextUtils.isEmpty(myTexts)){
                securityTipsView.setKycTips(myTexts);
                loadTipsImage(myTexts, securityTipsView);
            }
        } else {
            securityTipsView.applyTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String tv = ConfigStrings.get("myBankCard");
            if (!TextUtils.isEmpty(tv)){
                securityTipsView.setTips(tv);
                loadTipsImage(tv, securityTipsView);
            }
        }
    }

    /**
     * 显示完成KYC提示弹窗
     */
    private void showSecurityHintDialog() {
        // Inflated with no parent; DialogFactory hosts the view in a transparent, cancelable
        // dialog with the dialog_margin margin.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_security_hint, null);
        CommonDialog dialog = DialogFactory.showCustomDialog(this, dialogView, R.drawable.bg_transparent,
                true, null, R.dimen.dialog_margin);
        CommentBottomButten dialogButton = dialogView.findViewById(R.id.btn_dialog_security);
        ImageView dialogClose = dialogView.findViewById(R.id.iv_dialog_close);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the KYC web page with from set to the zero-liability source and
                // status=COMPLETED, then logs the click and closes the dialog.
                WebViewMicroApp.splicingContainerParameters(MyBankCimbCardsActivity.this,
                        AppConstants.KYC_URL+"?from="+ TrackingIds.ZERO_LIABILITY_SOURCE+"&status=COMPLETED", "Zero Liability");
                Analytics.trackClick(dialog, TrackingIds.SECURITY_HINT_CONFIRM, "pageEnd", null);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The page is started and its exposure logged when the dialog opens. The dismiss listener
        // below logs pageEnd, so confirm, close and cancel all end the page the same way.
        Analytics.startPage(dialog, TrackingIds.SECURITY_HINT_PAGE);
        Analytics.trackExposure(dialog, TrackingIds.SECURITY_HINT_EXPOSURE, "exposure", null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Analytics.trackPage(dialog, TrackingIds.SECURITY_HINT_PAGE, "pageEnd", null);
            }
        });
    }

    /**
     * Takes "imageUrl" from the config text when it is a JSON object. Plain text throws
     * JSONException, which is ignored, so the view simply keeps no loaded image. The shield
     * drawable is used both as the placeholder and as the error image.
     */
    private void loadTipsImage(String rawData, TNGTipsView tipsView) {
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            String imageUrl = jsonObject.optString("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.load(this, imageUrl, R.drawable.shield,
                        R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {
            //ignore exception
        }
    }

    private void loadSessionData() {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        loginId = TngSecurityStorage.getString(this, "loginId");
        mobileNumber = TngSecurityStorage.getString(this,"mobileNumber");
        // The KYC value is read with the application context, while the other keys use this
        // activity.
        kycState = TngSecurityStorage.getString(App.getInstance(), "kyc");

        // Environment info is turned into a request parameter once and reused by every request
        // this screen sends.
        envInfo = ApiParams.buildEnvInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));

        // The presenters are built here, so any list load or removal before initViews has run
        // would find them null.
        cardPresenter = new AutoReloadCardPresenter(null, this, this, this);
        bindPresenter = new BindCardPresenter(this);
        channelPresenter = new ChannelPresenter(this);
    }

    private void setupRecyclerView() {
        bankListView.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new ChannelAdapter2(this, channelList);
        bankListView.setAdapter(channelAdapter);
        channelAdapter.setOnChannelClickListener(new ChannelAdapter2.OnChannelClickListener() {
            @Override
            public void onChannelClick(Channels model) {
                // The tapped card is kept for the cached dialogs. A card whose inUsedForAr is
                // "true" gets the taller auto-reload dialog; all other cards get the plain remove
                // dialog.
                selectedChannel = model;
                ExtendInfo extend = model.getExtendInfo();
                boolean isARuser = false;
                if (extend != null) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; null or
                    // any other text counts as not used for auto reload.
                    isARuser = Boolean.parseBoolean(extend.getInUsedForAr());
                }
                if (isARuser) {
                    showAutoReloadDialog();
                } else {
                    showRemoveDialog();
                }
            }
        });
        channelAdapter.setOnAddCardListener(new ChannelAdapter2.OnAddCardListener() {
            @Override
            public void onAddCard() {
                openAddCard();
            }
        });
        channelAdapter.setOnRemoveListener(new ChannelAdapter2.OnRemoveListener() {
            @Override
            public void onRemove(Channels channel, boolean autoReload) {
                // A card the adapter marks as auto-reload goes to the delete/keep dialog. Any
                // other card only gets an error message with one close button, which dismisses it.
                if (autoReload) {
                    showDeleteConfirm(channel);
                } else {
                    DialogFactory.showMessageDialog(MyBankCimbCardsActivity.this, getString(R.string.cimb_delete_invalid_Error_card_title),
                            getString(R.string.cimb_delete_invalid_Error_card_info),
                            getString(R.string.cimb_reload_close),
                            null,
                            new CommonDialog.DialogButtonListener() {
                                @Override
                                public void onClick(CommonDialog e, DialogAction action) {
                                    e.dismiss();
                                }
                            }, null, true);
                }
            }
        });
    }

    /**
     * Both choices remove the card. Delete clears reloadAfterAdd; keep sets it, so once the
     * removal finishes the add-card screen opens.
     */
    private void showDeleteConfirm(final Channels channel) {
        ChannelDeleteDialog.show(this, channel, new ChannelDeleteDialog.OnDeleteListener() {
            @Override
            public void onDelete(Channels model) {
                reloadAfterAdd = false;
                removeChannel(model);
            }
        }, new ChannelDeleteDialog.OnKeepListener() {
            @Override
            public void onKeep(Channels model) {
                reloadAfterAdd = true;
                removeChannel(model);
            }
        });
    }

    /**
     * The exposure is logged on every call, but the dialog is built only on the first call; later
     * calls just show it again.
     */
    private void showRemoveDialog() {
        Analytics.trackExposure(this, "a896.b8902.c21377", "exposure", null);
        if (removeCardDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            removeCardDialog = builder.customView(R.layout.reloadsr_autoreloadremovedialog, false).build();
            Window window = removeCardDialog.getWindow();
            if (window == null) return;
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed size of 350 by 250 dp, turned into pixels for this screen's density; the
            // auto-reload dialog uses 310 dp height for its longer content.
            layoutParams.width = TngDenstityUtils.dp2px(this, 350.0F);
            layoutParams.height = TngDenstityUtils.dp2px(this, 250.0F);
            window.setAttributes(layoutParams);

            FontTextView removeBtn = removeCardDialog.findViewById(R.id.tv_remove);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick(MyBankCimbCardsActivity.this, "a896.b8902.c21377.d39090", "clicked", null);
                    // removeChannel acts on the card tapped last, because this listener is
                    // attached once to the cached dialog.
                    removeChannel(selectedChannel);
                    removeCardDialog.dismiss();
                }
            });

            CommentBottomButten cancelBtn = removeCardDialog.findViewById(R.id.tv_keepit);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.trackClick(MyBankCimbCardsActivity.this, "a896.b8902.c21377.d39091", "clicked", null);
                    removeCardDialog.dismiss();
                }
            });
            TNGTipsView tipsView = removeCardDialog.findViewById(R.id.ttv_security);
            // Same KYC and flag test as the screen's own tips. The no-KYC branch shows the
            // "deleteBankCard" text instead of "myBankCard".
            boolean kycStatus = StringUtils.isKycCompleted(kycState) && FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale");
            if(kycStatus) {
                Analytics.trackExposure(this, TrackingIds.SECURITY_TIPS_DIALOG_EXPOSURE, "exposure", null);
                tipsView.applyTheme(TNGTipsView.KycTheme.KYC_THEME);
                tipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackClick(MyBankCimbCardsActivity.this, TrackingIds.SECURITY_TIPS_DIALOG_CLICK, "clicked", null);
                        WebViewMicroApp.splicingContainerParameters(MyBankCimbCardsActivity.this,
                                AppConstants.KYC_URL+"?from="+ TrackingIds.ZERO_LIABILITY_SOURCE+"&status=COMPLETED", "Zero Liability");
                    }
                });
                String myTexts = ConfigStrings.get("completeKyc");
                if (!TextUtils.isEmpty(myTexts)) {
                    tipsView.setKycTips(myTexts);
                    loadTipsImage(myTexts, tipsView);
                }
            }
            else {
                tipsView.applyTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                String myTexts = ConfigStrings.get("deleteBankCard");
                if (!TextUtils.isEmpty(myTexts)) {
                    tipsView.setTips(myTexts);
                    loadTipsImage(myTexts, tipsView);
                }
            }
        }
        // Set on every show so that tapping outside always closes the reused dialog.
        removeCardDialog.setCanceledOnTouchOutside(true);
        removeCardDialog.show();
    }

    /**
     * Built the same way as the remove dialog, but the remove button here logs no click and the
     * tips block comes before the keep button's setup.
     */
    private void showAutoReloadDialog() {
        Analytics.trackExposure(this, "a896.b8902.c21377", "exposure", null);
        if (autoReloadDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            autoReloadDialog = builder.customView(R.layout.reloadsr_autoreloaddialog, false).build();
            Window window = autoReloadDialog.getWindow();
            if (window == null) return;
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = TngDenstityUtils.dp2px(this, 350.0F);
            layoutParams.height = TngDenstityUtils.dp2px(this, 310.0F);
            window.setAttributes(layoutParams);

            // Remove works on selectedChannel and then closes; removeChannel chooses the server
            // path.
            FontTextView removeBtn = autoReloadDialog.findViewById(R.id.tv_remove);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeChannel(selectedChannel);
                    autoReloadDialog.dismiss();
                }
            });
            TNGTipsView tipsView = autoReloadDialog.findViewById(R.id.ttv_security);
            boolean kycStatus = StringUtils.isKycCompleted(kycState) && FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale");
            if(kycStatus){
                Analytics.trackExposure(this, TrackingIds.SECURITY_TIPS_DIALOG_EXPOSURE, "exposure", null);
                tipsView.applyTheme(TNGTipsView.KycTheme.KYC_THEME);
                tipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackClick(MyBankCimbCardsActivity.this, TrackingIds.SECURITY_TIPS_DIALOG_CLICK, "clicked", null);
                        WebViewMicroApp.splicingContainerParameters(MyBankCimbCardsActivity.this,
                                AppConstants.KYC_URL+"?from="+ TrackingIds.ZERO_LIABILITY_SOURCE+"&status=COMPLETED", "Zero Liability");
                    }
                });
                String myTexts = ConfigStrings.get("completeKyc");
                if (!TextUtils.isEmpty(myTexts)) {
                    tipsView.setKycTips(myTexts);
                    loadTipsImage(myTexts, tipsView);
                }
            }
            else {
                tipsView.applyTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                String myTexts = ConfigStrings.get("deleteBankCard");
                if (!TextUtils.isEmpty(myTexts)) {
                    tipsView.setTips(myTexts);
                    loadTipsImage(myTexts, tipsView);
                }
            }
            CommentBottomButten cancelBtn = autoReloadDialog.findViewById(R.id.tv_keepit);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoReloadDialog.dismiss();
                }
            });
        }
        autoReloadDialog.setCanceledOnTouchOutside(true);
        autoReloadDialog.show();
    }

    /**
     * Picks the removal path. If from is "A+" and the card is used for auto reload, it is unbound
     * with removeBankCard. If from is "A+" and it is not in use, it is deleted through
     * ChannelPresenter. Any other from, including null, goes to requestRemoveChannel with empty
     * category and account. Example: from="A+", inUsedForAr="true" sends the unbind with the
     * channel index. A channel without ExtendInfo is left alone, with no progress and no message.
     */
    private void removeChannel(Channels channel) {
        ExtendInfo extend = channel.getExtendInfo();
        if (extend != null) {
            boolean inARuser = Boolean.parseBoolean(extend.getInUsedForAr());
            String from = extend.getFrom();
            String channelId = channel.getChannelIndex();
            if (TextUtils.equals(from, "A+")) {
                if (inARuser) {
                    removeBankCard(channelId);
                } else {
                    removeChannelById(channelId);
                }
            } else {
                requestRemoveChannel(channelId, "", "");
            }
        }
    }

    /**
     * Unbind request built from the account, session and environment info; progress shown here is
     * hidden by the presenter's result callback.
     */
    private void removeBankCard(String id) {
        String params = ApiParams.buildUnbindParams(accountId, sessionId, envInfo);
        showProgress();
        bindPresenter.unbindCard(this, ApiEndpoints.UNBIND_CARD, params, id);
    }

    /**
     * On success the list is fetched again. If reloadAfterAdd is set, it is cleared before the
     * add-card screen opens, so a later success cannot open that screen a second time.
     */
    private void removeChannelById(String id) {
        showProgress();
        channelPresenter.deleteChannel(id, new ChannelRemoveCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                loadChannels();
                if (reloadAfterAdd) {
                    reloadAfterAdd = false;
                    openAddCard();
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showError(error);
            }
        });
    }

    /**
     * With no connection this does nothing and shows nothing. The CIMB screen receives
     * savedChannels from the last load; otherwise the generic add-card screen opens.
     */
    private void openAddCard() {
        if (ConnectionChecker.isConnected()) {
            if (CimbChecker.isCimbEnabled()) {
                AutoReloadAddBankCimbCardActivity.start(this, savedChannels);
            } else {
                NewAutoReloadAddBankCardActivity.start(this);
            }
        }
    }

    /**
     * Fetching on every resume keeps the list current after the add-card, personal-info or web
     * screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadChannels();
        Analytics.trackExposure(this, "a896.b8902.c23965", "exposure", Analytics.buildParams(Analytics.EXPOSURE_EXTRA));
        Analytics.startPage(this, "a896.b8902");
    }

    /**
     * Four outcomes. onLoadedWithBanner always shows the banner. onLoaded shows it only when there
     * are no saved channels, CIMB is disabled and allChannels has exactly one entry. For example,
     * 0 saved with CIMB off shows the banner for 1 channel and hides it for 2. onMaxCardsReached
     * hides the banner and shows the limit text. Every branch calls hideProgress first.
     */
    private void loadChannels() {
        showProgress();
        channelPresenter.queryChannels(new ChannelsCallback() {
            @Override
            public void onLoadedWithBanner(ArrayList<Channels> channels, ArrayList<Channels> allChannels) {
                hideProgress();
                savedChannels = channels;
                channelList = allChannels;
                maxCardsText.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
                channelAdapter.setData(channelList);
            }

            @Override
            public void onLoaded(ArrayList<Channels> channels, ArrayList<Channels> allChannels) {
                hideProgress();
                savedChannels = channels;
                channelList = allChannels;
                maxCardsText.setVisibility(View.GONE);
                // Banner rule for this outcome: 0 saved channels, CIMB off and exactly 1 channel
                // in all. Any other mix hides the banner.
                if (savedChannels.size() == 0 && !CimbChecker.isCimbEnabled()) {
                    if (allChannels.size() == 1) {
                        bannerImage.setVisibility(View.VISIBLE);
                    } else {
                        bannerImage.setVisibility(View.GONE);
                    }
                } else {
                    bannerImage.setVisibility(View.GONE);
                }
                channelAdapter.setData(channelList);
            }

            @Override
            public void onError(String error) {
                hideProgress();
                showError(error);
            }

            @Override
            public void onMaxCardsReached(int max, ArrayList<Channels> allChannels) {
                hideProgress();
                // savedChannels is not updated here, so openAddCard still uses the saved list from
                // an earlier load.
                channelList = allChannels;
                maxCardsText.setVisibility(View.VISIBLE);
                // The limit is turned into text and put into the cimb_maxsize_Card format; a max
                // of 5 is passed as the string "5".
                maxCardsText.setText(String.format(getResources().getString(R.string.cimb_maxsize_Card), String.valueOf(max)));
                bannerImage.setVisibility(View.GONE);
                channelAdapter.setData(channelList);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page that onResume starts, so each resume and pause pair logs one page visit.
        Analytics.trackPage(this, "a896.b8902", "pageEnd", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.release(this);
    }

    /**
     * The single index is put in a list because the remove-channel request takes a list of
     * indexes. The category and CIMB account are empty when called from removeChannel and filled
     * when called from onCardRemove.
     */
    private void requestRemoveChannel(String channelIndex, String selectedCategory, String selectedCimbAccount) {
        List<String> chanelSelectedIndexes = new ArrayList<>();
        chanelSelectedIndexes.add(channelIndex);
        String params = ApiParams.buildRemoveChannelParams(sessionId, loginId, chanelSelectedIndexes,
                selectedCategory, selectedCimbAccount, envInfo);
        showProgress();
        cardPresenter.deleteCard(this, ApiEndpoints.REMOVE_CHANNEL, params, channelIndex);
    }

    private void initTitleView() {
        // The left title button closes this screen.
        titleView.setTitleViesibledefault(getResources().getString(R.string.mybankcards));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                finish();
            }
        });
    }

    /**
     * 启动页面
     *
     * @param context
     */
    public static void launch(Context context) {
        // A null context is ignored. A context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from outside an
        // activity without it.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyBankCimbCardsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * check personal info
     */
    private void ensurePersonalInfo(String personalInfo) throws JSONException {
        // An empty profile opens the personal-info screen with "". If any of the six address and
        // birth fields is empty, it opens with the existing JSON to complete it. Only a full
        // profile leads to the add-favourite-card request in MYR. optString returns "" for a
        // missing key, so an absent field counts as empty. JSON that cannot be parsed throws to
        // the caller.
        if (TextUtils.isEmpty(personalInfo)) {
            AutoReloadPersonalInfoActivity.start(this, "");
            return;
        }
        JSONObject jsonObject = new JSONObject(personalInfo);
        String dob = jsonObject.optString("dateOfBirth");
        String address = jsonObject.optString("address1");
        String postCode = jsonObject.optString("postcode");
        String city = jsonObject.optString("city");
        String state = jsonObject.optString("state");
        String country = jsonObject.optString("country");
        if (TextUtils.isEmpty(dob) || TextUtils.isEmpty(address) || TextUtils.isEmpty(postCode)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
            AutoReloadPersonalInfoActivity.start(this, personalInfo);
        } else {
            String params = ApiParams.buildAddFavoriteCardParams(accountId, sessionId, "MYR", programCode, envInfo);
            showProgress();
            cardPresenter.addFavoriteCard(this, ApiEndpoints.ADD_FAVORITE_CARD, params);
        }
    }

    @Override
    public void onCardSyncDone(String cardData) {
        // An empty sync result causes no reload and does not use reloadAfterAdd.
        if (TextUtils.isEmpty(cardData)) return;

        loadChannels();

        // The same follow-up as removeChannelById: the flag is cleared first, so the add-card
        // screen opens at most once per removal.
        if (reloadAfterAdd) {
            reloadAfterAdd = false;
            openAddCard();
        }
    }

    @Override
    public void onFailure(String error) {
        showError(error);
    }

    @Override
    public void onCardRemove(String categoryId, String channelId, String id) {
        // The arguments are reordered for the request: id becomes the channel index, categoryId
        // the category and channelId the CIMB account.
        requestRemoveChannel(id, categoryId, channelId);
    }

    @Override
    public void onPersonalInfo(String personalInfo) throws JSONException {
        ensurePersonalInfo(personalInfo);
    }

    @Override
    public void onInfoError(String error) {
        showError(error);
    }

    @Override
    public void onFavoriteCardAdded(String addedCardInfo) {
        try {
            // A single Gson is created on first use and reused. A null result (Gson returns null
            // for null or empty input) or any parse exception leaves the screen as it is, with no
            // message.
            if (gson == null) {
                gson = new Gson();
            }
            AddFavoriteCardBean addFavoriteCard = gson.fromJson(addedCardInfo, AddFavoriteCardBean.class);
            if (addFavoriteCard == null) return;
            AutoReloadWebActivity.start(this, addFavoriteCard);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onCardError(String error) {
        showError(error);
    }

    @Override
    public void onChannelRemoved(String id, String index) throws JSONException {
        // Second stage of a removal: the progress from the first request is hidden, and then
        // removeChannelById shows it again while it deletes by index through ChannelPresenter and
        // reloads the list.
        hideProgress();
        removeChannelById(index);
    }

    @Override
    public void onRemoveError(String error) throws JSONException {
        // Hides progress so that a failed removal does not leave the loading state on screen.
        hideProgress();
        showError(error);
    }
}
