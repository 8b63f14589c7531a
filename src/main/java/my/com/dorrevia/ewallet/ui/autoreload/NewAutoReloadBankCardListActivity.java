/*
 * Shows the user's saved bank cards for auto reload and either returns the tapped card to the
 * calling screen or starts adding a new card. initViews reads the launching intent and stored
 * session values, then builds the presenter, the tips banner and the list. Each onResume sends a
 * card-list query, and onBankCardListLoaded refills the shared list and marks the card the caller
 * passed in. Tapping "create" may open the add-card screen directly. Otherwise it runs a
 * personal-info query, then either the personal-info form or an add-favourite-card request whose
 * success opens a web screen.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.commonui.view.TNGTipsView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.adapter.BankCardListAdapter;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.BankCardListBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AutoReloadInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.presenter.AutoReloadPresenter;
import my.com.dorrevia.ewallet.ui.newreload.reload.NewReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;
import my.com.dorrevia.ewallet.utils.TrackingIds;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.ConfigStrings;
import my.com.dorrevia.ewallet.utils.StringUtils;
import my.com.dorrevia.ewallet.view.AutoReloadView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports network results through the AutoReloadView, AddCardCallback and
 * AutoReloadInfoCallback methods below. The activity itself is the click listener for the create
 * layout.
 */
public class NewAutoReloadBankCardListActivity extends BaseActivity implements AutoReloadView, AddCardCallback,
        AutoReloadInfoCallback {

    private TNGTipsView securityTipsView;
    private BankCardListAdapter bankCardAdapter;
    private RecyclerView bankCardRecyclerView;
    private CommonTitleView titleView;
    private RelativeLayout createLayout;
    private AutoReloadPresenter presenter;
    /**
     * The card the caller passed in under EXTRA_PAYMENT_TOKEN. It is only used to pick which row
     * the adapter shows as selected.
     */
    private BankCardListBean.PaymentTokensBean selectedToken;
    private String sessionId;
    private String accountId;
    private String programCode;
    private Gson gson;
    /**
     * The adapter holds this same list instance, so it is refilled in place and must not be
     * reassigned, or the adapter would keep showing stale data.
     */
    private List<BankCardListBean.PaymentTokensBean> paymentTokenList = new ArrayList<>();
    private String kycStatus;
    private String mobileNumber;
    private FontTextView debitTextView;
    private FontTextView bankNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.acutoreloadaddbankcardactivity;
    }

    @Override
    @NonNull
    protected BaseActivityPresenter getPresenter() {
        // Returns null; this activity keeps its own AutoReloadPresenter in the presenter field
        // instead.
        return null;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.commontitleview);
        bankCardRecyclerView = findViewById(R.id.recyclerview_bank);
        createLayout = findViewById(R.id.create_layout);
        securityTipsView = findViewById(R.id.ttv_security);
        debitTextView = findViewById(R.id.tv_debit);
        bankNameView = findViewById(R.id.bank_name);
        // The same credit/debit flag decides the card-type filter sent in onResume. When it is on,
        // the header reads credit/debit and the separate debit label is hidden.
        if (ReloadUtils.isCreditDebitEnabled(this)) {
            debitTextView.setVisibility(View.GONE);
            bankNameView.setText(getResources().getString(R.string.newAutoreloadCreditDebitCard));
        } else {
            debitTextView.setVisibility(View.VISIBLE);
            bankNameView.setText(getResources().getString(R.string.autoreload_NewCredit));
        }

        // The order matters: initData must run first because showKycTips reads kycStatus and
        // mobileNumber. initRecyclerView creates the adapter that onBankCardListLoaded later
        // writes into.
        initData();
        showKycTips();
        initTitleBar();
        initRecyclerView();
        createLayout.setOnClickListener(this);
    }

    /**
     * 显示 KYC 提示
     */
    private void showKycTips() {
        // The KYC theme needs both the stored kyc flag to be true and the mobile number to fall in
        // the "user_tips_view_grayscale" rollout. Otherwise the no-KYC theme is used with a
        // different config key.
        if (StringUtils.isTrue(kycStatus) && FeatureFlags.isGrayscaleEnabled(mobileNumber, "user_tips_view_grayscale")) {
            //触达
            Analytics.logExposure(this, TrackingIds.KYC_TIPS_EXPOSURE, "exposure", null);
            securityTipsView.setKycTheme(TNGTipsView.KycTheme.KYC_THEME);
            securityTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.logClick(NewAutoReloadBankCardListActivity.this, TrackingIds.KYC_TIPS_CLICK, "clicked", null);
                    showSecurityDialog();
                }
            });
            // The same config string supplies the tip text and, parsed as JSON in loadTipsImage,
            // the banner image.
            String securityTips = ConfigStrings.getConfig("completeKyc");
            if (!TextUtils.isEmpty(securityTips)) {
                securityTipsView.setKycTips(securityTips);
                loadTipsImage(securityTips);
            }
        } else {
            securityTipsView.setKycTheme(TNGTipsView.KycTheme.NO_KYC_THEME);
            String securityTips = ConfigStrings.getConfig("autoReloadUsing");
            if (!TextUtils.isEmpty(securityTips)) {
                securityTipsView.setNoKycTips(securityTips);
                loadTipsImage(securityTips);
            }
        }
    }

    /**
     * 显示安全弹窗
     */
    private void showSecurityDialog() {
        // Assigned exactly once, so the anonymous listeners below can capture it.
        CommonDialog dialog;
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_security_hint, null);

        dialog = DialogFactory.showCustomDialog(this,
                inflate,
                R.drawable.bg_transparent,
                true,
                null,
                R.dimen.dialog_margin);
        CommentBottomButten dialogSecurity = inflate.findViewById(R.id.btn_dialog_security);
        ImageView ivDialogClose = inflate.findViewById(R.id.iv_dialog_close);
        dialogSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转 H5
                WebViewMicroApp.splicingContainerParameters(NewAutoReloadBankCardListActivity.this,
                        AppConstants.ZERO_LIABILITY_URL + "?from=" + TrackingIds.AUTO_RELOAD_SOURCE + "&status=COMPLETED", "Zero Liability");
                Analytics.logClick(dialog, TrackingIds.SECURITY_DIALOG_CONFIRM, "pageEnd", null);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        Analytics.logPageStart(dialog, TrackingIds.SECURITY_DIALOG_PAGE);
        Analytics.logExposure(dialog, TrackingIds.SECURITY_DIALOG_EXPOSURE, "exposure", null);
        // Page end is logged on every dismissal, whether from the confirm button, the close icon
        // or otherwise. This pairs with logPageStart above.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Analytics.logPageEnd(dialog, TrackingIds.SECURITY_DIALOG_PAGE, "pageEnd", null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // With the credit/debit flag on, the query asks for both card types. Otherwise an empty
        // type string is sent.
        String creditCardType = "";
        if (ReloadUtils.isCreditDebitEnabled(this)) {
            creditCardType = "CREDIT,DEBIT";
        } else {
            creditCardType = "";
        }
        String bankParams = ApiParams.buildBankCardListParams(accountId, sessionId, programCode, AutoReloadConstants.QUERY_SCENE, creditCardType);
        // presenter stays null when initData returned early. In that case the loading indicator is
        // shown but no query is sent.
        if (presenter != null) {
            presenter.queryBankCardList(this, ApiEndpoints.QUERY_BANK_CARD_LIST, bankParams);
        }
        Analytics.logExposure(this, "a896.b8900.c21375", "exposure", Analytics.buildExtParams(Analytics.DEFAULT_EXT_KEY));

        // Started on every resume and ended in onPause with the same page id, so each visit is
        // tracked as its own page view.
        Analytics.logPageStart(this, "a896.b8900");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.logPageEnd(this, "a896.b8900", "pageEnd", Analytics.buildExtParams(Analytics.DEFAULT_EXT_KEY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.release(this);
    }

    private void initData() {
        // Returning here leaves the session fields and presenter unset.
        if (getIntent() == null) {
            return;
        }
        selectedToken = (BankCardListBean.PaymentTokensBean) getIntent().getSerializableExtra(
                AutoReloadConstants.EXTRA_PAYMENT_TOKEN);

        sessionId = TngSecurityStorage.getString(this, "sessionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        mobileNumber = TngSecurityStorage.getString(this, "mobileNumber");
        // Unlike the other keys, the kyc flag is read through the application context.
        kycStatus = TngSecurityStorage.getString(App.getInstance(), "kyc");

        // The activity is passed three times: as the view and as both callback types, which is how
        // results reach the on…Success and on…Failed methods.
        presenter = new AutoReloadPresenter(this, this, this);
    }

    private void initTitleBar() {
        titleView.setTitleViesibledefault(getResources().getString(R.string.AutoReloadUsings));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        bankCardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter = new BankCardListAdapter(this, paymentTokenList);
        bankCardRecyclerView.setAdapter(bankCardAdapter);

        bankCardAdapter.setOnItemClickListener(new BankCardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Ignores taps while the list is empty, for example before the first query has
                // returned.
                if (paymentTokenList == null || paymentTokenList.size() <= 0) {
                    return;
                }
                BankCardListBean.PaymentTokensBean item = paymentTokenList
                        .get(postion);

                Intent intent = new Intent();
                // A null entry still finishes with RESULT_OK, but the intent then carries no
                // token.
                if (item != null) {
                    intent.putExtra(AutoReloadConstants.EXTRA_PAYMENT_TOKEN, item);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.create_layout) {
            // For numbers in the add-card rollout, the add-card screen opens directly. Otherwise
            // personal details are checked first, and the flow continues in checkPersonalInfo.
            if (ReloadUtils.isInGrayscale(mobileNumber, NewReloadConstants.ADD_CARD_GRAYSCALE_KEY)) {
                NewAutoReloadAddBankCardActivity.start(this);
            } else {
                Analytics.logClick(this, "a896.b8900.c21375.d39088", "clicked", Analytics.buildExtParams(Analytics.DEFAULT_EXT_KEY));
                showLoading();
                presenter.queryPersonalInfo(this, ApiEndpoints.QUERY_PERSONAL_INFO,
                        ApiParams.buildPersonalInfoParams(sessionId));
            }
        }
    }

    private void onBankCardListLoaded(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // Created lazily and shared with onAddFavoriteCardSuccess.
        if (gson == null) {
            gson = new Gson();
        }
        BankCardListBean result = gson.fromJson(response,
                BankCardListBean.class);
        if (null == result) {
            return;
        }
        // Cleared and refilled rather than replaced, because the adapter reads this exact list.
        paymentTokenList.clear();
        List<BankCardListBean.PaymentTokensBean> paymentTokens = result.getPaymentTokens();
        paymentTokenList.addAll(paymentTokens);
        // The selected row is found by token id. If the third token's id matches, selectedPosition
        // becomes 2. If several match, the last one wins; if none match, selectedPosition keeps
        // its earlier value.
        if (selectedToken != null) {
            // 标记当前已选中的卡
            for (int i = 0; i < paymentTokenList.size(); i++) {
                BankCardListBean.PaymentTokensBean item = paymentTokens.get(i);
                if (item == null) {
                    continue;
                }
                if (TextUtils.equals(item.getTokenId(), selectedToken.getTokenId())) {
                    bankCardAdapter.selectedPosition = i;
                }
            }
        }
        bankCardAdapter.notifyDataSetChanged();
    }

    private void checkPersonalInfo(String response) throws JSONException {
        // An empty response opens the personal-info form with no data.
        if (TextUtils.isEmpty(response)) {
            AutoReloadPersonalInfoActivity.start(this, "");
            return;
        }
        JSONObject result = new JSONObject(response);
        // optString returns an empty string for missing keys, so an absent field counts the same
        // as a blank one.
        String dob = result.optString("dateOfBirth");
        String address1 = result.optString("address1");
        String postalCode = result.optString("postcode");
        String city = result.optString("city");
        String state = result.optString("state");
        String country = result.optString("country");
        // If any of the six fields is blank, the user must complete personal info first, and the
        // raw response is handed to that screen. Only with all six present is an
        // add-favourite-card request sent in MYR, with the device environment info attached.
        if (TextUtils.isEmpty(dob)
                || TextUtils.isEmpty(address1)
                || TextUtils.isEmpty(postalCode)
                || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(state)
                || TextUtils.isEmpty(country)) {
            AutoReloadPersonalInfoActivity.start(this, response);
        } else {
            String envInfoJson = ApiParams.toEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
            String params = ApiParams.buildAddFavoriteCardParams(accountId, sessionId,
                    "MYR", programCode, envInfoJson);
            showLoading();
            presenter.addFavoriteCard(this, ApiEndpoints.ADD_FAVORITE_CARD, params);
        }
    }

    @Override
    public void onBankCardListSuccess(String response) throws JSONException {
        onBankCardListLoaded(response);
    }

    @Override
    public void onBankCardListFailed(String response) throws JSONException {
        // Failures from every query show the raw response through showError.
        showError(response);
    }

    @Override
    public void onPersonalInfoSuccess(String response) throws JSONException {
        checkPersonalInfo(response);
    }

    @Override
    public void onPersonalInfoFailed(String response) throws JSONException {
        showError(response);
    }

    @Override
    public void onAddFavoriteCardSuccess(String response) throws JSONException {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // The parsed result is passed on to the web flow. A null parse result ends here; any
            // exception during parsing or launch is reported to the user as an error.
            AddFavoriteCardBean result = gson.fromJson(response, AddFavoriteCardBean.class);
            if (null == result) {
                return;
            }
            // The parsed result drives the web flow that completes adding the card.
            AutoReloadWebActivity.start(this, result);
        } catch (Exception e) {
            showError(response);
        }

    }

    @Override
    public void onAddFavoriteCardFailed(String response) throws JSONException {
        showError(response);
    }

    /**
     * The tips string is expected to be JSON with an imageUrl. The shield drawable serves as both
     * placeholder and error image. A string that is not JSON, or has no imageUrl, loads no image
     * and leaves the tip text as set.
     */
    private void loadTipsImage(String securityTips) {
        try {
            JSONObject jsonObject = new JSONObject(securityTips);
            String imgurl = jsonObject.optString("imageUrl");
            if (!TextUtils.isEmpty(imgurl)) {
                ImageLoader.loadImage(this, imgurl, R.drawable.shield, R.drawable.shield, securityTipsView.getImageView());
            }
        } catch (JSONException e) {

        }
    }
}
