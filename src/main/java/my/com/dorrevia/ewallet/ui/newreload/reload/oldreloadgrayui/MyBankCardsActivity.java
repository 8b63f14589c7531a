/*
 * Lists the user's saved bank cards through AutoReloadCardPresenter, lets the user delete a card
 * through confirmation dialogs, and starts the add-card flow. Tapping a card that is in use for AR
 * shows a warning dialog first and then the normal delete dialog; other cards go straight to the
 * delete dialog. Confirming stores the card in selectedToken and sends the delete request. A
 * successful delete reloads the list, and the retry callback sends the request again for
 * selectedToken with values from the server. Session values and environment info are read once in
 * initData and reused in every request body.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.view.AutoReloadView;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.BankCardAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean.PaymentTokensBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.ApiRequests;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.request.AutoReloadCardPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AR - 我的银行卡列表
 */
public class MyBankCardsActivity extends BaseActivity implements AutoReloadView, AddCardCallback, AutoReloadInfoCallback, ApiRequests {
    private CommonTitleView titleView;
    private SwipeMenuRecyclerView recyclerView;
    private RelativeLayout addCardLayout;
    private BankCardAdapter adapter;
    private AutoReloadCardPresenter presenter;
    private String programCode;
    private String sessionId;
    private String accountId;
    /**
     * Used only in the delete-card request body.
     */
    private String loginId;
    private Gson gson;
    /**
     * Built once in initData and reused by both delete and bind requests, so it reflects the
     * environment at the time the screen was created.
     */
    private String environmentInfo;
    private String mobileNumber;

    /**
     * 当前的银行卡
     */
    private BankCardListBean.PaymentTokensBean selectedToken;
    /**
     * Shared with the adapter by reference, so it is refilled in place and never replaced.
     */
    private List<PaymentTokensBean> tokens = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.oldmybankcardsactivity;
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.banklist_recyclerview);
        addCardLayout = (RelativeLayout) findViewById(R.id.rlay_addbankcard);
        // initData must come first, because it creates the presenter that onResume and the click
        // handlers call.
        initData();
        setupRecyclerView();
        setupTitleBar();

        //添加监听
        addCardLayout.setOnClickListener(this);
    }


    private void initData() {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        loginId = TngSecurityStorage.getString(this, "loginId");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        environmentInfo = ApiParams.buildEnvInfo(
                EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        // The activity serves as the view and as all three callback interfaces.
        presenter = new AutoReloadCardPresenter(this, this, this, this);

    }



    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter(this, tokens);
        recyclerView.setAdapter(adapter);
        adapter.setCardClickListener(new BankCardAdapter.CardClickListener() {
            @Override
            public void onCardClick(View view, int position) {
                // The position is checked against the current list before use. A card with
                // isInUsedForAr true gets the extra warning dialog before the delete confirmation.
                if (position < tokens.size()) {
                    PaymentTokensBean token = tokens.get(position);
                    if (token != null) {
                        if (token.isInUsedForAr()) {
                            showAutoReloadDeleteDialog(position);
                        } else {
                            showDeleteCardDialog(token);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the add-card row is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlay_addbankcard: {
                // Users chosen by ReloadUtils open the newer add-card screen; others start with a
                // personal info request and may then go on to bind a card.
                if (ReloadUtils.isNewAddCardUser(mobileNumber, ReloadConstants.NEW_ADD_CARD_CONFIG)) {
                    AutoReloadAddBankCardActivity.start(this);
                } else {
                    //AR
                    showLoading(); //初始化加载框
                    String body = ApiParams.buildSessionParams(sessionId);
                    presenter.requestPersonalInfo(this, ApiEndpoints.PERSONAL_INFO, body);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //AR - 卡片列表
        String body = ApiParams.buildBankCardListParams(accountId, sessionId, programCode, AutoReloadConstants.CARD_LIST_TYPE);
        showLoading(); //初始化加载框
        presenter.requestBankCardList(this, ApiEndpoints.BANK_CARD_LIST, body);
        Analytics.pageStart(this,"a896.b8902");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.logPageEvent(this,"a896.b8902","pageEnd", (Map) null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.clearPage(this);
    }


    /**
     * 弹出删除框，提示AR
     */
    private void showAutoReloadDeleteDialog(final int position) {
        // The same exposure event is logged again by showDeleteCardDialog, so the AR path logs it
        // twice.
        Analytics.logExposure(this,"a896.b8902.c21377","exposure", (Map) null); //mybankcard,删除卡
        // The card is read from tokens while the position is still current, before any refresh can
        // change the list.
        final PaymentTokensBean token = tokens.get(position);
        DialogFactory.showConfirmDialog(
                this,
                getString(R.string.auto_reload_delete_card_warning_title),
                getString(R.string.auto_reload_delete_card_warning_content),
                getString(R.string.auto_reload_card_dialog_ssl_ok),
                getString(R.string.auto_reload_card_dialog_ssl_cancel),
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction action) {
                        // The second dialog is shown before this one is dismissed. The card
                        // captured when it was clicked carries through both dialogs.
                        showDeleteCardDialog(token);
                        dialog.dismiss();
                    }
                },
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction action) {
                        // Cancelling the warning only closes it; no delete dialog follows.
                        dialog.dismiss();
                    }
                },
                true);
    }


    /**
     * 弹出删除框
     */
    private void showDeleteCardDialog(final PaymentTokensBean token) {
        Analytics.logExposure(this,"a896.b8902.c21377","exposure", (Map) null); //mybankcard,删除卡
        DialogFactory.showConfirmDialog(
                this,
                getString(R.string.reload_delete_card_warning_title),
                getString(R.string.reload_delete_card_warning_content),
                getString(R.string.auto_card_dialog_ssl_ok),
                getString(R.string.auto_card_dialog_ssl_cancel),
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction action) {
                        Analytics.logClick(MyBankCardsActivity.this,"a896.b8902.c21377.d39090","clicked", (Map) null); //mybankcard,delete,确认
                        //我的银行卡删除
                        selectedToken = token;
                        if (selectedToken != null) {
                            // The first attempt sends empty strings for the two retry values; the
                            // dialog is dismissed only after the request is sent.
                            deleteCardRequest(selectedToken.getTokenId(), "", "");
                            dialog.dismiss();
                        }
                    }
                },
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction action) {
                        Analytics.logClick(MyBankCardsActivity.this,"a896.b8902.c21377.d39091","clicked", (Map) null); //mybankcard,delete,取消
                        dialog.dismiss();
                    }
                },
                true);
    }

    /**
     * 删除银行卡
     */
    private void deleteCardRequest(String tokenId, String extra, String cardInUsedForARmsg) {
        // The request takes a list of ids, but only this one card is ever put in it.
        List<String> ids = new ArrayList<>();
        ids.add(tokenId);
        String body = ApiParams.buildDeleteCardParams(sessionId, loginId, ids, extra, cardInUsedForARmsg, environmentInfo);
        //AR
        showLoading(); //初始化加载框
        // The tokenId is also passed to the presenter alongside the request body.
        presenter.deleteCard(this, ApiEndpoints.DELETE_CARD, body, tokenId);
    }


    private void setupTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.mybankcards));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                finish();
            }
        });
    }



    /**
     * A null context does nothing. Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from
     * a context that is not an Activity, such as an application context.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyBankCardsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void handleCardList(String body) {
        // An empty body, or a body that parses to a null bean, leaves the list shown before
        // unchanged.
        if (TextUtils.isEmpty(body)) {
            return;
        }

        if (gson == null) {
            gson = new Gson();
        }
        BankCardListBean bean = gson.fromJson(body, BankCardListBean.class);
        if (bean == null) {
            return;
        }
        // The list is cleared even when the response has no paymentTokens, and the adapter is
        // notified either way.
        tokens.clear();

        List<PaymentTokensBean> localtokens = bean.getPaymentTokens();
        if (localtokens != null) {
            tokens.addAll(localtokens);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty body opens the personal info screen with an empty string. Any of the six fields
     * missing or blank also opens that screen, with the raw body passed along; only a complete
     * record sends the bind request.
     */
    private void checkPersonalInfo(String body) throws JSONException {
        if (TextUtils.isEmpty(body)) {
            AutoReloadPersonalInfoActivity.start(this, "");
            return;
        }
        // Malformed JSON throws JSONException here, and it propagates out of
        // onPersonalInfoSuccess.
        JSONObject jsonObject = new JSONObject(body);
        String dob = jsonObject.optString("dateOfBirth");
        String address1 = jsonObject.optString("address1");
        String postcode = jsonObject.optString("postcode");
        String city = jsonObject.optString("city");
        String state = jsonObject.optString("state");
        String country = jsonObject.optString("country");
        if (!TextUtils.isEmpty(dob) && !TextUtils.isEmpty(address1)
                && !TextUtils.isEmpty(postcode)
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(state)
                && !TextUtils.isEmpty(country)) {
            //AR - 用户校验并绑定
            String bigbody = ApiParams.buildBindCardParams(accountId, sessionId,
                    "MYR", programCode, environmentInfo);
            showLoading(); //初始化加载框
            presenter.bindCard(this, ApiEndpoints.BIND_CARD, bigbody);
        } else {
            AutoReloadPersonalInfoActivity.start(this, body);
        }
    }


    @Override
    public void onBankCardListSuccess(String body) {
        // If parsing throws, the exception is dropped before the list is cleared, so the old list
        // stays on screen and no message is shown.
        try {
            handleCardList(body); //加载数据
        } catch (Exception e) {
        }
    }



    @Override
    public void onBankCardListFailed(String body) {
        showErrorMessage(body);
    }



    @Override
    public void onDeleteCardSuccess(String body) {
        // An empty response body skips the reload, so the removed card stays visible until the
        // next resume.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        //AR
        String nbody = ApiParams.buildBankCardListParams(accountId, sessionId,
                programCode, AutoReloadConstants.CARD_LIST_TYPE);
        showLoading(); //初始化加载框
        // Reloads the list after a successful delete so the removed card disappears.
        presenter.requestBankCardList(this, ApiEndpoints.BANK_CARD_LIST, nbody);
    }



    @Override
    public void onDeleteCardFailed(String body) {
        // Each failure callback shows the response body as the error message.
        showErrorMessage(body);
    }

    @Override
    public void onDeleteCardRetry(String stringListJSON, String inputFromArrayJSON, String inputBankCardListJSON) {
        // The first argument is sent as the extra value and the second as the AR message, where
        // the first attempt sent empty strings. The third argument is not sent. Nothing happens if
        // no card was confirmed for deletion.
        if (selectedToken != null) {
            deleteCardRequest(selectedToken.getTokenId(), stringListJSON, inputFromArrayJSON);
        }
    }

    @Override
    public void onPersonalInfoSuccess(String body) throws JSONException {
        // A JSONException from checkPersonalInfo is not caught here.
        checkPersonalInfo(body);
    }

    @Override
    public void onPersonalInfoFailed(String body) {
        showErrorMessage(body);
    }



    @Override
    public void onBindCardSuccess(String body) {
        // Parse and launch errors are reported to the user as an error message.
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // A null bean ends the flow without a message; otherwise the parsed bean opens
            // AutoReloadWebActivity.
            AddFavoriteCardBean bean = gson.fromJson(body, AddFavoriteCardBean.class);
            if (bean == null) {
                return;
            }
            AutoReloadWebActivity.start(this, bean);
        } catch (Exception e) {
            showErrorMessage(body);
        }
    }

    @Override
    public void onBindCardFailed(String body) {
        showErrorMessage(body);
    }
}
