/*
 * Runs a transfer-recipient screen. Each resume hides every section, then either shows the
 * no-Maysalian notice for "SGP" nationality or requests user info. onKycStatusLoaded passes the
 * KYC type to checkTransferEligibility, which picks the Santa banner, the recent list, an eKYC
 * access check or an additional-info request. Presenters send requests built from session values
 * read in initView, and their answers come back through the fragment's result and error callbacks.
 * TransferEnhancementListAsyncTask parses recent-transfer responses on a pool thread; its
 * callbacks d and c set the search mode and refill the shared contacts list, which the search text
 * watcher then filters or previews a typed number against.
 */
package my.com.dorrevia.ewallet.ui.transfer.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.CardItemAdapter;
import my.com.dorrevia.ewallet.adapter.TransferContactEnhancementAdapter;
import my.com.dorrevia.ewallet.adapter.TransferEnhancementGroupItemDecoration;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnFocusListener;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.model.KYCAccessCheckBean;
import my.com.dorrevia.ewallet.mvp.AdditionalInfoMvp;
import my.com.dorrevia.ewallet.mvp.NameEnquiryMvp;
import my.com.dorrevia.ewallet.mvp.NewTransferEkycMVP;
import my.com.dorrevia.ewallet.mvp.RecentTransferListMvp;
import my.com.dorrevia.ewallet.mvp.SyncPhoneListMvp;
import my.com.dorrevia.ewallet.presenter.AdditionalInfoPresenter;
import my.com.dorrevia.ewallet.presenter.NamequiryPersenter;
import my.com.dorrevia.ewallet.presenter.NewTransferEkycPresenter;
import my.com.dorrevia.ewallet.presenter.RecentTransferListPersenter;
import my.com.dorrevia.ewallet.presenter.SyncPhoneListPersenter;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.tracker.TransferTracker;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.mvp.AddFavoriteCardMvpView;
import my.com.dorrevia.ewallet.ui.autoreload.persenter.TransferJumpPersenter;
import my.com.dorrevia.ewallet.ui.newreload.PersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.dialog.FriendDialog;
import my.com.dorrevia.ewallet.ui.newtransfer.fragment.SearchHandler;
import my.com.dorrevia.ewallet.ui.transfer.TransferContactEnhancementActivity;
import my.com.dorrevia.ewallet.ui.transfer.TransferEnhancementListAsyncTask;
import my.com.dorrevia.ewallet.ui.transfer.TransferReceiveEnhancementActivity;
import my.com.dorrevia.ewallet.ui.transfer.helper.SyncContactListHelper;
import my.com.dorrevia.ewallet.ui.transfer.monitor.TransferMonitorTracker;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SpanStringUtils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One View.OnClickListener serves every button registered in initView, and the adapter's item
 * listener routes recipient taps by group title. Each presenter created in initView is given this
 * fragment as its view, so the callback methods below receive its answers.
 */
public class TransferEnhancementFragment extends BaseFragment implements View.OnClickListener, TransferContactEnhancementAdapter.OnItemClickListener,
        AdditionalInfoMvp, NameEnquiryMvp, NewTransferEkycMVP, RecentTransferListMvp, SyncPhoneListMvp, AddFavoriteCardMvpView {

    /**
     * Set in initView by casting getActivity(), so the host must be a
     * TransferReceiveEnhancementActivity; any other host throws ClassCastException there.
     */
    private TransferReceiveEnhancementActivity activity;
    private CustomEditText searchInput;
    private EditText searchEditText;
    private View whoView;
    private View verifyIdentityView;
    private CommentBottomButten upgradeNowButton;
    private CommentBottomButten notNowButton;
    /**
     * The eKYC reminder built in onAccessCheckResult. Once assigned it is reused, so later XT or
     * XD results build no second dialog. onResume dismisses it when its tag is "XT".
     */
    private TNGDialog ekycDialog;
    private NewTransferEkycPresenter ekycPresenter;
    private AdditionalInfoPresenter additionalInfoPresenter;
    private NamequiryPersenter nameEnquiryPresenter;
    private TransferJumpPersenter transferJumpPresenter;
    private SyncPhoneListPersenter syncPhonePresenter;
    private RecentTransferListPersenter recentTransferPresenter;
    private Drawable cardDrawableAdd;
    private Drawable cardDrawableVerify;

    private CdpWrapView cdpWrapView;
    private CdpWrapView cdpWrapViewUnbind;
    private TransferMonitorTracker monitorTracker;
    /**
     * Cached by checkTransferEligibility from the ekyc_grayscale_users config for this mobile
     * number and then handed to startEkycCheck.
     */
    private boolean ekycGrayscale;
    /**
     * Read under "ekyc_status" followed by the account id, so each account keeps its own stored
     * status.
     */
    private String ekycStatus;
    private View rootView;
    private String nationality;
    /**
     * Null until onKycStatusLoaded sets it from the "kyc" field. Until then the TextUtils.equals
     * checks against "RFIDTAG", "EKYC" and "BINDCARD" all fail.
     */
    private String kycType;
    private String accountId;
    private String mobileNumber;
    private View santaVerifyView;
    private FontTextView santaVerifyText;
    private View transferListView;
    private FontTextView verifyAvailableClose;
    private LinearLayout hasMaysalianLayout;
    private LinearLayout noMaysalianLayout;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Kept in rootView because initView and showCardItems look up child views through it after
        // this method returns.
        rootView = inflater.inflate(R.layout.p2p_transfer_fragment_enhancement, container, false);
        return rootView;
    }

    @Override
    protected void initView() {
        // Resolved first because the drawables and the eKYC presenter below take this activity as
        // their context.
        activity = (TransferReceiveEnhancementActivity) getActivity();

        monitorTracker = new TransferMonitorTracker(this);
        cardDrawableAdd = ContextCompat.getDrawable(activity, R.drawable.p2p_transfer_card_1);
        cardDrawableVerify = ContextCompat.getDrawable(activity, R.drawable.p2p_transfer_card_2);
        syncPhonePresenter = new SyncPhoneListPersenter(this);
        recentTransferPresenter = new RecentTransferListPersenter(this);
        additionalInfoPresenter = new AdditionalInfoPresenter(this);
        transferJumpPresenter = new TransferJumpPersenter(this);
        nameEnquiryPresenter = new NamequiryPersenter(this);
        // Unlike the other presenters, this one also takes the activity. Its access-check answer
        // arrives in onAccessCheckResult and its failures in onEkycError.
        ekycPresenter = new NewTransferEkycPresenter(activity, this);


        // Session values are read once per view creation. The user-info, recent-list, phone-sync,
        // contact-sync and KYC requests all use these copies, so a later change in storage is not
        // seen until initView runs again.
        nationality = TngSecurityStorage.getString(getActivity(), "nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        programCode = TngSecurityStorage.getString(getActivity(), "programCode");
        accountId = TngSecurityStorage.getString(getActivity(), "accountId");
        mobileNumber = TngSecurityStorage.getString(getActivity(), "mobileNumber");
        noMaysalianLayout = (LinearLayout) rootView.findViewById(R.id.no_mayslsian);
        hasMaysalianLayout = (LinearLayout) rootView.findViewById(R.id.has_mayslsian);
        santaVerifyView = rootView.findViewById(R.id.santa_verify);
        santaVerifyText = (FontTextView) rootView.findViewById(R.id.tv_santa_verify);
        transferListView = rootView.findViewById(R.id.transfer_list);


        verifyNoText = (FontTextView) rootView.findViewById(R.id.verify_no_text);
        verifyAvailableClose = (FontTextView) rootView.findViewById(R.id.verify_available_close);


        searchInput = rootView.findViewById(R.id.transfer_custom);
        addressBookButton = rootView.findViewById(R.id.transfer_address_book);
        noContactLayout = rootView.findViewById(R.id.transfer_nocontact);
        hasContactLayout = rootView.findViewById(R.id.transfer_hascontact);
        inputContactLayout = rootView.findViewById(R.id.transfer_inputcontact);
        searchNameFailLayout = rootView.findViewById(R.id.transfer_searchname_fail);
        searchNameFailText = rootView.findViewById(R.id.tv_searchname_fail);
        searchContactNextButton = rootView.findViewById(R.id.searchcantact_next);
        verifyIdentityView = rootView.findViewById(R.id.verify_identity);
        upgradeNowButton = rootView.findViewById(R.id.btn_verify_upgrade_now);
        notNowButton = rootView.findViewById(R.id.btn_verify_not_now);
        whoView = rootView.findViewById(R.id.transfer_who);

        recyclerView = rootView.findViewById(R.id.transfer_recycler_list);
        tapNextText = rootView.findViewById(R.id.tap_nextbutton_text);
        searchPhoneText = rootView.findViewById(R.id.search_phonenumber);
        searchButton = rootView.findViewById(R.id.bt_transfer_search);
        cdpWrapView = rootView.findViewById(R.id.cdpwrap_transfer_mobile);
        // Both banner wrappers are initialised with the same pair of placement codes.
        cdpWrapView.initCdpViews("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");

        cdpWrapViewUnbind = rootView.findViewById(R.id.cdpwrap_transfer_mobile_unbind_card);
        cdpWrapViewUnbind.initCdpViews("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");
        // setupSearchInput calls setMode, which uses whoView, searchInput and searchEditText, so
        // it must run after those views are found above. setupHintText likewise needs tapNextText.
        setupHintText();
        setupSearchInput();


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the contacts field itself. d and c later clear and refill that
        // same list object instead of replacing it.
        adapter = new TransferContactEnhancementAdapter(getActivity(), contacts);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // All four contact sections start hidden. The text watcher, d or c decides which one
        // becomes visible.
        noContactLayout.setVisibility(View.GONE);
        inputContactLayout.setVisibility(View.GONE);
        hasContactLayout.setVisibility(View.GONE);
        searchNameFailLayout.setVisibility(View.GONE);

        verifyAvailableClose.setOnClickListener(this);
        addressBookButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchContactNextButton.setOnClickListener(this);
        upgradeNowButton.setOnClickListener(this);
        notNowButton.setOnClickListener(this);

        // Paired with EventTracking.destroyPage in onDestroy.
        EventTracking.startPage(this, "TNGAPP.TRANSFER.MAIN");

    }

    private FontTextView verifyNoText;
    @Override
    public void onResume() {
        super.onResume();

        // Sends the exposure event on every resume, but only for numbers listed in the
        // ekyc_grayscale_users config.
        if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "ekyc_grayscale_users")) {
            EventTracking.trackExposure(this, "a895.b8984.c21500", "exposure", null);
        }

        // Only a dialog tagged "XT" is closed when the screen resumes, for example on return from
        // the verify page. An "XD" dialog stays up.
        if (ekycDialog != null && TextUtils.equals((String) ekycDialog.getDialogTag(), "XT")) {
            ekycDialog.dismiss();
        }

        // Every resume starts from a blank state, so a section left visible by the previous pass
        // cannot stay shown beside the new one.
        hideAllSections();
        // For "SGP" nationality only the notice is shown. No request is made, so no loading
        // indicator, recent list or eKYC check follows.
        if (TextUtils.equals("SGP", nationality)) {
            noMaysalianLayout.setVisibility(View.VISIBLE);
        } else {
            // The indicator started here stays visible until a later callback calls hideLoading.
            showLoading();
            nameEnquiryPresenter.request(activity, ApiUrl.USER_INFO, ApiService.requestUserinfo(sessionId, loginId));
        }
        // Starts the main-page monitor on every resume. onDestroy ends it once.
        monitorTracker.trackMainPage();
    }

    private void loadRecentTransfers() {
        // Once the fragment is detached no request is made and the list section keeps its hidden
        // state.
        if (this.getActivity() == null) {
            return;
        }
        // The list section is made visible before the request returns. Its contents are filled
        // later by d or c.
        transferListView.setVisibility(View.VISIBLE);
        String request = ApiService.buildP2pQuotaJson(sessionId, loginId, programCode, "10", "30");
        recentTransferPresenter.request(activity, ApiUrl.RECENT_TRANSFER_LIST, request);

    }


    /**
     * Santa相关逻辑
     */
    private SpannableString buildSantaSpannable(String content) {
        // Links the FAQ phrase inside content in blue with no underline and bolds the title
        // phrase; SpanStringUtils finds both phrases from string resources. Taps on the link only
        // work because checkTransferEligibility sets LinkMovementMethod on the text view.
        SpannableString spannableString = new SpannableString(content);
        SpanStringUtils.setSpanForText(spannableString, getString(R.string.transferp2p_santa_faq), new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF0064FF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Opens the FAQ page in the web container, then records the click.
                WebViewMicroApp.splicingContainerParameters(getActivity(),"https://cdn.wallet-app.example/s/faq/faq.html#/");
                TransferTracker.trackClick(getContext(), "TNGAPP.TRANSFER.MAIN.etunaiFAQTextlink");
            }
        });

        SpanStringUtils.setSpanForText(spannableString, getString(R.string.transferp2p_santa_title), new StyleSpan(Typeface.BOLD));

        return spannableString;
    }

    /**
     * Chooses the section that follows a KYC result. The Santa check runs first and can return
     * early. After that, "RFIDTAG" goes straight to the list; grayscale users go to the list for
     * "EKYC" and to handleEkycStatus otherwise; non-grayscale users go to loadAdditionalInfo.
     * Example: a grayscale user with kycType "BINDCARD" and stored status "PENDING" reaches
     * startEkycCheck and triggers the access check.
     */
    private void checkTransferEligibility() {
        ekycGrayscale = ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "ekyc_grayscale_users");
        ekycStatus = TngSecurityStorage.getString(getActivity(), "ekyc_status" + accountId);
        String santaActivity = ConfigCenterUtils.getSantaConfigForUser(mobileNumber);
        // A null Santa config skips the banner check entirely.
        if (santaActivity != null) {
            int remainingSantaAmount = TngSecurityStorage.getIntOrDefault(getContext(), "remainingSantaAmount", 0);
            // The remaining transfer amount is stored as a string and converted here. Only exactly
            // zero triggers the banner; any other value falls through to the KYC branches.
            int remainingTransferAmount = TngMoneyUtils.toInt(TngSecurityStorage.getString(getContext(), "remainingTransferAmount"));
            LogUtils.debug("remainingSantaAmount=" + remainingSantaAmount + ",remainingTransferAmount=" + remainingTransferAmount);
            if (remainingTransferAmount == 0) {
                // The stored Santa amount goes through TngMoneyUtils.centsToYuan before it is
                // placed into the message resource.
                String santaContent = getString(R.string.transferp2p_santa, TngMoneyUtils.centsToYuan(String.valueOf(remainingSantaAmount)));
                santaVerifyText.setText(buildSantaSpannable(santaContent));
                santaVerifyText.setMovementMethod(LinkMovementMethod.getInstance());
                santaVerifyView.setVisibility(View.VISIBLE);

                TransferTracker.trackExposure(getContext(), "TNGAPP.TRANSFER.MAIN.etunaiPopup");
                // Returning keeps the banner as the only visible section. Neither the recent list
                // nor any eKYC check runs.
                return;
            }
        }

        if (TextUtils.equals("RFIDTAG", kycType)) {
            loadRecentTransfers();
        } else {
            if (ekycGrayscale) {
                if (TextUtils.equals("EKYC", kycType)) {
                    loadRecentTransfers();
                } else {
                    handleEkycStatus(ekycStatus);
                }
            } else {
                loadAdditionalInfo();
            }
        }
    }

    /**
     * Only "BINDCARD" users go on to the access check. Every other type sees the verify-identity
     * section with its upgrade and not-now buttons.
     */
    private void handleEkycStatus(String ekycStatus) {
        if (TextUtils.equals("BINDCARD", kycType)) {
            startEkycCheck(ekycStatus, ekycGrayscale);
        } else {
            verifyIdentityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the five top-level sections. The contact sub-layouts inside the list section are
     * switched separately.
     */
    private void hideAllSections() {
        hasMaysalianLayout.setVisibility(View.GONE);
        noMaysalianLayout.setVisibility(View.GONE);
        santaVerifyView.setVisibility(View.GONE);
        transferListView.setVisibility(View.GONE);
        verifyIdentityView.setVisibility(View.GONE);
    }

    private void startEkycCheck(String ekycStatus, boolean ekycGrayscale) {
        // Does nothing when the status is "COMPLETED", so no section beyond those already shown
        // appears. From handleEkycStatus the grayscale flag is always true here.
        if (!TextUtils.equals(ekycStatus, "COMPLETED") && ekycGrayscale) {
            showLoading();
            ekycPresenter.checkAccess();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the monitor and page tracking before the superclass tears down.
        monitorTracker.endMainPage();
        EventTracking.destroyPage(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The not-now button and the close text both finish the hosting
        // activity.
        switch (v.getId()) {
            case R.id.transfer_address_book:
                onAddressBookClick();
                break;
            case R.id.verify_available_close:
                closeActivity();
                break;
            case R.id.bt_transfer_search:
                monitorTracker.trackMainNextBtn();
                showLoading();
                ArrayList numberList = new ArrayList();
                // Example: "+123456789" becomes "123456789", starts with "1", and becomes
                // "0123456789", ten characters, which is sent. "60123456789" passes unchanged. The
                // full field text is used here, not the truncated preview shown by the text
                // watcher.
                String senderNumber = normalizePhone(searchEditText.getText().toString());
                if (senderNumber.startsWith(localPhonePrefix)) {
                    senderNumber = "0" + senderNumber;
                }
                // On the rejected path the loading indicator started above is hidden here.
                int length = senderNumber.length();
                // The limit applies after the prefix is added, so fifteen typed digits starting
                // with "1" become sixteen and are rejected.
                if (length > maxPhoneLength) {
                    hideLoading();
                    showMessage(getString(R.string.registerphonelength));
                } else {
                    numberList.add(senderNumber);
                    // The request carries a one-number list. A failure reaches onSyncPhoneError,
                    // which shows the message.
                    String syncPhoneListRequest = ApiService.buildSyncPhoneListRequest(sessionId, loginId, programCode, numberList);
                    syncPhonePresenter.request(activity, ApiUrl.SYNC_PHONE_LIST, syncPhoneListRequest);

                }
                // Recorded for both accepted and rejected searches.
                monitorTracker.trackMainSearchInput();
                break;
            case R.id.btn_verify_not_now:
                closeActivity();
                break;
            case R.id.btn_verify_upgrade_now:
                // Records the click, then opens the eKYC verification page in the web container.
                // This screen stays open, and onResume reruns the checks on return.
                EventTracking.trackClick(TransferEnhancementFragment.class, "a895.b8984.c21500.d39330", "clicked",null);
                WebViewMicroApp.splicingContainerParameters(activity, "https://cdn.wallet-app.example/s/e-kyc/verify.html#/dispatch?from=transfer", "");
                break;
            case R.id.verify_autoreloadnotnow:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void onAddressBookClick() {
        // The button doubles as refresh and clear, matching the icon the text watcher sets. Empty
        // input refreshes contacts; any text is cleared instead.
        if (isInputEmpty()) {
            monitorTracker.trackMainRefreshBtn();//刷新按钮

            if (this.getActivity() == null) {
                return;
            }

            // When requestPermission returns true, the sync starts at once and syncingContacts is
            // set so the list callbacks keep the syncing text. Otherwise the sync runs from the
            // result callback and the flag is left unchanged.
            if (Permission.requestPermission((BaseActivity) this.getActivity(), "android.permission.READ_CONTACTS", 101, new Permission.MRequestPermissionsResult() {
                @Override
                public void onRequestPermissionsResult(int requestCode) {
                    syncContacts();
                }
            })) {
                syncingContacts = true;
                syncContacts();
            }
        } else {
            monitorTracker.trackMainClearBtn();//清理按钮
            // Clearing the text runs the text watcher, which restores the section for the current
            // mode.
            searchEditText.setText("");
        }
    }

    private boolean isInputEmpty() {
        String input = searchEditText.getText().toString();
        return TextUtils.isEmpty(input);
    }

    private void syncContacts() {
        // When the sync finishes, the callback reloads the recent list and hides the indicator.
        // The syncing text is shown just after sync() is started.
        SyncContactListHelper.SyncCallBack callBack = new SyncContactListHelper.SyncCallBack() {
            @Override
            public void onSyncFinished(String result) {
                loadRecentTransfers();
                hideLoading();
            }
        };
        new SyncContactListHelper(getActivity(), sessionId, loginId, programCode, callBack).sync();
        showLoadingText(" Syncing Contacts");
    }

    /**
     * Does nothing once the fragment is detached.
     */
    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Handles a user lookup. One match opens the transfer page at once, several open a
     * FriendDialog picker, and none or a missing userList shows the not-registered dialog.
     */
    @Override
    public void onNameEnquiryResult(String response) throws JSONException {

        // Both guards return before hideLoading, so a response arriving after the screen is gone
        // leaves the indicator alone.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // The loading indicator is hidden before an empty response returns.
        hideLoading();
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // Malformed JSON throws JSONException out of this method, which declares it.
        JSONObject jsonObject = new JSONObject(response);
        JSONArray userList = jsonObject.optJSONArray("userList");
        ArrayList<ContactBean> contactBeans = new ArrayList<>();
        if (userList != null && userList.length() == 1) {   //用户已经注册并且只有一个结果
            // Each element is re-parsed from its string form. optString gives "" for a missing
            // field rather than null.
            String item = userList.get(0).toString();
            JSONObject itemJson = new JSONObject(item);
            ContactBean contactBean = new ContactBean();
            contactBean.tngloginId = itemJson.optString("loginId");
            contactBean.tngfullname = itemJson.optString("name");
            contactBean.tngphone = itemJson.optString("mobileNumber");
            TransferContactEnhancementActivity.openContactTransfer(getActivity(), contactBean);
        } else if (userList != null && userList.length() > 1) { // 查询多个
            for (int i = 0; i < userList.length(); i++) {
                String item = userList.get(i).toString();
                JSONObject itemJson = new JSONObject(item);
                ContactBean contactBean = new ContactBean();
                contactBean.tngloginId = itemJson.optString("loginId");
                contactBean.tngfullname = itemJson.optString("name");
                contactBean.tngphone = itemJson.optString("mobileNumber");
                contactBeans.add(contactBean);
            }
            // The picker gets the whole parsed list, and an OK position indexes into that same
            // contactBeans list.
            FriendDialog mAlertDialog = new FriendDialog(getActivity(), R.style.AlertDialogStyle, contactBeans);
            mAlertDialog.show();
            mAlertDialog.setOnCancelClickListener(new FriendDialog.onCancelOnclickListener() {
                @Override
                public void onCancel() {
                    mAlertDialog.dismiss();
                }
            });
            mAlertDialog.setOnOkClickListener(new FriendDialog.onOKclickListener() {
                @Override
                public void onOk(int position) {

                    // A position of -1 or past the end leaves the picker open. A valid pick opens
                    // the transfer and dismisses it.
                    if (position != -1) {
                        if (contactBeans != null && contactBeans.size() > position) {
                            ContactBean contact = contactBeans.get(position);
                            if (contact != null) {
                                TransferContactEnhancementActivity.openContactTransfer(getActivity(), contact);
                            }
                            mAlertDialog.dismiss();
                        }
                    }

                    // Runs on every OK tap, valid or not. The cleared text then resets the
                    // sections through the text watcher.
                    searchEditText.setText("");
                }
            });
        } else { //由于用户未注册,或查询不到用户，NonUser
            // Also reached when userList is absent or has no entries.
            showNotOnTngDialog();
        }

    }

    /**
     * Hides the indicator started in onResume and shows the error text as given.
     */
    @Override
    public void onNameEnquiryError(String mess) throws JSONException {
        hideLoading();
        showMessage(mess);
    }

    @Override
    public void onRecentTransferListLoaded(JSONObject response) throws JSONException {
        // Same detach and finishing guards as onNameEnquiryResult.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // While a contact sync is running, the syncing text is shown again. showContacts clears
        // the flag once the list is drawn.
        if (syncingContacts) {
            showLoadingText(" Syncing Contacts");
        }

        // Parsing runs on a thread from a new cached pool. The callback d then updates the views
        // and the shared list.
        TransferEnhancementListAsyncTask task = new TransferEnhancementListAsyncTask(true, response, (contacts) -> d(contacts));
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    // numbers typed without the leading 0 get it prepended before searching
    private String localPhonePrefix = "1";

    /**
     * Applies a parsed recent list. A non-empty list switches to name mode and shows the grouped
     * contacts; an empty one switches to phone mode with the no-contact section. The shared
     * contacts list is refilled only at the end, after showContacts has been given the new list
     * directly.
     */
    private void d(List<ContactBean> contacts) {
        if (contacts.size() > 0) {
            contacts.get(0).toString();
            setMode(modeName);
            noContactLayout.setVisibility(View.GONE);
            inputContactLayout.setVisibility(View.GONE);
            hasContactLayout.setVisibility(View.VISIBLE);
            searchNameFailLayout.setVisibility(View.GONE);
            showContacts(contacts);

        } else {

            setMode(modePhone);
            noContactLayout.setVisibility(View.VISIBLE);
            inputContactLayout.setVisibility(View.GONE);
            hasContactLayout.setVisibility(View.GONE);
            searchNameFailLayout.setVisibility(View.GONE);
        }
        // Refilling in place keeps the adapter's list object the same one that the text watcher
        // later searches.
        this.contacts.clear();
        this.contacts.addAll(contacts);


    }

    @Override
    public void onRecentTransferListError(String msg) throws JSONException {

        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        if (syncingContacts) {
            showLoadingText(" Syncing Contacts");
        }

        // The message is shown first. The task then runs without a response, and c applies
        // whatever list it returns the same way d does.
        showMessage(msg);

        TransferEnhancementListAsyncTask task = new TransferEnhancementListAsyncTask(false, null, (contacts) -> c(contacts));
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * Same view switching and list refill as d, used on the error path.
     */
    private void c(List<ContactBean> contacts) {
        LogUtils.info("当前的集合" + contacts.size());

        if (contacts.size() > 0) {
            setMode(modeName);
            noContactLayout.setVisibility(View.GONE);
            inputContactLayout.setVisibility(View.GONE);
            hasContactLayout.setVisibility(View.VISIBLE);
            searchNameFailLayout.setVisibility(View.GONE);
            showContacts(contacts);

        } else {
            setMode(modePhone);
            noContactLayout.setVisibility(View.VISIBLE);
            inputContactLayout.setVisibility(View.GONE);
            hasContactLayout.setVisibility(View.GONE);
            searchNameFailLayout.setVisibility(View.GONE);
        }
        this.contacts.clear();
        this.contacts.addAll(contacts);
    }

    private void showContacts(List<ContactBean> contacts) {
        // Removing before adding keeps a single copy of the group decoration on the RecyclerView;
        // adding it twice would draw the headers twice.
        if (groupDecoration == null) {
            groupDecoration = new TransferEnhancementGroupItemDecoration(activity);
        } else {
            recyclerView.removeItemDecoration(groupDecoration);
        }
        // Groups are recomputed from the list being shown, so headers match the items given to
        // setItems.
        groupDecoration.setGroups(contacts);
        recyclerView.addItemDecoration(groupDecoration);

        adapter.setItems(contacts);

        // Ends the syncing state set in onAddressBookClick.
        if (syncingContacts) {
            syncingContacts = false;
        }

        // Hides loading one second later on the main looper, using a new Handler on each call.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    /**
     * Same decoration handling as showContacts, but it leaves the syncing flag and the loading
     * indicator alone because it runs on each keystroke.
     */
    private void showSearchResults(List<ContactBean> contacts) {
        if (groupDecoration == null) {
            groupDecoration = new TransferEnhancementGroupItemDecoration(activity);
        } else {
            recyclerView.removeItemDecoration(groupDecoration);
        }
        groupDecoration.setGroups(contacts);
        recyclerView.addItemDecoration(groupDecoration);

        adapter.setItems(contacts);
    }


    @Override
    public void onItemClick(View view, int position, List<ContactBean> data) {
        // Null data or a position beyond the list is ignored.
        if (data == null || data.size() <= position) {
            return;
        }
        ContactBean contact = data.get(position);
        if (contact == null || contact.getGroupTitle() == null) {
            return;
        }
        // Routes by exact group title. The first two titles open the transfer for the contact,
        // "Non-User" shows the not-registered dialog, and any other title does nothing. A null
        // title has already returned above.
        switch (contact.getGroupTitle()) {
            case "Recent":
                monitorTracker.trackMainRecentContactsBtn();
                openContact(contact);
                break;
            case "Touch 'n Go eWallet User":
                monitorTracker.trackMainOnTngAppBtn();
                openContact(contact);
                break;
            case "Non-User":
                monitorTracker.trackMainNotOnTngAppBtn();
                showNotOnTngDialog();
                break;
            default:
                // no action
                break;
        }
    }


    private void showNotOnTngDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_transfer_not_on_tng, null);
        // The layout is inflated with a null parent. Its OK button closes the dialog through
        // dismissNotOnTngDialog.
        final TNGDialog notOnTngDialog = DialogHelper.createCustomViewDialog(activity, dialogView, R.drawable.bg_transparent, false, null, R.dimen.picker_toolbar_height);
        monitorTracker.trackContactNotRegisteredPopup();
        Button button = dialogView.findViewById(R.id.transfer_to_tng_ok);
        // The lambda captures the final dialog reference, so each dialog's button closes its own
        // dialog.
        button.setOnClickListener((v) -> dismissNotOnTngDialog(notOnTngDialog, v));
    }

    /**
     * Records the got-it tap only when there is a dialog to close.
     */
    private void dismissNotOnTngDialog(TNGDialog notOnTngDialog, View v) {
        if (notOnTngDialog != null) {
            monitorTracker.trackContactNotRegisteredGotItBtn();
            notOnTngDialog.dismiss();
        }
    }

    private void openContact(ContactBean contact) {
        TransferContactEnhancementActivity.openContactTransfer(getActivity(), contact);
    }

    /**
     * No spans are set on this string, so it shows as plain text.
     */
    private void setupHintText() {
        String text = "Tap \"Next\" to transfer money to";
        SpannableString spannableString = new SpannableString(text);
        tapNextText.setText(spannableString);

    }

    /**
     * Takes the inner EditText from the custom input and sets phone mode before any listener is
     * attached, so the text clear inside setMode runs before the watcher exists.
     */
    private void setupSearchInput() {
        searchEditText = searchInput.getEditText();
        setMode(modePhone);
        searchInput.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus) {
                    // On focus the error shows only when the text is longer than maxPhoneLength.
                    // The text watcher clears or sets the error on the next edit.
                    if (TransferEnhancementFragment.this.searchEditText.getText().toString().length() > maxPhoneLength) {
                        searchInput.showError(true);
                    }
                    monitorTracker.trackMainSearchBtn();

                }
            }
        });

        // Reads currentMode and the shared contacts on every change. Both modes share one field
        // but treat its text differently.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = TransferEnhancementFragment.this.searchEditText.getText().toString();
                if (text.length() > 0) {
                    // Non-empty text shows the remove icon and empty text the refresh icon,
                    // matching the two paths in onAddressBookClick.
                    TransferEnhancementFragment.this.addressBookButton.setImageResource(R.drawable.ic_remove);
                } else {
                    TransferEnhancementFragment.this.addressBookButton.setImageResource(R.drawable.ic_refresh);
                }

                // Only a leading "+" is dropped before counting and searching.
                String number = normalizePhone(text);
                int length = number.length();

                // In phone mode any non-empty text enables the search button and previews the
                // formatted number.
                if (TransferEnhancementFragment.this.currentMode == TransferEnhancementFragment.this.modePhone) {
                    // 搜索号码
                    if (length == 0) {
                        noContactLayout.setVisibility(View.VISIBLE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);

                    } else {
                        searchButton.setCanClick(true);
                        // Only the preview is cut to maxPhoneLength; the field keeps its full
                        // text, which onClick then rejects. Example: seventeen digits preview as
                        // the first fifteen with the error flag on.
                        if (length > maxPhoneLength) {
                            number = number.substring(0, maxPhoneLength);
                            TransferEnhancementFragment.this.searchInput.showError(true);
                        } else {
                            TransferEnhancementFragment.this.searchInput.showError(false);
                        }
                        String phone = TngStringUtils.formatMalaysianPhone(number);
                        searchPhoneText.setText(phone);
                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.VISIBLE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 搜索名字
                    if (length > 0) {
                        // In name mode, all-digit text is treated as a number search among
                        // contacts; any other text is matched as a name.
                        if (TngStringUtils.isAllDigits(number)) {
                            searchButton.setCanClick(true);
                            if (number.length() > maxPhoneLength) {
                                number = number.substring(0, maxPhoneLength);
                                searchInput.showError(true);
                                // whoView is hidden while the text is over the limit. It returns
                                // only when the P2P CNY switch is off.
                                whoView.setVisibility(View.GONE);
                            } else {
                                searchInput.showError(false);
                                if (!ConfigCenterUtils.isP2pCnyOn()) {
                                    whoView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Matches are shown grouped. With no match the typed number is
                            // previewed as a new recipient instead.
                            List<ContactBean> searchResult = SearchHandler.searchByPhone(number, contacts);
                            LogUtils.info("搜索到的" + searchResult.size());
                            if (searchResult.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                showSearchResults(searchResult);
                            } else {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.VISIBLE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                String phone = TngStringUtils.formatMalaysianPhone(number);
                                searchPhoneText.setText(phone);
                            }
                        } else {
                            // Non-digit text goes to SearchHandler.searchByLocation over the same
                            // list. With no match, the fail section shows the term.
                            List<ContactBean> searchResult = SearchHandler.searchByLocation(number, contacts);
                            LogUtils.info("搜索到的" + searchResult.size());
                            if (searchResult.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                showSearchResults(searchResult);
                            } else {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.VISIBLE);
                                // The typed term, already normalized, is bolded inside the
                                // message.
                                SpannableString text1 = SpanStringUtils.boldText("'" + number + "' is not in your contact list.", number);
                                searchNameFailText.setText(text1);
                            }
                        }
                    } else {
                        // Empty text in name mode shows the full contacts list again. showContacts
                        // also schedules hideLoading.
                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.VISIBLE);
                        searchNameFailLayout.setVisibility(View.GONE);
                        showContacts(contacts);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // When the text contains an emoji, the last two characters are removed, the
                    // size of a surrogate pair. The delete edits s, so the watcher runs again on
                    // the shorter text.
                    if (TngStringUtils.containsEmoji(s.toString())) {
                        // With fewer than two characters the delete range is negative and throws;
                        // the catch logs it and the text is left as it was.
                        s.delete(s.length() - 2, s.length());
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        });
    }


    private String normalizePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        int len = phone.length();
        // Strips one leading plus sign only. Example: "+60123456789" gives "60123456789" and "++6"
        // gives "+6"; null or empty gives "".
        return len > 0 && phone.startsWith("+") ? phone.substring(1, len) : phone;
    }

    private String sessionId;
    private String loginId;
    private String programCode;
    /**
     * Shared recipient list. The adapter is built on it, d and c refill it, and the text watcher
     * and name mode search it.
     */
    private ArrayList<ContactBean> contacts = new ArrayList<>();
    private TransferContactEnhancementAdapter adapter;
    private RecyclerView recyclerView;
    private CommentBottomButten searchButton;
    private FontTextView searchPhoneText;
    private LinearLayout noContactLayout;
    private LinearLayout inputContactLayout;
    private LinearLayout hasContactLayout;
    private LinearLayout searchNameFailLayout;
    private FontTextView tapNextText;
    private FontTextView searchNameFailText;
    private CommentBottomButten searchContactNextButton;
    private ImageView addressBookButton;

    /**
     * Mode codes. currentMode starts at modeName, but setupSearchInput switches it to modePhone
     * during initView.
     */
    private int modePhone = 1;
    private int modeName = 2;
    private int currentMode = modeName;
    private TransferEnhancementGroupItemDecoration groupDecoration;
    /**
     * Longest accepted normalized number. The watcher's error flag, its preview truncation, the
     * focus check and onClick's rejection all use it.
     */
    private int maxPhoneLength = 15;
    /**
     * True while a contact sync started with permission already granted is running. showContacts
     * clears it.
     */
    private boolean syncingContacts = false;


    /**
     * Public, and does nothing once detached. The mode is stored before the text is cleared, so
     * any watcher run from the clear sees the new mode.
     */
    public void setMode(int mode) {
        if (this.getContext() == null) {
            return;
        }

        this.currentMode = mode;

        // A query typed in one mode is dropped when switching, since the other mode reads it
        // differently.
        searchEditText.setText("");

        if (mode == modePhone) {

            whoView.setVisibility(View.GONE);
            // Phone mode allows digits only and hides whoView.
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//限定只能输入数字
            searchInput.setTexts("Who to transfer",
                    "Who to transfer",
                    getString(R.string.registerphonelength),
                    "");
        } else {
            // Name mode allows text and shows whoView only when the P2P CNY switch is off.
            if (!ConfigCenterUtils.isP2pCnyOn()) {
                whoView.setVisibility(View.VISIBLE);
            }
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);//限定可以输入文字
            searchInput.setTexts("Enter name or phone number",
                    "Enter name or phone number",
                    getString(R.string.registerphonelength),
                    "");
        }

        // Hides any loading indicator, including one started by a search or a sync.
        hideLoading();
    }


    /**
     * Starts the indicator and asks for KYC additional info. The answer reaches
     * onAdditionalInfoLoaded or onAdditionalInfoError.
     */
    private void loadAdditionalInfo() {
        showLoading();
        String request = ApiService.requestKYC(sessionId);
        additionalInfoPresenter.request(activity, ApiUrl.ADDITIONAL_INFO, request);
    }

    /**
     * show connect card or verify identity
     */
    private void showCardItems(boolean isVerify, boolean isEkya, String kycStatus) {
        // Builds the two card rows in test_rv with nested scrolling off. Each call creates a new
        // adapter and layout manager.
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.test_rv);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The layout manager overrides i() to return false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean i() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        CardItemAdapter mAdapter = new CardItemAdapter(activity);
        ArrayList<CardItemAdapter.CardItem> mCardItems = new ArrayList<>();
        View.OnClickListener addCardListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去绑卡
                PPUEnterHelper.openBindCardPage(activity, "add-card", "p2p");
            }
        };
        // The add-card row carries isEkya, the BINDCARD flag, and a tap opens the bind-card page
        // with "add-card" and "p2p".
        mCardItems.add(new CardItemAdapter.CardItem(cardDrawableAdd, "Add credit/debit card", "ADD CARD", isEkya, addCardListener));

        // The verify row forwards the kycStatus argument, which onAdditionalInfoLoaded fills with
        // the raw response string, to startPersonalInfo.
        View.OnClickListener verifyClickListener = (view) -> startPersonalInfo(kycStatus, view);

        mCardItems.add(new CardItemAdapter.CardItem(cardDrawableVerify, "Verify your account", "VERIFY", isVerify, verifyClickListener));
        mAdapter.setItems(mCardItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Receives whatever showCardItems passed, despite the parameter name; the view argument is not
     * read.
     */
    private void startPersonalInfo(String accountId, View view) {

        PersonalInfoActivity.start(getActivity(), accountId);

    }


    /**
     * Counts as complete only when all six fields are non-empty strings. Example: a response with
     * every field but "postcode" is incomplete and shows the card rows. An empty response leaves
     * all six false. Complete with BINDCARD loads the recent list; every other combination shows
     * the Maysalian section and the cards.
     */
    @Override
    public void onAdditionalInfoLoaded(String response) throws JSONException {

        boolean containsdateOfBirth = false;
        boolean containsaddress1 = false;
        boolean containspostcode = false;
        boolean containscity = false;
        boolean containsstate = false;
        boolean containscountry = false;
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);

            String dateOfBirth = jsonObject.optString("dateOfBirth");
            String address1 = jsonObject.optString("address1");
            String postcode = jsonObject.optString("postcode");
            String city = jsonObject.optString("city");
            String state = jsonObject.optString("state");
            String country = jsonObject.optString("country");
            if (TextUtils.isEmpty(dateOfBirth)) { // no
                containsdateOfBirth = false;
            } else {
                containsdateOfBirth = true;
            }
            if (TextUtils.isEmpty(address1)) { // no
                containsaddress1 = false;
            } else {
                containsaddress1 = true;
            }
            if (TextUtils.isEmpty(postcode)) { // no
                containspostcode = false;
            } else {
                containspostcode = true;
            }
            if (TextUtils.isEmpty(city)) { // no
                containscity = false;
            } else {
                containscity = true;
            }
            if (TextUtils.isEmpty(state)) { // no
                containsstate = false;
            } else {
                containsstate = true;
            }
            if (TextUtils.isEmpty(country)) { // no
                containscountry = false;
            } else {
                containscountry = true;
            }

        }

        boolean isComplete = containsdateOfBirth && containsaddress1 && containspostcode && containscity && containsstate && containscountry;
        // This flag both picks the branch below and marks the add-card row in showCardItems.
        boolean isBindCard = TextUtils.equals("BINDCARD", kycType);
        if (isComplete) {
            if (isBindCard) {
                loadRecentTransfers();
            } else {
                hasMaysalianLayout.setVisibility(View.VISIBLE);
                showCardItems(isComplete, isBindCard, response);

            }

        } else {
            if (isBindCard) {
                hasMaysalianLayout.setVisibility(View.VISIBLE);
                showCardItems(isComplete, isBindCard, response);
            } else {
                hasMaysalianLayout.setVisibility(View.VISIBLE);
                showCardItems(isComplete, isBindCard, response);
            }
        }

    }

    @Override
    public void onAdditionalInfoError(String mess) throws JSONException {
        showMessage(mess);
    }

    @Override
    public void onKycStatusLoaded(String response) throws JSONException {


        // An empty response leaves kycType unchanged and runs no eligibility check.
        if (!TextUtils.isEmpty(response)) {
            JSONObject mJsonObject = new JSONObject(response);
            // optString gives "" when "kyc" is missing, so kycType becomes "" rather than null.
            kycType = String.valueOf(mJsonObject.optString("kyc"));

            checkTransferEligibility();


        }
    }


    /**
     * Only shows the error text; the search indicator started in onClick is not hidden here.
     */
    @Override
    public void onSyncPhoneError(String mess) throws JSONException {
        showMessage(mess);
    }

    @Override
    public void onAddFavoriteCardResult(String response) throws JSONException {
        // A null parse result returns quietly. Any exception during parsing or the activity start
        // is caught and not reported.
        try {

            AddFavoriteCardBean addFavoriteCardBean = JsonUtils.fromJson(response, AddFavoriteCardBean.class);
            if (addFavoriteCardBean == null) {

                return;
            }
            AutoReloadWebActivity.start(activity, addFavoriteCardBean);

        } catch (Exception e) {

        }
    }


    /**
     * Shows the order-consult error text as given.
     */
    @Override
    public void onConsultOrderError(String s) throws JSONException {
        showMessage(s);
    }


    /**
     * Hides the indicator started by startEkycCheck. No dialog is built and no list is loaded on
     * this path.
     */
    @Override
    public void onEkycError(String httpCode) {
        hideLoading();
    }

    /**
     * Handles the eKYC access check. The recent list is reloaded first, so it appears whatever the
     * status; the reminder dialog is then chosen by status code.
     */
    @Override
    public void onAccessCheckResult(String ekycStatus, KYCAccessCheckBean result) {
        if (this.getActivity() == null) {
            return;
        }

        // Runs before the result is read, so the list loads even when no dialog follows.
        loadRecentTransfers();

        String statusString = result.getStatusCode();

        // The remaining quantity is used only in the "XT" text.
        String remainingDays = result.getRemainingQty();
        CharSequence attentionContent = "";
        String attentionText = "";
        String cancelText = getString(R.string.CANCEL);
        // The "XT" content adds the remaining day count, for example "3 day(s)". It then tries to
        // bold that count. The styled result is kept, so the count shows in bold.
        if (TextUtils.equals(statusString, "XT")) {
            attentionText = remainingDays + " day(s)";
            attentionContent = getString(R.string.attention_content) + " " + attentionText;
            //加粗提醒
            try {
                SpannableString spannableString = SpanStringUtils.boldText(attentionContent.toString(), attentionText);
                if (!TextUtils.isEmpty(spannableString)) {
                    attentionContent = spannableString;
                }
            } catch (Resources.NotFoundException e) {
            }
        } else if (TextUtils.equals(statusString, "XD")) {
            // "XD" uses a fixed message. Any other code leaves the content empty, and no dialog is
            // created below.
            attentionContent = getString(R.string.attention_over_2_weeks);
        }
        String verifyText = getString(R.string.verify_identity);
        // For "PENDING" or "REJECT" the verify button reads check status instead of verify
        // identity.
        if (TextUtils.equals(ekycStatus, "PENDING") || TextUtils.equals(ekycStatus, "REJECT")) {
            verifyText = getString(R.string.check_status);
        }
        // Inflated on every call, even when an existing dialog means this view is never shown.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transfer_2_weeks, null);
        FontTextView tvContent = view.findViewById(R.id.tv_attention_content);
        FontTextView tvVerify = view.findViewById(R.id.tv_verify_identity);
        FontTextView tvCancel = view.findViewById(R.id.tv_verify_cancel);
        tvContent.setText(attentionContent);
        tvVerify.setText(verifyText);
        tvCancel.setText(cancelText);
        if (TextUtils.equals(statusString, "XT")) {
            // Built only when no dialog exists yet. A later XT result keeps the existing dialog
            // and its old text.
            if (ekycDialog == null) {
                ekycDialog = DialogHelper.createCustomViewDialog(getActivity(), view, R.drawable.toast_bg, false, statusString, 0);


                // Records the click, then opens the verification page. The dialog stays until
                // onResume closes it.
                tvVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EventTracking.trackClick(ekycDialog, "a895.b8984.c21501.d39331", "clicked", null);

                        openVerifyWeb();
                    }
                });

                // XT cancel only dismisses, leaving the user on the list.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ekycDialog != null) {
                            ekycDialog.dismiss();
                        }
                    }
                });

                //埋点曝光
                EventTracking.trackExposure(ekycDialog, "a895.b8984.c21501", "exposure", null);
            }
        } else if (TextUtils.equals(statusString, "XD")) {
            // Same one-time creation as the XT branch, but with a different cancel action.
            if (ekycDialog == null) {
                ekycDialog = DialogHelper.createCustomViewDialog(getActivity(), view, R.drawable.toast_bg, false, statusString, 0);
                tvVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracking.trackClick(ekycDialog, "a895.b8984.c21501.d39331", "clicked", null);

                        openVerifyWeb();

                    }
                });

                // XD cancel finishes the activity, leaving the transfer screen entirely.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

                //埋点曝光
                EventTracking.trackExposure(ekycDialog, "a895.b8984.c21501", "exposure", null);

            } else {

                // An existing XD dialog only has its verify label switched to check status for
                // "PENDING" or "REJECT".
                if (TextUtils.equals(ekycStatus, "PENDING") || TextUtils.equals(ekycStatus, "REJECT")) {
                    FontTextView tvVerifyUpdate = ekycDialog.findViewById(R.id.tv_verify_identity);
                    String verifyTextUpdate = getString(R.string.check_status);
                    tvVerifyUpdate.setText(verifyTextUpdate);

                }
            }
        }

    }

    /**
     * Opens the same verification page as the upgrade-now button.
     */
    private void openVerifyWeb() {
        WebViewMicroApp.splicingContainerParameters(activity, "https://cdn.wallet-app.example/s/e-kyc/verify.html#/dispatch?from=transfer", "");
    }


}
