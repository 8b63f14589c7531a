/*
 * Shows a screen where the user picks how to pay for a wallet reload: saved credit/debit card
 * tokens, an add-card row and a list of online-banking banks, grouped under sticky category
 * headers. initView reads the amount and stored session values, builds default rows, then sends
 * the bank-details and saved-token queries; each reply callback rebuilds displayedCards as
 * savedCards followed by fpxBanks, so the replies may arrive in either order. Tapping a row either
 * starts a profile check for a new card or picks a payment type, and unless the stored reset flag
 * is set, a reload is created first and onReloadSuccess supplies fresh data before the payment web
 * page opens. Swiping a saved card offers deletion through confirmation dialogs and a delete
 * request that refreshes the list. The title back listener and the back key send a cancel request
 * and finish.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiEndpoints;
import my.com.dorrevia.ewallet.api.ApiParams;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.contract.AddCardView;
import my.com.dorrevia.ewallet.contract.AutoReloadView;
import my.com.dorrevia.ewallet.contract.PaymentTokenView;
import my.com.dorrevia.ewallet.contract.ReloadTransactionView;
import my.com.dorrevia.ewallet.image.ImageLoader;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.base.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.PaymentCard;
import my.com.dorrevia.ewallet.model.PaymentToken;
import my.com.dorrevia.ewallet.model.PaymentTokenDetails;
import my.com.dorrevia.ewallet.presenter.CancelPresenter;
import my.com.dorrevia.ewallet.presenter.PaymentMethodPresenter;
import my.com.dorrevia.ewallet.presenter.ReloadPresenter;
import my.com.dorrevia.ewallet.presenter.TokenPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadConstants;
import my.com.dorrevia.ewallet.utils.HashUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.ToastUtils;
import my.com.dorrevia.ewallet.view.decoration.StickyHeaderDecoration;
import my.com.dorrevia.ewallet.view.decoration.listener.GroupNameProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡管理页面
 */

public class BankCardManagerActivity extends BaseActivity implements AutoReloadView,PaymentTokenView,ReloadTransactionView,AddCardView{

    /**
     * Key of the saved-card array in the token-list and delete replies; parseSavedCards reads it
     * with optString.
     */
    private static final String PAYMENT_TOKENS_KEY = "paymentTokens";
    /**
     * Key of the bank-details array in the reply read by onPaymentTokenDetailsLoaded.
     */
    private static final String PAYMENT_TOKEN_DETAILS_KEY = "paymentTokenDetails";
    private static final String VISA_TYPE = "VISA";
    /**
     * Compared with each token's card type; any other value, including a missing one, keeps the
     * default card logo.
     */
    private static final String MASTERCARD_TYPE = "MASTERCARD";
    /**
     * Category of saved cards and the add-card row; it is the sticky header text and selects the
     * token payment branch on click.
     */
    private static final String CREDIT_DEBIT_CARD_LABEL = "Credit/Debit Card";
    /**
     * Category of online-banking rows; any category other than CREDIT_DEBIT_CARD_LABEL takes the
     * payment-id branch on click.
     */
    private static final String FPX_LABEL = "FPX Online Banking";
    /**
     * Display name of the add-card row, which parseSavedCards and addDefaultItems append after the
     * saved cards.
     */
    private static final String NEW_CARD_LABEL = "New Credit/Debit Card";
    private static final String RM_PREFIX = "RM ";

    private CommonTitleScrollView titleView;
    /**
     * SwipeMenuRecyclerView hosting every row; the adapter and sticky header decoration are
     * attached in setupViews.
     */
    private SwipeMenuRecyclerView cardList;
    private FontTextView footer;
    private RecyclerView.Adapter cardAdapter;
    private BankCardManagerActivity activity;
    /**
     * Kept so showDeleteCardDialog can tell whether a delete dialog is already showing.
     */
    private CommonDialog deleteDialog;
    /**
     * Rows the adapter shows; adapter positions index it directly, and each loader rebuilds it as
     * savedCards followed by fpxBanks.
     */
    private List<PaymentCard> displayedCards = new ArrayList<>();
    /**
     * Saved card rows plus the trailing add-card row.
     */
    private List<PaymentCard> savedCards = new ArrayList<>();
    /**
     * Bank rows, either from the server reply or from the built-in arrays.
     */
    private List<PaymentCard> fpxBanks = new ArrayList<>();
    /**
     * sessionId, loginId and transactionId are reread from secure storage before cancel and reload
     * requests; data is the reload payload passed to the payment page and is replaced by
     * onReloadSuccess.
     */
    private String loginId, sessionId, transactionId,
            programCode, accountId, selectedBankName, envInfo,data;
    /**
     * Amount from the launching intent, -1 when the extra is absent; shown in amountText and sent
     * in the reload request.
     */
    long reloadAmount = -1;
    private TextView amountText;
    /**
     * Created on first cancel and reused afterwards.
     */
    private CancelPresenter cancelPresenter;
    private ReloadPresenter reloadPresenter;
    /**
     * Payment type and row position kept while a reload is created, so onReloadSuccess can resume
     * the same choice.
     */
    private String pendingType;
    private int pendingPosition;
    /**
     * Number of built-in banks shown before the footer expands the list, and when the server list
     * is empty.
     */
    private int fpxBankCount = 3;
    private PaymentMethodPresenter paymentMethodPresenter;
    /**
     * bankNames, bankCodes and bankLogos are parallel arrays of 17 entries: index i gives one
     * bank's name, code and logo, so an entry added to one array must be added to all three at the
     * same index.
     */
    private String[] bankNames = {"CIMB Bank", "Maybank", "Public Bank",
            "RHB Bank", "Hong Leong Bank", "Bank Islam", "AmBank", "Affin Bank Berhad",
            "Alliance Bank", "Bank Kerjasama Rakyat", "KFH", "HSBC", "Bank Muamalat",
            "OCBC Bank", "Standard Chartered Bank", "UOB", "BSN"
    };
    /**
     * Codes become strings with String.valueOf and are sent as paymentId; for example index 0
     * yields bank code "20".
     */
    private int[] bankCodes = {20, 6, 31, 14, 15, 134, 10, 103, 8, 102, 199, 198, 166, 167, 168, 152, 124};
    int[] bankLogos = {R.drawable.cimb, R.drawable.maybank, R.drawable.public_bank,
            R.drawable.rhb, R.drawable.hongleong, R.drawable.bank_isiam, R.drawable.ambank_card,
            R.drawable.affin, R.drawable.alliance, R.drawable.bank_kerjasama_rakyat,
            R.drawable.kuwait_finance_house, R.drawable.hsbc, R.drawable.bank_muamalat, R.drawable.ocbc,
            R.drawable.standard_chartered, R.drawable.united_overseas_bank, R.drawable.bsn};

    /**
     * Row confirmed in the delete dialog, kept so onDeleteCardVerified can resend the delete with
     * pin and otp.
     */
    private PaymentCard cardToDelete;
    /**
     * Values sent as typenumber to the payment page: "1" direct for a new card, "2" token for a
     * saved card, "3" payment id for a bank.
     */
    String typeDirect = "1";
    String typeToken = "2";
    String typePaymentId = "3";
    /**
     * Bank names already reported as exposed, so each bank's exposure is sent once per activity
     * even though rows are rebound while scrolling.
     */
    private List<String> exposedBanks = new ArrayList<>();
    /**
     * Card numbers of saved cards already reported as exposed, with the same once-only use.
     */
    private List<String> exposedFavorites = new ArrayList<>();
    private Map<String, String> exposureCodes;
    private Map<String, String> clickCodes;
    /**
     * Makes only the first token query carry requestId.
     */
    private boolean firstLoad = true;
    /**
     * Set in initView and sent with the bank-details query and the first token query.
     */
    private String  requestId = "";

    @Override
    protected void initView() {
        // Kept for the anonymous listeners, where this refers to the inner object.
        activity = BankCardManagerActivity.this;
        titleView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        // The page layout is inflated without a parent and handed to the title view, which hosts
        // it as content under the title.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_bank_card, null);
        titleView.setTitle(getResources().getString(R.string.reload_select_method))
                .addContent(view)
                .attach(this);
        // 设置标题栏返回监听
        titleView.setBackOnlcik(new CommonTitleScrollView.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                cancelTransaction();
                finish();
            }
        });

        // Without an intent the method stops before reading extras, so the list, adapter and
        // presenters stay unset.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        data = intent.getStringExtra("data");
        reloadAmount = intent.getLongExtra("reload_amount", -1);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        // Mixing in the current time gives each opening of the page a different request id.
        requestId = HashUtils.hash(loginId+System.currentTimeMillis());
        transactionId = TngSecurityStorage.getString(this, "transactionId");
        accountId = TngSecurityStorage.getString(this, "accountId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        // Built once here and reused by delete requests; reload requests build their own
        // environment info.
        envInfo = ApiParams.buildEnvironmentInfo(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext()));
        paymentMethodPresenter = new PaymentMethodPresenter<>(this);
        tokenPresenter = new TokenPresenter<>(this);
        amountText = (TextView) findView(R.id.number);
        // Formats the amount with AmountFormatter, the same way the reload request does.
        amountText.setText(RM_PREFIX + AmountFormatter.format(reloadAmount));

        cardList = (SwipeMenuRecyclerView) findView(R.id.bank_card_list);
        footer = (FontTextView) findView(R.id.footer);
        // setupViews must run after cardList is found and before the loads, because the reply
        // callbacks call notifyDataSetChanged on the adapter it creates.
        setupViews();
        footer.setOnClickListener(this);

        // Both queries are sent at once, each calling showLoading; their replies each rebuild the
        // list.
        loadPaymentTokenDetails();
        loadCardList();
        // Runs after the requests are sent; onBindViewHolder checks exposureCodes for null, and
        // isFpxBank returns false until clickCodes is set.
        initExposureCodes();
    }

    /**
     * The keys must be exact bankName strings, since lookups use TextUtils.equals on the card's
     * bank name. Both maps hold the same 17 banks. Each bank has the same code for click as for
     * exposure.
     */
    private void initExposureCodes() {
        exposureCodes = new HashMap<String, String>(17) {
            {
                put("AmBank", "a896.b7977.c19167.d34765");
                put("Maybank", "a896.b7977.c19167.d34760");
                put("Bank Muamalat", "a896.b7977.c19167.d34771");
                put("Affin Bank Berhad", "a896.b7977.c19167.d34766");
                put("Public Bank", "a896.b7977.c19167.d34761");
                put("OCBC Bank", "a896.b7977.c19167.d34772");
                put("Alliance Bank", "a896.b7977.c19167.d34767");
                put("RHB Bank", "a896.b7977.c19167.d34762");
                put("Standard Chartered Bank", "a896.b7977.c19167.d34773");
                put("Bank Kerjasama Rakyat", "a896.b7977.c19167.d34768");
                put("Hong Leong Bank", "a896.b7977.c19167.d34763");
                put("UOB", "a896.b7977.c19167.d34774");
                put("KFH", "a896.b7977.c19167.d34769");
                put("Bank Islam", "a896.b7977.c19167.d34764");
                put("BSN", "a896.b7977.c19167.d34776");
                put("CIMB Bank", "a896.b7977.c19167.d34759");
                put("HSBC", "a896.b7977.c19167.d34770");
            }
        };
        clickCodes = new HashMap<String, String>(17){
            {
                put("AmBank", "a896.b7977.c19167.d34765");
                put("Maybank", "a896.b7977.c19167.d34760");
                put("Bank Muamalat", "a896.b7977.c19167.d34771");
                put("Affin Bank Berhad", "a896.b7977.c19167.d34766");
                put("Public Bank", "a896.b7977.c19167.d34761");
                put("OCBC Bank", "a896.b7977.c19167.d34772");
                put("Alliance Bank", "a896.b7977.c19167.d34767");
                put("RHB Bank", "a896.b7977.c19167.d34762");
                put("Standard Chartered Bank", "a896.b7977.c19167.d34773");
                put("Bank Kerjasama Rakyat", "a896.b7977.c19167.d34768");
                put("Hong Leong Bank", "a896.b7977.c19167.d34763");
                put("UOB", "a896.b7977.c19167.d34774");
                put("KFH", "a896.b7977.c19167.d34769");
                put("Bank Islam", "a896.b7977.c19167.d34764");
                put("BSN", "a896.b7977.c19167.d34776");
                put("CIMB Bank", "a896.b7977.c19167.d34759");
                put("HSBC", "a896.b7977.c19167.d34770");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with trackPageEnd in onPause; the section and new-card exposures
        // are sent again on every resume.
        Analytics.pageStart(this, "a896.b7977");
        Analytics.trackExposure(this, "a896.b7977.c19166", "exposure", Analytics.buildParams(Analytics.DEFAULT_PARAMS, null));
        Analytics.trackExposure(this, "a896.b7977.c19167", "exposure", Analytics.buildParams(Analytics.DEFAULT_PARAMS, null));
        Analytics.trackExposure(this, "a896.b7977.c19166.d34758", "exposure", Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, null, "NEW_CARD"));
    }

    private void setupViews() {
        // Default rows go in first so the list is not empty while replies are pending: the
        // add-card row, then the first fpxBankCount built-in banks.
        addDefaultItems();
        setupItemDecoration();
        setupAdapter();

        cardList.setAdapter(cardAdapter);
    }

    private void setupItemDecoration() {
        // Bold font from the app assets, used for the header text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        StickyHeaderDecoration stickyHeadContainersItemDecoration = StickyHeaderDecoration.Builder
                .init(new GroupNameProvider() {
                    @Override
                    public String getGroupName(int position) {
                        // Headers come from each row's category, so consecutive rows with one
                        // category share a header; positions outside the list give null.
                        if (displayedCards.size() > position && position > -1) {
                            return displayedCards.get(position).getCategory();
                        }
                        return null;
                    }
                })
                .setGroupBackground(ContextCompat.getColor(this, R.color.whites))
                .setGroupHeight(TngDenstityUtils.dp2px(this, 48.0F))
                .setTypeface(tf)
                .setGroupTextColor(ContextCompat.getColor(this, R.color.color_FF282828))
                .setTextLeftMargin(TngDenstityUtils.dp2px(this, 16.0F))
                .setTextTopMargin(TngDenstityUtils.dp2px(this, 8.0F))
                .setGroupTextSize(TngDenstityUtils.sp2px(this, 14.0F))
                .setDividerHeight(TngDenstityUtils.dp2px(this, 1.0F))
                .build();
        cardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cardList.addItemDecoration(stickyHeadContainersItemDecoration);
    }

    private void setupAdapter() {
        cardAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bank_card_info, parent, false);
                return new BankCardViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // The cast holds because onCreateViewHolder only ever creates BankCardViewHolder.
                final BankCardViewHolder viewHolder = (BankCardViewHolder) holder;
                if (displayedCards == null) {
                    return;
                }
                final PaymentCard card = displayedCards.get(position);
                if (card == null) {
                    return;
                }
                // Server bank rows carry a logo URL and resource -1; built-in rows carry a
                // drawable id and no URL.
                if (!TextUtils.isEmpty(card.getLogoUrl())) {
                    ImageLoader.load(activity, card.getLogoUrl(), viewHolder.bankImage);
                } else {
                    viewHolder.bankImage.setImageResource(displayedCards.get(position).getLogoResId());
                }

                // Display bank name
                if (!TextUtils.isEmpty(displayedCards.get(position).getCardNumber())) {
                    viewHolder.bankName.setText(displayedCards.get(position).getCardNumber());
                    // Favorite exposure is keyed by card number, so two cards from one issuer are
                    // each reported once.
                    if (!isFavoriteExposed(card.getCardNumber())) {
                        exposedFavorites.add(card.getCardNumber());
                        Analytics.trackExposure(activity, "a896.b7977.c19166.d34784",
                                "exposure", Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, card.getBankName(), "FAVORITE_CARD"));
                    }
                } else {
                    viewHolder.bankName.setText(displayedCards.get(position).getBankName());
                }

                // Swipe-to-delete is enabled only by logo resource: Visa, Mastercard, or HSBC with a
                // token. The add-card item and banks with a logo URL (resource -1) cannot be swiped.
                if ((displayedCards.get(position).getLogoResId() == R.drawable.hsbc
                        && !TextUtils.isEmpty(displayedCards.get(position).getTokenId()))
                        || displayedCards.get(position).getLogoResId() == R.drawable.visa
                        || displayedCards.get(position).getLogoResId() == R.drawable.mastercard) {
                    viewHolder.swipeLayout.setSwipeEnable(true);
                } else {
                    viewHolder.swipeLayout.setSwipeEnable(false);
                }

                // Each bank name is recorded once; names that are not keys of exposureCodes are
                // still recorded but send nothing. The loop acts as a map lookup using
                // TextUtils.equals.
                if (!TextUtils.isEmpty(card.getBankName()) && !exposedBanks.contains(card.getBankName())) {
                    exposedBanks.add(card.getBankName());
                    if (exposureCodes != null) {
                        for (final String bankName : exposureCodes.keySet()) {
                            if (TextUtils.equals(bankName, card.getBankName())) {
                                Analytics.trackExposure(activity, exposureCodes.get(bankName),
                                        "exposure", Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, card.getBankName(), "FPX"));
                            }
                        }
                    }
                }

                // position is captured at bind time; the listener reads displayedCards at that
                // index when tapped.
                viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.swipeLayout.smoothCloseMenu();
                        // The add-card row is found by its logo resource, before the category
                        // test, because it shares the credit/debit category with saved cards.
                        if (displayedCards.get(position).getLogoResId() == R.drawable.add_bank) {
                            Analytics.trackEvent(BankCardManagerActivity.this, "reloadMethodSelection",
                                    Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, null, "NEW_CARD"));
                            Analytics.trackClick(BankCardManagerActivity.this, "a896.b7977.c19166.d34758",
                                    "clicked", Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, null, "NEW_CARD"));
                            requestAddCard();
                        } else {
                            // Without reload data from the intent, tapping a saved card or bank
                            // does nothing.
                            if (data == null) {
                                return;
                            }
                            if (displayedCards == null) {
                                return;
                            }
                            final PaymentCard clickedCard = displayedCards.get(position);
                            selectedBankName = clickedCard.getBankName();
                            if (displayedCards.get(position).getCategory().equals(CREDIT_DEBIT_CARD_LABEL)) {
                                // 跳转credit web
                                Analytics.trackClick(BankCardManagerActivity.this, "a896.b7977.c19166.d34784",
                                        "clicked",
                                        Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, selectedBankName, "FAVORITE_CARD"));
                                Analytics.trackEvent(BankCardManagerActivity.this, "reloadMethodSelection",
                                        Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, selectedBankName, "FAVORITE_CARD"));
                                selectPaymentMethod(typeToken, position);
                            } else {
                                // Click tracking is sent only for names in clickCodes; every bank
                                // row still goes on to payment by payment id.
                                if (isFpxBank(selectedBankName)) {
                                    Analytics.trackClick(BankCardManagerActivity.this, clickCodes.get(selectedBankName),
                                            "clicked",
                                            Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, selectedBankName, "FPX"));
                                    Analytics.trackEvent(BankCardManagerActivity.this, "reloadMethodSelection",
                                            Analytics.buildItemParams(Analytics.DEFAULT_PARAMS, null, selectedBankName, "FPX"));
                                }
                                selectPaymentMethod(typePaymentId, position);
                            }
                        }
                    }
                });

                // A card used for auto reload needs two confirmations: the warning, then the
                // ordinary delete dialog.
                viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.swipeLayout.smoothCloseMenu();
                        PaymentCard paymentCard = displayedCards.get(position);
                        if (paymentCard != null) {
                            if (paymentCard.isUsedForAutoReload()) {
                                showAutoReloadDeleteWarning(position);
                            } else {
                                showDeleteCardDialog(position);
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return displayedCards.size();
            }
        };
    }

    /**
     * Called with a card number; returns true when it is already in exposedFavorites, false when
     * the list is null.
     */
    private boolean isFavoriteExposed(final String bankName) {
        if (exposedFavorites != null) {
            for (int i = 0; i < exposedFavorites.size(); i++) {
                if (TextUtils.equals(exposedFavorites.get(i), bankName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the name is a key of clickCodes, whose keys match the 17 bankNames entries;
     * false before initExposureCodes has run.
     */
    private boolean isFpxBank(final String bankName) {
        if (clickCodes != null) {
            for (final String fpxBank : clickCodes.keySet()) {
                if (TextUtils.equals(fpxBank, bankName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the payment web page with the reload data and selected bank name plus extras chosen by
     * type: "2" adds the row's token id, "3" adds its bank code as paymentId, "1" adds only the
     * type. Any other type adds no typenumber, and position is read only for "2" and "3".
     */
    private void startPayment(String type, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("bankName", selectedBankName);
        if (type.equals(typeDirect)) {
            intent.putExtra("typenumber", typeDirect);
        } else if (type.equals(typeToken)) {
            intent.putExtra("tokenId", displayedCards.get(position).getTokenId());
            intent.putExtra("typenumber", typeToken);
        } else if (type.equals(typePaymentId)) {
            intent.putExtra("paymentId", displayedCards.get(position).getBankCode());
            intent.putExtra("typenumber", typePaymentId);
        }
        intent.setClass(this, PayWebviewActivity.class);
        startActivity(intent);
    }

    private void loadPaymentTokenDetails() {
        showLoading();
        // Asks for the bank list of the auto-reload payment type; the reply reaches
        // onPaymentTokenDetailsLoaded or onPaymentTokenDetailsFailed.
        String req = ApiParams.buildPaymentTokenDetailsRequest(accountId, sessionId, programCode, AutoReloadConstants.PAYMENT_TYPE);
        tokenPresenter.queryPaymentTokenDetails(this, ApiEndpoints.QUERY_PAYMENT_TOKEN_DETAILS, req, requestId);
    }

    /**
     * Deletes one token. The dialog's first attempt passes empty pin and otp; onDeleteCardVerified
     * repeats it with verified values. The reply reaches onDeleteCardSuccess or
     * onDeleteCardFailed.
     */
    private void deleteCardRequest(final String tokenId, String pin, String otp) {
        showLoading();
        List<String> paymentTokens = new ArrayList<>();
        paymentTokens.add(tokenId);
        String req = ApiParams.buildDeleteTokenRequest(sessionId, loginId, paymentTokens, pin, otp, envInfo);
        tokenPresenter.deletePaymentToken(this, ApiEndpoints.DELETE_PAYMENT_TOKEN, req);
    }

    /**
     * The first call sends requestId; refreshes after a delete send null.
     */
    private void loadCardList(){
        showLoading();
        String req = ApiParams.buildPaymentTokensRequest(sessionId, loginId);
        if (firstLoad) {
            firstLoad = false;
            tokenPresenter.queryPaymentTokens(this, ApiEndpoints.QUERY_PAYMENT_TOKENS, req, requestId);
        } else {
            tokenPresenter.queryPaymentTokens(this, ApiEndpoints.QUERY_PAYMENT_TOKENS, req, null);
        }
    }

    /**
     * Created in initView; every token query and delete goes through it.
     */
    TokenPresenter tokenPresenter;

    /**
     * Builds a vertical linear layout manager on the activity; setupItemDecoration sets its own on
     * cardList.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * A footer tap swaps the short bank list for all 17 built-in banks, replacing any server list,
     * and hides the footer so the expansion happens once.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.footer) {
            footer.setVisibility(View.GONE);
            loadFpxBanks();
            cardAdapter.notifyDataSetChanged();
        } else if (id == R.id.titleBack) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends a cancel and finishes; false is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelTransaction();
            finish();
        }
        return false;
    }

    /**
     * Rereads session values from storage so the cancel names the current transaction; the
     * presenter is made on first use.
     */
    private void cancelTransaction() {
        if (cancelPresenter == null) {
            cancelPresenter = new CancelPresenter<>(this);
        }
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        transactionId = TngSecurityStorage.getString(this, "transactionId");
        String request = ApiParams.buildCancelRequest(sessionId, loginId, transactionId);
        cancelPresenter.cancelTransaction(this, ApiEndpoints.CANCEL_TRANSACTION, request);
    }

    /**
     * Reply to the profile query started from the add-card row. An empty reply opens the personal
     * info page with no extras. A profile missing any of the six birth and address fields opens it
     * with the profile, the reload data and the amount, for example "5000" for reloadAmount 5000.
     * A complete profile goes straight to a direct payment, which does not read position 0.
     */
    @Override
    public void onUserProfileLoaded(final String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            Intent intent = new Intent(this, PersonalInfoActivity.class);
            startActivity(intent);
            return;
        }

        JSONObject jsonObject = new JSONObject(response);

        String birthOfDate = jsonObject.optString("dateOfBirth");
        String address = jsonObject.optString("address1");
        String postCode = jsonObject.optString("postcode");
        String city = jsonObject.optString("city");
        String state = jsonObject.optString("state");
        String country = jsonObject.optString("country");
        // Without reload data nothing is opened, even for an incomplete profile.
        if (data == null){
            return;
        }
        if (TextUtils.isEmpty(birthOfDate) || TextUtils.isEmpty(address) || TextUtils.isEmpty(postCode)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
            Intent intent = new Intent(this, PersonalInfoActivity.class);
            intent.putExtra("exist_personal_info", response);
            intent.putExtra("data", data);
            intent.putExtra("amount", String.valueOf(reloadAmount));
            startActivity(intent);
        } else {
            selectPaymentMethod(typeDirect, 0);
        }
    }

    @Override
    public void onUserProfileFailed(String response) throws JSONException {
        handleError(response);
    }

    @Override
    public void onPaymentTokensLoaded(String response) throws JSONException {
        parseSavedCards(response, PAYMENT_TOKENS_KEY);
    }

    @Override
    public void onPaymentTokensFailed(String response) throws JSONException {
        handleError(response);
    }

    @Override
    public void onDeleteCardSuccess(String response) throws JSONException {
        // The reply is parsed as a token list first, then the list is fetched again with a new
        // query.
        parseSavedCards(response, PAYMENT_TOKENS_KEY);
        loadCardList();
    }

    @Override
    public void onDeleteCardFailed(String response) throws JSONException {
        ToastUtils.show(getString(R.string.reload_delete_card_failed));
    }

    @Override
    public void onDeleteCardVerified(String string1, String string2) {
        if (cardToDelete != null) {
            deleteCardRequest(cardToDelete.getTokenId(), string1, string2);
        }
    }

    /**
     * Builds fpxBanks from the server's bank details, with logo resource -1 and the logo URL,
     * which also disables swipe. An empty reply, a missing key or an empty array leaves fpxBanks
     * empty, and the first fpxBankCount built-in banks are used instead.
     */
    @Override
    public void onPaymentTokenDetailsLoaded(String response) throws JSONException {
        fpxBanks.clear();
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            // A missing key gives an empty string, which Gson parses to null, leading to the
            // built-in fallback.
            response = jsonObject.optString(PAYMENT_TOKEN_DETAILS_KEY);
            Gson gson = new Gson();

            List<PaymentTokenDetails> tokenDetails = new ArrayList(); //创建要解析的对象类型的List
            // TypeToken keeps the generic element type so Gson builds PaymentTokenDetails objects.
            tokenDetails = gson.fromJson(response, new TypeToken<ArrayList<PaymentTokenDetails>>() {
            }.getType());

            if (tokenDetails != null) {
                fpxBanks.clear();
                for (int i = 0; i < tokenDetails.size(); i++) {
                    PaymentTokenDetails token = tokenDetails.get(i);
                    PaymentCard card = new PaymentCard(token.getBankName(), FPX_LABEL, -1);
                    card.setLogoUrl(token.getLogoUrl());
                    card.setBankCode(token.getCode());
                    fpxBanks.add(card);
                }
            }
        }
        if (fpxBanks.size() == 0) {
            for (int i = 0; i < fpxBankCount; i++) {
                PaymentCard card = new PaymentCard(bankNames[i], FPX_LABEL, bankLogos[i]);
                card.setBankCode(String.valueOf(bankCodes[i]));
                fpxBanks.add(card);
            }
        }

        // Rebuilt from both lists so the result is the same whichever query replies last.
        displayedCards.clear();
        displayedCards.addAll(savedCards);
        displayedCards.addAll(fpxBanks);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPaymentTokenDetailsFailed(String response) throws JSONException {
        handleError(response);
    }

    @Override
    public void onCancelSuccess(String response) throws JSONException {

    }

    @Override
    public void onCancelFailed(String response) throws JSONException {

    }

    /**
     * Rebuilds savedCards from the array under arrayName. Each non-null token becomes a row with
     * issuer name, credit/debit category, token id, card number and auto-reload flag; null entries
     * are skipped. The add-card row is appended last, so after an empty reply the section holds
     * only that row.
     */
    private void parseSavedCards(String response, String arrayName) throws JSONException {
        savedCards.clear();
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            response = jsonObject.optString(arrayName);
            Gson gson = new Gson();

            List<PaymentToken> tokenList = new ArrayList(); //创建要解析的对象类型的List
            tokenList = gson.fromJson(response, new TypeToken<ArrayList<PaymentToken>>() {
            }.getType());

            if (tokenList != null && tokenList.size() > 0) {
                for (int i = 0; i < tokenList.size(); i++) {
                    PaymentToken token = tokenList.get(i);
                    if (token != null) {
                        // Default logo is the visa resource; only an exact match with
                        // MASTERCARD_TYPE switches it. Both resources enable swipe-to-delete in
                        // the adapter.
                        int resId = R.drawable.visa;
                        if (TextUtils.equals(MASTERCARD_TYPE, token.getCardType())) {
                            resId = R.drawable.mastercard;
                        }
                        PaymentCard card = new PaymentCard(token.getIssuerBank(), CREDIT_DEBIT_CARD_LABEL, resId);
                        card.setTokenId(token.getTokenId());
                        card.setCardNumber(token.getCcNo());
                        card.setUsedForAutoReload(token.isInUsedForAr());
                        savedCards.add(card);
                    }
                }
            }
        }

        savedCards.add(new PaymentCard(NEW_CARD_LABEL, CREDIT_DEBIT_CARD_LABEL, R.drawable.add_bank));
        displayedCards.clear();
        displayedCards.addAll(savedCards);
        displayedCards.addAll(fpxBanks);
        cardAdapter.notifyDataSetChanged();
        // Token queries are issued by the callers. Only the first query sends requestId; later
        // ones pass null.
    }

    /**
     * Appends without clearing, so it relies on running once on empty lists, before either reply
     * arrives.
     */
    protected void addDefaultItems() {
        savedCards.add(new PaymentCard(NEW_CARD_LABEL, CREDIT_DEBIT_CARD_LABEL, R.drawable.add_bank));

        if (fpxBanks.size() == 0) {
            for (int i = 0; i < fpxBankCount; i++) {
                PaymentCard card = new PaymentCard(bankNames[i], FPX_LABEL, bankLogos[i]);
                card.setBankCode(String.valueOf(bankCodes[i]));
                fpxBanks.add(card);
            }
        }

        displayedCards.addAll(savedCards);
        displayedCards.addAll(fpxBanks);
    }

    /**
     * Replaces fpxBanks with every built-in bank in array order and rebuilds displayedCards; the
     * caller notifies the adapter.
     */
    protected void loadFpxBanks() {
        fpxBanks.clear();
        for (int i = 0; i < bankNames.length; i++) {
            PaymentCard card = new PaymentCard(bankNames[i], FPX_LABEL, bankLogos[i]);
            card.setBankCode(String.valueOf(bankCodes[i]));
            fpxBanks.add(card);
        }

        displayedCards.clear();
        displayedCards.addAll(savedCards);
        displayedCards.addAll(fpxBanks);
    }

    /**
     * Checks the user's profile before a card can be added; the reply goes to onUserProfileLoaded.
     */
    private void requestAddCard() {
        showLoading();
        String request = ApiParams.buildUserProfileRequest(sessionId);
        paymentMethodPresenter.queryUserProfile(this, ApiEndpoints.QUERY_USER_PROFILE, request);
    }

    /**
     * Confirm moves on to the ordinary delete dialog; cancel only closes the warning.
     */
    private void showAutoReloadDeleteWarning(final int position) {
        DialogFactory.showConfirmDialog(this,
                getString(R.string.auto_reload_delete_card_warning_title),
                getString(R.string.auto_reload_delete_card_warning_content),
                getString(R.string.auto_reload_card_dialog_ssl_ok),
                getString(R.string.auto_reload_card_dialog_ssl_cancel),
                new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction type) {
                        showDeleteCardDialog(position);
                        dialog.dismiss();
                    }
                }, new CommonDialog.DialogButtonListener() {
                    @Override
                    public void onClick(CommonDialog dialog, DialogAction type) {
                        dialog.dismiss();
                    }
                }, true);
    }

    private void showDeleteCardDialog(final int position) {
        // A dialog is built only when none is showing, so repeated taps do not stack dialogs.
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = DialogFactory.showConfirmDialog(this,
                    getString(R.string.reload_delete_card_warning_title),
                    getString(R.string.reload_delete_card_warning_content),
                    getString(R.string.auto_card_dialog_ssl_ok),
                    getString(R.string.auto_card_dialog_ssl_cancel),
                    new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onClick(CommonDialog dialog, DialogAction type) {
                            // The row is read on confirm, at the position given when the dialog
                            // opened.
                            cardToDelete = displayedCards.get(position);
                            if (cardToDelete != null) {
                                deleteCardRequest(cardToDelete.getTokenId(), "", "");
                                dialog.dismiss();
                            }
                        }
                    }, new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onClick(CommonDialog dialog, DialogAction type) {
                            dialog.dismiss();
                        }
                    }, true);
        }
    }

    /**
     * While the stored reset flag reads false, a reload is created first and the choice waits in
     * pendingType and pendingPosition for onReloadSuccess; when it reads true, the current data is
     * used and the payment page opens at once.
     */
    private void selectPaymentMethod(String type, int position) {
        if (!TngSecurityStorage.getBoolean(this, "Reload_Resettransaction")) {
            pendingType = type;
            pendingPosition = position;
            startReloadRequest(reloadAmount);
        } else {
            startPayment(type, position);
        }
    }

    /**
     * Creates a reload order for the amount with a new ReloadPresenter on each call. extendInfo is
     * the environment's extra map as JSON text, or null when it has none.
     */
    private void startReloadRequest(long amount) {
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        reloadPresenter = new ReloadPresenter<>(this);
        showLoading();
        // This local accountId, read fresh from storage, shadows the field.
        final String accountId = TngSecurityStorage.getString(this, "accountId");
        final String ccy = TngSecurityStorage.getString(this, "ccy");

        EnvironmentInfo environmentInfo = EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext());
        JSONObject extendInfoObject = null;
        String extendInfo = null;
        if (environmentInfo.extendInfo != null) {
            extendInfoObject = new JSONObject(environmentInfo.extendInfo);
            extendInfo = extendInfoObject.toString();
        }
        String envInfoParam = ApiParams.buildEnvironmentInfo(environmentInfo);
        String request = ApiParams.buildReloadRequest(accountId, AmountFormatter.format(amount), ccy, extendInfo, envInfoParam);
        reloadPresenter.createReload(this, ApiEndpoints.CREATE_RELOAD, request);
    }

    @Override
    public void onReloadSuccess(String resultData) throws JSONException {
        // The new reload payload replaces data before the payment page opens with the remembered
        // type and position.
        data = resultData;
        startPayment(pendingType, pendingPosition);
    }

    @Override
    public void onReloadFailed(String response) throws JSONException {
        handleError(response);
    }

    /**
     * Holds the row views; swipeLayout wraps the content area and the delete area that swiping
     * reveals.
     */
    static class BankCardViewHolder extends RecyclerView.ViewHolder {
        View divider;
        SwipeMenuLayout swipeLayout;
        RelativeLayout contentLayout;
        LinearLayout deleteLayout;
        ImageView bankImage;
        TextView bankName;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
            swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.bank_swipe_layout);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_bank_card_content);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.item_bank_card_delete);
            bankImage = (ImageView) itemView.findViewById(R.id.bank_img);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page view started in onResume.
        Analytics.trackPageEnd(this, "a896.b7977", "pageEnd", Analytics.buildParams(Analytics.DEFAULT_PARAMS, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the analytics state bound to this activity.
        Analytics.release(this);
        LogUtils.log("BankCardManagerActivity  isfinish ");
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createPresenter() {
        // No base presenter is supplied; requests go through this class's own presenter fields.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the title view; the list content comes from activity_bank_card, inflated
        // in initView.
        return R.layout.newactivity_bank_card;
    }
}
