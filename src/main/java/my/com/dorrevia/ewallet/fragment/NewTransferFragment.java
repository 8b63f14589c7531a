/*
 * Runs the send-money screen: it picks which panel to show from the stored nationality and the
 * server's KYC status, lets the user filter saved contacts by name or number, and looks numbers up
 * on the server before opening NewTransferContactActivity. initData finds the views, builds one
 * presenter per request type with this fragment as listener, and reads the session values once.
 * onResume then hides every panel and either shows the unverified panel or requests the user
 * status. The callback methods here receive presenter results and chain on, so a KYC status can
 * lead to recent transfers, a card and profile query, an access-check dialog or the reload panel.
 * The shared contacts list, inputMode and the phone field's text watcher decide which of four
 * result layouts is visible.
 */
package my.com.dorrevia.ewallet.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.ContactAdapter;
import my.com.dorrevia.ewallet.adapter.OptionsAdapter;
import my.com.dorrevia.ewallet.adapter.SectionDecoration;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.callback.AutoReloadView;
import my.com.dorrevia.ewallet.callback.FavoriteCardCallback;
import my.com.dorrevia.ewallet.callback.InboxCallback;
import my.com.dorrevia.ewallet.callback.KycStatusCallback;
import my.com.dorrevia.ewallet.callback.UserLookupCallback;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.edittext.OnEditFocusListener;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.constant.AppConstants;
import my.com.dorrevia.ewallet.lib.common.units.Phone;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.PermissionHelper;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.model.KYCAccessCheckBean;
import my.com.dorrevia.ewallet.presenter.AccessPresenter;
import my.com.dorrevia.ewallet.presenter.CardInfoPresenter;
import my.com.dorrevia.ewallet.presenter.ContactSearchPresenter;
import my.com.dorrevia.ewallet.presenter.InboxPresenter;
import my.com.dorrevia.ewallet.presenter.RecentTransferPresenter;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadPersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadWebActivity;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.autoreload.bean.AddFavoriteCardBean;
import my.com.dorrevia.ewallet.ui.autoreload.callback.AddCardCallback;
import my.com.dorrevia.ewallet.ui.autoreload.callback.PersonalInfoCallback;
import my.com.dorrevia.ewallet.ui.autoreload.request.AddCardPresenter;
import my.com.dorrevia.ewallet.ui.newreload.PersonalInfoActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstants;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.AutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.presenter.ReloadUtils;
import my.com.dorrevia.ewallet.ui.newtransfer.ContactLookupTask;
import my.com.dorrevia.ewallet.ui.newtransfer.NewSyncContactListActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferContactActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferReceiveActivity;
import my.com.dorrevia.ewallet.utils.AppKeys;
import my.com.dorrevia.ewallet.utils.ContactPickerDialog;
import my.com.dorrevia.ewallet.utils.FeatureFlags;
import my.com.dorrevia.ewallet.utils.HighlightUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the click and item listeners, it implements every presenter callback interface so that
 * each presenter built in initData can report back to this one instance.
 */
public class NewTransferFragment extends  BaseFragment implements View.OnClickListener, ContactAdapter.OnItemClickListener, AutoReloadView, UserLookupCallback, KycStatusCallback, InboxCallback, FavoriteCardCallback, AddCardCallback, PersonalInfoCallback {
    /**
     * The host activity, cast once in initData; the presenters and the web and dialog helpers all
     * receive it.
     */
    private NewTransferReceiveActivity activity;
    private View rootView;
    private LinearLayout unverifiedLayout;
    private LinearLayout verifiedLayout;
    private LinearLayout reloadLayout;
    private View transferListView;
    private FontTextView verifyNoText;
    private FontTextView verifyCloseView;
    private ImageView addressBookIcon;
    private View verifyIdentityView;
    private View whoView;
    private CommentBottomButten upgradeNowButton;
    private CommentBottomButten verifyNotNowButton;
    /**
     * The locally stored eKYC status for the current account, read again on each checkKycStatus
     * call and passed on to handleKycStatus.
     */
    private String ekycStatus;

    /**
     * The contact list shared by the adapter, the lookup callbacks and the name and phone filters.
     * Its contents are replaced only in the lookup result callbacks, and the filters read it on
     * every keystroke.
     */
    private ArrayList<ContactBean> contacts = new ArrayList<>();

    private CustomEditText transferInput;

    private LinearLayout noContactLayout;
    private LinearLayout inputContactLayout;
    private LinearLayout hasContactLayout;
    private LinearLayout searchNameFailLayout;
    private FontTextView tapNextText;
    private FontTextView searchPhoneText;
    private FontTextView searchNameFailText;

    private EditText phoneInput;
    private CommentBottomButten searchButton;
    private CommentBottomButten searchContactNextButton;
    private RecyclerView recyclerView;

    private SectionDecoration sectionDecoration;
    public DividerItemDecoration dividerDecoration;

    /**
     * The longest number accepted. Longer input is cut to this length for display, and the Search
     * button rejects a number above it.
     */
    private int maxPhoneLength = 15;
    private ContactAdapter contactAdapter;
    /**
     * A number typed with this leading digit gets a "0" in front before the server search, so
     * "123456789" is sent as "0123456789".
     */
    private String countryPrefix = "1";

    /**
     * The two input modes. In phone mode (1) the field takes digits only; in name mode (2) it
     * takes text and filters the saved contacts. inputMode starts as name mode, but
     * setupPhoneInput switches it to phone mode during initData.
     */
    private int modePhone = 1;
    private int modeName = 2;
    private int inputMode = modeName;

    private String sessionId;
    private FontTextView addCardButton;
    private FontTextView autoReloadNotNowButton;

    private Gson gson;
    /**
     * The single access-status dialog. It is reused while non-null, and onResume drops it only
     * when its tag is "XT".
     */
    private CommonDialog statusDialog;
    private AccessPresenter accessPresenter;
    private CardInfoPresenter cardInfoPresenter;
    private InboxPresenter inboxPresenter;
    private AddCardPresenter addCardPresenter;
    private ContactSearchPresenter contactSearchPresenter;
    private RecentTransferPresenter recentTransferPresenter;
    private Drawable cardDrawable1;
    private Drawable cardDrawable2;
    /**
     * Holds the result of the "ekyc_grayscale_users" flag from the last checkKycStatus call.
     */
    private boolean ekycGrayscale;
    private String nationality;
    private String loginId;
    private String programCode;
    /**
     * The "kyc" value from the last user-status response. checkKycStatus, handleKycStatus and
     * onPersonalInfoFetched all branch on it, so it must be set before any of them runs.
     */
    private String kycStatus;
    private String accountId;
    private String mobileNumber;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initData and showReloadOptions look up every view
        // through it.
        rootView = inflater.inflate(R.layout.p2p_transfer_fragment, container, false);
        return rootView;
    }

    @Override
    protected void initData() {
        // This cast throws ClassCastException if the fragment is hosted by any other activity
        // type.
        activity = (NewTransferReceiveActivity) getActivity();
        cardDrawable1 = ContextCompat.getDrawable(activity, R.drawable.p2p_transfer_card_1);
        cardDrawable2 = ContextCompat.getDrawable(activity, R.drawable.p2p_transfer_card_2);
        contactSearchPresenter = new ContactSearchPresenter<>(this);
        recentTransferPresenter = new RecentTransferPresenter<>(this);
        cardInfoPresenter = new CardInfoPresenter<>(this);
        addCardPresenter = new AddCardPresenter(this, this);
        inboxPresenter = new InboxPresenter<>(this);
        accessPresenter = new AccessPresenter(activity, this);
        // The session values are read once here, so a change in storage is not seen until the
        // fragment runs initData again.
        nationality = TngSecurityStorage.getString(getActivity(), "nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        programCode = TngSecurityStorage.getString(getActivity(), "programCode");
        accountId = TngSecurityStorage.getString(getActivity(), "accountId");
        mobileNumber = TngSecurityStorage.getString(getActivity(), "mobileNumber");
        unverifiedLayout = (LinearLayout) rootView.findViewById(R.id.no_mayslsian);
        verifiedLayout = (LinearLayout) rootView.findViewById(R.id.has_mayslsian);
        transferListView = rootView.findViewById(R.id.transfer_list);
        verifyNoText = (FontTextView) rootView.findViewById(R.id.verify_no_text);
        verifyCloseView = (FontTextView) rootView.findViewById(R.id.verify_available_close);
        transferInput = (CustomEditText) rootView.findViewById(R.id.transfer_custom);
        addressBookIcon = (ImageView) rootView.findViewById(R.id.transfer_address_book);
        noContactLayout = (LinearLayout) rootView.findViewById(R.id.transfer_nocontact);
        hasContactLayout = (LinearLayout) rootView.findViewById(R.id.transfer_hascontact);
        inputContactLayout = (LinearLayout) rootView.findViewById(R.id.transfer_inputcontact);
        searchNameFailLayout = (LinearLayout) rootView.findViewById(R.id.transfer_searchname_fail);
        searchNameFailText = (FontTextView) rootView.findViewById(R.id.tv_searchname_fail);
        searchContactNextButton = (CommentBottomButten) rootView.findViewById(R.id.searchcantact_next);
        verifyIdentityView = rootView.findViewById(R.id.verify_identity);
        reloadLayout = (LinearLayout)rootView.findViewById(R.id.reload_mayslsian2);

        upgradeNowButton = (CommentBottomButten) rootView.findViewById(R.id.btn_verify_upgrade_now);
        verifyNotNowButton = (CommentBottomButten)rootView.findViewById(R.id.btn_verify_not_now);
        whoView = rootView.findViewById(R.id.transfer_who);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.transfer_recycler_list);
        tapNextText = (FontTextView) rootView.findViewById(R.id.tap_nextbutton_text);
        searchPhoneText = (FontTextView) rootView.findViewById(R.id.search_phonenumber);
        searchButton = (CommentBottomButten) rootView.findViewById(R.id.bt_transfer_search);
        addCardButton = (FontTextView) rootView.findViewById(R.id.verify_autoreloadaddcard);
        autoReloadNotNowButton = (FontTextView) rootView.findViewById(R.id.verify_autoreloadnotnow);

        // setupPhoneInput must run after whoView and transferInput are found, because its
        // setInputMode call uses both.
        setupHint();
        setupPhoneInput();
        // The adapter is built on the shared contacts list, so the list starts out empty until a
        // lookup callback fills it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactAdapter = new ContactAdapter(getActivity(), contacts);
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(this);

        // All four result layouts start hidden. The text watcher and the lookup callbacks later
        // show exactly one of them at a time.
        noContactLayout.setVisibility(View.GONE);
        inputContactLayout.setVisibility(View.GONE);
        hasContactLayout.setVisibility(View.GONE);
        searchNameFailLayout.setVisibility(View.GONE);

        verifyCloseView.setOnClickListener(this);
        addressBookIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchContactNextButton.setOnClickListener(this);
        upgradeNowButton.setOnClickListener(this);
        verifyNotNowButton.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
        autoReloadNotNowButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exposure is recorded on every resume for users in the eKYC flag group, before any
        // status is known.
        if (FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users")) {
            Analytics.trackExposure(this, "a895.b8984.c21500", "exposure", null);
        }
        // Only an "XT" dialog is dropped here, and statusDialog is set to null so the next
        // onAccessChecked can build a fresh one. An "XD" dialog stays, so a later "XD" result only
        // updates its button text.
        if (statusDialog != null && TextUtils.equals((String) statusDialog.getTag(), "XT")) {
            statusDialog.dismiss();
            statusDialog = null;
        }
        // Every panel is hidden first so that only the branch taken below, or the callbacks it
        // triggers, decides what is visible.
        hideAllViews();
        // For "SGP" no request is made and the unverified panel is the final state. Every other
        // nationality waits for the user-status response, which reaches onKycStatusLoaded.
        if (TextUtils.equals("SGP", nationality)) {
            unverifiedLayout.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            String userParams = ApiParams.userStatusParams(sessionId, loginId);
            inboxPresenter.request(activity, ApiEndpoints.USER_STATUS, userParams);
        }
    }

    /**
     * get recent transfer
     */
    private void loadRecentTransfers() {
        // A late callback can arrive after the fragment has detached, in which case nothing is
        // shown or requested.
        if (getActivity() == null){
            return;
        }
        transferListView.setVisibility(View.VISIBLE);
        // The "10" and "30" are passed through unchanged to ApiParams.transactionParams.
        String transactionParams = ApiParams.transactionParams(sessionId, loginId, programCode, "10", "30");
        recentTransferPresenter.request(activity, ApiEndpoints.TRANSACTIONS, transactionParams);
    }

    /**
     * Routes on kycStatus. "RFIDTAG" always loads the list. With the eKYC flag on, "EKYC" loads
     * the list and anything else goes to handleKycStatus. Otherwise users in the KYC group get a
     * card query, and everyone else sees the list for "BINDCARD" or the reload panel. For example,
     * "BINDCARD" with the flag on and a stored status of "PENDING" leads to checkAccess and an
     * access request.
     */
    private void checkKycStatus() {
        ekycGrayscale = FeatureFlags.isEnabled(mobileNumber, "ekyc_grayscale_users");
        // The storage key is "ekyc_status" followed by the account id, so each account keeps its
        // own value.
        ekycStatus = TngSecurityStorage.getString(getActivity(), "ekyc_status" + accountId);
        if (TextUtils.equals("RFIDTAG", kycStatus)) {
            loadRecentTransfers();
        } else if (ekycGrayscale) {
            if (TextUtils.equals("EKYC", kycStatus)) {
                loadRecentTransfers();
            } else {
                handleKycStatus(ekycStatus);
            }
        } else if (ReloadUtils.isInGroup(mobileNumber, ReloadConstants.KYC_GROUP)) {
            queryCardStatus();
        } else {
            if (TextUtils.equals("BINDCARD", kycStatus)) {
                loadRecentTransfers();
            } else {
                reloadLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only "BINDCARD" users go on to the access check; any other status shows the identity
     * verification panel and no request is sent.
     */
    private void handleKycStatus(final String status) {
        if (TextUtils.equals("BINDCARD", kycStatus)) {
            checkAccess(status, ekycGrayscale);
        } else {
            verifyIdentityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the five top-level panels but not the four search result layouts inside the transfer
     * list.
     */
    private void hideAllViews() {
        verifiedLayout.setVisibility(View.GONE);
        unverifiedLayout.setVisibility(View.GONE);
        transferListView.setVisibility(View.GONE);
        verifyIdentityView.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
    }

    /**
     * The access request is sent only when the eKYC status is not "COMPLETED" and the gray flag is
     * on; otherwise the recent list is shown.
     */
    private void checkAccess(final String status, final boolean ekycGrayscale) {
        // The parameter shadows the field of the same name; checkKycStatus passes the field's
        // value, so the two agree.
        if (!TextUtils.equals(status, "COMPLETED") && ekycGrayscale) {
            // The loading indicator stays up until onAccessChecked runs and loads the list.
            showLoading();
            accessPresenter.checkAccess();
        } else {
            loadRecentTransfers();
        }
    }

    @Override
    public void onDestroy() {
        // Analytics.release runs after super.onDestroy, for this fragment's tracking.
        super.onDestroy();
        Analytics.release(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When requestPermission returns true, the contact sync screen opens at once.
            // Otherwise it opens from the permission callback, which checks again that the
            // fragment is still attached.
            case R.id.transfer_address_book:
                if (getActivity() == null){
                    return;
                }
                final Intent intent = new Intent(getActivity(), NewSyncContactListActivity.class);
                boolean isGrant = PermissionHelper.requestPermission((BaseActivity) getActivity(),
                        Manifest.permission.READ_CONTACTS,  101, new PermissionHelper.Callback() {
                            @Override
                            public void onPermissionResult(int whichGrant) {
                                if (getActivity() == null){
                                    return;
                                }
                                startActivity(intent);
                            }
                        });
                if (isGrant) {
                    if (getActivity() == null){
                        return;
                    }
                    startActivity(intent);
                }
                break;
            // The "not now" buttons on both prompts and the close link all finish the host
            // activity rather than just hiding a panel.
            case R.id.btn_verify_not_now:
                closeScreen();
                break;
            case R.id.btn_verify_upgrade_now:
                // The flag check below picks the same tips URL as openTransferTips.
                Analytics.trackClick(NewTransferFragment.class, "a895.b8984.c21500.d39330", "clicked", null);
                String kycUrl;
                if (FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale")) {
                    kycUrl = AppConstants.TRANSFER_TIPS_URL_GRAYSCALE + "?from=transfer";
                } else {
                    kycUrl = AppConstants.TRANSFER_TIPS_URL + "?from=transfer";
                }
                WebViewMicroApp.splicingContainerParameters(activity, kycUrl, "");
                break;
            case R.id.bt_transfer_search:
                // Loading is shown before validation, so the length check must call hideLoading
                // itself when it rejects the input.
                showLoading();
                List<String> phoneNumbers = new ArrayList<>();
                String phoneText = phoneInput.getText().toString();
                // The prefix is added before the length check. A 15-digit number that starts with
                // "1" becomes 16 characters long and is rejected with the length message.
                if (phoneText.startsWith(countryPrefix)) {
                    phoneText = "0" + phoneText;
                }
                if (phoneText.length() > maxPhoneLength) {
                    hideLoading();
                    showToast(getString(R.string.registerphonelength));
                    return;
                }
                // Only one number is sent, but the request takes a list. The matches come back
                // through onUserLookup.
                phoneNumbers.add(phoneText);
                String contactParams = ApiParams.contactSearchParams(sessionId, loginId, programCode, phoneNumbers);
                contactSearchPresenter.request(activity, ApiEndpoints.CONTACT_SEARCH, contactParams);
                break;
            case R.id.verify_available_close:
                closeScreen();
                break;
            case R.id.verify_autoreloadaddcard:
                // Sends the same card query as queryCardStatus, but through addCardPresenter, so
                // the reply reaches that presenter's callbacks.
                showLoading();
                String cardQueryParams = ApiParams.cardQueryParams(sessionId);
                addCardPresenter.request(activity, ApiEndpoints.CARD_QUERY, cardQueryParams);
                break;
            case R.id.verify_autoreloadnotnow:
                closeScreen();
                break;
        }
    }

    private void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onContactsLoaded(JSONObject userProfiles) throws JSONException {
        // Both checks make a result that arrives after the fragment has detached, or while the
        // activity is finishing, do nothing.
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // The true flag and the server profiles go to ContactLookupTask. Its callback receives the
        // final list and switches the layouts.
        new ContactLookupTask(true, userProfiles, new ContactLookupTask.Callback() {
            @Override
            public void onResult(final List<ContactBean> contacts) {


                // setInputMode clears the field, which runs the text watcher while the shared list
                // still holds the old contacts. The explicit showContactList call and the list
                // replacement below are what put the new results on screen.
                if (contacts.size() > 0) {
                    LogUtils.log(contacts.get(0).toString() + "当前的集合" + contacts.size());
                    // 切换为 Search Contact Found
                    setInputMode(modeName);
                    noContactLayout.setVisibility(View.GONE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.VISIBLE);
                    searchNameFailLayout.setVisibility(View.GONE);
                    showContactList(contacts);
                } else {
                    // 切换为Search Contact No Found
                    setInputMode(modePhone);
                    noContactLayout.setVisibility(View.VISIBLE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.GONE);
                    searchNameFailLayout.setVisibility(View.GONE);
                }
                // The shared list is replaced only after the layouts switch, so later keystrokes
                // filter the new contacts.
                NewTransferFragment.this.contacts.clear();
                NewTransferFragment.this.contacts.addAll(contacts);

            }
        }).execute();
    }

    //只为了刷新联系人列表的
    @Override
    public void onContactsError(String error) throws JSONException {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // The error is shown first, and the task then runs with false and no profiles. The screen
        // still falls into the found or not-found layout from whatever list the task returns.
        showToast(error);
        new ContactLookupTask(false, null, new ContactLookupTask.Callback() {
            @Override
            public void onResult(final List<ContactBean> contacts) {
                LogUtils.log("当前的集合" + contacts.size());
                if (contacts.size() > 0) {
                    // 切换为 Search Contact Found
                    setInputMode(modeName);
                    noContactLayout.setVisibility(View.GONE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.VISIBLE);
                    searchNameFailLayout.setVisibility(View.GONE);
                    showContactList(contacts);
                } else {
                    // 切换为Search Contact No Found
                    setInputMode(modePhone);
                    noContactLayout.setVisibility(View.VISIBLE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.GONE);
                    searchNameFailLayout.setVisibility(View.GONE);
                }
                NewTransferFragment.this.contacts.clear();
                NewTransferFragment.this.contacts.addAll(contacts);

            }
        }).execute();

    }

    /**
     * Switches the list to section headers for the full contact list. The divider is taken off so
     * both are never drawn together. The existing section decoration is removed before it is
     * re-added, so only one copy stays attached, and it gets the same list as the adapter so its
     * headers match the rows.
     */
    private void showContactList(List<ContactBean> contacts) {
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
        if (sectionDecoration == null){
            sectionDecoration = new SectionDecoration(activity);
        } else {
            recyclerView.removeItemDecoration(sectionDecoration);
        }
        sectionDecoration.setData(contacts);
        recyclerView.addItemDecoration(sectionDecoration);
        contactAdapter.setData(contacts);
    }

    /**
     * Mirrors showContactList for filtered results, which get plain vertical dividers instead of
     * section headers. Each decoration is removed before it is added so that only one copy is ever
     * attached.
     */
    private void showContactListWithDivider(List<ContactBean> contacts) {

        if (sectionDecoration != null) {
            recyclerView.removeItemDecoration(sectionDecoration);
        }
        if (dividerDecoration == null) {
            dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        } else {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
        recyclerView.addItemDecoration(dividerDecoration);
        contactAdapter.setData(contacts);
    }


    // One match opens the contact directly, several matches show a picker.
    @Override
    public void onUserLookup(final String responseData) throws JSONException {
        if (getActivity() == null){
            return;
        }
        if (getActivity().isFinishing()){
            return;
        }
        // The loading indicator is hidden before an empty response is ignored.
        hideLoading();
        if (TextUtils.isEmpty(responseData)) {
            return;
        }

        // A response without "userList" takes the not-registered branch below, the same as an
        // empty array.
        final JSONObject result = new JSONObject(responseData);
        JSONArray userList = result.optJSONArray("userList");
        final List<ContactBean> list = new ArrayList<>();
        final ContactPickerDialog contactPickerDialog;
        if (userList != null && userList.length() == 1) {
            // Each entry's loginId, name and mobileNumber are copied into a ContactBean. Missing
            // keys become empty strings through optString.
            String rawContact = userList.get(0).toString();
            JSONObject contactJson = new JSONObject(rawContact);
            ContactBean contactBean = new ContactBean();
            contactBean.tngloginId = contactJson.optString("loginId");
            contactBean.tngfullname = contactJson.optString("name");
            contactBean.tngphone = contactJson.optString("mobileNumber");
            Intent newIntent = new Intent(getActivity(), NewTransferContactActivity.class);
            newIntent.putExtra(AppKeys.EXTRA_CONTACT, contactBean);
            startActivity(newIntent);

        } else if (userList != null && userList.length() > 1) {
            for (int i = 0; i < userList.length(); i++) {
                String rawContact = userList.get(i).toString();
                JSONObject contactJson = new JSONObject(rawContact);
                ContactBean contactBean = new ContactBean();
                contactBean.tngloginId = contactJson.optString("loginId");
                contactBean.tngfullname = contactJson.optString("name");
                contactBean.tngphone = contactJson.optString("mobileNumber");
                list.add(contactBean);
            }
            contactPickerDialog = new ContactPickerDialog(getActivity(),
                    R.style.AlertDialogStyle, list);
            contactPickerDialog.show();
            // Cancel only dismisses the picker; the typed number stays in the field.
            contactPickerDialog.setOnCancelListener(new ContactPickerDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    contactPickerDialog.dismiss();
                }
            });
            contactPickerDialog.setOnSelectListener(new ContactPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(int which) {
                    // A which of -1 or an index past the list opens nothing and leaves the picker
                    // open. The field is cleared in every case, including that one.
                    if (which != -1 && null != list && list.size() > which) {
                        ContactBean selectedContact = list.get(which);
                        if (selectedContact != null) {
                            Intent newIntent = new Intent(getActivity(), NewTransferContactActivity.class);
                            newIntent.putExtra(AppKeys.EXTRA_CONTACT, selectedContact);
                            startActivity(newIntent);
                        }
                        contactPickerDialog.dismiss();
                    }
                    phoneInput.setText("");
                }
            });
        } else {
            showToast("Contact not Registered.\n Hmm, the number you have entered is not a registered TNG eWallet user. Please check again.");
        }
    }


    @Override
    public void onLookupError(String error) throws JSONException {
        // Lookup errors only hide the loading indicator and show the message; the layouts stay as
        // they were.
        hideLoading();
        showToast(error);
    }

    //根据姓名查询。
    private List<ContactBean> filterByName(String name, List<ContactBean> contactData) {
        List<ContactBean> contacts = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            name = name.toLowerCase();
            contacts.clear();
            for (ContactBean c : contactData) {
                if (matchesName(c.tngfullname.toLowerCase(), name)) {
                    contacts.add(c);
                }
            }
            contactData = contacts;
        }
        return contactData;
    }

    //根据手机号来进行条件搜索，
    private List<ContactBean> filterByPhone(String phoneNumber, List<ContactBean> contactData) {
        List<ContactBean> contacts = new ArrayList<>();
        if (!TextUtils.isEmpty(phoneNumber)) {
            contacts.clear();
            for (ContactBean c : contactData) {
                if (matchesPhone(c.tngphone, phoneNumber)) {
                    contacts.add(c);
                }
            }
            contactData = contacts;
        }
        return contactData;
    }

    /**
     * Plain substring test with no normalising, so spaces or a country code stored in the phone
     * stop a match.
     */
    private boolean matchesPhone(String phoneNumber, String filter) {
        if (phoneNumber.contains(filter)) {
            return true;
        }
        return false;
    }

    /**
     * Both arguments arrive lowercased from filterByName, which makes this substring test
     * case-insensitive.
     */
    private boolean matchesName(String name, String filter) {
        if (name.contains(filter)) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, List<ContactBean> contactBeen) {

        // The adapter passes the list it is showing, which may be a filtered list rather than the
        // shared one, so the bounds are checked against that list.
        if (contactBeen != null && contactBeen.size() > position) {
            ContactBean toJumpContact = contactBeen.get(position);
            Intent newIntent = new Intent(getActivity(), NewTransferContactActivity.class);
            newIntent.putExtra(AppKeys.EXTRA_CONTACT, toJumpContact);
            startActivity(newIntent);
        }

    }

    private void setupHint() {
        SpannableString spannableString = new SpannableString("Tap Next Button to send to");
        tapNextText.setText(spannableString);

    }

    private void setupPhoneInput() {

        // phoneInput is the inner EditText of the custom field. The text watcher and setInputMode
        // both work on it directly.
        phoneInput = transferInput.getEditText();

        // This runs before the watcher is added below, so clearing the text here triggers no
        // layout changes.
        setInputMode(modePhone);

        transferInput.setOnFocusListener(new OnEditFocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is shown on focus only when the text is longer than 15
                // characters.
                if (hasFocus && phoneInput.getText().toString().length() > maxPhoneLength) {
                    transferInput.setClearVisible(true);
                }
            }

        });


        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's current text is read here, not the s argument; the two hold the same
                // text inside this callback.
                String phoneText = phoneInput.getText().toString();
                int length = phoneText.length();
                // In phone mode only the typed number is echoed back. An empty field shows the
                // no-contact layout, and anything typed enables Search and shows the formatted
                // number.
                if (inputMode == modePhone) {
                    if (length == 0) {
                        noContactLayout.setVisibility(View.VISIBLE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);
                    } else {
                        searchButton.setCanClick(true);
                        // Only the displayed copy is cut to 15 characters; the field keeps its
                        // full text, and Search later rejects it. For example, 17 typed digits
                        // show the first 15 plus the clear button.
                        if (length > maxPhoneLength) {
                            phoneText = phoneText.substring(0, maxPhoneLength);
                            transferInput.setClearVisible(true);
                        } else transferInput.setClearVisible(false);

                        phoneText = Phone.formatForDisplay(phoneText);
                        searchPhoneText.setText(phoneText);
                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.VISIBLE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);

                    }

                } else { //根据条件搜素用户。
                    // In name mode, digits filter by phone and anything else filters by full name,
                    // both over the shared contacts list.
                    if (length > 0) {
                        if (Phone.isNumeric(phoneText)) {
                            searchButton.setCanClick(true);
                            if (phoneText.length() > maxPhoneLength) {
                                phoneText = phoneText.substring(0, maxPhoneLength);
                                transferInput.setClearVisible(true);
                                // Over-long numeric input hides the "who" view along with showing
                                // the clear button.
                                whoView.setVisibility(View.GONE);
                            } else {
                                transferInput.setClearVisible(false);
                                whoView.setVisibility(View.VISIBLE);
                            }
                            List<ContactBean> filteredSent = NewTransferFragment.this.filterByPhone(phoneText, contacts);
                            LogUtils.log("搜索到的" + filteredSent.size());

                            if (filteredSent.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                showContactListWithDivider(filteredSent);
                            } else {
                                // When no saved contact matches a number, the formatted number is
                                // shown so the user can send it to the server with Search.
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.VISIBLE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                phoneText = Phone.formatForDisplay(phoneText);
                                searchPhoneText.setText(phoneText);

                            }
                        } else { //根据name进行搜索
                            // Non-numeric input never enables the Search button here; it only
                            // filters by name.
                            List<ContactBean> filteredSent = NewTransferFragment.this.filterByName(phoneText, contacts);
                            LogUtils.log("搜索到的" + filteredSent.size());

                            if (filteredSent.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                showContactListWithDivider(filteredSent);
                            } else {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.VISIBLE);
                                // The typed text is highlighted inside the failure message. For
                                // "bob" the message reads "Oop! We can’t find bob in your contact
                                // list. Try to enter the phone number." with "bob" highlighted.
                                SpannableString spannableString = HighlightUtils.highlight("Oop! We can’t find " + phoneText + " in your contact list. Try to enter the phone number.", phoneText);
                                searchNameFailText.setText(spannableString);

                            }
                        }
                    } else {
                        // An empty field in name mode shows the full shared list again, with
                        // section headers.
                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.VISIBLE);
                        searchNameFailLayout.setVisibility(View.GONE);
                        showContactList(contacts);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // When Phone.endsWithSeparator reports a trailing separator, the last two
                    // characters are removed. Any exception is logged so that typing is not
                    // interrupted.
                    if (Phone.endsWithSeparator(s.toString())) {
                        s.delete(s.length() - 2, s.length());
                    }


                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        });
    }

    /**
     * Public, so the host can switch modes too. It returns early when the fragment is detached,
     * because getString below needs a context.
     */
    public void setInputMode(int mode) {

        if (getContext() == null){
            return;
        }
        // The mode is set before the text is cleared, so the watcher that clearing runs already
        // applies the new mode's rules.
        this.inputMode = mode;
        phoneInput.setText("");
        // Phone mode hides the "who" view and uses a numeric keyboard. Name mode shows the view
        // and a text keyboard with a different hint.
        if (mode == modePhone) {
            whoView.setVisibility(View.GONE);
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            transferInput.setHintTexts("Who to transfer", "Who to transfer", getString(R.string.registerphonelength), "");
        } else {
            whoView.setVisibility(View.VISIBLE);
            phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
            transferInput.setHintTexts("Phone number or name", "Phone number or name", getString(R.string.registerphonelength), "");
        }
    }

    /**
     * The loading indicator stays up until a card or profile callback answers.
     */
    private void queryCardStatus() {
        showLoading();
        String cardQueryParams = ApiParams.cardQueryParams(sessionId);
        cardInfoPresenter.request(activity, ApiEndpoints.CARD_QUERY, cardQueryParams);
    }

    /**
     * Fills the options list with two fixed rows, add card and verify account, whose flags come
     * from the caller. Each call builds a new layout manager and adapter, so calling it again
     * replaces the rows rather than adding to them.
     */
    private void showReloadOptions(boolean personalInfoEnabled, boolean addCardEnabled, String personalInfo) {
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.test_rv);
        rv.setNestedScrollingEnabled(false);
        // Vertical scrolling is turned off both here and through nested scrolling on the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);

        final OptionsAdapter optionsAdapter = new OptionsAdapter(activity);
        //这个用来保存默认了显示的两个item。
        ArrayList<OptionsAdapter.Option> options = new ArrayList<>();
        View.OnClickListener addCard = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users in the add-card group go straight to an add-card screen, new or old
                // depending on ReloadUtils.isNewUi. Everyone else first sends a reload request in
                // "MYR" built from the device environment.
                if (ReloadUtils.isInGroup(mobileNumber, ReloadConstants.ADD_CARD_GROUP)) {
                    if (ReloadUtils.isNewUi(getContext())) {
                        NewAutoReloadAddBankCardActivity.start(getActivity());
                    } else {
                        AutoReloadAddBankCardActivity.start(getActivity());
                    }
                } else {
                    String environment = ApiParams.environmentParams(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
                    String reloadParams = ApiParams.reloadParams(accountId, sessionId, "MYR", programCode, environment);
                    showLoading();
                    addCardPresenter.submit(activity, ApiEndpoints.RELOAD, reloadParams);
                }
            }
        };
        options.add(new OptionsAdapter.Option(cardDrawable1, "Add credit/debit card", "ADD CARD", addCardEnabled, addCard));
        View.OnClickListener verify = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile JSON received by onPersonalInfoFetched is passed on unchanged, and
                // may be empty.
                PersonalInfoActivity.start(getActivity(), personalInfo);
            }
        };
        options.add(new OptionsAdapter.Option(cardDrawable2, "Verify your account", "VERIFY", personalInfoEnabled, verify));
        optionsAdapter.setItems(options);
        rv.setAdapter(optionsAdapter);
    }

    @Override
    public void onPersonalInfoFetched(String userProfile) throws JSONException {

        // A profile counts as complete only when all six fields are non-empty. An empty or missing
        // response leaves isInfo false.
        boolean isInfo = false;
        if (!TextUtils.isEmpty(userProfile)) {
            JSONObject rawFinancial = new JSONObject(userProfile);
            String dob = rawFinancial.optString("dateOfBirth");
            String address1 = rawFinancial.optString("address1");
            String p = rawFinancial.optString("postcode");
            String city = rawFinancial.optString("city");
            String state = rawFinancial.optString("state");
            String country = rawFinancial.optString("country");
            isInfo = !TextUtils.isEmpty(dob)
                    && !TextUtils.isEmpty(address1)
                    && !TextUtils.isEmpty(p)
                    && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(state)
                    && !TextUtils.isEmpty(country);
        }
        boolean bindCard = TextUtils.equals("BINDCARD", kycStatus);
        // Only a complete profile together with "BINDCARD" skips the options. For example, a
        // missing postcode with "BINDCARD" shows the panel with the verify flag false and the
        // add-card flag true.
        if (isInfo && bindCard) {
            loadRecentTransfers();
        } else {
            verifiedLayout.setVisibility(View.VISIBLE);
            showReloadOptions(isInfo, bindCard, userProfile);
        }
    }

    @Override
    public void onErrorMessage(String msg) throws JSONException {
        showToast(msg);
    }

    @Override
    public void onKycStatusLoaded(String responseData) throws JSONException {
        if (TextUtils.isEmpty(responseData)) {
            return;
        }
        JSONObject result = new JSONObject(responseData);
        // A missing "kyc" key gives an empty string, which matches none of the statuses checked
        // later, so checkKycStatus falls through to its final branches.
        kycStatus = String.valueOf(result.optString("kyc"));
        checkKycStatus();
    }

    @Override
    public void onKycFailed(String msg) throws JSONException {
        showToast(msg);
    }

    @Override
    public void onFavoriteCard(String cardData) throws JSONException {
        try {
            // One Gson instance is created on first use and reused for later cards.
            if (gson == null) {
                gson = new Gson();
            }
            AddFavoriteCardBean bean = gson.fromJson(cardData, AddFavoriteCardBean.class);
            // Gson returns null for a null or empty string, and in that case no screen opens.
            if (bean == null) {
                return;
            }
            // Any exception from parsing or starting the web screen is caught, and the method ends
            // without a message.
            AutoReloadWebActivity.start(activity, bean);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFavoriteError(String msg) throws JSONException {
        showToast(msg);
    }

    @Override
    public void onAccessChecked(String verifyStatus, KYCAccessCheckBean bean) {
        if (getActivity() == null){
            return;
        }
        // The recent list loads whatever code comes back; the dialog below is added on top only
        // for "XT" or "XD".
        loadRecentTransfers();
        String code = bean.getStatusCode();
        CharSequence attentionContent = buildAttentionText(bean.getRemainingQty(), code);
        String verifyIdentity = buildVerifyText(verifyStatus);
        String verifyCancel = getString(R.string.CANCEL);
        // A new view is inflated on every call but used only when a new dialog is created; when a
        // dialog already exists, this view is discarded.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transfer_2_weeks, null);
        FontTextView tvAttentionContent = view.findViewById(R.id.tv_attention_content);
        FontTextView tvVerifyIdentity = view.findViewById(R.id.tv_verify_identity);
        FontTextView tvVerifyCancel = view.findViewById(R.id.tv_verify_cancel);
        tvAttentionContent.setText(attentionContent);
        tvVerifyIdentity.setText(verifyIdentity);
        tvVerifyCancel.setText(verifyCancel);
        // For "XT", cancel only dismisses the dialog and keeps the reference, which onResume later
        // clears. For "XD", cancel finishes the whole activity.
        if (TextUtils.equals(code, "XT")) {
            if (statusDialog == null) {
                statusDialog = DialogFactory.createDialog(getActivity(), view, R.drawable.toast_bg, false, code, 0);
                tvVerifyIdentity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackClick(statusDialog, "a895.b8984.c21501.d39331", "clicked", null);
                        openTransferTips();
                    }
                });
                tvVerifyCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (statusDialog != null) {
                            statusDialog.dismiss();
                        }
                    }
                });
                Analytics.trackExposure(statusDialog, "a895.b8984.c21501", "exposure", null);
            }
        } else if (TextUtils.equals(code, "XD")) {
            if (statusDialog == null) {
                statusDialog = DialogFactory.createDialog(getActivity(), view, R.drawable.toast_bg, false, code, 0);
                tvVerifyIdentity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackClick(statusDialog, "a895.b8984.c21501.d39331", "clicked", null);
                        openTransferTips();
                    }
                });
                tvVerifyCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
                Analytics.trackExposure(statusDialog, "a895.b8984.c21501", "exposure", null);
            } else {
                if (TextUtils.equals(verifyStatus, "PENDING") || TextUtils.equals(verifyStatus, "REJECT")) {
                    FontTextView verifyView = statusDialog.findViewById(R.id.tv_verify_identity);
                    verifyView.setText(getString(R.string.check_status));
                }
            }
        }
    }

    /**
     * Builds the dialog body. For "XT" it appends the remaining quantity as days and highlights
     * them: qty "5" gives the attention text followed by " 5 day(s)", with "5 day(s)" highlighted.
     * "XD" gets a fixed message, and any other code gets an empty string.
     */
    private CharSequence buildAttentionText(String qty, String code) {
        CharSequence result = "";
        if (TextUtils.equals(code, "XT")) {
            String days = qty + " day(s)";
            String attentionContent = getString(R.string.attention_content) + " " + days;
            result = attentionContent;
            // If highlighting throws Resources.NotFoundException, the plain unhighlighted text is
            // kept.
            try {
                SpannableString spannableString = HighlightUtils.highlight(attentionContent, days);
                if (!TextUtils.isEmpty(spannableString)) {
                    // The highlighted string is kept, so the highlight reaches the dialog.
                    result = spannableString;
                }
            } catch (Resources.NotFoundException e) {
            }
        } else if (TextUtils.equals(code, "XD")) {
            result = getString(R.string.attention_over_2_weeks);
        }
        return result;
    }

    /**
     * "PENDING" and "REJECT" turn the button into a status check; every other status, null
     * included, keeps the verify text.
     */
    private String buildVerifyText(String verifyStatus) {
        String verifyIdentity = getString(R.string.verify_identity);
        if (TextUtils.equals(verifyStatus, "PENDING") || TextUtils.equals(verifyStatus, "REJECT")) {
            verifyIdentity = getString(R.string.check_status);
        }
        return verifyIdentity;
    }

    /**
     * Picks the tips URL by the "user_tips_view_grayscale" flag and always appends
     * "?from=transfer", the same rule the upgrade button uses.
     */
    private void openTransferTips() {
        String url;
        if (FeatureFlags.isEnabled(mobileNumber, "user_tips_view_grayscale")) {
            url = AppConstants.TRANSFER_TIPS_URL_GRAYSCALE + "?from=transfer";
        } else {
            url = AppConstants.TRANSFER_TIPS_URL + "?from=transfer";
        }
        WebViewMicroApp.splicingContainerParameters(activity, url, "");
    }

    @Override
    public void onAddCardResult(String results) {

    }

    @Override
    public void onPersonalInfoRequired(String info) throws JSONException {
        routePersonalInfo(info);
    }

    @Override
    public void onPersonalInfoError(String msg) throws JSONException {
        showToast(msg);
    }

    /**
     * Uses the same six-field completeness rule as onPersonalInfoFetched; changing one without the
     * other makes the two paths disagree on what counts as complete.
     */
    private void routePersonalInfo(String personalInfo) throws JSONException {
        // An empty profile opens the personal-info form with an empty string instead of parsing
        // it.
        if (TextUtils.isEmpty(personalInfo)) {
            AutoReloadPersonalInfoActivity.start(getActivity(), "");
            return;
        }
        JSONObject rawFinancial = new JSONObject(personalInfo);
        String dob = rawFinancial.optString("dateOfBirth");
        String address1 = rawFinancial.optString("address1");
        String p = rawFinancial.optString("postcode");
        String city = rawFinancial.optString("city");
        String state = rawFinancial.optString("state");
        String country = rawFinancial.optString("country");
        boolean isInfo = !TextUtils.isEmpty(dob)
                && !TextUtils.isEmpty(address1)
                && !TextUtils.isEmpty(p)
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(state)
                && !TextUtils.isEmpty(country);
        // A complete profile sends the reload request in "MYR" with the device environment. An
        // incomplete one opens the form with the existing JSON so the fields can be filled in.
        if (isInfo) {
            String environment = ApiParams.environmentParams(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
            String reloadParams = ApiParams.reloadParams(accountId, sessionId, "MYR", programCode, environment);
            showLoading();
            addCardPresenter.submit(activity, ApiEndpoints.RELOAD, reloadParams);
        } else {
            AutoReloadPersonalInfoActivity.start(activity, personalInfo);
        }
    }

}
