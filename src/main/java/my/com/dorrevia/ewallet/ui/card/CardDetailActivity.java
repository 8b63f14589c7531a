/*
 * Shows one linked card's details (name, number, balance or inactive state, expiry) together with
 * two transaction histories: an eWallet list loaded page by page within a date range, and a card
 * list of recent transactions. initViews finds the views, attaches the scroll listeners, builds
 * the presenters, fills the header and lists, then fires both history requests. The answers come
 * back through the CardRemoveMvp, CardEditNameMvp and CardTransactionMvp callbacks, which refill
 * shared lists and call updateHistoryEmptyState. Scrolling past collapseOffsetPx swaps the large
 * card header for a compact title bar with its own pair of tabs, and the title back button swaps
 * it back. selectedTab picks which list and empty state are shown, and a bottom menu leads to the
 * rename, remove and email-statement flows.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Dialog;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.iap.ac.android.gradient.n2.b0;
import com.iap.ac.android.gradient.n2.f0;
import com.iap.ac.android.gradient.n2.g0;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.MultilingualTextBuilder;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.TimeUtils;
import my.com.dorrevia.common.view.DatePickDialog;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.CardHistoryListAdapter;
import my.com.dorrevia.ewallet.adapter.EWalletHistoryAdapter;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.model.CardHistoryBean;
import my.com.dorrevia.ewallet.model.CardHistoryInfoBean;
import my.com.dorrevia.ewallet.model.CardListBean;
import my.com.dorrevia.ewallet.model.EWalletHistoryBean;
import my.com.dorrevia.ewallet.mvp.CardEditNameMvp;
import my.com.dorrevia.ewallet.mvp.CardRemoveMvp;
import my.com.dorrevia.ewallet.mvp.CardTransactionMvp;
import my.com.dorrevia.ewallet.view.LimitedNestedScrollView;

import org.json.JSONException;

/**
 * Acts as the view for three presenters by implementing their callback interfaces; every view
 * click set up here is routed to this class's onClick switch.
 */
public class CardDetailActivity extends BaseActivity implements CardRemoveMvp, CardEditNameMvp, CardTransactionMvp {

    /**
     * Values held by selectedTab; both tab-click branches in onClick and restoreHeaderLayout
     * compare against these two constants.
     */
    public static final int EWALLETTYPE = 1;
    public static final int CARDTYPE = 0;
    /**
     * Created in initPresenter with this activity as the callback target; the remove, rename and
     * transaction requests are sent through these three fields.
     */
    private f0<CardRemoveMvp> cardRemovePresenter;
    private b0<CardEditNameMvp> cardEditNamePresenter;
    private g0 cardTransactionPresenter;
    private CommentBottomButton cardTabButton;
    private CommentBottomButton eWalletTabButton;
    private TextView cardNameText;
    private TextView cardNumberText;
    private ImageView cardImage;
    private TextView balanceText;
    private TextView updatedTimeText;
    private RecyclerView eWalletRecycler;
    /**
     * sessionId and loginId are read from StorageHelper in initData and go into every request body
     * built by ApiJsonBuilder.
     */
    private String sessionId;
    private String loginId;
    /**
     * Taken from cardInfo in initData; stays null when no card extra was passed, yet is still sent
     * in each request.
     */
    private String mfgNo;
    private LimitedNestedScrollView scrollView;
    private View collapsedTitleView;
    private View headerView;
    private TextView titleTextView;
    private View titleBackView;
    /**
     * Spacer below the details area; onEWalletTransactionSuccess hides or shows it depending on
     * how many eWallet rows are loaded.
     */
    private View detailsPlaceholderView;
    private ImageView titleBackIcon;
    private CommentBottomButton titleEWalletButton;
    private CommentBottomButton titleCardButton;
    /**
     * Set in initData to 146 dp in pixels; used both as the scroll distance that collapses the
     * header and as the height taken off the root view when sizing the eWallet list.
     */
    private int collapseOffsetPx;
    private View defaultDaysLayout;
    private View placeholderView;
    /**
     * Backing list shared with eWalletAdapter; it is built once in setupHistoryLists and only
     * cleared and refilled afterwards, so the adapter keeps seeing the same instance.
     */
    private List<CardHistoryInfoBean> eWalletHistoryList;
    private EWalletHistoryAdapter eWalletAdapter;
    private CardHistoryListAdapter cardHistoryAdapter;
    private RecyclerView cardRecycler;
    /**
     * Backing list shared with cardHistoryAdapter, replaced in content only by
     * onCardTransactionSuccess.
     */
    private List<CardHistoryInfoBean> cardHistoryList;
    private View cardTabLayout;
    private TextView typeDescriptionText;
    private FontTextView titleText;
    private View cardDetailLayout;
    private View rightTitleIcon;
    private View emptyView;
    /**
     * Holds the date range text and filter icon; shown only in the collapsed layout on the eWallet
     * tab.
     */
    private View dateGroupView;
    ////筛选部分
    private LinearLayout historySearchLayout;
    private CustomTextSelectLayout startDateSelector;
    private CustomTextSelectLayout endDateSelector;
    private TextView submitButton;
    private TextView dateRangeText;
    private ImageView dateFilterIcon;
    //////////////////菜单和弹窗
    private Dialog cardMenuDialog;
    private Dialog editNameDialog;
    /**
     * Passed to CustomEditText.setEditHeight in setupNameInput.
     */
    private int nameEditHeight = 56;
    private Dialog removeCardDialog;
    private Dialog successDialog;
    private Timer successTimer;
    private TextView successToastText;
    /**
     * The first non-empty eWallet page received, filled once; restoreHeaderLayout copies it back
     * into the visible list when the expanded header returns.
     */
    private List<CardHistoryInfoBean> cachedTransactions;
    /**
     * Latest eWallet response; its hasNextPage flag gates loading of the next page and is cleared
     * while a page request is in flight.
     */
    private EWalletHistoryBean eWalletHistoryBean;
    private TextView cardHeadText;
    private FontTextView noRecentText;
    private TextView historyDescText;
    private TextView expiryText;
    /**
     * These six parts are parsed from ddMMyyyy strings in showDatePicker and give the picker both
     * its initial date and its selectable range.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private String programCode;
    private CardListBean.CardList cardInfo;
    private String cardName;
    private String pendingCardName;
    /**
     * Compared with the card status in initData to choose the inactive look.
     */
    private String inactiveStatus = "INACTIVE";
    /**
     * Starts on the eWallet tab, matching EWALLETTYPE.
     */
    private int selectedTab = 1;
    /**
     * Dates in dd/MM/yyyy chosen in the picker; resetDateRange empties them, and submit does
     * nothing until both are set again.
     */
    private String selectedStartDate;
    private String selectedEndDate;
    private boolean dateFilterExpanded = false;
    /**
     * Same dates without slashes, in ddMMyyyy order; these are the range sent by
     * requestEWalletTransactions and parsed by showDatePicker.
     */
    private String startDateCompact;
    private String endDateCompact;
    /**
     * Copy of the default range taken once in initData; it gives the outer limit of the picker for
     * the bound being edited.
     */
    private String savedStartDate;
    private String savedEndDate;
    /**
     * 0 when the start selector opened the picker, 1 for the end selector, set in onClick just
     * before showDatePicker.
     */
    private int pickerMode;
    private View inactiveTagView;
    /**
     * Page index starting at 1; pageSize is both the page length sent to the server and the row
     * count that marks a full page.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private final int listThresholdLarge = 8;
    private final int listThresholdSmall = 7;
    private final int historyPageLimit = 10;

    /**
     * Shows the empty view and hides the type description when the list of the selected tab is
     * null or empty; otherwise hides the empty view and keeps the description visible. Tab 0 is
     * the card list, any other value the eWallet list.
     */
    private void updateHistoryEmptyState() {
        typeDescriptionText.setVisibility(View.VISIBLE);
        if (selectedTab == 0) {
            if (cardHistoryList == null || cardHistoryList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                typeDescriptionText.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (eWalletHistoryList == null || eWalletHistoryList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                typeDescriptionText.setVisibility(View.GONE);
                return;
            }
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a DatePickDialog whose range runs from startYear/startMonth/startDay to
     * endYear/endMonth/endDay. Strings shorter than 8 characters are skipped, leaving the earlier
     * parsed parts in place; characters 0-2 give the day, 2-4 the month and 4-8 the year.
     */
    private void showDatePicker() {
        int initDay;
        int initMonth;
        int initYear;
        // the selected bound is limited by the other one: start picker by the current end, end picker by the current start
        if (this.pickerMode == 0) {
            if (!TextUtils.isEmpty(this.savedStartDate) && this.savedStartDate.length() >= 8) {
                this.startDay = Integer.parseInt(this.savedStartDate.substring(0, 2));
                this.startMonth = Integer.parseInt(this.savedStartDate.substring(2, 4));
                this.startYear = Integer.parseInt(this.savedStartDate.substring(4, 8));
            }
            if (!TextUtils.isEmpty(this.endDateCompact) && this.endDateCompact.length() >= 8) {
                this.endDay = Integer.parseInt(this.endDateCompact.substring(0, 2));
                this.endMonth = Integer.parseInt(this.endDateCompact.substring(2, 4));
                this.endYear = Integer.parseInt(this.endDateCompact.substring(4, 8));
            }
            initDay = this.startDay;
            initMonth = this.startMonth;
            initYear = this.startYear;
        } else {
            if (!TextUtils.isEmpty(this.startDateCompact) && this.startDateCompact.length() >= 8) {
                this.startDay = Integer.parseInt(this.startDateCompact.substring(0, 2));
                this.startMonth = Integer.parseInt(this.startDateCompact.substring(2, 4));
                this.startYear = Integer.parseInt(this.startDateCompact.substring(4, 8));
            }
            if (!TextUtils.isEmpty(this.savedEndDate) && this.savedEndDate.length() >= 8) {
                this.endDay = Integer.parseInt(this.savedEndDate.substring(0, 2));
                this.endMonth = Integer.parseInt(this.savedEndDate.substring(2, 4));
                this.endYear = Integer.parseInt(this.savedEndDate.substring(4, 8));
            }
            initDay = this.endDay;
            initMonth = this.endMonth;
            initYear = this.endYear;
        }

        // Opens on the current value of the bound being edited: start parts in pickerMode 0, end
        // parts otherwise.
        final DatePickDialog mDatePicDialog = new DatePickDialog(this, R.style.AlertDialogStyle, initDay, initMonth, initYear);
        String mSelectDate = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.dialog.text.select_date", getString(R.string.select_date));
        // The range is applied after construction, using the parts just parsed above.
        mDatePicDialog.setStartDate(startYear, startMonth, startDay).setEndDate(endYear, endMonth, endDay);
        mDatePicDialog.show();
        mDatePicDialog.setTitle(mSelectDate);

        // Cancel only closes the dialog; no date field changes.
        mDatePicDialog.setOnCancelOnclickListener(new DatePickDialog.OnCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                mDatePicDialog.dismiss();
            }
        });

        mDatePicDialog.setOnOkclickListener(new DatePickDialog.OnOkClickListener() {
            @Override
            public void onOKClick(int year, int month, int day) {

                // Pads single digits so the compact string keeps fixed positions: day 5 and month
                // 3 become "05" and "03", then the year follows, giving the 8-character form
                // showDatePicker parses.
                String mDaySpanStr = day + "";
                if (day < 10) {
                    mDaySpanStr = "0" + day;
                }
                String mMonthSpanStr = month + "";
                if (month < 10) {
                    mMonthSpanStr = "0" + month;
                }
                // The slash form is shown in the selector and later in dateRangeText; the compact
                // form is what requests use.
                String date = mDaySpanStr + "/" + mMonthSpanStr + "/" + year;
                String tempValue = mDaySpanStr + mMonthSpanStr + year;
                // Only the bound being edited changes; nothing is requested until the submit
                // button is pressed.
                if (pickerMode == 0) {
                    startDateCompact = tempValue;
                    selectedStartDate = date;
                    startDateSelector.updateState(CustomTextSelectLayout.State.SELECTED, date);
                } else {
                    endDateCompact = tempValue;
                    selectedEndDate = date;
                    endDateSelector.updateState(CustomTextSelectLayout.State.SELECTED, date);
                }

                mDatePicDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_detail;
    }


    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    /**
     * Builds a new dialog on every call, prefilled with the current cardName, and wires Cancel and
     * Save. Save closes the dialog first, trims the text, and sends the rename only when something
     * is left, so an all-space name sends nothing.
     */
    private void showEditNameDialog() {
        editNameDialog = new TNGDialog.Builder(this)
            .customView(R.layout.dialog_edit_card_name, false)
            .backgroundDrawable(R.drawable.toast_bg)
            .build();
        final CustomEditText inputDialogName = (CustomEditText) editNameDialog.findViewById(R.id.input_dialog_name);
        FontTextView tv_name_your_card = (FontTextView) editNameDialog.findViewById(R.id.tv_name_your_card);
        FontTextView tvEditNameCancel = (FontTextView) editNameDialog.findViewById(R.id.tv_edit_name_cancel);
        FontTextView tvEditNameSave = (FontTextView) editNameDialog.findViewById(R.id.tv_edit_name_save);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_name.title", getString(R.string.name_your_card), tv_name_your_card);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_name.button.cancel", getString(R.string.service_dialog_cancel), tvEditNameCancel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_name.button.save", getString(R.string.save), tvEditNameSave);
        final EditText editText = inputDialogName.getEditText();
        editText.setText(cardName);//DEFAULT VALUE

        // Applies the hint, colour and a 17-character limit to the input before the dialog is
        // shown.
        setupNameInput(inputDialogName, editText);
        editNameDialog.findViewById(R.id.tv_edit_name_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editNameDialog != null && editNameDialog.isShowing()) {
                    editNameDialog.dismiss();
                }
            }
        });
        editNameDialog.findViewById(R.id.tv_edit_name_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editNameDialog != null && editNameDialog.isShowing()) {
                    editNameDialog.dismiss();
                }
                // The new name is held apart from cardName until the rename succeeds.
                // onCardEditNameSuccess copies it into cardName, cardInfo and the header.
                String newName = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(newName)) {
                    pendingCardName = newName;
                    showLoading();
                    // The request body carries the stored session values, the card number and the
                    // trimmed new name; showLoading comes before the request so the loader covers
                    // the round trip.
                    String body = ApiJsonBuilder.toEditNameLinkCardJson(sessionId, loginId, programCode, mfgNo, newName);
                    cardEditNamePresenter.cardEditName(CardDetailActivity.this, ApiUrls.EDIT_NAME_LINK_CARD, body);
                }
            }
        });
        editNameDialog.show();
    }


    /**
     * Builds the bottom menu once, on first use, and reuses it afterwards, so its listeners are
     * attached only once. Each entry closes the menu before opening its next screen or dialog.
     */
    private void showCardMenuDialog() {
        if (cardMenuDialog == null) {
            cardMenuDialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_card_menu, null);
            cardMenuDialog.setContentView(contentView);
            View vRemove = contentView.findViewById(R.id.view_card_remove);
            View vCancel = contentView.findViewById(R.id.view_card_cancel);
            View vEditName = contentView.findViewById(R.id.view_card_edit_name);
            View vEmail = contentView.findViewById(R.id.view_card_email);

            FontTextView tvRemoveCard = (FontTextView) contentView.findViewById(R.id.remove_card_text);
            FontTextView tvEditName = (FontTextView) contentView.findViewById(R.id.edit_name_text);
            FontTextView tvEmail = (FontTextView) contentView.findViewById(R.id.email_statement_text);
            FontTextView tvCancel = (FontTextView) contentView.findViewById(R.id.cancel);

            ViewTools.setTraceId(vEmail, "cardDetail.email");
            MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_option.text.remove_card", getString(R.string.tngcard_remove_card), tvRemoveCard);
            MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_option.text.edit_name", getString(R.string.edit_name), tvEditName);
            MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_option.text.email_tng_card_statement", getString(R.string.email_tng_card_statement), tvEmail);
            MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_option.text.cancel", getString(R.string.card_cancel), tvCancel);

            vEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardMenuDialog != null && cardMenuDialog.isShowing()) {
                        cardMenuDialog.dismiss();
                    }
                    showEditNameDialog();
                }
            });
            vRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardMenuDialog != null && cardMenuDialog.isShowing()) {
                        cardMenuDialog.dismiss();
                    }
                    showRemoveCardDialog();
                }
            });
            vCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardMenuDialog != null && cardMenuDialog.isShowing()) {
                        cardMenuDialog.dismiss();
                    }
                }
            });
            vEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardMenuDialog != null && cardMenuDialog.isShowing()) {
                        cardMenuDialog.dismiss();
                    }
                    // Uses cardInfo, whose name is updated by onCardEditNameSuccess, so the
                    // statement screen gets the latest saved name.
                    CardEmailStatementActivity.startCardEmailStatementActivity(CardDetailActivity.this, cardInfo.getMfgNo(), cardInfo.getName());
                }
            });
            // The content is stretched to the full screen width and the window pinned to the
            // bottom with the bottom-dialog animation.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(params);
            Window window = cardMenuDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
            }
        }
        cardMenuDialog.show();
    }


    /**
     * Builds a new confirmation dialog on each call; Remove closes it and sends the removal
     * request together with the device environment info from MobileEnvInfoProvider.
     */
    private void showRemoveCardDialog() {
        removeCardDialog = new TNGDialog.Builder(this)
            .customView(R.layout.dialog_remove_card, false)
            .backgroundDrawable(R.drawable.toast_bg)
            .build();
        FontTextView before_removing_this_card = (FontTextView) removeCardDialog.findViewById(R.id.before_removing_this_card);
        FontTextView ewallet_resolved = (FontTextView) removeCardDialog.findViewById(R.id.ewallet_resolved);
        FontTextView card_removal_process = (FontTextView) removeCardDialog.findViewById(R.id.card_removal_process);
        FontTextView after_successful_removal = (FontTextView) removeCardDialog.findViewById(R.id.after_successful_removal);
        FontTextView tv_remove_cancel = (FontTextView) removeCardDialog.findViewById(R.id.tv_remove_cancel);
        FontTextView tv_remove = (FontTextView) removeCardDialog.findViewById(R.id.tv_remove);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.text.before_removing_this_card", getString(R.string.hang_on), before_removing_this_card);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.text.wallet_are_resolved", getString(R.string.are_you_sure_you_want_to_remove_this_tng_card), ewallet_resolved);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.text.card_removal_process", getString(R.string.card_removal_process_will_take_24_hours), card_removal_process);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.text.used_as_useral", getString(R.string.after_successful), after_successful_removal);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.button.cancel", getString(R.string.cancel), tv_remove_cancel);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tngcard_popup_before.button.remove", getString(R.string.remove), tv_remove);

        removeCardDialog.findViewById(R.id.tv_remove_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeCardDialog != null && removeCardDialog.isShowing()) {
                    removeCardDialog.dismiss();
                }
            }
        });
        removeCardDialog.findViewById(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeCardDialog != null && removeCardDialog.isShowing()) {
                    removeCardDialog.dismiss();
                }
                // The environment info is serialised first and embedded as a string in the removal
                // body.
                String mobileEnvInfoJson = ApiJsonBuilder.toEnvironmentInfoJson(MobileEnvInfoProvider.getMobileEnvInfo());
                String body = ApiJsonBuilder.toRemoverLinkCardJson(sessionId, loginId, programCode, mfgNo, mobileEnvInfoJson);
                showLoading();
                cardRemovePresenter.cardRemoverData(CardDetailActivity.this, ApiUrls.REMOVER_LINK_CARD, body);

            }
        });
        removeCardDialog.show();
    }

    /**
     * Creates the dialog and its text view once, then shows the given text and closes the dialog
     * after 2000 ms on the Timer's thread. The same dialog serves both rename and removal results.
     */
    private void showSuccessDialog(String text) {

        if (successDialog == null) {
            successDialog = new Dialog(this, R.style.AlertDialogStyle);
            View successContentView = View.inflate(this, R.layout.dialog_remove_succeed, null);
            successToastText = (TextView) successContentView.findViewById(R.id.toast_ok);
            successDialog.setContentView(successContentView);

        }
        // Same copywriting key and fallback that onCardEditNameSuccess passes in, so the
        // comparison in the task can tell a rename message apart from a removal message.
        final String savedText = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.hud.saved", getString(R.string.saved));
        successToastText.setText(text);
        successDialog.show();
        // A new Timer is created on every call, and the previous one is cancelled first.
        if (successTimer != null) {
            successTimer.cancel();
        }
        successTimer = new Timer();
        successTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                successDialog.dismiss();
                // anything other than the "saved" message means the card was removed
                if (!TextUtils.equals(successToastText.getText().toString(), savedText)) {
                    // On removal the activity sets result code 10001 and finishes, returning to
                    // the caller.
                    setResult(10001);
                    finish();
                    successTimer.cancel();
                }

            }
        }, 2000);
    }

    /**
     * Must run after initView because it writes into the found views. Reads the stored session
     * values and the card passed under "CARDLINKDETAIL"; when no card arrives, the header stays
     * unfilled and mfgNo stays null.
     */
    private void initData() {
        collapseOffsetPx = TngDensityUtil.dp2px(146);
        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");
        programCode = StorageHelper.getString(this, "programCode");
        if (getIntent() != null) {
            cardInfo = (CardListBean.CardList) getIntent().getSerializableExtra("CARDLINKDETAIL");
        }
        if (cardInfo != null) {
            String defaultCardName = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.header.txt", getString(R.string.tng_card));
            mfgNo = cardInfo.getMfgNo();
            // An empty stored name falls back to the localised default card title.
            if (TextUtils.isEmpty(cardInfo.getName())) {
                cardName = defaultCardName;
            } else {
                cardName = cardInfo.getName();
            }
            cardNameText.setText(cardName);
            cardNumberText.setText(cardInfo.getMfgNo());
            // An inactive card gets the alternative card image and the inactive tag, with balance
            // and update time blanked.
            if (TextUtils.equals(cardInfo.getStatus(), inactiveStatus)) {
                cardImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.card_bg02));
                inactiveTagView.setVisibility(View.VISIBLE);
                balanceText.setText("");
                updatedTimeText.setText("");
            } else {
                String lastUpdatedLabel = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.last updated", getString(R.string.data_record_since));
                cardImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.card_bg01));
                inactiveTagView.setVisibility(View.GONE);
                // The balance is converted by TngMoneyUtils.fenToYuan and prefixed with the rm
                // string.
                balanceText.setText(getString(R.string.rm) + " " + TngMoneyUtils.INSTANCE.fenToYuan(cardInfo.getBalance()));
                // The update time is formatted as "dd/MM/yyyy HH:mm" and placed after the
                // localised label.
                String formattedDateTime = TimeUtils.Companion.formatTime(cardInfo.getBalanceUpdatedDateTIme(), "dd/MM/yyyy HH:mm");
                updatedTimeText.setText(lastUpdatedLabel + " " + formattedDateTime);
            }
            String cardExpiryDateTxt = "";
            if (!TextUtils.isEmpty(cardInfo.getExpiryDate())) {
                // The expiry date is inserted into the localised template by
                // MultilingualTextBuilder; with no expiry date a separate "not available" text is
                // shown instead.
                MultilingualTextBuilder builder = new MultilingualTextBuilder(cardInfo.getExpiryDate());
                cardExpiryDateTxt = builder.build(MultilingualHelper.INSTANCE.getCopyWritingString("transaction_history.text.card_expiry_date", R.string.card_expiry_date));
            } else {
                cardExpiryDateTxt =
                    MultilingualHelper.INSTANCE.getCopyWritingString("transaction_history.text.card_expiry_date.not_available", R.string.card_expiry_date_not_avail);
            }
            expiryText.setText(cardExpiryDateTxt);
        }
        String startDateTxt = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.button.strat_date", getString(R.string.start_date));
        String endDateTxt = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.button.end_date", getString(R.string.end_date));
        startDateSelector.setLableInfo(startDateTxt);
        endDateSelector.setLableInfo(endDateTxt);
        // resetDateRange fills the compact strings first, and only then are they copied into the
        // saved pair, so the saved range is the default one.
        resetDateRange();
        savedStartDate = startDateCompact;
        savedEndDate = endDateCompact;
        // The lists and adapters must exist before initViews fires the two requests, because the
        // callbacks write into them.
        setupHistoryLists();


    }

    private void initLanguage() {
        // Each text is looked up by copywriting key, with the string resource as fallback.
        titleText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.title", getString(R.string.transaction_history)));
        typeDescriptionText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.deducted_from", getString(R.string.you_can_view)));
        historyDescText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.tip.you_can_view", getString(R.string.historyday)));
        MultilingualHelper.INSTANCE.setStrInMultilingual("tranasaction_history.button.ewallet", getString(R.string.eWallet), eWalletTabButton);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tranasaction_history.button.card", getString(R.string.card), cardTabButton);
        noRecentText.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.no_recent_transactions", getString(R.string.transportation_history_no_recent_transactions)));
    }

    private void initPresenter() {
        // Each presenter gets this activity as the target for its result callbacks.
        cardRemovePresenter = new f0<>(this);
        cardEditNamePresenter = new b0<>(this);
        cardTransactionPresenter = new g0<>(this);
    }

    /**
     * Runs first in initViews. rightTitleIcon is found before initTitleBar, which makes it
     * visible, and headerView is set inside initTitleBar before its menu view is given the display
     * cutout margin.
     */
    private void initView() {
        scrollView = (LimitedNestedScrollView) findViewById(R.id.nsv_card_detail);
        eWalletRecycler = (RecyclerView) findViewById(R.id.rv_ewallet_detail);
        cardRecycler = (RecyclerView) findViewById(R.id.rv_card_detail);
        cardDetailLayout = findViewById(R.id.cl_detail_card);
        emptyView = findViewById(R.id.ll_card_detail_empty);
        rightTitleIcon = findViewById(R.id.iv_title_right);
        cardNameText = (TextView) findViewById(R.id.tv_detail_name);
        cardNumberText = (TextView) findViewById(R.id.tv_detail_num);
        balanceText = (TextView) findViewById(R.id.tv_detail_balance);
        cardImage = (ImageView) findViewById(R.id.iv_detail_card);
        inactiveTagView = findViewById(R.id.tv_detail_inactive);
        updatedTimeText = (TextView) findViewById(R.id.tv_detail_time);

        defaultDaysLayout = findViewById(R.id.ll_card_detail_default_days);
        placeholderView = findViewById(R.id.view_card_placeholder);

        typeDescriptionText = (TextView) findViewById(R.id.tv_card_detail_type_description);
        historyDescText = (TextView) findViewById(R.id.tv_transaction_history_desc);
        cardTabButton = (CommentBottomButton) findViewById(R.id.btn_card_detail_type_card);
        eWalletTabButton = (CommentBottomButton) findViewById(R.id.btn_card_detail_type_ewallet);
        titleText = (FontTextView) findViewById(R.id.tv_transaction_history);
        // Both tab buttons and the other clickable views pass this activity as listener, so their
        // handling lives in onClick.
        cardTabButton.setOnClickListener(this);
        eWalletTabButton.setOnClickListener(this);
        cardTabLayout = findViewById(R.id.ll_card_detail_card);
        dateGroupView = findViewById(R.id.group_card_detail_date);
        noRecentText = (FontTextView) findViewById(R.id.tv_no_recent_transaction);
        cardHeadText = (TextView) findViewById(R.id.tv_card_details_card_head);
        expiryText = (TextView) findViewById(R.id.tv_detail_expiry);
        initTitleBar();
        initLanguage();
        ///筛选
        initFilterViews();
        updateTopMarginDisplayCutout(headerView.findViewById(R.id.title_menu_view));
        setupTraceIds();
    }

    /**
     * Finds the date filter views and routes their clicks, along with the submit button, to
     * onClick.
     */
    private void initFilterViews() {
        historySearchLayout = (LinearLayout) findViewById(R.id.view_card_histroy_search);
        startDateSelector = (CustomTextSelectLayout) findViewById(R.id.Ti_card_histroy_Start_Date);
        endDateSelector = (CustomTextSelectLayout) findViewById(R.id.Ti_card_histroy_End_Date);
        submitButton = (FontTextView) findViewById(R.id.tv_card_histroy_select);
        dateRangeText = (TextView) findViewById(R.id.tv_card_histroy_date);
        dateFilterIcon = (ImageView) findViewById(R.id.iv_card_histroy_list_time);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tranasaction_history.button.submit", getString(R.string.submit), submitButton);
        submitButton.setOnClickListener(this);
        startDateSelector.setOnClickListener(this);
        endDateSelector.setOnClickListener(this);
        dateFilterIcon.setOnClickListener(this);
    }

    private void setupTraceIds() {
        // The email entry gets its own trace id inside showCardMenuDialog.
        ViewTools.setTraceId(rightTitleIcon, "cardDetail.btnTitleRight");
    }

    /**
     * Expanded-header version of the card tab: shows the card block, hides the eWallet list,
     * colours the card button as selected and refreshes the empty state.
     */
    private void showCardHistoryTab() {
        String text = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.last.5.transactions", getString(R.string.last5transactions));
        cardTabLayout.setVisibility(View.VISIBLE);
        eWalletRecycler.setVisibility(View.GONE);
        cardTabButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0064FF));
        cardTabButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        eWalletTabButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFAFAFA));
        eWalletTabButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
        typeDescriptionText.setText(text);
        updateHistoryEmptyState();
    }

    private void showDateFilter() {
        // dateFilterExpanded mirrors the panel's visibility so the calendar icon click in onClick
        // can toggle it.
        dateFilterExpanded = true;
        historySearchLayout.setVisibility(View.VISIBLE);
        dateFilterIcon.setImageResource(R.drawable.close_btn);
    }

    /**
     * Collapsed-title version of the card tab; the date group and the filter panel are hidden
     * because the date range only applies to the eWallet list.
     */
    private void showCardTitleTab() {
        dateGroupView.setVisibility(View.GONE);
        hideDateFilter();
        if (historySearchLayout.getVisibility() == View.VISIBLE) {
            historySearchLayout.setVisibility(View.GONE);
        }
        String text = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.last.5.transactions", getString(R.string.last5transactions));

        cardTabLayout.setVisibility(View.VISIBLE);
        eWalletRecycler.setVisibility(View.GONE);
        titleEWalletButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00000000));
        titleEWalletButton.setTextColor(ContextCompat.getColor(this, R.color.color_88FFFFFF));
        titleCardButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_11F5F5FA));
        titleCardButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        typeDescriptionText.setText(text);
        updateHistoryEmptyState();
    }

    /**
     * Collapsed-title version of the eWallet tab; unlike the card tab it shows the date group so
     * the range can be changed.
     */
    private void showEWalletTitleTab() {
        String desc = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.deducted_from", getString(R.string.you_can_view));
        dateGroupView.setVisibility(View.VISIBLE);
        cardTabLayout.setVisibility(View.GONE);
        eWalletRecycler.setVisibility(View.VISIBLE);
        titleEWalletButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_11F5F5FA));
        titleEWalletButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        titleCardButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00000000));
        titleCardButton.setTextColor(ContextCompat.getColor(this, R.color.color_88FFFFFF));
        typeDescriptionText.setText(desc);
        updateHistoryEmptyState();
    }

    /**
     * Expanded-header version of the eWallet tab, mirroring showCardHistoryTab with the colours
     * swapped.
     */
    private void showEWalletTab() {
        String text = MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.deducted_from", getString(R.string.you_can_view));

        cardTabLayout.setVisibility(View.GONE);
        eWalletRecycler.setVisibility(View.VISIBLE);
        eWalletTabButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0064FF));
        eWalletTabButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        cardTabButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFAFAFA));
        cardTabButton.setTextColor(ContextCompat.getColor(this, R.color.color_0064FF));
        typeDescriptionText.setText(text);
        updateHistoryEmptyState();
    }

    /**
     * Acts only while the compact title is visible, reversing what the scroll listener did: it
     * scrolls to the top, unlocks scrolling, shows the header again, resets the date range and
     * refills the eWallet list from cachedTransactions, then selects the eWallet tab.
     */
    private void restoreHeaderLayout() {
        if (collapsedTitleView.getVisibility() == View.VISIBLE) {
            placeholderView.setVisibility(View.VISIBLE);
            cardDetailLayout.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, 0);
            scrollView.setCanMyScroll(true);
            hideDateFilter();
            dateGroupView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
            collapsedTitleView.setVisibility(View.GONE);
            defaultDaysLayout.setVisibility(View.VISIBLE);
            detailsPlaceholderView.setVisibility(View.VISIBLE);
            cardHeadText.setVisibility(View.GONE);
            if (cachedTransactions != null) {
                resetDateRange();
                eWalletHistoryList.clear();
                eWalletHistoryList.addAll(cachedTransactions);
                eWalletAdapter.notifyDataSetChanged();
                // A restored list of a full page re-enables paging from page 1: with pageSize 10
                // and 10 cached rows, hasNextPage becomes true, so reaching the end requests page
                // 2.
                if (eWalletHistoryList.size() >= pageSize && eWalletHistoryBean != null) {
                    eWalletHistoryBean.hasNextPage = true;
                    pageNumber = 1;
                }
            }
            selectedTab = EWALLETTYPE;
            showEWalletTab();
        }
    }

    /**
     * The card list is fetched without page or date parameters.
     */
    private void requestCardTransactions() {
        String body = ApiJsonBuilder.toFiveTransactionLinkCardJson(sessionId, loginId, programCode, mfgNo);
        showLoading();
        cardTransactionPresenter.cardTransactionData(this, ApiUrls.FIVE_TRANSACTION_LINK_CARD, body);
    }

    /**
     * Sets the range from the date that TimeUtils.getBeforeDate returns for 90 up to today, shows
     * it with slashes in dateRangeText, then strips the slashes for the compact strings. Both
     * selectors return to INIT and the chosen dates are emptied, so submit needs two fresh picks.
     */
    private void resetDateRange() {
        String currentDate = TimeUtils.Companion.stampToDate(System.currentTimeMillis() + "", "dd/MM/yyyy");
        String startDateValue = TimeUtils.Companion.getBeforeDate("dd/MM/yyyy", 90);
        endDateCompact = currentDate;
        startDateCompact = startDateValue;
        dateRangeText.setText(startDateCompact + "-" + endDateCompact);
        startDateCompact = startDateCompact.replace("/", "");
        endDateCompact = endDateCompact.replace("/", "");
        startDateSelector.updateState(CustomTextSelectLayout.State.INIT, "");
        endDateSelector.updateState(CustomTextSelectLayout.State.INIT, "");
        selectedStartDate = "";
        selectedEndDate = "";
    }

    /**
     * Binds each adapter to its list instance and opens the detail screen on item click; eWallet
     * rows are marked with isTxnCardType true and card rows with false before being passed on,
     * together with the current name, number and tab.
     */
    private void setupHistoryLists() {
        eWalletHistoryList = new ArrayList<>();
        eWalletAdapter = new EWalletHistoryAdapter(this, eWalletHistoryList);
        eWalletRecycler.setLayoutManager(new LinearLayoutManager(this));
        eWalletRecycler.setAdapter(eWalletAdapter);
        eWalletAdapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a position beyond the list after it has been cleared.
                if (eWalletHistoryList.size() > position) {
                    CardHistoryInfoBean info = eWalletHistoryList.get(position);
                    info.isTxnCardType = true;
                    CardHistoryListInfoActivity.startCardHistroyListInfo(CardDetailActivity.this, info, cardNameText.getText().toString(), cardNumberText.getText().toString(), selectedTab);
                }
            }
        });
        final View rootView = findViewById(android.R.id.content);
        // The listener removes itself on its first call, so the sizing runs once. Root height 2000
        // px with an offset of 438 px (146 dp at a density of 3) gives the eWallet list a fixed
        // height of 1562 px.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setCanMyScroll(true);
                int height = rootView.getHeight() - collapseOffsetPx;
                FrameLayout.LayoutParams eWalletParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                eWalletRecycler.setLayoutParams(eWalletParams);
            }
        });
        cardHistoryList = new ArrayList<>();
        cardHistoryAdapter = new CardHistoryListAdapter(this, cardHistoryList);
        // The card list never scrolls by itself; the outer scroll view moves it as part of the
        // page.
        cardRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cardRecycler.setAdapter(cardHistoryAdapter);
        cardHistoryAdapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (cardHistoryList.size() > position) {
                    CardHistoryInfoBean info = cardHistoryList.get(position);
                    if (info != null) {
                        info.isTxnCardType = false;
                        CardHistoryListInfoActivity.startCardHistroyListInfo(CardDetailActivity.this, info, cardNameText.getText().toString(), cardNumberText.getText().toString(), selectedTab);
                    }
                }
            }
        });
    }

    /**
     * Sends the current pageNumber, pageSize and compact range; callers set pageNumber before
     * calling.
     */
    private void requestEWalletTransactions() {
        String body = ApiJsonBuilder.toTransactionLinkCardJson(sessionId,
            loginId, programCode, mfgNo, pageNumber + "", pageSize + "", startDateCompact, endDateCompact);
        showLoading();
        cardTransactionPresenter.eWalletTransactionData(this, ApiUrls.TRANSACTION_LINK_CARD, body);
    }

    /**
     * Sets the height, hint, text colour and a 17-character length filter on the rename input.
     */
    private void setupNameInput(CustomEditText inputDialogName, EditText editText) {
        String hint = MultilingualHelper.INSTANCE.getCopyWritingString("tngcard_popup_name.text.preferred_card_name", getString(R.string.preferred_card_name));
        inputDialogName.setEditHeight(nameEditHeight);
        editText.setHint(hint);
        editText.setTextColor(ContextCompat.getColor(this, R.color.details_color));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        inputDialogName.initData("", hint, "", "");
        inputDialogName.setLineColor(R.color.color_FF787878);
    }

    /**
     * Sets up both scroll behaviours: collapsing the header when the page scrolls down, and paging
     * the eWallet list when it reaches its end.
     */
    private void setupScrollListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // collapse the card header once scrolled down past it
                if (scrollY > oldScrollY && scrollY > collapseOffsetPx) {
                    // Collapsing happens only once per expansion; restoreHeaderLayout sets
                    // collapsedTitleView back to GONE to allow the next one.
                    if (collapsedTitleView.getVisibility() == View.GONE) {
                        dateGroupView.setVisibility(View.VISIBLE);
                        headerView.setVisibility(View.GONE);
                        collapsedTitleView.setVisibility(View.VISIBLE);
                        // The card heading appears in the collapsed view only when card
                        // transactions exist.
                        if (cardHistoryList != null && cardHistoryList.size() > 0) {
                            cardHeadText.setVisibility(View.VISIBLE);
                        }
                        defaultDaysLayout.setVisibility(View.GONE);
                        placeholderView.setVisibility(View.GONE);
                        detailsPlaceholderView.setVisibility(View.GONE);
                        cardDetailLayout.setVisibility(View.GONE);
                        // The outer scroll view is locked so the collapsed screen scrolls only
                        // within the eWallet list.
                        scrollView.setCanMyScroll(false);
                        // initStatusBar reads headerView's visibility, so it has to run after
                        // headerView is set to GONE.
                        initStatusBar();
                        if (selectedTab == CARDTYPE) {
                            showCardTitleTab();
                        } else {
                            showEWalletTitleTab();
                        }
                        // Only the range and selectors are reset here; the loaded list is left as
                        // it is and no request is sent.
                        resetDateRange();
                    }

                }
            }
        });
        // load the next page when the eWallet list reaches its end
        eWalletRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only at the bottom, when the last response reported another page, at
                // least one full page is loaded, and the eWallet list is showing. Clearing
                // hasNextPage first stops further onScrolled events from sending duplicate
                // requests until the next response sets it again.
                if (!recyclerView.canScrollVertically(1) && eWalletHistoryBean.hasNextPage && eWalletHistoryList != null && eWalletHistoryList.size() >= pageSize && eWalletRecycler.getVisibility() == View.VISIBLE) {
                    eWalletHistoryBean.hasNextPage = false;
                    pageNumber++;
                    requestEWalletTransactions();
                }
            }
        });
    }

    private void hideDateFilter() {
        // Collapses the filter panel and switches the icon back to the calendar.
        dateFilterExpanded = false;
        historySearchLayout.setVisibility(View.GONE);
        dateFilterIcon.setImageResource(R.drawable.ic_calendar);
    }

    /**
     * Finds both header variants. The close icon on title_back leads to restoreHeaderLayout, while
     * ll_title_back finishes the screen; both compact tab buttons click through to onClick.
     */
    private void initTitleBar() {
        headerView = findViewById(R.id.include1_title);
        collapsedTitleView = findViewById(R.id.include1_title_gradient);
        detailsPlaceholderView = findViewById(R.id.view_card_details_placeholder);
        rightTitleIcon.setVisibility(View.VISIBLE);
        rightTitleIcon.setOnClickListener(this);
        findViewById(R.id.ll_title_back).setOnClickListener(this);
        titleBackView = findViewById(R.id.title_back);
        titleBackIcon = (ImageView) findViewById(R.id.iv_titleBack);
        titleTextView = (FontTextView) findViewById(R.id.tv_title);
        titleTextView.setText(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.text.title", getString(R.string.transaction_history)));
        titleBackIcon.setImageResource(R.drawable.ic_clear_white);
        titleBackView.setOnClickListener(this);
        titleEWalletButton = (CommentBottomButton) findViewById(R.id.btn_title_card_detail_type_ewallet);
        titleEWalletButton.setOnClickListener(this);

        titleCardButton = (CommentBottomButton) findViewById(R.id.btn_title_card_detail_type_card);
        titleCardButton.setOnClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = headerView != null && headerView.getVisibility() == View.GONE ? 1280 : 9216;
            this.getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }

    @Override
    protected void initViews() {
        initView();
        setupScrollListeners();
        initPresenter();
        initData();
        requestEWalletTransactions();
        requestCardTransactions();
    }

    @Override
    public void onCardEditNameError(String message, String time) {
        showToastWithTitleCard(message, time);
    }

    @Override
    public void onCardEditNameSuccess(String message) {
        showSuccessDialog(MultilingualHelper.INSTANCE.getCopyWritingString("tngcard.hud.saved", getString(R.string.saved)));
        cardName = pendingCardName;
        cardInfo.setName(cardName);
        cardNameText.setText(cardName);
        setResult(10001);
    }

    @Override
    public void onCardEditNameToastError(String message) {
        showToast(message);
    }

    @Override
    public void onCardRemoveError(String message) throws JSONException {
        if (isFinishing()) {
            return;
        }
        int indexOf = message.indexOf(".");
        if (indexOf != -1 && indexOf < message.length()) {
            String title = message.substring(0, indexOf);
            String mesTi = message.substring(indexOf + 1, message.length());
            showToastWithTitleCard(title, mesTi);
        } else {
            showToast(message);
        }
    }

    @Override
    public void onCardRemoveSuccess(String message) throws JSONException {
        showSuccessDialog(MultilingualHelper.INSTANCE.getCopyWritingString("tranasaction_history.popup.tng_card_removed", getString(R.string.tngcard_remove_card)));
    }

    @Override
    public void onCardRemoveToastError(String message) {
        if (isFinishing()) {
            return;
        }
        showToast(message);
    }

    @Override
    public void onCardTransactionError(String message) {
        showToast(message);
        updateHistoryEmptyState();
    }

    @Override
    public void onCardTransactionSuccess(CardHistoryBean info) {
        if (isFinishing()) {
            return;
        }
        cardHistoryList.clear();
        if (info != null && info.transactions != null && info.transactions.size() != 0) {
            cardHistoryList.addAll(info.transactions);
        }
        updateHistoryEmptyState();
        cardHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_card_histroy_list_time:
                //展开和收拢搜索点击事件
                if (dateFilterExpanded) {
                    hideDateFilter();
                } else {
                    showDateFilter();
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.title_back:
                // Returns from the collapsed title to the expanded header.
                restoreHeaderLayout();
                break;
            case R.id.iv_title_right:
                showCardMenuDialog();
                break;
            case R.id.btn_title_card_detail_type_ewallet:
                // Each tab branch acts only when the tab actually changes, avoiding redundant
                // recolouring.
                if (selectedTab != EWALLETTYPE) {
                    selectedTab = EWALLETTYPE;
                    showEWalletTitleTab();
                }
                break;
            case R.id.btn_title_card_detail_type_card:
                if (selectedTab != CARDTYPE) {
                    selectedTab = CARDTYPE;
                    showCardTitleTab();
                }
                break;
            case R.id.btn_card_detail_type_card:
                if (selectedTab != CARDTYPE) {
                    selectedTab = CARDTYPE;
                    showCardHistoryTab();
                    // Switching to the card tab from the expanded header also shows
                    // placeholderView.
                    placeholderView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_card_detail_type_ewallet:
                if (selectedTab != EWALLETTYPE) {
                    selectedTab = EWALLETTYPE;
                    showEWalletTab();
                }
                break;
            case R.id.Ti_card_histroy_Start_Date:
                // pickerMode must be set before showDatePicker, which reads it to choose the
                // bound.
                pickerMode = 0;
                showDatePicker();
                break;
            case R.id.Ti_card_histroy_End_Date:
                pickerMode = 1;
                showDatePicker();
                break;
            case R.id.tv_card_histroy_select:
                // Submit needs both dates picked since the last reset; otherwise the click is
                // ignored.
                if (TextUtils.isEmpty(selectedStartDate) || TextUtils.isEmpty(selectedEndDate)) {
                    return;
                }
                hideDateFilter();
                // Page 1 makes the response clear the list instead of appending.
                pageNumber = 1;
                dateRangeText.setText(selectedStartDate + "-" + selectedEndDate);
                requestEWalletTransactions();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Earlier timers are cancelled when a new one is created, so only the last one remains.
        if (successTimer != null) {
            successTimer.cancel();
        }
    }

    @Override
    protected void onDisplayCutoutChanged(int displayOffset) {
        super.onDisplayCutoutChanged(displayOffset);
        View rbtnMenuView = collapsedTitleView.findViewById(R.id.title_menu_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rbtnMenuView.getLayoutParams();
        layoutParams.topMargin = displayOffset;
        rbtnMenuView.setLayoutParams(layoutParams);
    }

    @Override
    public void onEWalletTransactionSuccess(EWalletHistoryBean eWalletHistoryBean) {
        this.eWalletHistoryBean = eWalletHistoryBean;
        if (pageNumber == 1) {
            eWalletHistoryList.clear();
        }
        if (eWalletHistoryBean != null && eWalletHistoryBean.txnList != null && eWalletHistoryBean.txnList.size() != 0) {
            eWalletHistoryList.addAll(eWalletHistoryBean.txnList);
            if (cachedTransactions == null) {
                cachedTransactions = new ArrayList<>();
                cachedTransactions.addAll(eWalletHistoryBean.txnList);
            }
        }
        eWalletAdapter.notifyDataSetChanged();
        updateHistoryEmptyState();
        if (eWalletHistoryList.size() > listThresholdSmall) {

            if (detailsPlaceholderView.getVisibility() == View.VISIBLE) {
                detailsPlaceholderView.setVisibility(View.GONE);
            }
        } else {
            if (cardDetailLayout.getVisibility() == View.VISIBLE) {
                detailsPlaceholderView.setVisibility(View.VISIBLE);
            }
        }
    }
}
