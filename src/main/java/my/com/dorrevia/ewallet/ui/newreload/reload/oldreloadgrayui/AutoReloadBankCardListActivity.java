/*
 * Shows the user's bank cards, fetched again each time the screen resumes, highlights the card the
 * caller passed in, and hands the tapped card back to the caller as an activity result. Tapping
 * the create row either opens AutoReloadAddBankCardActivity or requests the user's personal info.
 * If that info is complete, a bind-card request follows; otherwise the personal info screen opens.
 * Server responses arrive through the callback methods that AutoReloadPresenter invokes on this
 * activity. The tokens list is shared with the adapter and the click handler, so it is refilled in
 * place.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.view.AutoReloadView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.BankCardListAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean.PaymentTokensBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.request.AutoReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AR - 换绑卡
 */
public class AutoReloadBankCardListActivity extends BaseActivity implements AutoReloadView, AddCardCallback, AutoReloadInfoCallback {
    private CommonTitleView titleView;
    private RecyclerView recyclerView;
    private RelativeLayout createLayout;
    private BankCardListAdapter adapter;
    private AutoReloadPresenter presenter;
    /**
     * Session, account and program values are read from TngSecurityStorage in readIntentExtras and
     * go into every request body built here.
     */
    private String sessionId;//sessionId
    private String accountId; //accountId
    private String programCode; //programCode
    /**
     * Used only to pick which add-card flow the create row opens.
     */
    private String mobileNumber;
    /**
     * Created on first parse and reused by both the card list and the bind-card responses.
     */
    private Gson gson;

    /**
     * 当前的银行卡
     */
    private BankCardListBean.PaymentTokensBean selectedToken;
    /**
     * The same instance is given to the adapter, so it is cleared and refilled rather than
     * reassigned; a new list would not be seen by the adapter.
     */
    private List<PaymentTokensBean> tokens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oldacutoreloadaddbankcardactivity;
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        // No base presenter is used; requests go through the presenter field created in
        // readIntentExtras.
        return null;
    }

    @Override
    protected void initView() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_bank);
        createLayout = (RelativeLayout) findViewById(R.id.create_layout);
        // Must run before onResume, because it creates the presenter and loads the session values
        // that the list request needs.
        readIntentExtras();
        setupTitleBar();
        setupRecyclerView();

        //添加监听
        createLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so cards added in screens opened from here show
        // up on return.
        showLoading(); //初始化加载框
        //AR - 卡片列表
        String body = ApiParams.buildBankCardListParams(accountId, sessionId, programCode, AutoReloadConstants.CARD_LIST_TYPE);
        // The presenter stays null when readIntentExtras returned early for a missing intent; the
        // request is then skipped, but loading is still shown.
        if (presenter != null) {
            presenter.requestBankCardList(this, ApiEndpoints.BANK_CARD_LIST, body);
        }

        Analytics.logExposure(this, "a896.b8900.c21375", "exposure", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
        // Paired with the pageEnd event logged in onPause.
        Analytics.pageStart(this, "a896.b8900");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.logPageEvent(this, "a896.b8900", "pageEnd", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.clearPage(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent, neither the selected card, the session values nor the presenter
            // are set.
            return;
        }

        // The card the caller is using now; it may be null, and then no row is marked as selected.
        selectedToken = (PaymentTokensBean) intent.getSerializableExtra(AutoReloadConstants.EXTRA_PAYMENT_TOKEN);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        // The activity is passed as the view and as both callbacks, so every response comes back
        // to the on... methods below.
        presenter = new AutoReloadPresenter(this, this, this);
    }


    private void setupTitleBar() {
        titleView.setTitleViesibledefault(
                getResources().getString(R.string.AutoReloadUsings));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                finish();
            }
        });
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardListAdapter(this, tokens);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BankCardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes into tokens. The tapped card goes back as RESULT_OK; a null
                // entry still finishes with RESULT_OK but without the extra.
                if (tokens != null && tokens.size() > 0) {
                    PaymentTokensBean token = tokens.get(position);
                    Intent data = new Intent();//创建Intent对象
                    if (token != null)
                        data.putExtra(AutoReloadConstants.EXTRA_PAYMENT_TOKEN, token);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_layout: {
                // Users chosen by ReloadUtils go to the newer add-card screen; everyone else
                // starts with a personal info request.
                if (ReloadUtils.isNewAddCardUser(mobileNumber, ReloadConstants.NEW_ADD_CARD_CONFIG)) {
                    AutoReloadAddBankCardActivity.start(this);
                } else {
                    Analytics.logClick(this, "a896.b8900.c21375.d39088", "clicked", Analytics.buildExtParams(Analytics.EXT_AUTO_RELOAD));
                    //AR
                    showLoading(); //初始化加载框
                    String body = ApiParams.buildSessionParams(sessionId);
                    presenter.requestPersonalInfo(this, ApiEndpoints.PERSONAL_INFO, body);
                }
                break;
            }
        }
    }

    private void handleBankCardList(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }

        if (gson == null) {
            gson = new Gson();
        }

        // A null bean returns before clearing, so the list shown before stays as it was.
        BankCardListBean bean = gson.fromJson(body, BankCardListBean.class);
        if (bean == null) {
            return;
        }
        tokens.clear();

        List<PaymentTokensBean> localtokens = bean.getPaymentTokens();
        if (localtokens != null) {
            tokens.addAll(localtokens);
        }
        // With no preselected card, the fresh list is shown without changing the adapter's
        // selectedPosition.
        if (selectedToken == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Matches by tokenId. For example, a selected tokenId of B and a list A, B, C give
        // selectedPosition 1. When nothing matches, the previous selectedPosition is kept; when
        // several match, the last one wins.
        for (int i = 0; i < tokens.size(); i++) {
            PaymentTokensBean token = localtokens.get(i); //卡
            if (token != null) {
                if (TextUtils.equals(token.getTokenId(), selectedToken.getTokenId())) {
                    adapter.selectedPosition = i;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty body opens the personal info screen with an empty string. optString returns an
     * empty string for a missing key, so a missing field counts the same as a blank one.
     */
    private void checkPersonalInfo(String body) throws JSONException {
        if (TextUtils.isEmpty(body)) {
            AutoReloadPersonalInfoActivity.start(this, "");
            return;
        }

        // A malformed body throws JSONException here, and it propagates out of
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
            String mendInfo = ApiParams.buildEnvInfo(
                    EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
            // Environment info is built fresh for each bind request, and the currency is fixed to
            // MYR.
            String bigbody = ApiParams.buildBindCardParams(accountId, sessionId,
                    "MYR", programCode, mendInfo);
            showLoading(); //初始化加载框
            presenter.bindCard(this, ApiEndpoints.BIND_CARD, bigbody);
        } else {
            // If any of the six fields is blank, the raw response body is passed to the personal
            // info screen.
            AutoReloadPersonalInfoActivity.start(this, body);
        }
    }

    @Override
    public void onBankCardListSuccess(String body) throws JSONException {
        handleBankCardList(body);
    }


    @Override
    public void onBankCardListFailed(String body) throws JSONException {
        // Each failure callback shows the response body as the error message.
        showErrorMessage(body);
    }


    @Override
    public void onPersonalInfoSuccess(String body) throws JSONException {
        checkPersonalInfo(body);
    }

    @Override
    public void onPersonalInfoFailed(String body) throws JSONException {
        showErrorMessage(body);
    }

    @Override
    public void onBindCardSuccess(String body) throws JSONException {
        // Any parse or launch error here is reported to the user through the error message.
        try {
            if (gson == null) {
                gson = new Gson();
            }

            // A null bean stops the flow without a message; otherwise the parsed bean opens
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
    public void onBindCardFailed(String body) throws JSONException {
        showErrorMessage(body);
    }
}
