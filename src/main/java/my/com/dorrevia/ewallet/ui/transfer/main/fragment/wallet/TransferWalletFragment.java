/*
 * Lets the user choose who to send money to. It loads the contact sections through
 * TransferListAsyncTask, narrows them by phone number or name as the user types, and checks a
 * chosen or typed phone number with the server through SyncPhoneListPresenter. Depending on the
 * answer, it starts TransferContactActivity or shows a not-registered or multiple-account dialog.
 * allContacts holds the latest loaded sections, filteredContacts the view of them on screen, and
 * searchMode the current input mode. setParentFragment must be called before any loading, toast or
 * error path runs, because all of them go through parentFragment; loading starts only once
 * setCanLoad(true) has been called.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.config.SwitchConfig;
import com.iap.ac.android.gradient.presenter.SyncPhoneListPresenter;
import com.iap.ac.android.gradient.tracker.TransferTracker;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.RefreshLoading;
import com.torlador.uikitsdk.view.TNGDInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.CommonConstants;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ErrorCodeUtilsKt;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.transfers.duitnow.PayeeInfo;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseBean;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.mvp.SyncPhoneListMvp;
import my.com.dorrevia.ewallet.ui.home.SimpleMultiPurposeListener;
import my.com.dorrevia.ewallet.ui.transfer.control.ContactManager;
import my.com.dorrevia.ewallet.ui.transfer.control.RecentContactManager;
import my.com.dorrevia.ewallet.ui.transfer.dialog.FriendDialog;
import my.com.dorrevia.ewallet.ui.transfer.helper.SyncContactListHelper;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;
import my.com.dorrevia.ewallet.ui.transfer.input.TransferContactActivity;
import my.com.dorrevia.ewallet.ui.transfer.main.TransferReceiveActivity;
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for adapter item clicks, the async contact loader, both presenters'
 * views and its own buttons, so every result from those sources comes back to methods in this
 * class.
 */
public class TransferWalletFragment extends Fragment implements TransferContactAdapter.OnItemClickListener,
        TransferListAsyncTask.Callback, SyncPhoneListMvp, TransferWalletMvp, View.OnClickListener {

    /**
     * Phone mode filters by phone digits and uses a numeric keyboard with a length counter; name
     * mode filters by name with a text keyboard.
     */
    private static final int MODE_PHONE = 1;
    private static final int MODE_NAME = 2;
    /**
     * Caps the input counter in phone mode, truncates the filter query, and makes onSearchClick
     * refuse longer input with invalidPhoneTips.
     */
    private static final int MAX_PHONE_LENGTH = 15;

    private RefreshLoading loadingView;
    private TNGDInput filterInput;
    private RecentTransferPresenter recentTransferPresenter;
    private SyncPhoneListPresenter<SyncPhoneListMvp> syncPresenter;
    /**
     * Not final because onTransferListResult replaces it wholesale with each newly loaded result.
     */
    private TransferListAsyncTask.ContactSections allContacts = new TransferListAsyncTask.ContactSections();
    /**
     * The container stays the same object, but filterContacts reassigns its three lists; with an
     * empty query they are the very lists held by allContacts.
     */
    private final TransferListAsyncTask.ContactSections filteredContacts = new TransferListAsyncTask.ContactSections();

    /**
     * Updated on every text change and restored from the saved state in onCreateView, then pushed
     * into filterInput by initSearchInput.
     */
    private String searchFilter;
    /**
     * These three values are read from storage in initData and placed into every request JSON this
     * fragment builds.
     */
    private String sessionId;
    private String loginId;
    private String programCode;

    /**
     * Every showLoading, hideLoading, showToast, onError and limit-dialog call goes through this,
     * so it has to be set before the fragment starts loading.
     */
    private BaseFragment parentFragment;
    /**
     * Cast in onCreate, so the host activity has to be a TransferReceiveActivity.
     */
    private TransferReceiveActivity activity;

    private FontTextView notInContactText;

    private ViewGroup inputContactLayout;
    private ViewGroup contactLayout;
    private ViewGroup notInContactLayout;

    private ContactSyncManager contactSyncManager;
    private EditText inputEditText;

    /**
     * Read from the host intent in onCreate; finishActivity only acts when it is true.
     */
    private boolean quickTransfer;
    private FontTextView bannerText;
    private FontTextView tapNextText;
    private FontTextView searchPhoneText;
    private FontTextView contactNotFoundText;
    private View bannerView;
    private View bannerCloseView;

    private RefreshLayout refreshLayout;
    private LinearLayout refreshHeader;
    private RecyclerView recyclerView;
    private CdpWrapView cdpWrapView;
    private TransferGroupItemDecoration groupItemDecoration;
    private CustomTextSelectLayout countryCodeLayout;

    /**
     * Starts as the resource default and, after a dialog pick, holds only the filtered digits;
     * callers run it through filterNumber before using it.
     */
    private String countryCode;

    /**
     * Changed only by updateInputMode; filterContacts and onBannerClose may treat a numeric query
     * as phone mode for one pass without changing this field.
     */
    private int searchMode = MODE_PHONE;

    /**
     * Once the user closes the banner it stays hidden for the life of this fragment instance, even
     * if the contacts still look unsynced.
     */
    private boolean bannerDismissed = false;

    private String invalidPhoneTips;

    private CommentBottomButton searchButton;
    private CommentBottomButton nextButton;

    private TransferContactAdapter contactAdapter;

    /**
     * Gates loadIfNeeded, so onResume loads nothing until the owner calls setCanLoad(true).
     */
    private boolean canLoad = false;

    /**
     * Syncs at once when checkPermission reports the permission already granted; otherwise the
     * callback decides. The callback syncs only when it receives 104, the same code passed as the
     * request code, and treats any other value as a refusal.
     */
    private void checkContactPermission(boolean showLoading) {
        if (getActivity() == null) {
            return;
        }
        if (Permission.checkPermission((BaseActivity) getActivity(), Permission.Groups.CONTACTS, 104, new Permission.PermissionCallBack() {
            @Override
            public void permissionCallBack(int integer) {
                // The callback can arrive after the fragment has been detached, so it bails out
                // before touching the activity.
                if (getActivity() == null) {
                    return;
                }
                if (integer == 104) {
                    syncContactList(showLoading);
                } else {
                    // The settings dialog appears only when the system would not show a rationale,
                    // such as after the user has chosen not to be asked again; otherwise the
                    // refusal is silent.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                        LogUtil.logger.d("READ_CONTACTS 没有权限");
                        showPermissionDenied();
                    }
                }
            }
        })) {
            syncContactList(showLoading);
        }
    }

    /**
     * With read set to true and a recent-list JSON (from onRecentTransferListSuccess) the task
     * also takes the server's recent users; with false and null it reloads from local data. Either
     * way the result arrives in onTransferListResult. Each call creates a fresh cached thread pool
     * for its task.
     */
    private void loadTransferList(boolean read, JSONObject json) {
        TransferListAsyncTask contactListAsyncTask = new TransferListAsyncTask(getActivity(), read, json, TransferWalletFragment.this);
        contactListAsyncTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * The right icon is a refresh button while the box is empty and a clear button once text is
     * present, which matches the icon filterContacts sets for each state.
     */
    private void onRightIconClick() {
        if (isSearchInputEmpty()) {
            TransferTracker.INSTANCE.refreshClick(this);
            checkContactPermission(true);
        } else {
            TransferTracker.INSTANCE.clearClick(this);
            // Clearing the text fires the text watcher, which refilters and brings back the full
            // list.
            inputEditText.setText("");
        }
    }

    /**
     * The decoration is removed before it is added again because RecyclerView keeps every added
     * decoration, so re-adding without removing would draw the group headers more than once.
     */
    private void showContactList(List<ContactBean> beanList) {
        if (groupItemDecoration == null) {
            groupItemDecoration = new TransferGroupItemDecoration<>(activity);
        } else {
            recyclerView.removeItemDecoration(groupItemDecoration);
        }
        // The decoration has to receive the same list the adapter shows so that the group headers
        // line up with the items.
        groupItemDecoration.setGroupList(beanList);
        recyclerView.addItemDecoration(groupItemDecoration);
        contactAdapter.updateRecyclerView(beanList);
    }

    /**
     * Despite its name, this toggles the country-code selector: it is hidden while the SG-users
     * switch is closed. The same switch decides whether getFullPhoneNumber prepends a country
     * code.
     */
    private void updateBannerVisibility() {
        if (SwitchConfig.closeSGUserStatus()) {
            countryCodeLayout.setVisibility(View.GONE);
        } else {
            countryCodeLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Used when a phone lookup returns more than one account, so the user picks which one to pay.
     */
    private void showMultipleAccountDialog(final List<ContactBean> list) {
        final FriendDialog friendDialog = new FriendDialog(activity, R.style.AlertDialogStyle, list);
        friendDialog.show();
        friendDialog.setOnCancelOnclickListener(new FriendDialog.OnCancelOnclickListener() {
            @Override
            public void onCancelOnclick() {
                friendDialog.dismiss();
            }
        });

        friendDialog.setOnOkclickListener(new FriendDialog.OnOkclickListener() {
            @Override
            public void onOkclick(int actionPosition) {
                // An unselected (-1) or out-of-range position does nothing and leaves the dialog
                // open; the dismiss below happens only inside this branch.
                if (actionPosition != -1 && list != null && list.size() > actionPosition) {
                    ContactBean targetBeanList = list.get(actionPosition);
                    if (targetBeanList != null) {
                        startTransfer(targetBeanList);
                    }
                    friendDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each text uses a multilingual copy key with a string resource as fallback. The exposure
     * event is tracked right after the dialog is built, and the tap on the button is tracked
     * separately.
     */
    private void showNotRegisteredDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_transfer_not_on_tng, null);
        FontTextView titleTextView = dialogView.findViewById(R.id.contact_not_register_tv);
        FontTextView contentTextView = dialogView.findViewById(R.id.contact_not_register_content);
        Button button = dialogView.findViewById(R.id.transfer_to_tng_ok);
        button.setText(MultilingualHelper.multilingualText.getCopyWritingString("transfer.multiple_account.button.ok", getString(R.string.ok)));
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.alert.title.selelcted_not_register", getString(R.string.contact_not_registered), titleTextView);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer_home.alert.messsage.selected_not_register", getString(R.string.contact_not_registered_text), contentTextView);
        final TNGDialog dialog = DialogHelper.show(activity, dialogView, R.drawable.bg_transparent, false, null, R.dimen.picker_toolbar_height);
        button.setOnClickListener(v -> {
            if (dialog != null) {
                TransferTracker.INSTANCE.notRegisteredDialog.gotItClick(TransferWalletFragment.this);
                dialog.dismiss();
            }
        });
        TransferTracker.INSTANCE.notRegisteredDialog.exposure(this);
    }

    /**
     * Looks up the tapped contact's phone number on the server before any transfer, so a contact
     * group can move money only after the server has confirmed the number; the presenter reports
     * back through the SyncPhoneListMvp callbacks below.
     */
    private void syncContactAndSelect(ContactBean bean) {
        showLoading(MultilingualHelper.multilingualText.getCopyWritingString("transfer_home.loader.title.sync", getString(R.string.transfer_sync_contact)));
        List<String> phoneList = new ArrayList<>();
        phoneList.add(bean.tngPhone);
        String synRecentJson = ApiJsonBuilder.toUserEnquiryByPhoneV2(sessionId, loginId, programCode, phoneList);
        syncPresenter.syncContact(activity, ApiUrls.USER_ENQUIRY_BY_PHONE, synRecentJson, bean);
    }

    /**
     * Copies the contact into the receiver and payee records that TransferContactActivity expects;
     * the receiver type is fixed to "normal".
     */
    private void startTransfer(ContactBean bean) {
        ReceiverInfo receiver = new ReceiverInfo();
        receiver.type = "normal";
        receiver.tngloginId = bean.tngLoginId;
        receiver.tngAvatar = bean.tngAvatar;
        receiver.localName = bean.locationName;
        receiver.localAvatar = bean.locationAvatar;
        PayeeInfo payeeInfo = new PayeeInfo();
        payeeInfo.countryCode = bean.countryCode;
        payeeInfo.userId = bean.tngUserId;
        payeeInfo.userName = bean.tngName;
        payeeInfo.mobileNo = bean.tngPhone;
        receiver.payeeInfo = payeeInfo;
        TransferContactActivity.start(getActivity(), receiver);
    }

    /**
     * Pull-to-refresh passes false because the refresh header already shows progress, while the
     * banner tap passes true to show a blocking loader.
     */
    private void syncContactList(boolean showLoading) {
        if (showLoading) {
            showLoading(MultilingualHelper.multilingualText.getCopyWritingString("transfer_home.loader.title.sync", getString(R.string.transfer_sync_contact)));
        }
        SyncContactListHelper.SyncCallBack syncCallBack = new SyncContactListHelper.SyncCallBack() {
            @Override
            public void getSyncResult(boolean isSuccess) {
                LogUtil.logger.i(" Total syncCallBack isSuccess = " + isSuccess + Thread.currentThread());

                if (isSuccess == true) {
                    // A successful sync removes the banner that asks the user to sync contacts.
                    bannerView.setVisibility(View.GONE);
                } else {
                    showToast(CommonConstants.SYNC_CONTACT_FAILED_MESSAGE);
                }
                //成功,失败都需要通过本地读取通讯录列表刷新数据
                loadTransferList(false, null);
            }
        };
        SyncContactListHelper syncContactListHelper = new SyncContactListHelper(getActivity(), sessionId, loginId, programCode, syncCallBack);
        syncContactListHelper.startSyncContactList();
    }

    /**
     * Chooses one of three panels. If any contact matches, the list is shown. If nothing matches
     * but there is text, phone mode shows the "send to this number" panel and name mode shows the
     * "not in your contacts" panel. With no text the list panel is shown. For example, typing 0123
     * in phone mode with no matching contact shows the number panel with 0123 formatted.
     */
    private void updateListVisibility(String searchPhone, int mode) {

        if (filteredContacts.size() > 0) {
            inputContactLayout.setVisibility(View.GONE);
            notInContactLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            // The adapter and decorations are rebuilt only in this branch; the other branches only
            // switch panels.
            showContactList(flattenContacts(filteredContacts));
        } else if (searchPhone.length() > 0) {
            if (mode == MODE_PHONE) {
                inputContactLayout.setVisibility(View.VISIBLE);
                notInContactLayout.setVisibility(View.GONE);
            } else if (mode == MODE_NAME) {
                inputContactLayout.setVisibility(View.GONE);
                notInContactLayout.setVisibility(View.VISIBLE);
            }

            contactLayout.setVisibility(View.GONE);
        } else {
            inputContactLayout.setVisibility(View.GONE);
            notInContactLayout.setVisibility(View.GONE);

            contactLayout.setVisibility(View.VISIBLE);
        }


        if (contactLayout.getVisibility() == View.VISIBLE) {
            // The banner appears only when the list is on screen, the user has not closed it, and
            // no synced contact exists yet. The close icon becomes INVISIBLE rather than GONE when
            // there are no contacts, so it keeps its space.
            bannerView.setVisibility(bannerDismissed || allContacts.hasSyncContact() ? View.GONE : View.VISIBLE);
            bannerCloseView.setVisibility(allContacts.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }

        if (inputContactLayout.getVisibility() == View.VISIBLE) {
            String sgMobileNumber;
            // With SG users closed, the number is formatted as a local one; otherwise the country
            // code's digits are formatted together with the typed number.
            if (SwitchConfig.closeSGUserStatus() == true) {
                sgMobileNumber = searchPhone;
                String displayMobile = CodeUtils.phoneFormatter.getFormatPhoneMy(sgMobileNumber);
                searchPhoneText.setText(displayMobile);
            } else {
                sgMobileNumber = CodeUtils.phoneFormatter.filterNumber(countryCode);
                String displayMobile = CodeUtils.phoneFormatter.getFormatPhoneSg(sgMobileNumber, searchPhone);
                searchPhoneText.setText(displayMobile);
            }

        }

        if (notInContactLayout.getVisibility() == View.VISIBLE) {
            String text = MultilingualHelper.multilingualText.getCopyWritingString("transfer.transfer.label.not_in_contact", getString(R.string.is_not_in_your_contact_list));
            // Puts the search text into the multilingual template and then bolds that text within
            // the result.
            text = new MultilingualTextBuilder(searchPhone).build(text);
            SpannableString str = SpanStringUtils.INSTANCE.setTextBold(text, searchPhone);
            notInContactText.setText(str);
        }
    }

    /**
     * Name mode gets a text keyboard and a counter of 0; phone mode gets a numeric keyboard capped
     * at MAX_PHONE_LENGTH. The attachment check comes first because getString needs an attached
     * fragment.
     */
    private void updateInputMode(int mode) {
        if (getActivity() == null) {
            return;
        }
        searchMode = mode;
        if (mode == MODE_NAME) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            String assistText = MultilingualHelper.multilingualText.getCopyWritingString("transfer.transfer.input.placeholder_new.name", getString(R.string.transfer_enter_name_or_phone));
            filterInput.setLabel(assistText, false);
            filterInput.setInputCount(0);
        } else {
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            String assistText = MultilingualHelper.multilingualText.getCopyWritingString("transfer.transfer.input.assist_text.who", getString(R.string.transfer_who_to_transfer));
            filterInput.setLabel(assistText, false);
            filterInput.setInputCount(MAX_PHONE_LENGTH);
        }
    }

    /**
     * Entries in the recent group are checked again on the server; onCheckRecentBean starts the
     * transfer or, on null, shows the not-registered dialog.
     */
    private void checkRecentContact(ContactBean bean) {
        showLoading();
        List<String> phoneList = new ArrayList<>();
        phoneList.add(bean.tngPhone);
        String synRecentJson = ApiJsonBuilder.toUserEnquiryByPhoneV2(sessionId, loginId, programCode, phoneList);
        syncPresenter.checkRecentList(activity, ApiUrls.USER_ENQUIRY_BY_PHONE, synRecentJson, bean);
    }

    /**
     * Joins the sections in a fixed order: recent, then registered users, then non-registered
     * contacts. This is the order the list and its group headers show.
     */
    private List<ContactBean> flattenContacts(TransferListAsyncTask.ContactSections contacts) {
        List<ContactBean> list = new ArrayList<>();
        list.addAll(contacts.recentContacts);
        list.addAll(contacts.tngUsers);
        list.addAll(contacts.nonTngUsers);
        return list;
    }

    /**
     * Removes a single leading plus, so "+60123" becomes "60123". Null or empty input yields "" so
     * that callers can take its length safely.
     */
    private String stripPlusPrefix(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            return "";
        }
        final int length = searchText.length();
        if (length > 0 && searchText.startsWith("+")) {
            searchText = searchText.substring(1, length);
        }
        return searchText;
    }


    /**
     * Passes the typed text and the country code through filterNumber. When the SG switch is
     * closed, the country code is left out; otherwise it is placed in front, so with country code
     * 65 and input 81234567 the request carries 65 followed by 81234567.
     */
    @NotNull
    private String getFullPhoneNumber() {
        String singPhone = filterInput.getInputText();
        String filterSingPhone = CodeUtils.phoneFormatter.filterNumber(singPhone);
        String returnStr;
        if (SwitchConfig.closeSGUserStatus() == true) {
            returnStr = filterSingPhone;
        } else {
            returnStr = CodeUtils.phoneFormatter.filterNumber(countryCode) + filterSingPhone;
        }
        return returnStr;
    }

    /**
     * The reply comes back in onRecentTransferListSuccess or onRecentTransferListError, and both
     * end the pull-to-refresh.
     */
    private void requestRecentList() {
        String recentListJson = ApiJsonBuilder.toRecentListJsonV2(sessionId, loginId, programCode, "10", "30");
        recentTransferPresenter.requestRecentTransferList(activity, ApiUrls.RECENT_TRANSFER_LIST, recentListJson);
    }

    /**
     * Recomputes the panels with the same numeric-query rule filterContacts uses, so the banner
     * hides at once without filtering again.
     */
    private void onBannerClose() {
        bannerDismissed = true;
        String searchPhone = inputEditText.getText().toString();
        searchPhone = stripPlusPrefix(searchPhone);
        int length = searchPhone.length();
        int mode = searchMode;
        if (mode == MODE_NAME && length > 0 && CodeUtils.phoneFormatter.isNumeric(searchPhone)) {
            mode = MODE_PHONE;
        }
        updateListVisibility(searchPhone, mode);
    }

    /**
     * The restored searchFilter is put into the input before the text watcher is attached. The
     * first mode comes from the stored recent and contact counts, and onTransferListResult resets
     * it later from the loaded sections.
     */
    private void initSearchInput() {
        final String tapNextString = MultilingualHelper.multilingualText.getCopyWritingString("transfer.transfer.label.tap_next_to_transder", getString(R.string.transfer_tap_next_to_transfer));
        SpannableString textSpan = new SpannableString(tapNextString);
        tapNextText.setText(textSpan);

        filterInput.addFlag(256);
        filterInput.setInputText(searchFilter);
        filterInput.setRightIconListener(() -> {
            onRightIconClick();
            return Unit.INSTANCE;
        });
        // This must be fetched before updateInputMode, which sets the keyboard type on this view.
        inputEditText = filterInput.getInputTextView();
        // Name search only makes sense once there are recent or synced contacts
        int mode = (RecentContactManager.Companion.getInstance().queryRecentContactCount() <= 0L
                && ContactManager.Companion.getInstance().queryContactCount() <= 0L) ? MODE_PHONE : MODE_NAME;
        updateInputMode(mode);
        filterInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TransferTracker.INSTANCE.searchClick(this);
                }
            }
        });

        // Every text change stores the text for state saving and refilters the list.
        filterInput.setTextWatcher(text -> {
            searchFilter = text;
            filterContacts(inputEditText.getText().toString());
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs in onCreate, before any request JSON is built.
     */
    private void initData() {
        sessionId = StorageHelper.getString(activity, "sessionId");
        loginId = StorageHelper.getString(activity, "loginId");
        programCode = StorageHelper.getString(activity, "programCode");
    }

    /**
     * Pull-to-refresh is enabled only when the remote switch allows it, and it resyncs contacts
     * without a blocking loader. The adapter starts from the still-empty filtered sections, and
     * the country code starts from the resource default.
     */
    private void initView() {
        searchButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bannerView.setOnClickListener(this);
        bannerCloseView.setOnClickListener(this);
        countryCodeLayout.setOnClickListener(this);

        cdpWrapView.initWithAnnouncementAndBannerView("TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT", "TRANSFER_PAGE_TRANSFER_BANNER_VIEW");
        refreshLayout.setEnableRefresh(SwitchConfig.getP2pPullSynchronousContactSwitch());
        refreshLayout.setOnRefreshListener(layout -> checkContactPermission(false));
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset,
                                        int headerHeight, int extendHeight) {
                // The custom header becomes visible once the pull offset passes 10 and is hidden
                // again when a release brings it under 10.
                if (offset > 10) {
                    loadingView.setText(MultilingualHelper.multilingualText.getCopyWritingString("base.network.loading", R.string.LoadingTxt__));
                    refreshHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset,
                                          int headerHeight, int extendHeight) {
                if (offset < 10) {
                    refreshHeader.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactAdapter = new TransferContactAdapter(getActivity(), flattenContacts(filteredContacts));
        recyclerView.setAdapter(contactAdapter);

        contactAdapter.setOnItemClickListenner(this);
        countryCode = getString(R.string.user_transfer_my_country_code);
        countryCodeLayout.setLableInfo(countryCode);

        countryCodeLayout.updateState(CustomTextSelectLayout.State.INIT, "");

        updateBannerVisibility();
    }

    /**
     * The settings button opens this app's details page in system settings so the user can grant
     * the contacts permission there; cancel only closes the dialog.
     */
    private void showPermissionDenied() {
        LogUtil.logger.d("initPermissionDeniedError 没有权限");

        activity.showPremissionDialog(R.string.contacts_permission_dialog_title, R.string.contacts_permission_dialog_message,
                R.string.common_btn_settings, R.string.common_btn_cancel, new TNGDialog.OnClickListener() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package",
                                        getActivity().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, new TNGDialog.OnClickListener() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                    }
                }, false);

    }

    /**
     * Each text takes a multilingual copy key with a string resource as fallback; invalidPhoneTips
     * is cached here for onSearchClick.
     */
    private void applyMultilingualTexts() {
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.label.sync_contact_list", getString(R.string.transfer_banner_message), bannerText);
        invalidPhoneTips = MultilingualHelper.multilingualText.getCopyWritingString("p2p.input_phone.invalid_tips", getString(R.string.registerphonelength));
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.transfer.label.tap_next_button", getString(R.string.tapnext), tapNextText);
        MultilingualHelper.multilingualText.setStrInMultilingual("p2p_money.button.next", getString(R.string.bignext), searchButton);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.transfer.label.contact_not_found", getString(R.string.contact_not_found), contactNotFoundText);
    }

    private boolean isSearchInputEmpty() {
        return TextUtils.isEmpty(inputEditText.getText().toString());
    }

    /**
     * Runs from onResume and from setCanLoad, so once loading is allowed every resume reloads both
     * the local list and the server's recent list. The loader shown here is hidden in
     * onTransferListResult.
     */
    private void loadIfNeeded() {
        if (activity == null) {
            return;
        }
        if (canLoad) {
            showLoading();
            loadTransferList(false, null);
            requestRecentList();
        }
    }

    /**
     * Sets the right icon first, then strips one leading plus. In name mode an all-numeric query
     * is filtered as a phone number, so "+6012" typed in name mode filters by phone on "6012". In
     * phone mode a query longer than 15 characters is cut to its first 15 for matching. An empty
     * query shows the full sections.
     */
    private void filterContacts(String searchPhone) {
        if (activity == null) {
            return;
        }
        int mode = searchMode;

        if (searchPhone.length() > 0) {
            filterInput.setRightIcon(activity.getDrawable(R.drawable.ic_remove));
        } else {
            filterInput.setRightIcon(activity.getDrawable(R.drawable.ic_refresh));
        }
        searchPhone = stripPlusPrefix(searchPhone);
        int length = searchPhone.length();
        if (mode == MODE_NAME && length > 0 && CodeUtils.phoneFormatter.isNumeric(searchPhone)) {
            mode = MODE_PHONE;
        }
        if (length > 0) {
            if (mode == MODE_PHONE) {
                // Only phone-mode input enables the search button here, because search sends the
                // text as a phone number.
                searchButton.setCanClick(true);
                if (length > MAX_PHONE_LENGTH) {
                    searchPhone = searchPhone.substring(0, MAX_PHONE_LENGTH);
                }
                filteredContacts.recentContacts = ContactFilter.filterTngPhone(searchPhone, allContacts.recentContacts);
                filteredContacts.tngUsers = ContactFilter.filterTngPhone(searchPhone, allContacts.tngUsers);
                filteredContacts.nonTngUsers = ContactFilter.filterTngPhone(searchPhone, allContacts.nonTngUsers);
            } else if (mode == MODE_NAME) {
                filteredContacts.recentContacts = ContactFilter.filterTngName(searchPhone, allContacts.recentContacts);
                filteredContacts.tngUsers = ContactFilter.filterTngName(searchPhone, allContacts.tngUsers);
                filteredContacts.nonTngUsers = ContactFilter.filterTngName(searchPhone, allContacts.nonTngUsers);
            }
        } else {
            filteredContacts.recentContacts = allContacts.recentContacts;
            filteredContacts.tngUsers = allContacts.tngUsers;
            filteredContacts.nonTngUsers = allContacts.nonTngUsers;
        }
        updateListVisibility(searchPhone, mode);
    }

    /**
     * The length check uses the raw input and the searchMode field, not the stripped text or the
     * per-keystroke mode, so a plus sign counts toward the limit. The lookup result arrives in
     * onSyncPhoneListSuccess or onSyncPhoneListError.
     */
    private void onSearchClick() {
        TransferTracker.INSTANCE.searchInput(TransferWalletFragment.this);
        TransferTracker.INSTANCE.nextClick(TransferWalletFragment.this);
        String searchPhone = filterInput.getInputText();
        if (searchMode == MODE_PHONE && searchPhone.length() > MAX_PHONE_LENGTH) {
            showToast(invalidPhoneTips);
            return;
        }
        showLoading();
        List<String> phoneList = new ArrayList<>();
        phoneList.add(getFullPhoneNumber());
        String searchJson = ApiJsonBuilder.toUserEnquiryByPhoneV2(sessionId, loginId, programCode, phoneList);
        syncPresenter.toSyncPhoneList(activity, ApiUrls.USER_ENQUIRY_BY_PHONE, searchJson);
    }

    /**
     * The current country code is preselected by its position in the mobile_code array; indexOf
     * gives -1 when it is not in the array. A pick stores only the filtered digits in countryCode
     * and shows them with a plus on the label.
     */
    private void showCountryCodeDialog() {

        List<String> customList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.mobile_code)));
        int defalutSelect = customList.indexOf(countryCode);
        parentFragment.showDialog(MultilingualHelper.multilingualText.getCopyWritingString("country_code.popup.title.country_code", getString(R.string.country_code)), MultilingualHelper.multilingualText.getCopyWritingString("login.popup.button.ok", getString(R.string.service_dialog_ok)),
                MultilingualHelper.multilingualText.getCopyWritingString("login.popup.button.cancel", getString(R.string.service_dialog_cancel)), customList, defalutSelect,
                (dialog, itemView, which, text) -> {
                    if (text != null) {
                        String s = CodeUtils.phoneFormatter.filterNumber(text.toString());
                        countryCodeLayout.setLableInfo("+" + s);
                        countryCodeLayout.updateState(CustomTextSelectLayout.State.INIT, "");
                        countryCode = s;
                    }
                    return false;
                }, true);
    }


    /**
     * Only quick-transfer sessions hand closing over to the contact sync manager.
     */
    public void finishActivity() {
        if (quickTransfer) {
            contactSyncManager.onOtherClose(activity);
        }
    }

    @Override
    public void hideLoading() {
        parentFragment.hideLoading();
    }

    @Override
    public void onCheckRecentBean(ContactBean contactBean) {
        if (contactBean == null) {
            showNotRegisteredDialog();
        } else {
            startTransfer(contactBean);
        }
    }

    @Override
    public void onClick(View v) {
        // The search and next buttons share one handler, so both start the phone lookup.
        switch (v.getId()) {
            case R.id.bt_transfer_search:
            case R.id.searchcantact_next:
                onSearchClick();
                break;
            case R.id.iv_banner_close:
                onBannerClose();
                break;
            case R.id.view_banner:
                checkContactPermission(true);
                break;
            case R.id.transfer_country_code:
                showCountryCodeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TransferReceiveActivity) getActivity();
        contactSyncManager = ContactSyncManager.INSTANCE;
        quickTransfer = contactSyncManager.isQuickTransfer(getActivity().getIntent());
        recentTransferPresenter = new RecentTransferPresenter(this);
        syncPresenter = new SyncPhoneListPresenter<>(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfer_list_normal, null);

        loadingView = root.findViewById(R.id.new_loading);
        refreshLayout = root.findViewById(R.id.refresh_wrapper);
        refreshHeader = root.findViewById(R.id.refresh_header);
        cdpWrapView = root.findViewById(R.id.cdpwrap_transfer_mobile);
        countryCodeLayout = root.findViewById(R.id.transfer_country_code);
        filterInput = root.findViewById(R.id.transfer_filter);

        inputContactLayout = root.findViewById(R.id.transfer_inputcontact);
        contactLayout = root.findViewById(R.id.transfer_contact);
        notInContactLayout = root.findViewById(R.id.transfer_searchname_fail);

        tapNextText = root.findViewById(R.id.tap_nextbutton_text);
        searchPhoneText = root.findViewById(R.id.search_phonenumber);

        searchButton = root.findViewById(R.id.bt_transfer_search);
        bannerText = root.findViewById(R.id.txt_banner);
        bannerView = root.findViewById(R.id.view_banner);
        bannerCloseView = root.findViewById(R.id.iv_banner_close);
        recyclerView = (RecyclerView) root.findViewById(R.id.transfer_recycler_list);
        notInContactText = root.findViewById(R.id.tv_searchname_fail);
        contactNotFoundText = root.findViewById(R.id.contact_not_found_tv);

        nextButton = root.findViewById(R.id.searchcantact_next);

        // The saved filter has to be restored before initSearchInput writes it into the input.
        if (savedInstanceState != null) {
            searchFilter = savedInstanceState.getString("SearchFilter");
        }
        initView();
        initSearchInput();
        applyMultilingualTexts();

        return root;
    }

    @Override
    public void onError(String msg) {
        parentFragment.onError(msg);
    }

    @Override
    public void onItemClick(View view, int position, List<ContactBean> contactBeanList) {
        // Entries without a group title are skipped. The group id chooses the path: recent entries
        // go through checkRecentContact, the two contact groups through syncContactAndSelect, and
        // any other id is ignored.
        if (contactBeanList != null && contactBeanList.size() > position) {
            ContactBean bean = contactBeanList.get(position);
            if (bean == null || bean.getGroupTitle() == null) {
                return;
            }
            String groupId = bean.groupId;
            switch (groupId) {
                case "Recent":
                    TransferTracker.INSTANCE.recentClick(TransferWalletFragment.this);
                    checkRecentContact(bean);
                    break;
                case "Touch 'n Go eWallet users":
                    TransferTracker.INSTANCE.onTngClick(TransferWalletFragment.this);
                    syncContactAndSelect(bean);
                    break;
                case "Not Touch 'n Go eWallet users":
                    TransferTracker.INSTANCE.notOnTngClick(TransferWalletFragment.this);
                    syncContactAndSelect(bean);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRecentTransferListError(String msg, String code) {
        Activity activity1 = getActivity();
        if (activity1 == null || activity1.isFinishing()) {
            return;
        }
        if (!ErrorCodeUtilsKt.isLimitError(code)) {
            showToast(msg);
        }
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onRecentTransferListSuccess(JSONObject jsonObject) {
        Activity activity1 = getActivity();
        if (activity1 == null || activity1.isFinishing()) {
            return;
        }
        if (jsonObject != null) {
            JSONArray transArray = jsonObject.optJSONArray("userList");
            if ((transArray != null) && (transArray.length() > 0)) {
                loadTransferList(true, jsonObject);
            }
        }

        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SearchFilter", filterInput.getInputText());
    }

    @Override
    public void onSuccess(BaseBean bean) {
        parentFragment.onSuccess(bean);
    }

    @Override
    public void onSyncPhoneError(String msg, String code) {
        hideLoading();
        if (ErrorCodeUtilsKt.isLimitError(code)) {
            parentFragment.showLimitDialog(getActivity());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSyncPhoneListError(String msg, String code) throws JSONException {
        hideLoading();
        if (ErrorCodeUtilsKt.isLimitError(code)) {
            parentFragment.showLimitDialog(getActivity());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSyncPhoneListSuccess(List<ContactBean> beanList) throws JSONException {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        hideLoading();
        if (beanList.size() == 0) {
            showNotRegisteredDialog();
            return;
        } else if (beanList.size() > 1) {
            showMultipleAccountDialog(beanList);
            return;
        }

        ContactBean bean = beanList.get(0);
        if (bean != null) {
            startTransfer(bean);
        }

    }

    @Override
    public void onSyncPhoneSuccess(boolean isTngExist, ContactBean contactBean) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        hideLoading();

        if (isTngExist) {
            // Singapore numbers count as unregistered while SG users are closed
            if (SwitchConfig.closeSGUserStatus() == true && TextUtils.equals("65", contactBean.countryCode)) {
                showNotRegisteredDialog();
            } else {
                startTransfer(contactBean);
            }
        } else {
            showNotRegisteredDialog();
            loadTransferList(false, null);
        }
    }

    @Override
    public void onTransferListResult(boolean isSuccess, TransferListAsyncTask.ContactSections contactSections) {
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        refreshLayout.finishRefresh(true);
        allContacts = contactSections;

        int mode = contactSections.isEmpty() ? MODE_PHONE : MODE_NAME;
        updateInputMode(mode);
        filterContacts(inputEditText.getText().toString());
    }

    /**
     * Setting this to true loads at once if the fragment already has its activity, instead of
     * waiting for the next resume.
     */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
        loadIfNeeded();
    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void showLoading() {
        parentFragment.showLoading();
    }

    public void showToast(String text) {
        parentFragment.showToast(text);
    }

    @Override
    public void showLoading(String content) {
        parentFragment.showLoading(content);
    }

    @Override
    public void showLoading(boolean fullScreen) {
        parentFragment.showLoading(fullScreen);
    }
}
