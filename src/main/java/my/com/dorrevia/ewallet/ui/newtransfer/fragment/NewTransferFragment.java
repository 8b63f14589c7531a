/*
 * Fragment that lets the user pick who to send a transfer to, and that decides whether the
 * transfer list is offered at all. On each resume it hides its panels, then either shows a fixed
 * layout for the stored nationality "SGP" or requests a name enquiry; the returned kyc value
 * routes to the recent-transfer list, a santa notice, an identity prompt or an eKYC access check.
 * Presenters built in initViews report back through the MVP callbacks below, so initViews must
 * have run before onResume issues any request. Recent transfers become ContactBean lists through
 * TransferListAsyncTask; these fill contactList, which the text watcher filters by phone or by
 * name depending on currentMode. A typed number goes to the phone-list sync, and its result opens
 * the contact screen directly or through a FriendDialog.
 */
package my.com.dorrevia.ewallet.ui.newtransfer.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.CardItemAdapter;
import my.com.dorrevia.ewallet.adapter.NewGroupItemDecoration;
import my.com.dorrevia.ewallet.adapter.NewTransferContactAdapter;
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
import my.com.dorrevia.ewallet.ui.newtransfer.NewSyncContactListActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferContactActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferReceiveActivity;
import my.com.dorrevia.ewallet.ui.newtransfer.TransferListAsyncTask;
import my.com.dorrevia.ewallet.ui.newtransfer.dialog.FriendDialog;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SpanStringUtils;
import my.com.dorrevia.ewallet.view.CdpWrapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, row listener and view for every presenter it creates, so
 * each asynchronous result comes back into one of the on...Loaded or on...Error methods of this
 * class.
 */
public class NewTransferFragment extends BaseFragment implements View.OnClickListener, NewTransferContactAdapter.OnItemClickListener, AdditionalInfoMvp, NameEnquiryMvp, NewTransferEkycMVP, RecentTransferListMvp, SyncPhoneListMvp, AddFavoriteCardMvpView {

    /**
     * noMayslsianLayout is shown only for the nationality "SGP"; hasMayslsianLayout is shown only
     * when onAdditionalInfoLoaded falls back to the card options.
     */
    private LinearLayout noMayslsianLayout, hasMayslsianLayout;
    /**
     * Made visible only by checkTransferEligibility, when the stored remaining transfer amount is
     * zero and the santa amount is positive.
     */
    private View santaVerifyView;
    private FontTextView santaVerifyText;
    /**
     * Shown by loadRecentTransfers and hidden again by hideTransferPanels on every resume.
     */
    private View transferListView;

    private FontTextView verifyNoText, verifyAvailableCloseText;
    /**
     * Read once in initViews from TngSecurityStorage. sessionId and loginId go into every request
     * body built here, programCode into the recent-list and phone-sync bodies, accountId into the
     * ekyc status key and mobileNumber into the grayscale and santa config checks.
     */
    private String sessionId, loginId, programCode, accountId, mobileNumber;

    private ImageView addressBookIcon;//通信录
    private LinearLayout noContactLayout, inputContactLayout, hasContactLayout, searchNameFailLayout;
    private FontTextView searchPhoneNumberText, tapNextButtonText;
    private RecyclerView contactRecyclerView;
    private CommentBottomButten searchButton;
    private EditText inputEditText;
    private CustomEditText customEditText;

    /**
     * nationality is read once in initViews. kycStatus is only set from the "kyc" field of the
     * name enquiry, and checkTransferEligibility, handleEkycStatus and onAdditionalInfoLoaded all
     * branch on it afterwards.
     */
    private String nationality;
    private String kycStatus;
    // 联系人列表
    private ArrayList<ContactBean> contactList = new ArrayList<>();
    /**
     * verifyIdentityView carries the upgrade-now and not-now buttons; transferWhoView is shown in
     * contact mode and hidden in phone mode or when the input is too long.
     */
    private View verifyIdentityView, transferWhoView;
    private CommentBottomButten upgradeNowButton, notNowButton;
    private FontTextView searchNameFailText;
    private CommentBottomButten searchContactNextButton;
    /**
     * Created at most once by onKycAccessChecked while the field is null. onResume dismisses and
     * clears it only when its tag is "XT", so any other dialog stays across resumes.
     */
    private TNGDialog dialog;
    // 搜索模式
    private int phoneMode = 1, contactMode = 2, currentMode = contactMode;

    // 联系人适配器
    private NewTransferContactAdapter contactAdapter;

    // 以此开头的号码前面补 0
    private String phonePrefix = "1", ekycStatus;

    // 最大的识别号码长度
    private int maxPhoneLength = 15;

    /**
     * Recomputed on each checkTransferEligibility call and read later by handleEkycStatus to pass
     * on to checkEkycStatus.
     */
    private boolean isEkycGrayscale;

    /**
     * Each presenter is created in initViews with this fragment as its callback target;
     * ekycPresenter also receives the host activity.
     */
    private SyncPhoneListPersenter syncPhoneListPresenter;
    private RecentTransferListPersenter recentTransferListPresenter;
    private TransferJumpPersenter transferJumpPresenter;
    private NamequiryPersenter namequiryPresenter;

    private NewTransferEkycPresenter ekycPresenter;
    private View rootView;
    /**
     * At most one of the two decorations is attached at a time. showGroupedContacts detaches the
     * divider and showFlatContacts detaches the group decoration, and each removes its own
     * decoration before re-adding it, so repeated calls never stack the same decoration twice.
     */
    private NewGroupItemDecoration groupItemDecoration;
    public DividerItemDecoration dividerDecoration;
    /**
     * Set by casting the host activity in initViews; hosting this fragment in any other activity
     * type throws a ClassCastException there.
     */
    private NewTransferReceiveActivity receiveActivity;

    /**
     * Icons for the two rows that showCardOptions builds.
     */
    private Drawable card1Drawable, card2Drawable;
    /**
     * Two banner wrappers, one in the transfer layout and one in the unbound-card layout, both
     * given the same two space codes in initViews.
     */
    private CdpWrapView cdpWrapMobile;
    private CdpWrapView cdpWrapMobileUnbindCard;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initViews and showCardOptions look their views up
        // through it rather than through getView().
        rootView = inflater.inflate(R.layout.p2p_transfer_fragment, container, false);
        return rootView;
    }

    @Override
    protected void initViews() {
        // All later intents, presenters and dialogs use this activity reference, so it has to be
        // assigned before any presenter is built.
        receiveActivity = (NewTransferReceiveActivity) getActivity();
        card1Drawable = ContextCompat.a(receiveActivity, R.drawable.p2p_transfer_card_1);
        card2Drawable = ContextCompat.a(receiveActivity, R.drawable.p2p_transfer_card_2);
        syncPhoneListPresenter = new SyncPhoneListPersenter(this);
        recentTransferListPresenter = new RecentTransferListPersenter(this);
        transferJumpPresenter = new TransferJumpPersenter(this);
        namequiryPresenter = new NamequiryPersenter(this);
        ekycPresenter = new NewTransferEkycPresenter(receiveActivity, this);

        // These stored values are read only here, not on each resume, so a value changed in
        // storage while the fragment lives is not picked up by the requests.
        nationality = TngSecurityStorage.getString(getActivity(), "nationality");
        sessionId = TngSecurityStorage.getString(getActivity(), "sessionId");
        loginId = TngSecurityStorage.getString(getActivity(), "loginId");
        programCode = TngSecurityStorage.getString(getActivity(), "programCode");
        accountId = TngSecurityStorage.getString(getActivity(), "accountId");
        mobileNumber = TngSecurityStorage.getString(getActivity(), "mobileNumber");
        noMayslsianLayout = rootView.findViewById(R.id.no_mayslsian);
        hasMayslsianLayout = rootView.findViewById(R.id.has_mayslsian);
        santaVerifyView = rootView.findViewById(R.id.santa_verify);
        santaVerifyText = rootView.findViewById(R.id.tv_santa_verify);
        transferListView = rootView.findViewById(R.id.transfer_list);
        verifyNoText = rootView.findViewById(R.id.verify_no_text);
        verifyAvailableCloseText = rootView.findViewById(R.id.verify_available_close);
        customEditText = rootView.findViewById(R.id.transfer_custom);
        addressBookIcon = rootView.findViewById(R.id.transfer_address_book);
        noContactLayout = rootView.findViewById(R.id.transfer_nocontact);//无联系人布局
        hasContactLayout = rootView.findViewById(R.id.transfer_hascontact);//已经拥有联系人
        inputContactLayout = rootView.findViewById(R.id.transfer_inputcontact);//输入联系人
        searchNameFailLayout = rootView.findViewById(R.id.transfer_searchname_fail);//搜索名字找不到信息
        searchNameFailText = rootView.findViewById(R.id.tv_searchname_fail);
        searchContactNextButton = rootView.findViewById(R.id.searchcantact_next);

        verifyIdentityView = rootView.findViewById(R.id.verify_identity);
        upgradeNowButton = rootView.findViewById(R.id.btn_verify_upgrade_now);
        notNowButton = rootView.findViewById(R.id.btn_verify_not_now);

        transferWhoView = rootView.findViewById(R.id.transfer_who);
        contactRecyclerView = rootView.findViewById(R.id.transfer_recycler_list);//联系人列表
        tapNextButtonText = rootView.findViewById(R.id.tap_nextbutton_text);//点击text
        searchPhoneNumberText = rootView.findViewById(R.id.search_phonenumber);//搜索号码text
        searchButton = rootView.findViewById(R.id.bt_transfer_search);

        cdpWrapMobile = rootView.findViewById(R.id.cdpwrap_transfer_mobile);
        cdpWrapMobile.setSpaceCodes("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");

        cdpWrapMobileUnbindCard = rootView.findViewById(R.id.cdpwrap_transfer_mobile_unbind_card);
        cdpWrapMobileUnbindCard.setSpaceCodes("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");

        //赋值
        setupTapNextHint();
        //设置输入框改变监听
        setupInputWatcher();

        // The adapter starts on the same contactList instance that the callbacks later clear and
        // refill; setData calls then swap in either the full or a filtered list.
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactAdapter = new NewTransferContactAdapter(getActivity(), contactList);
        contactRecyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(this);

        // All four contact panels start hidden; the list callbacks and the text watcher decide
        // which single one becomes visible.
        noContactLayout.setVisibility(View.GONE);
        inputContactLayout.setVisibility(View.GONE);
        hasContactLayout.setVisibility(View.GONE);
        searchNameFailLayout.setVisibility(View.GONE);

        // Listeners are set here for exactly the views that onClick handles.
        verifyAvailableCloseText.setOnClickListener(this);
        addressBookIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchContactNextButton.setOnClickListener(this);
        upgradeNowButton.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For grayscale users an exposure event is recorded on every resume; onDestroy releases
        // the tracking tied to this fragment.
        if (ConfigCenterUtils.isInGrayscale(mobileNumber, "ekyc_grayscale_users"))
            EventTracking.trackExposure(this, "a895.b8984.c21500", "exposure", null);
        // An "XT" dialog is thrown away on resume because onKycAccessChecked only builds a dialog
        // while the field is null; clearing it lets the next access check show a fresh one.
        if (this.dialog != null) {
            Object object = this.dialog.getTag();
            if (TextUtils.equals((String) object, "XT")) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        }
        // Everything is hidden first so that a panel from the previous pass does not stay visible
        // while the new checks run.
        hideTransferPanels();

        // For "SGP" only the fixed layout is shown and no request is sent. Otherwise loading is
        // shown, and onNameEnquiryLoaded or onNameEnquiryError takes over.
        if (TextUtils.equals("SGP", nationality))
            this.noMayslsianLayout.setVisibility(View.VISIBLE);
        else {
            showLoading();
            String body = ApiService.buildNameEnquiryBody(sessionId, loginId);
            namequiryPresenter.request(receiveActivity, ApiUrl.NAME_ENQUIRY, body);
        }
    }

    /**
     * 查询最近的联系人
     */
    private void loadRecentTransfers() {
        // Guards against the asynchronous paths that call this after the fragment has left its
        // activity.
        if (getActivity() == null)
            return;
        this.transferListView.setVisibility(View.VISIBLE);
        // The loading indicator shown after the request is hidden again by onRecentTransfersLoaded
        // or onRecentTransferError.
        String body = ApiService.buildRecentTransferListBody(sessionId, loginId, programCode, "10", "30");
        this.recentTransferListPresenter.request(receiveActivity, ApiUrl.RECENT_TRANSFER_LIST, body);
        this.showLoading();
    }

    /**
     * santa的Spannable
     */
    private SpannableString buildSantaSpannable(String str) {
        // Makes the text of the FAQ string resource inside str clickable, coloured and without
        // underline, and the text of the title string resource bold. The click only works because
        // the caller installs LinkMovementMethod on the TextView.
        SpannableString spannableString = new SpannableString(str);
        SpanStringUtils.setSpan(spannableString, getString(R.string.transferp2p_santa_faq), new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_FF0064FF));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        WebViewMicroApp.splicingContainerParameters(getActivity(), "https://cdn.payments.example/s/faq/faq.html#/");
                        TransferTracker.trackClick(getContext(), "TNGAPP.TRANSFER.MAIN.etunaiFAQTextlink");
                    }
                }
        );
        SpanStringUtils.setSpan(spannableString, getString(R.string.transferp2p_santa_title), new StyleSpan(Typeface.BOLD));

        return spannableString;
    }

    /**
     * The santa check runs first and returns early, so when the santa notice shows, no kyc routing
     * happens. Otherwise "RFIDTAG" loads the list, grayscale users load it for "EKYC" or go to
     * handleEkycStatus, and everyone else only gets the loading indicator hidden, with every panel
     * left hidden.
     */
    private void checkTransferEligibility() {

        isEkycGrayscale = ConfigCenterUtils.isInGrayscale(mobileNumber, "ekyc_grayscale_users");
        // The status is stored per account, so the key joins the prefix and accountId; for
        // accountId "A1" it reads "ekyc_statusA1".
        ekycStatus = TngSecurityStorage.getString(getActivity(), "ekyc_status" + accountId);

        if (ConfigCenterUtils.getSantaConfig(mobileNumber) != null) {
            // A missing santa value counts as 0, which can never show the notice.
            int remainingSantaAmount = TngSecurityStorage.getInt(getContext(), "remainingSantaAmount", 0);
            String remaing = TngSecurityStorage.getString(getContext(), "remainingTransferAmount");
            int remainingTransferAmount = TngMoneyUtils.parseAmount(remaing);

            LogUtils.info("remainingSantaAmount=" + remainingSantaAmount + ",remainingTransferAmount=" + remainingTransferAmount);
            // For example a stored santa amount of 500 with a parsed remaining transfer amount of
            // 0 shows the notice, formatted through TngMoneyUtils.formatAmount; any non-zero
            // remaining transfer amount skips it.
            if (remainingTransferAmount == 0 && remainingSantaAmount > 0) {
                String stringString = getString(R.string.transferp2p_santa, TngMoneyUtils.formatAmount(String.valueOf(remainingSantaAmount)));
                SpannableString spannableString = buildSantaSpannable(stringString);
                santaVerifyText.setText(spannableString);
                santaVerifyText.setMovementMethod(LinkMovementMethod.getInstance());
                this.santaVerifyView.setVisibility(View.VISIBLE);
                TransferTracker.trackExposure(getContext(), "TNGAPP.TRANSFER.MAIN.etunaiPopup");
                return;
            }
        }

        if (TextUtils.equals("RFIDTAG", kycStatus))
            loadRecentTransfers();
        else if (isEkycGrayscale) {
            if (TextUtils.equals("EKYC", kycStatus))
                loadRecentTransfers();
            else
                handleEkycStatus(ekycStatus);
        } else
            hideLoading();
    }

    /**
     * The parameter shadows the ekycStatus field with the same value. A "BINDCARD" kyc status goes
     * on to the stored ekyc check; every other status shows the identity prompt with its upgrade
     * and not-now buttons.
     */
    private void handleEkycStatus(String ekycStatus) {
        if (TextUtils.equals("BINDCARD", kycStatus))
            checkEkycStatus(ekycStatus, isEkycGrayscale);
        else
            verifyIdentityView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the top-level panels are hidden here; the four contact sub-layouts keep whatever the
     * last callback or text change gave them.
     */
    private void hideTransferPanels() {
        this.hasMayslsianLayout.setVisibility(View.GONE);
        this.noMayslsianLayout.setVisibility(View.GONE);
        this.santaVerifyView.setVisibility(View.GONE);
        this.transferListView.setVisibility(View.GONE);
        this.verifyIdentityView.setVisibility(View.GONE);
    }

    private void checkEkycStatus(String ekycStatus, boolean ekycGrayscale) {
        // The check runs only for grayscale users whose stored ekyc status is not "COMPLETED".
        // Otherwise the recent list is loaded.
        if (!TextUtils.equals(ekycStatus, "COMPLETED") && ekycGrayscale) {
            showLoading();
            // isEkycGrayscale is always true when this is reached from handleEkycStatus. The
            // access check answers in onKycAccessChecked or onKycAccessCheckError, and both end
            // the loading indicator through their own paths.
            ekycPresenter.checkKycAccess();
        } else {
            loadRecentTransfers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the exposure tracked against this fragment in onResume.
        EventTracking.release(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_available_close:
            case R.id.verify_autoreloadnotnow:
            case R.id.btn_verify_not_now:
                // The close text and the not-now button both simply finish the host activity.
                closeActivity();
                break;
            case R.id.btn_verify_upgrade_now:
                EventTracking.trackClick(NewTransferFragment.class, "a895.b8984.c21500.d39330", "clicked", null);
                // Opens the same verify page as openVerifyPage, after recording the click.
                WebViewMicroApp.splicingContainerParameters(receiveActivity, "https://cdn.payments.example/s/e-kyc/verify.html#/dispatch?from=transfer","");
                break;
            case R.id.bt_transfer_search://搜索
                // Loading is shown first; it is hidden by the sync callbacks or by the length
                // check below.
                showLoading();

                ArrayList<String> strings = new ArrayList<>();

                String phone = inputEditText.getText().toString();

                // A number that starts with phonePrefix gets a leading zero, so "123456789" is
                // sent as "0123456789". The length check runs after this, so a 15-digit input
                // starting with "1" becomes 16 characters and is rejected.
                if (phone.startsWith(phonePrefix))
                    phone = "0" + phone;

                // The loading indicator shown above is hidden on this early return.
                if (phone.length() > maxPhoneLength) {
                    hideLoading();
                    showMessage(getString(R.string.registerphonelength));
                    return;
                }
                // The sync request always carries a list with exactly this one number.
                strings.add(phone);

                String body = ApiService.buildSyncPhoneListBody(sessionId, loginId, programCode, strings);
                // The answer arrives in onPhoneListSynced or onPhoneListSyncError.
                syncPhoneListPresenter.request(receiveActivity, ApiUrl.SYNC_PHONE_LIST, body);
                break;
            case R.id.transfer_address_book://通信录
                // This return leaves onClick entirely, not just the switch.
                if (getActivity() == null)
                    return;
                final Intent intent = new Intent(getActivity(), NewSyncContactListActivity.class);
                // When the permission is already held the call returns true and the contact list
                // starts at once; otherwise the callback starts it later, and both paths check
                // getActivity again because the fragment may be detached by then.
                boolean hasPermission = Permission.checkPermission((BaseActivity) this.getActivity(), "android.permission.READ_CONTACTS", 101, new Permission.MRequestPermissionsResult() {
                    @Override
                    public void onResult(int requestCode) {
                        if (getActivity() != null)
                            startActivity(intent);
                    }
                });
                if (hasPermission) {
                    if (getActivity() != null)
                        startActivity(intent);
                }
                break;
        }
    }

    private void closeActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onRecentTransfersLoaded(JSONObject object) throws JSONException {
        if (getActivity() == null)
            return;
        if (this.getActivity().isFinishing())
            return;
        this.hideLoading();
        TransferListAsyncTask.Callback callback = new TransferListAsyncTask.Callback() {
            @Override
            public void onContactsLoaded(List<ContactBean> contactList) {
                if (contactList.size() > 0) {
                    LogUtils.debug(contactList.get(0).toString() + "当前的集合" + contactList.size());
                    // setTransferMode clears the input, and the text watcher may redraw the panels
                    // from the older field list; the visibility calls and showGroupedContacts that
                    // follow set the final state.
                    setTransferMode(contactMode);
                    noContactLayout.setVisibility(View.GONE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.VISIBLE);
                    searchNameFailLayout.setVisibility(View.GONE);
                    //分组显示
                    showGroupedContacts(contactList);
                } else {
                    setTransferMode(phoneMode);
                    noContactLayout.setVisibility(View.VISIBLE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.GONE);
                    searchNameFailLayout.setVisibility(View.GONE);
                }

                // The field is filled only after the panels are drawn; the
                // NewTransferFragment.this prefix is needed because the callback parameter shadows
                // the field name.
                NewTransferFragment.this.contactList.clear();
                NewTransferFragment.this.contactList.addAll(contactList);
            }
        };
        new TransferListAsyncTask(true, object, callback).execute();
    }

    @Override
    public void onRecentTransferError(String object) throws JSONException {
        if (getActivity() == null)
            return;
        if (this.getActivity().isFinishing())
            return;
        this.hideLoading();
        this.showMessage(object);
        TransferListAsyncTask.Callback callback = new TransferListAsyncTask.Callback() {
            @Override
            public void onContactsLoaded(List<ContactBean> contactList) {
                LogUtils.debug("当前的集合" + contactList.size());
                if (contactList.size() > 0) {
                    setTransferMode(contactMode);
                    noContactLayout.setVisibility(View.GONE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.VISIBLE);
                    searchNameFailLayout.setVisibility(View.GONE);
                    //分组显示
                    showGroupedContacts(contactList);
                } else {
                    setTransferMode(phoneMode);
                    noContactLayout.setVisibility(View.VISIBLE);
                    inputContactLayout.setVisibility(View.GONE);
                    hasContactLayout.setVisibility(View.GONE);
                    searchNameFailLayout.setVisibility(View.GONE);
                }
                NewTransferFragment.this.contactList.clear();
                NewTransferFragment.this.contactList.addAll(contactList);
            }
        };
        new TransferListAsyncTask(false, null, callback).execute();
    }

    /**
     * The group decoration is built once and then only gets new data; detaching and re-adding it
     * makes the RecyclerView pick up the new grouping.
     */
    private void showGroupedContacts(List<ContactBean> contactList) {
        if (dividerDecoration != null)
            contactRecyclerView.removeItemDecoration(dividerDecoration);

        if (groupItemDecoration == null)
            groupItemDecoration = new NewGroupItemDecoration<>(receiveActivity);
        else
            contactRecyclerView.removeItemDecoration(groupItemDecoration);

        groupItemDecoration.setData(contactList);
        contactRecyclerView.addItemDecoration(groupItemDecoration);

        contactAdapter.setData(contactList);
    }

    /**
     * Used for search results: the divider replaces the group decoration, and it is created only
     * on first use.
     */
    private void showFlatContacts(List<ContactBean> contactList) {
        if (groupItemDecoration != null)
            contactRecyclerView.removeItemDecoration(groupItemDecoration);
        if (dividerDecoration == null)
            dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        else
            contactRecyclerView.removeItemDecoration(dividerDecoration);
        contactRecyclerView.addItemDecoration(dividerDecoration);
        contactAdapter.setData(contactList);
    }

    @Override
    public void onPhoneListSynced(String response) throws JSONException {
        if (getActivity() == null)
            return;
        if (this.getActivity().isFinishing())
            return;
        // The loading indicator is hidden before an empty response returns.
        this.hideLoading();
        if (TextUtils.isEmpty(response))
            return;

        JSONObject rootObj = new JSONObject(response);
        final JSONArray userList = rootObj.optJSONArray("userList");

        // Filled only in the several-users branch; the single-user branch builds its bean
        // directly.
        ArrayList<ContactBean> contactBeanArrayList = new ArrayList<>();

        // One user opens the contact screen directly, several users open a FriendDialog to choose
        // from, and zero users or a missing list only shows the not-registered message. Each entry
        // is re-parsed from its string form, and optString gives "" for absent keys.
        if (userList != null && userList.length() == 1) {
            String o = userList.get(0).toString();
            JSONObject userObj = new JSONObject(o);
            ContactBean contactBean = new ContactBean();
            contactBean.tngloginId = userObj.optString("loginId");
            contactBean.tngfullname = userObj.optString("name");
            contactBean.tngphone = userObj.optString("mobileNumber");
            Intent intent = new Intent(getActivity(), NewTransferContactActivity.class);
            intent.putExtra("contactbean", contactBean);
            startActivity(intent);
        } else if (userList != null && userList.length() > 1) {
            for (int i = 0; i < userList.length(); i++) {
                String o = userList.get(i).toString();

                JSONObject userObj = new JSONObject(o);
                ContactBean contactBean = new ContactBean();
                contactBean.tngloginId = userObj.optString("loginId");
                contactBean.tngfullname = userObj.optString("name");
                contactBean.tngphone = userObj.optString("mobileNumber");
                contactBeanArrayList.add(contactBean);
            }
            final FriendDialog friendDialog = new FriendDialog(getActivity(), R.style.AlertDialogStyle, contactBeanArrayList);
            friendDialog.show();
            friendDialog.setOnCancelClickListener(new FriendDialog.onCancelOnclickListener() {
                @Override
                public void onCancel() {
                    friendDialog.dismiss();
                }
            });
            friendDialog.setOnOkClickListener(new FriendDialog.onOKclickListener() {
                @Override
                public void onOk(int index) {
                    // An index of -1 or past the end opens nothing and leaves the dialog open;
                    // with three users, index 2 opens the third one and index 3 is ignored.
                    if (index != -1 && contactBeanArrayList != null && contactBeanArrayList.size() > index) {
                        ContactBean contactBean = contactBeanArrayList.get(index);
                        if (contactBean != null) {
                            Intent intent = new Intent(getActivity(), NewTransferContactActivity.class);
                            intent.putExtra("contactbean", contactBean);
                            startActivity(intent);
                        }
                        friendDialog.dismiss();
                    }
                    // The input is cleared on every OK press, whether or not a contact was opened.
                    inputEditText.setText("");
                }
            });
        } else
            showMessage("Contact not Registered.\n Hmm, the number you have entered is not a registered Paylane user. Please check again.");
    }

    @Override
    public void onPhoneListSyncError(String responseException) throws JSONException {
        // Unlike the success path, no activity check is made before the message is shown.
        this.hideLoading();
        this.showMessage(responseException);
    }

    @Override
    public void onItemClick(View v, int position, List<ContactBean> data) {
        // data is the list the adapter currently shows, grouped or filtered, so the position is
        // checked against it rather than against contactList.
        if (data != null && data.size() > position) {
            ContactBean dataBean = data.get(position);
            Intent intent = new Intent(getActivity(), NewTransferContactActivity.class);
            intent.putExtra("contactbean", dataBean);
            startActivity(intent);
        }
    }

    //初始化点击提示文字
    private void setupTapNextHint() {
        // The hint is plain text in a SpannableString; no span is applied.
        SpannableString spannableString = new SpannableString("Tap Next Button to send to");
        tapNextButtonText.setText(spannableString);
    }

    //设置输入框的监听事件
    private void setupInputWatcher() {
        // inputEditText must be assigned before setTransferMode, which writes to it.
        inputEditText = customEditText.getEditText();
        // Phone mode is set before the watcher is attached, so the clearing setText inside
        // setTransferMode does not reach the watcher here. The field default is contactMode.
        setTransferMode(phoneMode);
        customEditText.setOnFocusListener(new OnFocusListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // An input already over the maximum length shows the error again when the field
                // regains focus.
                if (isFocus && inputEditText.getText().toString().length() > maxPhoneLength)
                    customEditText.setErrorVisible(true);
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is read on each change, so pasted or deleted runs of
                // characters are handled the same as single keystrokes.
                String keyWord = inputEditText.getText().toString();
                int length = keyWord.length();
                //号码模式
                if (currentMode == phoneMode) {
                    // In phone mode, empty input shows the no-contact layout. Any input enables
                    // search, and the preview is limited to maxPhoneLength characters: a 17-digit
                    // entry previews its first 15 digits with the error shown, while the field
                    // itself keeps all 17 for onClick to reject.
                    if (length == 0) {
                        noContactLayout.setVisibility(View.VISIBLE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);
                    } else {
                        // Search is only ever switched on here, never back off, even when the text
                        // becomes empty.
                        searchButton.setCanClick(true);
                        if (length > maxPhoneLength) {
                            keyWord = keyWord.substring(0, maxPhoneLength);
                            customEditText.setErrorVisible(true);
                        } else
                            customEditText.setErrorVisible(false);

                        String phoneText = TngStringUtils.formatPhoneNumber(keyWord);
                        searchPhoneNumberText.setText(phoneText);

                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.VISIBLE);
                        hasContactLayout.setVisibility(View.GONE);
                        searchNameFailLayout.setVisibility(View.GONE);
                    }
                }
                //名字进入
                else {
                    // In contact mode, input that TngStringUtils accepts as a phone number is
                    // matched by number, other text is matched by name, and empty input restores
                    // the full grouped list.
                    if (length > 0) {
                        if (TngStringUtils.isPhoneNumber(keyWord)) {
                            searchButton.setCanClick(true);
                            if (keyWord.length() > maxPhoneLength) {
                                keyWord = keyWord.substring(0, maxPhoneLength);
                                customEditText.setErrorVisible(true);
                                transferWhoView.setVisibility(View.GONE);
                            } else {
                                customEditText.setErrorVisible(false);
                                transferWhoView.setVisibility(View.VISIBLE);
                            }

                            // The match uses the keyword cut to maxPhoneLength, not the full text,
                            // against the complete contactList.
                            List<ContactBean> searchParentList = SearchHandler.searchByPhone(keyWord, contactList);
                            LogUtils.debug("搜索到的" + searchParentList.size());
                            if (searchParentList.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                // Matches are shown as a flat list with dividers instead of the
                                // grouped view.
                                showFlatContacts(searchParentList);
                            } else {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.VISIBLE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.GONE);

                                // No match for a number offers that formatted number for a direct
                                // search instead of a failure message.
                                String phoneText = TngStringUtils.formatPhoneNumber(keyWord);
                                searchPhoneNumberText.setText(phoneText);
                            }
                        } else {
                            List<ContactBean> searchParentList = SearchHandler.searchByName(keyWord, contactList);
                            LogUtils.debug("搜索到的" + searchParentList.size());
                            if (searchParentList.size() > 0) {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.VISIBLE);
                                searchNameFailLayout.setVisibility(View.GONE);
                                showFlatContacts(searchParentList);
                            } else {
                                noContactLayout.setVisibility(View.GONE);
                                inputContactLayout.setVisibility(View.GONE);
                                hasContactLayout.setVisibility(View.GONE);
                                searchNameFailLayout.setVisibility(View.VISIBLE);
                                // No name match shows a message with the typed keyword
                                // highlighted, pointing the user to the phone number instead.
                                SpannableString spannableString = SpanStringUtils.highlight("Oop! We can’t find " + keyWord + " in your contact list. Try to enter the phone number.", keyWord);
                                searchNameFailText.setText(spannableString);
                            }
                        }
                    } else {//没有输入信息
                        // Clearing the input restores the full contact list with its group
                        // headers.
                        noContactLayout.setVisibility(View.GONE);
                        inputContactLayout.setVisibility(View.GONE);
                        hasContactLayout.setVisibility(View.VISIBLE);
                        searchNameFailLayout.setVisibility(View.GONE);
                        showGroupedContacts(contactList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the text contains an emoji, the two chars before the cursor are removed,
                // which is the length of a surrogate pair. Any failure is logged so that typing is
                // not interrupted.
                try {
                    String contentAfterTextChanged = editable.toString();
                    if (TngStringUtils.containsEmoji(contentAfterTextChanged)) {
                        int end = inputEditText.getSelectionEnd();
                        editable.delete(end - 2, end);
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
        });
    }

    /**
     * 根据模式进行Phone还是Name进行地搜索
     */
    public void setTransferMode(int transferMode) {
        // With no context the mode stays unchanged and the input is not cleared.
        if (getContext() == null)
            return;
        // 状态改变时，将搜索框内容清空
        currentMode = transferMode;
        inputEditText.setText("");
        if (transferMode == phoneMode) {
            transferWhoView.setVisibility(View.GONE);
            // Phone mode only accepts digits; contact mode accepts free text so names can be
            // searched. Both modes use the same length error text.
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            customEditText.setLabels("Who to transfer", "Who to transfer", getString(R.string.registerphonelength), "");
        } else {
            transferWhoView.setVisibility(View.VISIBLE);
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            customEditText.setLabels("Phone number or name", "Phone number or name", getString(R.string.registerphonelength), "");
        }
    }

    /**
     * 绑定卡操作
     */
    private void showCardOptions(boolean verifyStatus, boolean isBindCard, final String info) {

        // A new layout manager, adapter and data list are built on every call, so the displayed
        // rows always reflect the latest two flags.
        RecyclerView recyclerView = rootView.findViewById(R.id.test_rv);

        recyclerView.setNestedScrollingEnabled(false);

        // canScrollVertically() is overridden to return false. Nested scrolling is also disabled so
        // the short card list does not scroll inside the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(receiveActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        CardItemAdapter adapter = new CardItemAdapter(receiveActivity);

        ArrayList<CardItemAdapter.CardItem> data = new ArrayList<>();

        View.OnClickListener onCard1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPUEnterHelper.open(receiveActivity, "add-card", "p2p");
            }
        };

        // The add-card row carries isBindCard as its state and opens the add-card flow through
        // PPUEnterHelper.
        data.add(new CardItemAdapter.CardItem(card1Drawable, "Add credit/debit card", "ADD CARD", isBindCard, onCard1));

        View.OnClickListener onCard2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw additional-info response string is passed through to
                // PersonalInfoActivity unchanged.
                PersonalInfoActivity.start(getActivity(), info);
            }
        };

        // The verify row carries verifyStatus as its state.
        data.add(new CardItemAdapter.CardItem(card2Drawable, "Verify your account", "VERIFY", verifyStatus, onCard2));

        adapter.setData(data);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAdditionalInfoLoaded(String response) throws JSONException {
        // verifyStatus becomes true only when all six fields are non-empty: dateOfBirth, address1,
        // postcode, city, state and country. With every field filled except postcode, it stays
        // false. An empty response also leaves it false.
        boolean verifyStatus = false;

        if (!TextUtils.isEmpty(response)) {
            JSONObject root = new JSONObject(response);
            String dateOfBirth = root.optString("dateOfBirth");
            String isAddressEmpty = root.optString("address1");
            String isPostcodeEmpty = root.optString("postcode");
            String isCityEmpty = root.optString("city");
            String isStateEmpty = root.optString("state");
            String isCountryEmpty = root.optString("country");
            if (!TextUtils.isEmpty(dateOfBirth) && !TextUtils.isEmpty(isAddressEmpty) && !TextUtils.isEmpty(isPostcodeEmpty)
                    && !TextUtils.isEmpty(isCityEmpty) && !TextUtils.isEmpty(isStateEmpty) && !TextUtils.isEmpty(isCountryEmpty))
                verifyStatus = true;
        }

        boolean isBindCard = TextUtils.equals("BINDCARD", kycStatus);

        // Only a verified profile with kyc status "BINDCARD" goes to the recent list; any other
        // combination shows hasMayslsianLayout with both card rows, each marked by its own flag.
        if (verifyStatus && isBindCard)
            loadRecentTransfers();
        else {

            this.hasMayslsianLayout.setVisibility(View.VISIBLE);

            showCardOptions(verifyStatus, isBindCard, response);
        }
    }

    @Override
    public void onAdditionalInfoError(String responseException) throws JSONException {
        this.showMessage(responseException);
    }


    @Override
    public void onNameEnquiryLoaded(String response) throws JSONException {
        // An empty response leaves kycStatus unchanged and does not run the eligibility check.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            kycStatus = String.valueOf(jsonObject.optString("kyc"));
            checkTransferEligibility();
        }
    }

    @Override
    public void onNameEnquiryError(String responseException) throws JSONException {
        this.hideLoading();
        this.showMessage(responseException);
    }

    @Override
    public void onAddFavoriteCardLoaded(String response) throws JSONException {
        try {
            // A null parse result does nothing, and any exception while parsing or starting
            // AutoReloadWebActivity shows the generic error toast.
            AddFavoriteCardBean addFavoriteCardBean = JsonUtils.fromJson(response, AddFavoriteCardBean.class);
            if (addFavoriteCardBean == null)
                return;
            AutoReloadWebActivity.start(receiveActivity, addFavoriteCardBean);
        } catch (Exception e) {
            showToast(R.string.mpaas_error);
        }
    }

    @Override
    public void onAddFavoriteCardError(String responseException) throws JSONException {
        this.showMessage(responseException);
    }


    @Override
    public void onKycAccessChecked(String accountKycStatus, KYCAccessCheckBean kycAccessCheckBean) {
        if (getActivity() == null)
            return;
        // The recent list is loaded on every access-check result, before the dialog is considered,
        // so the list appears behind any dialog.
        loadRecentTransfers();
        String xt = kycAccessCheckBean.getStatusCode();
        String remainingQty = kycAccessCheckBean.getRemainingQty();
        CharSequence attentionText = "";
        // Only "XT" and "XD" build attention text and a dialog; any other status code leaves the
        // text empty and creates no dialog.
        if (TextUtils.equals(xt, "XT")) {
            // For example, remainingQty "5" becomes "5 day(s)" and is appended to the attention
            // text. The highlighted result is kept, so the day count shows highlighted.
            remainingQty += " day(s)";
            // For example, remainingQty "5" gives the attention text followed by "5 day(s)".
            attentionText = getString(R.string.attention_content) + " " + remainingQty;
            try {
                SpannableString spannableString = SpanStringUtils.highlight(attentionText.toString(), remainingQty);
                if (!TextUtils.isEmpty(spannableString))
                    attentionText = spannableString;
            } catch (Resources.NotFoundException e) {
            }
        } else if (TextUtils.equals(xt, "XD"))
            attentionText = getString(R.string.attention_over_2_weeks);

        String verifyText = getString(R.string.verify_identity);
        // A "PENDING" or "REJECT" account status relabels the verify button to check status.
        if (TextUtils.equals(accountKycStatus, "PENDING") || TextUtils.equals(accountKycStatus, "REJECT"))
            verifyText = getString(R.string.check_status);
        String cancelText = getString(R.string.CANCEL);
        // The view is inflated on every call, but it is only used when a new dialog is created
        // below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transfer_2_weeks, null);

        FontTextView tvRewardsExpireAt = view.findViewById(R.id.tv_attention_content);
        FontTextView tvRewardsClaimNow = view.findViewById(R.id.tv_verify_identity);
        FontTextView tvRewardsContinue = view.findViewById(R.id.tv_verify_cancel);

        tvRewardsExpireAt.setText(attentionText);
        tvRewardsClaimNow.setText(verifyText);
        tvRewardsContinue.setText(cancelText);

        // For "XT" an existing dialog is left untouched. Cancel only dismisses it and keeps the
        // field set, so no second dialog appears until onResume clears it.
        if (TextUtils.equals(xt, "XT")) {
            if (dialog == null) {
                dialog = DialogHelper.createDialog(getActivity(), view, R.drawable.toast_bg, false, xt, 0);
                tvRewardsClaimNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracking.trackClick(dialog, "a895.b8984.c21501.d39331", "clicked", null);
                        openVerifyPage();
                    }
                });
                tvRewardsContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
                EventTracking.trackExposure(dialog, "a895.b8984.c21501", "exposure", null);
            }
            return;
        }

        // For "XD", cancel finishes the activity. When a dialog already exists, only its verify
        // label is updated for a pending or rejected account.
        if (TextUtils.equals(xt, "XD")) {
            if (dialog == null) {
                dialog = DialogHelper.createDialog(getActivity(), view, R.drawable.toast_bg, false, xt, 0);
                tvRewardsClaimNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracking.trackClick(dialog, "a895.b8984.c21501.d39331", "clicked", null);
                        openVerifyPage();
                    }
                });
                tvRewardsContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveActivity.finish();
                    }
                });
                EventTracking.trackExposure(dialog, "a895.b8984.c21501", "exposure", null);
            } else {
                if (TextUtils.equals(accountKycStatus, "PENDING") || TextUtils.equals(accountKycStatus, "REJECT")) {
                    FontTextView tvVerifyIdentity = dialog.findViewById(R.id.tv_verify_identity);
                    tvVerifyIdentity.setText(getString(R.string.check_status));
                }
            }
        }
    }

    @Override
    public void onKycAccessCheckError(String errorMsg) {
        // Hides the loading indicator shown by checkEkycStatus before reporting the error.
        this.hideLoading();
        this.showMessage(errorMsg);
    }

    /**
     * Shared by both dialog variants to open the verify page with an empty extra argument.
     */
    private void openVerifyPage() {
        WebViewMicroApp.splicingContainerParameters(receiveActivity, "https://cdn.payments.example/s/e-kyc/verify.html#/dispatch?from=transfer", "");
    }
}
