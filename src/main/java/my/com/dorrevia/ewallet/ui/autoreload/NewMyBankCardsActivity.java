/*
 * Lists the user's saved auto-reload payment cards, lets the user remove one, and starts the
 * add-card flow. initViews reads the session values and builds the presenter, passing this
 * activity as every callback it needs. Each onResume queries the card list, and the response
 * refills the bankCards list that the adapter shows. Tapping a card opens one of two cached
 * dialogs, both of which send a removal for the card kept in dialogCard. Adding a card either
 * opens the new add-card screen directly or first checks the user's personal details, then asks
 * for an add-card response that opens a web screen.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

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
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.base.AutoReloadView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.BankCardAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.ApiRequests;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.request.AutoReloadCardPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.utils.TrackingIds;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyBankCardsActivity extends BaseActivity implements AutoReloadView, AddCardCallback, AutoReloadInfoCallback, ApiRequests {
    private CommonTitleView titleView;
    private SwipeMenuRecyclerView bankListView;
    private RelativeLayout addCardLayout;
    private BankCardAdapter bankCardAdapter;
    /**
     * sessionId, accountId, programCode, loginId and environmentInfo are filled once by
     * loadSessionData and read by every request body built here; onResume does not read them
     * again.
     */
    private String sessionId;
    private String accountId;
    private String programCode;
    private String loginId;
    private String environmentInfo;
    /**
     * Created in loadSessionData with this activity as its view and all three callback interfaces,
     * so every response below comes back to methods of this class.
     */
    private AutoReloadCardPresenter presenter;
    /**
     * Set only when a dialog's remove button is tapped and kept afterwards, so onRemoveConfirmed
     * can send the removal again for the same token.
     */
    private BankCardListBean.PaymentTokensBean selectedCard;
    /**
     * Created on first use by parseBankCards or onFavoriteCardResponse and then shared by both.
     */
    private Gson gson;
    /**
     * The same list instance is handed to the adapter, so parseBankCards clears and refills it in
     * place rather than replacing it; the positions from card clicks index into it.
     */
    private List<BankCardListBean.PaymentTokensBean> bankCards = new ArrayList<>();
    private ImageView emptyBannerImage;
    private String mobileNumber;
    /**
     * Both dialogs are built on their first show and reused afterwards, so their tips and
     * listeners are set up only once.
     */
    private Dialog reloadDialog;
    private Dialog removeDialog2;
    /**
     * Read from the application context, unlike the other session values, and used with
     * mobileNumber to choose the KYC or plain tips theme.
     */
    private String kycStatus;
    // 当前弹窗对应的卡片
    private BankCardListBean.PaymentTokensBean dialogCard;

    private TNGTipsView securityTips;//安全提示

    @Override
    protected int getLayoutId() {
        return R.layout.mybankcardsactivity;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.commontitleview);
        bankListView = findViewById(R.id.banklist_recyclerview);
        addCardLayout = findViewById(R.id.rlay_addbankcard);
        emptyBannerImage = findViewById(R.id.iv_reload_banner);
        securityTips = (TNGTipsView) findViewById(R.id.ttv_security);
        // Must run before refreshSecurityTips, which reads kycStatus and mobileNumber, and before
        // any click can reach the presenter it creates.
        loadSessionData();
        refreshSecurityTips();
        setupRecyclerView();
        setupTitleBar();

        // The activity is the listener, so taps on the add-card row arrive in the onClick override
        // below.
        addCardLayout.setOnClickListener(this);
    }

    /**
     * kyc和非kyc提示文言设置
     */
    private void refreshSecurityTips() {
        // The KYC theme needs both a verified KYC status and the mobile number in the tips
        // grayscale; any other case falls back to the plain theme with the "myBankCard" config
        // text.
        if (StringUtils.isKycVerified(kycStatus) && FeatureFlags.isInGrayscale(mobileNumber, "user_tips_view_grayscale")) {
            securityTips.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
            securityTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported against the activity page.
                    Analytics.click(NewMyBankCardsActivity.this, TrackingIds.KYC_TIPS_CLICK, "clicked", null);
                    showSecurityHintDialog();
                }
            });
            String kycTips = ConfigStrings.getConfig("completeKyc");
            // An empty config leaves the tips view with whatever content it already had and loads
            // no image.
            if (!TextUtils.isEmpty(kycTips)) {
                securityTips.setKycContent(kycTips);
                loadTipsImage(kycTips, securityTips);
            }
        } else {
            securityTips.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            // 安全提示
            String securityHint = ConfigStrings.getConfig("myBankCard");
            if (!TextUtils.isEmpty(securityHint)) {
                securityTips.setContent(securityHint);
                loadTipsImage(securityHint, securityTips);
            }
        }
    }

    /**
     * 加载安全提示弹窗
     */
    private void showSecurityHintDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View dialogSecurityLinear = inflater.inflate(R.layout.dialog_security_hint, null);
        // The dialog's views are looked up on the inflated layout after it is passed in, so the
        // listeners below attach to the views the dialog shows.
        CommonDialog dialog = DialogFactory.showCustomDialog(this, dialogSecurityLinear, R.drawable.bg_transparent,
                true, null, R.dimen.dialog_margin);
        CommentBottomButten btnDialogSecurity = (CommentBottomButten) dialogSecurityLinear.findViewById
                (R.id.btn_dialog_security);
        ImageView ivDialogClose = (ImageView) dialogSecurityLinear.findViewById(R.id.iv_dialog_close);
        btnDialogSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zero liability page with a fixed source and COMPLETED status in the
                // query string, then closes the dialog.
                WebViewMicroApp.splicingContainerParameters(NewMyBankCardsActivity.this, AppConstants.ZERO_LIABILITY_URL
                        + "?from=" + TrackingIds.FROM_MY_BANK_CARDS
                        + "&status=COMPLETED", "Zero Liability");

                Analytics.click(dialog, TrackingIds.SECURITY_DIALOG_BUTTON, "pageEnd", null);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // pageStart is logged when the dialog is shown and pageEnd in the dismiss listener, so the
        // button and the close icon, which both dismiss, each end the page exactly once.
        Analytics.pageStart(dialog, TrackingIds.SECURITY_DIALOG_PAGE);
        Analytics.exposure(dialog, TrackingIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Analytics.pageEnd(dialog, TrackingIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
    }

    /**
     * 加载提示配置中的图片
     *
     * @param twprogCode 提示配置JSON
     * @param tipsView   TNGTipsView
     */
    private void loadTipsImage(String twprogCode, TNGTipsView tipsView) {
        // The config value is treated as JSON; a value that does not parse throws JSONException,
        // which is ignored, so the text already set stays and the default icon is kept.
        try {
            JSONObject remoteJSONObject = new JSONObject(twprogCode);
            // optString returns an empty string for a missing key, so a config without imageUrl
            // loads no image.
            String imageUrl = remoteJSONObject.optString("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                //加载tipImage
                ImageLoader.load(this, imageUrl, R.drawable.icon_shield, R.drawable.icon_shield,
                        tipsView.getImageView());
            }
        } catch (JSONException e) {

        }
    }

    private void loadSessionData() {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        loginId = TngSecurityStorage.getString(this, "loginId");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");
        // The environment info is built once here and reused by the remove-card and add-card
        // requests.
        environmentInfo = ApiParams.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        presenter = new AutoReloadCardPresenter(this, this, this, this);

    }

    private void setupRecyclerView() {
        bankListView.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter = new BankCardAdapter(this, bankCards);
        bankListView.setAdapter(bankCardAdapter);

        bankCardAdapter.setOnCardClickListener(new BankCardAdapter.CardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click position outside the list, which can happen if the list
                // was cleared by a refresh after the item was laid out.
                if (position < bankCards.size()) {
                    BankCardListBean.PaymentTokensBean card = bankCards.get(position);
                    if (card == null) {
                        return;
                    }
                    // Cards in use for auto reload get the taller reload dialog, the others the
                    // remove dialog; both end by removing the card.
                    if (card.isInUsedForAr()) {
                        showReloadDialog(position);
                    } else {
                        showRemoveDialog(position);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; only the add-card row is handled here.
        super.onClick(view);
        if (view.getId() == R.id.rlay_addbankcard) {
            Analytics.click(this, "a896.b8902.c23965.d44652", "clicked", Analytics.buildExtParams(Analytics.PARAM_SOURCE));
            // Mobile numbers in the add-card grayscale go straight to the new add-card screen; the
            // rest first fetch personal info, whose answer arrives in onPersonalInfoResponse.
            if (ReloadUtils.isInGrayscale(mobileNumber, ReloadConstants.ADD_CARD_GRAYSCALE_KEY)) {
                NewAutoReloadAddBankCardActivity.start(this);
            } else {
                showLoading();
                String twprogCode = ApiParams.buildPersonalInfoParams(sessionId);
                presenter.queryPersonalInfo(this, ApiEndpoints.QUERY_PERSONAL_INFO, twprogCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The card list is queried every time the page comes to the foreground, so returning from
        // the add-card or web screens shows the current cards.
        String twprogCode = ApiParams.buildBankCardListParams(accountId, sessionId, programCode, AutoReloadConstants.QUERY_TYPE);
        showLoading();
        presenter.queryBankCards(this, ApiEndpoints.QUERY_BANK_CARDS, twprogCode);
        Analytics.exposure(this, "a896.b8902.c23965", "exposure", Analytics.buildExtParams(Analytics.PARAM_SOURCE));
        // pageStart here pairs with pageEnd in onPause, so each visible period of the page is
        // tracked once.
        Analytics.pageStart(this, "a896.b8902");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pageEnd(this, "a896.b8902", "pageEnd", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.release(this);
    }

    private void showReloadDialog(final int position) {
        Analytics.exposure(this, "a896.b8902.c21377", "exposure", null);
        // The dialog is built once and reused for every card, so the clicked card is kept in a
        // field that the cached remove listener reads at click time rather than captured in the
        // listener.
        dialogCard = bankCards.get(position);
        // The view setup, listeners and tips below run only on first use; later calls only update
        // dialogCard and show the cached dialog, so tips reflect the KYC state read in
        // loadSessionData.
        if (reloadDialog == null) {
            // Built only on first use; the sizing, listeners and tips below belong to this single
            // instance.
            this.reloadDialog = new CommonDialog.CommonDialogBuilder(this).customView(R.layout.reloadsr_autoreloaddialog, false).build();

            Window window = reloadDialog.getWindow();
            // If the dialog has no window, the method returns before any listener is attached and
            // without showing the dialog.
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is fixed at 350 by 310 dp, converted to pixels for the current screen,
            // and the decor padding is cleared so the layout fills that size.
            lp.width = TngDenstityUtils.dp2px(this, 350);
            lp.height = TngDenstityUtils.dp2px(this, 310);
            window.setAttributes(lp);

            FontTextView mTextRemove = reloadDialog.findViewById(R.id.tv_remove);
            mTextRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card captured when the dialog opened is removed, even if onResume or a
                    // reload has refreshed the list since. selectedCard is kept after the request
                    // so onRemoveConfirmed can resend the removal for the same token with the
                    // code and reason the user enters.
                    selectedCard = dialogCard;
                    if (selectedCard != null) {
                        removeBankCard(selectedCard.getTokenId(), "", "");
                        reloadDialog.dismiss();
                    }
                }
            });
            TNGTipsView udtTipsView = reloadDialog.findViewById(R.id.ttv_security);
            if (StringUtils.isKycVerified(kycStatus) && FeatureFlags.isInGrayscale(mobileNumber, "user_tips_view_grayscale")) {
                udtTipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
                udtTipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.click(NewMyBankCardsActivity.this, TrackingIds.REMOVE_DIALOG_TIPS_CLICK, "clicked", null);
                        WebViewMicroApp.splicingContainerParameters(NewMyBankCardsActivity.this, AppConstants.ZERO_LIABILITY_URL
                                + "?from=" + TrackingIds.FROM_MY_BANK_CARDS
                                + "&status=COMPLETED", "Zero Liability");
                    }
                });
                String kycTips = ConfigStrings.getConfig("completeKyc");
                if (!TextUtils.isEmpty(kycTips)) {
                    udtTipsView.setKycContent(kycTips);
                    loadTipsImage(kycTips, udtTipsView);
                }
            } else {
                udtTipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                // 安全提示
                String securityHint = ConfigStrings.getConfig("deleteBankCard");
                if (!TextUtils.isEmpty(securityHint)) {
                    udtTipsView.setContent(securityHint);
                    loadTipsImage(securityHint, udtTipsView);
                }
            }

            // The keep button only dismisses; unlike the remove dialog, it logs no click.
            CommentBottomButten mKeepButton = reloadDialog.findViewById(R.id.tv_keepit);
            mKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadDialog.dismiss();
                }
            });
        }

        // Set on every show, so tapping outside always cancels the cached dialog.
        reloadDialog.setCanceledOnTouchOutside(true);
        reloadDialog.show();
    }

    private void showRemoveDialog(final int position) {
        Analytics.exposure(this, "a896.b8902.c21377", "exposure", null);
        // As in showReloadDialog, the clicked card is kept in dialogCard so the cached remove
        // listener uses the card of the latest click.
        dialogCard = bankCards.get(position);

        if (removeDialog2 == null) {
            removeDialog2 = new CommonDialog.CommonDialogBuilder(this).customView(R.layout.reloadsr_autoreloadremovedialog, false).build();

            Window window = removeDialog2.getWindow();
            if (window == null) {
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = TngDenstityUtils.dp2px(this, 350);
            // This dialog is 250 dp high, shorter than the reload dialog's 310 dp.
            lp.height = TngDenstityUtils.dp2px(this, 250);
            window.setAttributes(lp);

            FontTextView mTextRemove = removeDialog2.findViewById(R.id.tv_remove);
            mTextRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.click(NewMyBankCardsActivity.this, "a896.b8902.c21377.d39090", "clicked", null);
                    // The card captured when the dialog opened is removed, even if the list has
                    // changed since.
                    selectedCard = dialogCard;
                    if (selectedCard != null) {
                        removeBankCard(selectedCard.getTokenId(), "", "");
                        removeDialog2.dismiss();
                    }
                }
            });

            TNGTipsView udtTipsView = removeDialog2.findViewById(R.id.ttv_security);
            if (StringUtils.isKycVerified(kycStatus) && FeatureFlags.isInGrayscale(mobileNumber, "user_tips_view_grayscale")) {
                // Logged only when the dialog is first built, since this block runs once per
                // activity.
                Analytics.exposure(this, TrackingIds.REMOVE_DIALOG_TIPS_EXPOSURE, "exposure", null);
                udtTipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
                udtTipsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.click(NewMyBankCardsActivity.this, TrackingIds.REMOVE_DIALOG_TIPS_CLICK, "clicked", null);
                        WebViewMicroApp.splicingContainerParameters(NewMyBankCardsActivity.this, AppConstants.ZERO_LIABILITY_URL
                                + "?from=" + TrackingIds.FROM_MY_BANK_CARDS
                                + "&status=COMPLETED", "Zero Liability");
                    }
                });
                String kycTips = ConfigStrings.getConfig("completeKyc");
                if (!TextUtils.isEmpty(kycTips)) {
                    udtTipsView.setKycContent(kycTips);
                    loadTipsImage(kycTips, udtTipsView);
                }
            } else {
                udtTipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
                // 安全提示
                String securityHint = ConfigStrings.getConfig("deleteBankCard");
                if (!TextUtils.isEmpty(securityHint)) {
                    udtTipsView.setContent(securityHint);
                    loadTipsImage(securityHint, udtTipsView);
                }
            }

            CommentBottomButten mKeepButton = removeDialog2.findViewById(R.id.tv_keepit);
            mKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keep button logs its own click id before dismissing, separate from the
                    // remove button's id.
                    Analytics.click(NewMyBankCardsActivity.this, "a896.b8902.c21377.d39091", "clicked", null);
                    removeDialog2.dismiss();
                }
            });
        }

        removeDialog2.setCanceledOnTouchOutside(true);
        removeDialog2.show();
    }

    private void removeBankCard(String tokenId, String inputCode, String inputReason) {
        // The request body takes a list of tokens; this always sends a list holding the one token.
        List<String> tokenIds = new ArrayList<>();
        tokenIds.add(tokenId);

        // The first removal attempt sends empty code and reason; onRemoveConfirmed calls this
        // again with the values the user enters.
        String twprogCode = ApiParams.buildRemoveCardParams(sessionId, loginId, tokenIds, inputCode, inputReason, environmentInfo);

        showLoading();
        // The token is also passed on its own, separate from the request body.
        presenter.removeBankCards(this, ApiEndpoints.REMOVE_BANK_CARD, twprogCode, tokenId);
    }

    private void setupTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.mybankcards));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View button) {
                NewMyBankCardsActivity.this.finish();
            }
        });
    }

    public static void start(Context context) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, NewMyBankCardsActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    private void parseBankCards(String twprogCode) {
        // An empty response returns early, leaving the current list and visibility unchanged.
        if (TextUtils.isEmpty(twprogCode)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Malformed JSON makes Gson throw, which onBankCardsResponse catches, so the list is left
        // as it was.
        BankCardListBean bean = gson.fromJson(twprogCode, BankCardListBean.class);
        if (bean == null) {
            return;
        }
        // The list is cleared before the empty check, so a response with no payment tokens leaves
        // bankCards empty and shows the banner instead of the list.
        bankCards.clear();

        List<BankCardListBean.PaymentTokensBean> xbankCards = bean.getPaymentTokens();
        if (xbankCards == null || xbankCards.size() == 0) {
            bankListView.setVisibility(View.GONE);
            emptyBannerImage.setVisibility(View.VISIBLE);
            return;
        }
        bankListView.setVisibility(View.VISIBLE);
        emptyBannerImage.setVisibility(View.GONE);

        bankCards.addAll(xbankCards);
        // The adapter holds bankCards itself, so notifying after addAll is enough to redraw it.
        bankCardAdapter.notifyDataSetChanged();
    }

    private void checkPersonalInfo(String twprogCode) throws JSONException {
        // An empty response opens the personal info screen with an empty string.
        if (TextUtils.isEmpty(twprogCode)) {
            AutoReloadPersonalInfoActivity.start(this, "");
            return;
        }
        JSONObject jsonObject = new JSONObject(twprogCode);
        String dateOfBirth = jsonObject.optString("dateOfBirth");
        String address1 = jsonObject.optString("address1");
        String postcode = jsonObject.optString("postcode");
        String city = jsonObject.optString("city");
        String state = jsonObject.optString("state");
        String country = jsonObject.optString("country");
        // If any of the six address or birth fields is empty, the personal info screen is opened
        // with the whole response; only a complete profile goes on to the add-card request.
        if (TextUtils.isEmpty(dateOfBirth) || TextUtils.isEmpty(address1) || TextUtils.isEmpty(postcode) ||
                TextUtils.isEmpty(city) || TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
            AutoReloadPersonalInfoActivity.start(this, twprogCode);
        } else {
            // The add-card request always uses MYR as its currency; its answer arrives in
            // onFavoriteCardResponse.
            String params = ApiParams.buildAddCardParams(accountId, sessionId, "MYR", programCode, environmentInfo);
            showLoading();
            presenter.addFavoriteCard(this, ApiEndpoints.ADD_FAVORITE_CARD, params);
        }
    }

    @Override
    public void onBankCardsResponse(String twprogCode) {
        // Any exception from parsing is ignored, so a bad response leaves the previous list on
        // screen and shows no error.
        try {
            parseBankCards(twprogCode);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBankCardsError(String errMsg) {
        showErrorMessage(errMsg);
    }

    @Override
    public void onReloadBankCards(String twprogCode) {
        // An empty response triggers no refresh; any other response queries the card list again
        // with the same parameters onResume uses.
        if (TextUtils.isEmpty(twprogCode)) {
            return;
        }
        String params = ApiParams.buildBankCardListParams(accountId, sessionId, programCode, AutoReloadConstants.QUERY_TYPE);
        showLoading();
        presenter.queryBankCards(this, ApiEndpoints.QUERY_BANK_CARDS, params);
    }

    @Override
    public void onCardRemoveError(String errMsg) {
        showErrorMessage(errMsg);
    }

    @Override
    public void onRemoveConfirmed(String inputCode, String inputReason, String twprogCode) {
        // Without a card picked in a dialog there is nothing to resend, so the call is ignored.
        if (selectedCard == null) {
            return;
        }
        removeBankCard(selectedCard.getTokenId(), inputCode, inputReason);
    }

    @Override
    public void onPersonalInfoResponse(String twprogCode) throws JSONException {
        checkPersonalInfo(twprogCode);
    }

    @Override
    public void onPersonalInfoError(String errMsg) {
        showErrorMessage(errMsg);
    }

    @Override
    public void onFavoriteCardResponse(String twprogCode) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // A null bean means the web add-card screen is not opened; a parse or launch error is
            // reported to the user as an error message.
            AddFavoriteCardBean bean = gson.fromJson(twprogCode, AddFavoriteCardBean.class);
            if (bean == null) {
                return;
            }

            AutoReloadWebActivity.start(this, bean);
        } catch (Exception e) {
            // The raw response text, not an error string, is what the user sees when parsing or
            // launching fails.
            showErrorMessage(twprogCode);
        }
    }

    @Override
    public void onFavoriteError(String errMsg) {
        showErrorMessage(errMsg);
    }

    @NonNull
    @Override
    protected BaseActivityPresenter getToolbarOptions() {
        return null;
    }
}
