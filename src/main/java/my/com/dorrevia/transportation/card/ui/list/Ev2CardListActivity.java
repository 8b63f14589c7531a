/*
 * Shows the user's transit cards as swipeable pages with an indicator row, the wallet payments of
 * one card, and links to ordering, FAQ and refunds. It is the view of a presenter: onCreate asks
 * it for the card list and the linked-card count, and its results come back through the overridden
 * callbacks here. A loaded card list replaces the contents of cardList, rebuilds the indicator,
 * queries the first card's payments and balances, and then asks whether a coach mark is due;
 * closing a coach mark asks the presenter for the next popup. Adapter clicks and balance or rename
 * results find cards in cardList by position. Card actions open other pages through injected
 * navigators, and a page returning RESULT_OK makes the list load again.
 */
package my.com.dorrevia.transportation.card.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import kotlin.Unit;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException;
import my.com.dorrevia.common.model.OptionMenuItem;
import my.com.dorrevia.common.view.BaseOptionMenuDialogFragment;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.SpanStringUtils;
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper;
import my.com.dorrevia.common.widget.OnItemClickListener;
import my.com.dorrevia.transportation.R;
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.model.Card;
import my.com.dorrevia.transportation.card.data.model.CardHistory;
import my.com.dorrevia.transportation.card.data.model.Consent;
import my.com.dorrevia.transportation.card.data.model.Position;
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryResult;
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceResult;
import my.com.dorrevia.transportation.card.data.source.remote.GetCardListResult;
import my.com.dorrevia.transportation.card.ui.detail.ev2.Ev2CardDetailActivity;
import my.com.dorrevia.transportation.card.ui.ev2.bottomdialogfragment.Ev2OptionMenuDialogFragment;
import my.com.dorrevia.transportation.card.ui.list.coachmark.Ev2CardBalanceCoachmark;
import my.com.dorrevia.transportation.card.ui.list.coachmark.Ev2CardListCoachmark;
import my.com.dorrevia.transportation.card.util.CardDialogHelper;
import my.com.dorrevia.transportation.common.ui.dialog.ConsentDialogFragment;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2ListBinding;
import my.com.dorrevia.transportation.erefund.IERefundNavigator;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;

/**
 * Card list page, opened by CardNavigator.navigateToCardList. Its pieces beside it reach into it:
 * the page indicator (IndicatorPageChangeCallback), the card list read by the transaction item
 * click (TransactionItemClickListener), the CDP banner of the binding (CdpAspectRatioLayoutListener)
 * and the consent link (TngPlusConsentSpanListener).
 */
@AndroidEntryPoint
public class Ev2CardListActivity extends Hilt_Ev2CardListActivity implements Ev2CardListContract.View {

    /** The type of the card's option menu. */
    private static final String OPTION_MENU = "ev2CardOptionMenu";

    /** The TNG+ consent page the consent dialog links to. */
    public static final String URL_TNG_PLUS_CONSENT =
            "https://www.cardissuer.example/terms-conditions/tng-plus-consent";

    /**
     * Filled by Hilt field injection, which runs inside super.onCreate, so the navigators can be
     * used only after that call.
     */
    @Inject
    ICardNavigator cardNavigator;

    @Inject
    IPayDirectNavigator payDirectNavigator;

    @Inject
    IERefundNavigator eRefundNavigator;

    /**
     * Set in onCreate and handed out through getBinding, so the helper classes beside this page
     * can reach its views.
     */
    private TransportationActivityCardEv2ListBinding binding;

    /**
     * Final, and only ever cleared and refilled in place, so the reference returned by getCardList
     * always points at the current cards; pager positions index into it.
     */
    private final ArrayList<Card> cardList = new ArrayList<>();

    /**
     * Created in onCreate before initView, because initView reads NFC support from it while
     * building the card adapter.
     */
    private Ev2CardListContract.Presenter presenter;

    private Ev2CardListViewModel viewModel;

    private Ev2CardListI18n i18n;

    private Ev2CardListTracker tracker;

    private Ev2CardListAdapter cardAdapter;

    private Ev2CardTransactionAdapter txnAdapter;

    /**
     * Kept so initIndicator can unregister the previous callback before it registers one sized to
     * the new list; otherwise old callbacks would stay on the pager.
     */
    private IndicatorPageChangeCallback indicatorCallback;

    /** Bounds of the first active card's balance and card views, reported by the adapter for the coach marks. */
    private Position balancePosition;

    /**
     * Null until the adapter reports it; the card coach mark then keeps its default margins.
     */
    private Position cardPosition;

    /** The wallet payments listed and the card they are of, for "See all". */
    private EWalletHistoryQueryResult txnHistory;

    /**
     * Index into cardList of the card whose payments txnHistory holds; openCardDetail checks it
     * against the list size before use.
     */
    private int txnCardPosition;

    /**
     * The flags are added to the new intent's flags, so a caller passing 0 gets a plain start
     * intent.
     */
    public static Intent getStartIntent(Context context, int intentFlag) {
        Intent intent = new Intent(context, Ev2CardListActivity.class);
        intent.addFlags(intentFlag);
        return intent;
    }

    /**
     * Returns the same binding object, not a copy; it is null before onCreate.
     */
    public TransportationActivityCardEv2ListBinding getBinding() {
        return binding;
    }

    /**
     * Returns the live list, so callers see later reloads but must not keep positions across them.
     */
    public ArrayList<Card> getCardList() {
        return cardList;
    }

    /**
     * Inflates the layout, registers the i18n and tracker observers, creates the ViewModel and
     * presenter, wires the views, and then starts both remote loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardEv2ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        i18n = new Ev2CardListI18n();
        // i18n follows the page lifecycle, so it is registered before initView asks it for any
        // text.
        getLifecycle().addObserver(i18n);
        tracker = new Ev2CardListTracker(this);
        getPageTrackerObserver().add(tracker);
        // Scoped to this activity, so the same ViewModel is returned across configuration changes.
        viewModel = new ViewModelProvider(this).get(Ev2CardListViewModel.class);
        presenter = providePresenter(new Ev2CardListPresenter());
        initView();
        // The two requests run independently; the card list answers through onGetCardListSuccess,
        // onNoCard or onGetCardListFailure, and the count through the onGetLinkedCardsQty
        // callbacks.
        presenter.rpcGetCardList();
        presenter.rpcGetLinkedCardsQty();
    }

    private void initView() {
        binding.title.setTitleVisibleDefault(i18n.getPageTitleText());
        binding.title.setOnLeftClick(leftBtn -> finish());
        // The purchase buttons appear only when the ViewModel allows the quick entry; the check
        // runs once, at creation.
        binding.llPurchaseButton.setVisibility(viewModel.isShowQuickWinEntry() ? View.VISIBLE : View.GONE);
        binding.btnMyOrders.setOnClickListener(v -> cardNavigator.navigateToOrderList(this, null));
        binding.btnOrderNow.setOnClickListener(v -> cardNavigator.navigateToOrderHome(this));
        binding.clFaq.setOnClickListener(v -> cardNavigator.navigateToFaq(this));
        i18n.setFaqText(binding.tvFaqTitle);
        binding.clERefund.setOnClickListener(v -> eRefundNavigator.navigateToERefundTngCardPage(this));
        i18n.setMenuERefundText(binding.tvERefundTitle);
        i18n.setTransactionListTitle(binding.tvEwalletHistoryTitle);
        i18n.setTransactionListNoTransaction(binding.tvNoHistoryTitle);
        i18n.setTransactionListSeeAll(binding.tvEwalletHistorySeeAll);
        binding.tvEwalletHistorySeeAll.setOnClickListener(v -> openCardDetail());
        i18n.setTngCardTextAddCardTips(binding.tvAddCardTips);
        binding.tvMyOrders.setText(i18n.getHomeMyOrdersButton());
        binding.tvTag.setText(i18n.getHomeOrderNowButton());

        // NFC support is read once here and fixed for the adapter's lifetime.
        cardAdapter = new Ev2CardListAdapter(this, i18n, presenter.checkNfcSupported());
        cardAdapter.setOnItemClickListener(this::onCardItemClick);
        // Records the bounds of the first active card's views for the coach marks; the option-menu
        // bounds are ignored.
        cardAdapter.setOnGetPositionListener(new Ev2CardListAdapter.ViewPositionListener() {
            @Override
            public void onGetBalancePosition(Position data) {
                balancePosition = data;
            }

            @Override
            public void onGetCardPosition(Position data) {
                cardPosition = data;
            }

            @Override
            public void onGetOptionMenuPosition(Position data) {
            }
        });
        binding.vpCards.setAdapter(cardAdapter);

        txnAdapter = new Ev2CardTransactionAdapter(this, i18n);
        binding.rvTransactionHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTransactionHistory.setAdapter(txnAdapter);
        // Hidden until the first payment result or empty result makes it visible.
        binding.rlTransactions.setVisibility(View.GONE);
    }

    /** Clicks on a card page: the add row (its position is the list size), reload, balance and the options. */
    private void onCardItemClick(View view, int position) {
        // The add page sits after the cards, so its position equals the list size; with two cards,
        // positions 0 and 1 are cards and 2 opens the add page.
        if (position >= cardList.size()) {
            tracker.onMainPageCardListAddCardBtnClick();
            cardNavigator.navigateToCardAdd(this, null, false, null, this::onCardPageResult);
            return;
        }
        Card card = cardList.get(position);
        // Only the reload, balance and ellipsis views act; a click on any other view of a card
        // page does nothing.
        if (view.getId() == R.id.btn_reload) {
            tracker.onMainPageClassicCardReloadBtnClick();
            cardNavigator.navigateToReload(this, card.getMfgNo(), card.getName(), null, this::onCardPageResult);
        } else if (view.getId() == R.id.rl_card_balance) {
            tracker.onMainPageBalanceCheckBtnClick();
            cardNavigator.navigateToBalance(this, card.getMfgNo(), card.getName(), null, this::onCardPageResult);
        } else if (view.getId() == R.id.iv_menu_ellipsis) {
            tracker.onMainPageOptionsClick();
            showOptionMenu(card, position);
        }
    }

    /** The add, reload or balance page answering a change (RESULT_OK): the list is loaded again. */
    private Unit onCardPageResult(int resultCode, Intent data) {
        // Any other result code leaves the shown list as it is.
        if (resultCode == RESULT_OK) {
            presenter.rpcGetCardList();
        }
        // Returns Unit because the navigator takes a Kotlin function type.
        return Unit.INSTANCE;
    }

    /** "See all": the card whose wallet payments are listed, on its detail page with the page of them loaded. */
    private void openCardDetail() {
        // Does nothing before payments have loaded, or when that card's position no longer exists
        // after the list shrank.
        if (txnHistory == null || txnCardPosition >= cardList.size()) {
            return;
        }
        tracker.onMainPageViewAllTxnClick();
        Card card = cardList.get(txnCardPosition);
        // The payments already fetched and the next-page flag are passed on, so the detail page
        // starts from this page of payments.
        startActivity(Ev2CardDetailActivity.getStartIntent(this, card.getMfgNo(), card.getName(),
                txnHistory.getTxnList(), txnHistory.getHasNextPage()));
    }

    /** The card's options (its ellipsis): PayDirect with its status, edit name and remove card. */
    private void showOptionMenu(Card card, int position) {
        // The item order fixes the indices the listener matches: 0 is PayDirect, 1 is edit name,
        // and any other index is remove.
        ArrayList<OptionMenuItem> items = new ArrayList<>();
        items.add(new OptionMenuItem(i18n.getPayDirectTitle(),
                i18n.getOptionMenuDialogPayDirectStatus(Boolean.TRUE.equals(card.getPayDirectEnabled()))));
        items.add(new OptionMenuItem(i18n.getOptionMenuDialogEditName(), null));
        items.add(new OptionMenuItem(i18n.getOptionMenuDialogRemoveCard(), null));
        BaseOptionMenuDialogFragment<OptionMenuItem, BaseViewHolder> menu =
                Ev2OptionMenuDialogFragment.Companion.newInstance(OPTION_MENU, items);
        menu.setListener(new BaseOptionMenuDialogFragment.Listener<OptionMenuItem>() {
            @Override
            public void onCommonOptionMenuItemClick(String type, int selectedPosition, OptionMenuItem selectedData) {
                if (selectedPosition == 0) {
                    // The callback reloads the card list whatever the result code, since PayDirect
                    // state is shown on the card.
                    payDirectNavigator.navigateToPayDirectManage(Ev2CardListActivity.this,
                            Boolean.TRUE.equals(card.getPayDirectEnabled()), card.getMfgNo(), (code, data) -> {
                                presenter.rpcGetCardList();
                                return Unit.INSTANCE;
                            });
                } else if (selectedPosition == 1) {
                    tracker.onManagementEditNameBtnClick();
                    showEditNameDialog(card, position);
                } else {
                    tracker.onManagementRemoveCardBtnClick();
                    showRemoveCardDialog(card);
                }
            }

            @Override
            public void onCommonOptionMenuCloseClick(String type) {
            }
        });
        // Shown under the same tag as its menu type.
        menu.show(getSupportFragmentManager(), OPTION_MENU);
        tracker.onManagementDialogShow();
    }

    /**
     * The position travels with the rename request, so onUpdateCardNameSuccess can update that
     * page alone.
     */
    private void showEditNameDialog(Card card, int position) {
        tracker.onEditNameDialogShow();
        CardDialogHelper.Companion.showEditNameDialog(this, b -> {
            i18n.setEditNameDialogTitle(b.tvEditNameTitle);
            i18n.setEditNameDialogCancelButton(b.tvEditNameCancel);
            i18n.setEditNameDialogSaveButton(b.tvEditNameSave);
            return Unit.INSTANCE;
        }, input -> {
            input.setLabel(i18n.getEditNameDialogInputText(), false);
            // Prefills the field with the current name.
            input.setInputText(card.getName(), true);
            return Unit.INSTANCE;
        }, name -> {
            tracker.onEditNameDialogSaveBtnClick();
            presenter.rpcUpdateCardName(card.getMfgNo(), name, position);
            return Unit.INSTANCE;
        }, () -> {
            tracker.onEditNameDialogCancelBtnClick();
            return Unit.INSTANCE;
        });
    }

    private void showRemoveCardDialog(Card card) {
        tracker.onRemoveCardDialogShow();
        CardDialogHelper.Companion.showEv2RemoveCardDialog(this, b -> {
            i18n.setRemoveCardDialogTitle(b.tvRemoveCardTitle);
            i18n.setRemoveCardDialogContent(b.tvRemoveCardSubtitle);
            i18n.setRemoveCardDialogCancelButton(b.tvRemoveCardCancel);
            i18n.setRemoveCardDialogRemoveButton(b.btnRemove);
            return Unit.INSTANCE;
        }, () -> {
            tracker.onRemoveCardRemoveBtnClick();
            // Removal is by manufacturer number; the outcome arrives through one of the
            // onRemoveCard callbacks.
            presenter.rpcRemoveCard(card.getMfgNo());
            return Unit.INSTANCE;
        }, () -> {
            tracker.onRemoveCardCancelBtnClick();
            return Unit.INSTANCE;
        });
    }

    /** One indicator dot per card page, the first one selected. */
    private void initIndicator() {
        // Old dots are removed first, so calling this again after a reload does not add
        // duplicates.
        binding.llCardListIndicator.removeAllViews();
        for (int i = 0; i < cardList.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.transportation_card_list_indicator);
            // Six density-independent pixels in device pixels: at density 2.0 that is 12 px, with
            // a 6 px margin on each side.
            int size = Math.round(6 * getResources().getDisplayMetrics().density);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
            params.setMarginStart(size / 2);
            params.setMarginEnd(size / 2);
            binding.llCardListIndicator.addView(dot, params);
        }
        if (indicatorCallback != null) {
            binding.vpCards.unregisterOnPageChangeCallback(indicatorCallback);
        }
        // The callback is given the current count, so one built for an older list is never reused.
        indicatorCallback = new IndicatorPageChangeCallback(cardList.size(), this);
        binding.vpCards.registerOnPageChangeCallback(indicatorCallback);
        // The pager may keep its current item across reloads, so the dots are synced to it right
        // away rather than waiting for a page change.
        changeIndicator(binding.vpCards.getCurrentItem());
    }

    @Override
    public void onGetLinkedCardsQtySuccess(GetLinkedCardsQtyResult result) {
        // Builds the consent state from the two flags in the result plus the value the presenter
        // holds, and lets the presenter decide whether a dialog is due.
        presenter.checkConsent(new Consent(result.getTollAutoDeductConsent(),
                result.getTngCardDataSharingConsent(), presenter.getTngPlusConsent()));
    }

    @Override
    public void onGetLinkedCardsQtyFailure(OpMpException cause) {
        showToast(cause.getDefaultMsg());
    }

    @Override
    public void onGetCardListSuccess(GetCardListResult result) {
        // Replaced in place, keeping the list reference that the adapter and helpers hold.
        cardList.clear();
        cardList.addAll(result.getCardList());
        cardAdapter.updateItemData(cardList);
        initIndicator();
        // false marks that cards exist, choosing the with-card CDP layout.
        presenter.showCdp(false);
        // Payments are loaded for the first card only, from page 0.
        presenter.rpcTransactionHistoryQuery(cardList.get(0).getMfgNo(), 0);
        // The coach-mark check runs only once the presenter calls back after balance processing,
        // and uses the first card's type.
        presenter.processBalanceQuery(cardList, () -> {
            presenter.isShowCoachMark(cardList.get(0).getCardType());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onGetCardListFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onNoCard() {
        // The empty list leaves only the add page, no dots and no payment section, and the no-card
        // CDP variant.
        cardList.clear();
        cardAdapter.updateItemData(cardList);
        initIndicator();
        binding.rlTransactions.setVisibility(View.GONE);
        presenter.showCdp(true);
        presenter.refreshPopup();
    }

    @Override
    public void showWeakNetwork() {
        // The loading indicator is hidden before the full-screen error covers the page.
        hideLoading();
        UiKitErrorScreenWrapper.INSTANCE.showNetworkWeakScreen(getSupportFragmentManager(), true, true);
    }

    @Override
    public void onShowOptionMenuCoachMark() {
        // No view is shown here: the card coach mark is marked seen and the next popup is checked.
        presenter.setEv2CardCoachMark(true);
        presenter.refreshPopup();
    }

    @Override
    public void onShowBalanceCoachMark() {
        // Both coach marks are added straight onto the window's decor view, so they cover the
        // whole page and are removed by closeCoachMark.
        Ev2CardBalanceCoachmark coachmark = new Ev2CardBalanceCoachmark(this);
        coachmark.setText(b -> {
            i18n.setCoachMarkBalanceTitle(b.tvTitle);
            i18n.setCoachMarkBalanceSubtitle(b.tvMessage);
            i18n.setCoachMarkButtonGotIt(b.btnOk);
            return Unit.INSTANCE;
        });
        // Without reported bounds the coach mark keeps its default placement.
        if (balancePosition != null) {
            coachmark.setMargin(balancePosition);
        }
        // The button, the highlighted area and the outside area all close it the same way; only
        // the button is tracked.
        coachmark.setOnBtnClickListener(() -> {
            tracker.onBalanceCoachMarkGotItBtnClick();
            closeCoachMark(coachmark);
            return Unit.INSTANCE;
        });
        coachmark.setOnHighlightAreaClickListener(() -> {
            closeCoachMark(coachmark);
            return Unit.INSTANCE;
        });
        coachmark.setOnOutsideAreaClickListener(() -> {
            closeCoachMark(coachmark);
            return Unit.INSTANCE;
        });
        tracker.onBalanceCoachMarkShow();
        ((ViewGroup) getWindow().getDecorView()).addView(coachmark);
    }

    @Override
    public void onShowCardCoachMark(boolean isClassicCard) {
        Ev2CardListCoachmark coachmark = new Ev2CardListCoachmark(this);
        coachmark.setText(b -> {
            // Classic cards and cards on a device without NFC get different title and message
            // texts.
            if (isClassicCard) {
                i18n.setCoachMarkClassicCardTitle(b.tvTitle);
                i18n.setCoachMarkClassicCardSubtitle(b.tvMessage);
            } else {
                i18n.setCoachMarkNfcNotSupportedTitle(b.tvTitle);
                i18n.setCoachMarkNfcNotSupportedSubtitle(b.tvMessage);
            }
            // The copy of the first card's row holds its texts, so it measures as the row and lies on it
            // (the list may have emptied during the coach mark's pause).
            if (!cardList.isEmpty()) {
                cardAdapter.setCardTexts(cardList.get(0), b.tvCardType, b.tvCardName, b.tvCardBalance,
                        b.tvCardMfgNumber, b.tvCardExpiry, b.tvCardTips);
            }
            i18n.setTngCardButtonReload(b.btnReload);
            i18n.setCoachMarkButtonGotIt(b.btnOk);
            return Unit.INSTANCE;
        });
        coachmark.setViewStyle(isClassicCard);
        if (cardPosition != null) {
            coachmark.setMargin(cardPosition);
        }
        // Only its button closes this coach mark.
        coachmark.setOnBtnClickListener(() -> {
            closeCoachMark(coachmark);
            return Unit.INSTANCE;
        });
        ((ViewGroup) getWindow().getDecorView()).addView(coachmark);
    }

    /** A coach mark is shown once: closing it marks the card coach mark seen and checks the next popup. */
    private void closeCoachMark(View coachmark) {
        ((ViewGroup) getWindow().getDecorView()).removeView(coachmark);
        // Both coach mark kinds set the same seen flag, so closing either one suppresses the card
        // coach mark.
        presenter.setEv2CardCoachMark(true);
        presenter.refreshPopup();
    }

    @Override
    public void onNotShowCoachMark() {
        // With no coach mark due, it moves straight on to the next popup.
        presenter.refreshPopup();
    }

    @Override
    public void onShowOrderCardDialog() {
        // Despite its name this shows an order row inside the page; a tap records order onboarding
        // as done before opening the order home.
        binding.clOrderCard.setVisibility(View.VISIBLE);
        i18n.setMenuOrderText(binding.tvOrderCardTitle);
        binding.clOrderCard.setOnClickListener(v -> {
            tracker.onMainPageOrderBtnClick();
            presenter.setEv2OrderOnboard(true);
            cardNavigator.navigateToOrderHome(this);
        });
    }

    @Override
    public void onNotShowOrderCardDialog() {
        binding.clOrderCard.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onGetCardBalanceSuccess(GetCardBalanceResult result, int cardPosition) {
        // A late balance for a position past the end, after the list shrank, is dropped.
        if (cardPosition >= cardList.size()) {
            return;
        }
        Card card = cardList.get(cardPosition);
        // The Card in the list is updated in place and only its page is refreshed.
        card.setBalanceInCent(result.getBalance());
        card.setExpiryDate(result.getExpiryDate());
        card.setLastBalanceUpdateTime(result.getBalanceUpdatedDateTime());
        cardAdapter.updateItemDataAtPosition(cardPosition, card);
    }

    @Override
    public void onGetCardBalanceFailure(String status) {
    }

    @Override
    public void onRemoveCardSuccess() {
        // The success dialog is shown and the list reloaded, so the removed card disappears.
        CardDialogHelper.Companion.showEv2SuccessDialog(this, i18n.getRemoveCardSuccessDialogTitle(), null);
        presenter.rpcGetCardList();
    }

    @Override
    public void onRemoveCardRefundInProgress() {
        // Each removal error shares one dialog whose OK text is set in showRemoveCardError; only
        // title and content vary.
        showRemoveCardError(b -> {
            i18n.setRemoveCardDialogErrorRefundInProgressTitle(b.tvErrorTitle);
            i18n.setRemoveCardDialogErrorRefundInProgressContent(b.tvErrorSubtitle);
            i18n.setRemoveCardDialogErrorRefundInProgressCta(b.btnOk);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRemoveCardTiedToOtherService() {
        showRemoveCardError(b -> {
            i18n.setRemoveCardDialogErrorTiedToServiceTitle(b.tvErrorTitle);
            // The content carries a link whose click is handled by EmailSpanListener.
            i18n.setRemoveCardDialogErrorTiedTiServiceContent(b.tvErrorSubtitle, new EmailSpanListener(this));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRemoveCardPendingPayment() {
        showRemoveCardError(b -> {
            i18n.setRemoveCardDialogErrorTitle(b.tvErrorTitle);
            i18n.setRemoveCardDialogErrorContent(b.tvErrorSubtitle);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRemoveCardFailure(String status, String errorMsg) {
        showRemoveCardError(b -> {
            i18n.setRemoveCardDialogErrorTitle(b.tvErrorTitle);
            // The server's message is shown as it comes.
            b.tvErrorSubtitle.setText(errorMsg);
            return Unit.INSTANCE;
        });
    }

    private void showRemoveCardError(
            kotlin.jvm.functions.Function1<my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2ErrorBinding, Unit> texts) {
        // Sets the OK button text first and then runs the caller's texts, whose returned value is
        // passed back to the dialog helper.
        CardDialogHelper.Companion.showEv2ErrorDialog(this, b -> {
            i18n.setButtonOk(b.btnOk);
            return texts.invoke(b);
        }, null, null, null);
    }

    @Override
    public void onTransactionHistoryQuerySuccess(EWalletHistoryQueryResult result, int cardPosition) {
        ArrayList<CardHistory> txnList = result.getTxnList();
        // Stored before the empty check, so "See all" still opens the card detail when no payments
        // were returned.
        txnHistory = result;
        txnCardPosition = cardPosition;
        if (txnList == null || txnList.isEmpty()) {
            showEmptyTransactionList();
            return;
        }
        binding.rlTransactions.setVisibility(View.VISIBLE);
        binding.llNoHistory.setVisibility(View.GONE);
        binding.rvTransactionHistory.setVisibility(View.VISIBLE);
        txnAdapter.updateItemsData(txnList);
        // A new listener is set on each result, bound to the position of the card these payments
        // belong to.
        txnAdapter.setOnItemClickListener(new TransactionItemClickListener(txnAdapter, this, cardPosition));
    }

    @Override
    public void onTransactionHistoryQueryFailure(String cause, int cardPosition) {
        // A failure shows the toast and the empty section rather than hiding it.
        showToast(cause);
        showEmptyTransactionList();
    }

    @Override
    public void onUpdateCardNameSuccess(String newName, int cardPosition) {
        // The name is updated only when the position still exists, but the success dialog is shown
        // either way.
        if (cardPosition < cardList.size()) {
            Card card = cardList.get(cardPosition);
            card.setName(newName);
            cardAdapter.updateItemDataAtPosition(cardPosition, card);
        }
        CardDialogHelper.Companion.showEv2SuccessDialog(this, i18n.getEditNameSuccessDialogTitle(), null);
    }

    @Override
    public void onUpdateCardNameFailure() {
    }

    @Override
    public void onUpdateCardConsentSuccess() {
    }

    @Override
    public void onUpdateTngPlusConsentSuccess(String tngPlusConsent) {
    }

    @Override
    public void onUpdateConsentFailure() {
    }

    @Override
    public void onRateLimitFullScreen() {
        hideLoading();
        UiKitErrorScreenWrapper.INSTANCE.showRateLimitScreen(getSupportFragmentManager(), true, true);
    }

    @Override
    public void onRateLimit() {
        showLimitDialog(true, null, null);
    }

    @Override
    public void showEmptyTransactionList() {
        // Shows the section with its no-history message in place of the list.
        binding.rlTransactions.setVisibility(View.VISIBLE);
        binding.rvTransactionHistory.setVisibility(View.GONE);
        binding.llNoHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotShowConsent() {
    }

    @Override
    public void onShowCdpNoCard() {
        binding.clCdp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCdpWithCard() {
        // The layout listener adjusts the CDP banner against the pager once the view tree is laid
        // out.
        binding.clCdp.setVisibility(View.VISIBLE);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new CdpAspectRatioLayoutListener(binding.vpCards, this));
    }

    @Override
    @Deprecated
    public void showConsentDialog(ConsentDialogFlow flow) {
        // The tracker is told of the dialog before it opens.
        flow.onConsentDialogShow(tracker);
        CardDialogHelper.Companion.showEv2ConsentDialog(this, flow, b -> {
            i18n.setConsentDialogTitle(b.tvConsentTitle);
            i18n.setConsentDialogContent(b.tvConsentSubtitle);
            i18n.setConsentDialogButton(b.btnProceed);
            i18n.setTngPlusConsentTitle(b.tvTngPlusTitle);
            // Only the terms part of the checkbox label is a clickable span, opening the consent
            // page.
            b.cbTngPlus.setText(SpanStringUtils.setClickable(this, i18n.getTngPlusConsentCheckbox(),
                    i18n.getTngPlusConsentTnc(), new TngPlusConsentSpanListener(this, URL_TNG_PLUS_CONSENT)));
            // Needed for clicks on the span inside the checkbox text to be handled.
            b.cbTngPlus.setMovementMethod(LinkMovementMethod.getInstance());
            return Unit.INSTANCE;
        }, tngPlusChecked -> {
            flow.onConsentDialogProceedBtnClick(tracker);
            // A checked box sends agree, unchecked sends disagree; nothing further happens when
            // the request completes.
            presenter.processConsentRequest(flow,
                    tngPlusChecked ? Ev2CardListPresenter.CONSENT_AGREE : Ev2CardListPresenter.CONSENT_DISAGREE,
                    () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /**
     * The common consent dialog, as the RFID tag list shows it: its link opens the terms, proceed
     * sends the consents the flow asks for and closes it once they are kept, cancel only closes it.
     */
    @Override
    public void showConsentCommonDialog(ConsentDialogFlow flow) {
        // If a dialog with this tag is already attached, the call returns, so repeated calls never
        // stack two dialogs.
        String tag = ConsentDialogFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        flow.onConsentDialogShow(tracker);
        ConsentDialogFragment dialog = ConsentDialogFragment.Companion.newInstance(flow.getConsentDialogType(), true);
        // Results for the request key go to this page while it is started; a newer registration
        // for the same key replaces this one.
        getSupportFragmentManager().setFragmentResultListener(ConsentDialogFragment.CONSENT_DIALOG_REQUEST_KEY, this,
                (requestKey, bundle) -> {
                    // Checked in order: cancel closes, a URL opens the web view and leaves the
                    // dialog up, and a check state sends the consent; a bundle with none of these
                    // keys does nothing.
                    if (bundle.getBoolean(ConsentDialogFragment.CANCEL_RESULT_KEY, false)) {
                        closeConsentCommonDialog(dialog);
                    } else if (bundle.getString(ConsentDialogFragment.OPEN_URL_RESULT_KEY) != null) {
                        openWebView(bundle.getString(ConsentDialogFragment.OPEN_URL_RESULT_KEY));
                    } else if (bundle.containsKey(ConsentDialogFragment.CHECK_STATE_RESULT_KEY)) {
                        flow.onConsentDialogProceedBtnClick(tracker);
                        presenter.processConsentRequest(flow,
                                bundle.getBoolean(ConsentDialogFragment.CHECK_STATE_RESULT_KEY)
                                        ? Ev2CardListPresenter.CONSENT_AGREE : Ev2CardListPresenter.CONSENT_DISAGREE,
                                () -> {
                                    // The dialog closes only when the presenter calls back after
                                    // handling the consent request.
                                    closeConsentCommonDialog(dialog);
                                    return Unit.INSTANCE;
                                });
                    }
                });
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void closeConsentCommonDialog(ConsentDialogFragment dialog) {
        // The listener is cleared first, so no later result reaches a dialog that is going away.
        getSupportFragmentManager().clearFragmentResultListener(ConsentDialogFragment.CONSENT_DIALOG_REQUEST_KEY);
        // Dismisses only an attached dialog, and allows state loss so closing after the state is
        // saved does not throw.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** Marks the indicator dot of the card page shown and clears the others. */
    public void changeIndicator(int position) {
        // A position with no dot, such as the add page, leaves every dot unselected.
        for (int i = 0; i < binding.llCardListIndicator.getChildCount(); i++) {
            binding.llCardListIndicator.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * The URL is handed to the web view micro app, which adds its container title colour
     * parameters.
     */
    public void openWebView(String url) {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(this, url);
    }
}
