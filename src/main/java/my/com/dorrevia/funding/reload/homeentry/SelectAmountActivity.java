/*
 * The page derives isCreditCard from the intent and keeps the denomination grid and the amount
 * field in step. Tapping a denomination writes the field, and typing an amount that matches a
 * denomination selects it. Each text change goes to viewModel.onTextChanged, and the view model
 * publishes an InputAmountState that showInputState turns into a message, error styling and banner
 * visibility. A BALANCE_LIMIT load event locks the grid, the field and the next button. onNext
 * asks the view model to check the amount, then reads the resulting state before it opens the
 * reload page.
 */
package my.com.dorrevia.funding.reload.homeentry;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import my.com.dorrevia.common.component.HummingbirdKt;
import my.com.dorrevia.common.router.URIDispatcherImp;
import my.com.dorrevia.funding.databinding.ActivitySelectAmountBinding;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.reload.ReloadConstants;
import my.com.dorrevia.funding.reload.common.ui._FundTNGDInputKt;
import my.com.dorrevia.funding.reload.common.util.ReloadDeepLinKUtils;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity;

/**
 * The amount page of a card reload, opened by AddMoneyHomeActivity's debit-card and credit-card rows
 * with the card type (ReloadListActivity's "intentType": "CREDIT_CARD" or "DEBIT_CARD") and the amount
 * the hub was asked to fill in. The amount, typed or picked from the denominations, is checked by
 * AddMoneyHomeViewModel against the minimum reload and what the wallet limit leaves over the balance;
 * an amount it takes opens the reload page (ReloadListActivity) for that amount and card type. Below
 * the minimum it shows the DuitNow banner, whose "try now" opens the minimum-reload education page.
 */
@AndroidEntryPoint
public class SelectAmountActivity extends Hilt_SelectAmountActivity {

    /**
     * Same key as IReloadNavigator's, so the amount the hub forwards is read under this name.
     */
    public static final String EXTRA_AUTO_POPULATE_AMOUNT = IReloadNavigator.EXTRA_INTENT_AUTO_POPULATE_AMOUNT;

    ActivitySelectAmountBinding binding;

    AddMoneyHomeViewModel viewModel;

    private final AddMoneyHomeTracker tracker = new AddMoneyHomeTracker(this);

    private final AddMoneyHomeI18n i18n = new AddMoneyHomeI18n();

    private final ReloadHomeDenominationAdapter adapter = new ReloadHomeDenominationAdapter();

    /**
     * True only for "CREDIT_CARD"; a missing or other type means debit, and this choice picks the
     * title and tracker variants.
     */
    private boolean isCreditCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectAmountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isCreditCard = "CREDIT_CARD".equals(getIntent().getStringExtra(ReloadListActivity.EXTRA_INTENT_TYPE));
        binding.selectAmountTitleView.setTitleVisibleDefault(isCreditCard ? i18n.getCreditCardNavTitle() : i18n.getDebitCardNavTitle());
        binding.selectAmountTitleView.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(AddMoneyHomeViewModel.class);
        tracker.exposureSelectAmountEvent(isCreditCard);

        initDenominations();
        initInput();
        binding.tvAutoReload.setText(i18n.autoReload());
        binding.clAddMoneyAutoReload.setOnClickListener(v -> {
            tracker.trackAutoReloadEvent(isCreditCard);
            HummingbirdKt.provide(IReloadNavigator.class).navigateToAutoReload(this);
        });
        binding.fundDuitnowTitle.setText(i18n.getDuitBannerTitle());
        binding.fundReloadTryNow.setText(i18n.getDuitTryNow());
        // The banner's "try now" opens the minimum-reload education page (the DuitNow guide).
        binding.fundReloadTryNow.setOnClickListener(v ->
                URIDispatcherImp.INSTANCE.dispatchURI(this, ReloadDeepLinKUtils.INSTANCE.getReloadEducationPath()));
        // The banner, the limit notice and the next button stay hidden or disabled until input or
        // load events change them.
        binding.clDuitnowBanner.setVisibility(View.GONE);
        binding.foundReloadLimitAccount.setVisibility(View.GONE);
        binding.btnAddMoneyNext.setText(i18n.nextBtn());
        binding.btnAddMoneyNext.setEnabled(false);
        binding.btnAddMoneyNext.setOnClickListener(v -> onNext());

        viewModel.getInputAmountState().observe(this, this::showInputState);
        viewModel.getLoadBalanceEvent().observe(this, event -> {
            // Shows the wallet limit and balance, then disables every denomination, the field and
            // next. The text watcher also checks this event, so typing cannot re-enable next.
            if (event == AddMoneyHomeViewModel.LoadBalanceEvent.BALANCE_LIMIT) {
                binding.foundReloadLimitAccount.setText(i18n.reloadLimitDialogContent(
                        String.valueOf(viewModel.getReloadLimitBean().getWalletLimitDollar()),
                        viewModel.getReloadLimitBean().getBalanceDollarWithDecimal()));
                binding.foundReloadLimitAccount.setVisibility(View.VISIBLE);
                adapter.disableAll();
                binding.inputAddMoneyView.showDisable();
                binding.btnAddMoneyNext.setEnabled(false);
            }
        });
        viewModel.onCreate();

        // Defaults to 0, and only a positive amount is written into the field.
        int amount = getIntent().getIntExtra(EXTRA_AUTO_POPULATE_AMOUNT, 0);
        if (amount > 0) {
            binding.inputAddMoneyView.setInputText(String.valueOf(amount), true);
        }
    }

    private void initDenominations() {
        List<ReloadDenominationBean> list = new ArrayList<>();
        // Five fixed amounts plus an "other" entry; six items in a three-column grid make two
        // rows.
        for (int denomination : new int[]{100, 200, 300, 500, 1000}) {
            list.add(ReloadDenominationBean.newNormalInstance(denomination));
        }
        list.add(ReloadDenominationBean.newOtherInstance());
        binding.recyclerAddMoneyDenomination.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerAddMoneyDenomination.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            ReloadDenominationBean item = adapter.getItem(position);
            // Disabled items, for example after disableAll under the balance limit, ignore taps.
            if (!item.isEnable()) {
                return;
            }
            adapter.setSelect(position);
            // "Other" clears the field and focuses it so the user can type an amount.
            if (item.isOther()) {
                binding.inputAddMoneyView.setInputText("", true);
                binding.inputAddMoneyView.getCenterEditText().requestFocus();
            } else {
                binding.inputAddMoneyView.setInputText(String.valueOf(item.getDenomination()), true);
            }
        });
    }

    private void initInput() {
        binding.inputAddMoneyView.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.inputAddMoneyView.setLabel(i18n.inputLabel(), false);
        binding.inputAddMoneyView.setMessage(i18n.inputBottomMsg());
        binding.inputAddMoneyView.setTextWatcher(text -> {
            _FundTNGDInputKt.addThousandSeparatorOnInput(binding.inputAddMoneyView, text);
            // The view model and the next button use the field's value read without thousand
            // separators.
            String amount = _FundTNGDInputKt.getInputWithoutThousandSeparator(binding.inputAddMoneyView);
            // Next is enabled for any non-empty amount outside the balance limit; the amount
            // itself is checked only in onNext.
            binding.btnAddMoneyNext.setEnabled(!TextUtils.isEmpty(amount)
                    && viewModel.getLoadBalanceEvent().getValue() != AddMoneyHomeViewModel.LoadBalanceEvent.BALANCE_LIMIT);
            viewModel.onTextChanged(amount);
            if (!TextUtils.isEmpty(amount)) {
                try {
                    // A typed amount equal to a denomination, such as 500, selects that cell.
                    adapter.setSelectWithMatchedDenomination(Integer.parseInt(amount));
                } catch (NumberFormatException ignored) {
                    // Longer than an Int: no denomination matches.
                }
            }
            return Unit.INSTANCE;
        });
        binding.inputAddMoneyView.setOnFocusChangeListener(focus -> {
            // Reports the current separator-free amount together with the new focus flag.
            viewModel.onInputFocusChanged(_FundTNGDInputKt.getInputWithoutThousandSeparator(binding.inputAddMoneyView), focus);
            return Unit.INSTANCE;
        });
    }

    private void showInputState(AddMoneyHomeViewModel.InputAmountState state) {
        boolean belowMin = false;
        switch (state) {
            // Both below-minimum states get the same error and the DuitNow banner.
            case LESS_THAN_MIN_AFTER_CLICKED_OR_FOCUS:
            case LESS_THAN_MIN_IN_TYPING:
                belowMin = true;
                binding.inputAddMoneyView.setMessage(i18n.inputLessThanMin());
                binding.inputAddMoneyView.showError();
                break;
            // EXCEED_MAX and MAX_HINT show the same text with the maximum; only EXCEED_MAX adds
            // error styling.
            case EXCEED_MAX:
                binding.inputAddMoneyView.setMessage(i18n.inputExceedMax(viewModel.isKyc(), maxAmount()));
                binding.inputAddMoneyView.showError();
                break;
            case MAX_HINT:
                binding.inputAddMoneyView.setMessage(i18n.inputExceedMax(viewModel.isKyc(), maxAmount()));
                binding.inputAddMoneyView.hideError();
                break;
            default:
                binding.inputAddMoneyView.setMessage(i18n.inputBottomMsg());
                binding.inputAddMoneyView.hideError();
                break;
        }
        // The banner is visible only for the two below-minimum states; every other state hides it.
        binding.clDuitnowBanner.setVisibility(belowMin ? View.VISIBLE : View.GONE);
    }

    private String maxAmount() {
        // The reloadable amount in dollars from the view model's limit bean.
        return String.valueOf(viewModel.getReloadLimitBean().getReloadableAmountDollar());
    }

    private void onNext() {
        tracker.trackSelectAmountContinueEvent(isCreditCard);
        String amount = _FundTNGDInputKt.getInputWithoutThousandSeparator(binding.inputAddMoneyView);
        viewModel.onReloadBtnClick(amount);
        AddMoneyHomeViewModel.InputAmountState state = viewModel.getInputAmountState().getValue();
        // The state is read right after the check; only AVAILABLE or DEFAULT continue, and any
        // other state keeps the user here with its message.
        if (state != AddMoneyHomeViewModel.InputAmountState.AVAILABLE && state != AddMoneyHomeViewModel.InputAmountState.DEFAULT) {
            return;
        }
        Intent intent = new Intent(this, ReloadListActivity.class)
                .putExtra(ReloadConstants.RELOAD_AMOUNT, amount)
                .putExtra(ReloadListActivity.EXTRA_INTENT_TYPE, getIntent().getStringExtra(ReloadListActivity.EXTRA_INTENT_TYPE));
        // Present only when the hub's recent-card row opened this page; the reload page then
        // receives that card.
        Serializable recentCard = getIntent().getSerializableExtra(ReloadListActivity.EXTRA_RECENT_CARD);
        if (recentCard != null) {
            intent.putExtra(ReloadListActivity.EXTRA_RECENT_CARD, recentCard);
        }
        startActivity(intent);
    }
}
