/*
 * Shows the bank cards a user can pick for auto reload, returns the chosen card to the caller, and
 * lets the user add a new card or delete an existing one. Every onResume re-queries the card list
 * through the cashier presenter and redraws the adapter, keeping the channel passed in by the
 * caller marked. Deletion is routed by the card's extend info to one of three request paths, and
 * the deletion success handlers read the shared addCardPending flag to decide whether the add-card
 * page opens next. The security tips view at the top is themed and made clickable according to the
 * stored KYC status and a grayscale switch.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.f3.a_2;
import com.iap.ac.android.gradient.f3.b;
import com.iap.ac.android.gradient.f3.d;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.TngCardTextUtils;
import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AddFavoriteCardMvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.adapter.AddBankCimbCardAdapter;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierDeleteCarCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierQueryCardListCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.DeleteAutoReloadCardMvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.DeleteBankCardMvpView;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.KycUtils;
import my.com.dorrevia.ewallet.utils.SpmPageIds;
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动充值可用银行卡列表
 */
public class AutoReloadCimbBankCardListActivity extends BaseActivity implements AddFavoriteCardMvpView,
        DeleteBankCardMvpView, DeleteAutoReloadCardMvpView {
    /**
     * 添加银行卡的title 实现共通title
     */
    private CommonTitleView titleView;

    /**
     * Starts empty and is handed to the adapter at construction; each query callback replaces it
     * with the freshly returned list, which is then pushed to the adapter through upDataAdapter.
     */
    private ArrayList<Channels> channelList = new ArrayList<>();

    /**
     * Read from the launching intent and passed to the adapter on every refresh so the card the
     * caller already uses stays marked; it stays null when the extra or the intent is absent.
     */
    private Channels selectedChannel;

    private AddBankCimbCardAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Both request objects are built in initViews and report back through the MVP view methods
     * this activity implements.
     */
    private a_2 autoReloadRequest;
    private b bankCardRequest;
    /**
     * Built once in initViews from the current mobile environment and reused in every delete and
     * remove request body.
     */
    private String envInfo;
    private String loginId;
    private String accountId;
    /**
     * Session values are loaded in initData; if the activity has no intent, initData returns first
     * and these all stay null.
     */
    private String sessionId;
    private TNGTipsView tipsView;
    private String kycStatus;

    /**
     * Visible only when the query reports that no more cards can be added; the other two success
     * paths hide it.
     */
    private FontTextView maxCardsText;
    //收银台请求
    private d cashierPresenter;

    /**
     * Assigned by the delete dialog right after deleteChannel is called: true when the user chose
     * delete-and-add. The cashier delete and bound-card removal success handlers read it to decide
     * whether to open the add-card page.
     */
    private boolean addCardPending;
    //埋点追踪
    private com.iap.ac.android.gradient.p2.a_2 autoReloadTracker;
    private String programCode;
    private String mobileNumber;
    private ArrayList<Channels> cardList;

    /**
     * 设置实现共通title
     */
    private void initCommonTitleView() {
        // The left button closes the page and then records the back event.
        titleView.setTitleVisibleDefault(getResources().getString(R.string.AutoReloadUsings));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View v) {
                AutoReloadCimbBankCardListActivity.this.finish();
                //埋点
                autoReloadTracker.autoReloadUsingBack();
            }
        });
    }

    /**
     * Fills the selected channel and the stored session and profile values; must run before
     * initTipsView, which reads kycStatus.
     */
    private void initData() {
        //接收传递过来的值
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        selectedChannel = (Channels) intent.getSerializableExtra(AutoReloadConstants.EXTRA_SELECTED_CHANNEL);
        sessionId = StorageHelper.getString(AutoReloadCimbBankCardListActivity.this, "sessionId");
        accountId = StorageHelper.getString(AutoReloadCimbBankCardListActivity.this, "accountId");
        loginId = StorageHelper.getString(AutoReloadCimbBankCardListActivity.this, "loginId");
        kycStatus = StorageHelper.getString(App.getInstance(), "kyc");
        programCode = StorageHelper.getString(AutoReloadCimbBankCardListActivity.this, "programCode");
        mobileNumber = StorageHelper.getString(AutoReloadCimbBankCardListActivity.this, "mobileNumber");
    }

    @Override
    protected int getLayout() {
        // Registers this activity with the reload task stack as a side effect of supplying the
        // layout; onDestroy removes it again.
        ReloadTaskStackHelper.getInstance().addActivity(AutoReloadCimbBankCardListActivity.this);
        return R.layout.acutoreloadaddbankcimbcardactivity;
    }

    @Override
    protected void initViews() {
        maxCardsText = (FontTextView) findViewById(R.id.tv_MaximumCards);
        titleView = (CommonTitleView) findViewById(my.com.dorrevia.funding.R.id.commontitleview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_bank);
        tipsView = (TNGTipsView) findViewById(R.id.ttv_security);
        // initData has to precede initTipsView here because the tips theme depends on kycStatus.
        initData();
        initTipsView();

        bankCardRequest = new b(this);
        autoReloadRequest = new a_2(this);
        envInfo = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoHelper.getMobileEnvInfo());
        initCommonTitleView();
        // The tracker is created after the title listener is set, which is fine because the
        // listener only uses it when clicked.
        autoReloadTracker = new com.iap.ac.android.gradient.p2.a_2(this);
        cashierPresenter = new d(this);
        initRecyclerView();
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Wires three adapter callbacks: picking a card returns it, the add-card item opens the
     * bind-card page, and a card's disable action either offers deletion or explains why it can't
     * be removed.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AddBankCimbCardAdapter(this, channelList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemSelectClickListener(new AddBankCimbCardAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelectClick(Channels channel) {
                //埋点
                autoReloadTracker.autoReloadCardList("•••• •••• •••• " + channel.getDescription());
                autoReloadTracker.autoReloadCardState();
                // The tapped channel is marked in the adapter before the result is set and the
                // page finishes.
                adapter.upDataAdapter(channelList, channel);
                Intent intent = new Intent();
                if (channel != null) {
                    intent.putExtra(AutoReloadConstants.EXTRA_SELECTED_CHANNEL, channel);
                }
                // -1 is Activity.RESULT_OK; the caller reads the chosen card from
                // EXTRA_SELECTED_CHANNEL.
                setResult(-1, intent);
                finish();
            }
        });

        adapter.setOnIteAddCardClick(new AddBankCimbCardAdapter.AddCardOnClickListener() {
            @Override
            public void addCardOnItemClick(Channels channel) {
                goToAddCard();
                //埋点
                autoReloadTracker.autoReloadNewCard();
            }
        });

        adapter.setOnItemDisableClickListener(new AddBankCimbCardAdapter.OnItemDisableClickListener() {
            @Override
            public void onItemDisableClick(final Channels channel, boolean isClick) {
                // isClick true opens the delete dialog; false only shows a one-button dialog whose
                // close action dismisses it.
                if (isClick) {
                    showDeleteCardDialog(channel);
                } else {
                    DialogHelper.show(AutoReloadCimbBankCardListActivity.this,
                            getString(R.string.cimb_delete_invalid_Error_card_title),
                            getString(R.string.cimb_delete_invalid_Error_card_info),
                            getString(R.string.cimb_reload_close),
                            null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            },
                            null, true);
                }

            }
        });
    }

    private void goToAddCard() {
        // The bind-card page opens only when ClickGuard.instance.isFastClick() returns true;
        // otherwise the call does nothing.
        if (ClickGuard.instance.isFastClick()) {
            my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(this, "add-card", "AutoReload");
        }
    }

    /**
     * 删除A+
     *
     * @param bankCardId
     */
    private void deleteAutoReloadCard(String bankCardId) {
        // The request body omits the card id; it is passed separately so
        // onDeleteAutoReloadCardSuccess gets it back and can chain into the cashier delete.
        String params = ApiJsonBuilder.deleteAutoReloadCard(accountId, sessionId, envInfo);
        showLoadingNoCancel();
        autoReloadRequest.deleteAutoReloadCards(this, ApiUrls.DELETE_AUTO_RELOAD_CARD, params, bankCardId);
    }

    /**
     * 删除收银台
     *
     * @param cashierId
     */
    private void deleteCashierCard(String cashierId) {
        showLoadingNoCancel();
        // On success the list is refreshed, and if the user chose delete-and-add the bind-card
        // page is opened as well.
        cashierPresenter.cashierDeleteCardRequest(cashierId, new CashierDeleteCarCallBack() {
            @Override
            public void cashierDeleteSucceed() {
                hideLoading();
                queryCardList();
                if (addCardPending) {
                    goToAddCard();
                }
            }

            @Override
            public void cashierDeleteError(String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Picks the delete path from extend info. For example, from "A+" with inUsedForAr "true" gives
     * auto-reload delete followed by cashier delete; from "A+" with "false" or null gives cashier
     * delete only; any other from value, including null, gives bound-card removal with empty
     * latitude and longitude.
     */
    private void deleteChannel(Channels channel) {
        ExtendInfo extendInfo = channel.getExtendInfo();
        // Boolean.parseBoolean yields false for null and for any text other than a
        // case-insensitive "true".
        boolean inUsedForAr = Boolean.parseBoolean(extendInfo.getInUsedForAr());
        String from = extendInfo.getFrom();
        String bankCardId = channel.getChannelIndex();
        if (TextUtils.equals(from, "A+")) {
            if (inUsedForAr) {
                deleteAutoReloadCard(bankCardId);
            } else {
                deleteCashierCard(bankCardId);
            }
        } else {
            removeBankCard(bankCardId, "", "");
        }
    }

    /**
     * Both dialog actions delete the same channel; they differ only in the addCardPending value
     * that the success handlers later read.
     */
    private void showDeleteCardDialog(final Channels channel) {
        DeleteCardDialog.showDeleteCardDialog(this, channel, new DeleteCardDialog.DeleteOnClickListener() {
            @Override
            public void deleteOnItemClick(Channels channel) {
                deleteChannel(channel);
                addCardPending = false;
            }
        }, new DeleteCardDialog.AddCardOnClickListener() {
            @Override
            public void addCardOnItemClick(Channels channel) {
                deleteChannel(channel);
                addCardPending = true;
            }
        });
    }

    /**
     * A null bean is dropped without feedback; a parse or start failure shows a generic error.
     * Only a parsed bean opens the web activity.
     */
    @Override
    public void onAddFavoriteCardSuccess(String result) throws JSONException {
        try {
            AddFavoriteCardBean bean = JsonUtils.fromJson(result, AddFavoriteCardBean.class);
            if (bean == null) {
                return;
            }
            AutoReloadWebActivity.startAutoReloadWebActivity(this, bean);
        } catch (Exception e) {
            showToast(getString(R.string.mpaas_error));
        }
    }

    @Override
    public void onAddFavoriteCardError(String errorMessage) throws JSONException {
        showToast(errorMessage);
    }

    @Override
    public void onDeleteAutoReloadCardSuccess(String message, String bankCardId) throws JSONException {
        // Loading is hidden and immediately shown again by deleteCashierCard, which finishes the
        // second half of an auto-reload card deletion.
        hideLoading();
        deleteCashierCard(bankCardId);
    }

    @Override
    public void onDeleteAutoReloadCardError(String errorMessage) throws JSONException {
        hideLoading();
        showToast(errorMessage);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the reload task stack to balance the registration made in getLayout.
        ReloadTaskStackHelper.getInstance().removerActivity(AutoReloadCimbBankCardListActivity.this);
        //埋点页面关闭时调用
        autoReloadTracker.autoReloadUsingDestroy();
        e.spmMonitorOnDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //埋点
        e.spmMonitoronPause(this, "a896.b8900", "pageEnd",
                e.getTrackingTheEntryName(e.p3));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is re-queried on every resume, so it is refreshed after returning from the
        // bind-card page; queryCardList shows the loading indicator again.
        showLoadingNoCancel();
        queryCardList();
        //埋点
        e.spmMonitorExpose(this,
                "a896.b8900.c21375", "exposure", e.getTrackingTheEntryName(e.p3));
        e.spmMonitorOnStart(this, "a896.b8900");
        //埋点页面进入时添加
        autoReloadTracker.autoReloadUsingStart();


    }

    @Override
    public void onRemoveBanksRequestMvpSuccess(String json) {
        // An empty response returns at once; otherwise the pending add-card step runs before the
        // refresh, whose callbacks hide the loading indicator.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (addCardPending) {
            goToAddCard();
        }
        queryCardList();
    }

    @Override
    public void onRemoveBanksRequestMvpError(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void againDeleteBankCard(String bankId, String latitude, String longitude) {
        // Repeats the removal with the supplied coordinates instead of the empty strings that
        // deleteChannel passes.
        removeBankCard(bankId, latitude, longitude);
    }

    /**
     * Each success callback hides loading, stores the returned channel list and redraws it; they
     * differ only in whether the maximum-cards notice is shown.
     */
    private void queryCardList() {
        showLoadingNoCancel();
        cashierPresenter.cashierQueryAutoReloadCardListRequest(new CashierQueryCardListCallBack() {
            @Override
            public void cashierQueryCardNotAddCard(int num, ArrayList<Channels> channelList) {
                hideLoading();
                AutoReloadCimbBankCardListActivity.this.channelList = channelList;
                maxCardsText.setVisibility(View.VISIBLE);
                // num is formatted into the notice text, so a num of 5 fills the string's
                // placeholder with "5".
                maxCardsText.setText(String.format(getResources().getString(R.string.cimb_maxsize_Card), String.valueOf(num)));
                adapter.upDataAdapter(channelList, selectedChannel);
            }

            @Override
            public void cashierQueryCardAddCard(ArrayList<Channels> dataList, ArrayList<Channels> channelList) {
                hideLoading();
                cardList = dataList;
                AutoReloadCimbBankCardListActivity.this.channelList = channelList;
                maxCardsText.setVisibility(View.GONE);
                adapter.upDataAdapter(channelList, selectedChannel);
            }

            @Override
            public void cashierQueryCardListNoCard(ArrayList<Channels> dataList, ArrayList<Channels> channelList) {
                hideLoading();
                AutoReloadCimbBankCardListActivity.this.channelList = channelList;
                maxCardsText.setVisibility(View.GONE);
                adapter.upDataAdapter(channelList, selectedChannel);
            }

            @Override
            public void cashierQueryCardError(String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }
        });
    }

    private void removeBankCard(String bankId, String latitude, String longitude) {
        // The removal API takes a list, so the single id is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(bankId);
        String params = ApiJsonBuilder.removeBank(sessionId, loginId, list, latitude, longitude, envInfo);
        showLoadingNoCancel();
        // bankId is passed alongside the body, separately from the list inside it.
        bankCardRequest.removeBoundCards(this, ApiUrls.REMOVE_BOUND_CARDS, params, bankId);
    }

    /**
     * Inflates the security hint dialog; both the action button and the close icon dismiss it, and
     * the dismiss listener logs the page end on either path.
     */
    private void showSecurityHintDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_security_hint, null);
        final TNGDialog securityDialog = DialogHelper.show(this, view, R.drawable.bg_transparent, true, null, R.dimen.dialog_margin);
        ImageView closeView = view.findViewById(R.id.iv_dialog_close);
        CommentBottomButton commentBottomButton = view.findViewById(R.id.btn_dialog_security);

        commentBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a web container at a URL made from a constant plus from and status query
                // parameters, then records the click.
                WebViewMicroApp.Companion.splicingContainerParameters(AutoReloadCimbBankCardListActivity.this, com.iap.ac.android.gradient.g1.b.v + "?from=" + SpmPageIds.P89b5 + "&status=COMPLETED", "Zero Liability");
                e.spmMonitorOnClick(securityDialog, SpmPageIds.P223, "pageEnd", null);

                // The null and isShowing checks keep the dismiss from running on a dialog that is
                // already closed.
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityDialog != null && securityDialog.isShowing()) {
                    securityDialog.dismiss();
                }
            }

        });

        // Page start and exposure are logged once when the dialog is created; page end is logged
        // in the dismiss listener.
        e.spmMonitorOnStart(securityDialog, SpmPageIds.P232);
        e.spmMonitorExpose(securityDialog, SpmPageIds.P233, "exposure", null);

        securityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                e.spmMonitoronPause(securityDialog, SpmPageIds.P232, "pageEnd", null);
            }
        });
    }

    /**
     * A completed KYC status combined with the grayscale switch gives the KYC theme and a click
     * that opens the security dialog; any other case gets the no-KYC theme with no click listener.
     * In both branches the tip text is looked up by key and applied only when it is non-empty.
     */
    private void initTipsView() {
        if (KycUtils.isCompletedKyc(kycStatus) && com.iap.ac.android.gradient.b1.c.getUserTipsViewGrayscale()) {
            e.spmMonitorExpose(this, SpmPageIds.P240, "exposure", null);
            tipsView.setTheme(TNGTipsView.KycTheme.KYC_THEME);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.spmMonitorOnClick(this, SpmPageIds.P241, "clicked", null);
                    showSecurityHintDialog();
                }
            });
            // The tip text is also parsed as JSON by loadTipsImage to find an icon address.
            String completeKycStr = TngCardTextUtils.getTipsString("completeKyc");
            if (!TextUtils.isEmpty(completeKycStr)) {
                tipsView.setCompleteKycStyle(completeKycStr);
                loadTipsImage(completeKycStr);
            }

        } else {
            tipsView.setTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String noKycStr = TngCardTextUtils.getTipsString("autoReloadUsing");
            if (!TextUtils.isEmpty(noKycStr)) {
                tipsView.setUndoneKycStyle(noKycStr);
                loadTipsImage(noKycStr);
            }

        }
    }

    private void loadTipsImage(String text) {
        try {
            // optString returns an empty string when the key is missing, so no load is attempted;
            // a JSON parse failure is swallowed and the view keeps its current image.
            String imageUrl = new JSONObject(text).optString("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                // The shield drawable serves as both the placeholder and the error image.
                com.iap.ac.android.gradient.l2.a_2.load(this, imageUrl, R.drawable.shield, R.drawable.shield, tipsView.getImageView());
            }
        } catch (JSONException e) {
        }
    }
}
